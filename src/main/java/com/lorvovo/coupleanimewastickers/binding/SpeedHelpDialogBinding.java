/*
 * Binds the speed_help_dialog layout and exposes its close and OK icons, which are the only parts
 * a caller acts on. bind still requires a divider, an inner layout and two text views to exist.
 * Either inflate overload builds the tree and calls bind, which checks six IDs in order and throws
 * a NullPointerException naming the first one absent. The root must be a RapidConstraintLayout.
 */
package com.lorvovo.coupleanimewastickers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvovo.coupleanimewastickers.R;
import com.fom.rapid.views.RapidConstraintLayout;

public final class SpeedHelpDialogBinding {
  @NonNull
  private final RapidConstraintLayout rootView;

  /**
   * closeImage and okLayout are ImageViews with no listeners set here, so whatever dismisses the
   * dialog must be attached by the caller.
   */
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView okLayout;

  /**
   * Private, so instances come only from bind with both exposed icons present.
   */
  private SpeedHelpDialogBinding(@NonNull RapidConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull ImageView dividerImage,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView okLayout, @NonNull TextView text,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.okLayout = okLayout;
  }

  @NonNull
  public RapidConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so inflate returns the layout root; when attachToParent is
    // true, the parent must not be null.
    View root = inflater.inflate(R.layout.speed_help_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedHelpDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order is closeImage, dividerImage, mainLayout, okLayout, text, textView. If both okLayout
    // and textView are absent, only okLayout is reported, because the block stops at the first
    // null.
    missingId: {
      id = R.id.closeImage;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.dividerImage;
      ImageView dividerImage = rootView.findViewById(id);
      if (dividerImage == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.okLayout;
      ImageView okLayout = rootView.findViewById(id);
      if (okLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a RapidConstraintLayout.
      return new SpeedHelpDialogBinding((RapidConstraintLayout) rootView, closeImage, dividerImage,
          mainLayout, okLayout, text, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
