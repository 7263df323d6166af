/*
 * Builds a three-layer progress track (background, secondary progress and progress), where the two
 * progress layers are clipped horizontally and each layer's content is a TintedDrawable. The
 * constructor assigns the standard Android layer ids, looks each TintedDrawable up again through
 * getTintedLayer, and applies the spec's alpha and optional tints. The lookup uses
 * ClipDrawable.getDrawable from API 23 and reflection into the clip state below that.
 */
package ui.ripple;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import java.lang.reflect.Field;

/**
 * {@link LayerDrawable} with a background, a secondary progress and a progress layer,
 * each of them wrapping a {@link TintedDrawable}.
 */
public class ProgressTrackDrawable extends LayerDrawable {
    public ProgressTrackDrawable(@NonNull ProgressTrackSpec spec) {
        super(createLayers(spec));

        // Ids must be set before getTintedLayer, which finds layers by id; the indexes follow the
        // array order in createLayers.
        setId(0, android.R.id.background);
        setId(1, android.R.id.secondaryProgress);
        setId(2, android.R.id.progress);

        final TintedDrawable background = getTintedLayer(android.R.id.background);
        final TintedDrawable secondaryProgress = getTintedLayer(android.R.id.secondaryProgress);
        final TintedDrawable progress = getTintedLayer(android.R.id.progress);
        background.alpha = spec.alpha;
        background.invalidateSelf();
        secondaryProgress.alpha = spec.alpha;
        secondaryProgress.invalidateSelf();
        progress.alpha = spec.alpha;
        progress.invalidateSelf();

        // A null tint leaves that layer's tint as it was; the layer is redrawn only when applyTint
        // reports a change.
        if (spec.backgroundTint != null) {
            background.tint = spec.backgroundTint;
            if (background.applyTint()) {
                background.invalidateSelf();
            }
        }
        if (spec.secondaryTint != null) {
            secondaryProgress.tint = spec.secondaryTint;
            if (secondaryProgress.applyTint()) {
                secondaryProgress.invalidateSelf();
            }
        }
        if (spec.progressTint != null) {
            progress.tint = spec.progressTint;
            if (progress.applyTint()) {
                progress.invalidateSelf();
            }
        }
    }

    private static Drawable[] createLayers(@NonNull ProgressTrackSpec spec) {
        final Drawable[] layers = new Drawable[3];

        // Layer 0 is not clipped, so getTintedLayer casts it directly and resolveLayer must return
        // a TintedDrawable here.
        layers[0] = spec.resolveLayer(
                spec.highlightColor,
                ThemeAttrs.colorControlHighlight, 
                spec.mode);

        final Drawable secondary = AppCompatResources.getDrawable(spec.context, (spec.progressDrawableRes));
        final TintedDrawable secondaryTinted = new TintedDrawable(
                (secondary));
        // Mutated first so the transparent tint set next is not shared through the resource's
        // common drawable state.
        secondaryTinted.mutate();
        secondaryTinted.setTint(Color.TRANSPARENT);
        // A ClipDrawable draws a share of its width given by its level out of 10000; e.g. level
        // 2500 shows a quarter of the track.
        layers[1] = new ClipDrawable((Drawable) secondaryTinted,
                3, ClipDrawable.HORIZONTAL);

        final Drawable progress = spec.resolveLayer((spec.progressDrawableRes),
                ThemeAttrs.colorControlActivated, 
                spec.mode);
        layers[2] = new ClipDrawable(progress,
                3, ClipDrawable.HORIZONTAL);

        return layers;
    }

    @SuppressLint("NewApi")
    public final TintedDrawable getTintedLayer(int layerId) {
        final Drawable drawable = findDrawableByLayerId(layerId);

        // The background is stored unwrapped; the two progress layers must first be taken out of
        // their ClipDrawable.
        if (layerId == android.R.id.background) {
            return (TintedDrawable) drawable;
        }

        if (layerId == android.R.id.progress
                || layerId == android.R.id.secondaryProgress) {
            final ClipDrawable clipDrawable = (ClipDrawable) drawable;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return (TintedDrawable) clipDrawable.getDrawable();
            }
            try {
                // Below API 23 the wrapped drawable is read from the clip state
                // through reflection; the state field is named differently before API 22.
                final String fieldName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                        ? "mState"
                        : "mClipState";
                final Field wrappedStateField = clipDrawable.getClass().getDeclaredField(fieldName);
                wrappedStateField.setAccessible(true);
                final Object wrappedState = wrappedStateField.get(clipDrawable);
                // Both state classes keep the wrapped drawable in a field named mDrawable.
                final Field mDrawableField = wrappedState.getClass().getDeclaredField("mDrawable");
                mDrawableField.setAccessible(true);
                return (TintedDrawable) mDrawableField.get(wrappedState);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached for any other id, and also after a reflection failure has been printed.
        throw new RuntimeException(); // Unknown layer id or the wrapped drawable could not be read.
    }
}
