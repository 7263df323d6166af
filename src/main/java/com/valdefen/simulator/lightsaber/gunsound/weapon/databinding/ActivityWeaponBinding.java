/*
 * Binds the weapon screen layout to typed references. inflate loads R.layout.activity_weapon and
 * hands the tree to bind, which must resolve thirty required children by id before the private
 * constructor runs. Three of those children are roots of included layouts. Each is wrapped in its
 * own binding class, LayoutBannerAdBinding, LayoutGunShootActiveBinding or LayoutTimeBombBinding,
 * so callers reach the views inside through nested fields. The three ViewStub fields point at the
 * stubs as they were found at bind time. Lookups stop at the first missing view, and its resource
 * name goes into the thrown exception.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.StatusBarFitView;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view.FrameAnimatedImageView;

/**
 * Holds one reference per required view. The private constructor means instances come only from
 * bind, and no field changes after construction.
 */
public final class ActivityWeaponBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameAnimatedImageView faivBoom;

    @NonNull
    public final ImageView faivBoomBg;

    /**
     * ConstraintLayout Group: it references other views in the same ConstraintLayout, and changing
     * its visibility applies that visibility to all of them together.
     */
    @NonNull
    public final Group groupFaivBoom;

    @NonNull
    public final Group groupLoadingEnergy;

    @NonNull
    public final ImageView ivBoom;

    @NonNull
    public final ImageView ivFaivBoomClose;

    @NonNull
    public final ImageView ivOpenTaser;

    @NonNull
    public final ImageView ivPicGun;

    @NonNull
    public final ImageView ivProgress;

    @NonNull
    public final ImageView ivStaticScene;

    /**
     * Holds the binding of an included layout rather than the raw view. That binding's root is the
     * view found under R.id.layoutAdParent.
     */
    @NonNull
    public final LayoutBannerAdBinding layoutAdParent;

    @NonNull
    public final ConstraintLayout layoutGunParent;

    @NonNull
    public final LayoutGunShootActiveBinding layoutGunShootActive;

    @NonNull
    public final LayoutTimeBombBinding layoutTimeBomb;

    @NonNull
    public final LottieAnimationView lvOpenStun;

    @NonNull
    public final LottieAnimationView lvStunGunLight;

    @NonNull
    public final Space spaceAdCenter;

    @NonNull
    public final Space spaceShootBulletCenter;

    @NonNull
    public final Space spaceTopBar;

    @NonNull
    public final StatusBarFitView statusBar;

    @NonNull
    public final SurfaceView surface;

    /**
     * Refers to the stub itself. Once a ViewStub inflates, it removes itself from the hierarchy,
     * so this field then points at a detached view.
     */
    @NonNull
    public final ViewStub vbBombEffect;

    @NonNull
    public final View viewBack;

    @NonNull
    public final View viewClick;

    @NonNull
    public final View viewClick2;

    @NonNull
    public final View viewLoadingBg;

    @NonNull
    public final View viewScreenFlash;

    /**
     * The same stub caveat as vbBombEffect applies to this field and to viewStubTimeBombS.
     */
    @NonNull
    public final ViewStub viewStubTimeBombN;

    @NonNull
    public final ViewStub viewStubTimeBombS;

    @NonNull
    public final VideoView vvScene;

    /**
     * Stores the values from bind unchanged and performs no checks, so the non-null guarantee on
     * every field rests entirely on bind.
     */
    private ActivityWeaponBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameAnimatedImageView faivBoom, @NonNull ImageView faivBoomBg,
            @NonNull Group groupFaivBoom, @NonNull Group groupLoadingEnergy,
            @NonNull ImageView ivBoom, @NonNull ImageView ivFaivBoomClose,
            @NonNull ImageView ivOpenTaser, @NonNull ImageView ivPicGun,
            @NonNull ImageView ivProgress, @NonNull ImageView ivStaticScene,
            @NonNull LayoutBannerAdBinding layoutAdParent,
            @NonNull ConstraintLayout layoutGunParent,
            @NonNull LayoutGunShootActiveBinding layoutGunShootActive,
            @NonNull LayoutTimeBombBinding layoutTimeBomb, @NonNull LottieAnimationView lvOpenStun,
            @NonNull LottieAnimationView lvStunGunLight, @NonNull Space spaceAdCenter,
            @NonNull Space spaceShootBulletCenter, @NonNull Space spaceTopBar,
            @NonNull StatusBarFitView statusBar, @NonNull SurfaceView surface,
            @NonNull ViewStub vbBombEffect, @NonNull View viewBack, @NonNull View viewClick,
            @NonNull View viewClick2, @NonNull View viewLoadingBg, @NonNull View viewScreenFlash,
            @NonNull ViewStub viewStubTimeBombN, @NonNull ViewStub viewStubTimeBombS,
            @NonNull VideoView vvScene) {
        this.rootView = rootView;
        this.faivBoom = faivBoom;
        this.faivBoomBg = faivBoomBg;
        this.groupFaivBoom = groupFaivBoom;
        this.groupLoadingEnergy = groupLoadingEnergy;
        this.ivBoom = ivBoom;
        this.ivFaivBoomClose = ivFaivBoomClose;
        this.ivOpenTaser = ivOpenTaser;
        this.ivPicGun = ivPicGun;
        this.ivProgress = ivProgress;
        this.ivStaticScene = ivStaticScene;
        this.layoutAdParent = layoutAdParent;
        this.layoutGunParent = layoutGunParent;
        this.layoutGunShootActive = layoutGunShootActive;
        this.layoutTimeBomb = layoutTimeBomb;
        this.lvOpenStun = lvOpenStun;
        this.lvStunGunLight = lvStunGunLight;
        this.spaceAdCenter = spaceAdCenter;
        this.spaceShootBulletCenter = spaceShootBulletCenter;
        this.spaceTopBar = spaceTopBar;
        this.statusBar = statusBar;
        this.surface = surface;
        this.vbBombEffect = vbBombEffect;
        this.viewBack = viewBack;
        this.viewClick = viewClick;
        this.viewClick2 = viewClick2;
        this.viewLoadingBg = viewLoadingBg;
        this.viewScreenFlash = viewScreenFlash;
        this.viewStubTimeBombN = viewStubTimeBombN;
        this.viewStubTimeBombS = viewStubTimeBombS;
        this.vvScene = vvScene;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWeaponBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and no parent layout params are applied. The caller
        // must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeaponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false in this call, and attaching is done explicitly below.
        // Passing parent still lets the inflater build layout params suited to it.
        View root = inflater.inflate(R.layout.activity_weapon, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWeaponBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // id is set before each lookup so that, after any break, the code below the block knows
        // which view was missing.
        missingId: {
            // The order of the blocks below decides which id is reported when several views are
            // missing. Reordering them changes the error message but not the success case.
            id = R.id.faivBoom;
            FrameAnimatedImageView faivBoom = ViewBindings.findChildViewById(rootView, id);
            if (faivBoom == null) {
                break missingId;
            }

            id = R.id.faivBoomBg;
            ImageView faivBoomBg = ViewBindings.findChildViewById(rootView, id);
            if (faivBoomBg == null) {
                break missingId;
            }

            id = R.id.groupFaivBoom;
            Group groupFaivBoom = ViewBindings.findChildViewById(rootView, id);
            if (groupFaivBoom == null) {
                break missingId;
            }

            id = R.id.groupLoadingEnergy;
            Group groupLoadingEnergy = ViewBindings.findChildViewById(rootView, id);
            if (groupLoadingEnergy == null) {
                break missingId;
            }

            id = R.id.ivBoom;
            ImageView ivBoom = ViewBindings.findChildViewById(rootView, id);
            if (ivBoom == null) {
                break missingId;
            }

            id = R.id.ivFaivBoomClose;
            ImageView ivFaivBoomClose = ViewBindings.findChildViewById(rootView, id);
            if (ivFaivBoomClose == null) {
                break missingId;
            }

            id = R.id.ivOpenTaser;
            ImageView ivOpenTaser = ViewBindings.findChildViewById(rootView, id);
            if (ivOpenTaser == null) {
                break missingId;
            }

            id = R.id.ivPicGun;
            ImageView ivPicGun = ViewBindings.findChildViewById(rootView, id);
            if (ivPicGun == null) {
                break missingId;
            }

            id = R.id.ivProgress;
            ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivProgress == null) {
                break missingId;
            }

            id = R.id.ivStaticScene;
            ImageView ivStaticScene = ViewBindings.findChildViewById(rootView, id);
            if (ivStaticScene == null) {
                break missingId;
            }

            id = R.id.layoutAdParent;
            // Found as a plain View because it is the root of an included layout. The null check
            // must come before the wrap below, since that call receives this view directly.
            View layoutAdParent = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdParent == null) {
                break missingId;
            }
            // The wrap runs inside the outer bind, so any exception it raises propagates out of
            // ActivityWeaponBinding.bind as well. The field keeps this nested binding, not the
            // view.
            LayoutBannerAdBinding binding_layoutAdParent = LayoutBannerAdBinding.bind(layoutAdParent);

            id = R.id.layoutGunParent;
            ConstraintLayout layoutGunParent = ViewBindings.findChildViewById(rootView, id);
            if (layoutGunParent == null) {
                break missingId;
            }

            id = R.id.layoutGunShootActive;
            View layoutGunShootActive = ViewBindings.findChildViewById(rootView, id);
            if (layoutGunShootActive == null) {
                break missingId;
            }
            // Same wrap pattern as layoutAdParent: the found view becomes the root of a
            // LayoutGunShootActiveBinding.
            LayoutGunShootActiveBinding binding_layoutGunShootActive = LayoutGunShootActiveBinding.bind(layoutGunShootActive);

            id = R.id.layoutTimeBomb;
            View layoutTimeBomb = ViewBindings.findChildViewById(rootView, id);
            if (layoutTimeBomb == null) {
                break missingId;
            }
            // Same wrap pattern. Callers reach this included layout's views through the nested
            // binding, which is separate from the two time-bomb ViewStubs looked up later.
            LayoutTimeBombBinding binding_layoutTimeBomb = LayoutTimeBombBinding.bind(layoutTimeBomb);

            id = R.id.lvOpenStun;
            LottieAnimationView lvOpenStun = ViewBindings.findChildViewById(rootView, id);
            if (lvOpenStun == null) {
                break missingId;
            }

            id = R.id.lvStunGunLight;
            LottieAnimationView lvStunGunLight = ViewBindings.findChildViewById(rootView, id);
            if (lvStunGunLight == null) {
                break missingId;
            }

            id = R.id.spaceAdCenter;
            Space spaceAdCenter = ViewBindings.findChildViewById(rootView, id);
            if (spaceAdCenter == null) {
                break missingId;
            }

            id = R.id.spaceShootBulletCenter;
            Space spaceShootBulletCenter = ViewBindings.findChildViewById(rootView, id);
            if (spaceShootBulletCenter == null) {
                break missingId;
            }

            id = R.id.spaceTopBar;
            Space spaceTopBar = ViewBindings.findChildViewById(rootView, id);
            if (spaceTopBar == null) {
                break missingId;
            }

            id = R.id.statusBar;
            StatusBarFitView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.surface;
            SurfaceView surface = ViewBindings.findChildViewById(rootView, id);
            if (surface == null) {
                break missingId;
            }

            // A ViewStub can be found by its own id only until it is inflated. bind must therefore
            // run before any stub in this layout is inflated, or the lookup breaks out as missing.
            id = R.id.vbBombEffect;
            ViewStub vbBombEffect = ViewBindings.findChildViewById(rootView, id);
            if (vbBombEffect == null) {
                break missingId;
            }

            id = R.id.viewBack;
            View viewBack = ViewBindings.findChildViewById(rootView, id);
            if (viewBack == null) {
                break missingId;
            }

            id = R.id.viewClick;
            View viewClick = ViewBindings.findChildViewById(rootView, id);
            if (viewClick == null) {
                break missingId;
            }

            id = R.id.viewClick2;
            View viewClick2 = ViewBindings.findChildViewById(rootView, id);
            if (viewClick2 == null) {
                break missingId;
            }

            id = R.id.viewLoadingBg;
            View viewLoadingBg = ViewBindings.findChildViewById(rootView, id);
            if (viewLoadingBg == null) {
                break missingId;
            }

            id = R.id.viewScreenFlash;
            View viewScreenFlash = ViewBindings.findChildViewById(rootView, id);
            if (viewScreenFlash == null) {
                break missingId;
            }

            id = R.id.viewStubTimeBombN;
            ViewStub viewStubTimeBombN = ViewBindings.findChildViewById(rootView, id);
            if (viewStubTimeBombN == null) {
                break missingId;
            }

            id = R.id.viewStubTimeBombS;
            ViewStub viewStubTimeBombS = ViewBindings.findChildViewById(rootView, id);
            if (viewStubTimeBombS == null) {
                break missingId;
            }

            id = R.id.vvScene;
            VideoView vvScene = ViewBindings.findChildViewById(rootView, id);
            if (vvScene == null) {
                break missingId;
            }

            // Reached only after all thirty lookups pass. The root is cast to ConstraintLayout
            // only now, so a root of another type that has every child fails with
            // ClassCastException rather than the missing-view exception.
            return new ActivityWeaponBinding((ConstraintLayout) rootView, faivBoom, faivBoomBg,
                    groupFaivBoom, groupLoadingEnergy, ivBoom, ivFaivBoomClose, ivOpenTaser,
                    ivPicGun, ivProgress, ivStaticScene, binding_layoutAdParent, layoutGunParent,
                    binding_layoutGunShootActive, binding_layoutTimeBomb, lvOpenStun, lvStunGunLight,
                    spaceAdCenter, spaceShootBulletCenter, spaceTopBar, statusBar, surface,
                    vbBombEffect, viewBack, viewClick, viewClick2, viewLoadingBg, viewScreenFlash,
                    viewStubTimeBombN, viewStubTimeBombS, vvScene);
        }
        // Example: if only viewClick2 is absent, every earlier check passes, id holds
        // R.id.viewClick2 at the break, and the message ends with its name in
        // package:id/viewClick2 form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
