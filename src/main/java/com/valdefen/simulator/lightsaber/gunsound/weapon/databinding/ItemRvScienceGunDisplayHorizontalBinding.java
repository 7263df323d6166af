/*
 * Binds R.layout.item_rv_science_gun_display_horizontal, exposing the same two ImageViews, iv_gun
 * and iv_gun_display_bg, that the machine gun row exposes. Both inflate overloads reach bind,
 * which requires both ids under the root and returns the binding or throws naming the first
 * missing one.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

public final class ItemRvScienceGunDisplayHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGun;

  @NonNull
  public final ImageView ivGunDisplayBg;

  private ItemRvScienceGunDisplayHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGun, @NonNull ImageView ivGunDisplayBg) {
    this.rootView = rootView;
    this.ivGun = ivGun;
    this.ivGunDisplayBg = ivGunDisplayBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvScienceGunDisplayHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into LayoutParams, and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvScienceGunDisplayHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's LayoutParams, but attaching happens only in the branch below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_science_gun_display_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvScienceGunDisplayHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // iv_gun is checked before iv_gun_display_bg, so when both are absent the message names
      // iv_gun.
      id = R.id.iv_gun;
      ImageView ivGun = rootView.findViewById(id);
      if (ivGun == null) {
        break missingId;
      }

      id = R.id.iv_gun_display_bg;
      ImageView ivGunDisplayBg = rootView.findViewById(id);
      if (ivGunDisplayBg == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after both views are found.
      return new ItemRvScienceGunDisplayHorizontalBinding((ConstraintLayout) rootView, ivGun,
          ivGunDisplayBg);
    }
    // getResourceName turns the numeric id into its full resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
