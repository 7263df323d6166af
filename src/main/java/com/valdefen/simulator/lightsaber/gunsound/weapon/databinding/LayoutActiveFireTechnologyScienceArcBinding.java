/*
 * Wraps the layout_active_fire_technology_science_arc layout: inflate builds the view tree and
 * hands it to bind, which finds three Lottie animation views and two Space views by id and stores
 * them in final fields. bind checks the views in field order and throws on the first one missing,
 * so a returned binding always holds every view non-null. getRoot returns the ConstraintLayout
 * that bind was given.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

/**
 * LayoutActiveFireTechnologyScienceArcBinding is a binding class
 * that implements ViewBinding to provide direct access to a layout's views and bindings.
 */
public final class LayoutActiveFireTechnologyScienceArcBinding implements ViewBinding {
    
    /**
     * The view bind received, cast to ConstraintLayout there and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final LottieAnimationView lavFlash;
    
    @NonNull
    public final LottieAnimationView lavLightning;
    
    @NonNull
    public final LottieAnimationView lavParticle;
    
    @NonNull
    public final Space spaceLT;
    
    @NonNull
    public final Space spaceRB;
    
    /**
     * Private, so an instance only comes from bind, after every lookup has succeeded.
     */
    private LayoutActiveFireTechnologyScienceArcBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView lavFlash, @NonNull LottieAnimationView lavLightning,
            @NonNull LottieAnimationView lavParticle, @NonNull Space spaceLT,
            @NonNull Space spaceRB) {
        this.rootView = rootView;
        this.lavFlash = lavFlash;
        this.lavLightning = lavLightning;
        this.lavParticle = lavParticle;
        this.spaceLT = spaceLT;
        this.spaceRB = spaceRB;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static LayoutActiveFireTechnologyScienceArcBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static LayoutActiveFireTechnologyScienceArcBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than the parent; a given parent only supplies layout params, and attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.layout_active_fire_technology_science_arc, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static LayoutActiveFireTechnologyScienceArcBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // id is reassigned before each lookup, so when a lookup breaks out it still holds the
            // id that failed.
            id = R.id.lavFlash;
            LottieAnimationView lavFlash = ViewBindings.findChildViewById(rootView, id);
            if (lavFlash == null) {
                break missingId;
            }
            
            id = R.id.lavLightning;
            LottieAnimationView lavLightning = ViewBindings.findChildViewById(rootView, id);
            if (lavLightning == null) {
                break missingId;
            }
            
            id = R.id.lavParticle;
            LottieAnimationView lavParticle = ViewBindings.findChildViewById(rootView, id);
            if (lavParticle == null) {
                break missingId;
            }
            
            id = R.id.spaceLT;
            Space spaceLT = ViewBindings.findChildViewById(rootView, id);
            if (spaceLT == null) {
                break missingId;
            }
            
            id = R.id.spaceRB;
            Space spaceRB = ViewBindings.findChildViewById(rootView, id);
            if (spaceRB == null) {
                break missingId;
            }
            
            // The cast throws ClassCastException if bind is handed a root that is not a
            // ConstraintLayout.
            return new LayoutActiveFireTechnologyScienceArcBinding((ConstraintLayout) rootView,
                    lavFlash, lavLightning, lavParticle, spaceLT, spaceRB);
        }
        // Example: if lavFlash is found but lavLightning is not, id still holds R.id.lavLightning,
        // and the message ends with its full resource name, of the form package:id/lavLightning.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
