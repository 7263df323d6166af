/*
 * Wraps the layout_banner_ad layout, which holds a card, two inner ConstraintLayouts, two images
 * and two text views, each found by id. inflate builds the tree and passes it to bind, which looks
 * the views up in field order and throws on the first one missing. llRoot is not looked up: it is
 * the root itself, so llRoot and getRoot() return the same object. A returned binding has every
 * field non-null.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

/**
 * LayoutBannerAdBinding is a binding class
 * that implements ViewBinding to provide direct access to a layout's views and bindings.
 */
public final class LayoutBannerAdBinding implements ViewBinding {
    
    /**
     * The same object as llRoot; both come from the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final CardView cdAdIcon;
    
    @NonNull
    public final ConstraintLayout clAd;
    
    @NonNull
    public final ConstraintLayout clNativeBannerAd;
    
    @NonNull
    public final ImageView ivAdIcon;
    
    @NonNull
    public final ImageView ivIdLabel;
    
    /**
     * Refers to the root ConstraintLayout itself, not to a child found by id.
     */
    @NonNull
    public final ConstraintLayout llRoot;
    
    @NonNull
    public final TextView tvAdDownload;
    
    @NonNull
    public final TextView tvAdTitle;
    
    private LayoutBannerAdBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cdAdIcon,
            @NonNull ConstraintLayout clAd, @NonNull ConstraintLayout clNativeBannerAd,
            @NonNull ImageView ivAdIcon, @NonNull ImageView ivIdLabel,
            @NonNull ConstraintLayout llRoot, @NonNull TextView tvAdDownload,
            @NonNull TextView tvAdTitle) {
        this.rootView = rootView;
        this.cdAdIcon = cdAdIcon;
        this.clAd = clAd;
        this.clNativeBannerAd = clNativeBannerAd;
        this.ivAdIcon = ivAdIcon;
        this.ivIdLabel = ivIdLabel;
        this.llRoot = llRoot;
        this.tvAdDownload = tvAdDownload;
        this.tvAdTitle = tvAdTitle;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    /**
     * Inflates without a parent, so the root's layout params come from no container.
     */
    @NonNull
    public static LayoutBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static LayoutBannerAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater read layout params from it
        // without adding the view; the add happens below, and only on request.
        View root = inflater.inflate(R.layout.layout_banner_ad, parent, false);
        // A true flag with a null parent fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static LayoutBannerAdBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Each lookup first stores its id in id, and the failure path reports that value.
            id = R.id.cdAdIcon;
            CardView cdAdIcon = ViewBindings.findChildViewById(rootView, id);
            if (cdAdIcon == null) {
                break missingId;
            }
            
            id = R.id.clAd;
            ConstraintLayout clAd = ViewBindings.findChildViewById(rootView, id);
            if (clAd == null) {
                break missingId;
            }
            
            id = R.id.clNativeBannerAd;
            ConstraintLayout clNativeBannerAd = ViewBindings.findChildViewById(rootView, id);
            if (clNativeBannerAd == null) {
                break missingId;
            }
            
            id = R.id.ivAdIcon;
            ImageView ivAdIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAdIcon == null) {
                break missingId;
            }
            
            id = R.id.ivIdLabel;
            ImageView ivIdLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivIdLabel == null) {
                break missingId;
            }
            
            // There is no lookup and no change to id here, because the root is reused; a missing
            // tvAdDownload afterwards therefore still reports R.id.tvAdDownload.
            ConstraintLayout llRoot = (ConstraintLayout) rootView;
            
            id = R.id.tvAdDownload;
            TextView tvAdDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvAdDownload == null) {
                break missingId;
            }
            
            id = R.id.tvAdTitle;
            TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAdTitle == null) {
                break missingId;
            }
            
            // The root is cast twice, here and for llRoot above. A root of another type throws
            // ClassCastException at the first cast, once the earlier lookups have passed.
            return new LayoutBannerAdBinding((ConstraintLayout) rootView, cdAdIcon, clAd,
                    clNativeBannerAd, ivAdIcon, ivIdLabel, llRoot, tvAdDownload, tvAdTitle);
        }
        // getResourceName turns the int id into a readable name, such as package:id/clAd, which
        // the message appends after its fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
