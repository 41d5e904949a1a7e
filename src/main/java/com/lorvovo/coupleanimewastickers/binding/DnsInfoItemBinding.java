/*
 * Gives typed access to one already-inflated DNS info row: its name, two values, a time value, a
 * "use it" label and the inner RelativeLayout. Callers inflate the row themselves and call bind,
 * which looks up six IDs in order and throws a NullPointerException naming the first one missing.
 * The root must be a ConstraintLayout.
 */
package com.lorvovo.coupleanimewastickers.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvovo.coupleanimewastickers.R;

public final class DnsInfoItemBinding {
  @NonNull
  public final TextView dnsName;

  @NonNull
  public final TextView dnsValue1;

  @NonNull
  public final TextView dnsValue2;

  /**
   * Unlike the other bindings, this mainLayout is a RelativeLayout. findViewById's result is cast
   * to the declared type, so a view with this ID of another class fails with ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView timeValue;

  /**
   * The labels are all caller-filled; the binding sets no text and attaches no click handling.
   */
  @NonNull
  public final TextView useItText;

  private DnsInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dnsName,
      @NonNull TextView dnsValue1, @NonNull TextView dnsValue2, @NonNull RelativeLayout mainLayout,
      @NonNull TextView timeValue, @NonNull TextView useItText) {
    this.dnsName = dnsName;
    this.dnsValue1 = dnsValue1;
    this.dnsValue2 = dnsValue2;
    this.mainLayout = mainLayout;
    this.timeValue = timeValue;
    this.useItText = useItText;
  }

  @NonNull
  public static DnsInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run dnsName, dnsValue1, dnsValue2, mainLayout, timeValue, useItText. The first null
    // ends the block with id set to that view's ID.
    missingId: {
      id = R.id.dnsName;
      TextView dnsName = rootView.findViewById(id);
      if (dnsName == null) {
        break missingId;
      }

      id = R.id.dnsValue1;
      TextView dnsValue1 = rootView.findViewById(id);
      if (dnsValue1 == null) {
        break missingId;
      }

      id = R.id.dnsValue2;
      TextView dnsValue2 = rootView.findViewById(id);
      if (dnsValue2 == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.timeValue;
      TextView timeValue = rootView.findViewById(id);
      if (timeValue == null) {
        break missingId;
      }

      id = R.id.useItText;
      TextView useItText = rootView.findViewById(id);
      if (useItText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for a root of another type.
      return new DnsInfoItemBinding((ConstraintLayout) rootView, dnsName, dnsValue1, dnsValue2,
          mainLayout, timeValue, useItText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
