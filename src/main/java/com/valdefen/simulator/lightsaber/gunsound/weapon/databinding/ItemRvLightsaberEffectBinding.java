/*
 * Holds typed references to the item_rv_lightsaber_effect layout: its root ConstraintLayout, the
 * group_choose Group and the iv_laser ImageView. Each inflate path ends in bind, which must find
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

public final class ItemRvLightsaberEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupChoose;

  @NonNull
  public final ImageView ivLaser;

  private ItemRvLightsaberEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupChoose, @NonNull ImageView ivLaser) {
    this.rootView = rootView;
    this.groupChoose = groupChoose;
    this.ivLaser = ivLaser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvLightsaberEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvLightsaberEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so parent may be null only when it is
    // false.
    View root = inflater.inflate(R.layout.item_rv_lightsaber_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvLightsaberEffectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // group_choose is resolved first, then iv_laser, and the first null breaks out with id naming
    // it.
    missingId: {
      id = R.id.group_choose;
      Group groupChoose = ViewBindings.findChildViewById(rootView, id);
      if (groupChoose == null) {
        break missingId;
      }

      id = R.id.iv_laser;
      ImageView ivLaser = ViewBindings.findChildViewById(rootView, id);
      if (ivLaser == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ItemRvLightsaberEffectBinding((ConstraintLayout) rootView, groupChoose, ivLaser);
    }
    // id keeps the failed lookup's value, e.g. iv_laser when the Group was found but the image was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
