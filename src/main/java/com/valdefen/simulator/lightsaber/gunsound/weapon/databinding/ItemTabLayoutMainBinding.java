/*
 * Wraps the view tree of the item_tab_layout_main layout, a ConstraintLayout root holding an
 * ImageView, so callers reach both views through final fields. The inflate overloads build the
 * tree and hand it to bind, which looks the image up once and either returns a filled holder or
 * throws naming the absent ID.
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

public final class ItemTabLayoutMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout itemTabLayoutMain;

  @NonNull
  public final ImageView ivTab;

  private ItemTabLayoutMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemTabLayoutMain, @NonNull ImageView ivTab) {
    this.rootView = rootView;
    this.itemTabLayoutMain = itemTabLayoutMain;
    this.ivTab = ivTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabLayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabLayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false defers attaching
    // to the explicit step that follows.
    View root = inflater.inflate(R.layout.item_tab_layout_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabLayoutMainBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block means a lookup failed; id still holds the ID that was
    // searched for, and the code after the block turns it into the error message.
    missingId: {
      ConstraintLayout itemTabLayoutMain = (ConstraintLayout) rootView;

      id = R.id.ivTab;
      ImageView ivTab = rootView.findViewById(id);
      if (ivTab == null) {
        break missingId;
      }

      return new ItemTabLayoutMainBinding((ConstraintLayout) rootView, itemTabLayoutMain, ivTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
