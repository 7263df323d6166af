/*
 * Binds the weapon sort screen layout to typed references. inflate loads
 * R.layout.activity_weapon_sort, and bind resolves eight required children by id, including a
 * RecyclerView and an included layout that is wrapped in LayoutBannerAdBinding. Lookups run in a
 * fixed order and stop at the first missing view, whose full resource name is put in the thrown
 * NullPointerException. Once built, the binding's fields never change.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.StatusBarFitView;

/**
 * The ids in this layout use snake_case names such as R.id.iv_back, while the fields use
 * camelCase. A search for a field name will not match the layout id.
 */
public final class ActivityWeaponSortBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout conTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivTitleSetting;

    /**
     * Holds the nested binding of the included layout found under R.id.layout_banner_ad, not the
     * raw view.
     */
    @NonNull
    public final LayoutBannerAdBinding layoutBannerAd;

    /**
     * Only the RecyclerView itself is held. Its adapter and layout manager are not set anywhere in
     * this class, so the caller has to supply them.
     */
    @NonNull
    public final RecyclerView rvWeapon;

    @NonNull
    public final StatusBarFitView statusBarFitView;

    @NonNull
    public final TextView tvTitle;

    private ActivityWeaponSortBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout conTitle, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
            @NonNull ImageView ivTitleSetting, @NonNull LayoutBannerAdBinding layoutBannerAd,
            @NonNull RecyclerView rvWeapon, @NonNull StatusBarFitView statusBarFitView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.conTitle = conTitle;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivTitleSetting = ivTitleSetting;
        this.layoutBannerAd = layoutBannerAd;
        this.rvWeapon = rvWeapon;
        this.statusBarFitView = statusBarFitView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWeaponSortBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached, and the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeaponSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always deferred to the explicit addView below. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_weapon_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWeaponSortBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // id is updated before each lookup so that, after a break, it names the view that was
        // missing.
        missingId: {
            id = R.id.con_title;
            ConstraintLayout conTitle = ViewBindings.findChildViewById(rootView, id);
            if (conTitle == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_title_setting;
            ImageView ivTitleSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleSetting == null) {
                break missingId;
            }

            id = R.id.layout_banner_ad;
            // Found as a plain View because it is an included layout's root. It is wrapped on the
            // next line, and only the wrapper is kept.
            View layoutBannerAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutBannerAd == null) {
                break missingId;
            }
            LayoutBannerAdBinding binding_layoutBannerAd = LayoutBannerAdBinding.bind(layoutBannerAd);

            id = R.id.rv_weapon;
            RecyclerView rvWeapon = ViewBindings.findChildViewById(rootView, id);
            if (rvWeapon == null) {
                break missingId;
            }

            id = R.id.status_bar_fit_view;
            StatusBarFitView statusBarFitView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarFitView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after all eight lookups pass. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ActivityWeaponSortBinding((ConstraintLayout) rootView, conTitle, ivBack,
                    ivBg, ivTitleSetting, binding_layoutBannerAd, rvWeapon, statusBarFitView,
                    tvTitle);
        }
        // Example: with iv_bg and tv_title both missing, the iv_bg check runs first, so the
        // message ends in :id/iv_bg and tv_title is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
