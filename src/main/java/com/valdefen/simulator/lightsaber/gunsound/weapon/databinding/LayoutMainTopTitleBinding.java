/*
 * Wraps layout_main_top_title: a back image, a settings image and a title text, each found under
 * the root by id. inflate creates the tree and delegates to bind. bind checks the ids in order and
 * either builds the binding with all three views or throws NullPointerException naming the first
 * missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

/**
 * LayoutMainTopTitleBinding is a binding class
 * that implements ViewBinding to provide direct access to a layout's views and bindings.
 */
public final class LayoutMainTopTitleBinding implements ViewBinding {
    
    /**
     * The root given to bind, returned only by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final ImageView ivBack;
    
    @NonNull
    public final ImageView ivTitleSetting;
    
    @NonNull
    public final TextView tvTitle;
    
    private LayoutMainTopTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack, @NonNull ImageView ivTitleSetting,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivTitleSetting = ivTitleSetting;
        this.tvTitle = tvTitle;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static LayoutMainTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static LayoutMainTopTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; a parent only contributes layout params before the optional addView
        // below.
        View root = inflater.inflate(R.layout.layout_main_top_title, parent, false);
        // A true flag needs a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static LayoutMainTopTitleBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // id changes before each lookup and keeps the one that failed for the message.
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            
            id = R.id.ivTitleSetting;
            ImageView ivTitleSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleSetting == null) {
                break missingId;
            }
            
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            
            // The cast throws ClassCastException when the root is not a ConstraintLayout.
            return new LayoutMainTopTitleBinding((ConstraintLayout) rootView, ivBack,
                    ivTitleSetting, tvTitle);
        }
        // E.g. with ivBack and ivTitleSetting present but tvTitle missing, id ends as
        // R.id.tvTitle, and the message names package:id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
