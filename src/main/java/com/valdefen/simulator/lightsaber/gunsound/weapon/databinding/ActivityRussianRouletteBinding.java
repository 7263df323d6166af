/*
 * Gives typed references to the views of the activity_russian_roulette layout, so callers reach
 * them as fields instead of searching by id. Both inflate overloads inflate
 * R.layout.activity_russian_roulette and pass the root to bind. bind treats the root itself as
 * bgRoot, looks up the remaining children one by one, binds the included banner layout through
 * LayoutBannerAdBinding, and only then calls the private constructor. Any lookup that returns null
 * ends bind with a NullPointerException naming that id, so no partly filled binding can exist.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.StatusBarFitView;

public final class ActivityRussianRouletteBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; it is the same object as bgRoot, because bind passes the
   * one root view for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so changing bgRoot's
   * layout also changes getRoot().
   */
  @NonNull
  public final ConstraintLayout bgRoot;

  @NonNull
  public final FrameLayout flSpine;

  /**
   * ConstraintLayout Group helpers, which set the visibility of all the views they reference at
   * once; the two groups are looked up like any other child.
   */
  @NonNull
  public final Group groupReload;

  @NonNull
  public final Group groupReloadDone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBullet;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivImmersive;

  @NonNull
  public final ImageView ivMaskBottom;

  @NonNull
  public final ImageView ivMaskTop;

  @NonNull
  public final ImageView ivSceneMenu;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LottieAnimationView lavShootWarn;

  /**
   * Binding for the included banner layout. It uses the same LayoutBannerAdBinding class as the
   * main screen, but is found under the id layout_ad_parent.
   */
  @NonNull
  public final LayoutBannerAdBinding layoutAdParent;

  /**
   * Kept as a plain View, so callers get only View methods from it.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final RecyclerView rvSceneList;

  @NonNull
  public final StatusBarFitView statusBar;

  @NonNull
  public final SurfaceView surface;

  @NonNull
  public final FrameLayout surfaceRoot;

  @NonNull
  public final TextView tvBullet;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView tvReloadDone;

  @NonNull
  public final VideoView vvScene;

  /**
   * Private so only bind can create an instance, after all twenty-four child references have been
   * resolved; the values are stored unchecked.
   */
  private ActivityRussianRouletteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgRoot, @NonNull FrameLayout flSpine,
      @NonNull Group groupReload, @NonNull Group groupReloadDone, @NonNull ImageView ivBack,
      @NonNull ImageView ivBullet, @NonNull ImageView ivHelp, @NonNull ImageView ivImmersive,
      @NonNull ImageView ivMaskBottom, @NonNull ImageView ivMaskTop, @NonNull ImageView ivSceneMenu,
      @NonNull ImageView ivSetting, @NonNull LottieAnimationView lavShootWarn,
      @NonNull LayoutBannerAdBinding layoutAdParent, @NonNull View mask,
      @NonNull RecyclerView rvSceneList, @NonNull StatusBarFitView statusBar,
      @NonNull SurfaceView surface, @NonNull FrameLayout surfaceRoot, @NonNull TextView tvBullet,
      @NonNull TextView tvGuide, @NonNull TextView tvReload, @NonNull TextView tvReloadDone,
      @NonNull VideoView vvScene) {
    this.rootView = rootView;
    this.bgRoot = bgRoot;
    this.flSpine = flSpine;
    this.groupReload = groupReload;
    this.groupReloadDone = groupReloadDone;
    this.ivBack = ivBack;
    this.ivBullet = ivBullet;
    this.ivHelp = ivHelp;
    this.ivImmersive = ivImmersive;
    this.ivMaskBottom = ivMaskBottom;
    this.ivMaskTop = ivMaskTop;
    this.ivSceneMenu = ivSceneMenu;
    this.ivSetting = ivSetting;
    this.lavShootWarn = lavShootWarn;
    this.layoutAdParent = layoutAdParent;
    this.mask = mask;
    this.rvSceneList = rvSceneList;
    this.statusBar = statusBar;
    this.surface = surface;
    this.surfaceRoot = surfaceRoot;
    this.tvBullet = tvBullet;
    this.tvGuide = tvGuide;
    this.tvReload = tvReload;
    this.tvReloadDone = tvReloadDone;
    this.vvScene = vvScene;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller adds getRoot() to the screen
   * itself.
   */
  @NonNull
  public static ActivityRussianRouletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRussianRouletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent only provides layout parameters here. If
    // attachToParent is true, addView is called on parent, which must therefore be non-null.
    View root = inflater.inflate(R.layout.activity_russian_roulette, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Newly inflated views take the same lookup path as a view passed straight to bind.
    return bind(root);
  }

  @NonNull
  public static ActivityRussianRouletteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return so the code after the
    // block can report id. The order of the lookups decides which missing view is named when
    // several are absent.
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout bgRoot = (ConstraintLayout) rootView;

      id = R.id.fl_spine;
      FrameLayout flSpine = ViewBindings.findChildViewById(rootView, id);
      if (flSpine == null) {
        break missingId;
      }

      id = R.id.group_reload;
      Group groupReload = ViewBindings.findChildViewById(rootView, id);
      if (groupReload == null) {
        break missingId;
      }

      id = R.id.group_reload_done;
      Group groupReloadDone = ViewBindings.findChildViewById(rootView, id);
      if (groupReloadDone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bullet;
      ImageView ivBullet = ViewBindings.findChildViewById(rootView, id);
      if (ivBullet == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_immersive;
      ImageView ivImmersive = ViewBindings.findChildViewById(rootView, id);
      if (ivImmersive == null) {
        break missingId;
      }

      id = R.id.iv_mask_bottom;
      ImageView ivMaskBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivMaskBottom == null) {
        break missingId;
      }

      id = R.id.iv_mask_top;
      ImageView ivMaskTop = ViewBindings.findChildViewById(rootView, id);
      if (ivMaskTop == null) {
        break missingId;
      }

      id = R.id.iv_scene_menu;
      ImageView ivSceneMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneMenu == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.lav_shoot_warn;
      LottieAnimationView lavShootWarn = ViewBindings.findChildViewById(rootView, id);
      if (lavShootWarn == null) {
        break missingId;
      }

      id = R.id.layout_ad_parent;
      View layoutAdParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdParent == null) {
        break missingId;
      }
      // The nested bind repeats this pattern for the banner's own children and throws its own
      // exception if one of them is missing.
      LayoutBannerAdBinding binding_layoutAdParent = LayoutBannerAdBinding.bind(layoutAdParent);

      // Looked up as a plain View, so any view type with this id satisfies the check.
      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.rv_scene_list;
      RecyclerView rvSceneList = ViewBindings.findChildViewById(rootView, id);
      if (rvSceneList == null) {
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

      id = R.id.tv_bullet;
      TextView tvBullet = ViewBindings.findChildViewById(rootView, id);
      if (tvBullet == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.tv_reload_done;
      TextView tvReloadDone = ViewBindings.findChildViewById(rootView, id);
      if (tvReloadDone == null) {
        break missingId;
      }

      id = R.id.vv_scene;
      VideoView vvScene = ViewBindings.findChildViewById(rootView, id);
      if (vvScene == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root is cast again here, yielding the
      // same object already held in bgRoot.
      return new ActivityRussianRouletteBinding((ConstraintLayout) rootView, bgRoot, flSpine,
          groupReload, groupReloadDone, ivBack, ivBullet, ivHelp, ivImmersive, ivMaskBottom,
          ivMaskTop, ivSceneMenu, ivSetting, lavShootWarn, binding_layoutAdParent, mask,
          rvSceneList, statusBar, surface, surfaceRoot, tvBullet, tvGuide, tvReload, tvReloadDone,
          vvScene);
    }
    // id still holds the failed lookup. For example, a layout without iv_help passes the fl_spine
    // through iv_bullet checks and then breaks out, so the message names iv_help's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
