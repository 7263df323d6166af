/*
 * Holds the item_weapon_active_screen layout, whose whole tree is a single ImageView, so bind
 * makes no child lookups and only checks and casts the root.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

import java.util.Objects;

public final class ItemWeaponActiveScreenBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemWeaponActiveScreenBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeaponActiveScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeaponActiveScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_weapon_active_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeaponActiveScreenBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView; a root that is not an
    // ImageView fails the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    return new ItemWeaponActiveScreenBinding((ImageView) rootView);
  }
}
