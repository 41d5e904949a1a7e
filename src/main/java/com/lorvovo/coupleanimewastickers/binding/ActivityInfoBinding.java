/*
 * Wraps the inflated info screen layout, looking up every required child view once and exposing
 * the row value text views, two ad containers and the header binding as final fields. Callers
 * either inflate the layout through one of the inflate overloads or hand an existing view to bind,
 * and both paths end in bind. bind checks each id in a fixed order and builds the instance only
 * when all are found. The first missing id stops the search and is reported by resource name in a
 * NullPointerException, so a partly filled binding is never returned.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvovo.coupleanimewastickers.R;
import com.fom.rapid.views.RapidConstraintLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

  /**
   * Holds only final view references captured at construction, so an instance stays tied to the
   * one view tree it was bound from.
   */
  public final class ActivityInfoBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind casts the passed view to this type, so the
   * layout's outermost element must be a RapidConstraintLayout.
   */
  @NonNull
  private final RapidConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer2;

  @NonNull
  public final TextView dnsTxt;

  @NonNull
  public final FrameLayout flNativeAds;

  /**
   * A nested binding built by HeaderBinding.bind from the view with the header id, not the raw
   * view itself.
   */
  @NonNull
  public final HeaderBinding header;

  /**
   * The text views kept from here on hold the value of each row; the row labels, icons and
   * containers found by bind are checked but not stored.
   */
  @NonNull
  public final TextView ipTxt;

  @NonNull
  public final TextView linkedTxt;

  @NonNull
  public final TextView publicIpTxt;

  @NonNull
  public final TextView routerTxt;

  @NonNull
  public final TextView signalTxt;

  @NonNull
  public final TextView standardTxt;

  @NonNull
  public final TextView statusTxt;

  /**
   * Receives every view bind found, in the order bind looks them up, but stores only the ones
   * exposed as fields, so the others must exist yet are unreachable after construction. It is
   * private so instances come only from bind, which guarantees every argument is non-null.
   */
  private ActivityInfoBinding(@NonNull RapidConstraintLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull ImageView adIcon, @NonNull RatingBar adStars, @NonNull NativeAdView adView,
      @NonNull FrameLayout adViewContainer2, @NonNull TextView dns,
      @NonNull ConstraintLayout dnsCon, @NonNull ImageView dnsIcon, @NonNull TextView dnsTxt,
      @NonNull FrameLayout flNativeAds, @NonNull HeaderBinding header, @NonNull TextView ip,
      @NonNull ConstraintLayout ipCon, @NonNull ImageView ipIcon, @NonNull TextView ipTxt,
      @NonNull LinearLayout layADs2, @NonNull LinearLayoutCompat linear, @NonNull TextView linked,
      @NonNull TextView linkedTxt, @NonNull ConstraintLayout publicCon,
      @NonNull ImageView publicIcon, @NonNull TextView publicIp, @NonNull TextView publicIpTxt,
      @NonNull TextView router, @NonNull ConstraintLayout routerCon, @NonNull ImageView routerIcon,
      @NonNull TextView routerTxt, @NonNull TextView signal, @NonNull ImageView signalIcon,
      @NonNull TextView signalTxt, @NonNull ConstraintLayout speedCon,
      @NonNull ImageView speedIcon, @NonNull TextView standard,
      @NonNull ConstraintLayout standardCon, @NonNull ImageView standardIcon,
      @NonNull TextView standardTxt, @NonNull TextView status, @NonNull ConstraintLayout statusCon,
      @NonNull ImageView statusIcon, @NonNull TextView statusTxt) {
    this.rootView = rootView;
    this.adViewContainer2 = adViewContainer2;
    this.dnsTxt = dnsTxt;
    this.flNativeAds = flNativeAds;
    this.header = header;
    this.ipTxt = ipTxt;
    this.linkedTxt = linkedTxt;
    this.publicIpTxt = publicIpTxt;
    this.routerTxt = routerTxt;
    this.signalTxt = signalTxt;
    this.standardTxt = standardTxt;
    this.statusTxt = statusTxt;
  }

  /**
   * Returns the same root view passed to bind, typed as the layout's outer class so callers need
   * no cast.
   */
  @NonNull
  public RapidConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params, with attaching done
    // by hand below; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root, not on parent, so ids are resolved only inside this
    // layout.
    return bind(root);
  }

  /**
   * Walks the tree under rootView with one findViewById per required id and returns a binding only
   * when every lookup succeeds. rootView must be the layout's root, because the final cast
   * requires it to be a RapidConstraintLayout.
   */
  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // A labeled block stands in for early returns: any null lookup breaks out with id still
    // holding the failing resource, skipping the constructor call at the end. For example, if
    // dns_icon is absent, the nine ad lookups and dns and dns_con pass, id is set to
    // R.id.dns_icon, the break fires, and the message names that resource.
    missingId: {
      // The ad views are looked up first, so a layout without the native ad block fails on
      // ad_advertiser before any info row is checked.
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

      id = R.id.dns;
      TextView dns = rootView.findViewById(id);
      if (dns == null) {
        break missingId;
      }

      id = R.id.dns_con;
      ConstraintLayout dnsCon = rootView.findViewById(id);
      if (dnsCon == null) {
        break missingId;
      }

      id = R.id.dns_icon;
      ImageView dnsIcon = rootView.findViewById(id);
      if (dnsIcon == null) {
        break missingId;
      }

      id = R.id.dns_txt;
      TextView dnsTxt = rootView.findViewById(id);
      if (dnsTxt == null) {
        break missingId;
      }

      id = R.id.flNativeAds;
      FrameLayout flNativeAds = rootView.findViewById(id);
      if (flNativeAds == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View and handed straight to HeaderBinding.bind, which runs before the
      // ip lookups continue.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.ip;
      TextView ip = rootView.findViewById(id);
      if (ip == null) {
        break missingId;
      }

      id = R.id.ip_con;
      ConstraintLayout ipCon = rootView.findViewById(id);
      if (ipCon == null) {
        break missingId;
      }

      id = R.id.ip_icon;
      ImageView ipIcon = rootView.findViewById(id);
      if (ipIcon == null) {
        break missingId;
      }

      id = R.id.ip_txt;
      TextView ipTxt = rootView.findViewById(id);
      if (ipTxt == null) {
        break missingId;
      }

      id = R.id.layADs2;
      LinearLayout layADs2 = rootView.findViewById(id);
      if (layADs2 == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linked;
      TextView linked = rootView.findViewById(id);
      if (linked == null) {
        break missingId;
      }

      id = R.id.linked_txt;
      TextView linkedTxt = rootView.findViewById(id);
      if (linkedTxt == null) {
        break missingId;
      }

      id = R.id.public_con;
      ConstraintLayout publicCon = rootView.findViewById(id);
      if (publicCon == null) {
        break missingId;
      }

      id = R.id.public_icon;
      ImageView publicIcon = rootView.findViewById(id);
      if (publicIcon == null) {
        break missingId;
      }

      id = R.id.public_ip;
      TextView publicIp = rootView.findViewById(id);
      if (publicIp == null) {
        break missingId;
      }

      id = R.id.public_ip_txt;
      TextView publicIpTxt = rootView.findViewById(id);
      if (publicIpTxt == null) {
        break missingId;
      }

      id = R.id.router;
      TextView router = rootView.findViewById(id);
      if (router == null) {
        break missingId;
      }

      id = R.id.router_con;
      ConstraintLayout routerCon = rootView.findViewById(id);
      if (routerCon == null) {
        break missingId;
      }

      id = R.id.router_icon;
      ImageView routerIcon = rootView.findViewById(id);
      if (routerIcon == null) {
        break missingId;
      }

      id = R.id.router_txt;
      TextView routerTxt = rootView.findViewById(id);
      if (routerTxt == null) {
        break missingId;
      }

      id = R.id.signal;
      TextView signal = rootView.findViewById(id);
      if (signal == null) {
        break missingId;
      }

      id = R.id.signal_icon;
      ImageView signalIcon = rootView.findViewById(id);
      if (signalIcon == null) {
        break missingId;
      }

      id = R.id.signal_txt;
      TextView signalTxt = rootView.findViewById(id);
      if (signalTxt == null) {
        break missingId;
      }

      id = R.id.speed_con;
      ConstraintLayout speedCon = rootView.findViewById(id);
      if (speedCon == null) {
        break missingId;
      }

      id = R.id.speed_icon;
      ImageView speedIcon = rootView.findViewById(id);
      if (speedIcon == null) {
        break missingId;
      }

      id = R.id.standard;
      TextView standard = rootView.findViewById(id);
      if (standard == null) {
        break missingId;
      }

      id = R.id.standard_con;
      ConstraintLayout standardCon = rootView.findViewById(id);
      if (standardCon == null) {
        break missingId;
      }

      id = R.id.standard_icon;
      ImageView standardIcon = rootView.findViewById(id);
      if (standardIcon == null) {
        break missingId;
      }

      id = R.id.standard_txt;
      TextView standardTxt = rootView.findViewById(id);
      if (standardTxt == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_con;
      ConstraintLayout statusCon = rootView.findViewById(id);
      if (statusCon == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_txt;
      TextView statusTxt = rootView.findViewById(id);
      if (statusTxt == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null; the cast throws
      // ClassCastException if rootView is some other layout class.
      return new ActivityInfoBinding((RapidConstraintLayout) rootView, adAdvertiser, adAttribution,
          adBody, adCallToAction, adHeadline, adIcon, adStars, adView, adViewContainer2, dns,
          dnsCon, dnsIcon, dnsTxt, flNativeAds, binding_header, ip, ipCon, ipIcon, ipTxt, layADs2,
          linear, linked, linkedTxt, publicCon, publicIcon, publicIp, publicIpTxt, router,
          routerCon, routerIcon, routerTxt, signal, signalIcon, signalTxt, speedCon, speedIcon,
          standard, standardCon, standardIcon, standardTxt, status, statusCon, statusIcon,
          statusTxt);
    }
    // Runs only after a break; id names the first absent view, and getResourceName turns it into
    // the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of inflate and bind never receive a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
