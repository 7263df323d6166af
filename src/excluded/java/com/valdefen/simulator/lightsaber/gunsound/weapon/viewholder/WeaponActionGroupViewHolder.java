/*
 * Binds the control bar that sits over the weapon screen and reacts to its buttons. The
 * constructor fills the scene list with drawable ids through ScreenAdapter, and routes item clicks
 * to SceneSelectListener. playScene loads a video resource into the activity's vvScene and keeps
 * it looping. onClickView flips a toggle button's selected flag first, and the rest of the
 * handling reads that flag. Immersive mode and the scene menu rewire ConstraintLayout constraints,
 * while shake and favorites are stored through WeaponApplication and WeaponHelper. At RESUMED,
 * onStateChanged restarts the scene if allowed and re-reads the favorite and shake flags, so the
 * icons match stored state.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.viewholder;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.transition.TransitionManager;

import com.analytics.sdk.event.core.EventReporter;
import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.SettingActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.WeaponActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseAdapter;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseBindingItem;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.ext.view.ViewExtensions;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import app.weapon.animation.VideoLoopListener;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ItemWeaponActiveScreenBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding;
import app.frame.animation.WeaponHelper;

import o.b0.i_2;
import o.g_2;
import o.h0.b.l_2;
import o.h0.c.n_2;
import o.h0.c.o_2;
import o.z;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * The bar's own views are reached through this.binding, a LayoutWeaponActivityActionBinding.
 * activityBinding gives access to views outside the bar, such as vvScene and layoutGunParent.
 */
public final class WeaponActionGroupViewHolder extends BaseBindingItem<Weapon, LayoutWeaponActivityActionBinding> {
    public final ActivityWeaponBinding activityBinding;
    public final Weapon weapon;
    /**
     * Holds drawable ids, one per scene. The same id is both what a row shows and the key given to
     * setSelectedItem.
     */
    public final BaseAdapter<Integer, ScreenViewHolder> adapter;

    /**
     * switchTransparent is not called here. It only travels through SceneSelectListener into
     * SceneSelectAction.
     */
    public WeaponActionGroupViewHolder(ActivityWeaponBinding activityBinding, Weapon weapon, LifecycleOwner lifecycleOwner, l_2<? super Boolean, z> switchTransparent) {
        super(activityBinding.getRoot(), lifecycleOwner);
        this.activityBinding = activityBinding;
        this.weapon = weapon;
        WeaponActionGroupViewHolder$ScreenAdapter screenAdapter = new WeaponActionGroupViewHolder$ScreenAdapter();
        // The listener keeps both screenAdapter and this, so the click path can reach the list and
        // the activity's views.
        screenAdapter.onItemClick = new WeaponActionGroupViewHolder$SceneSelectListener(screenAdapter, switchTransparent, this);
        this.adapter = screenAdapter;
        this.binding.rvSceneList.setAdapter(this.adapter);
        List<Integer> data;
        // The transparent scene is only offered from API 23 on.
        if (Build.VERSION.SDK_INT >= 23) {
            data = i_2.b(new Integer[]{R.drawable.selector_scene_no, R.drawable.selector_scene_fire, R.drawable.selector_scene_rain, R.drawable.selector_scene_universe, R.drawable.selector_scene_cyber, R.drawable.selector_scene_transparent});
        } else {
            data = i_2.b(new Integer[]{R.drawable.selector_scene_no, R.drawable.selector_scene_fire, R.drawable.selector_scene_rain, R.drawable.selector_scene_universe, R.drawable.selector_scene_cyber});
        }
        // Selection is keyed by drawable id, not by position. selector_scene_no is the first entry
        // in both lists, so the first row starts out selected.
        this.adapter.setData(data);
        this.adapter.setSelectedItem(R.drawable.selector_scene_no);
    }

    /**
     * Static and takes the holder explicitly, so callers can switch scenes from outside an
     * instance. A video that is playing is stopped before the URI changes.
     */
    public static final void playScene(WeaponActionGroupViewHolder holder, int sceneId) {
        VideoView vvScene = holder.activityBinding.vvScene;
        if (vvScene.isPlaying()) {
            vvScene.stopPlayback();
        }
        StringBuilder builder = new StringBuilder("android.resource://");
        Application application = (WeaponApplication) WeaponApplication.Companion.getInstanceRef().get();
        vvScene.setVideoURI(Uri.parse(builder.append(application != null ? application.getPackageName() : null)
                .append('/').append(sceneId).toString()));
        vvScene.start();
        ViewExtensions.setupVideoView(vvScene);
        // VideoView keeps a single completion listener, so each call replaces the one set before
        // with a new VideoLoopListener on the same view.
        vvScene.setOnCompletionListener(new VideoLoopListener(vvScene));
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.State state) {
        // The base handling runs for every state. The rest runs only at RESUMED, the one state
        // that isAtLeast(RESUMED) accepts.
        ViewExtensions.handleStateChanged(this, lifecycleOwner, state);
        if (state.isAtLeast(Lifecycle.State.RESUMED)) {
            VideoView videoView = this.activityBinding.vvScene;
            // start is called only when shouldResume allows it and nothing is playing, so resuming
            // leaves a running scene alone.
            if (ViewExtensions.shouldResume(videoView) && !this.activityBinding.vvScene.isPlaying()) {
                this.activityBinding.vvScene.start();
            }
            // Both icons are re-read on every resume, so a change stored while this screen was
            // hidden shows up here.
            this.binding.ivCollection.setSelected(WeaponHelper.INSTANCE.isFavorite(this.weapon));
            WeaponApplication application = (WeaponApplication) WeaponApplication.Companion.getInstanceRef().get();
            // Shake is read from delegated property index 17, the same property onClickView
            // writes. With no application reference the icon shows as off.
            this.binding.ivShake.setSelected(application != null && (Boolean) application.switchShake$delegate.getValue(application, WeaponApplication.$$delegatedProperties[17]));
        }
    }

    @Override
    public View[] getAnchorViews() {
        // These are the six views onClickView branches on. ivTimer is moved in immersive mode but
        // is not listed here.
        return new ImageView[]{this.binding.ivShake, this.binding.ivCollection, this.binding.ivSceneMenu, this.binding.ivSetting, this.binding.ivImmersive, this.binding.ivBack};
    }

    /**
     * The immersive, scene menu, shake and collection branches flip the view's selected flag
     * before doing anything else. Everything after the flip reads the new value, so the flag is
     * the record of that button's state.
     */
    @Override
    public void onClickView(View view) {
        if (n_2.a(view, this.binding.ivImmersive)) {
            ImageView imageView = this.binding.ivImmersive;
            imageView.setSelected(!imageView.isSelected());
            // The transition has to begin before the new layout params are set, so that the
            // constraint changes below animate within the activity root.
            TransitionManager.beginDelayedTransition(this.activityBinding.getRoot());
            ActivityWeaponBinding activityWeaponBinding = this.activityBinding;
            if (this.binding.ivImmersive.isSelected()) {
                EventReporter.logEvent("use_control_click", "hide_on");
                ViewGroup.LayoutParams layoutParams = activityWeaponBinding.layoutGunParent.getLayoutParams();
                // Each params object is changed only when it is a ConstraintLayout.LayoutParams.
                // Otherwise that view stays where it is.
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) (!(layoutParams instanceof ConstraintLayout.LayoutParams) ? null : layoutParams);
                if (layoutParams2 != null) {
                    // In ConstraintLayout, 0 is the parent id and -1 is unset. The gun area now
                    // runs from the parent's top down to space_ad_center. The constraints the off
                    // branch uses are cleared, so the two sets never apply together.
                    layoutParams2.bottomToBottom = R.id.space_ad_center;
                    layoutParams2.topToTop = 0;
                    layoutParams2.bottomToTop = -1;
                    layoutParams2.topToBottom = -1;
                    activityWeaponBinding.layoutGunParent.setLayoutParams(layoutParams2);
                }
                ViewGroup.LayoutParams layoutParams3 = this.binding.ivBack.getLayoutParams();
                ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) (!(layoutParams3 instanceof ConstraintLayout.LayoutParams) ? null : layoutParams3);
                if (layoutParams4 != null) {
                    // Back and timer now end at the start of space_top_bar, and settings starts at
                    // its end, so the three gather around that space. Each cleared constraint is
                    // the one the off branch sets.
                    layoutParams4.endToStart = R.id.space_top_bar;
                    layoutParams4.startToStart = -1;
                    this.binding.ivBack.setLayoutParams(layoutParams4);
                }
                ViewGroup.LayoutParams layoutParams5 = this.binding.ivTimer.getLayoutParams();
                ConstraintLayout.LayoutParams layoutParams6 = (ConstraintLayout.LayoutParams) (!(layoutParams5 instanceof ConstraintLayout.LayoutParams) ? null : layoutParams5);
                if (layoutParams6 != null) {
                    layoutParams6.startToStart = -1;
                    layoutParams6.endToStart = R.id.space_top_bar;
                    this.binding.ivTimer.setLayoutParams(layoutParams6);
                }
                ViewGroup.LayoutParams layoutParams7 = this.binding.ivSetting.getLayoutParams();
                ConstraintLayout.LayoutParams layoutParams8 = (ConstraintLayout.LayoutParams) (!(layoutParams7 instanceof ConstraintLayout.LayoutParams) ? null : layoutParams7);
                if (layoutParams8 != null) {
                    layoutParams8.startToEnd = R.id.space_top_bar;
                    layoutParams8.endToEnd = -1;
                    this.binding.ivSetting.setLayoutParams(layoutParams8);
                    // These returns only end the on branch. The else-if chain already keeps every
                    // other branch from running.
                    return;
                }
                return;
            }
            // The off branch restores the normal layout, with the gun area between status_bar and
            // layout_ad_parent. Every constraint the on branch set is cleared with -1.
            EventReporter.logEvent("use_control_click", "hide_off");
            ViewGroup.LayoutParams layoutParams9 = activityWeaponBinding.layoutGunParent.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParams10 = (ConstraintLayout.LayoutParams) (!(layoutParams9 instanceof ConstraintLayout.LayoutParams) ? null : layoutParams9);
            if (layoutParams10 != null) {
                layoutParams10.bottomToTop = R.id.layout_ad_parent;
                layoutParams10.topToBottom = R.id.status_bar;
                layoutParams10.bottomToBottom = -1;
                layoutParams10.topToTop = -1;
                activityWeaponBinding.layoutGunParent.setLayoutParams(layoutParams10);
            }
            ViewGroup.LayoutParams layoutParams11 = this.binding.ivBack.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParams12 = (ConstraintLayout.LayoutParams) (!(layoutParams11 instanceof ConstraintLayout.LayoutParams) ? null : layoutParams11);
            if (layoutParams12 != null) {
                layoutParams12.endToStart = -1;
                layoutParams12.startToStart = R.id.space_top_bar;
                this.binding.ivBack.setLayoutParams(layoutParams12);
            }
            ViewGroup.LayoutParams layoutParams13 = this.binding.ivTimer.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParams14 = (ConstraintLayout.LayoutParams) (!(layoutParams13 instanceof ConstraintLayout.LayoutParams) ? null : layoutParams13);
            if (layoutParams14 != null) {
                // Constraining both start and end to iv_immersive centers the timer on that icon
                // again.
                layoutParams14.startToStart = R.id.iv_immersive;
                layoutParams14.endToEnd = R.id.iv_immersive;
                layoutParams14.endToStart = -1;
                this.binding.ivTimer.setLayoutParams(layoutParams14);
            }
            ViewGroup.LayoutParams layoutParams15 = this.binding.ivSetting.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParams16 = (ConstraintLayout.LayoutParams) (!(layoutParams15 instanceof ConstraintLayout.LayoutParams) ? null : layoutParams15);
            if (layoutParams16 != null) {
                layoutParams16.startToEnd = -1;
                layoutParams16.endToEnd = R.id.space_top_bar;
                this.binding.ivSetting.setLayoutParams(layoutParams16);
            }
        } else if (n_2.a(view, this.binding.ivSetting)) {
            // Runs later, through WeaponHelper.startAdLoad. When it runs, the context is checked,
            // and anything other than a WeaponActivity does nothing and logs no event.
            final class SettingsClickAction extends o_2 implements o.h0.b.a {
                @Override
                public final z invoke() {
                    Context context = WeaponActionGroupViewHolder.this.context;
                    WeaponActivity weaponActivity = (WeaponActivity) (!(context instanceof WeaponActivity) ? null : context);
                    if (weaponActivity != null) {
                        EventReporter.logEvent("use_control_click", "settings");
                        SettingActivity.Companion.start(weaponActivity, weaponActivity.getWeapon());
                    }
                    return z.a;
                }

                SettingsClickAction() {
                    super(0);
                }
            }
            WeaponHelper weaponHelper = WeaponHelper.INSTANCE;
            // 200L is the same value the scene-list click passes with its action.
            weaponHelper.startAdLoad(200L, new SettingsClickAction());
        } else if (n_2.a(view, this.binding.ivSceneMenu)) {
            // The menu icon's selected flag decides whether the list is open. The event is logged
            // for both opening and closing.
            EventReporter.logEvent("use_control_click", "scene");
            ImageView imageView2 = this.binding.ivSceneMenu;
            imageView2.setSelected(!imageView2.isSelected());
            // The transition starts only when the list's parent is a ViewGroup. The layout change
            // below happens either way.
            ViewParent parent = this.binding.rvSceneList.getParent();
            if (parent instanceof ViewGroup) {
                TransitionManager.beginDelayedTransition((ViewGroup) parent);
            }
            ViewGroup.LayoutParams layoutParams17 = this.binding.rvSceneList.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParams18 = (ConstraintLayout.LayoutParams) (!(layoutParams17 instanceof ConstraintLayout.LayoutParams) ? null : layoutParams17);
            if (layoutParams18 != null) {
                // When open, start and end both sit on iv_collection, which centers the list on
                // that icon. When closed, startToEnd = 0 puts the list's start at the parent's
                // end, placing it past the right edge.
                if (this.binding.ivSceneMenu.isSelected()) {
                    layoutParams18.startToEnd = -1;
                    layoutParams18.startToStart = R.id.iv_collection;
                    layoutParams18.endToEnd = R.id.iv_collection;
                } else {
                    layoutParams18.startToEnd = 0;
                    layoutParams18.startToStart = -1;
                    layoutParams18.endToEnd = -1;
                }
                this.binding.rvSceneList.setLayoutParams(layoutParams18);
            }
        } else if (n_2.a(view, this.binding.ivShake)) {
            ImageView imageView3 = this.binding.ivShake;
            imageView3.setSelected(!imageView3.isSelected());
            if (this.binding.ivShake.isSelected()) {
                EventReporter.logEvent("use_control_click", "shake_on");
            } else {
                EventReporter.logEvent("use_control_click", "shake_off");
            }
            // The icon flips even when the application reference is gone. In that case nothing is
            // stored, and the next resume shows the icon as off again.
            WeaponApplication application = (WeaponApplication) WeaponApplication.Companion.getInstanceRef().get();
            if (application != null) {
                boolean selected = this.binding.ivShake.isSelected();
                application.switchShake$delegate.setValue(application, WeaponApplication.$$delegatedProperties[17], selected);
            }
        } else if (n_2.a(view, this.binding.ivBack)) {
            // Back goes to the activity's onBackPressed only when the context is a WeaponActivity.
            Context context = this.context;
            WeaponActivity weaponActivity2 = (WeaponActivity) (context instanceof WeaponActivity ? context : null);
            if (weaponActivity2 != null) {
                weaponActivity2.onBackPressed();
            }
        } else if (n_2.a(view, this.binding.ivCollection)) {
            ImageView imageView4 = this.binding.ivCollection;
            imageView4.setSelected(!imageView4.isSelected());
            // Storage follows the new icon state. An add is skipped when the weapon is already a
            // favorite or has no favorite key, and a removal is skipped when it is not a favorite.
            Weapon weapon = this.weapon;
            boolean selected = this.binding.ivCollection.isSelected();
            WeaponHelper weaponHelper = WeaponHelper.INSTANCE;
            if (selected) {
                if (!weaponHelper.isFavorite(weapon)) {
                    String favoriteKey = weapon.getFavoriteKey();
                    if (favoriteKey != null) {
                        g_2 favoritesLazy = WeaponHelper.favorites$delegate;
                        LinkedHashSet favorites = (LinkedHashSet) favoritesLazy.getValue();
                        if (favorites != null) {
                            favorites.add(favoriteKey);
                        }
                        // If this second read returns the set just updated, it already holds the
                        // key. LinkedHashSet ignores the repeated add inside addAll, so the key
                        // keeps first place. For example, stored a, b plus c gives c, a, b.
                        LinkedHashSet currentFavorites = (LinkedHashSet) favoritesLazy.getValue();
                        if (currentFavorites != null) {
                            WeaponApplication application = (WeaponApplication) WeaponApplication.Companion.getInstanceRef().get();
                            if (application != null) {
                                // The newest favorite goes first in the stored set.
                                LinkedHashSet<String> set = new LinkedHashSet<>();
                                set.add(favoriteKey);
                                set.addAll(currentFavorites);
                                application.favorites$delegate.setValue(application, WeaponApplication.$$delegatedProperties[1], set);
                            }
                        }
                    }
                }
            } else if (weaponHelper.isFavorite(weapon)) {
                // The key is removed from the set that getFavorites returns, and only then does
                // saveFavorites run.
                LinkedHashSet<String> set = weaponHelper.getFavorites();
                if (set != null) {
                    set.remove(weapon.getFavoriteKey());
                }
                weaponHelper.saveFavorites(null);
            }
            // Analytics follow the icon state, not whether storage changed. The none_gun weapon
            // logs nothing in either direction.
            if (this.binding.ivCollection.isSelected()) {
                if (!this.weapon.getAnalyticsName().equals("none_gun")) {
                    EventReporter.logEvent("use_control_click", "like");
                    EventReporter.logEvent("gun_favorite", this.weapon.getAnalyticsName());
                }
            } else if (!this.weapon.getAnalyticsName().equals("none_gun")) {
                EventReporter.logEvent("use_control_click", "like_cancel");
                EventReporter.logEvent("gun_favorite_cancel", this.weapon.getAnalyticsName());
            }
        }
    }

    /**
     * Each row's root is an image view. bindData reads the item, which arrives as an Object,
     * through Number and sets its int value as the root's image resource.
     */
    public static final class ScreenViewHolder extends BaseAdapter.BaseViewHolder {
        public ScreenViewHolder(ItemWeaponActiveScreenBinding mViewBinding) {
            super(mViewBinding);
        }

        @Override
        public void bindData(Object data) {
            ItemWeaponActiveScreenBinding binding = (ItemWeaponActiveScreenBinding) this.binding;
            binding.getRoot().setImageResource(((Number) data).intValue());
        }
    }
}
