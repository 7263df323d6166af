/*
 * Plays a frame-by-frame animation whose drawable names and per-frame durations come from styled
 * XML attributes. Each updateFrame call cancels any pending step and checks the frame arrays.
 * While the view is both running and attached, it decodes the current frame from its raw resource,
 * downsampled toward the view size, shows it, and posts refreshFrameRunnable after that frame's
 * duration. Attaching to and detaching from the window flip the attached flag and call updateFrame
 * again, so stepping only goes on while the view is in a window. The handler used for posting is
 * created lazily.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.Styleable;
import app.ui.internal.CoroutineUtils;
import app.frame.animation.SafeHandler;
import app.frame.animation.ViewUtilsKt;
import frame.animation.FrameStepTask;
import frame.animation.ViewFactory;

import java.io.IOException;
import java.io.InputStream;

import o.g_2;
import o.h0.c.n_2;
import o.z;

public final class FrameAnimatedImageView extends AppCompatImageView {
    /**
     * Set only by the window attach and detach callbacks; frames are decoded only while it is
     * true.
     */
    public boolean attached;
    public o.h0.b.a<z> onEndCallBack;
    public boolean autoStart;
    /**
     * Index into both frame arrays; any value at or past their length clears the image.
     */
    public int frameIndex;
    public int[] frameResIds = new int[0];
    /**
     * Both arrays start empty and must have equal lengths, or updateFrame clears the image.
     */
    public int[] frameDurations = new int[0];
    public final g_2 handler;
    public boolean reverse;
    public boolean running;
    public final Runnable refreshFrameRunnable;

    public FrameAnimatedImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        n_2.e(context, "context");
        n_2.e(context, "context");
        // The handler is built lazily through ViewFactory; getMHandler casts the value to
        // SafeHandler.
        this.handler = ViewUtilsKt.lazyNone(new ViewFactory(context));
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.FrameAnimatedImageView, 0, 0);
        // Styleable indexes: 1 is auto start, 3 is reverse, 4 is the name array and 2 is the
        // duration array. Index 0 is read but its value is discarded.
        this.autoStart = obtainStyledAttributes.getBoolean(1, false);
        this.reverse = obtainStyledAttributes.getBoolean(3, false);
        obtainStyledAttributes.getBoolean(0, true);
        int resourceId = obtainStyledAttributes.getResourceId(4, -1);
        int resourceId2 = obtainStyledAttributes.getResourceId(2, -1);
        // -1 is the default when the attribute is absent. Each name is looked up as a drawable in
        // the app package, and a name that is not found gives id 0.
        if (resourceId >= 0) {
            String[] stringArray = obtainStyledAttributes.getResources().getStringArray(resourceId);
            n_2.d(stringArray, "getStringArray(...)");
            if (stringArray.length != 0) {
                this.frameResIds = new int[stringArray.length];
                int length = stringArray.length;
                int i = 0;
                int i2 = 0;
                while (i < length) {
                    String str = stringArray[i];
                    this.frameResIds[i2] = obtainStyledAttributes.getResources().getIdentifier(str, "drawable", context.getPackageName());
                    i++;
                    i2++;
                }
            }
        }
        if (resourceId2 >= 0) {
            int[] intArray = obtainStyledAttributes.getResources().getIntArray(resourceId2);
            n_2.d(intArray, "getIntArray(...)");
            this.frameDurations = intArray;
        }
        obtainStyledAttributes.recycle();
        // At construction the view is not yet attached, so this call cannot decode a frame. The
        // first frame appears through onAttachedToWindow.
        if (this.autoStart) {
            this.running = true;
            updateFrame();
        }
        this.refreshFrameRunnable = new FrameStepTask(this);
    }

    private final SafeHandler getMHandler() {
        return (SafeHandler) this.handler.getValue();
    }

    public final void updateFrame() {
        // Removing the pending step first means each call leaves at most one step posted.
        getMHandler().removeCallbacks(this.refreshFrameRunnable);
        int[] iArr = this.frameResIds;
        if (iArr.length == 0) {
            setImageDrawable(null);
            return;
        }
        int[] iArr2 = this.frameDurations;
        if (iArr.length != iArr2.length) {
            setImageDrawable(null);
        } else if (this.frameIndex >= iArr.length) {
            setImageDrawable(null);
        } else if (this.running && this.attached) {
            Resources resources = getResources();
            n_2.d(resources, "getResources(...)");
            int i2 = this.frameResIds[this.frameIndex];
            int width = getWidth();
            int height = getHeight();
            n_2.e(resources, "res");
            InputStream openRawResource = resources.openRawResource(i2);
            n_2.d(openRawResource, "openRawResource(...)");
            n_2.e(openRawResource, "inputStream");
            Bitmap bitmap = null;
            boolean decoded = false;
            // The stream is read twice, once for the bounds and again after reset(), so the
            // sampled decode is tried only on streams that support marking.
            if (openRawResource.markSupported()) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(openRawResource, null, options);
                    n_2.e(options, "options");
                    int i3 = options.outWidth;
                    int i4 = options.outHeight;
                    int i5 = 1;
                    // Largest power-of-two sample size that keeps the image at least the view's size
                    if (width > 0 && height > 0 && (i4 > height || i3 > width)) {
                        // Example: a 1000×800 image in a 200×200 view gives i6 400 and i7 500. The
                        // sample goes 1 → 2 (200, 250 ≥ 200) → 4, then 100 < 200 stops it, so the
                        // frame decodes at 250×200.
                        int i6 = i4 / 2;
                        int i7 = i3 / 2;
                        while (true) {
                            if (i6 / i5 < height || i7 / i5 < width) {
                                break;
                            }
                            i5 *= 2;
                        }
                    }
                    if (i5 > 1) {
                        options.inSampleSize = i5;
                    }
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    options.inJustDecodeBounds = false;
                    openRawResource.reset();
                    bitmap = BitmapFactory.decodeStream(openRawResource, null, options);
                    decoded = true;
                } catch (Throwable th) {
                    // Errors are passed to handleError, and the stream then falls through to the
                    // plain decode below.
                    CoroutineUtils.INSTANCE.handleError(th);
                }
            }
            // Plain decode when the stream can't be rewound or the sampled decode failed
            if (!decoded) {
                bitmap = BitmapFactory.decodeStream(openRawResource);
            }
            try {
                openRawResource.close();
            } catch (IOException ignored) {
            }
            // The bitmap may be null if decoding failed; the next step is posted anyway.
            setImageBitmap(bitmap);
            SafeHandler mHandler = getMHandler();
            Runnable runnable = this.refreshFrameRunnable;
            // The delay for the next step is the current frame's entry in frameDurations.
            int i8 = this.frameDurations[this.frameIndex];
            mHandler.postDelayed(runnable, i8);
        }
    }

    public final o.h0.b.a<z> getOnEndCallBack() {
        return this.onEndCallBack;
    }

    public final Runnable getRefreshFrameRunnable() {
        return this.refreshFrameRunnable;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        updateFrame();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With attached now false, updateFrame cancels the pending step and posts no new one,
        // leaving the current bitmap on screen.
        this.attached = false;
        updateFrame();
    }

    public final void setOnEndCallBack(o.h0.b.a<z> callback) {
        this.onEndCallBack = callback;
    }

    public static abstract class AniProgressListener {
    }

    public final AniProgressListener getAniProgressListener() {
        return null;
    }

    public final void setAniProgressListener(AniProgressListener aniProgressListener) {
    }
}
