/*
 * Collects the views of R.layout.dialog_rate into typed fields, including two LottieAnimationView
 * animations, an AndRatingBar and a ConstraintLayout Group named gTip. The inflate overloads load
 * the layout detached, optionally add it to a parent, and pass it to bind. bind resolves twelve
 * children by ID in a fixed order and throws on the first one absent, so the layout must keep
 * every ID listed there.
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
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

import per.wsj.library.AndRatingBar;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView aniRate;

  @NonNull
  public final LottieAnimationView aniRateTip;

  @NonNull
  public final ImageView bubbleTiangle;

  /**
   * Unlike clRoot in the other dialog bindings, this is found by its own ID, cl_rate_root, among
   * rootView's descendants, so it is not the root itself.
   */
  @NonNull
  public final ConstraintLayout clRateRoot;

  /**
   * A ConstraintLayout Group; bind requires its ID like any other view.
   */
  @NonNull
  public final Group gTip;

  @NonNull
  public final AndRatingBar ratingBar;

  @NonNull
  public final Space spCenter;

  @NonNull
  public final TextView tvDialogRateContent;

  @NonNull
  public final TextView tvDialogRateTitle;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTip;

  private DialogRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView aniRate, @NonNull LottieAnimationView aniRateTip,
      @NonNull ImageView bubbleTiangle, @NonNull ConstraintLayout clRateRoot, @NonNull Group gTip,
      @NonNull AndRatingBar ratingBar, @NonNull Space spCenter,
      @NonNull TextView tvDialogRateContent, @NonNull TextView tvDialogRateTitle,
      @NonNull TextView tvExit, @NonNull TextView tvRate, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.aniRate = aniRate;
    this.aniRateTip = aniRateTip;
    this.bubbleTiangle = bubbleTiangle;
    this.clRateRoot = clRateRoot;
    this.gTip = gTip;
    this.ratingBar = ratingBar;
    this.spCenter = spCenter;
    this.tvDialogRateContent = tvDialogRateContent;
    this.tvDialogRateTitle = tvDialogRateTitle;
    this.tvExit = tvExit;
    this.tvRate = tvRate;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with
   * parent.addView after a detached inflate.
   */
  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes root the layout's own root, the view bind expects to scan and to
    // cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before searching, so breaking out on a null result leaves id naming the
    // missing view; only the first absent view in this order is reported.
    missingId: {
      id = R.id.ani_rate;
      LottieAnimationView aniRate = ViewBindings.findChildViewById(rootView, id);
      if (aniRate == null) {
        break missingId;
      }

      id = R.id.ani_rate_tip;
      LottieAnimationView aniRateTip = ViewBindings.findChildViewById(rootView, id);
      if (aniRateTip == null) {
        break missingId;
      }

      id = R.id.bubble_tiangle;
      ImageView bubbleTiangle = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTiangle == null) {
        break missingId;
      }

      id = R.id.cl_rate_root;
      ConstraintLayout clRateRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRateRoot == null) {
        break missingId;
      }

      id = R.id.g_tip;
      Group gTip = ViewBindings.findChildViewById(rootView, id);
      if (gTip == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      AndRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.sp_center;
      Space spCenter = ViewBindings.findChildViewById(rootView, id);
      if (spCenter == null) {
        break missingId;
      }

      id = R.id.tv_dialog_rate_content;
      TextView tvDialogRateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRateContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_rate_title;
      TextView tvDialogRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed; a root of another type throws
      // ClassCastException here.
      return new DialogRateBinding((ConstraintLayout) rootView, aniRate, aniRateTip, bubbleTiangle,
          clRateRoot, gTip, ratingBar, spCenter, tvDialogRateContent, tvDialogRateTitle, tvExit,
          tvRate, tvTip);
    }
    // Converts the numeric ID to its resource name, for example for tv_tip, so the exception says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
