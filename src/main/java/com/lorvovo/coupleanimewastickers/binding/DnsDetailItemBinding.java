/*
 * Gives typed access to the views of one already-inflated DNS detail row: the name, two IPv4 and
 * two IPv6 value labels, and the edit and delete icons. Only bind exists, so the caller inflates
 * the row and passes its root. bind also requires a divider, two header labels, an inner layout
 * and rel1 to be present. It reports the first missing ID through a NullPointerException.
 */
package com.lorvovo.coupleanimewastickers.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvovo.coupleanimewastickers.R;

public final class DnsDetailItemBinding {
  /**
   * edit and delete are ImageViews with no listeners attached by the binding, so the row's owner
   * must set their click handling.
   */
  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView dnsName;

  /**
   * The four value labels are filled by the caller; the binding writes no text into them.
   */
  @NonNull
  public final TextView dnsV4Text1;

  @NonNull
  public final TextView dnsV4Text2;

  @NonNull
  public final TextView dnsV6Text1;

  @NonNull
  public final TextView dnsV6Text2;

  @NonNull
  public final ImageView edit;

  /**
   * Private constructor reached only from bind; it takes all twelve looked-up views plus the root
   * but keeps the seven public ones.
   */
  private DnsDetailItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView divider, @NonNull TextView dnsName, @NonNull TextView dnsV4Text1,
      @NonNull TextView dnsV4Text2, @NonNull TextView dnsV6Text1, @NonNull TextView dnsV6Text2,
      @NonNull TextView dnsv4Text, @NonNull TextView dnsv6Text, @NonNull ImageView edit,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView rel1) {
    this.delete = delete;
    this.dnsName = dnsName;
    this.dnsV4Text1 = dnsV4Text1;
    this.dnsV4Text2 = dnsV4Text2;
    this.dnsV6Text1 = dnsV6Text1;
    this.dnsV6Text2 = dnsV6Text2;
    this.edit = edit;
  }

  @NonNull
  public static DnsDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is delete, divider, dnsName, dnsV4Text1, dnsV4Text2, dnsV6Text1, dnsV6Text2,
    // dnsv4Text, dnsv6Text, edit, mainLayout, rel1. dnsV4Text1 and dnsv4Text are separate IDs that
    // differ only in case, so renaming either in the layout breaks only its own lookup. If both
    // dnsName and edit are missing, the message names dnsName.
    missingId: {
      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dnsName;
      TextView dnsName = rootView.findViewById(id);
      if (dnsName == null) {
        break missingId;
      }

      id = R.id.dnsV4Text1;
      TextView dnsV4Text1 = rootView.findViewById(id);
      if (dnsV4Text1 == null) {
        break missingId;
      }

      id = R.id.dnsV4Text2;
      TextView dnsV4Text2 = rootView.findViewById(id);
      if (dnsV4Text2 == null) {
        break missingId;
      }

      id = R.id.dnsV6Text1;
      TextView dnsV6Text1 = rootView.findViewById(id);
      if (dnsV6Text1 == null) {
        break missingId;
      }

      id = R.id.dnsV6Text2;
      TextView dnsV6Text2 = rootView.findViewById(id);
      if (dnsV6Text2 == null) {
        break missingId;
      }

      id = R.id.dnsv4Text;
      TextView dnsv4Text = rootView.findViewById(id);
      if (dnsv4Text == null) {
        break missingId;
      }

      id = R.id.dnsv6Text;
      TextView dnsv6Text = rootView.findViewById(id);
      if (dnsv6Text == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rel1;
      ImageView rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another class throws
      // ClassCastException.
      return new DnsDetailItemBinding((ConstraintLayout) rootView, delete, divider, dnsName,
          dnsV4Text1, dnsV4Text2, dnsV6Text1, dnsV6Text2, dnsv4Text, dnsv6Text, edit, mainLayout,
          rel1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
