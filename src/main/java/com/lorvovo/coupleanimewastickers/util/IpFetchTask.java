package com.lorvovo.coupleanimewastickers.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorvovo.coupleanimewastickers.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the IP-echo service (R.string.ip_fetch_url) for the public address and hands its text to
 * the listener on the main thread, or "Not available" when the request fails.
 */
public class IpFetchTask {
    public interface ResultListener {
        void onResult(String result);
    }

    private final ResultListener listener;

    public IpFetchTask(ResultListener listener) {
        this.listener = listener;
    }

    public void execute() {
        new Thread(() -> {
            String ip = "Not available";
            try {
                // The callers give no context, so the setting is read through the application.
                Context app = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                Request request = new Request.Builder().url(app.getString(R.string.ip_fetch_url)).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        ip = response.body().string().trim();
                    }
                }
            } catch (Exception e) {
                // Keeps "Not available".
            }
            String result = ip;
            new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
        }).start();
    }
}
