/*
 * Binds the start layout, activity_start, to an object holding typed references to its text
 * fields, a LineChart, an info image, the header and two ad containers. inflate builds the tree
 * and passes it to bind. bind looks up thirty-seven ids in a fixed order and throws with the name
 * of the first one that is missing. The root is cast and the constructor called only after every
 * lookup succeeds, so a returned instance never has a null field. The native ad child views must
 * exist in the layout even though the binding does not keep them.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvovo.coupleanimewastickers.R;
import com.fom.rapid.views.RapidConstraintLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class StartBinding {
  /**
   * bind casts the root only after all lookups succeed, so a root of another type fails with
   * ClassCastException only once every child has been found.
   */
  private final RapidConstraintLayout rootView;

  public final FrameLayout adViewContainer2;

  public final LineChart chart;

  public final TextView deviceIp;

  public final TextView deviceName;

  public final TextView downSpeed;

  public final FrameLayout flNativeAds;

  /**
   * Binding for the included header layout, created from the view with id header.
   */
  public final HeaderBinding header;

  public final ImageView info;

  public final TextView internetIp;

  public final TextView router;

  public final TextView routerIp;

  public final TextView uploadSpeed;

  /**
   * Takes all thirty-seven found views plus the root, in lookup order, but stores only the root
   * and twelve of them. The other arguments must exist in the layout but are not kept.
   */
  private StartBinding(RapidConstraintLayout rootView, TextView adAdvertiser,
      TextView adAttribution, TextView adBody, AppCompatButton adCallToAction, TextView adHeadline,
      ImageView adIcon, RatingBar adStars, NativeAdView adView, FrameLayout adViewContainer2,
      LineChart chart, ConstraintLayout con, ImageView deviceImg, TextView deviceIp,
      TextView deviceName, TextView downSpeed, LinearLayoutCompat downUpLin, ImageView downloadIcon,
      TextView downloading, FrameLayout flNativeAds, HeaderBinding header, ImageView info,
      TextView internet, ImageView internetImg, TextView internetIp, LinearLayoutCompat l1,
      LinearLayoutCompat l2, LinearLayoutCompat l3, LinearLayout layADs2,
      LinearLayoutCompat linear1, LinearLayoutCompat linear2, LinearLayoutCompat networkInfoConstrain,
      TextView router, ImageView routerImg, TextView routerIp, ImageView uploadIcon,
      TextView uploadSpeed, TextView uploading) {
    this.rootView = rootView;
    this.adViewContainer2 = adViewContainer2;
    this.chart = chart;
    this.deviceIp = deviceIp;
    this.deviceName = deviceName;
    this.downSpeed = downSpeed;
    this.flNativeAds = flNativeAds;
    this.header = header;
    this.info = info;
    this.internetIp = internetIp;
    this.router = router;
    this.routerIp = routerIp;
    this.uploadSpeed = uploadSpeed;
  }

  public RapidConstraintLayout getRoot() {
    return rootView;
  }

  public static StartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it.
   */
  public static StartBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself rather than parent, which
    // is what bind expects; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must contain each of the thirty-seven ids; a tree from another layout stops at the
   * first id it lacks.
   */
  public static StartBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // On any break, id keeps the value of the failing lookup, and control skips the return to
    // reach the throw. For example, if the nine ids from ad_advertiser to ad_view_container2 are
    // found but chart is absent, id is R.id.chart and none of con through uploading is searched.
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

      // NativeAdView comes from the Google Mobile Ads library. It and the ad text, icon, stars and
      // button views looked up before it are all mandatory in this layout.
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

      id = R.id.chart;
      LineChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.con;
      ConstraintLayout con = rootView.findViewById(id);
      if (con == null) {
        break missingId;
      }

      id = R.id.device_img;
      ImageView deviceImg = rootView.findViewById(id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.device_ip;
      TextView deviceIp = rootView.findViewById(id);
      if (deviceIp == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.down_speed;
      TextView downSpeed = rootView.findViewById(id);
      if (downSpeed == null) {
        break missingId;
      }

      id = R.id.down_up_lin;
      LinearLayoutCompat downUpLin = rootView.findViewById(id);
      if (downUpLin == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ImageView downloadIcon = rootView.findViewById(id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.downloading;
      TextView downloading = rootView.findViewById(id);
      if (downloading == null) {
        break missingId;
      }

      id = R.id.flNativeAds;
      FrameLayout flNativeAds = rootView.findViewById(id);
      if (flNativeAds == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View and wrapped only after the null check, so HeaderBinding.bind
      // never receives null.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.info;
      ImageView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.internet;
      TextView internet = rootView.findViewById(id);
      if (internet == null) {
        break missingId;
      }

      id = R.id.internet_img;
      ImageView internetImg = rootView.findViewById(id);
      if (internetImg == null) {
        break missingId;
      }

      id = R.id.internet_ip;
      TextView internetIp = rootView.findViewById(id);
      if (internetIp == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayoutCompat l1 = rootView.findViewById(id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      LinearLayoutCompat l2 = rootView.findViewById(id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.l3;
      LinearLayoutCompat l3 = rootView.findViewById(id);
      if (l3 == null) {
        break missingId;
      }

      id = R.id.layADs2;
      LinearLayout layADs2 = rootView.findViewById(id);
      if (layADs2 == null) {
        break missingId;
      }

      // The locals linear_1 and linear_2 fill the constructor's linear1 and linear2 parameters by
      // position.
      id = R.id.linear_1;
      LinearLayoutCompat linear_1 = rootView.findViewById(id);
      if (linear_1 == null) {
        break missingId;
      }

      id = R.id.linear_2;
      LinearLayoutCompat linear_2 = rootView.findViewById(id);
      if (linear_2 == null) {
        break missingId;
      }

      id = R.id.network_info_constrain;
      LinearLayoutCompat networkInfoConstrain = rootView.findViewById(id);
      if (networkInfoConstrain == null) {
        break missingId;
      }

      id = R.id.router;
      TextView router = rootView.findViewById(id);
      if (router == null) {
        break missingId;
      }

      id = R.id.router_img;
      ImageView routerImg = rootView.findViewById(id);
      if (routerImg == null) {
        break missingId;
      }

      id = R.id.router_ip;
      TextView routerIp = rootView.findViewById(id);
      if (routerIp == null) {
        break missingId;
      }

      id = R.id.upload_icon;
      ImageView uploadIcon = rootView.findViewById(id);
      if (uploadIcon == null) {
        break missingId;
      }

      id = R.id.upload_speed;
      TextView uploadSpeed = rootView.findViewById(id);
      if (uploadSpeed == null) {
        break missingId;
      }

      id = R.id.uploading;
      TextView uploading = rootView.findViewById(id);
      if (uploading == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Many neighbouring parameters
      // share a type, so a swapped pair would still compile and bind the wrong view.
      return new StartBinding((RapidConstraintLayout) rootView, adAdvertiser, adAttribution, adBody,
          adCallToAction, adHeadline, adIcon, adStars, adView, adViewContainer2, chart, con,
          deviceImg, deviceIp, deviceName, downSpeed, downUpLin, downloadIcon, downloading,
          flNativeAds, binding_header, info, internet, internetImg, internetIp, l1, l2, l3, layADs2,
          linear_1, linear_2, networkInfoConstrain, router, routerImg, routerIp, uploadIcon,
          uploadSpeed, uploading);
    }
    // getResourceName gives the package:id/name form of the failing id, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required view surfaces to the caller as a NullPointerException, before
    // any binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
