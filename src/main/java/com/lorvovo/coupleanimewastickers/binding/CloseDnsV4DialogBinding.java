/*
 * Binds the close_dns_v4_dialog layout and exposes only its two action icons, enableLayout and
 * keepLayout. bind still requires the text, divider and inner layout to exist. Either inflate
 * overload builds the tree and passes it to bind, which checks six IDs in order and throws a
 * NullPointerException naming the first one that is absent. The root must be a
 * RapidConstraintLayout.
 */
package com.lorvovo.coupleanimewastickers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvovo.coupleanimewastickers.R;
import com.fom.rapid.views.RapidConstraintLayout;

public final class CloseDnsV4DialogBinding {
  @NonNull
  private final RapidConstraintLayout rootView;

  /**
   * Both actions are ImageViews with no listeners attached here, so click handling is set up by
   * the code that shows the dialog.
   */
  @NonNull
  public final ImageView enableLayout;

  @NonNull
  public final ImageView keepLayout;

  /**
   * Only bind can call this private constructor, so every instance has both action views set.
   */
  private CloseDnsV4DialogBinding(@NonNull RapidConstraintLayout rootView,
      @NonNull TextView deleteText, @NonNull ImageView divider, @NonNull ImageView enableLayout,
      @NonNull ImageView keepLayout, @NonNull RapidConstraintLayout mainLayout,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.enableLayout = enableLayout;
    this.keepLayout = keepLayout;
  }

  @NonNull
  public RapidConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseDnsV4DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseDnsV4DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that inflate returns the layout root that bind needs;
    // attaching is done by hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.close_dns_v4_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseDnsV4DialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is deleteText, divider, enableLayout, keepLayout, mainLayout, text. If
    // keepLayout and text are both missing, the exception names keepLayout, because the search
    // stops at the first failure and id keeps that value.
    missingId: {
      id = R.id.deleteText;
      TextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.enableLayout;
      ImageView enableLayout = rootView.findViewById(id);
      if (enableLayout == null) {
        break missingId;
      }

      id = R.id.keepLayout;
      ImageView keepLayout = rootView.findViewById(id);
      if (keepLayout == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RapidConstraintLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a RapidConstraintLayout.
      return new CloseDnsV4DialogBinding((RapidConstraintLayout) rootView, deleteText, divider,
          enableLayout, keepLayout, mainLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
