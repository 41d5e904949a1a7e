/*
 * Wraps the activity_deafult_router_login layout, whose root is a ConstraintLayout, not the
 * RapidConstraintLayout the other bindings here expect. bind resolves six ids in order, turning
 * the view under R.id.header into its own HeaderBinding on the way. It keeps the two ad
 * containers, that header binding and the RecyclerView; frame_layout and layADs2 must exist but
 * are not stored. The first absent id is reported through a NullPointerException naming its
 * resource.
 */
package com.lorvovo.coupleanimewastickers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.coupleanimewastickers.R;
import com.fom.rapid.views.RapidFrameLayout;

public final class DefaultRouterLoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final FrameLayout adViewContainer2;

  /**
   * Nested binding built in bind by HeaderBinding.bind from the view found under R.id.header.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The parameter order must match the argument list in bind, since adViewContainer and
   * adViewContainer2 share a type and could be swapped silently.
   */
  private DefaultRouterLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull FrameLayout adViewContainer2,
      @NonNull RapidFrameLayout frameLayout, @NonNull HeaderBinding header,
      @NonNull LinearLayout layADs2, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.adViewContainer2 = adViewContainer2;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultRouterLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultRouterLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. A non-null parent still gives it layout
    // params, and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_deafult_router_login, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultRouterLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still holding that lookup's id, so the error names the
    // first absent view in this order.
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

      id = R.id.frame_layout;
      // frame_layout must resolve to a RapidFrameLayout. A view of another type under that id
      // fails this assignment with ClassCastException.
      RapidFrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because it is passed straight to HeaderBinding.bind rather than
      // stored.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before layADs2 and recycler_view are checked, so the header is bound
      // even if a later lookup then fails.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.layADs2;
      LinearLayout layADs2 = rootView.findViewById(id);
      if (layADs2 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only once every lookup succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DefaultRouterLoginBinding((ConstraintLayout) rootView, adViewContainer,
          adViewContainer2, frameLayout, binding_header, layADs2, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
