/*
 * Wraps layout_mechanical_science_arc, which exposes one LottieAnimationView, lvStunGun, besides
 * its root ConstraintLayout. inflate builds the tree and passes it to bind, which either returns a
 * binding holding lvStunGun or throws NullPointerException naming its id.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

/**
 * LayoutMechanicalScienceArcBinding is a binding class
 * that implements ViewBinding to provide direct access to a layout's views and bindings.
 */
public final class LayoutMechanicalScienceArcBinding implements ViewBinding {
    
    /**
     * The root handed to bind and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final LottieAnimationView lvStunGun;
    
    private LayoutMechanicalScienceArcBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView lvStunGun) {
        this.rootView = rootView;
        this.lvStunGun = lvStunGun;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static LayoutMechanicalScienceArcBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static LayoutMechanicalScienceArcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given; the parent only supplies layout
        // params, and attaching happens just below.
        View root = inflater.inflate(R.layout.layout_mechanical_science_arc, parent, false);
        // A true flag needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static LayoutMechanicalScienceArcBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // id is set before the lookup so the failure path can name it after the break.
            id = R.id.lvStunGun;
            LottieAnimationView lvStunGun = ViewBindings.findChildViewById(rootView, id);
            if (lvStunGun == null) {
                break missingId;
            }
            
            // The cast throws ClassCastException when the root is not a ConstraintLayout.
            return new LayoutMechanicalScienceArcBinding((ConstraintLayout) rootView, lvStunGun);
        }
        // Only the single lookup can break out, so this path always reports R.id.lvStunGun, as
        // package:id/lvStunGun.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
