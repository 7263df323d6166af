/*
 * Draws a vertical power gauge in three layers: a background, a fill clipped so only its lower
 * part shows, and a centered icon. setProgress stores the negated argument and redraws. onDraw
 * maps that offset onto a 150-step scale to choose the clip's top edge. onSizeChanged sizes all
 * three drawables, so the gauge draws nothing useful before the view is laid out.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

import o.h0.c.n_2;

public final class PowerView extends View {
    public Drawable backgroundDrawable;
    public Drawable fillDrawable;
    public Drawable iconDrawable;
    /**
     * Holds the negated progress; only values from 0 to 150 map the clip top into the view.
     */
    public int progressOffset;
    public int viewHeight;
    public int viewWidth;

    public PowerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        n_2.e(context, "context");
        n_2.e(context, "context");
        this.backgroundDrawable = context.getDrawable(R.drawable.iv_power_bg);
        this.fillDrawable = context.getDrawable(R.drawable.iv_power);
        this.iconDrawable = context.getDrawable(R.drawable.iv_power_icon);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            Drawable drawable = this.backgroundDrawable;
            if (drawable != null) {
                drawable.draw(canvas);
            }
            canvas.save();
            // Fill is shown from the bottom, scaled to a range of 150
            canvas.clipRect(0, (int) ((((float) this.viewHeight) / 150.0f) * ((float) (150 - this.progressOffset))), this.viewWidth, this.viewHeight);
            Drawable drawable2 = this.fillDrawable;
            if (drawable2 != null) {
                drawable2.draw(canvas);
            }
            // Restoring removes the clip, so the icon is drawn unclipped.
            canvas.restore();
            Drawable drawable3 = this.iconDrawable;
            if (drawable3 != null) {
                drawable3.draw(canvas);
            }
        }
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        this.viewWidth = i;
        // Width and height are cached here for onDraw's clip rectangle.
        this.viewHeight = i2;
        Drawable drawable = this.backgroundDrawable;
        if (drawable != null) {
            drawable.setBounds(0, 0, i, i2);
        }
        Drawable drawable2 = this.fillDrawable;
        if (drawable2 != null) {
            drawable2.setBounds(0, 0, i, i2);
        }
        Drawable drawable3 = this.iconDrawable;
        if (drawable3 != null) {
            // The icon spans 29.2%–70.8% of the width and 38.97%–61.03% of the height, centred
            // both ways. For 100×200 that gives the bounds (29, 77, 70, 122).
            drawable3.setBounds((int) (((double) i) * 0.292d), (int) (((double) i2) * 0.3897d), (int) (((double) i) * 0.708d), (int) (((double) i2) * 0.6103d));
        }
    }

    public final void setProgress(int i) {
        // The sign is flipped here, so a negative argument produces a visible fill.
        this.progressOffset = -i;
        invalidate();
    }
}
