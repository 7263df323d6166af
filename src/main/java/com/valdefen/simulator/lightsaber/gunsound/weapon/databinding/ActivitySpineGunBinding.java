/*
 * Gives typed references to the views of the activity_spine_gun layout, so callers reach them as
 * fields instead of by id. Both inflate overloads inflate R.layout.activity_spine_gun and pass the
 * root to bind. bind uses the root itself as clBg, finds the remaining children in a fixed order,
 * binds the included banner through LayoutBannerAdBinding, and then calls the private constructor.
 * The first missing child aborts with a NullPointerException naming its id, so a returned binding
 * always holds every reference.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.StatusBarFitView;
import com.video.downloader.no.watermark.tiktok.ui.view.LoadingView;

public final class ActivitySpineGunBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to clBg, since bind passes the same root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind casts the root view into this field.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final FrameLayout flSpine;

  @NonNull
  public final FrameLayout flSpineTouch;

  @NonNull
  public final ImageView ivStaticScene;

  /**
   * Binding for the included banner layout, found under layout_ad_parent and checked by
   * LayoutBannerAdBinding's own bind.
   */
  @NonNull
  public final LayoutBannerAdBinding layoutAdParent;

  @NonNull
  public final ConstraintLayout layoutGunParent;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final Space spaceTopBar;

  @NonNull
  public final StatusBarFitView statusBar;

  @NonNull
  public final SurfaceView surface;

  @NonNull
  public final FrameLayout surfaceRoot;

  @NonNull
  public final VideoView vvScene;

  /**
   * Private, so bind is the only caller and runs only after every lookup has succeeded.
   */
  private ActivitySpineGunBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull FrameLayout flSpine,
      @NonNull FrameLayout flSpineTouch, @NonNull ImageView ivStaticScene,
      @NonNull LayoutBannerAdBinding layoutAdParent, @NonNull ConstraintLayout layoutGunParent,
      @NonNull LoadingView loadingView, @NonNull Space spaceTopBar,
      @NonNull StatusBarFitView statusBar, @NonNull SurfaceView surface,
      @NonNull FrameLayout surfaceRoot, @NonNull VideoView vvScene) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.flSpine = flSpine;
    this.flSpineTouch = flSpineTouch;
    this.ivStaticScene = ivStaticScene;
    this.layoutAdParent = layoutAdParent;
    this.layoutGunParent = layoutGunParent;
    this.loadingView = loadingView;
    this.spaceTopBar = spaceTopBar;
    this.statusBar = statusBar;
    this.surface = surface;
    this.surfaceRoot = surfaceRoot;
    this.vvScene = vvScene;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot() to the hierarchy.
   */
  @NonNull
  public static ActivitySpineGunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpineGunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so parent only supplies layout
    // parameters. Attaching is done by addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_spine_gun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpineGunBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block with id still set, skipping the return and
    // reaching the exception below.
    missingId: {
      // Cast first, so a root that is not a ConstraintLayout throws ClassCastException before any
      // child is looked up.
      ConstraintLayout clBg = (ConstraintLayout) rootView;

      id = R.id.fl_spine;
      FrameLayout flSpine = ViewBindings.findChildViewById(rootView, id);
      if (flSpine == null) {
        break missingId;
      }

      id = R.id.fl_spine_touch;
      FrameLayout flSpineTouch = ViewBindings.findChildViewById(rootView, id);
      if (flSpineTouch == null) {
        break missingId;
      }

      id = R.id.iv_static_scene;
      ImageView ivStaticScene = ViewBindings.findChildViewById(rootView, id);
      if (ivStaticScene == null) {
        break missingId;
      }

      id = R.id.layout_ad_parent;
      View layoutAdParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdParent == null) {
        break missingId;
      }
      // The nested bind checks the banner's own children and throws from there if one is missing.
      LayoutBannerAdBinding binding_layoutAdParent = LayoutBannerAdBinding.bind(layoutAdParent);

      id = R.id.layout_gun_parent;
      ConstraintLayout layoutGunParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutGunParent == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.space_top_bar;
      Space spaceTopBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceTopBar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarFitView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.surface;
      SurfaceView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.surface_root;
      FrameLayout surfaceRoot = ViewBindings.findChildViewById(rootView, id);
      if (surfaceRoot == null) {
        break missingId;
      }

      id = R.id.vv_scene;
      VideoView vvScene = ViewBindings.findChildViewById(rootView, id);
      if (vvScene == null) {
        break missingId;
      }

      // Runs only when all eleven child lookups succeeded; the root is passed twice, as rootView
      // and as clBg.
      return new ActivitySpineGunBinding((ConstraintLayout) rootView, clBg, flSpine, flSpineTouch,
          ivStaticScene, binding_layoutAdParent, layoutGunParent, loadingView, spaceTopBar,
          statusBar, surface, surfaceRoot, vvScene);
    }
    // For example, a layout lacking loading_view passes the first five lookups and breaks at the
    // sixth, so id holds R.id.loading_view and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
