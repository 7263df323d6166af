/*
 * Holds typed references to the item_rv_gun_lightsaber_display layout: its root ConstraintLayout,
 * the group_lock Group and the iv_gun ImageView. Each inflate path ends in bind, which must find
 * both children before the private constructor runs, and otherwise throws with the missing view's
 * resource name.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

public final class ItemRvGunLightsaberDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupLock;

  @NonNull
  public final ImageView ivGun;

  private ItemRvGunLightsaberDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupLock, @NonNull ImageView ivGun) {
    this.rootView = rootView;
    this.groupLock = groupLock;
    this.ivGun = ivGun;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvGunLightsaberDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvGunLightsaberDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so parent may be null only when it is
    // false.
    View root = inflater.inflate(R.layout.item_rv_gun_lightsaber_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvGunLightsaberDisplayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // group_lock is resolved first, then iv_gun, and the first null breaks out with id naming it.
    missingId: {
      id = R.id.group_lock;
      Group groupLock = ViewBindings.findChildViewById(rootView, id);
      if (groupLock == null) {
        break missingId;
      }

      id = R.id.iv_gun;
      ImageView ivGun = ViewBindings.findChildViewById(rootView, id);
      if (ivGun == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ItemRvGunLightsaberDisplayBinding((ConstraintLayout) rootView, groupLock, ivGun);
    }
    // id keeps the failed lookup's value, e.g. iv_gun when the Group was found but the image was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
