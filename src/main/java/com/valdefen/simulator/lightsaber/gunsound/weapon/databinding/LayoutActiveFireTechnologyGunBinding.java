/*
 * Binds the layout_active_fire_technology_gun layout, a FrameLayout root holding four Lottie
 * animation views named laser, light, particle and smoke. bind must find all four before it builds
 * the holder. The inflate overloads only build the tree and delegate to bind, attaching the tree
 * to the parent when asked.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

public final class LayoutActiveFireTechnologyGunBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each of the four animation fields is non-null once construction succeeds, because bind returns
   * only after every lookup found a view.
   */
  @NonNull
  public final LottieAnimationView lavLaser;

  @NonNull
  public final LottieAnimationView lavLight;

  @NonNull
  public final LottieAnimationView lavParticle;

  @NonNull
  public final LottieAnimationView lavSmoke;

  private LayoutActiveFireTechnologyGunBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lavLaser, @NonNull LottieAnimationView lavLight,
      @NonNull LottieAnimationView lavParticle, @NonNull LottieAnimationView lavSmoke) {
    this.rootView = rootView;
    this.lavLaser = lavLaser;
    this.lavLight = lavLight;
    this.lavParticle = lavParticle;
    this.lavSmoke = lavSmoke;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActiveFireTechnologyGunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActiveFireTechnologyGunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_active_fire_technology_gun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActiveFireTechnologyGunBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order laser, light, particle, smoke and stop at the first miss. For
      // example, if lav_light is absent, id is left at R.id.lav_light, lav_particle and lav_smoke
      // are never searched, and the message names lav_light.
      id = R.id.lav_laser;
      LottieAnimationView lavLaser = rootView.findViewById(id);
      if (lavLaser == null) {
        break missingId;
      }

      id = R.id.lav_light;
      LottieAnimationView lavLight = rootView.findViewById(id);
      if (lavLight == null) {
        break missingId;
      }

      id = R.id.lav_particle;
      LottieAnimationView lavParticle = rootView.findViewById(id);
      if (lavParticle == null) {
        break missingId;
      }

      id = R.id.lav_smoke;
      LottieAnimationView lavSmoke = rootView.findViewById(id);
      if (lavSmoke == null) {
        break missingId;
      }

      return new LayoutActiveFireTechnologyGunBinding((FrameLayout) rootView, lavLaser, lavLight,
          lavParticle, lavSmoke);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; it throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
