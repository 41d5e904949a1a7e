// Stand-in for the rapid views library: a plain FrameLayout.
package com.fom.rapid.views;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class RapidFrameLayout extends FrameLayout {

    public RapidFrameLayout(Context context) {
        super(context);
    }

    public RapidFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
