/*
 * Wraps the activity_dnschanger_main layout and holds direct references to its buttons, labels and
 * editable DNS fields, so callers need not repeat findViewById. An instance comes either from
 * inflate, which inflates the layout and hands the root to bind, or from bind on a view tree that
 * already exists. bind looks up every required id in a fixed order and builds the object only once
 * all of them are found. The first id it cannot find stops the lookup and becomes the message of a
 * NullPointerException.
 */
package com.lorvovo.coupleanimewastickers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvovo.coupleanimewastickers.R;
import com.fom.rapid.views.RapidConstraintLayout;

public final class DnsChangerMainBinding {
  /**
   * Private and reachable only through getRoot; bind casts the passed view to
   * RapidConstraintLayout, so the layout's top element must be of that type.
   */
  private final RapidConstraintLayout rootView;

  public final FrameLayout adViewContainer;

  public final ImageView backButton;

  public final RapidConstraintLayout chooseLayout;

  public final TextView chooseText;

  public final TextView connectingText;

  public final TextView dnsText;

  public final TextView dnsText2;

  /**
   * dnsTextValue, dnsTextValue2 and the dnsv6 pair below are EditText rather than TextView, so the
   * user can change their contents; read them with getText when needed instead of relying on the
   * layout's initial text.
   */
  public final EditText dnsTextValue;

  public final EditText dnsTextValue2;

  public final TextView dnsv6Text;

  public final TextView dnsv6Text2;

  public final EditText dnsv6TextValue;

  public final EditText dnsv6TextValue2;

  public final ImageView downUpImage;

  /**
   * enableSwitch is an ImageView, not a CompoundButton, so it has no checked state of its own; any
   * on/off state must be kept by the caller and shown by changing its image.
   */
  public final ImageView enableSwitch;

  public final ImageView helpImage;

  public final TextView providerText;

  public final ImageView settingButton;

  public final ImageView startButton;

  /**
   * The constructor is private, so every instance comes from bind and therefore has all its public
   * fields non-null.
   */
  private DnsChangerMainBinding(RapidConstraintLayout rootView, FrameLayout adViewContainer,
      ImageView backButton, RapidConstraintLayout chooseLayout, TextView chooseText,
      TextView connectingText, RapidConstraintLayout constraintLayout7, ImageView dividerSecond,
      TextView dnsText, TextView dnsText2, EditText dnsTextValue, EditText dnsTextValue2,
      TextView dnsv6Text, TextView dnsv6Text2, EditText dnsv6TextValue, EditText dnsv6TextValue2,
      ImageView downUpImage, ImageView enableSwitch, ImageView helpImage, LinearLayout layADs2,
      TextView providerText, ImageView settingButton, ImageView startButton,
      ConstraintLayout topBar, TextView topText) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.backButton = backButton;
    this.chooseLayout = chooseLayout;
    this.chooseText = chooseText;
    this.connectingText = connectingText;
    this.dnsText = dnsText;
    this.dnsText2 = dnsText2;
    this.dnsTextValue = dnsTextValue;
    this.dnsTextValue2 = dnsTextValue2;
    this.dnsv6Text = dnsv6Text;
    this.dnsv6Text2 = dnsv6Text2;
    this.dnsv6TextValue = dnsv6TextValue;
    this.dnsv6TextValue2 = dnsv6TextValue2;
    this.downUpImage = downUpImage;
    this.enableSwitch = enableSwitch;
    this.helpImage = helpImage;
    this.providerText = providerText;
    this.settingButton = settingButton;
    this.startButton = startButton;
  }

  public RapidConstraintLayout getRoot() {
    return rootView;
  }

  public static DnsChangerMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DnsChangerMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only to build layout params and
    // returns the inflated root; with true, LayoutInflater would return parent and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.activity_dnschanger_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are searched in the whole subtree of rootView. The cast to RapidConstraintLayout
   * happens only after every lookup succeeds, so a missing id is reported before a wrong root
   * type.
   */
  public static DnsChangerMainBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each break leaves this block and skips the constructor; the lookups run top to bottom, so
    // when several views are absent only the first one is reported.
    missingId: {
      id = R.id.ad_view_container2;
      // findViewById is generic, so a view with this id but an incompatible class fails here with
      // ClassCastException, not through the missing-id path.
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.chooseLayout;
      RapidConstraintLayout chooseLayout = rootView.findViewById(id);
      if (chooseLayout == null) {
        break missingId;
      }

      id = R.id.chooseText;
      TextView chooseText = rootView.findViewById(id);
      if (chooseText == null) {
        break missingId;
      }

      id = R.id.connectingText;
      TextView connectingText = rootView.findViewById(id);
      if (connectingText == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      RapidConstraintLayout constraintLayout7 = rootView.findViewById(id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.dividerSecond;
      ImageView dividerSecond = rootView.findViewById(id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = R.id.dnsText;
      TextView dnsText = rootView.findViewById(id);
      if (dnsText == null) {
        break missingId;
      }

      id = R.id.dnsText2;
      TextView dnsText2 = rootView.findViewById(id);
      if (dnsText2 == null) {
        break missingId;
      }

      id = R.id.dnsTextValue;
      EditText dnsTextValue = rootView.findViewById(id);
      if (dnsTextValue == null) {
        break missingId;
      }

      id = R.id.dnsTextValue2;
      EditText dnsTextValue2 = rootView.findViewById(id);
      if (dnsTextValue2 == null) {
        break missingId;
      }

      id = R.id.dnsv6Text;
      TextView dnsv6Text = rootView.findViewById(id);
      if (dnsv6Text == null) {
        break missingId;
      }

      id = R.id.dnsv6Text2;
      TextView dnsv6Text2 = rootView.findViewById(id);
      if (dnsv6Text2 == null) {
        break missingId;
      }

      id = R.id.dnsv6TextValue;
      EditText dnsv6TextValue = rootView.findViewById(id);
      if (dnsv6TextValue == null) {
        break missingId;
      }

      id = R.id.dnsv6TextValue2;
      EditText dnsv6TextValue2 = rootView.findViewById(id);
      if (dnsv6TextValue2 == null) {
        break missingId;
      }

      id = R.id.downUpImage;
      ImageView downUpImage = rootView.findViewById(id);
      if (downUpImage == null) {
        break missingId;
      }

      id = R.id.enableSwitch;
      ImageView enableSwitch = rootView.findViewById(id);
      if (enableSwitch == null) {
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

      id = R.id.providerText;
      TextView providerText = rootView.findViewById(id);
      if (providerText == null) {
        break missingId;
      }

      id = R.id.settingBtn;
      ImageView settingButton = rootView.findViewById(id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.startButton;
      ImageView startButton = rootView.findViewById(id);
      if (startButton == null) {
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

      return new DnsChangerMainBinding((RapidConstraintLayout) rootView, adViewContainer,
          backButton, chooseLayout, chooseText, connectingText, constraintLayout7, dividerSecond,
          dnsText, dnsText2, dnsTextValue, dnsTextValue2, dnsv6Text, dnsv6Text2, dnsv6TextValue,
          dnsv6TextValue2, downUpImage, enableSwitch, helpImage, layADs2, providerText,
          settingButton, startButton, topBar, topText);
    }
    // getResourceName gives the full package:type/entry form; for example, if ad_view_container2
    // is found but back_btn is not, the message ends with "id/back_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
