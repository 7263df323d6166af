/*
 * Wraps layout_bomb_effect_video: two ImageViews, an ExoPlayer PlayerView and a plain View named
 * vClick, each found by id under the root. inflate builds the tree and passes it to bind. bind
 * checks the four ids in order and throws, naming the first absent one, so only a fully found set
 * reaches the private constructor.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

/**
 * LayoutBombEffectVideoBinding is a binding class
 * that implements ViewBinding to provide direct access to a layout's views and bindings.
 */
public final class LayoutBombEffectVideoBinding implements ViewBinding {
    
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final ImageView ivClose;
    
    @NonNull
    public final ImageView ivEffect;
    
    /**
     * The ExoPlayer UI widget; bind only finds it and attaches no player.
     */
    @NonNull
    public final PlayerView playerView;
    
    /**
     * Typed as a plain View, so a view of any class with this id satisfies the lookup.
     */
    @NonNull
    public final View vClick;
    
    private LayoutBombEffectVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivClose, @NonNull ImageView ivEffect,
            @NonNull PlayerView playerView, @NonNull View vClick) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivEffect = ivEffect;
        this.playerView = playerView;
        this.vClick = vClick;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static LayoutBombEffectVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static LayoutBombEffectVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the parent, if any, only supplies layout params for the
        // root.
        View root = inflater.inflate(R.layout.layout_bomb_effect_video, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static LayoutBombEffectVideoBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // id tracks the lookup in progress, so the error below can name it.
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
            
            id = R.id.playerView;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }
            
            id = R.id.vClick;
            View vClick = ViewBindings.findChildViewById(rootView, id);
            if (vClick == null) {
                break missingId;
            }
            
            // All four views were found; casting rootView throws ClassCastException if it is not a
            // ConstraintLayout.
            return new LayoutBombEffectVideoBinding((ConstraintLayout) rootView, ivClose, ivEffect,
                    playerView, vClick);
        }
        // E.g. a layout without vClick gets here with id set to R.id.vClick, so the message ends
        // with the resource name package:id/vClick.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
