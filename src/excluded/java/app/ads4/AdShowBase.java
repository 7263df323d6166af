/*
 * Shows a loaded Unity ad for a holder, or fails the ShowHandler and, where it helps, starts a new
 * load. show always casts this object to UnityAdsLoader, so concrete subclasses must be of that
 * type. The checks run in order: activity and holder present, no ad already on screen (the static
 * adShowing flag), then a loaded and ready ad; otherwise it asks for a load and reports failure.
 * Each failure path calls onFailed(null) and then onDone(false), while a successful show leaves
 * reporting to UnityShowListener.
 */
package app.ads4;

import app.ads.Sdk;

import app.ads5.TimestampListener;
import app.ads5.UnityAdsLoader;
import app.ads5.UnityShowListener;

import app.hub.MultiTypeHolder;

import adcore.AdRequestHolder;
import adcore.SdkInstance;

import adview.AdRequestImpl;
import adview.AdViewListener;
import adview.ShowArgs;
import adview.ShowHandler;

import android.app.Activity;
import android.util.ArrayMap;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class AdShowBase extends AbstractAdsManager implements AdViewListener {
    /**
     * Maps each holder to its ShowHandler; getAd synchronizes on the map itself while reading.
     */
    public ArrayMap ads;

    @Override
    public final AdRequestHolder createRequest(MultiTypeHolder multiTypeHolder, boolean force) {
        // Requests built on the shared load path are AdRequestImpl objects that carry the force
        // flag.
        return new AdRequestImpl(multiTypeHolder, force);
    }

    public final ShowHandler getAd(MultiTypeHolder multiTypeHolder) {
        ShowHandler showHandler;
        synchronized (this.ads) {
            showHandler = (ShowHandler) this.ads.get(multiTypeHolder);
        }
        return showHandler;
    }

    @Override
    public final void show(Activity activity, MultiTypeHolder multiTypeHolder, String placement, ShowHandler showHandler) {
        SdkInstance current = Sdk.current;
        // The placement and the configured type travel together with the holder in ShowArgs.
        ShowArgs showArgs = new ShowArgs(multiTypeHolder, placement, current.getConfig().type);
        UnityAdsLoader loader = (UnityAdsLoader) this;
        current.ensureInitialized();
        WeakReference weakReference = new WeakReference(activity);
        if (weakReference.get() == null || showArgs.holder == null) {
            // The decoded text is discarded.
            byte[] data = {114, 96, -109, 83, 105, -42, -107, 28, 97, 97, -60, 69, 125, -19, -109, 23, 78, 113, -127, 74,
                    111, -110, -116, 88, 97, 97, -83, 86, 104, -110, -51, 88, 78, 112, -120, 94};
            // Each such loop XORs byte i of data with key[i % 8]: index walks the whole array
            // while keyIndex wraps back to 0 after 8.
            byte[] key = {32, 5, -28, 50, 27, -78, -16, 120};
            int index = 0;
            int keyIndex = 0;
            while (index < 36) {
                if (keyIndex >= 8) {
                    keyIndex = 0;
                }
                data[index] ^= key[keyIndex];
                index++;
                keyIndex++;
            }
            Charset charset = StandardCharsets.UTF_8;
            new String(data, charset);
            showHandler.onFailed(null);
            showHandler.onDone(false);
        } else {
            // prepare runs on every path past the first check, before the busy and readiness
            // tests.
            loader.prepare(current.context.getApplicationContext(), showArgs.holder, showArgs.placement);
            // Only one ad may be on screen across all managers, so a second show fails at once.
            if (adShowing) {
                byte[] data = {-93, 62, -108, -41, -67, 74, -124, 112, -80, 63, -61, -16, -70, 66, -115, 103, -110, 41,
                        -122, -45, -95, 14, -96, 112, -47, 50, -112, -106, -68, 70, -114, 99, -104, 53, -124, -106, -95,
                        65, -106};
                byte[] key = {-15, 91, -29, -74, -49, 46, -31, 20};
                int index = 0;
                int keyIndex = 0;
                while (index < 39) {
                    if (keyIndex >= 8) {
                        keyIndex = 0;
                    }
                    data[index] ^= key[keyIndex];
                    index++;
                    keyIndex++;
                }
                Charset charset = StandardCharsets.UTF_8;
                new String(data, charset);
                showHandler.onFailed(null);
                showHandler.onDone(false);
            } else if ((loader.findLoadedAd(showArgs.holder) != null ? (TimestampListener) loader.findLoadedAd(showArgs.holder) : null) != null && loader.isReady(showArgs.holder)) {
                byte[] data = {121, -28, -20, -29, 70, -48, -22, -85, 106, -27, -69, -47, 92, -37, -8, -17, 106, -59, -69,
                        -15, 65, -41, -20, -86, 88, -14, -3, -9, 88, -40, -10};
                byte[] key = {43, -127, -101, -126, 52, -76, -113, -49};
                int index = 0;
                int keyIndex = 0;
                while (index < 31) {
                    if (keyIndex >= 8) {
                        keyIndex = 0;
                    }
                    data[index] ^= key[keyIndex];
                    index++;
                    keyIndex++;
                }
                Charset charset = StandardCharsets.UTF_8;
                new String(data, charset);
                // A fresh weak reference is checked again here, so an activity collected in the
                // meantime fails the show instead of reaching UnityAds.show.
                WeakReference activityRef = new WeakReference(activity);
                if (activityRef.get() == null || showArgs.holder == null) {
                    byte[] failData = {-37, 64, -95, -45, 31, 67, -67, -72, -56, 65, -10, -59, 11, 120, -69, -77, -25, 81, -77,
                            -54, 25, 7, -92, -4, -56, 65, -97, -42, 30, 7, -27, -4, -25, 80, -70, -34};
                    byte[] failKey = {-119, 37, -42, -78, 109, 39, -40, -36};
                    int failIndex = 0;
                    int failKeyIndex = 0;
                    while (failIndex < 36) {
                        if (failKeyIndex >= 8) {
                            failKeyIndex = 0;
                        }
                        failData[failIndex] ^= failKey[failKeyIndex];
                        failIndex++;
                        failKeyIndex++;
                    }
                    Charset failCharset = StandardCharsets.UTF_8;
                    new String(failData, failCharset);
                    showHandler.onFailed(null);
                    showHandler.onDone(false);
                    return;
                }
                showArgs.holder.getEntryName(4);
                showHandler.setListener(new TimestampListener());
                UnityShowListener unityShowListener = new UnityShowListener(loader, activityRef, showArgs, showHandler);
                // The slot-4 entry name serves as the Unity placement ID; show events go to
                // UnityShowListener, which holds the loader, activity reference, args and handler.
                UnityAds.show((Activity) activityRef.get(), showArgs.holder.getEntryName(4), new UnityAdsShowOptions(), unityShowListener);
            } else {
                byte[] data = {33, 49, -115, -56, -98, 46, -110, -6, 50, 48, -38, -49, -115, 35, -101, -66, 7, 59, -38,
                        -38, -124, 37, -128, -66, 73, 116, -106, -58, -115, 46, -74, -6, 58, 50, -76, -58, -104, 6,
                        -104, -1, 23, 49, -98};
                byte[] key = {115, 84, -6, -87, -20, 74, -9, -98};
                int index = 0;
                int keyIndex = 0;
                while (index < 43) {
                    if (keyIndex >= 8) {
                        keyIndex = 0;
                    }
                    data[index] ^= key[keyIndex];
                    index++;
                    keyIndex++;
                }
                Charset charset = StandardCharsets.UTF_8;
                new String(data, charset);
                // No callback is passed, so nobody is told when this load ends; the caller still
                // sees this show fail and must call show again once loaded.
                loader.requestLoad(((Activity) weakReference.get()).getApplicationContext(), showArgs.holder, null);
                showHandler.onFailed(null);
                showHandler.onDone(false);
            }
        }
    }

    @Override
    public final boolean isLoaded() {
        // Readiness is judged for the configured default slot, not for any particular caller's
        // holder.
        return isReady(Sdk.current.getConfig().slot);
    }
}
