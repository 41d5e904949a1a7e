/*
 * View binding for a shared header: bind finds the back button and title under the given root and
 * wraps them, and throws with the missing ID's resource name when either is absent.
 */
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
public final class HeaderBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView title;

  /**
   * The root is checked by the cast in bind but not stored.
   */
  private HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView title) {
    this.backButton = backButton;
    this.title = title;
  }

  /**
   * The root must be a ConstraintLayout. The first missing ID is reported in the exception.
   */
  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each break skips the return, so the code falls to the throw with id still
    // holding the ID that was not found.
    missingId: {
      // The ID is back_btn while the field is backButton, so searches by one name miss the other.
      id = R.id.back_btn;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new HeaderBinding((ConstraintLayout) rootView, backButton, title);
    }
    // getResourceName turns the int ID into its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
