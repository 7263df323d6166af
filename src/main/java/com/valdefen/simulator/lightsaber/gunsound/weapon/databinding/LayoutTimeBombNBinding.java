/*
 * Turns the layout_time_bomb_n view tree into one object that holds its root and direct references
 * to views found inside it, so callers skip repeated ID lookups. Both inflate overloads build the
 * tree and pass it to bind. bind finds each view by ID, casts the root and hands everything to the
 * private constructor in one step. Callers then read the public final fields and use getRoot to
 * show the tree. Each binding belongs to the one tree it was built from.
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

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

/**
 * Binding for R.layout.layout_time_bomb_n with sixteen required views. A built instance always
 * has every field non-null, because bind throws before construction if any one is absent.
 */
public final class LayoutTimeBombNBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding contract requires; it is the
   * same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and set once in the constructor, so a binding keeps pointing at
   * the views it was bound to even if the tree changes later.
   */
  @NonNull
  public final Space guidelineBottom;

  @NonNull
  public final Space guidelineLeft;

  @NonNull
  public final Space guidelineRight;

  @NonNull
  public final Space guidelineTop;

  @NonNull
  public final ImageView ivAddFiveSecond;

  @NonNull
  public final ImageView ivAddOneMin;

  @NonNull
  public final ImageView ivAddOneSecond;

  @NonNull
  public final ImageView ivBgPause;

  @NonNull
  public final ImageView ivBgRefresh;

  @NonNull
  public final ImageView ivBgStart;

  @NonNull
  public final ImageView ivMinusFiveSecond;

  @NonNull
  public final ImageView ivMinusOneMin;

  @NonNull
  public final ImageView ivMinusOneSecond;

  @NonNull
  public final Space spaceTimeLeft;

  @NonNull
  public final Space spaceTimeRight;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so bind is the only way to get an instance. The argument order must match the call in
   * bind, because many parameters share a type and a swap would still compile.
   */
  private LayoutTimeBombNBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space guidelineBottom, @NonNull Space guidelineLeft,
      @NonNull Space guidelineRight, @NonNull Space guidelineTop,
      @NonNull ImageView ivAddFiveSecond, @NonNull ImageView ivAddOneMin,
      @NonNull ImageView ivAddOneSecond, @NonNull ImageView ivBgPause,
      @NonNull ImageView ivBgRefresh, @NonNull ImageView ivBgStart,
      @NonNull ImageView ivMinusFiveSecond, @NonNull ImageView ivMinusOneMin,
      @NonNull ImageView ivMinusOneSecond, @NonNull Space spaceTimeLeft, @NonNull Space spaceTimeRight, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.ivAddFiveSecond = ivAddFiveSecond;
    this.ivAddOneMin = ivAddOneMin;
    this.ivAddOneSecond = ivAddOneSecond;
    this.ivBgPause = ivBgPause;
    this.ivBgRefresh = ivBgRefresh;
    this.ivBgStart = ivBgStart;
    this.ivMinusFiveSecond = ivMinusFiveSecond;
    this.ivMinusOneMin = ivMinusOneMin;
    this.ivMinusOneSecond = ivMinusOneSecond;
    this.spaceTimeLeft = spaceTimeLeft;
    this.spaceTimeRight = spaceTimeRight;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call: the inflated view, not the parent it may have been
    // added to.
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static LayoutTimeBombNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeBombNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true LayoutInflater
    // returns the parent instead of the inflated view, and bind needs the inflated root. A
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_time_bomb_n, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws after the tree is already attached to
    // parent.
    return bind(root);
  }

  /**
   * Accepts a tree built elsewhere as well as one from inflate; it either returns a fully
   * populated binding or throws, and never returns null.
   */
  @NonNull
  public static LayoutTimeBombNBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Sixteen lookups run in field order and stop at the first miss. Only that one ID is named,
    // so fixing it may expose the next missing one.
    missingId: {
      id = R.id.guideline_bottom;
      Space guidelineBottom = rootView.findViewById(id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Space guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Space guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Space guidelineTop = rootView.findViewById(id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_add_five_second;
      ImageView ivAddFiveSecond = rootView.findViewById(id);
      if (ivAddFiveSecond == null) {
        break missingId;
      }

      id = R.id.iv_add_one_min;
      ImageView ivAddOneMin = rootView.findViewById(id);
      if (ivAddOneMin == null) {
        break missingId;
      }

      id = R.id.iv_add_one_second;
      ImageView ivAddOneSecond = rootView.findViewById(id);
      if (ivAddOneSecond == null) {
        break missingId;
      }

      id = R.id.iv_bg_pause;
      ImageView ivBgPause = rootView.findViewById(id);
      if (ivBgPause == null) {
        break missingId;
      }

      id = R.id.iv_bg_refresh;
      ImageView ivBgRefresh = rootView.findViewById(id);
      if (ivBgRefresh == null) {
        break missingId;
      }

      id = R.id.iv_bg_start;
      ImageView ivBgStart = rootView.findViewById(id);
      if (ivBgStart == null) {
        break missingId;
      }

      id = R.id.iv_minus_five_second;
      ImageView ivMinusFiveSecond = rootView.findViewById(id);
      if (ivMinusFiveSecond == null) {
        break missingId;
      }

      id = R.id.iv_minus_one_min;
      ImageView ivMinusOneMin = rootView.findViewById(id);
      if (ivMinusOneMin == null) {
        break missingId;
      }

      id = R.id.iv_minus_one_second;
      ImageView ivMinusOneSecond = rootView.findViewById(id);
      if (ivMinusOneSecond == null) {
        break missingId;
      }

      id = R.id.space_time_left;
      Space spaceTimeLeft = rootView.findViewById(id);
      if (spaceTimeLeft == null) {
        break missingId;
      }

      id = R.id.space_time_right;
      Space spaceTimeRight = rootView.findViewById(id);
      if (spaceTimeRight == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root of another type fails here with
      // ClassCastException, not with the missing-view message.
      return new LayoutTimeBombNBinding((ConstraintLayout) rootView, guidelineBottom,
          guidelineLeft, guidelineRight, guidelineTop, ivAddFiveSecond, ivAddOneMin, ivAddOneSecond,
          ivBgPause, ivBgRefresh, ivBgStart, ivMinusFiveSecond, ivMinusOneMin, ivMinusOneSecond,
          spaceTimeLeft, spaceTimeRight, tvTimer);
    }
    // Reached only by breaking out of the labeled block. getResourceName turns the numeric ID into
    // its full package:type/entry name, for example one ending in id/tv_timer if the timer text
    // view were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
