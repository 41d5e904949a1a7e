/*
 * Wraps the activity_advanced layout: a top bar, several status rows, a RecyclerView, a no-data
 * text and two ad containers. inflate builds the tree and passes it to bind, which looks up 28
 * child views in a fixed order. bind stops at the first absent view and throws a
 * NullPointerException that names it. Eleven of those views are kept as public fields for callers:
 * both ad containers, addLayout, the back button, connectionNameLayout, the four status text
 * views, the RecyclerView and txtNoData. The other seventeen must exist but are not stored.
 */
package com.lorvovo.coupleanimewastickers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.coupleanimewastickers.R;
import com.fom.rapid.views.RapidConstraintLayout;

public final class AdvancedBinding {
  /**
   * The root that bind received, cast to RapidConstraintLayout. The layout's top element must have
   * that type.
   */
  @NonNull
  private final RapidConstraintLayout rootView;

  /**
   * Found under R.id.ad_view_container. The next field comes from R.id.ad_view_container2, and
   * both must be FrameLayouts.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final FrameLayout adViewContainer2;

  @NonNull
  public final ConstraintLayout addLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout connectionNameLayout;

  /**
   * connectionNameStatus, connectionStatus, connectionTypeStatus and providerStatus are the only
   * text views exposed apart from txtNoData. Their label siblings, such as connectionNameText and
   * providerText, are looked up in bind but not kept.
   */
  @NonNull
  public final TextView connectionNameStatus;

  @NonNull
  public final TextView connectionStatus;

  @NonNull
  public final TextView connectionTypeStatus;

  @NonNull
  public final TextView providerStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtNoData;

  /**
   * Takes every looked-up view in bind's lookup order but assigns only the exposed ones. The
   * argument list in bind must match this order exactly, because many neighbouring parameters
   * share a type (TextView, ImageView, ConstraintLayout) and a swap would still compile.
   */
  private AdvancedBinding(@NonNull RapidConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull FrameLayout adViewContainer2,
      @NonNull ImageView addImage, @NonNull ConstraintLayout addLayout, @NonNull ImageView backBtn,
      @NonNull ImageView connectionNameImage, @NonNull ConstraintLayout connectionNameLayout,
      @NonNull TextView connectionNameStatus, @NonNull TextView connectionNameText,
      @NonNull TextView connectionStatus, @NonNull ImageView connectionTypeImage,
      @NonNull ConstraintLayout connectionTypeLayout, @NonNull TextView connectionTypeStatus,
      @NonNull TextView connectionTypeText, @NonNull TextView customText, @NonNull TextView dnsText,
      @NonNull LinearLayout layADs2, @NonNull ImageView providerImage,
      @NonNull ConstraintLayout providerLayout, @NonNull TextView providerStatus,
      @NonNull TextView providerText, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout statusLayout, @NonNull TextView statusText,
      @NonNull ImageView syncImage, @NonNull ConstraintLayout topBar, @NonNull TextView topText,
      @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.adViewContainer2 = adViewContainer2;
    this.addLayout = addLayout;
    this.backBtn = backBtn;
    this.connectionNameLayout = connectionNameLayout;
    this.connectionNameStatus = connectionNameStatus;
    this.connectionStatus = connectionStatus;
    this.connectionTypeStatus = connectionTypeStatus;
    this.providerStatus = providerStatus;
    this.recyclerView = recyclerView;
    this.txtNoData = txtNoData;
  }

  @NonNull
  public RapidConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. A non-null parent only supplies layout params for the root,
    // and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_advanced, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null check breaks out of this labeled block with id still set to the failing lookup.
    // The code after the block turns that id into the error message. When several views are
    // absent, only the first one in this order is named.
    missingId: {
      id = R.id.ad_view_container;
      // Each assignment casts the found view to the declared type. A view of another type under an
      // id throws ClassCastException, not the missing-view error.
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.ad_view_container2;
      FrameLayout adViewContainer2 = rootView.findViewById(id);
      if (adViewContainer2 == null) {
        break missingId;
      }

      id = R.id.addImage;
      ImageView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      // addLayout is exposed as a field, while addImage just above is only required to exist.
      id = R.id.addLayout;
      ConstraintLayout addLayout = rootView.findViewById(id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.connectionNameImage;
      ImageView connectionNameImage = rootView.findViewById(id);
      if (connectionNameImage == null) {
        break missingId;
      }

      id = R.id.connectionNameLayout;
      ConstraintLayout connectionNameLayout = rootView.findViewById(id);
      if (connectionNameLayout == null) {
        break missingId;
      }

      id = R.id.connectionNameStatus;
      TextView connectionNameStatus = rootView.findViewById(id);
      if (connectionNameStatus == null) {
        break missingId;
      }

      id = R.id.connectionNameText;
      TextView connectionNameText = rootView.findViewById(id);
      if (connectionNameText == null) {
        break missingId;
      }

      id = R.id.connectionStatus;
      TextView connectionStatus = rootView.findViewById(id);
      if (connectionStatus == null) {
        break missingId;
      }

      id = R.id.connectionTypeImage;
      ImageView connectionTypeImage = rootView.findViewById(id);
      if (connectionTypeImage == null) {
        break missingId;
      }

      id = R.id.connectionTypeLayout;
      ConstraintLayout connectionTypeLayout = rootView.findViewById(id);
      if (connectionTypeLayout == null) {
        break missingId;
      }

      id = R.id.connectionTypeStatus;
      TextView connectionTypeStatus = rootView.findViewById(id);
      if (connectionTypeStatus == null) {
        break missingId;
      }

      id = R.id.connectionTypeText;
      TextView connectionTypeText = rootView.findViewById(id);
      if (connectionTypeText == null) {
        break missingId;
      }

      id = R.id.customText;
      TextView customText = rootView.findViewById(id);
      if (customText == null) {
        break missingId;
      }

      id = R.id.dnsText;
      TextView dnsText = rootView.findViewById(id);
      if (dnsText == null) {
        break missingId;
      }

      // layADs2 must be a LinearLayout. It is checked for presence but not stored.
      id = R.id.layADs2;
      LinearLayout layADs2 = rootView.findViewById(id);
      if (layADs2 == null) {
        break missingId;
      }

      id = R.id.providerImage;
      ImageView providerImage = rootView.findViewById(id);
      if (providerImage == null) {
        break missingId;
      }

      id = R.id.providerLayout;
      ConstraintLayout providerLayout = rootView.findViewById(id);
      if (providerLayout == null) {
        break missingId;
      }

      id = R.id.providerStatus;
      TextView providerStatus = rootView.findViewById(id);
      if (providerStatus == null) {
        break missingId;
      }

      id = R.id.providerText;
      TextView providerText = rootView.findViewById(id);
      if (providerText == null) {
        break missingId;
      }

      // The id is recyclerView here, and the result must be a RecyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      ConstraintLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.syncImage;
      ImageView syncImage = rootView.findViewById(id);
      if (syncImage == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topText;
      TextView topText = rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      // txtNoData is the last lookup. Reaching the constructor call below means all 28 ids
      // resolved to views of the expected types.
      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a wrongly typed root surfaces as
      // ClassCastException at this point.
      return new AdvancedBinding((RapidConstraintLayout) rootView, adViewContainer,
          adViewContainer2, addImage, addLayout, backBtn, connectionNameImage, connectionNameLayout,
          connectionNameStatus, connectionNameText, connectionStatus, connectionTypeImage,
          connectionTypeLayout, connectionTypeStatus, connectionTypeText, customText, dnsText,
          layADs2, providerImage, providerLayout, providerStatus, providerText, recyclerView,
          statusLayout, statusText, syncImage, topBar, topText, txtNoData);
    }
    // getResourceName turns the failing id into its package:type/entry form. A missing topText is
    // therefore reported with a name ending in :id/topText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
