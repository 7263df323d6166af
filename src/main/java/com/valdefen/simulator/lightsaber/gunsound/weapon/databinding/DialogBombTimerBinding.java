/*
 * Wraps the views of R.layout.dialog_bomb_timer in typed final fields, so callers reach each view
 * without repeated lookups. Both inflate overloads load that layout detached and pass its root to
 * bind. bind finds every required child by ID, then either builds an instance holding them all or
 * throws an exception naming the first ID it could not find. The fields never change afterwards,
 * so each instance stays tied to one inflated view tree, which getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

public final class DialogBombTimerBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout; bind casts the root it is given to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTimerDecrement1;

  @NonNull
  public final ImageView ivTimerDecrement5;

  @NonNull
  public final ImageView ivTimerIncremental1;

  @NonNull
  public final ImageView ivTimerIncremental5;

  @NonNull
  public final ImageView ivTimerReset;

  @NonNull
  public final ImageView ivTimerStart;

  @NonNull
  public final ImageView ivTimerStop;

  /**
   * The Space fields hold no content, but bind still requires each of their IDs, so removing any
   * of them from the layout makes binding throw.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final Space space5;

  @NonNull
  public final Space spaceB;

  @NonNull
  public final Space spaceT;

  @NonNull
  public final TextView tvTimer;

  private DialogBombTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTimerDecrement1, @NonNull ImageView ivTimerDecrement5,
      @NonNull ImageView ivTimerIncremental1, @NonNull ImageView ivTimerIncremental5,
      @NonNull ImageView ivTimerReset, @NonNull ImageView ivTimerStart,
      @NonNull ImageView ivTimerStop, @NonNull Space space1, @NonNull Space space2,
      @NonNull Space space3, @NonNull Space space4, @NonNull Space space5, @NonNull Space spaceB,
      @NonNull Space spaceT, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.ivTimerDecrement1 = ivTimerDecrement1;
    this.ivTimerDecrement5 = ivTimerDecrement5;
    this.ivTimerIncremental1 = ivTimerIncremental1;
    this.ivTimerIncremental5 = ivTimerIncremental5;
    this.ivTimerReset = ivTimerReset;
    this.ivTimerStart = ivTimerStart;
    this.ivTimerStop = ivTimerStop;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.space5 = space5;
    this.spaceB = spaceB;
    this.spaceT = spaceT;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout params from the XML are not applied and nothing is
   * attached; the caller must place getRoot() into a window or hierarchy itself.
   */
  @NonNull
  public static DialogBombTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBombTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root instead of parent, and
    // bind needs that root; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_bomb_timer, parent, false);
    // Attaching is done by hand after inflation, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if all fifteen children are found; rootView must be a ConstraintLayout, or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static DialogBombTimerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its ID into id before the lookup, so when a null result breaks out of this
    // labelled block, id names the missing view. If several views are absent, only the first in
    // this order is reported.
    missingId: {
      id = R.id.iv_timer_decrement_1;
      ImageView ivTimerDecrement1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerDecrement1 == null) {
        break missingId;
      }

      id = R.id.iv_timer_decrement_5;
      ImageView ivTimerDecrement5 = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerDecrement5 == null) {
        break missingId;
      }

      id = R.id.iv_timer_incremental_1;
      ImageView ivTimerIncremental1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerIncremental1 == null) {
        break missingId;
      }

      id = R.id.iv_timer_incremental_5;
      ImageView ivTimerIncremental5 = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerIncremental5 == null) {
        break missingId;
      }

      id = R.id.iv_timer_reset;
      ImageView ivTimerReset = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerReset == null) {
        break missingId;
      }

      id = R.id.iv_timer_start;
      ImageView ivTimerStart = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerStart == null) {
        break missingId;
      }

      id = R.id.iv_timer_stop;
      ImageView ivTimerStop = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerStop == null) {
        break missingId;
      }

      id = R.id.space_1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space_3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space_4;
      Space space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.space_5;
      Space space5 = ViewBindings.findChildViewById(rootView, id);
      if (space5 == null) {
        break missingId;
      }

      id = R.id.space_b;
      Space spaceB = ViewBindings.findChildViewById(rootView, id);
      if (spaceB == null) {
        break missingId;
      }

      id = R.id.space_t;
      Space spaceT = ViewBindings.findChildViewById(rootView, id);
      if (spaceT == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      return new DialogBombTimerBinding((ConstraintLayout) rootView, ivTimerDecrement1,
          ivTimerDecrement5, ivTimerIncremental1, ivTimerIncremental5, ivTimerReset, ivTimerStart,
          ivTimerStop, space1, space2, space3, space4, space5, spaceB, spaceT, tvTimer);
    }
    // Turns the numeric ID into its resource name, such as package:id/tv_timer, so the message
    // names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
