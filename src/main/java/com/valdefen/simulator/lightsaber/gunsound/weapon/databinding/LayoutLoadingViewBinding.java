/*
 * Wraps layout_loading_view. Its root ConstraintLayout is exposed both through getRoot and as
 * clLoadingRoot, and one ImageView is found by id. inflate builds the tree and calls bind, which
 * casts the root first and then checks for ivLoading, throwing NullPointerException with its name
 * if it is absent.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

/**
 * LayoutLoadingViewBinding is a binding class
 * that implements ViewBinding to provide direct access to a layout's views and bindings.
 */
public final class LayoutLoadingViewBinding implements ViewBinding {
    
    /**
     * The same object as clLoadingRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final ConstraintLayout clLoadingRoot;
    
    @NonNull
    public final ImageView ivLoading;
    
    private LayoutLoadingViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clLoadingRoot, @NonNull ImageView ivLoading) {
        this.rootView = rootView;
        this.clLoadingRoot = clLoadingRoot;
        this.ivLoading = ivLoading;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; a supplied parent only provides layout params, and attaching
        // happens just below.
        View root = inflater.inflate(R.layout.layout_loading_view, parent, false);
        // Needs a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static LayoutLoadingViewBinding bind(@NonNull View rootView) {
        // The root view doubles as clLoadingRoot.
        ConstraintLayout clLoadingRoot = (ConstraintLayout) rootView;

        // The cast above runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when ivLoading exists. id is declared outside the block so the
        // failure path can read it after the break.
        int id;
        missingId: {
            id = R.id.ivLoading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }
            
            return new LayoutLoadingViewBinding((ConstraintLayout) rootView, clLoadingRoot,
                    ivLoading);
        }
        // Only the ivLoading lookup can break out, so this path always names R.id.ivLoading, as
        // package:id/ivLoading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
