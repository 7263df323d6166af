/*
 * Binds the five views of layout_spine_weapon_bullets after they have been inflated directly into
 * a required parent, which then acts as the root. inflate adds the layout's views to the parent
 * and passes the parent to bind. bind finds each child by id in a fixed order and returns an
 * instance only when all five are present, throwing otherwise with the first missing id.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view.KnobProgressBar;

public final class LayoutSpineWeaponBulletsBinding implements ViewBinding {
  /**
   * Holds the caller's parent as a plain View, since this layout brings no root of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBulletsNumber;

  @NonNull
  public final KnobProgressBar kpbBulletsNumber;

  @NonNull
  public final TextView tvBulletsNumberAll;

  @NonNull
  public final TextView tvBulletsNumberInCartridgeClip;

  @NonNull
  public final TextView tvSeparatorBulletsNumber;

  private LayoutSpineWeaponBulletsBinding(@NonNull View rootView, @NonNull ImageView ivBulletsNumber,
      @NonNull KnobProgressBar kpbBulletsNumber, @NonNull TextView tvBulletsNumberAll,
      @NonNull TextView tvBulletsNumberInCartridgeClip, @NonNull TextView tvSeparatorBulletsNumber) {
    this.rootView = rootView;
    this.ivBulletsNumber = ivBulletsNumber;
    this.kpbBulletsNumber = kpbBulletsNumber;
    this.tvBulletsNumberAll = tvBulletsNumberAll;
    this.tvBulletsNumberInCartridgeClip = tvBulletsNumberInCartridgeClip;
    this.tvSeparatorBulletsNumber = tvSeparatorBulletsNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpineWeaponBulletsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check throws with "parent" before inflation
    // is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches, so the layout's views become
    // children of parent.
    inflater.inflate(R.layout.layout_spine_weapon_bullets, parent);
    // bind runs on parent. Repeated inflation into the same parent would make lookups return the
    // first matching child in child order, not the newest.
    return bind(parent);
  }

  @NonNull
  public static LayoutSpineWeaponBulletsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves the missing id in it. Checking
      // stops at the first failure: if kpb_bullets_number and tv_bullets_number_all were both
      // absent, only kpb_bullets_number would be reported.
      id = R.id.iv_bullets_number;
      ImageView ivBulletsNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivBulletsNumber == null) {
        break missingId;
      }

      id = R.id.kpb_bullets_number;
      KnobProgressBar kpbBulletsNumber = ViewBindings.findChildViewById(rootView, id);
      if (kpbBulletsNumber == null) {
        break missingId;
      }

      id = R.id.tv_bullets_number_all;
      TextView tvBulletsNumberAll = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletsNumberAll == null) {
        break missingId;
      }

      id = R.id.tv_bullets_number_in_cartridge_clip;
      TextView tvBulletsNumberInCartridgeClip = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletsNumberInCartridgeClip == null) {
        break missingId;
      }

      id = R.id.tv_separator_bullets_number;
      TextView tvSeparatorBulletsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparatorBulletsNumber == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views. The root is stored as-is, with no
      // cast.
      return new LayoutSpineWeaponBulletsBinding(rootView, ivBulletsNumber, kpbBulletsNumber,
          tvBulletsNumberAll, tvBulletsNumberInCartridgeClip, tvSeparatorBulletsNumber);
    }
    // Reports the missing view by its package:id/name resource name instead of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
