/*
 * Wraps the activity_admin_login layout and exposes its back button, the router_ip text field and
 * the web view alongside the root. inflate creates the tree without attaching it, optionally adds
 * it to the parent, and then bind resolves four ids in a fixed order. constraintLayout2 must be
 * present but is not stored. The first absent id becomes a NullPointerException carrying its
 * resource name.
 */
package com.lorvovo.coupleanimewastickers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvovo.coupleanimewastickers.R;
import com.fom.rapid.views.RapidConstraintLayout;

public final class AdminLoginBinding {
  @NonNull
  private final RapidConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final EditText routerIp;

  @NonNull
  public final WebView webView;

  private AdminLoginBinding(@NonNull RapidConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull ConstraintLayout constraintLayout2, @NonNull EditText routerIp,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.routerIp = routerIp;
    this.webView = webView;
  }

  @NonNull
  public RapidConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root. The parent still supplies layout
    // params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_admin_login, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the error code with id still set to the failing
    // lookup. For example, if only the router_ip field is absent, the message names
    // R.id.router_ip.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.router_ip;
      // If the view under router_ip is not an EditText, this assignment throws ClassCastException
      // rather than reaching the missing-view message.
      EditText routerIp = rootView.findViewById(id);
      if (routerIp == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to RapidConstraintLayout only after all four views are found. Any other
      // root type fails here with ClassCastException.
      return new AdminLoginBinding((RapidConstraintLayout) rootView, backBtn, constraintLayout2,
          routerIp, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
