/*
 * Wraps the root of layout_tab_home and holds no child references. inflate builds the root and
 * optionally attaches it, and bind only checks the root for null and casts it to ConstraintLayout.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

public final class LayoutTabHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutTabHomeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_tab_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabHomeBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check bind would return a binding whose root
    // is null. Here it fails at once with "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ConstraintLayout. No child lookup
    // happens.
    return new LayoutTabHomeBinding((ConstraintLayout) rootView);
  }
}
