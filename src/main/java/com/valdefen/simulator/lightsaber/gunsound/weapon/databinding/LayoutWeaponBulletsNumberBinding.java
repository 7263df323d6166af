/*
 * Holds references to the ten views of the layout_weapon_bullets_number layout. inflate attaches
 * the layout to the caller's parent and binds against that parent. bind resolves each id in a
 * fixed order before calling the private constructor. All fields are final and non-null once an
 * instance exists. A missing id stops binding with a NullPointerException that names the first id
 * not found.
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
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view.PowerView;

/**
 * Has no setters or mutable state, so a binding stays valid only as long as the views it refers to
 * remain attached where bind found them.
 */
public final class LayoutWeaponBulletsNumberBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBulletsNumber;

  @NonNull
  public final ImageView ivBulletsOther;

  /**
   * KnobProgressBar and PowerView are project view classes; the lookups in bind cast to them, so
   * the layout must declare these exact types for these ids.
   */
  @NonNull
  public final KnobProgressBar kpbBulletsNumber;

  @NonNull
  public final PowerView powerView;

  @NonNull
  public final TextView tvBulletsNumberAll;

  @NonNull
  public final TextView tvBulletsNumberAllOther;

  @NonNull
  public final TextView tvBulletsNumberInCartridgeClip;

  @NonNull
  public final TextView tvBulletsNumberInCartridgeClipOther;

  @NonNull
  public final TextView tvSeparatorBulletsNumber;

  @NonNull
  public final TextView tvSeparatorBulletsNumberOther;

  /**
   * Private, and called only from bind once every lookup has succeeded, which is why each
   * parameter can be treated as non-null.
   */
  private LayoutWeaponBulletsNumberBinding(@NonNull View rootView,
      @NonNull ImageView ivBulletsNumber, @NonNull ImageView ivBulletsOther,
      @NonNull KnobProgressBar kpbBulletsNumber, @NonNull PowerView powerView,
      @NonNull TextView tvBulletsNumberAll, @NonNull TextView tvBulletsNumberAllOther,
      @NonNull TextView tvBulletsNumberInCartridgeClip,
      @NonNull TextView tvBulletsNumberInCartridgeClipOther,
      @NonNull TextView tvSeparatorBulletsNumber,
      @NonNull TextView tvSeparatorBulletsNumberOther) {
    this.rootView = rootView;
    this.ivBulletsNumber = ivBulletsNumber;
    this.ivBulletsOther = ivBulletsOther;
    this.kpbBulletsNumber = kpbBulletsNumber;
    this.powerView = powerView;
    this.tvBulletsNumberAll = tvBulletsNumberAll;
    this.tvBulletsNumberAllOther = tvBulletsNumberAllOther;
    this.tvBulletsNumberInCartridgeClip = tvBulletsNumberInCartridgeClip;
    this.tvBulletsNumberInCartridgeClipOther = tvBulletsNumberInCartridgeClipOther;
    this.tvSeparatorBulletsNumber = tvSeparatorBulletsNumber;
    this.tvSeparatorBulletsNumberOther = tvSeparatorBulletsNumberOther;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind searched; when the binding comes from inflate this is the caller's
    // parent rather than a view owned by this binding.
    return rootView;
  }

  /**
   * The layout's views go straight into parent, and parent becomes the root passed to bind.
   */
  @NonNull
  public static LayoutWeaponBulletsNumberBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Needed because @NonNull is only an annotation, so a null parent would otherwise get past the
    // signature; this makes it fail at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root attaches the inflated views to it, so the discarded return value is
    // not needed to find them.
    inflater.inflate(R.layout.layout_weapon_bullets_number, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWeaponBulletsNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this labeled block to the throw below; the return inside is
    // reached only when no lookup failed.
    missingId: {
      id = R.id.iv_bullets_number;
      ImageView ivBulletsNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivBulletsNumber == null) {
        break missingId;
      }

      id = R.id.iv_bullets_other;
      ImageView ivBulletsOther = ViewBindings.findChildViewById(rootView, id);
      if (ivBulletsOther == null) {
        break missingId;
      }

      id = R.id.kpb_bullets_number;
      // A view with this id but of another class fails with ClassCastException at this assignment
      // rather than with the missing-view message.
      KnobProgressBar kpbBulletsNumber = ViewBindings.findChildViewById(rootView, id);
      if (kpbBulletsNumber == null) {
        break missingId;
      }

      id = R.id.power_view;
      PowerView powerView = ViewBindings.findChildViewById(rootView, id);
      if (powerView == null) {
        break missingId;
      }

      id = R.id.tv_bullets_number_all;
      TextView tvBulletsNumberAll = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletsNumberAll == null) {
        break missingId;
      }

      id = R.id.tv_bullets_number_all_other;
      TextView tvBulletsNumberAllOther = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletsNumberAllOther == null) {
        break missingId;
      }

      id = R.id.tv_bullets_number_in_cartridge_clip;
      TextView tvBulletsNumberInCartridgeClip = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletsNumberInCartridgeClip == null) {
        break missingId;
      }

      id = R.id.tv_bullets_number_in_cartridge_clip_other;
      TextView tvBulletsNumberInCartridgeClipOther = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletsNumberInCartridgeClipOther == null) {
        break missingId;
      }

      id = R.id.tv_separator_bullets_number;
      TextView tvSeparatorBulletsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparatorBulletsNumber == null) {
        break missingId;
      }

      id = R.id.tv_separator_bullets_number_other;
      TextView tvSeparatorBulletsNumberOther = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparatorBulletsNumberOther == null) {
        break missingId;
      }

      // Runs only after all ten views were found; arguments are positional, so a reordering here
      // would silently store views in the wrong fields.
      return new LayoutWeaponBulletsNumberBinding(rootView, ivBulletsNumber, ivBulletsOther,
          kpbBulletsNumber, powerView, tvBulletsNumberAll, tvBulletsNumberAllOther,
          tvBulletsNumberInCartridgeClip, tvBulletsNumberInCartridgeClipOther,
          tvSeparatorBulletsNumber, tvSeparatorBulletsNumberOther);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into a readable
    // "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
