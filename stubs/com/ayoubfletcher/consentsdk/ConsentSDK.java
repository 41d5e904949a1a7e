// Stand-in for the consent library ConsentSDK: no consent form; consent is never needed, ads stay plain.
package com.ayoubfletcher.consentsdk;

import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {

    public abstract static class ConsentCallback {
        public abstract void onResult(boolean isRequestLocationInEeaOrUnknown);
    }

    public static class Builder {

        /** The consent dialog; there is no form here, so it is never shown. */
        public static Dialog dialog;

        public Builder(Context context) {
            dialog = new Dialog(context);
        }

        public Builder addCustomLogTag(String tag) {
            return this;
        }

        public Builder addPublisherId(String publisherId) {
            return this;
        }

        public ConsentSDK build() {
            return new ConsentSDK();
        }
    }

    public static AdRequest getAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }

    public static boolean isUserLocationWithinEea(Context context) {
        // Fixed false here; the library answers from its own consent state.
        return false;
    }

    /** Answers at once: not in the EEA, so no consent is asked. */
    public void checkConsent(ConsentCallback callback) {
        callback.onResult(false);
    }
}
