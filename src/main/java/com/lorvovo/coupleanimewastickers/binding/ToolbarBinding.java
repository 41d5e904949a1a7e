package com.lorvovo.coupleanimewastickers.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvovo.coupleanimewastickers.R;

/**
 * Binds a toolbar included in other layouts. It has no inflate, so bind receives the included
 * root.
 */
public final class ToolbarBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView textView;

  private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView textView) {
    this.backButton = backButton;
    this.textView = textView;
  }

  /**
   * The root must be a ConstraintLayout. The first missing ID is reported in the exception.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is back_btn while the field is backButton, so searches by one name miss the other.
      id = R.id.back_btn;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ToolbarBinding((ConstraintLayout) rootView, backButton, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
