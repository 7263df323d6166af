/*
 * Computes the banner sizes once, when the class loads: an anchored adaptive size for the current
 * orientation at the screen's dp width, and the fixed medium rectangle.
 */
package app.ads.banner;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;

import app.lifecycle.LifecycleApplication;

/**
 * Banner {@link AdSize}s. {@link #toDp} converts a pixel width, or the screen
 * width for -1, to dp.
 */
public class AdSizes
{
    public static final AdSize adaptiveSize;
    public static final AdSize mediumSize;

    static {
        // Runs on first use of the class, so LifecycleApplication.instance must already be set.
        int width = toDp(-1);
        adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(LifecycleApplication.instance, width);
        int nativeWidth = toDp(-1);
        AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(LifecycleApplication.instance, nativeWidth);
        mediumSize = AdSize.MEDIUM_RECTANGLE;
    }

    public static int toDp(int width)
    {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // -1 picks the screen width. For example, 1080 px at density 2.75 is 392.7, which the int
        // cast cuts to 392 dp.
        int pixels = (-1 == width) ? metrics.widthPixels : width;
        return (int)(((float)pixels) / metrics.density);
    }
}
