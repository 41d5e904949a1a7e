/*
 * Binds the wait_popup layout, whose only required child is gifImage. Either inflate overload
 * passes the new root to bind, which throws a NullPointerException naming gifImage if that view is
 * absent. The root must be a ConstraintLayout.
 */
package com.lorvovo.coupleanimewastickers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvovo.coupleanimewastickers.R;

public final class WaitPopupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding loads nothing into this ImageView; any image or animation is supplied by the
   * caller.
   */
  @NonNull
  public final ImageView gifImage;

  private WaitPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gifImage) {
    this.rootView = rootView;
    this.gifImage = gifImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching is done by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.wait_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gifImage;
      ImageView gifImage = rootView.findViewById(id);
      if (gifImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new WaitPopupBinding((ConstraintLayout) rootView, gifImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
