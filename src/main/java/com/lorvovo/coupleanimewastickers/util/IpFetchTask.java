/*
 * Each execute call starts a new thread that runs one blocking OkHttp GET. It posts the trimmed
 * body to the listener on the main thread, or "Not available" on a failure or an unsuccessful
 * status.
 */
package com.lorvovo.coupleanimewastickers.util;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the IP-echo service for the public address and hands its text to the listener on the main
 * thread, or "Not available" when the request fails.
 */
public class IpFetchTask {
    /** Address of the IP-echo service; the service can't be had here, so it points at this machine. */
    public static final String SERVICE_URL = "http://127.0.0.1:18082/";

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
                Request request = new Request.Builder().url(SERVICE_URL).build();
                // try-with-resources closes the response and its body on every path.
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        // trim drops the trailing newline that such services commonly add.
                        ip = response.body().string().trim();
                    }
                }
            } catch (Exception e) {
                // Keeps "Not available".
            }
            // Copied to a final local because ip is reassigned and so can't be captured by the
            // lambda.
            String result = ip;
            new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
        }).start();
    }
}
