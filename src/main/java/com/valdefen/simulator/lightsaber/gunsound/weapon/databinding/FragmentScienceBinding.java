/*
 * Binds R.layout.fragment_science, whose only required view is the RecyclerView rv_science. The
 * inflate overloads inflate the layout and pass its root to bind, which checks for that id and
 * either builds the binding or throws naming it.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

public final class FragmentScienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvScience;

  private FragmentScienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvScience) {
    this.rootView = rootView;
    this.rvScience = rvScience;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, while false defers attaching to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_science, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScienceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_science;
      RecyclerView rvScience = rootView.findViewById(id);
      if (rvScience == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed; the lookup alone does not
      // check the root's type.
      return new FragmentScienceBinding((ConstraintLayout) rootView, rvScience);
    }
    // Reached only when rv_science is absent, so id always holds R.id.rv_science here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
