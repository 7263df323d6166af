/*
 * Binds R.layout.item_rv_gun_display, a row layout whose name points to RecyclerView use, and
 * exposes twelve of its views as final fields. The inflate overloads inflate the layout,
 * optionally attach it, then call bind; bind looks the twelve ids up in order and either
 * constructs the binding or throws with the name of the first id missing. Fields are set once, so
 * a holder keeping this object can reuse the same references each time a row is rebound.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

public final class ItemRvGunDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * groupLock and groupUnlock are ConstraintLayout Groups; changing either one's visibility
   * changes all the views it references together.
   */
  @NonNull
  public final Group groupLock;

  @NonNull
  public final Group groupUnlock;

  @NonNull
  public final ImageView ivGun;

  @NonNull
  public final ImageView ivGunDisplayBg;

  @NonNull
  public final ImageView ivGunDisplayNameBg;

  @NonNull
  public final ImageView ivLockTip;

  @NonNull
  public final ImageView ivLockTipBg;

  /**
   * The three Space fields draw nothing and only take up room in the layout.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceLockTipTop;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvGunDisplayName;

  @NonNull
  public final TextView tvLockTip;

  /**
   * Reachable only from bind, which guarantees every argument is non-null.
   */
  private ItemRvGunDisplayBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupLock,
      @NonNull Group groupUnlock, @NonNull ImageView ivGun, @NonNull ImageView ivGunDisplayBg,
      @NonNull ImageView ivGunDisplayNameBg, @NonNull ImageView ivLockTip,
      @NonNull ImageView ivLockTipBg, @NonNull Space spaceBottom, @NonNull Space spaceLockTipTop,
      @NonNull Space spaceTop, @NonNull TextView tvGunDisplayName, @NonNull TextView tvLockTip) {
    this.rootView = rootView;
    this.groupLock = groupLock;
    this.groupUnlock = groupUnlock;
    this.ivGun = ivGun;
    this.ivGunDisplayBg = ivGunDisplayBg;
    this.ivGunDisplayNameBg = ivGunDisplayNameBg;
    this.ivLockTip = ivLockTip;
    this.ivLockTipBg = ivLockTipBg;
    this.spaceBottom = spaceBottom;
    this.spaceLockTipTop = spaceLockTipTop;
    this.spaceTop = spaceTop;
    this.tvGunDisplayName = tvGunDisplayName;
    this.tvLockTip = tvLockTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvGunDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvGunDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root LayoutParams sized for it, which for a row means the
    // list's params; attaching stays false here.
    View root = inflater.inflate(R.layout.item_rv_gun_display, parent, false);
    // When called from a RecyclerView adapter, attachToParent would be false, because the
    // RecyclerView adds row views itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvGunDisplayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent only the earliest one in this
      // sequence is reported.
      id = R.id.group_lock;
      Group groupLock = rootView.findViewById(id);
      if (groupLock == null) {
        break missingId;
      }

      id = R.id.group_unlock;
      Group groupUnlock = rootView.findViewById(id);
      if (groupUnlock == null) {
        break missingId;
      }

      id = R.id.iv_gun;
      ImageView ivGun = rootView.findViewById(id);
      if (ivGun == null) {
        break missingId;
      }

      id = R.id.iv_gun_display_bg;
      ImageView ivGunDisplayBg = rootView.findViewById(id);
      if (ivGunDisplayBg == null) {
        break missingId;
      }

      id = R.id.iv_gun_display_name_bg;
      ImageView ivGunDisplayNameBg = rootView.findViewById(id);
      if (ivGunDisplayNameBg == null) {
        break missingId;
      }

      id = R.id.iv_lock_tip;
      ImageView ivLockTip = rootView.findViewById(id);
      if (ivLockTip == null) {
        break missingId;
      }

      id = R.id.iv_lock_tip_bg;
      ImageView ivLockTipBg = rootView.findViewById(id);
      if (ivLockTipBg == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = rootView.findViewById(id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_lock_tip_top;
      Space spaceLockTipTop = rootView.findViewById(id);
      if (spaceLockTipTop == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = rootView.findViewById(id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_gun_display_name;
      TextView tvGunDisplayName = rootView.findViewById(id);
      if (tvGunDisplayName == null) {
        break missingId;
      }

      id = R.id.tv_lock_tip;
      TextView tvLockTip = rootView.findViewById(id);
      if (tvLockTip == null) {
        break missingId;
      }

      // Built only once all twelve lookups have succeeded; the cast then requires the root itself
      // to be a ConstraintLayout.
      return new ItemRvGunDisplayBinding((ConstraintLayout) rootView, groupLock, groupUnlock, ivGun,
          ivGunDisplayBg, ivGunDisplayNameBg, ivLockTip, ivLockTipBg, spaceBottom, spaceLockTipTop,
          spaceTop, tvGunDisplayName, tvLockTip);
    }
    // Example: if tv_lock_tip alone is missing, eleven lookups succeed, id is left at
    // R.id.tv_lock_tip, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
