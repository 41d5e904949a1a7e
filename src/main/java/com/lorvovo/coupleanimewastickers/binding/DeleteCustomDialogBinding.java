/*
 * Binds the delete_custom_dialog layout, exposing the confirm and cancel icons and a text view the
 * caller can fill in. Creation goes through either inflate overload into bind, or straight to bind
 * with an existing tree. bind requires seven IDs, including a card, a divider and an inner layout
 * that it does not expose. It stops at the first missing one with a NullPointerException naming
 * it. The root must be a RapidConstraintLayout.
 */
package com.lorvovo.coupleanimewastickers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvovo.coupleanimewastickers.R;
import com.fom.rapid.views.RapidConstraintLayout;

public final class DeleteCustomDialogBinding {
  @NonNull
  private final RapidConstraintLayout rootView;

  /**
   * The two action icons are ImageViews with no listeners set here; the caller wires up both.
   */
  @NonNull
  public final ImageView cancelLayout;

  @NonNull
  public final ImageView okLayout;

  /**
   * The only exposed text, kept so the caller can replace its content, for example with setText,
   * before showing the dialog.
   */
  @NonNull
  public final TextView text;

  /**
   * Private, so instances only come from bind and every public field is non-null.
   */
  private DeleteCustomDialogBinding(@NonNull RapidConstraintLayout rootView,
      @NonNull ImageView cancelLayout, @NonNull TextView deleteText, @NonNull ImageView divider,
      @NonNull CardView mainCardView, @NonNull ConstraintLayout mainLayout,
      @NonNull ImageView okLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.okLayout = okLayout;
    this.text = text;
  }

  @NonNull
  public RapidConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root instead of the parent; a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.delete_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteCustomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancelLayout, deleteText, divider, mainCardView, mainLayout, okLayout, text. The
    // first null breaks out, and id then identifies that view for the error message below.
    missingId: {
      id = R.id.cancelLayout;
      ImageView cancelLayout = rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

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

      id = R.id.mainCardView;
      CardView mainCardView = rootView.findViewById(id);
      if (mainCardView == null) {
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

      // The cast fails with ClassCastException if bind is given a view whose class is not
      // RapidConstraintLayout.
      return new DeleteCustomDialogBinding((RapidConstraintLayout) rootView, cancelLayout,
          deleteText, divider, mainCardView, mainLayout, okLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
