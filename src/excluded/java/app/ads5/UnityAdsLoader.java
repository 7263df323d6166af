/*
 * Loads Unity Ads placements through one shared loader of type 5 that keeps per-holder state in
 * slot 4 of each MultiTypeHolder. load first checks the context and ad id and stores a timeout.
 * Then, under the shared lock, it answers at once if an ad can already be shown, parks the caller
 * while a load is in progress, or resets state and starts UnityAds.load. The AdLoadListener
 * registered through putLoadListener is keyed by holder, and UnityLoadListener forwards the SDK
 * result to it before answering any parked caller. The lock, pendingCallback, loadFlags and the
 * ads map are shared with both Unity listener classes.
 */
package app.ads5;

import app.ads.Sdk;
import app.ads4.AdLoadListener;
import app.ads4.AdShowBase;
import app.adapter.LoadCallback;
import app.adapter.LoadRequest;
import app.config.AdConfig;
import app.core.AdCallback;
import app.core.AdRequestParams;
import app.core.AdSettings;
import app.hub.MultiTypeHolder;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.unity3d.ads.UnityAds;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class UnityAdsLoader extends AdShowBase {
    /**
     * The single shared loader; the static block gives it a fresh ArrayMap for ads, which
     * UnityShowListener fills with holder-to-show-callback entries while an ad is on screen.
     */
    public static final UnityAdsLoader instance;

    static {
        UnityAdsLoader unityAdsLoader = new UnityAdsLoader();
        unityAdsLoader.ads = new ArrayMap<>();
        instance = unityAdsLoader;
    }

    @Override
    public final int getAdType() {
        // Type code 5 is reported to the base class, while every holder access in this loader uses
        // slot 4.
        return 5;
    }

    @Override
    public final AdConfig getSettings() {
        // Comes from the shared settings and may be null; load then falls back to a default
        // timeout.
        return Sdk.settings.getConfig();
    }

    @Override
    public final void load(Context context, AdRequestParams params, AdCallback adCallback) {
        // The casts require a LoadRequest and a LoadCallback, and any other type throws
        // ClassCastException. The callback itself may be null, so every failure path checks it
        // before calling.
        LoadRequest request = (LoadRequest) params;
        AdCallback callback = (LoadCallback) adCallback;
        AdSettings settings = Sdk.settings;
        // Settings are initialized before their options and config are read below.
        settings.initialize();

        // A null context fails with a null result before any holder state is touched.
        if (context == null) {
            if (callback != null) {
                callback.onFailed(null);
            }
            return;
        }

        // In test mode the slot 4 ad id is overwritten with a fixed value. The 16 bytes are XORed
        // with the 8-byte key, and keyIndex wraps at 8, so bytes 0-7 and 8-15 each use key bytes
        // 0-7.
        if (settings.getOptions().isTestMode()) {
            // XOR-decodes an obfuscated string.
            byte[] encoded = {-51, -119, -46, 109, 51, 60, -94, -101, -64, -83, -53, 104, 51, 55, -82, -101};
            byte[] key = {-97, -20, -91, 12, 65, 88, -57, -1};
            int index = 0;
            int keyIndex = 0;
            while (index < 16) {
                if (keyIndex >= 8) {
                    keyIndex = 0;
                }
                encoded[index] ^= key[keyIndex];
                index++;
                keyIndex++;
            }
            Charset charset = StandardCharsets.UTF_8;
            String decoded = new String(encoded, charset);
            ((MultiTypeHolder) request.holder).setAdId(4, decoded);
        }

        Context app = context.getApplicationContext();
        WeakReference contextRef = new WeakReference(app);

        // TextUtils.isEmpty treats both a null and an empty ad id as missing, and either case
        // fails before any load state changes.
        if (contextRef.get() == null || TextUtils.isEmpty(((MultiTypeHolder) request.holder).getAdId(4))) {
            if (callback != null) {
                callback.onFailed(null);
            }
            return;
        }

        MultiTypeHolder state = (MultiTypeHolder) request.holder;
        long timeoutMs;
        // With no config the base time falls back to 3000000; otherwise it is the config timeout,
        // stored as slot 4 base time.
        if (settings.getConfig() == null) {
            timeoutMs = 3000000L;
        } else {
            timeoutMs = settings.getConfig().timeout;
        }
        state.setBaseTime(4, timeoutMs);

        Object lock = this.lock;
        // The ready check, the parking and the state reset all run under one lock, so two
        // concurrent callers cannot both reach UnityAds.load.
        synchronized (lock) {
            // forceLoad skips both shortcuts and always starts a new request, and it is cleared
            // below so it applies to one call only.
            if (!request.forceLoad) {
                // When canShow reports a ready ad, the caller gets onLoaded straight away and no
                // SDK request is made.
                if (canShow((MultiTypeHolder) request.holder)) {
                    // XOR-decodes an obfuscated string; the result is not used.
                    byte[] encoded = {-18, 72, 88, -122, 121, 16, 71, -127, -3, 73, 15, -120, 101, 53, 70, -87, -45,
                            76, 75, -126, 111};
                    byte[] key = {-68, 45, 47, -25, 11, 116, 34, -27};
                    int index = 0;
                    int keyIndex = 0;
                    while (index < 21) {
                        if (keyIndex >= 8) {
                            keyIndex = 0;
                        }
                        encoded[index] ^= key[keyIndex];
                        index++;
                        keyIndex++;
                    }
                    Charset charset = StandardCharsets.UTF_8;
                    new String(encoded, charset);
                    if (callback != null) {
                        ((MultiTypeHolder) request.holder).getAdId(4);
                        callback.onLoaded(new TimestampListener());
                    }
                    return;
                }
                // State 0 is what the reset below leaves before UnityAds.load, so a second caller
                // is parked in pendingCallback instead of starting another load. Only one caller
                // is kept; a later one replaces it, and the replaced one is told the load failed.
                if (((MultiTypeHolder) request.holder).getEntryState(4) == 0) {
                    // XOR-decodes an obfuscated string; the result is not used.
                    byte[] encoded = {48, -45, -13, -109, 12, 12, -58, 108, 35, -46, -92, -98, 17, 9, -57, 73, 6,
                            -106, -22, -99, 10, 72, -51, 109, 7, -46, -92, -128, 27, 4, -52, 105, 6};
                    byte[] key = {98, -74, -124, -14, 126, 104, -93, 8};
                    int index = 0;
                    int keyIndex = 0;
                    while (index < 33) {
                        if (keyIndex >= 8) {
                            keyIndex = 0;
                        }
                        encoded[index] ^= key[keyIndex];
                        index++;
                        keyIndex++;
                    }
                    Charset charset = StandardCharsets.UTF_8;
                    new String(encoded, charset);
                    if (this.pendingCallback != null && this.pendingCallback != callback) this.pendingCallback.onFailed(null);
                    this.pendingCallback = callback;
                    return;
                }
            }

            ((MultiTypeHolder) request.holder).setState(4, 0);
            request.forceLoad = false;
        }

        // Outside the lock, the holder's load flag, pending data and state are reset before the
        // new request's listener is registered.
        this.loadFlags.put((MultiTypeHolder) request.holder, Boolean.FALSE);
        clearPending((MultiTypeHolder) request.holder);
        resetState((MultiTypeHolder) request.holder);
        // XOR-decodes an obfuscated string; the result is not used.
        byte[] encoded = {103, -120, 119, -8, -116, -85, -83, -125, 116, -119, 32, -11, -111, -82, -84, -90, 81};
        byte[] key = {53, -19, 0, -103, -2, -49, -56, -25};
        int index = 0;
        int keyIndex = 0;
        while (index < 17) {
            if (keyIndex >= 8) {
                keyIndex = 0;
            }
            encoded[index] ^= key[keyIndex];
            index++;
            keyIndex++;
        }
        Charset charset = StandardCharsets.UTF_8;
        new String(encoded, charset);
        ((MultiTypeHolder) request.holder).setLastUsed(4, System.currentTimeMillis());

        MultiTypeHolder entry = (MultiTypeHolder) request.holder;
        Context ctx = (Context) contextRef.get();
        String unityId = ((MultiTypeHolder) request.holder).getAdId(4);
        TimestampListener listener = new TimestampListener();
        WeakReference weakContext = new WeakReference(ctx);
        // Holds the caller's callback and a weak context, and is stored per holder so
        // UnityLoadListener can forward the SDK result to it and then remove it.
        AdLoadListener loadListener =
                new AdLoadListener(this, request, listener, callback, weakContext);

        putLoadListener(entry, loadListener);

        unityId = ((MultiTypeHolder) request.holder).getAdId(4);
        // Bound to this request, so the SDK result reaches the holder captured from it.
        UnityLoadListener unityListener = new UnityLoadListener(this, request);
        UnityAds.load(unityId, unityListener);
    }
}
