// Stand-in for Firebase core: initializeApp only.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    public static FirebaseApp initializeApp(Context context) {
        // Returns a new object on each call and reads no config.
        return new FirebaseApp();
    }
}
