/*
 * Connects the add-custom-DNS dialog layout to typed view references, so calling code can reach
 * the name field, the four address fields, the two protocol toggles, the confirm and cancel icons
 * and the progress area without doing its own lookups. Either inflate overload builds the tree
 * from R.layout.add_custom_dns_dialog and passes its root to bind, or a caller hands an existing
 * tree straight to bind. bind checks every required ID in a fixed order and then either returns an
 * instance whose fields are all non-null or throws. The root view must be a RapidConstraintLayout,
 * because bind casts it to that type.
 */
package com.lorvovo.coupleanimewastickers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.lorvovo.coupleanimewastickers.R;
import com.fom.rapid.views.RapidConstraintLayout;

public final class AddCustomDnsDialogBinding {
  /**
   * Outermost view of the bound layout, the same object that was passed to bind; getRoot returns
   * it unchanged.
   */
  @NonNull
  private final RapidConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  /**
   * The binding only holds references to the editable fields and does no parsing or validation of
   * the text, so any checking of the entered addresses is left to the caller.
   */
  @NonNull
  public final EditText dns1Text;

  @NonNull
  public final EditText dns2Text;

  @NonNull
  public final EditText dnsName;

  @NonNull
  public final EditText dnsv61Text;

  @NonNull
  public final EditText dnsv62Text;

  /**
   * The enable toggles are plain ImageViews and carry no checked state of their own, so any on or
   * off value has to be tracked by the code that handles their clicks.
   */
  @NonNull
  public final ImageView enableIPV4Switch;

  @NonNull
  public final ImageView enableIPV6Switch;

  @NonNull
  public final ImageView ok;

  @NonNull
  public final TextView progressStatus;

  @NonNull
  public final ConstraintLayout progressView;

  /**
   * The constructor is private, so bind is the only way to get an instance and the non-null
   * guarantee on every field holds. It receives every view bind found, in lookup order, but keeps
   * only the ones declared as fields.
   */
  private AddCustomDnsDialogBinding(@NonNull RapidConstraintLayout rootView,
      @NonNull ImageView cancel, @NonNull CardView cardView, @NonNull EditText dns1Text,
      @NonNull EditText dns2Text, @NonNull EditText dnsName, @NonNull EditText dnsv61Text,
      @NonNull EditText dnsv62Text, @NonNull ImageView enableIPV4Switch,
      @NonNull TextView enableIPV4Text, @NonNull ImageView enableIPV6Switch,
      @NonNull TextView enableIPV6Text, @NonNull ConstraintLayout enableV6Layout,
      @NonNull ConstraintLayout linearLayout, @NonNull ImageView ok,
      @NonNull ContentLoadingProgressBar progressHorizontal, @NonNull TextView progressStatus,
      @NonNull ConstraintLayout progressView, @NonNull ConstraintLayout rapidConstraintLayout,
      @NonNull TextView topText) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dns1Text = dns1Text;
    this.dns2Text = dns2Text;
    this.dnsName = dnsName;
    this.dnsv61Text = dnsv61Text;
    this.dnsv62Text = dnsv62Text;
    this.enableIPV4Switch = enableIPV4Switch;
    this.enableIPV6Switch = enableIPV6Switch;
    this.ok = ok;
    this.progressStatus = progressStatus;
    this.progressView = progressView;
  }

  @NonNull
  public RapidConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is detached; with no parent, LayoutInflater does
   * not apply the root's layout attributes from the XML.
   */
  @NonNull
  public static AddCustomDnsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCustomDnsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, because with true inflate would return the
    // parent instead of the layout's root, which is what bind needs; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.add_custom_dns_dialog, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCustomDnsDialogBinding bind(@NonNull View rootView) {
    // After the labeled block, id still holds the last ID tried, which on a break is the ID of the
    // missing view.
    int id;
    // Each lookup breaks out of the block on null and skips the constructor. The block can only be
    // left by return or break, so reaching the code after it always means a view was missing.
    // Example: if both dns1Text and dnsName are absent, the break happens at dns1Text and the
    // later lookups never run, so only dns1Text is reported.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.dns1Text;
      EditText dns1Text = rootView.findViewById(id);
      if (dns1Text == null) {
        break missingId;
      }

      id = R.id.dns2Text;
      EditText dns2Text = rootView.findViewById(id);
      if (dns2Text == null) {
        break missingId;
      }

      id = R.id.dnsName;
      EditText dnsName = rootView.findViewById(id);
      if (dnsName == null) {
        break missingId;
      }

      id = R.id.dnsv61Text;
      EditText dnsv61Text = rootView.findViewById(id);
      if (dnsv61Text == null) {
        break missingId;
      }

      id = R.id.dnsv62Text;
      EditText dnsv62Text = rootView.findViewById(id);
      if (dnsv62Text == null) {
        break missingId;
      }

      id = R.id.enableIPV4Switch;
      ImageView enableIPV4Switch = rootView.findViewById(id);
      if (enableIPV4Switch == null) {
        break missingId;
      }

      id = R.id.enableIPV4Text;
      TextView enableIPV4Text = rootView.findViewById(id);
      if (enableIPV4Text == null) {
        break missingId;
      }

      id = R.id.enableIPV6Switch;
      ImageView enableIPV6Switch = rootView.findViewById(id);
      if (enableIPV6Switch == null) {
        break missingId;
      }

      id = R.id.enableIPV6Text;
      TextView enableIPV6Text = rootView.findViewById(id);
      if (enableIPV6Text == null) {
        break missingId;
      }

      id = R.id.enableV6Layout;
      ConstraintLayout enableV6Layout = rootView.findViewById(id);
      if (enableV6Layout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ok;
      ImageView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      ContentLoadingProgressBar progressHorizontal = rootView.findViewById(id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.progressStatus;
      TextView progressStatus = rootView.findViewById(id);
      if (progressStatus == null) {
        break missingId;
      }

      id = R.id.progressView;
      ConstraintLayout progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rapidConstraintLayout;
      ConstraintLayout rapidConstraintLayout = rootView.findViewById(id);
      if (rapidConstraintLayout == null) {
        break missingId;
      }

      id = R.id.topText;
      TextView topText = rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RapidConstraintLayout, for example when
      // bind is given a child view instead of the layout root.
      return new AddCustomDnsDialogBinding((RapidConstraintLayout) rootView, cancel, cardView,
          dns1Text, dns2Text, dnsName, dnsv61Text, dnsv62Text, enableIPV4Switch, enableIPV4Text,
          enableIPV6Switch, enableIPV6Text, enableV6Layout, linearLayout, ok, progressHorizontal,
          progressStatus, progressView, rapidConstraintLayout, topText);
    }
    // getResourceName turns the numeric ID into its full package:id/entry name, so the message
    // reads like "Missing required view with ID: <package>:id/dns1Text".
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException, not a more specific type, so a caller that wants to
    // catch a missing view must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
