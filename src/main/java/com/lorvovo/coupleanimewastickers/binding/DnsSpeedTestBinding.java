/*
 * Gives typed access to the activity_dnsspeed_test layout: its back, help, reload and
 * start-testing images, the recycler view and two ad frames. inflate builds the view tree from
 * that layout and passes it to bind. bind resolves each required id in turn and either constructs
 * the binding or throws a NullPointerException naming the first id it could not find.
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.coupleanimewastickers.R;
import com.fom.rapid.views.RapidConstraintLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class DnsSpeedTestBinding {
  private final RapidConstraintLayout rootView;

  public final FrameLayout adViewContainer;

  public final ImageView backButton;

  public final FrameLayout flNativeAds;

  public final ImageView helpImage;

  public final RecyclerView recyclerView;

  /**
   * reloadButton and startTestingButton are bound from the ids reload and startTesting, so these
   * field names will not match the names in the layout XML.
   */
  public final ImageView reloadButton;

  public final ImageView startTestingButton;

  private DnsSpeedTestBinding(RapidConstraintLayout rootView, TextView adAdvertiser,
      TextView adAttribution, TextView adBody, AppCompatButton adCallToAction, TextView adHeadline,
      ImageView adIcon, RatingBar adStars, NativeAdView adView, FrameLayout adViewContainer,
      ImageView backButton, FrameLayout flNativeAds, ImageView helpImage, LinearLayout layADs2,
      RecyclerView recyclerView, ImageView reloadButton, ImageView startTestingButton,
      ConstraintLayout topBar, TextView topText) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.backButton = backButton;
    this.flNativeAds = flNativeAds;
    this.helpImage = helpImage;
    this.recyclerView = recyclerView;
    this.reloadButton = reloadButton;
    this.startTestingButton = startTestingButton;
  }

  public RapidConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached, so the caller must place getRoot itself.
   */
  public static DnsSpeedTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DnsSpeedTestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view equal to the inflated root; with true, LayoutInflater
    // would return parent, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_dnsspeed_test, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups cover all of rootView's subtree. The constructor call casts rootView to
   * RapidConstraintLayout, so a root of another type throws ClassCastException, but only after
   * every id has been found.
   */
  public static DnsSpeedTestBinding bind(View rootView) {
    int id;
    missingId: {
      // The eight ad_* lookups, ending with the NativeAdView, make the native ad template part of
      // this layout's required views: removing any one of them from activity_dnsspeed_test makes
      // bind throw.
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
      NativeAdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.ad_view_container2;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.flNativeAds;
      FrameLayout flNativeAds = rootView.findViewById(id);
      if (flNativeAds == null) {
        break missingId;
      }

      id = R.id.helpImage;
      ImageView helpImage = rootView.findViewById(id);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.layADs2;
      LinearLayout layADs2 = rootView.findViewById(id);
      if (layADs2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reload;
      ImageView reload = rootView.findViewById(id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.startTesting;
      ImageView startTesting = rootView.findViewById(id);
      if (startTesting == null) {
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

      return new DnsSpeedTestBinding((RapidConstraintLayout) rootView, adAdvertiser, adAttribution,
          adBody, adCallToAction, adHeadline, adIcon, adStars, adView, adViewContainer, backButton,
          flNativeAds, helpImage, layADs2, recyclerView, reload, startTesting, topBar, topText);
    }
    // Reached only through a break, when id holds the failed lookup's id. For example, if
    // flNativeAds is absent and every earlier view exists, the message ends with "id/flNativeAds".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
