/*
 * Binds the dialog_unlock layout: the inflate overloads build its view tree, and bind looks up the
 * inner layout, five images and two texts by id, then wraps them with the root in one object whose
 * fields never change. Binding either returns a fully filled instance or throws, naming the first
 * child id it could not find.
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

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

public final class DialogUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUnlock;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBtnBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGun;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvTip;

  /**
   * Private so that instances only come from bind, where each argument has already been checked as
   * non-null.
   */
  private DialogUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUnlock, @NonNull ImageView ivBg, @NonNull ImageView ivBtnBg,
      @NonNull ImageView ivClose, @NonNull ImageView ivGun, @NonNull ImageView ivLoad,
      @NonNull TextView tvBtn, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clUnlock = clUnlock;
    this.ivBg = ivBg;
    this.ivBtnBg = ivBtnBg;
    this.ivClose = ivClose;
    this.ivGun = ivGun;
    this.ivLoad = ivLoad;
    this.tvBtn = tvBtn;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; the parent, when given, only supplies layout params.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups go in a fixed order ending with tv_tip. id is updated before each one, so a break
      // leaves it naming the missing view, e.g. iv_gun when the four views before it were found.
      id = R.id.cl_unlock;
      ConstraintLayout clUnlock = rootView.findViewById(id);
      if (clUnlock == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_btn_bg;
      ImageView ivBtnBg = rootView.findViewById(id);
      if (ivBtnBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gun;
      ImageView ivGun = rootView.findViewById(id);
      if (ivGun == null) {
        break missingId;
      }

      id = R.id.iv_load;
      ImageView ivLoad = rootView.findViewById(id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws a ClassCastException if the inflated root is not a ConstraintLayout.
      return new DialogUnlockBinding((ConstraintLayout) rootView, clUnlock, ivBg, ivBtnBg, ivClose,
          ivGun, ivLoad, tvBtn, tvTip);
    }
    // Reached only by a break; the message carries the resource name of id, not its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
