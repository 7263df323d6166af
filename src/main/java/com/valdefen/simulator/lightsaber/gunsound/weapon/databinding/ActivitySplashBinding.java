/*
 * Connects the splash screen layout to typed view references. inflate loads
 * R.layout.activity_splash and hands the resulting tree to bind, which finds each required child
 * by id and only then calls the private constructor. bind can also be called on its own for a tree
 * that is already inflated. References are resolved once and stored in final fields, so a view
 * added to or replaced in the tree later is not reflected in this object.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

/**
 * Instances come only from bind, because the constructor is private. Every public field is set
 * exactly once there and is non-null whenever bind returns normally.
 */
public final class ActivitySplashBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as clRoot, because bind passes the root view for
     * both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final Group groupLoading;

    @NonNull
    public final ProgressBar splashProgress;

    @NonNull
    public final TextView tvFirstBaseline;

    @NonNull
    public final TextView tvLoading;

    @NonNull
    public final TextView tvSecondBaseline;

    @NonNull
    public final TextView tvSplashBtn;

    @NonNull
    public final TextView tvSplashDes;

    @NonNull
    public final TextView tvSplashDesSecond;

    @NonNull
    public final TextView tvSplashDesThird;

    @NonNull
    public final View viewToMain;

    private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
            @NonNull Group groupLoading, @NonNull ProgressBar splashProgress,
            @NonNull TextView tvFirstBaseline, @NonNull TextView tvLoading,
            @NonNull TextView tvSecondBaseline, @NonNull TextView tvSplashBtn,
            @NonNull TextView tvSplashDes, @NonNull TextView tvSplashDesSecond,
            @NonNull TextView tvSplashDesThird, @NonNull View viewToMain) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.groupLoading = groupLoading;
        this.splashProgress = splashProgress;
        this.tvFirstBaseline = tvFirstBaseline;
        this.tvLoading = tvLoading;
        this.tvSecondBaseline = tvSecondBaseline;
        this.tvSplashBtn = tvSplashBtn;
        this.tvSplashDes = tvSplashDes;
        this.tvSplashDesSecond = tvSplashDesSecond;
        this.tvSplashDesThird = tvSplashDesThird;
        this.viewToMain = viewToMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent layout params to apply and nothing is
        // attached, so the caller must place getRoot() in a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can derive layout params from it, but attaching is
        // always false here and done by the explicit addView below. bind therefore sees the same
        // detached tree whichever flag the caller chose.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, because it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // id is assigned before every lookup, so after any break it still holds the id that
        // failed. The code after the labelled block relies on this to name the missing view.
        missingId: {
            // The root itself is used as clRoot rather than searched for among its children. A
            // root that is not a ConstraintLayout throws ClassCastException here, before any child
            // lookup runs.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.groupLoading;
            Group groupLoading = ViewBindings.findChildViewById(rootView, id);
            if (groupLoading == null) {
                break missingId;
            }

            id = R.id.splashProgress;
            ProgressBar splashProgress = ViewBindings.findChildViewById(rootView, id);
            if (splashProgress == null) {
                break missingId;
            }

            id = R.id.tvFirstBaseline;
            TextView tvFirstBaseline = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstBaseline == null) {
                break missingId;
            }

            id = R.id.tvLoading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.tvSecondBaseline;
            TextView tvSecondBaseline = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondBaseline == null) {
                break missingId;
            }

            id = R.id.tvSplashBtn;
            TextView tvSplashBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvSplashBtn == null) {
                break missingId;
            }

            id = R.id.tvSplashDes;
            TextView tvSplashDes = ViewBindings.findChildViewById(rootView, id);
            if (tvSplashDes == null) {
                break missingId;
            }

            id = R.id.tvSplashDesSecond;
            TextView tvSplashDesSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSplashDesSecond == null) {
                break missingId;
            }

            id = R.id.tvSplashDesThird;
            TextView tvSplashDesThird = ViewBindings.findChildViewById(rootView, id);
            if (tvSplashDesThird == null) {
                break missingId;
            }

            id = R.id.view_to_main;
            View viewToMain = ViewBindings.findChildViewById(rootView, id);
            if (viewToMain == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. rootView is cast again here, so the
            // rootView and clRoot fields end up holding the same object.
            return new ActivitySplashBinding((ConstraintLayout) rootView, clRoot, groupLoading,
                    splashProgress, tvFirstBaseline, tvLoading, tvSecondBaseline, tvSplashBtn,
                    tvSplashDes, tvSplashDesSecond, tvSplashDesThird, viewToMain);
        }
        // Example: if tvLoading and tvSplashBtn were both absent, id still holds R.id.tvLoading
        // because that check runs first, and the message ends with its full resource name in
        // package:id/name form. Callers see a NullPointerException, not a lookup-specific
        // exception type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
