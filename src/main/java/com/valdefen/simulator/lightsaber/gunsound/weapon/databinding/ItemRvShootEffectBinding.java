/*
 * Binds R.layout.item_rv_shoot_effect, exposing a background view and an ImageView. The inflate
 * overloads pass the inflated root to bind, which looks up item_effect_bg and then iv_shoot_effect
 * and either builds the binding or throws naming the first id it could not find.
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

public final class ItemRvShootEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View itemEffectBg;

  @NonNull
  public final ImageView ivShootEffect;

  private ItemRvShootEffectBinding(@NonNull ConstraintLayout rootView, @NonNull View itemEffectBg,
      @NonNull ImageView ivShootEffect) {
    this.rootView = rootView;
    this.itemEffectBg = itemEffectBg;
    this.ivShootEffect = ivShootEffect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvShootEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvShootEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent yields LayoutParams for the root, while attaching is handled explicitly
    // just below.
    View root = inflater.inflate(R.layout.item_rv_shoot_effect, parent, false);
    // attachToParent true with a null parent fails at addView, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvShootEffectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_effect_bg;
      View itemEffectBg = rootView.findViewById(id);
      if (itemEffectBg == null) {
        break missingId;
      }

      id = R.id.iv_shoot_effect;
      ImageView ivShootEffect = rootView.findViewById(id);
      if (ivShootEffect == null) {
        break missingId;
      }

      // Created only when both lookups return views, and the root must be a ConstraintLayout for
      // the cast to succeed.
      return new ItemRvShootEffectBinding((ConstraintLayout) rootView, itemEffectBg,
          ivShootEffect);
    }
    // With item_effect_bg missing, id still holds R.id.item_effect_bg, because the second
    // assignment is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
