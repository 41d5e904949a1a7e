/*
 * Binds the settings layout, activity_setting, to an object with typed references to its views.
 * inflate builds the tree and calls bind, or bind takes a tree inflated elsewhere. bind checks
 * thirteen ids in order, stops at the first one that is missing and reports it by name, so any
 * returned instance has all its fields set. The public fields hold the back button, the two ad
 * containers, and dnsV4Layout with dnsV4Switch and dnsV6Layout with dnsV6Switch.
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

import com.lorvovo.coupleanimewastickers.R;
import com.fom.rapid.views.RapidConstraintLayout;

public final class SettingBinding {
  /**
   * The root must be a RapidConstraintLayout, because bind casts to that type and otherwise fails
   * with ClassCastException.
   */
  private final RapidConstraintLayout rootView;

  public final FrameLayout adViewContainer;

  public final FrameLayout adViewContainer2;

  public final ImageView backBtn;

  public final RelativeLayout dnsV4Layout;

  public final ImageView dnsV4Switch;

  public final RelativeLayout dnsV6Layout;

  public final ImageView dnsV6Switch;

  /**
   * Holds the root and seven of the thirteen views it receives. dnsType, dnsV4, dnsV6, layADs2,
   * topBar and topText are passed in but not stored.
   */
  private SettingBinding(RapidConstraintLayout rootView, FrameLayout adViewContainer,
      FrameLayout adViewContainer2, ImageView backBtn, TextView dnsType, TextView dnsV4,
      RelativeLayout dnsV4Layout, ImageView dnsV4Switch, TextView dnsV6, RelativeLayout dnsV6Layout,
      ImageView dnsV6Switch, LinearLayout layADs2, ConstraintLayout topBar, TextView topText) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.adViewContainer2 = adViewContainer2;
    this.backBtn = backBtn;
    this.dnsV4Layout = dnsV4Layout;
    this.dnsV4Switch = dnsV4Switch;
    this.dnsV6Layout = dnsV6Layout;
    this.dnsV6Switch = dnsV6Switch;
  }

  public RapidConstraintLayout getRoot() {
    return rootView;
  }

  public static SettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params based on parent. It
    // also keeps the returned view as the layout root, which bind requires.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id below must be present under rootView, because this layout has no optional views.
   */
  public static SettingBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to that lookup's id, and the code after this block
    // runs only after such a break. For instance, if dnsV4 is missing, the four views before it
    // were found, the eight after it are never searched, and the message names dnsV4.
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

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.dnsType;
      TextView dnsType = rootView.findViewById(id);
      if (dnsType == null) {
        break missingId;
      }

      id = R.id.dnsV4;
      TextView dnsV4 = rootView.findViewById(id);
      if (dnsV4 == null) {
        break missingId;
      }

      id = R.id.dnsV4Layout;
      RelativeLayout dnsV4Layout = rootView.findViewById(id);
      if (dnsV4Layout == null) {
        break missingId;
      }

      id = R.id.dnsV4Switch;
      ImageView dnsV4Switch = rootView.findViewById(id);
      if (dnsV4Switch == null) {
        break missingId;
      }

      id = R.id.dnsV6;
      TextView dnsV6 = rootView.findViewById(id);
      if (dnsV6 == null) {
        break missingId;
      }

      id = R.id.dnsV6Layout;
      RelativeLayout dnsV6Layout = rootView.findViewById(id);
      if (dnsV6Layout == null) {
        break missingId;
      }

      id = R.id.dnsV6Switch;
      ImageView dnsV6Switch = rootView.findViewById(id);
      if (dnsV6Switch == null) {
        break missingId;
      }

      id = R.id.layADs2;
      LinearLayout layADs2 = rootView.findViewById(id);
      if (layADs2 == null) {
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

      return new SettingBinding((RapidConstraintLayout) rootView, adViewContainer, adViewContainer2,
          backBtn, dnsType, dnsV4, dnsV4Layout, dnsV4Switch, dnsV6, dnsV6Layout, dnsV6Switch,
          layADs2, topBar, topText);
    }
    // The name is read from the layout's resources, so it appears as package:id/dnsV4 rather than
    // as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
