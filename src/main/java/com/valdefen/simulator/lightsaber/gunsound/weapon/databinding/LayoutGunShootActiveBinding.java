/*
 * Wraps layout_gun_shoot_active, which holds one Lottie animation view, four Space views and four
 * ViewStub placeholders. inflate builds the tree and hands it to bind, which checks all nine ids
 * in field order and throws NullPointerException naming the first one missing. A returned binding
 * therefore has every field non-null. The stub fields hold the stubs themselves: whatever a stub
 * loads appears only when the caller inflates it, and that content is what the stub's inflate()
 * call returns, not what these fields point to.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

/**
 * LayoutGunShootActiveBinding is a binding class
 * that implements ViewBinding to provide direct access to a layout's views and bindings.
 */
public final class LayoutGunShootActiveBinding implements ViewBinding {
    
    /**
     * The root received by bind, kept private and returned from getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final LottieAnimationView lavShootMechanicalFire;
    
    /**
     * Space draws nothing, so this field and the three after it contribute size and position to
     * the layout but no visible content.
     */
    @NonNull
    public final Space spaceMuzzle;
    
    @NonNull
    public final Space spaceMuzzleLT;
    
    @NonNull
    public final Space spaceMuzzleRB;
    
    @NonNull
    public final Space spaceShootFireLb;
    
    /**
     * A ViewStub placeholder: inflate() on it removes it from the hierarchy, puts its layout in
     * its place and returns the new view. This field keeps pointing at the removed stub, and a
     * second inflate() call fails because the stub no longer has a parent.
     */
    @NonNull
    public final ViewStub vsActiveFireTechnologyEnergyCannon;
    
    @NonNull
    public final ViewStub vsActiveFireTechnologyGun;
    
    @NonNull
    public final ViewStub vsActiveFireTechnologyScienceArc;
    
    @NonNull
    public final ViewStub vsMechanicalScienceArc;
    
    private LayoutGunShootActiveBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView lavShootMechanicalFire, @NonNull Space spaceMuzzle,
            @NonNull Space spaceMuzzleLT, @NonNull Space spaceMuzzleRB,
            @NonNull Space spaceShootFireLb,
            @NonNull ViewStub vsActiveFireTechnologyEnergyCannon,
            @NonNull ViewStub vsActiveFireTechnologyGun,
            @NonNull ViewStub vsActiveFireTechnologyScienceArc,
            @NonNull ViewStub vsMechanicalScienceArc) {
        this.rootView = rootView;
        this.lavShootMechanicalFire = lavShootMechanicalFire;
        this.spaceMuzzle = spaceMuzzle;
        this.spaceMuzzleLT = spaceMuzzleLT;
        this.spaceMuzzleRB = spaceMuzzleRB;
        this.spaceShootFireLb = spaceShootFireLb;
        this.vsActiveFireTechnologyEnergyCannon = vsActiveFireTechnologyEnergyCannon;
        this.vsActiveFireTechnologyGun = vsActiveFireTechnologyGun;
        this.vsActiveFireTechnologyScienceArc = vsActiveFireTechnologyScienceArc;
        this.vsMechanicalScienceArc = vsMechanicalScienceArc;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static LayoutGunShootActiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static LayoutGunShootActiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; a supplied parent only gives layout params, and attaching
        // is handled just below.
        View root = inflater.inflate(R.layout.layout_gun_shoot_active, parent, false);
        // A true flag requires a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static LayoutGunShootActiveBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // id is updated before each lookup, so the failure path below knows which lookup broke
            // out.
            id = R.id.lavShootMechanicalFire;
            LottieAnimationView lavShootMechanicalFire = ViewBindings.findChildViewById(rootView, id);
            if (lavShootMechanicalFire == null) {
                break missingId;
            }
            
            id = R.id.spaceMuzzle;
            Space spaceMuzzle = ViewBindings.findChildViewById(rootView, id);
            if (spaceMuzzle == null) {
                break missingId;
            }
            
            id = R.id.spaceMuzzleLT;
            Space spaceMuzzleLT = ViewBindings.findChildViewById(rootView, id);
            if (spaceMuzzleLT == null) {
                break missingId;
            }
            
            id = R.id.spaceMuzzleRB;
            Space spaceMuzzleRB = ViewBindings.findChildViewById(rootView, id);
            if (spaceMuzzleRB == null) {
                break missingId;
            }
            
            id = R.id.spaceShootFireLb;
            Space spaceShootFireLb = ViewBindings.findChildViewById(rootView, id);
            if (spaceShootFireLb == null) {
                break missingId;
            }
            
            // A ViewStub lookup succeeds only while the stub is still in the tree. After it has
            // been inflated it is gone, and bind would throw with this id unless the inflated view
            // reuses it.
            id = R.id.vsActiveFireTechnologyEnergyCannon;
            ViewStub vsActiveFireTechnologyEnergyCannon = ViewBindings.findChildViewById(rootView, id);
            if (vsActiveFireTechnologyEnergyCannon == null) {
                break missingId;
            }
            
            id = R.id.vsActiveFireTechnologyGun;
            ViewStub vsActiveFireTechnologyGun = ViewBindings.findChildViewById(rootView, id);
            if (vsActiveFireTechnologyGun == null) {
                break missingId;
            }
            
            id = R.id.vsActiveFireTechnologyScienceArc;
            ViewStub vsActiveFireTechnologyScienceArc = ViewBindings.findChildViewById(rootView, id);
            if (vsActiveFireTechnologyScienceArc == null) {
                break missingId;
            }
            
            id = R.id.vsMechanicalScienceArc;
            ViewStub vsMechanicalScienceArc = ViewBindings.findChildViewById(rootView, id);
            if (vsMechanicalScienceArc == null) {
                break missingId;
            }
            
            // Reached with all nine views found; the cast throws ClassCastException for a root
            // that is not a ConstraintLayout.
            return new LayoutGunShootActiveBinding((ConstraintLayout) rootView,
                    lavShootMechanicalFire, spaceMuzzle, spaceMuzzleLT, spaceMuzzleRB, spaceShootFireLb,
                    vsActiveFireTechnologyEnergyCannon, vsActiveFireTechnologyGun,
                    vsActiveFireTechnologyScienceArc, vsMechanicalScienceArc);
        }
        // For example, if every view up to spaceShootFireLb exists but the energy cannon stub does
        // not, id holds R.id.vsActiveFireTechnologyEnergyCannon, and the message names it as
        // package:id/vsActiveFireTechnologyEnergyCannon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
