/*
 * Holds references to the five views of the layout_weapon_reloading_group layout. inflate attaches
 * that layout to a caller's parent and binds against the parent. bind checks the five ids in
 * order, so a missing view is reported by its resource name.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

public final class LayoutWeaponReloadingGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group, whose visibility is applied to the views it references, so it can
   * show or hide several reload views together.
   */
  @NonNull
  public final Group groupReload;

  @NonNull
  public final ImageView ivReloadingType;

  @NonNull
  public final LottieAnimationView lvReloadOperatingInstructions;

  @NonNull
  public final LottieAnimationView lvReloadingTip;

  @NonNull
  public final TextView tvReloadOperatingInstructions;

  /**
   * Private; only bind calls it, and only after all five lookups returned views.
   */
  private LayoutWeaponReloadingGroupBinding(@NonNull View rootView, @NonNull Group groupReload,
      @NonNull ImageView ivReloadingType,
      @NonNull LottieAnimationView lvReloadOperatingInstructions,
      @NonNull LottieAnimationView lvReloadingTip,
      @NonNull TextView tvReloadOperatingInstructions) {
    this.rootView = rootView;
    this.groupReload = groupReload;
    this.ivReloadingType = ivReloadingType;
    this.lvReloadOperatingInstructions = lvReloadOperatingInstructions;
    this.lvReloadingTip = lvReloadingTip;
    this.tvReloadOperatingInstructions = tvReloadOperatingInstructions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeaponReloadingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this gives an immediate error named
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_weapon_reloading_group, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWeaponReloadingGroupBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and goes to the throw, with id left on
    // the view that failed.
    missingId: {
      id = R.id.group_reload;
      Group groupReload = ViewBindings.findChildViewById(rootView, id);
      if (groupReload == null) {
        break missingId;
      }

      id = R.id.iv_reloading_type;
      ImageView ivReloadingType = ViewBindings.findChildViewById(rootView, id);
      if (ivReloadingType == null) {
        break missingId;
      }

      id = R.id.lv_reload_operating_instructions;
      LottieAnimationView lvReloadOperatingInstructions = ViewBindings.findChildViewById(rootView, id);
      if (lvReloadOperatingInstructions == null) {
        break missingId;
      }

      id = R.id.lv_reloading_tip;
      LottieAnimationView lvReloadingTip = ViewBindings.findChildViewById(rootView, id);
      if (lvReloadingTip == null) {
        break missingId;
      }

      id = R.id.tv_reload_operating_instructions;
      TextView tvReloadOperatingInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvReloadOperatingInstructions == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded.
      return new LayoutWeaponReloadingGroupBinding(rootView, groupReload, ivReloadingType,
          lvReloadOperatingInstructions, lvReloadingTip, tvReloadOperatingInstructions);
    }
    // Converts the failed id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
