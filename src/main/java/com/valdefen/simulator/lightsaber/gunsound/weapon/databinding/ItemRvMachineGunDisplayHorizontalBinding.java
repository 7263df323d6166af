/*
 * Binds R.layout.item_rv_machine_gun_display_horizontal and exposes its two ImageViews. Inflation
 * goes through bind, which finds iv_gun then iv_gun_display_bg under the root and either returns a
 * new binding or throws naming the missing id.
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

public final class ItemRvMachineGunDisplayHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGun;

  @NonNull
  public final ImageView ivGunDisplayBg;

  private ItemRvMachineGunDisplayHorizontalBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemRvMachineGunDisplayHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvMachineGunDisplayHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutParams come from parent when one is given; attachment is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.item_rv_machine_gun_display_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvMachineGunDisplayHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // These ids also appear in other layouts' bindings, but the search is confined to this
      // rootView, so matching ids in other trees do not interfere.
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

      // Built only after both lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new ItemRvMachineGunDisplayHorizontalBinding((ConstraintLayout) rootView, ivGun,
          ivGunDisplayBg);
    }
    // id still holds whichever of the two ids failed, since the second assignment happens only
    // after the first lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
