/*
 * Wraps an inflated layout_rectangle_banner_ad tree and holds its ten required child views as
 * final fields. inflate builds the tree, optionally adds it to a parent, and hands the root to
 * bind. bind looks up every id in a fixed order and builds the instance only when all ten are
 * present. Otherwise it throws, naming the first missing id. The root must be a ConstraintLayout,
 * because bind casts it.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

public final class LayoutRectangleBannerAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdAdIcon;

  @NonNull
  public final CardView cdAdRectangle;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies that visibility
   * to every view it references in the layout, so hiding this one field can hide several views at
   * once.
   */
  @NonNull
  public final Group groupInternalBanner;

  @NonNull
  public final ImageView ivAdIcon;

  @NonNull
  public final ImageView ivAdRectangle;

  @NonNull
  public final ImageView ivIdLabel;

  /**
   * Typed as LinearLayout, unlike the other containers here. findChildViewById casts whatever view
   * carries ll_rectangle_banner to this type, so a different widget under that id would throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llRectangleBanner;

  @NonNull
  public final TextView tvAdContent;

  @NonNull
  public final TextView tvAdDownload;

  @NonNull
  public final TextView tvAdTitle;

  private LayoutRectangleBannerAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdAdIcon, @NonNull CardView cdAdRectangle,
      @NonNull Group groupInternalBanner, @NonNull ImageView ivAdIcon,
      @NonNull ImageView ivAdRectangle, @NonNull ImageView ivIdLabel,
      @NonNull LinearLayout llRectangleBanner, @NonNull TextView tvAdContent,
      @NonNull TextView tvAdDownload, @NonNull TextView tvAdTitle) {
    this.rootView = rootView;
    this.cdAdIcon = cdAdIcon;
    this.cdAdRectangle = cdAdRectangle;
    this.groupInternalBanner = groupInternalBanner;
    this.ivAdIcon = ivAdIcon;
    this.ivAdRectangle = ivAdRectangle;
    this.ivIdLabel = ivIdLabel;
    this.llRectangleBanner = llRectangleBanner;
    this.tvAdContent = tvAdContent;
    this.tvAdDownload = tvAdDownload;
    this.tvAdTitle = tvAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRectangleBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRectangleBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root, not the parent, goes to bind. Any attaching is done by
    // the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rectangle_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRectangleBannerAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself. Each id is assigned before its lookup so that a break leaves the failing id
      // in id. Checking stops at the first miss: with both tv_ad_content and tv_ad_title absent,
      // only tv_ad_content is named.
      id = R.id.cd_ad_icon;
      CardView cdAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (cdAdIcon == null) {
        break missingId;
      }

      id = R.id.cd_ad_rectangle;
      CardView cdAdRectangle = ViewBindings.findChildViewById(rootView, id);
      if (cdAdRectangle == null) {
        break missingId;
      }

      id = R.id.group_internal_banner;
      Group groupInternalBanner = ViewBindings.findChildViewById(rootView, id);
      if (groupInternalBanner == null) {
        break missingId;
      }

      id = R.id.iv_ad_icon;
      ImageView ivAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdIcon == null) {
        break missingId;
      }

      id = R.id.iv_ad_rectangle;
      ImageView ivAdRectangle = ViewBindings.findChildViewById(rootView, id);
      if (ivAdRectangle == null) {
        break missingId;
      }

      id = R.id.iv_id_label;
      ImageView ivIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivIdLabel == null) {
        break missingId;
      }

      id = R.id.ll_rectangle_banner;
      LinearLayout llRectangleBanner = ViewBindings.findChildViewById(rootView, id);
      if (llRectangleBanner == null) {
        break missingId;
      }

      id = R.id.tv_ad_content;
      TextView tvAdContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAdContent == null) {
        break missingId;
      }

      id = R.id.tv_ad_download;
      TextView tvAdDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvAdDownload == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      // All ten lookups have succeeded at this point. The cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new LayoutRectangleBannerAdBinding((ConstraintLayout) rootView, cdAdIcon, cdAdRectangle,
          groupInternalBanner, ivAdIcon, ivAdRectangle, ivIdLabel, llRectangleBanner, tvAdContent,
          tvAdDownload, tvAdTitle);
    }
    // Builds the message from the resource name of the failing id, in package:id/name form, rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
