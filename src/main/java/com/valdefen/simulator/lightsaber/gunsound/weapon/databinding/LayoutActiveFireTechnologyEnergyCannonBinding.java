/*
 * Binds the layout_active_fire_technology_energy_cannon layout, a ConstraintLayout root with one
 * required ImageView. The inflate overloads build the tree and defer to bind, which finds the
 * image under the root and returns a holder, or throws NullPointerException naming the absent ID.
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

public final class LayoutActiveFireTechnologyEnergyCannonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnergyCannon;

  private LayoutActiveFireTechnologyEnergyCannonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEnergyCannon) {
    this.rootView = rootView;
    this.ivEnergyCannon = ivEnergyCannon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActiveFireTechnologyEnergyCannonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActiveFireTechnologyEnergyCannonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than the parent;
    // the addView below attaches it when requested.
    View root = inflater.inflate(R.layout.layout_active_fire_technology_energy_cannon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActiveFireTechnologyEnergyCannonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_energy_cannon;
      ImageView ivEnergyCannon = rootView.findViewById(id);
      if (ivEnergyCannon == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException here
      // even after the image was found.
      return new LayoutActiveFireTechnologyEnergyCannonBinding((ConstraintLayout) rootView,
          ivEnergyCannon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
