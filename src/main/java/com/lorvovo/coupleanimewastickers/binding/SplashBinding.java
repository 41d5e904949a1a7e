/*
 * Wraps the splash layout, activity_splash, whose single required child is the image with id
 * splash_img. inflate builds the tree and hands it to bind, which either returns the binding or
 * throws with the name of the missing view.
 */
package com.lorvovo.coupleanimewastickers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvovo.coupleanimewastickers.R;
import com.fom.rapid.views.RapidConstraintLayout;

public final class SplashBinding {
  /**
   * bind casts the supplied root to RapidConstraintLayout, so a root of another type throws
   * ClassCastException.
   */
  private final RapidConstraintLayout rootView;

  public final ImageView splashImg;

  private SplashBinding(RapidConstraintLayout rootView, ImageView splashImg) {
    this.rootView = rootView;
    this.splashImg = splashImg;
  }

  public RapidConstraintLayout getRoot() {
    return rootView;
  }

  public static SplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the return value. parent, if given,
    // only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SplashBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // There is only one lookup, so a break here always means splash_img was not found, and the
    // throw names that id.
    missingId: {
      id = R.id.splash_img;
      ImageView splashImg = rootView.findViewById(id);
      if (splashImg == null) {
        break missingId;
      }

      return new SplashBinding((RapidConstraintLayout) rootView, splashImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
