/*
 * Holds typed references to the views of the dialog_rate_us layout, so callers reach the
 * animation, rating bar, images, texts and spacers without their own lookups. Either inflate
 * overload builds the view tree and hands it to bind, which finds each child by id and passes
 * them, with the root, to the private constructor. Code that already has the tree can call bind
 * directly. The fields are final, so an instance stays tied to the tree it was bound from. A
 * missing child, or a root that is not a ConstraintLayout, makes binding throw rather than return
 * a partly filled object.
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

import com.airbnb.lottie.LottieAnimationView;
import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

import per.wsj.library.AndRatingBar;

public final class DialogRateUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView aniRate;

  @NonNull
  public final ConstraintLayout clRateUs;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRateBg;

  @NonNull
  public final AndRatingBar ratingBar;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final Space spaceTopClose;

  @NonNull
  public final TextView tvDialogRateContent;

  @NonNull
  public final TextView tvDialogRateTitle;

  @NonNull
  public final TextView tvRate;

  /**
   * Only bind calls this, after every lookup has returned non-null, which is what backs the
   * NonNull marks on the fields.
   */
  private DialogRateUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView aniRate, @NonNull ConstraintLayout clRateUs,
      @NonNull ImageView ivClose, @NonNull ImageView ivRateBg, @NonNull AndRatingBar ratingBar,
      @NonNull Space spaceBottom, @NonNull Space spaceTop, @NonNull Space spaceTopClose,
      @NonNull TextView tvDialogRateContent, @NonNull TextView tvDialogRateTitle,
      @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.aniRate = aniRate;
    this.clRateUs = clRateUs;
    this.ivClose = ivClose;
    this.ivRateBg = ivRateBg;
    this.ratingBar = ratingBar;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.spaceTopClose = spaceTopClose;
    this.tvDialogRateContent = tvDialogRateContent;
    this.tvDialogRateTitle = tvDialogRateTitle;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root takes no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use it for the root's layout params without
    // attaching; attaching is done separately below. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run in this order, so the id reported is the earliest missing one: if ani_rate
      // exists but cl_rate_us does not, id still holds cl_rate_us when the block is left.
      id = R.id.ani_rate;
      LottieAnimationView aniRate = rootView.findViewById(id);
      if (aniRate == null) {
        break missingId;
      }

      id = R.id.cl_rate_us;
      ConstraintLayout clRateUs = rootView.findViewById(id);
      if (clRateUs == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_rate_bg;
      ImageView ivRateBg = rootView.findViewById(id);
      if (ivRateBg == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      AndRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = rootView.findViewById(id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = rootView.findViewById(id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.space_top_close;
      Space spaceTopClose = rootView.findViewById(id);
      if (spaceTopClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_rate_content;
      TextView tvDialogRateContent = rootView.findViewById(id);
      if (tvDialogRateContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_rate_title;
      TextView tvDialogRateTitle = rootView.findViewById(id);
      if (tvDialogRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws a
      // ClassCastException here.
      return new DialogRateUsBinding((ConstraintLayout) rootView, aniRate, clRateUs, ivClose,
          ivRateBg, ratingBar, spaceBottom, spaceTop, spaceTopClose, tvDialogRateContent,
          tvDialogRateTitle, tvRate);
    }
    // Reached only through a break, with id naming the missing view; getResourceName turns that
    // int into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
