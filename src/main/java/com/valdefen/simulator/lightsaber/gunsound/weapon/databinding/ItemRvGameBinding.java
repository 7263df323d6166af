/*
 * Holds typed references to the item_rv_game layout: its root ConstraintLayout, the ImageViews
 * iv_game_thumb and iv_game_tp_bubble, and the TextView tv_game_title. Each inflate overload ends
 * in bind, which finds the three children in order and passes them to the private constructor. A
 * missing child stops the lookup and throws instead of building a binding.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

public final class ItemRvGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGameThumb;

  @NonNull
  public final ImageView ivGameTpBubble;

  @NonNull
  public final TextView tvGameTitle;

  private ItemRvGameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGameThumb,
      @NonNull ImageView ivGameTpBubble, @NonNull TextView tvGameTitle) {
    this.rootView = rootView;
    this.ivGameThumb = ivGameThumb;
    this.ivGameTpBubble = ivGameTpBubble;
    this.tvGameTitle = tvGameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is built detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true the root is added
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_rv_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run thumb, bubble, title, and the first null leaves this block with id still set to
    // that view's id.
    missingId: {
      id = R.id.iv_game_thumb;
      ImageView ivGameThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivGameThumb == null) {
        break missingId;
      }

      id = R.id.iv_game_tp_bubble;
      ImageView ivGameTpBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivGameTpBubble == null) {
        break missingId;
      }

      id = R.id.tv_game_title;
      TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemRvGameBinding((ConstraintLayout) rootView, ivGameThumb, ivGameTpBubble,
          tvGameTitle);
    }
    // Example: if only tv_game_title is absent, the first two lookups succeed and the exception
    // names the title view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
