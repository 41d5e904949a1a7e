// Stand-in for the rapid views library: a plain AppCompatImageView.
package com.fom.rapid.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RapidImageView extends AppCompatImageView {

    public RapidImageView(Context context) {
        super(context);
    }

    public RapidImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
