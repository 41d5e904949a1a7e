/*
 * Gives typed access to a divider image and a name label inside an item view that the caller has
 * already inflated. There is no inflate or getRoot here, so the caller passes the item's root to
 * bind. bind throws a NullPointerException naming dividerImage or itemName, whichever is missing
 * first, and needs the root to be a ConstraintLayout.
 */
package com.lorvovo.coupleanimewastickers.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvovo.coupleanimewastickers.R;

public final class DividerItemBinding {
  @NonNull
  public final ImageView dividerImage;

  @NonNull
  public final TextView itemName;

  private DividerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dividerImage,
      @NonNull TextView itemName) {
    this.dividerImage = dividerImage;
    this.itemName = itemName;
  }

  @NonNull
  public static DividerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dividerImage;
      ImageView dividerImage = rootView.findViewById(id);
      if (dividerImage == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new DividerItemBinding((ConstraintLayout) rootView, dividerImage, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
