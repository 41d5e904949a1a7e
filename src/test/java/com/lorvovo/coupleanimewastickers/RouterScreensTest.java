/*
 * Opens three of Home's router screens through HomeTest.click and checks what they show: the
 * router login list and the details screen one of its rows opens, the router password list with
 * the current Wi-Fi, and the admin page in a WebView. open asserts which screen was requested
 * before launching it, so a wrong button fails at the intent rather than later.
 */
package com.lorvovo.coupleanimewastickers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.coupleanimewastickers.activity.AdminLoginActivity;
import com.lorvovo.coupleanimewastickers.activity.DeafultRouterLoginActivity;
import com.lorvovo.coupleanimewastickers.activity.LoginDetailsActivity;
import com.lorvovo.coupleanimewastickers.activity.MainActivity;
import com.lorvovo.coupleanimewastickers.activity.RouterPasswordActivity;
import com.lorvovo.coupleanimewastickers.model.RouterInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Router login list and details, router admin page, default passwords. */
@RunWith(RobolectricTestRunner.class)
public class RouterScreensTest {
    /**
     * Both lists are held to this number of entries.
     */
    private static final int ROUTERS = 18;

    private static <T extends Activity> T open(MainActivity home, int button, Class<T> screen) {
        Intent next = HomeTest.click(home, button);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return TestSupport.launch(screen, next);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void routerTapShowsItsLogin() {
        DeafultRouterLoginActivity list = open(HomeTest.home(), R.id.router_login, DeafultRouterLoginActivity.class);
        RecyclerView routers = list.findViewById(R.id.recycler_view);
        assertEquals(ROUTERS, routers.getAdapter().getItemCount());
        // getChildAt(1) is the second laid-out row, expected to be Netgear, so these checks rely
        // on the list order.
        View netgear = routers.getChildAt(1);
        assertEquals("Netgear", text(netgear, R.id.router_name));

        netgear.performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(LoginDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The router travels as a parcel between screens, as the system delivers it.
        Parcel parcel = Parcel.obtain();
        // Writing the intent, rewinding to position 0 and creating it again forces the RouterInfo
        // extra through its Parcelable code.
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        next = Intent.CREATOR.createFromParcel(parcel);
        // Unparceled extras need a class loader that can find RouterInfo, or reading the extra
        // fails.
        next.setExtrasClassLoader(RouterInfo.class.getClassLoader());
        LoginDetailsActivity details = TestSupport.launch(LoginDetailsActivity.class, next);
        View root = details.getWindow().getDecorView();
        // The title joins the brand and type of the tapped row; the address, user and password are
        // that router's defaults.
        assertEquals("Netgear Wireless Router", text(root, R.id.textView));
        assertEquals("192.168.1.1", text(root, R.id.ip_address));
        assertEquals("admin", text(root, R.id.name));
        assertEquals("password", text(root, R.id.password));
    }

    @Test
    public void routerPasswordShowsWifiAndBrands() throws Exception {
        HomeTest.wifi();
        RouterPasswordActivity screen = open(HomeTest.home(), R.id.router_password, RouterPasswordActivity.class);
        View root = screen.getWindow().getDecorView();
        // The SSID keeps the quotes that WifiInfo puts around it, and the address shown is the
        // DHCP gateway from HomeTest.wifi.
        assertEquals("\"HomeNet\"", text(root, R.id.router));
        assertEquals("192.168.1.1", text(root, R.id.devise_ip));
        RecyclerView brands = screen.findViewById(R.id.recycler_view);
        assertEquals(ROUTERS, brands.getAdapter().getItemCount());
        View netgear = brands.getChildAt(1);
        assertEquals("Netgear", text(netgear, R.id.brand_name));
        assertEquals("Wireless Router", text(netgear, R.id.brand_type));
        assertEquals("admin", text(netgear, R.id.user_name));
        assertEquals("password", text(netgear, R.id.user_password));
    }

    @Test
    public void adminLoginLoadsTheGatewayPage() throws Exception {
        HomeTest.wifi();
        AdminLoginActivity admin = open(HomeTest.home(), R.id.login, AdminLoginActivity.class);
        assertEquals("192.168.1.1", text(admin.getWindow().getDecorView(), R.id.router_ip));
        WebView page = admin.findViewById(R.id.web_view);
        // The admin page opens the gateway over plain http, built from the same DHCP gateway shown
        // above.
        assertEquals("http://192.168.1.1", shadowOf(page).getLastLoadedUrl());
    }
}
