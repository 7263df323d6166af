/*
 * Binds the five views of layout_spine_weapon_reloading once they are inflated straight into a
 * required parent, and uses that parent as the root. inflate attaches the layout's views to the
 * parent, then calls bind on the parent. bind resolves the group, image, two Lottie animation
 * views and the text view in a fixed order. It throws, naming the first id it cannot find, and
 * otherwise returns a fully populated instance.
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

public final class LayoutSpineWeaponReloadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call can show or hide several reload views.
   */
  @NonNull
  public final Group groupReload;

  @NonNull
  public final ImageView ivReloadingType;

  /**
   * The two LottieAnimationView fields play animations; which animation each plays is not set
   * here.
   */
  @NonNull
  public final LottieAnimationView lvReloadOperatingInstructions;

  @NonNull
  public final LottieAnimationView lvReloadingTip;

  @NonNull
  public final TextView tvReloadOperatingInstructions;

  private LayoutSpineWeaponReloadingBinding(@NonNull View rootView, @NonNull Group groupReload,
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
  public static LayoutSpineWeaponReloadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop null at run time, so this check throws with "parent"
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root without an attach flag makes inflate add the layout's views into
    // parent.
    inflater.inflate(R.layout.layout_spine_weapon_reloading, parent);
    // Binding on parent means lookups search all of the parent's children. If the layout was
    // inflated into it twice, the first matching child in child order wins.
    return bind(parent);
  }

  @NonNull
  public static LayoutSpineWeaponReloadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id holds the id being checked before each lookup, so a break leaves the missing one in it.
      // Only the first miss is reported, in this order.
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

      // All five views were found. The root is stored without a cast because it is the caller's
      // parent.
      return new LayoutSpineWeaponReloadingBinding(rootView, groupReload, ivReloadingType,
          lvReloadOperatingInstructions, lvReloadingTip, tvReloadOperatingInstructions);
    }
    // The failing int id becomes its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
