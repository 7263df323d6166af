/*
 * Holds a wrapped drawable and an alpha that stays -1 until set; mutate mutates the wrapped
 * drawable and returns this wrapper.
 */
package ui.ripple;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class TintedDrawable extends TintedBase {
    public int alpha = -1;

    public Drawable wrapped;

    public TintedDrawable(Drawable wrapped) {
        this.wrapped = wrapped;
    }

    @NonNull
    @Override
    public Drawable mutate() {
        wrapped = wrapped.mutate();
        return this;
    }
}
