/*
 * Process-wide singleton that loads, caches and shows interstitial ads through the Google Mobile
 * Ads SDK on top of AdExpiryCache. Loading runs performLoad, then InterstitialAd.load with an
 * AdLoadListener, which reports back through the per-LoadState load callback and pendingCallback.
 * Showing runs showFromPlacement, then showWithPolicy, then showAd, sometimes by way of a delayed
 * ShowAdRunnable. pendingCallback, the registered load callbacks and the cached ads are shared
 * between these paths. When showAd stops early it reports "not shown" as onAdLoaded(null) followed
 * by onAdVisibilityChanged(false).
 */
package i.o.a.a.a.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.consent.AdLoadCallbacks;
import ads.consent.AdManager;
import ads.consent.LoadState;
import ads.consent.XorDecoder;
import app.ads.load.AdController;
import app.ads.load.AdEventListener;
import app.ads.load.AdExpiryCache;
import app.ads.load.AdRequestState;
import app.ads.load.AdStateBase;
import app.ads.load.LoadError;
import app.adkit.sdk.core.ads.base.LoadResultListener;
import app.ads.load.ResultHolder;
import app.concurrent.ExecutorDelegate;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class InterstitialManager extends AdExpiryCache {
    public static final InterstitialManager INSTANCE = new InterstitialManager();

    public static synchronized InterstitialManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the cached ad for request.loadState, or reports not shown. It goes on only when
     * isExpired() returns true, the activity is still referenced and loadState is set. After
     * prepareRequest, an ad already on screen (AdController.showing) stops the call. A missing or
     * not-ready cached ad starts a new requestAd before stopping, so a later call may find it
     * ready. Just before the show, callback.onAdFailed receives the ad's holder.
     */
    public void showAd(final Activity activity, ShowRequest request, final InterstitialCallbackAdapter callback) {
        AdManager.INSTANCE.isInitialized();
        final WeakReference activityRef = new WeakReference(activity);
        if (!isExpired() || activityRef.get() == null || request.loadState == null) {
            if (!isExpired()) {
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            }
            if (callback != null) {
                callback.onAdLoaded(null);
                callback.onAdVisibilityChanged(false);
                return;
            }
            return;
        }
        prepareRequest(activity, request.loadState, request.placement);
        if (AdController.showing) {
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            if (callback != null) {
                callback.onAdLoaded(null);
                callback.onAdVisibilityChanged(false);
                return;
            }
            return;
        }
        InterstitialAd ad = (InterstitialAd) getCachedAd(request.loadState);
        if (ad == null || !isAdReady(request.loadState)) {
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            // The load is started even though this call still reports not shown.
            requestAd(((Activity) activityRef.get()).getApplicationContext(), request.loadState);
            if (callback != null) {
                callback.onAdLoaded(null);
                callback.onAdVisibilityChanged(false);
                return;
            }
            return;
        }
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        if (callback != null) {
            callback.onAdFailed(new InterstitialAdHolder(ad));
        }
        // Immersive mode follows the request's dismissed field, which showFromPlacement sets to
        // false.
        ad.setImmersiveMode(request.dismissed);
        final InterstitialAd interstitialAd = ad;
        final ShowRequest showRequest = request;
        // Wraps the callback from createShowCallback. On dismissal or show failure, the wrapper
        // detaches itself from the ad and clears pendingCallback before delegating; the other
        // events pass straight through.
        FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
            public FullScreenContentCallback delegate = createShowCallback(((Activity) activityRef.get()).getApplicationContext(), showRequest, callback);

            @Override
            public void onAdClicked() {
                this.delegate.onAdClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (interstitialAd != null) {
                    // Detaching stops this wrapper from receiving any further events from this ad
                    // once it is done.
                    interstitialAd.setFullScreenContentCallback(null);
                }
                InterstitialManager.this.pendingCallback = null;
                this.delegate.onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(null);
                }
                InterstitialManager.this.pendingCallback = null;
                this.delegate.onAdFailedToShowFullScreenContent(adError);
            }

            @Override
            public void onAdImpression() {
                this.delegate.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                this.delegate.onAdShowedFullScreenContent();
            }
        };
        // The content callback is set before show() so the first full-screen events already reach
        // the wrapper.
        ad.setFullScreenContentCallback(contentCallback);
        ad.show((Activity) activityRef.get());
    }

    /**
     * Picks how to show, using request.retries as a mode. Mode 0 shows at once. Mode 1 with a
     * dialog shows the dialog and, after timeoutMs, shows the ad through ShowAdRunnable, but only
     * if enough time has passed and the ad is ready. Mode 2 with a dialog delays visibility
     * reports. Every path that reaches showAd uses the wrapper, which tracks clicks and shows
     * before forwarding to the caller.
     */
    public void showWithPolicy(Activity activity, ShowRequest request, InterstitialCallbackAdapter callback) {
        AdManager.INSTANCE.isInitialized();
        WeakReference activityRef = new WeakReference(activity);
        final int mode = request.retries;
        final ShowRequest showRequest = request;
        final InterstitialCallbackAdapter interstitialCallbackAdapter = callback;
        InterstitialCallbackAdapter wrappedCallback = new InterstitialCallbackAdapter() {
            @Override
            public void onAdVisibilityChanged(boolean visible) {
                // Only a visible=true report, in mode 2 with a dialog, is held back; every other
                // report goes straight to the caller.
                if (mode != 2 || showRequest.dialog == null || !visible) {
                    AdEventListener listener = interstitialCallbackAdapter;
                    if (listener != null) {
                        listener.onAdVisibilityChanged(visible);
                        return;
                    }
                    return;
                }
                // Mode 2 keeps the dialog up for the delay before reporting.
                showRequest.dialog.show();
                // For example, with timeoutMs 1000 the caller hears onAdVisibilityChanged(true)
                // about 1000 ms after the ad reports it, when DismissCallbackRunnable closes the
                // dialog.
                ExecutorDelegate.getInstance().delegate.postDelayed(new DismissCallbackRunnable(showRequest, interstitialCallbackAdapter, visible), showRequest.timeoutMs);
            }

            @Override
            public void onAdLoaded(LoadError loadError) {
                AdEventListener listener = interstitialCallbackAdapter;
                if (listener != null) {
                    listener.onAdLoaded(loadError);
                }
            }

            @Override
            public void onAdFailed(@NonNull ResultHolder<InterstitialAd> adHolder) {
                String tag = InterstitialManager.this.tag;
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                AdEventListener listener = interstitialCallbackAdapter;
                if (listener != null) {
                    listener.onAdFailed(adHolder);
                }
            }

            @Override
            public void onAdClicked() {
                InterstitialManager interstitialManager = InterstitialManager.this;
                Context context = AdManager.INSTANCE.getContext();
                ShowRequest state = showRequest;
                // The click is recorded against the request's loadState and placement before the
                // caller is told; onAdShowed does the same with trackShow.
                interstitialManager.trackClick(context, state.loadState, state.placement);
                AdEventListener listener = interstitialCallbackAdapter;
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                AdEventListener listener = interstitialCallbackAdapter;
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdImpression() {
                AdEventListener listener = interstitialCallbackAdapter;
                if (listener != null) {
                    listener.onAdImpression();
                }
            }

            @Override
            public void onAdShowed() {
                InterstitialManager interstitialManager = InterstitialManager.this;
                Context context = AdManager.INSTANCE.getContext();
                ShowRequest state = showRequest;
                interstitialManager.trackShow(context, state.loadState, state.placement);
                AdEventListener listener = interstitialCallbackAdapter;
                if (listener != null) {
                    listener.onAdShowed();
                }
            }
        };
        // Mode 0 never touches the dialog, even when one is set.
        if (mode == 0) {
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            showAd((Activity) activityRef.get(), request, wrappedCallback);
            return;
        }
        // Mode 1 shows the dialog first and shows the ad after the delay.
        if (mode == 1 && request.dialog != null) {
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            // isOlderThan receives getConfig().currentMillis minus timeoutMs. For example, with
            // currentMillis 10,000 and timeoutMs 1,000 it checks 9,000. If the check fails, the
            // raw callback hears not shown, so no click or show tracking runs.
            if (!isOlderThan(getConfig().currentMillis - request.timeoutMs)) {
                if (callback != null) {
                    callback.onAdLoaded(null);
                    callback.onAdVisibilityChanged(false);
                    return;
                }
                return;
            } else if (isAdReady(request.loadState)) {
                request.dialog.show();
                // The wrapped callback is used for the show. The raw callback is the fallback if
                // the activity is gone, finishing or destroyed when the delay ends.
                ExecutorDelegate.getInstance().delegate.postDelayed(new ShowAdRunnable(this, request, activityRef, activity, wrappedCallback, callback), request.timeoutMs);
                return;
            }
        } else if (mode == 2 && request.dialog != null) {
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            // In mode 2 both branches end in showAd; with a ready ad, control falls through to the
            // final call below.
            if (!isAdReady(request.loadState)) {
                showAd((Activity) activityRef.get(), request, wrappedCallback);
                return;
            }
        }
        // Reached by mode 1 with a dialog but an ad that isn't ready, by mode 2 with a ready ad,
        // by modes 1 and 2 without a dialog, and by any other mode value.
        showAd((Activity) activityRef.get(), request, wrappedCallback);
    }

    @Override
    public InterstitialConfig createConfig() {
        return AdManager.INSTANCE.getAdSettings();
    }

    /**
     * Checks the configured unit first, then isAdReady(null), and returns false only when both
     * report not ready.
     */
    public boolean isAdAvailable() {
        if (!isAdReady(createConfig().adUnit)) {
            Objects.requireNonNull(createConfig());
            if (!isAdReady(null)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts a load for the configured unit and makes sure the caller's callback fires at most
     * once. With no configured unit, the callback gets onFailed(null) right away, through a cast
     * to AdLoadCallbacks.
     */
    public void preloadAd(Context context, final InterstitialLoadCallbackBase callback) {
        if (createConfig().adUnit == null) {
            Objects.requireNonNull(createConfig());
            if (callback != null) {
                ((AdLoadCallbacks) callback).onFailed(null);
                return;
            }
            return;
        }
        InterstitialLoadCallbackBase guardedCallback = new InterstitialLoadCallbackBase() {
            // Set by whichever of onFailed or onLoaded runs first; every later outcome is dropped.
            public boolean done = false;

            @Override
            public void onFailed(LoadError loadError) {
                if (!this.done) {
                    this.done = true;
                    LoadResultListener listener = callback;
                    if (listener != null) {
                        listener.onFailed(loadError);
                    }
                }
            }

            @Override
            public void onLoaded(ResultHolder<InterstitialAd> adHolder) {
                if (!this.done) {
                    this.done = true;
                    LoadResultListener listener = callback;
                    if (listener != null) {
                        listener.onLoaded(adHolder);
                    }
                }
            }
        };
        if (createConfig().adUnit != null) {
            requestAdWithCallback(context, createConfig().adUnit, guardedCallback);
        }
        Objects.requireNonNull(createConfig());
    }

    /**
     * Chooses the LoadState for the show: the configured unit if it is ready; otherwise null if
     * isAdReady(null) is true; otherwise the configured unit anyway. The request is built with
     * ShowRequest's short constructor.
     */
    public void showFromPlacement(Activity activity, String placement, boolean immersive, InterstitialCallbackAdapter callback) {
        if (isAdReady(createConfig().adUnit)) {
            showWithPolicy(activity, new ShowRequest(createConfig().adUnit, placement, false, immersive), callback);
        } else {
            Objects.requireNonNull(createConfig());
            if (isAdReady(null)) {
                Objects.requireNonNull(createConfig());
                showWithPolicy(activity, new ShowRequest(null, placement, false, immersive), callback);
            } else {
                showWithPolicy(activity, new ShowRequest(createConfig().adUnit, placement, false, immersive), callback);
            }
        }
    }

    @Override
    public int getLoaderType() {
        return 2;
    }

    @Override
    public void performLoad(Context context, AdStateBase adStateBase, @Nullable LoadResultListener loadResultListener) {
        InterstitialRequest request = (InterstitialRequest) adStateBase;
        InterstitialLoadCallbackBase callback = (InterstitialLoadCallbackBase) loadResultListener;
        AdManager adManager = AdManager.INSTANCE;
        adManager.isInitialized();
        if (context == null) {
            if (callback != null) {
                callback.onFailed(null);
                return;
            }
            return;
        }
        WeakReference weakReference = new WeakReference(context.getApplicationContext());
        if (weakReference.get() == null) {
            if (callback != null) {
                callback.onFailed(null);
                return;
            }
            return;
        }
        if (adManager.isTagged()) {
            request.loadState.key = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        }
        LoadState loadState = request.loadState;
        // Both branches set the expiry to 3,000,000 ms, the same figure InterstitialConfig returns
        // as its timeout.
        if (createConfig() == null) {
            loadState.expiryMillis = 3000000L;
        } else {
            Objects.requireNonNull(createConfig());
            loadState.expiryMillis = 3000000L;
        }
        // The key is checked after the possible replacement above, and before any load state is
        // changed.
        if (TextUtils.isEmpty(request.loadState.key)) {
            if (callback != null) {
                callback.onFailed(null);
                return;
            }
            return;
        }
        // The check and the reset happen under one lock, so for requests with enabled false, a
        // second caller sees the state 0 set by the first and waits instead of starting another
        // load.
        synchronized (this.lock) {
            if (!request.enabled) {
                if (canShow(request.loadState)) {
                    XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    if (callback != null) {
                        callback.onLoaded(new InterstitialAdHolder((InterstitialAd) getCachedAd(request.loadState)));
                        return;
                    }
                    return;
                }
                if (request.loadState.state == 0) {
                    XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    this.pendingCallback = callback;
                    return;
                }
            }
            // Reaching this point means a new load; enabled true skips the cache check and forces
            // a reload even when a cached ad could be shown.
            request.loadState.setState(0);
            request.enabled = false;
        }
        cancelScheduled(request.loadState);
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        AdRequest.Builder builder = new AdRequest.Builder();
        Objects.requireNonNull(createConfig());
        AdRequest build = builder.setHttpTimeoutMillis(60000).build();
        request.loadState.lastEventTime = System.currentTimeMillis();
        // The callback is registered before the load starts, so AdLoadListener finds it under
        // request.loadState however quickly the SDK answers.
        putLoadCallback(request.loadState, createLoadCallback((Context) weakReference.get(), request, callback));
        InterstitialAd.load((Context) weakReference.get(), request.loadState.key, build, new AdLoadListener(this, request));
    }

    @Override
    public AdRequestState buildLoadContext(LoadState loadState, boolean callbackCalled) {
        // The boolean is passed to InterstitialRequest as its enabled argument, and performLoad
        // reads request.enabled.
        return new InterstitialRequest(loadState, callbackCalled);
    }
}
