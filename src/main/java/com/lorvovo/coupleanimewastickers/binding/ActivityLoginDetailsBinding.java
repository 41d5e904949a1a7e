/*
 * Binds the login details layout: every required child is looked up once, and the two ad
 * containers, the header binding and the three value text views are kept as final fields. The
 * inflate overloads and direct callers of bind all pass through the same ordered lookup. That
 * lookup either builds the complete binding or throws, naming the first absent id.
 */
package com.lorvovo.coupleanimewastickers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorvovo.coupleanimewastickers.R;
import com.fom.rapid.views.RapidConstraintLayout;

  public final class ActivityLoginDetailsBinding {
  @NonNull
  private final RapidConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final FrameLayout adViewContainer2;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TextView ipAddress;

  /**
   * name and password are the exposed text views; like layADs2, the linear rows and textView2, the
   * userName and userPassword views are only checked by bind and not kept.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView password;

  /**
   * Private; only bind calls it, after all lookups succeed, so every parameter is guaranteed
   * non-null.
   */
  private ActivityLoginDetailsBinding(@NonNull RapidConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull FrameLayout adViewContainer2,
      @NonNull HeaderBinding header, @NonNull TextView ipAddress, @NonNull LinearLayout layADs2,
      @NonNull LinearLayoutCompat linear1, @NonNull LinearLayoutCompat linear2,
      @NonNull LinearLayoutCompat linear3, @NonNull TextView name, @NonNull TextView password,
      @NonNull TextView textView2, @NonNull TextView userName, @NonNull TextView userPassword) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.adViewContainer2 = adViewContainer2;
    this.header = header;
    this.ipAddress = ipAddress;
    this.name = name;
    this.password = password;
  }

  @NonNull
  public RapidConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent only supplies layout params; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same pattern as the other bindings: ids are tried in order, and the first null breaks out with
   * id left on that resource. For example, if linear_2 is missing, the six lookups before it pass
   * and the message names linear_2.
   */
  @NonNull
  public static ActivityLoginDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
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

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header is wrapped right away, before ip_address is checked, so its nested binding is
      // built even when a later lookup fails.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.ip_address;
      TextView ipAddress = rootView.findViewById(id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.layADs2;
      LinearLayout layADs2 = rootView.findViewById(id);
      if (layADs2 == null) {
        break missingId;
      }

      id = R.id.linear_1;
      LinearLayoutCompat linear1 = rootView.findViewById(id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear_2;
      LinearLayoutCompat linear2 = rootView.findViewById(id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear_3;
      LinearLayoutCompat linear3 = rootView.findViewById(id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      TextView password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_password;
      TextView userPassword = rootView.findViewById(id);
      if (userPassword == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RapidConstraintLayout; a different root class
      // throws ClassCastException here.
      return new ActivityLoginDetailsBinding((RapidConstraintLayout) rootView, adViewContainer,
          adViewContainer2, binding_header, ipAddress, layADs2, linear1, linear2, linear3, name,
          password, textView2, userName, userPassword);
    }
    // Reached only through a break, so id is the resource that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
