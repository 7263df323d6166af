/*
 * Blank spacer view whose height is the system status bar height, reserving room for content below
 * a see-through status bar.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public final class StatusBarFitView extends View {

    public StatusBarFitView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Forced INVISIBLE so it keeps its layout space; draw() is empty anyway.
        if (getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height comes from the platform's status_bar_height dimen; resolveSize lets an exact
        // parent spec override it, and width defaults to 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        setMeasuredDimension(
                View.resolveSize(0, widthMeasureSpec),
                View.resolveSize(getResources().getDimensionPixelOffset(resourceId), heightMeasureSpec));
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void draw(Canvas canvas) {}
}
