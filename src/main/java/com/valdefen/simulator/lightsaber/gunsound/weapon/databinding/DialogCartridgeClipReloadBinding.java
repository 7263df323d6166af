/*
 * Holds typed references to the views of R.layout.dialog_cartridge_clip_reload. The inflate
 * overloads load that layout detached and hand its root to bind, which resolves each child by ID
 * in turn. One child, space_ad, is passed to LayoutRectangleBannerAdBinding.bind, so its views are
 * reached through the nested spaceAd binding rather than directly. Any ID that is absent ends
 * binding with an exception naming it.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.StatusBarFitView;

public final class DialogCartridgeClipReloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgReloadCartridgeClip;

  @NonNull
  public final ImageView ivAdMask;

  @NonNull
  public final ImageView ivWeaponBullet;

  /**
   * Unlike the other fields, this holds a binding object rather than a View; it is created in bind
   * from the view whose ID is space_ad.
   */
  @NonNull
  public final LayoutRectangleBannerAdBinding spaceAd;

  @NonNull
  public final Space spaceB;

  @NonNull
  public final Space spaceC;

  @NonNull
  public final Space spaceT;

  @NonNull
  public final StatusBarFitView statusBar;

  @NonNull
  public final TextView tvActionReload;

  @NonNull
  public final TextView tvReloadContent;

  @NonNull
  public final TextView tvReloadTitle;

  private DialogCartridgeClipReloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgReloadCartridgeClip, @NonNull ImageView ivAdMask,
      @NonNull ImageView ivWeaponBullet, @NonNull LayoutRectangleBannerAdBinding spaceAd,
      @NonNull Space spaceB, @NonNull Space spaceC, @NonNull Space spaceT,
      @NonNull StatusBarFitView statusBar, @NonNull TextView tvActionReload,
      @NonNull TextView tvReloadContent, @NonNull TextView tvReloadTitle) {
    this.rootView = rootView;
    this.bgReloadCartridgeClip = bgReloadCartridgeClip;
    this.ivAdMask = ivAdMask;
    this.ivWeaponBullet = ivWeaponBullet;
    this.spaceAd = spaceAd;
    this.spaceB = spaceB;
    this.spaceC = spaceC;
    this.spaceT = spaceT;
    this.statusBar = statusBar;
    this.tvActionReload = tvActionReload;
    this.tvReloadContent = tvReloadContent;
    this.tvReloadTitle = tvReloadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root is not attached and gets no layout params
   * from a container.
   */
  @NonNull
  public static DialogCartridgeClipReloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCartridgeClipReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the layout's own root view, which is the object bind must
    // receive.
    View root = inflater.inflate(R.layout.dialog_cartridge_clip_reload, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCartridgeClipReloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out of this block and skips the constructor, leaving in id the last ID
    // tried, which is the missing one.
    missingId: {
      id = R.id.bg_reload_cartridge_clip;
      ImageView bgReloadCartridgeClip = ViewBindings.findChildViewById(rootView, id);
      if (bgReloadCartridgeClip == null) {
        break missingId;
      }

      id = R.id.iv_ad_mask;
      ImageView ivAdMask = ViewBindings.findChildViewById(rootView, id);
      if (ivAdMask == null) {
        break missingId;
      }

      id = R.id.iv_weapon_bullet;
      ImageView ivWeaponBullet = ViewBindings.findChildViewById(rootView, id);
      if (ivWeaponBullet == null) {
        break missingId;
      }

      // Found only as a plain View, because only its presence is checked here; its own children
      // are resolved by the nested bind call that follows.
      id = R.id.space_ad;
      View spaceAd = ViewBindings.findChildViewById(rootView, id);
      if (spaceAd == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception it throws propagates first. If a later
      // ID is missing, this nested binding is discarded.
      LayoutRectangleBannerAdBinding binding_spaceAd = LayoutRectangleBannerAdBinding.bind(spaceAd);

      id = R.id.space_b;
      Space spaceB = ViewBindings.findChildViewById(rootView, id);
      if (spaceB == null) {
        break missingId;
      }

      id = R.id.space_c;
      Space spaceC = ViewBindings.findChildViewById(rootView, id);
      if (spaceC == null) {
        break missingId;
      }

      id = R.id.space_t;
      Space spaceT = ViewBindings.findChildViewById(rootView, id);
      if (spaceT == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarFitView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_action_reload;
      TextView tvActionReload = ViewBindings.findChildViewById(rootView, id);
      if (tvActionReload == null) {
        break missingId;
      }

      id = R.id.tv_reload_content;
      TextView tvReloadContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReloadContent == null) {
        break missingId;
      }

      id = R.id.tv_reload_title;
      TextView tvReloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReloadTitle == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded, so a root of another type throws
      // ClassCastException at this point.
      return new DialogCartridgeClipReloadBinding((ConstraintLayout) rootView,
          bgReloadCartridgeClip, ivAdMask, ivWeaponBullet, binding_spaceAd, spaceB, spaceC, spaceT,
          statusBar, tvActionReload, tvReloadContent, tvReloadTitle);
    }
    // Reports the missing view by its resource name rather than by a raw integer, for example the
    // name for tv_reload_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
