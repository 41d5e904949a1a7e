/*
 * Wraps the activity_dnschanger layout, which holds a NativeAdView and its headline, body, icon,
 * stars, advertiser, attribution and call-to-action views. bind checks 17 ids in order and fails
 * on the first absent one with a NullPointerException naming it. Besides the root, six views are
 * kept as fields: one ad container, the flNativeAds frame, the back button, and the advanceLayout,
 * connectionLayout and speedLayout image views. The native ad's child views, layADs2, topBar and
 * topText are verified but not exposed.
 */
package com.lorvovo.coupleanimewastickers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvovo.coupleanimewastickers.R;
import com.fom.rapid.views.RapidConstraintLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class DnsChangerBinding {
  /**
   * The root after bind's cast, so the layout's top element must be a RapidConstraintLayout.
   */
  @NonNull
  private final RapidConstraintLayout rootView;

  /**
   * Holds the FrameLayout found under R.id.ad_view_container2. bind looks up no ad_view_container
   * id for this layout.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * advanceLayout, connectionLayout and speedLayout are all bound as ImageView, not as layouts.
   */
  @NonNull
  public final ImageView advanceLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView connectionLayout;

  @NonNull
  public final FrameLayout flNativeAds;

  @NonNull
  public final ImageView speedLayout;

  /**
   * Parameter order must follow the argument list in bind. Many neighbouring parameters are
   * TextViews or ImageViews, so a swap would still compile and hand the wrong view to a field.
   */
  private DnsChangerBinding(@NonNull RapidConstraintLayout rootView, @NonNull TextView adAdvertiser,
      @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull ImageView adIcon, @NonNull RatingBar adStars, @NonNull NativeAdView adView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView advanceLayout,
      @NonNull ImageView backBtn, @NonNull ImageView connectionLayout,
      @NonNull FrameLayout flNativeAds, @NonNull LinearLayout layADs2,
      @NonNull ImageView speedLayout, @NonNull ConstraintLayout topBar, @NonNull TextView topText) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.advanceLayout = advanceLayout;
    this.backBtn = backBtn;
    this.connectionLayout = connectionLayout;
    this.flNativeAds = flNativeAds;
    this.speedLayout = speedLayout;
  }

  @NonNull
  public RapidConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DnsChangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DnsChangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root. A non-null parent supplies layout params,
    // and the addView below attaches when requested.
    View root = inflater.inflate(R.layout.activity_dnschanger, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this line throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DnsChangerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that lookup. When
    // several views are missing, the first in this order (starting with ad_advertiser) is the one
    // reported.
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = rootView.findViewById(id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_attribution;
      TextView adAttribution = rootView.findViewById(id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      // The call-to-action must be an AppCompatButton. A view of another type under this id fails
      // the assignment with ClassCastException instead of the missing-view error.
      AppCompatButton adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = rootView.findViewById(id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = rootView.findViewById(id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_view;
      // ad_view must resolve to a NativeAdView. Like the ad_* views above it, it is checked here
      // but not kept as a field.
      NativeAdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.ad_view_container2;
      // This local is filled from ad_view_container2 and becomes the public adViewContainer field.
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.advanceLayout;
      ImageView advanceLayout = rootView.findViewById(id);
      if (advanceLayout == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.connectionLayout;
      ImageView connectionLayout = rootView.findViewById(id);
      if (connectionLayout == null) {
        break missingId;
      }

      id = R.id.flNativeAds;
      FrameLayout flNativeAds = rootView.findViewById(id);
      if (flNativeAds == null) {
        break missingId;
      }

      id = R.id.layADs2;
      LinearLayout layADs2 = rootView.findViewById(id);
      if (layADs2 == null) {
        break missingId;
      }

      id = R.id.speedLayout;
      ImageView speedLayout = rootView.findViewById(id);
      if (speedLayout == null) {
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

      // The root is cast only after all 17 lookups succeeded. A root of another type throws
      // ClassCastException here.
      return new DnsChangerBinding((RapidConstraintLayout) rootView, adAdvertiser, adAttribution,
          adBody, adCallToAction, adHeadline, adIcon, adStars, adView, adViewContainer,
          advanceLayout, backBtn, connectionLayout, flNativeAds, layADs2, speedLayout, topBar,
          topText);
    }
    // getResourceName gives the package:type/entry name of the first missing id. An absent
    // speedLayout is reported with a name ending in :id/speedLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
