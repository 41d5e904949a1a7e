/*
 * Shows the local network's gateway address and opens that address as a web page inside an
 * embedded WebView, so the router's admin page can be used in the app. onCreate reads the DHCP
 * gateway and writes it to a text view, then builds the URL from that same text view, so the shown
 * and loaded addresses match. Links stay inside the WebView through the inner client, and the
 * screen is kept awake from onResume until onStop.
 */
package com.lorvovo.coupleanimewastickers.activity;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvovo.coupleanimewastickers.binding.AdminLoginBinding;

public class AdminLoginActivity extends AppCompatActivity {
    /**
     * Time of the last accepted back-button tap from SystemClock.elapsedRealtime, which wall-clock
     * changes don't move; a tap less than 1000 ms later is dropped, e.g. taps at 5000 and 5600 ms
     * give one back press.
     */
    public long lastClickTime = 0;
    AdminLoginBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AdminLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SystemClock.elapsedRealtime() - lastClickTime < 1000){
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                onBackPressed();
            }
        });
        WifiManager wifi = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifi.getDhcpInfo();
        // formatIpAddress turns the int gateway into dotted form; with no DHCP gateway the value
        // is 0 and this shows 0.0.0.0.
        binding.routerIp.setText(Formatter.formatIpAddress(dhcpInfo.gateway));
        binding.webView.setWebViewClient(new AdminWebViewClient());
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        settings.setAppCacheEnabled(true);
        // Pages are requested with an iPhone Safari user agent, so the router serves whatever page
        // it sends to that browser.
        settings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1");
        binding.webView.loadUrl("http://" + binding.routerIp.getText().toString().trim());

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);


    }

    private class AdminWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            // Loading the URL here and returning true keeps every followed link inside this
            // WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
