/*
 * Turns the activity_setting layout into a typed holder of its views. inflate builds the view tree
 * from R.layout.activity_setting and hands the root to bind. bind alone looks up each required
 * child by its R.id value and passes the results to the private constructor. Lookups run in one
 * fixed sequence and stop at the first id that yields no view, which becomes a
 * NullPointerException naming that resource, so a built binding never holds a null field. Two
 * included sub-layouts are found as plain views and wrapped in their own binding types. Callers
 * reach the tree through the public final fields and through getRoot, which returns the
 * ConstraintLayout at the top.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.StatusBarFitView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot. bind casts the view
   * it is given to ConstraintLayout, so the layout's root element must be one, or binding fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field that follows, this is assigned once by the constructor and, being
   * final, never replaced. bind checks each lookup against null before constructing, so no
   * finished binding holds null here.
   */
  @NonNull
  public final LinearLayout groupAboutUsSetting;

  @NonNull
  public final LinearLayout groupAppSetting;

  @NonNull
  public final LinearLayout groupBombSetting;

  @NonNull
  public final LinearLayout groupGunSetting;

  @NonNull
  public final LinearLayout groupLightSaberSetting;

  /**
   * The Feedback, MoreOurApps, PrivacyPolicy, RateUs and Share names appear among the
   * LinearLayout, ImageView and TextView fields but have no SwitchCompat field. Names such as
   * BulletDrop, Flash or Sound have all four.
   */
  @NonNull
  public final ImageView ivBulletDrop;

  @NonNull
  public final ImageView ivEffect;

  @NonNull
  public final ImageView ivEffectAfterExplosion;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivHaptic;

  @NonNull
  public final ImageView ivHomeButtonSound;

  @NonNull
  public final ImageView ivMoreOurApps;

  @NonNull
  public final ImageView ivPrivacyPolicy;

  @NonNull
  public final ImageView ivRateUs;

  @NonNull
  public final ImageView ivScreenFlash;

  @NonNull
  public final ImageView ivShakeSound;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSound;

  /**
   * Not a view but the binding of an included layout. bind finds the view with id layout_banner_ad
   * and passes it to LayoutBannerAdBinding.bind, so children of that sub-layout are reached
   * through this object rather than through fields here.
   */
  @NonNull
  public final LayoutBannerAdBinding layoutBannerAd;

  /**
   * Built the same way as layoutBannerAd: the view with id layout_main_title is wrapped by
   * LayoutMainTopTitleBinding.bind.
   */
  @NonNull
  public final LayoutMainTopTitleBinding layoutMainTitle;

  /**
   * Each field keeps the type declared in the layout. bind's generic lookup takes its target type
   * from the local variable, so a view whose real class does not match fails with
   * ClassCastException at that lookup in bind rather than later in a caller.
   */
  @NonNull
  public final LinearLayout llBulletDrop;

  @NonNull
  public final LinearLayout llEffect;

  @NonNull
  public final LinearLayout llEffectAfterExplosion;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llFlash;

  @NonNull
  public final LinearLayout llHaptic;

  @NonNull
  public final LinearLayout llHomeButtonSound;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final LinearLayout llMoreOurApps;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llRateUs;

  @NonNull
  public final LinearLayout llScreenFlash;

  @NonNull
  public final LinearLayout llShakeSound;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llSound;

  @NonNull
  public final LinearLayout llTitleSpace;

  /**
   * This class only checks that the RecyclerView exists; it sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvEffect;

  /**
   * Typed as the app's own StatusBarFitView, so the element with id status_bar must be that class
   * or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final StatusBarFitView statusBar;

  /**
   * The switches are only exposed here; this class registers no listeners on them and reads or
   * writes no checked state.
   */
  @NonNull
  public final SwitchCompat swBulletDrop;

  @NonNull
  public final SwitchCompat swEffect;

  @NonNull
  public final SwitchCompat swEffectAfterExplosion;

  @NonNull
  public final SwitchCompat swFlash;

  @NonNull
  public final SwitchCompat swHaptic;

  @NonNull
  public final SwitchCompat swHomeButtonSound;

  @NonNull
  public final SwitchCompat swScreenFlash;

  @NonNull
  public final SwitchCompat swShakeSound;

  @NonNull
  public final SwitchCompat swSound;

  /**
   * TextView fields are looked up last in bind. Every group is looked up in alphabetical order of
   * its ids, and that order decides which missing id gets reported.
   */
  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final TextView tvBomb;

  @NonNull
  public final TextView tvBulletDrop;

  @NonNull
  public final TextView tvEffect;

  @NonNull
  public final TextView tvEffectAfterExplosion;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFlash;

  @NonNull
  public final TextView tvGun;

  @NonNull
  public final TextView tvHaptic;

  @NonNull
  public final TextView tvHomeButtonSound;

  @NonNull
  public final TextView tvLightSaber;

  @NonNull
  public final TextView tvMoreOurApps;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRateUs;

  @NonNull
  public final TextView tvScreenFlash;

  @NonNull
  public final TextView tvShakeSound;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSound;

  /**
   * Private, so an instance can only come from bind, directly or through inflate. It just stores
   * references in the order bind passes them and relies on bind having already rejected any null
   * view.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout groupAboutUsSetting, @NonNull LinearLayout groupAppSetting,
      @NonNull LinearLayout groupBombSetting, @NonNull LinearLayout groupGunSetting,
      @NonNull LinearLayout groupLightSaberSetting, @NonNull ImageView ivBulletDrop,
      @NonNull ImageView ivEffect, @NonNull ImageView ivEffectAfterExplosion,
      @NonNull ImageView ivFeedback, @NonNull ImageView ivFlash, @NonNull ImageView ivHaptic,
      @NonNull ImageView ivHomeButtonSound, @NonNull ImageView ivMoreOurApps,
      @NonNull ImageView ivPrivacyPolicy, @NonNull ImageView ivRateUs,
      @NonNull ImageView ivScreenFlash, @NonNull ImageView ivShakeSound, @NonNull ImageView ivShare,
      @NonNull ImageView ivSound, @NonNull LayoutBannerAdBinding layoutBannerAd,
      @NonNull LayoutMainTopTitleBinding layoutMainTitle, @NonNull LinearLayout llBulletDrop,
      @NonNull LinearLayout llEffect, @NonNull LinearLayout llEffectAfterExplosion,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llFlash,
      @NonNull LinearLayout llHaptic, @NonNull LinearLayout llHomeButtonSound,
      @NonNull LinearLayout llLine, @NonNull LinearLayout llMoreOurApps,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llRateUs,
      @NonNull LinearLayout llScreenFlash, @NonNull LinearLayout llShakeSound,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llSound,
      @NonNull LinearLayout llTitleSpace, @NonNull RecyclerView rvEffect,
      @NonNull StatusBarFitView statusBar, @NonNull SwitchCompat swBulletDrop,
      @NonNull SwitchCompat swEffect, @NonNull SwitchCompat swEffectAfterExplosion,
      @NonNull SwitchCompat swFlash, @NonNull SwitchCompat swHaptic,
      @NonNull SwitchCompat swHomeButtonSound, @NonNull SwitchCompat swScreenFlash,
      @NonNull SwitchCompat swShakeSound, @NonNull SwitchCompat swSound,
      @NonNull TextView tvAboutUs, @NonNull TextView tvAll, @NonNull TextView tvApp,
      @NonNull TextView tvBomb, @NonNull TextView tvBulletDrop, @NonNull TextView tvEffect,
      @NonNull TextView tvEffectAfterExplosion, @NonNull TextView tvFeedback,
      @NonNull TextView tvFlash, @NonNull TextView tvGun, @NonNull TextView tvHaptic,
      @NonNull TextView tvHomeButtonSound, @NonNull TextView tvLightSaber,
      @NonNull TextView tvMoreOurApps, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvRateUs, @NonNull TextView tvScreenFlash, @NonNull TextView tvShakeSound,
      @NonNull TextView tvShare, @NonNull TextView tvSound) {
    // Assignments mirror the parameters one to one; a view added to the class needs a field, a
    // parameter, an assignment here and a lookup in bind.
    this.rootView = rootView;
    this.groupAboutUsSetting = groupAboutUsSetting;
    this.groupAppSetting = groupAppSetting;
    this.groupBombSetting = groupBombSetting;
    this.groupGunSetting = groupGunSetting;
    this.groupLightSaberSetting = groupLightSaberSetting;
    this.ivBulletDrop = ivBulletDrop;
    this.ivEffect = ivEffect;
    this.ivEffectAfterExplosion = ivEffectAfterExplosion;
    this.ivFeedback = ivFeedback;
    this.ivFlash = ivFlash;
    this.ivHaptic = ivHaptic;
    this.ivHomeButtonSound = ivHomeButtonSound;
    this.ivMoreOurApps = ivMoreOurApps;
    this.ivPrivacyPolicy = ivPrivacyPolicy;
    this.ivRateUs = ivRateUs;
    this.ivScreenFlash = ivScreenFlash;
    this.ivShakeSound = ivShakeSound;
    this.ivShare = ivShare;
    this.ivSound = ivSound;
    this.layoutBannerAd = layoutBannerAd;
    this.layoutMainTitle = layoutMainTitle;
    this.llBulletDrop = llBulletDrop;
    this.llEffect = llEffect;
    this.llEffectAfterExplosion = llEffectAfterExplosion;
    this.llFeedback = llFeedback;
    this.llFlash = llFlash;
    this.llHaptic = llHaptic;
    this.llHomeButtonSound = llHomeButtonSound;
    this.llLine = llLine;
    this.llMoreOurApps = llMoreOurApps;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llRateUs = llRateUs;
    this.llScreenFlash = llScreenFlash;
    this.llShakeSound = llShakeSound;
    this.llShare = llShare;
    this.llSound = llSound;
    this.llTitleSpace = llTitleSpace;
    this.rvEffect = rvEffect;
    this.statusBar = statusBar;
    this.swBulletDrop = swBulletDrop;
    this.swEffect = swEffect;
    this.swEffectAfterExplosion = swEffectAfterExplosion;
    this.swFlash = swFlash;
    this.swHaptic = swHaptic;
    this.swHomeButtonSound = swHomeButtonSound;
    this.swScreenFlash = swScreenFlash;
    this.swShakeSound = swShakeSound;
    this.swSound = swSound;
    this.tvAboutUs = tvAboutUs;
    this.tvAll = tvAll;
    this.tvApp = tvApp;
    this.tvBomb = tvBomb;
    this.tvBulletDrop = tvBulletDrop;
    this.tvEffect = tvEffect;
    this.tvEffectAfterExplosion = tvEffectAfterExplosion;
    this.tvFeedback = tvFeedback;
    this.tvFlash = tvFlash;
    this.tvGun = tvGun;
    this.tvHaptic = tvHaptic;
    this.tvHomeButtonSound = tvHomeButtonSound;
    this.tvLightSaber = tvLightSaber;
    this.tvMoreOurApps = tvMoreOurApps;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRateUs = tvRateUs;
    this.tvScreenFlash = tvScreenFlash;
    this.tvShakeSound = tvShakeSound;
    this.tvShare = tvShare;
    this.tvSound = tvSound;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers get the root
   * without casting; it is the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a binding with no parent. Passing null leaves the inflater nothing to derive
   * layout parameters from, so the root's layout_ attributes are not turned into LayoutParams by
   * this call.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent requires a non-null parent, since the attach step calls parent.addView. With a
   * parent but attachToParent false, the parent only supplies layout parameters and the view is
   * not added.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so inflate returns the
    // layout's own root rather than the parent; bind must receive that root.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Added after inflation, carrying the LayoutParams built from parent. This runs before bind,
      // so a missing child still throws after the view is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from activity_setting, not only one from inflate. rootView must
   * be a ConstraintLayout and must contain a view for every id checked below; otherwise bind
   * throws and returns nothing.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block stands in for nested conditionals: each lookup that returns null jumps
    // with break to the code after the block. id still holds the last id tried, so the error names
    // the first missing view in this order.
    missingId: {
      // Example: if group_about_us_setting is found but group_app_setting is not, the break at the
      // second check leaves id equal to R.id.group_app_setting. The message then names that
      // resource, and later ids are never looked up.
      id = R.id.group_about_us_setting;
      // findChildViewById returns null when no view under rootView carries the id; its generic
      // result is cast to the local variable's type at this assignment.
      LinearLayout groupAboutUsSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupAboutUsSetting == null) {
        break missingId;
      }

      id = R.id.group_app_setting;
      LinearLayout groupAppSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupAppSetting == null) {
        break missingId;
      }

      id = R.id.group_bomb_setting;
      LinearLayout groupBombSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupBombSetting == null) {
        break missingId;
      }

      id = R.id.group_gun_setting;
      LinearLayout groupGunSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupGunSetting == null) {
        break missingId;
      }

      id = R.id.group_light_saber_setting;
      LinearLayout groupLightSaberSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupLightSaberSetting == null) {
        break missingId;
      }

      id = R.id.iv_bullet_drop;
      ImageView ivBulletDrop = ViewBindings.findChildViewById(rootView, id);
      if (ivBulletDrop == null) {
        break missingId;
      }

      id = R.id.iv_effect;
      ImageView ivEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.iv_effect_after_explosion;
      ImageView ivEffectAfterExplosion = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectAfterExplosion == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_haptic;
      ImageView ivHaptic = ViewBindings.findChildViewById(rootView, id);
      if (ivHaptic == null) {
        break missingId;
      }

      id = R.id.iv_home_button_sound;
      ImageView ivHomeButtonSound = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeButtonSound == null) {
        break missingId;
      }

      id = R.id.iv_more_our_apps;
      ImageView ivMoreOurApps = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOurApps == null) {
        break missingId;
      }

      id = R.id.iv_privacy_policy;
      ImageView ivPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.iv_rate_us;
      ImageView ivRateUs = ViewBindings.findChildViewById(rootView, id);
      if (ivRateUs == null) {
        break missingId;
      }

      id = R.id.iv_screen_flash;
      ImageView ivScreenFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenFlash == null) {
        break missingId;
      }

      id = R.id.iv_shake_sound;
      ImageView ivShakeSound = ViewBindings.findChildViewById(rootView, id);
      if (ivShakeSound == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.layout_banner_ad;
      // Held as a plain View because the id belongs to an included layout. The null check comes
      // before the nested bind, so a missing include still reports layout_banner_ad as the missing
      // id.
      View layoutBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerAd == null) {
        break missingId;
      }
      // The nested binding is built before any later lookup runs. If that binding's own bind
      // fails, its exception propagates from here and no later id in this method is checked.
      LayoutBannerAdBinding binding_layoutBannerAd = LayoutBannerAdBinding.bind(layoutBannerAd);

      id = R.id.layout_main_title;
      View layoutMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainTitle == null) {
        break missingId;
      }
      // Same pattern as the banner: null check on the included view first, then
      // LayoutMainTopTitleBinding.bind on it.
      LayoutMainTopTitleBinding binding_layoutMainTitle = LayoutMainTopTitleBinding.bind(layoutMainTitle);

      id = R.id.ll_bullet_drop;
      LinearLayout llBulletDrop = ViewBindings.findChildViewById(rootView, id);
      if (llBulletDrop == null) {
        break missingId;
      }

      id = R.id.ll_effect;
      LinearLayout llEffect = ViewBindings.findChildViewById(rootView, id);
      if (llEffect == null) {
        break missingId;
      }

      id = R.id.ll_effect_after_explosion;
      LinearLayout llEffectAfterExplosion = ViewBindings.findChildViewById(rootView, id);
      if (llEffectAfterExplosion == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_flash;
      LinearLayout llFlash = ViewBindings.findChildViewById(rootView, id);
      if (llFlash == null) {
        break missingId;
      }

      id = R.id.ll_haptic;
      LinearLayout llHaptic = ViewBindings.findChildViewById(rootView, id);
      if (llHaptic == null) {
        break missingId;
      }

      id = R.id.ll_home_button_sound;
      LinearLayout llHomeButtonSound = ViewBindings.findChildViewById(rootView, id);
      if (llHomeButtonSound == null) {
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.ll_more_our_apps;
      LinearLayout llMoreOurApps = ViewBindings.findChildViewById(rootView, id);
      if (llMoreOurApps == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_rate_us;
      LinearLayout llRateUs = ViewBindings.findChildViewById(rootView, id);
      if (llRateUs == null) {
        break missingId;
      }

      id = R.id.ll_screen_flash;
      LinearLayout llScreenFlash = ViewBindings.findChildViewById(rootView, id);
      if (llScreenFlash == null) {
        break missingId;
      }

      id = R.id.ll_shake_sound;
      LinearLayout llShakeSound = ViewBindings.findChildViewById(rootView, id);
      if (llShakeSound == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_sound;
      LinearLayout llSound = ViewBindings.findChildViewById(rootView, id);
      if (llSound == null) {
        break missingId;
      }

      id = R.id.ll_title_space;
      LinearLayout llTitleSpace = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSpace == null) {
        break missingId;
      }

      id = R.id.rv_effect;
      RecyclerView rvEffect = ViewBindings.findChildViewById(rootView, id);
      if (rvEffect == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarFitView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.sw_bullet_drop;
      SwitchCompat swBulletDrop = ViewBindings.findChildViewById(rootView, id);
      if (swBulletDrop == null) {
        break missingId;
      }

      id = R.id.sw_effect;
      SwitchCompat swEffect = ViewBindings.findChildViewById(rootView, id);
      if (swEffect == null) {
        break missingId;
      }

      id = R.id.sw_effect_after_explosion;
      SwitchCompat swEffectAfterExplosion = ViewBindings.findChildViewById(rootView, id);
      if (swEffectAfterExplosion == null) {
        break missingId;
      }

      id = R.id.sw_flash;
      SwitchCompat swFlash = ViewBindings.findChildViewById(rootView, id);
      if (swFlash == null) {
        break missingId;
      }

      id = R.id.sw_haptic;
      SwitchCompat swHaptic = ViewBindings.findChildViewById(rootView, id);
      if (swHaptic == null) {
        break missingId;
      }

      id = R.id.sw_home_button_sound;
      SwitchCompat swHomeButtonSound = ViewBindings.findChildViewById(rootView, id);
      if (swHomeButtonSound == null) {
        break missingId;
      }

      id = R.id.sw_screen_flash;
      SwitchCompat swScreenFlash = ViewBindings.findChildViewById(rootView, id);
      if (swScreenFlash == null) {
        break missingId;
      }

      id = R.id.sw_shake_sound;
      SwitchCompat swShakeSound = ViewBindings.findChildViewById(rootView, id);
      if (swShakeSound == null) {
        break missingId;
      }

      id = R.id.sw_sound;
      SwitchCompat swSound = ViewBindings.findChildViewById(rootView, id);
      if (swSound == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_app;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tv_bomb;
      TextView tvBomb = ViewBindings.findChildViewById(rootView, id);
      if (tvBomb == null) {
        break missingId;
      }

      id = R.id.tv_bullet_drop;
      TextView tvBulletDrop = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletDrop == null) {
        break missingId;
      }

      id = R.id.tv_effect;
      TextView tvEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvEffect == null) {
        break missingId;
      }

      id = R.id.tv_effect_after_explosion;
      TextView tvEffectAfterExplosion = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectAfterExplosion == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_flash;
      TextView tvFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvFlash == null) {
        break missingId;
      }

      id = R.id.tv_gun;
      TextView tvGun = ViewBindings.findChildViewById(rootView, id);
      if (tvGun == null) {
        break missingId;
      }

      id = R.id.tv_haptic;
      TextView tvHaptic = ViewBindings.findChildViewById(rootView, id);
      if (tvHaptic == null) {
        break missingId;
      }

      id = R.id.tv_home_button_sound;
      TextView tvHomeButtonSound = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeButtonSound == null) {
        break missingId;
      }

      id = R.id.tv_light_saber;
      TextView tvLightSaber = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSaber == null) {
        break missingId;
      }

      id = R.id.tv_more_our_apps;
      TextView tvMoreOurApps = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreOurApps == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_rate_us;
      TextView tvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs == null) {
        break missingId;
      }

      id = R.id.tv_screen_flash;
      TextView tvScreenFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenFlash == null) {
        break missingId;
      }

      id = R.id.tv_shake_sound;
      TextView tvShakeSound = ViewBindings.findChildViewById(rootView, id);
      if (tvShakeSound == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      TextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast to ConstraintLayout is the last
      // check, so a tree whose root is another type passes all id checks and then fails here with
      // ClassCastException. Arguments must follow the constructor's parameter order exactly,
      // because many parameters share a type and a swap would still compile.
      return new ActivitySettingBinding((ConstraintLayout) rootView, groupAboutUsSetting,
          groupAppSetting, groupBombSetting, groupGunSetting, groupLightSaberSetting, ivBulletDrop,
          ivEffect, ivEffectAfterExplosion, ivFeedback, ivFlash, ivHaptic, ivHomeButtonSound,
          ivMoreOurApps, ivPrivacyPolicy, ivRateUs, ivScreenFlash, ivShakeSound, ivShare, ivSound,
          binding_layoutBannerAd, binding_layoutMainTitle, llBulletDrop, llEffect,
          llEffectAfterExplosion, llFeedback, llFlash, llHaptic, llHomeButtonSound, llLine,
          llMoreOurApps, llPrivacyPolicy, llRateUs, llScreenFlash, llShakeSound, llShare, llSound,
          llTitleSpace, rvEffect, statusBar, swBulletDrop, swEffect, swEffectAfterExplosion, swFlash,
          swHaptic, swHomeButtonSound, swScreenFlash, swShakeSound, swSound, tvAboutUs, tvAll, tvApp,
          tvBomb, tvBulletDrop, tvEffect, tvEffectAfterExplosion, tvFeedback, tvFlash, tvGun,
          tvHaptic, tvHomeButtonSound, tvLightSaber, tvMoreOurApps, tvPrivacyPolicy, tvRateUs,
          tvScreenFlash, tvShakeSound, tvShare, tvSound);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // form package:type/entry, and throws Resources.NotFoundException if the id cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this NullPointerException, never as a null return; the message is
    // the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
