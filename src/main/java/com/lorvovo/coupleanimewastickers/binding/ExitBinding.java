/*
 * Binds the activity_exit layout: exit, later and rate-now buttons, five star images and a frame
 * for a native ad. bind walks a fixed list of ids through the root's subtree and stops at the
 * first one it cannot find, throwing a NullPointerException that names it. If every id is found,
 * it casts the root to RapidConstraintLayout and builds the binding. inflate is a thin front end:
 * it inflates the layout, optionally adds it to a parent, then calls bind.
 */
package com.lorvovo.coupleanimewastickers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorvovo.coupleanimewastickers.R;
import com.fom.rapid.views.RapidConstraintLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class ExitBinding {
  private final RapidConstraintLayout rootView;

  public final FrameLayout flNativeAds;

  public final ImageView exitButton;

  public final ImageView laterButton;

  /**
   * rateNowButton is bound from rate_now, and exitButton and laterButton from exit_btn and
   * later_btn, so the field names differ from the layout ids.
   */
  public final ImageView rateNowButton;

  /**
   * star1 to star5 come from star_1 to star_5 and are separate ImageViews rather than a RatingBar,
   * so no selected count is stored in the views; the caller must track it and redraw each star's
   * image.
   */
  public final ImageView star1;

  public final ImageView star2;

  public final ImageView star3;

  public final ImageView star4;

  public final ImageView star5;

  /**
   * Private, so every ExitBinding comes from bind with all of its public fields non-null.
   */
  private ExitBinding(RapidConstraintLayout rootView, TextView adAdvertiser, TextView adAttribution,
      TextView adBody, AppCompatButton adCallToAction, TextView adHeadline, ImageView adIcon,
      RatingBar adStars, NativeAdView adView, ImageView bg, ImageView exitButton,
      FrameLayout flNativeAds, ImageView laterButton, LinearLayoutCompat linearLayoutCompat2,
      ImageView rateNow, ImageView rateText, ImageView star1, ImageView star2,
      ImageView star3, ImageView star4, ImageView star5) {
    this.rootView = rootView;
    this.flNativeAds = flNativeAds;
    this.exitButton = exitButton;
    this.laterButton = laterButton;
    this.rateNowButton = rateNow;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  public RapidConstraintLayout getRoot() {
    return rootView;
  }

  public static ExitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The inflater is always told not to attach,
   * so it returns the inflated root rather than parent, and addView does the attaching.
   */
  public static ExitBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's own top view, because it is cast to RapidConstraintLayout after
   * the lookups. Passing a child fails with a missing-id error or a ClassCastException.
   */
  public static ExitBinding bind(View rootView) {
    int id;
    missingId: {
      // Every native ad view from ad_advertiser through ad_view is required: removing any of them
      // from activity_exit makes bind throw.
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

      // bg and linearLayoutCompat2 are required in the same way as the visible controls, so
      // renaming or removing either in the layout breaks bind.
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      ImageView exitButton = rootView.findViewById(id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.flNativeAds;
      FrameLayout flNativeAds = rootView.findViewById(id);
      if (flNativeAds == null) {
        break missingId;
      }

      id = R.id.later_btn;
      ImageView laterButton = rootView.findViewById(id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat2;
      LinearLayoutCompat linearLayoutCompat2 = rootView.findViewById(id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      id = R.id.rate_now;
      ImageView rateNow = rootView.findViewById(id);
      if (rateNow == null) {
        break missingId;
      }

      // rate_txt is declared as an ImageView. If the layout turns it into a TextView, this lookup
      // throws ClassCastException.
      id = R.id.rate_txt;
      ImageView rateText = rootView.findViewById(id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.star_1;
      ImageView star1 = rootView.findViewById(id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      ImageView star2 = rootView.findViewById(id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      ImageView star3 = rootView.findViewById(id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      ImageView star4 = rootView.findViewById(id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star_5;
      ImageView star5 = rootView.findViewById(id);
      if (star5 == null) {
        break missingId;
      }

      return new ExitBinding((RapidConstraintLayout) rootView, adAdvertiser, adAttribution, adBody,
          adCallToAction, adHeadline, adIcon, adStars, adView, bg, exitButton, flNativeAds,
          laterButton, linearLayoutCompat2, rateNow, rateText, star1, star2, star3, star4,
          star5);
    }
    // id still holds the value from the failed lookup; for example, if star_4 is missing and all
    // earlier ids are found, the message ends with "id/star_4".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
