/*
 * Exit screen with a star row that only changes the star images, a store link, a button that
 * finishes this screen and one that finishes every activity of the task affinity.
 * DisconnectMonitor.exitActive stays set for the screen's lifetime, from onCreate to onDestroy.
 * The native ad comes from MainActivity.preloadedNativeAd when that is set; otherwise the screen
 * loads its own.
 */
package com.lorvovo.coupleanimewastickers.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvovo.coupleanimewastickers.util.AppUtils;
import com.lorvovo.coupleanimewastickers.binding.ExitBinding;

import org.fenvevel.DisconnectMonitor;

/**
 * Exit screen: five rating stars, rate now (store page), later (back to the app) and exit (leave
 * the app), with a native ad slot.
 */
public class ExitActivity extends AppCompatActivity {
    ExitBinding binding;
    public long lastClickTime = 0;

    /**
     * Returns true for a tap less than 1000 ms after the last accepted one. Only accepted taps
     * move lastClickTime: with taps at 0, 600 and 1200 ms, the first and third pass.
     */
    private boolean isDoubleClick() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps NetworkMonitor from forcing a disconnect while this screen is up.
        DisconnectMonitor.exitActive = true;

        ImageView[] stars = {binding.star1, binding.star2, binding.star3, binding.star4, binding.star5};
        for (int i = 0; i < stars.length; i++) {
            // A per-star copy of the rating, because the lambda cannot capture the changing loop
            // index. For example, tapping the third star (rating 3) lights indexes 0 to 2 and dims
            // 3 and 4. Star taps are not debounced and the rating is not stored.
            int rating = i + 1;
            stars[i].setOnClickListener(v -> {
                for (int j = 0; j < stars.length; j++) {
                    stars[j].setImageResource(j < rating ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
                }
            });
        }
        binding.rateNowButton.setOnClickListener(v -> {
            if (isDoubleClick()) return;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        });
        binding.laterButton.setOnClickListener(v -> {
            if (isDoubleClick()) return;
            finish();
        });
        binding.exitButton.setOnClickListener(v -> {
            if (isDoubleClick()) return;
            // Unlike the later button's finish, this closes every activity in the task affinity
            // below this one as well.
            finishAffinity();
        });
        // Home preloads the exit screen's native ad; without one the screen loads its own.
        if (MainActivity.preloadedNativeAd != null) {
            AppUtils.showNativeAd(this, binding.flNativeAds, MainActivity.preloadedNativeAd);
        } else {
            AppUtils.loadNativeAd(this, binding.flNativeAds, SplashActivity.nativeIdExit);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared only when the screen is destroyed, not when it is merely hidden.
        DisconnectMonitor.exitActive = false;
    }
}
