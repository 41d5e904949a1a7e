/*
 * Wraps the router-password screen layout, activity_router_password, in an object that holds
 * direct references to its views. A caller either calls inflate, which builds the tree and hands
 * it to bind, or passes an already inflated root straight to bind. bind looks up twenty ids in a
 * fixed order and throws at the first one that is absent, so any instance it returns has non-null
 * fields. The included header gets its own HeaderBinding, and getRoot gives back the root of the
 * tree.
 */
package com.lorvovo.coupleanimewastickers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.coupleanimewastickers.R;
import com.fom.rapid.views.RapidConstraintLayout;
import com.fom.rapid.views.RapidFrameLayout;
import com.fom.rapid.views.RapidImageView;
import com.fom.rapid.views.RapidLinearLayout;

/**
 * Instances come only from bind, because the constructor is private; each instance describes one
 * inflated view tree.
 */
public final class RouterPasswordBinding {
  /**
   * bind casts the supplied view to RelativeLayout, so a root of any other type fails with
   * ClassCastException.
   */
  private final RelativeLayout rootView;

  public final FrameLayout adViewContainer;

  public final FrameLayout adViewContainer2;

  /**
   * Filled from the view with id devise_ip, so that id must stay in the layout under that exact
   * name.
   */
  public final TextView deviceIp;

  /**
   * Binding for the included header layout, built from the view with id header.
   */
  public final HeaderBinding header;

  public final RecyclerView recyclerView;

  public final TextView router;

  /**
   * Receives every view that bind found, but stores only the root and six of them in fields; the
   * other views must exist in the layout but are not kept.
   */
  private RouterPasswordBinding(RelativeLayout rootView, FrameLayout adViewContainer,
      FrameLayout adViewContainer2, TextView brand, RapidConstraintLayout constrain,
      TextView defaultPassword, TextView deviceIp, RapidFrameLayout frameLayout, HeaderBinding header,
      LinearLayout layADs, LinearLayout layADs2, RapidLinearLayout linearLayoutCompat,
      ConstraintLayout listBg, RecyclerView recyclerView, RapidImageView roundBg, TextView router,
      ImageView routerBg, ImageView tipBg, TextView tipsTxt, TextView type, TextView user) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.adViewContainer2 = adViewContainer2;
    this.deviceIp = deviceIp;
    this.header = header;
    this.recyclerView = recyclerView;
    this.router = router;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached anywhere.
   */
  public static RouterPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it.
   */
  public static RouterPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent's
    // type. The call then returns the layout root itself rather than parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_router_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout or an equal tree, since every lookup searches
   * rootView and its descendants.
   */
  public static RouterPasswordBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the lookup that failed, skips the return
    // and reaches the throw. For example, if ad_view_container and ad_view_container2 are found
    // but brand is not, id equals R.id.brand at the throw, and no view after brand is searched.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.ad_view_container2;
      FrameLayout adViewContainer2 = rootView.findViewById(id);
      if (adViewContainer2 == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = rootView.findViewById(id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.constrain;
      RapidConstraintLayout constrain = rootView.findViewById(id);
      if (constrain == null) {
        break missingId;
      }

      id = R.id.default_password;
      TextView defaultPassword = rootView.findViewById(id);
      if (defaultPassword == null) {
        break missingId;
      }

      id = R.id.devise_ip;
      TextView deviceIp = rootView.findViewById(id);
      if (deviceIp == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      RapidFrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because only its HeaderBinding is kept; the null check runs first,
      // so HeaderBinding.bind never receives null.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.layADs;
      LinearLayout layADs = rootView.findViewById(id);
      if (layADs == null) {
        break missingId;
      }

      id = R.id.layADs2;
      LinearLayout layADs2 = rootView.findViewById(id);
      if (layADs2 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      RapidLinearLayout linearLayoutCompat = rootView.findViewById(id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.list_bg;
      ConstraintLayout listBg = rootView.findViewById(id);
      if (listBg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.round_bg;
      RapidImageView roundBg = rootView.findViewById(id);
      if (roundBg == null) {
        break missingId;
      }

      id = R.id.router;
      TextView router = rootView.findViewById(id);
      if (router == null) {
        break missingId;
      }

      id = R.id.router_bg;
      ImageView routerBg = rootView.findViewById(id);
      if (routerBg == null) {
        break missingId;
      }

      id = R.id.tip_bg;
      ImageView tipBg = rootView.findViewById(id);
      if (tipBg == null) {
        break missingId;
      }

      id = R.id.tips_txt;
      TextView tipsTxt = rootView.findViewById(id);
      if (tipsTxt == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView user = rootView.findViewById(id);
      if (user == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast of rootView happens here, after
      // the children were found.
      return new RouterPasswordBinding((RelativeLayout) rootView, adViewContainer, adViewContainer2,
          brand, constrain, defaultPassword, deviceIp, frameLayout, binding_header, layADs, layADs2,
          linearLayoutCompat, listBg, recyclerView, roundBg, router, routerBg, tipBg, tipsTxt, type,
          user);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view, ending in id/brand in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces as this NullPointerException before any binding
    // exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
