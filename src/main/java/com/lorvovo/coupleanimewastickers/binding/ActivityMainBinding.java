/*
 * Binds the main screen layout, whose root is a RelativeLayout rather than the
 * RapidConstraintLayout used by the other two layouts, and exposes two ad containers and five
 * image views. All creation goes through bind, which finds each required child in a fixed order.
 * It either constructs the binding or throws a NullPointerException naming the first missing id.
 */
package com.lorvovo.coupleanimewastickers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.lorvovo.coupleanimewastickers.R;
import com.fom.rapid.views.RapidConstraintLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

  public final class ActivityMainBinding {
  /**
   * Typed as RelativeLayout because bind casts the supplied view to it; getRoot hands back this
   * same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer2;

  @NonNull
  public final ImageView dnsChanger;

  @NonNull
  public final FrameLayout flNativeAds;

  /**
   * login, netSpeed, routerLogin and routerPassword, together with dnsChanger, are the image views
   * kept; routerLogo is only checked by bind.
   */
  @NonNull
  public final ImageView login;

  @NonNull
  public final ImageView netSpeed;

  @NonNull
  public final ImageView routerLogin;

  @NonNull
  public final ImageView routerPassword;

  /**
   * Takes every view bind found, including innerLayout, scrollView and the native ad parts, but
   * keeps only the exposed fields; it is private so instances exist only once all lookups succeed.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView adAdvertiser,
      @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull ImageView adIcon, @NonNull RatingBar adStars, @NonNull NativeAdView adView,
      @NonNull FrameLayout adViewContainer2, @NonNull ImageView dnsChanger,
      @NonNull FrameLayout flNativeAds, @NonNull RapidConstraintLayout innerLayout,
      @NonNull LinearLayout layADs2, @NonNull ImageView login, @NonNull ImageView netSpeed,
      @NonNull ImageView routerLogin, @NonNull ImageView routerLogo,
      @NonNull ImageView routerPassword, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.adViewContainer2 = adViewContainer2;
    this.dnsChanger = dnsChanger;
    this.flNativeAds = flNativeAds;
    this.login = login;
    this.netSpeed = netSpeed;
    this.routerLogin = routerLogin;
    this.routerPassword = routerPassword;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params come from a container and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below instead of by the inflater; parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // The nine native ad views come first, then the screen's own views. For example, a layout
    // lacking router_logo passes the lookups up to router_login, breaks with id on router_logo,
    // and the exception names it even though routerLogo is not a field.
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
      FrameLayout adViewContainer2 = rootView.findViewById(id);
      if (adViewContainer2 == null) {
        break missingId;
      }

      id = R.id.dnsChanger;
      ImageView dnsChanger = rootView.findViewById(id);
      if (dnsChanger == null) {
        break missingId;
      }

      id = R.id.flNativeAds;
      FrameLayout flNativeAds = rootView.findViewById(id);
      if (flNativeAds == null) {
        break missingId;
      }

      // This inner container is a RapidConstraintLayout, while the root checked by the cast below
      // is a RelativeLayout; both must hold for bind to succeed.
      id = R.id.innerLayout;
      RapidConstraintLayout innerLayout = rootView.findViewById(id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.layADs2;
      LinearLayout layADs2 = rootView.findViewById(id);
      if (layADs2 == null) {
        break missingId;
      }

      id = R.id.login;
      ImageView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.net_speed;
      ImageView netSpeed = rootView.findViewById(id);
      if (netSpeed == null) {
        break missingId;
      }

      id = R.id.router_login;
      ImageView routerLogin = rootView.findViewById(id);
      if (routerLogin == null) {
        break missingId;
      }

      id = R.id.router_logo;
      ImageView routerLogo = rootView.findViewById(id);
      if (routerLogo == null) {
        break missingId;
      }

      id = R.id.router_password;
      ImageView routerPassword = rootView.findViewById(id);
      if (routerPassword == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only if no break fired; a rootView that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityMainBinding((RelativeLayout) rootView, adAdvertiser, adAttribution, adBody,
          adCallToAction, adHeadline, adIcon, adStars, adView, adViewContainer2, dnsChanger,
          flNativeAds, innerLayout, layADs2, login, netSpeed, routerLogin, routerLogo,
          routerPassword, scrollView);
    }
    // id still holds the resource whose lookup returned null, and getResourceName gives its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps callers from ever receiving a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
