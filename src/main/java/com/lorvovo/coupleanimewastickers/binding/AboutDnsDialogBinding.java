/*
 * Wraps the about_dns_dialog layout. inflate builds the view tree and hands its root to bind,
 * which looks up six child views by id and keeps the root plus the close and okText image views.
 * The divider, mainLayout, text and textExplanation views must exist for binding to succeed, but
 * they are not stored. An absent view ends binding with a NullPointerException that names its
 * resource.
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

public final class AboutDnsDialogBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to this type, so the layout's top
   * element must be a RapidConstraintLayout.
   */
  @NonNull
  private final RapidConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView okText;

  private AboutDnsDialogBinding(@NonNull RapidConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView divider, @NonNull ConstraintLayout mainLayout, @NonNull ImageView okText,
      @NonNull TextView text, @NonNull TextView textExplanation) {
    this.rootView = rootView;
    this.close = close;
    this.okText = okText;
  }

  @NonNull
  public RapidConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutDnsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutDnsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here. A non-null parent only supplies the root's layout
    // params, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.about_dns_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutDnsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup leaves this labeled block at once, so id still holds that view's id. If
    // several views are absent, the earliest in this order is the one reported.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.okText;
      ImageView okText = rootView.findViewById(id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textExplanation;
      TextView textExplanation = rootView.findViewById(id);
      if (textExplanation == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeeded. A root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new AboutDnsDialogBinding((RapidConstraintLayout) rootView, close, divider, mainLayout,
          okText, text, textExplanation);
    }
    // getResourceName returns the full package:type/entry name, so a missing textExplanation is
    // reported with a name ending in :id/textExplanation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
