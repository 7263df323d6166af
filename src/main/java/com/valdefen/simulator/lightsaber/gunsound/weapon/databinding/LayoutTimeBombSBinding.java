/*
 * Gives typed, non-null access to the views of the layout resource layout_time_bomb_s. Callers
 * either inflate the layout through one of the inflate methods or wrap an already inflated view
 * with bind, and both paths end in bind. That method looks up every child view by ID and hands
 * them all to the private constructor. Once built, the instance holds those references and exposes
 * the root through getRoot. If any expected view is absent, no instance is created and a
 * NullPointerException names the first missing ID.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the view
 * tree it was built from.
 */
public final class LayoutTimeBombSBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, which the ViewBinding interface requires; its type
     * comes from the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Space guidelineBottom;

    @NonNull
    public final Space guidelineLeft;

    @NonNull
    public final Space guidelineRight;

    @NonNull
    public final Space guidelineTop;

    @NonNull
    public final ImageView ivAddOneMin;

    @NonNull
    public final ImageView ivBgStart;

    @NonNull
    public final ImageView ivMinusOneMin;

    @NonNull
    public final Space space1;

    @NonNull
    public final Space spaceTimeBottom;

    @NonNull
    public final Space spaceTimeLeft;

    @NonNull
    public final Space spaceTimeRight;

    @NonNull
    public final Space spaceTimeTop;

    @NonNull
    public final TextView tvTimer;

    /**
     * Private, so bind is the only way to obtain an instance, and every view has been checked for
     * null before it arrives here.
     */
    private LayoutTimeBombSBinding(@NonNull ConstraintLayout rootView, @NonNull Space guidelineBottom,
            @NonNull Space guidelineLeft, @NonNull Space guidelineRight,
            @NonNull Space guidelineTop, @NonNull ImageView ivAddOneMin,
            @NonNull ImageView ivBgStart, @NonNull ImageView ivMinusOneMin, @NonNull Space space1,
            @NonNull Space spaceTimeBottom, @NonNull Space spaceTimeLeft,
            @NonNull Space spaceTimeRight, @NonNull Space spaceTimeTop,
            @NonNull TextView tvTimer) {
        this.rootView = rootView;
        this.guidelineBottom = guidelineBottom;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.ivAddOneMin = ivAddOneMin;
        this.ivBgStart = ivBgStart;
        this.ivMinusOneMin = ivMinusOneMin;
        this.space1 = space1;
        this.spaceTimeBottom = spaceTimeBottom;
        this.spaceTimeLeft = spaceTimeLeft;
        this.spaceTimeRight = spaceTimeRight;
        this.spaceTimeTop = spaceTimeTop;
        this.tvTimer = tvTimer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind rather than doing a new lookup.
        return rootView;
    }

    @NonNull
    public static LayoutTimeBombSBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToParent false means the inflated root gets no parent
        // and no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTimeBombSBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the parent is passed only so layout params can be
        // generated, and attaching is done separately below.
        View root = inflater.inflate(R.layout.layout_time_bomb_s, parent, false);
        // When attachToParent is true, the root is added as the parent's last child before the
        // views are bound.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTimeBombSBinding bind(@NonNull View rootView) {
        // Holds the ID currently being searched, so after a failed lookup it still names that view
        // for the error message.
        int id;
        // The labeled block lets every failed null check fall through to one shared throw instead
        // of repeating it at each level.
        missingId: {
            id = R.id.guideline_bottom;
            Space guidelineBottom = rootView.findViewById(R.id.guideline_bottom);
            if (guidelineBottom != null) {
                id = R.id.guideline_left;
                Space guidelineLeft = rootView.findViewById(R.id.guideline_left);
                if (guidelineLeft != null) {
                    id = R.id.guideline_right;
                    Space guidelineRight = rootView.findViewById(R.id.guideline_right);
                    if (guidelineRight != null) {
                        id = R.id.guideline_top;
                        Space guidelineTop = rootView.findViewById(R.id.guideline_top);
                        if (guidelineTop != null) {
                            id = R.id.iv_add_one_min;
                            ImageView ivAddOneMin = rootView.findViewById(R.id.iv_add_one_min);
                            if (ivAddOneMin != null) {
                                id = R.id.iv_bg_start;
                                ImageView ivBgStart = rootView.findViewById(R.id.iv_bg_start);
                                if (ivBgStart != null) {
                                    id = R.id.iv_minus_one_min;
                                    ImageView ivMinusOneMin = rootView.findViewById(R.id.iv_minus_one_min);
                                    if (ivMinusOneMin != null) {
                                        id = R.id.space_1;
                                        Space space1 = rootView.findViewById(R.id.space_1);
                                        if (space1 != null) {
                                            id = R.id.space_time_bottom;
                                            Space spaceTimeBottom = rootView.findViewById(R.id.space_time_bottom);
                                            if (spaceTimeBottom != null) {
                                                id = R.id.space_time_left;
                                                Space spaceTimeLeft = rootView.findViewById(R.id.space_time_left);
                                                if (spaceTimeLeft != null) {
                                                    id = R.id.space_time_right;
                                                    Space spaceTimeRight = rootView.findViewById(R.id.space_time_right);
                                                    if (spaceTimeRight != null) {
                                                        id = R.id.space_time_top;
                                                        Space spaceTimeTop = rootView.findViewById(R.id.space_time_top);
                                                        if (spaceTimeTop != null) {
                                                            id = R.id.tv_timer;
                                                            TextView tvTimer = rootView.findViewById(R.id.tv_timer);
                                                            if (tvTimer != null) {
                                                                // Reached only when all thirteen lookups succeeded;
                                                                // the cast assumes the root view itself is a
                                                                // ConstraintLayout and throws ClassCastException
                                                                // otherwise.
                                                                return new LayoutTimeBombSBinding((ConstraintLayout) rootView, guidelineBottom, guidelineLeft, guidelineRight, guidelineTop, ivAddOneMin, ivBgStart, ivMinusOneMin, space1, spaceTimeBottom, spaceTimeLeft, spaceTimeRight, spaceTimeTop, tvTimer);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any path that did not return means some lookup was null, so control leaves the block
            // and goes to the throw.
            break missingId;
        }
        // getResourceName turns the integer ID into its full resource name, so the message
        // identifies which view was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
