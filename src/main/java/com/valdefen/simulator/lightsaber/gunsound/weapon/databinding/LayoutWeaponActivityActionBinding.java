/*
 * Keeps direct references to the twenty-three views of the layout_weapon_activity_action layout,
 * so callers reach each control without repeated id lookups. inflate adds the layout's views into
 * a parent supplied by the caller and hands that same parent to bind. bind resolves every view by
 * id in a fixed order and passes them all to the private constructor. An instance is immutable
 * once built, because every field is final and set once. If any id is not found, bind creates no
 * instance and throws, naming the first id that failed.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view.ColorSeekBarVertical;
import com.mikhaellopez.circleview.CircleView;

/**
 * Instances come only from bind, directly or through inflate, so every public field below is
 * non-null whenever an instance exists.
 */
public final class LayoutWeaponActivityActionBinding implements ViewBinding {
  /**
   * The view the lookups were made against; when the binding comes from inflate this is the
   * caller's parent, not a view created for this binding.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ColorSeekBarVertical chooseColorSeekBar;

  @NonNull
  public final ConstraintLayout conColorChoose;

  @NonNull
  public final ConstraintLayout conGuideLightSaber;

  @NonNull
  public final CircleView cvColorChoose;

  /**
   * The three Group fields are ConstraintLayout helpers whose visibility is applied to the views
   * they reference, so hiding one of them hides several controls at once.
   */
  @NonNull
  public final Group groupDelay;

  @NonNull
  public final Group groupGuideLightSaber;

  @NonNull
  public final Group groupLightSaber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgColorPlate;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivColorPlate;

  @NonNull
  public final ImageView ivImmersive;

  @NonNull
  public final ImageView ivLightSaberEffect;

  @NonNull
  public final ImageView ivResetColorChoose;

  @NonNull
  public final ImageView ivSceneMenu;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivShake;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final LottieAnimationView lavHand;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View layoutClickCover;

  @NonNull
  public final RecyclerView rvSceneList;

  @NonNull
  public final TextView tvHold;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private so that it runs only after bind has found every view; it just stores the references
   * and does no checking of its own.
   */
  private LayoutWeaponActivityActionBinding(@NonNull View rootView,
      @NonNull ColorSeekBarVertical chooseColorSeekBar, @NonNull ConstraintLayout conColorChoose,
      @NonNull ConstraintLayout conGuideLightSaber, @NonNull CircleView cvColorChoose,
      @NonNull Group groupDelay, @NonNull Group groupGuideLightSaber, @NonNull Group groupLightSaber,
      @NonNull ImageView ivBack, @NonNull ImageView ivBgColorPlate, @NonNull ImageView ivCollection,
      @NonNull ImageView ivColorPlate, @NonNull ImageView ivImmersive, @NonNull ImageView ivLightSaberEffect,
      @NonNull ImageView ivResetColorChoose, @NonNull ImageView ivSceneMenu,
      @NonNull ImageView ivSetting, @NonNull ImageView ivShake, @NonNull ImageView ivTimer,
      @NonNull LottieAnimationView lavHand, @NonNull View layoutClickCover,
      @NonNull RecyclerView rvSceneList, @NonNull TextView tvHold, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.chooseColorSeekBar = chooseColorSeekBar;
    this.conColorChoose = conColorChoose;
    this.conGuideLightSaber = conGuideLightSaber;
    this.cvColorChoose = cvColorChoose;
    this.groupDelay = groupDelay;
    this.groupGuideLightSaber = groupGuideLightSaber;
    this.groupLightSaber = groupLightSaber;
    this.ivBack = ivBack;
    this.ivBgColorPlate = ivBgColorPlate;
    this.ivCollection = ivCollection;
    this.ivColorPlate = ivColorPlate;
    this.ivImmersive = ivImmersive;
    this.ivLightSaberEffect = ivLightSaberEffect;
    this.ivResetColorChoose = ivResetColorChoose;
    this.ivSceneMenu = ivSceneMenu;
    this.ivSetting = ivSetting;
    this.ivShake = ivShake;
    this.ivTimer = ivTimer;
    this.lavHand = lavHand;
    this.layoutClickCover = layoutClickCover;
    this.rvSceneList = rvSceneList;
    this.tvHold = tvHold;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Adds the layout into parent and binds against parent itself, so the layout's views must sit in
   * the parent's tree once this returns.
   */
  @NonNull
  public static LayoutWeaponActivityActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check makes a null parent fail
    // at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this two-argument call attaches the inflated views to parent, and its
    // return value is discarded because bind searches parent instead.
    inflater.inflate(R.layout.layout_weapon_activity_action, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWeaponActivityActionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails it still holds the id of the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block past the return and falls through to the
    // throw below; only a run in which every lookup succeeds returns.
    missingId: {
      id = R.id.choose_color_seek_bar;
      // The lookup's generic return type is cast to the declared type here, so an id that resolves
      // to a view of another class throws ClassCastException rather than the missing-view error.
      ColorSeekBarVertical chooseColorSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (chooseColorSeekBar == null) {
        break missingId;
      }

      id = R.id.con_color_choose;
      ConstraintLayout conColorChoose = ViewBindings.findChildViewById(rootView, id);
      if (conColorChoose == null) {
        break missingId;
      }

      id = R.id.con_guide_light_saber;
      ConstraintLayout conGuideLightSaber = ViewBindings.findChildViewById(rootView, id);
      if (conGuideLightSaber == null) {
        break missingId;
      }

      id = R.id.cv_color_choose;
      CircleView cvColorChoose = ViewBindings.findChildViewById(rootView, id);
      if (cvColorChoose == null) {
        break missingId;
      }

      id = R.id.group_delay;
      Group groupDelay = ViewBindings.findChildViewById(rootView, id);
      if (groupDelay == null) {
        break missingId;
      }

      id = R.id.group_guide_light_saber;
      Group groupGuideLightSaber = ViewBindings.findChildViewById(rootView, id);
      if (groupGuideLightSaber == null) {
        break missingId;
      }

      id = R.id.group_light_saber;
      Group groupLightSaber = ViewBindings.findChildViewById(rootView, id);
      if (groupLightSaber == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg_color_plate;
      ImageView ivBgColorPlate = ViewBindings.findChildViewById(rootView, id);
      if (ivBgColorPlate == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_color_plate;
      ImageView ivColorPlate = ViewBindings.findChildViewById(rootView, id);
      if (ivColorPlate == null) {
        break missingId;
      }

      id = R.id.iv_immersive;
      ImageView ivImmersive = ViewBindings.findChildViewById(rootView, id);
      if (ivImmersive == null) {
        break missingId;
      }

      id = R.id.iv_light_saber_effect;
      ImageView ivLightSaberEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSaberEffect == null) {
        break missingId;
      }

      id = R.id.iv_reset_color_choose;
      ImageView ivResetColorChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivResetColorChoose == null) {
        break missingId;
      }

      id = R.id.iv_scene_menu;
      ImageView ivSceneMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneMenu == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_shake;
      ImageView ivShake = ViewBindings.findChildViewById(rootView, id);
      if (ivShake == null) {
        break missingId;
      }

      id = R.id.iv_timer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.lav_hand;
      LottieAnimationView lavHand = ViewBindings.findChildViewById(rootView, id);
      if (lavHand == null) {
        break missingId;
      }

      id = R.id.layout_click_cover;
      View layoutClickCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutClickCover == null) {
        break missingId;
      }

      id = R.id.rv_scene_list;
      RecyclerView rvSceneList = ViewBindings.findChildViewById(rootView, id);
      if (rvSceneList == null) {
        break missingId;
      }

      id = R.id.tv_hold;
      TextView tvHold = ViewBindings.findChildViewById(rootView, id);
      if (tvHold == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null; the argument order must
      // match the constructor parameters exactly.
      return new LayoutWeaponActivityActionBinding(rootView, chooseColorSeekBar, conColorChoose,
          conGuideLightSaber, cvColorChoose, groupDelay, groupGuideLightSaber, groupLightSaber,
          ivBack, ivBgColorPlate, ivCollection, ivColorPlate, ivImmersive, ivLightSaberEffect,
          ivResetColorChoose, ivSceneMenu, ivSetting, ivShake, ivTimer, lavHand, layoutClickCover,
          rvSceneList, tvHold, tvTimer);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, which makes the
    // message readable, for example ending in id/tv_timer when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several are absent, because
    // the block stops at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
