/*
 * Wraps layout_bomb_effect, finding two ImageViews and a TextureView under the root by id. inflate
 * creates the view tree and delegates to bind. bind checks ivClose, ivEffect and vvEffect in that
 * order and throws NullPointerException naming the first id it cannot find, so a returned binding
 * holds all three views.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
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
 * LayoutBombEffectBinding is a binding class
 * that implements ViewBinding to provide direct access to a layout's views and bindings.
 */
public final class LayoutBombEffectBinding implements ViewBinding {
    
    /**
     * Held privately and returned by getRoot; it is the view bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final ImageView ivClose;
    
    @NonNull
    public final ImageView ivEffect;
    
    @NonNull
    public final TextureView vvEffect;
    
    private LayoutBombEffectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivClose, @NonNull ImageView ivEffect, @NonNull TextureView vvEffect) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivEffect = ivEffect;
        this.vvEffect = vvEffect;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static LayoutBombEffectBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static LayoutBombEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached even when a parent is given; the parent only provides layout params
        // and is added to below when asked.
        View root = inflater.inflate(R.layout.layout_bomb_effect, parent, false);
        // A null parent with attachToParent true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static LayoutBombEffectBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // id is set before each lookup, so a break carries the failing id out of the block.
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            
            id = R.id.ivEffect;
            ImageView ivEffect = ViewBindings.findChildViewById(rootView, id);
            if (ivEffect == null) {
                break missingId;
            }
            
            id = R.id.vvEffect;
            TextureView vvEffect = ViewBindings.findChildViewById(rootView, id);
            if (vvEffect == null) {
                break missingId;
            }
            
            // Reached only when all three lookups returned views; the cast throws
            // ClassCastException for a root that is not a ConstraintLayout.
            return new LayoutBombEffectBinding((ConstraintLayout) rootView, ivClose, ivEffect,
                    vvEffect);
        }
        // For example, a layout lacking vvEffect reaches here with id equal to R.id.vvEffect and
        // reports the name package:id/vvEffect.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
