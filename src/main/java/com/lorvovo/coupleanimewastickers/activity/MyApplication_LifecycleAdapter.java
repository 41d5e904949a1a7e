/*
 * Routes lifecycle events to MyApplication by direct calls: only ON_START is handled, and it calls
 * onMoveToForeground.
 */
package com.lorvovo.coupleanimewastickers.activity;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {

    final MyApplication application;

    MyApplication_LifecycleAdapter(MyApplication application) {
        this.application = application;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger validator) {
        boolean hasValidator = validator != null;
        // Calls flagged onAny are ignored, since MyApplication has no ON_ANY handler.
        if (onAny){
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a validator present, the call proceeds only if the validator approves it;
            // without one, it always runs.
            if (!hasValidator || validator.approveCall("onMoveToForeground", 1)) {
                application.onMoveToForeground();
            }
            return;
        }
    }
}
