/*
 * Holds typed references to the layout_time_bomb_other layout: its root ConstraintLayout, seven
 * ImageViews (iv_add_1_s, iv_add_one_minute, iv_minus_1_s, iv_minus_one_minute, iv_pause_timer,
 * iv_reset_timer, iv_start_timer) and the tv_timer TextView. inflate builds the tree and hands it
 * to bind, which resolves all eight children in a fixed order before calling the private
 * constructor. Any absent id stops binding with an exception naming it, so a constructed instance
 * has every field set.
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

public final class LayoutTimeBombOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are the layout ids in camel case, so ivAdd1S comes from iv_add_1_s and ivMinus1S
   * from iv_minus_1_s.
   */
  @NonNull
  public final ImageView ivAdd1S;

  @NonNull
  public final ImageView ivAddOneMinute;

  @NonNull
  public final ImageView ivMinus1S;

  @NonNull
  public final ImageView ivMinusOneMinute;

  @NonNull
  public final ImageView ivPauseTimer;

  @NonNull
  public final ImageView ivResetTimer;

  @NonNull
  public final ImageView ivStartTimer;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so instances come only from bind, with all eight views already found.
   */
  private LayoutTimeBombOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAdd1S, @NonNull ImageView ivAddOneMinute, @NonNull ImageView ivMinus1S,
      @NonNull ImageView ivMinusOneMinute, @NonNull ImageView ivPauseTimer,
      @NonNull ImageView ivResetTimer, @NonNull ImageView ivStartTimer, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.ivAdd1S = ivAdd1S;
    this.ivAddOneMinute = ivAddOneMinute;
    this.ivMinus1S = ivMinus1S;
    this.ivMinusOneMinute = ivMinusOneMinute;
    this.ivPauseTimer = ivPauseTimer;
    this.ivResetTimer = ivResetTimer;
    this.ivStartTimer = ivStartTimer;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeBombOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeBombOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; adding happens below, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_time_bomb_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeBombOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order add-second, add-minute, minus-second, minus-minute, pause, reset,
    // start, then timer; each sets id before its null test, so id names the first missing view.
    missingId: {
      id = R.id.iv_add_1_s;
      ImageView ivAdd1S = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd1S == null) {
        break missingId;
      }

      id = R.id.iv_add_one_minute;
      ImageView ivAddOneMinute = ViewBindings.findChildViewById(rootView, id);
      if (ivAddOneMinute == null) {
        break missingId;
      }

      id = R.id.iv_minus_1_s;
      ImageView ivMinus1S = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus1S == null) {
        break missingId;
      }

      id = R.id.iv_minus_one_minute;
      ImageView ivMinusOneMinute = ViewBindings.findChildViewById(rootView, id);
      if (ivMinusOneMinute == null) {
        break missingId;
      }

      id = R.id.iv_pause_timer;
      ImageView ivPauseTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivPauseTimer == null) {
        break missingId;
      }

      id = R.id.iv_reset_timer;
      ImageView ivResetTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivResetTimer == null) {
        break missingId;
      }

      id = R.id.iv_start_timer;
      ImageView ivStartTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTimer == null) {
        break missingId;
      }

      // Example: if all seven ImageViews exist but tv_timer does not, the break leaves id at
      // tv_timer and the exception names it.
      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutTimeBombOtherBinding((ConstraintLayout) rootView, ivAdd1S, ivAddOneMinute,
          ivMinus1S, ivMinusOneMinute, ivPauseTimer, ivResetTimer, ivStartTimer, tvTimer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
