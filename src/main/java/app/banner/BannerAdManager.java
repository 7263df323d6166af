/*
 * Manages banner ads per container, keyed by the container's tag string, which indexes the
 * request, callback, state, index and placement records that BannerViewManager stores. showBanner
 * is also reached through loadAd, loadAdInActivity and loadAdInFrame. It registers the request and
 * starts tracking. It then either reuses the banner held by the holder's loader or builds and
 * loads a new one in createBannerView, and places the banner with attachBannerView. attach writes
 * state 1 and re-shows or reloads a returning container, detach writes state 2 and strips banner
 * children, and refresh writes state 3, drops the request and, once no view uses the holder,
 * destroys the banner and clears the holder's records.
 */
package app.banner;

import media.playback.MultiTask;

import app.ads.Sdk;

import app.hub.MultiTypeHolder;

import sizes.BannerSize;

import app.model.BannerConfig;
import app.model.AdLoadCallback2;
import app.model.BannerAdHandler;
import app.model.BannerRequest;
import app.model.BaseBannerRequest;

import adcore.AdCallback;
import app.adcore.AdListener2;
import adcore.AdRequestParams;
import adcore.AdSettings;
import app.view.ViewUtils;
import adcore.AdState;

import app.bannerview.BannerViewManager;

import ads.adapter.MediationAdHandler;

import tracking.ViewTracker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class BannerAdManager extends BannerViewManager implements BannerAdHandler {
    /**
     * Shared singleton created in the static block with state -1.
     */
    public static final BannerAdManager INSTANCE;

    /**
     * Set to -1 at construction and again at the end of detach and refresh.
     */
    public int state;

    static {
        BannerAdManager bannerAdManager = new BannerAdManager();
        bannerAdManager.state = -1;
        INSTANCE = bannerAdManager;
    }

    /**
     * Returns the first direct child that is a BannerView, or null for a null or childless parent;
     * nested descendants are not searched.
     */
    public static BannerView findBannerView(final ViewGroup parent) {
        if (parent != null && parent.getChildCount() > 0) {
            for (int i = 0, childCount = parent.getChildCount(); i < childCount; i++) {
                final View child = parent.getChildAt(i);
                if (child instanceof BannerView) {
                    return (BannerView) child;
                }
            }
        }
        return null;
    }

    @Override
    public final BannerConfig getBannerConfig() {
        // Read on every call, so the enabled flag and reload interval always come from the current
        // SDK settings.
        return Sdk.INSTANCE.getSettings().getBannerConfig();
    }

    @Override
    public final void attach(ViewGroup viewGroup) {
        Sdk.INSTANCE.ensureInitialized();
        if (viewGroup == null) {
            return;
        }
        // Containers are identified only by their tag string, so an untagged container is ignored
        // once the SDK is initialized.
        if (viewGroup.getTag() == null) {
            return;
        }
        final String defaultViewTag = viewGroup.getTag().toString();
        // State 1 is written before the stored request is looked up, so it is recorded even when
        // no request exists for the tag.
        this.putState(defaultViewTag, 1);
        showInGroup(viewGroup, defaultViewTag);

        BannerRequest viewInfos = (BannerRequest) this.getViewInfo(defaultViewTag);
        if (viewInfos == null) {
            return;
        }
        viewInfos.containerRef = new WeakReference<>(viewGroup);
        final BannerHolder bannerHolder = (BannerHolder) findLoader((MultiTypeHolder) viewInfos.holder, defaultViewTag);
        AdCallback listener = null;
        final BannerView bannerView = bannerHolder == null ? null : bannerHolder.banner;
        // A banner is reusable only with a size, a non-empty placement id and an unexpired
        // request; otherwise control falls through to the reload-interval check below.
        if (bannerView != null && bannerView.getSize() != null && !TextUtils.isEmpty(bannerView.getPlacementId()) && !isExpired(viewInfos)) {
            // The banner already sits directly in this container, so only the container's
            // visibility is restored.
            if (findBannerView(viewGroup) == bannerView && ((View) bannerView).getParent() != null && ((View) bannerView).getParent() == viewGroup) {
                if (!((View) viewGroup).isShown()) {
                    ((View) viewGroup).setVisibility(View.VISIBLE);
                }
                return;
            }
            // The banner exists but the container has no banner child: a reload is scheduled only
            // if none is pending for the holder, then a MultiTask posted to the container's queue
            // handles the re-add.
            if (findBannerView(viewGroup) == null) {
                if (pendingRunnables.get((MultiTypeHolder) viewInfos.holder) == null) {
                    this.resetState(defaultViewTag);
                    this.clearCallbacks(defaultViewTag);
                    scheduleReload(viewGroup.getContext(), viewInfos, (AdLoadCallback2) getCallback(defaultViewTag));
                }
                MultiTask task = new MultiTask(this, defaultViewTag, bannerView, viewGroup, 9);
                viewGroup.post(task);
                return;
            }
        }
        // Example: with reloadInterval 30000 and no entry, timestamp counts as 0, so any current
        // time exceeds the interval and showAd is true.
        final long currentTimeMillis = System.currentTimeMillis();
        // The type-4 entry's timestamp, when present, is the reference point for the reload
        // interval.
        final AdState entry = ((MultiTypeHolder) viewInfos.holder).getEntry(4);
        // Refresh when the last load is older than the reload interval, or when a banner in state 1 has expired
        final boolean showAd = !(currentTimeMillis - (entry != null ? entry.timestamp : 0L) <= this.getBannerConfig().reloadInterval
                && (getIndex((MultiTypeHolder) viewInfos.holder, defaultViewTag) != 1 || !isExpired(viewInfos)));
        // Captured before putPlacementId overwrites it, so previousId tells whether this tag
        // already owned the holder's placement.
        final String previousId = getPlacementId((MultiTypeHolder) viewInfos.holder);
        // The weakly held current listener is read under the instance monitor and replaced only
        // when it differs from the tag's stored callback.
        synchronized (this) {
            final Reference callbackReference = this.weakCallback;
            if (callbackReference != null) {
                listener = (AdCallback) callbackReference.get();
            }
        }
        if (listener != this.getCallback(defaultViewTag)) {
            setListener((AdLoadCallback2) this.getCallback(defaultViewTag));
        }
        this.putPlacementId((MultiTypeHolder) viewInfos.holder, defaultViewTag);
        // Only a tag that already owned the holder and is due for refresh reloads. Index 0, which
        // createBannerView writes just before load, means a load has already started, so nothing
        // more is done.
        if (defaultViewTag.equals(previousId) && showAd) {
            if (getIndex((MultiTypeHolder) viewInfos.holder, defaultViewTag) == 0) {
                return;
            }
            if (!((View) viewGroup).isShown()) {
                ((View) viewGroup).setVisibility(View.VISIBLE);
            }
            // With both flags set, showBanner skips its load and show logging and builds a fresh
            // BannerView instead of reusing the old one.
            viewInfos.reloadRequested = true;
            viewInfos.isRefresh = true;
            this.showBanner(viewGroup.getContext(), viewInfos, (AdLoadCallback2) this.getCallback(defaultViewTag));
        }
    }

    @Override
    public final void detach(final ViewGroup viewGroup) {
        String defaultViewTag = null;
        if (viewGroup == null) {
            return;
        }
        if (viewGroup.getTag() != null) {
            defaultViewTag = viewGroup.getTag().toString();
        }
        if (defaultViewTag == null) {
            return;
        }
        // State 2 marks the tag detached, but the stored request is kept so a later attach can
        // find it.
        this.putState(defaultViewTag, 2);
        BannerRequest viewInfos = this.getViewInfo(defaultViewTag);
        if (viewInfos == null) {
            return;
        }
        findLoader((MultiTypeHolder) viewInfos.holder, defaultViewTag);
        this.putPlacementId((MultiTypeHolder) viewInfos.holder, defaultViewTag);
        // Banner children are only removed here, not destroyed as in refresh.
        removeBannerViews(viewGroup);
        synchronized (lock) {
            // A FALSE pending flag, which showBanner writes on a first load that found no reusable
            // banner, is dropped; a TRUE flag is left in place.
            if (pendingFlags.get((MultiTypeHolder) viewInfos.holder) != null && Boolean.FALSE.equals(pendingFlags.get((MultiTypeHolder) viewInfos.holder))) {
                pendingFlags.remove((MultiTypeHolder) viewInfos.holder);
            }
        }
        this.state = -1;
    }

    @Override
    public final void requestAd(BaseBannerRequest baseRequest, AdListener2 adCallback) {
    }

    @Override
    public final void loadAdInActivity(Activity activity, ViewGroup adContainer, ConstraintLayout constraintContainer, MultiTypeHolder multiHolder, String placementId, AdLoadCallback2 callback) {
        // The reference wraps a parameter still held on the stack, so get() is null only when
        // activity itself was null; that case reports onAdFailed(null).
        final WeakReference<Activity> activityRef = new WeakReference<Activity>(activity);
        if (activityRef.get() == null) {
            callback.onAdFailed(null);
            return;
        }
        // The ConstraintLayout is passed as the request's last argument, alongside the ad
        // container and size CONSTRAINED.
        showBanner(activityRef.get(), new BannerRequest(multiHolder, placementId, adContainer, BannerSize.CONSTRAINED, constraintContainer), callback);
    }

    @Override
    public final void loadAdInFrame(BaseActivity baseActivity, FrameLayout adContainer, MultiTypeHolder categoryHolder, String categoryId, AdLoadCallback2 callback) {
        // The frame layout serves both as the ad container and as the last request argument, with
        // size FRAMED.
        showBanner(baseActivity, new BannerRequest(categoryHolder, categoryId, adContainer, BannerSize.FRAMED, adContainer), callback);
    }

    @Override
    public final int getAdType() {
        throw null;
    }

    @Override
    public final void refresh(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        if (viewGroup.getTag() == null) {
            return;
        }
        final String tag = viewGroup.getTag().toString();
        // State 3 marks the tag refreshed; the request is then removed under the instance monitor,
        // so later lookups for this tag find nothing.
        this.putState(tag, 3);
        BannerRequest viewInfo;
        synchronized (this) {
            viewInfo = (BannerRequest) this.viewInfos.remove(tag);
        }
        // The container is notified and untracked from ViewTracker before any teardown.
        notifyGroup(viewGroup);
        ViewTracker.instance.untrack(viewGroup);
        // Without a stored request, any banner child is unhooked from its listener and destroyed,
        // then removed from the container.
        if (viewInfo == null) {
            final BannerView bannerView = findBannerView(viewGroup);
            if (bannerView != null) {
                if (bannerView.getListener() != null && bannerView.getListener() instanceof BannerLoadCallbackImpl) {
                    ((BannerLoadCallbackImpl) bannerView.getListener()).getClass();
                }
                bannerView.setListener((BannerView.IListener) null);
                bannerView.destroy();
            }
            removeBannerViews(viewGroup);
            return;
        }
        this.resetState(tag);
        this.clearCallbacks(tag);
        final BannerHolder bannerHolder = (BannerHolder) findLoader((MultiTypeHolder) viewInfo.holder, tag);
        final BannerView banner = (bannerHolder == null) ? null : bannerHolder.banner;
        // Holder-wide records (loader, pending run, listener, ad, index, placement) are released
        // only when no other view still uses this holder; otherwise only this tag's callback,
        // views and state go.
        if (!this.hasViewFor((MultiTypeHolder) viewInfo.holder)) {
            if (banner != null) {
                if (banner.getListener() != null && banner.getListener() instanceof BannerLoadCallbackImpl) {
                    ((BannerLoadCallbackImpl) banner.getListener()).getClass();
                }
                banner.setListener((BannerView.IListener) null);
                final BannerView banner2 = bannerHolder.banner;
                if (banner2 != null) {
                    banner2.destroy();
                    // The destroyed banner is cleared from the holder so later lookups find no
                    // reusable banner.
                    bannerHolder.banner = null;
                }
            }
            this.removeLoader((MultiTypeHolder) viewInfo.holder);
            this.cancelPending((MultiTypeHolder) viewInfo.holder);
            this.setListener(null);
            this.removeAd((MultiTypeHolder) viewInfo.holder, tag);
            this.removeIndex((MultiTypeHolder) viewInfo.holder, tag);
            this.removePlacementId((MultiTypeHolder) viewInfo.holder);
        }
        this.removeCallback(tag);
        this.removeBannerViews(viewGroup);
        // The request is cleared and its state removed last, after every step that still needed
        // its holder.
        viewInfo.clear();
        this.removeState(tag);
        this.state = -1;
    }

    /**
     * Failures caused by a missing request, container, context, holder or placement name set index
     * 2 and report onAdFailed(null); an isReady tag returns silently.
     */
    public final void showBanner(final Context context, final BannerRequest bannerRequest, final AdLoadCallback2 adCallback) {
        final AdSettings settings = Sdk.INSTANCE;
        settings.ensureInitialized();
        if (bannerRequest == null || bannerRequest.getContainer() == null) {
            if (adCallback != null) {
                adCallback.onAdFailed(null);
            }
            return;
        }
        final Object tag = bannerRequest.getContainer().getTag();
        // Checked before ensureViewTag supplies the key used from here on; only an untagged
        // container gets state 1 written here, while attach writes it for tagged ones.
        final boolean resetState = tag == null || tag.toString().isEmpty();
        final String ensureViewTag = this.ensureViewTag(bannerRequest);
        synchronized (lock) {
            if (this.isReady(ensureViewTag)) {
                return;
            }
            if (resetState) {
                this.putState(ensureViewTag, 1);
            }
            // The first callback stored for a tag is kept, while adCallback is still handed to the
            // tracker and the load callback below.
            if (this.getCallback(ensureViewTag) == null) {
                this.putCallback(ensureViewTag, adCallback);
            }
            this.setListener((AdLoadCallback2) this.getCallback(ensureViewTag));
            this.putViewInfo(ensureViewTag, bannerRequest);
            this.putPlacementId((MultiTypeHolder) bannerRequest.holder, ensureViewTag);
            if (!bannerRequest.isRefresh) {
                this.logLoad(context, (MultiTypeHolder) bannerRequest.holder, (String) bannerRequest.name);
            }
            this.loadGroup(bannerRequest.getContainer());
        }
        ViewTracker.instance.track(bannerRequest.getContainer(), new MediationAdHandler(this, adCallback, bannerRequest, ensureViewTag, 1));
        final WeakReference<Context> weakReference = new WeakReference<Context>(context);
        // In test mode the type-4 entry name of a present holder is overwritten before the empty
        // check below.
        if (settings.getSettings().isTestMode() && bannerRequest.holder != null) {
            ((MultiTypeHolder) bannerRequest.holder).setEntryName(4, "Banner_Android");
        }
        // weakReference wraps the caller's context, so it is null only when context was null.
        if (weakReference.get() != null) {
            final MultiTypeHolder holder = (MultiTypeHolder) bannerRequest.holder;
            // The type-4 entry name serves as the placement id; without a holder or a non-empty
            // name the request fails with index 2.
            if (holder != null && !TextUtils.isEmpty(holder.getEntryName(4))) {
                final BannerLoadCallbackImpl loadCallback = new BannerLoadCallbackImpl(this, adCallback, bannerRequest, ensureViewTag, weakReference);
                final BannerHolder bannerHolder = (BannerHolder) findLoader((MultiTypeHolder) bannerRequest.holder, ensureViewTag);
                final BannerView banner = (bannerHolder == null) ? null : bannerHolder.banner;
                if (banner != null) {
                    // An existing banner is rewired to the new callback so its events reach this
                    // request.
                    banner.setListener(loadCallback);
                }
                final boolean b2 = banner != null && banner.getSize() != null && !TextUtils.isEmpty(banner.getPlacementId()) && !this.isExpired(bannerRequest);
                if (b2) {
                    if (!bannerRequest.isRefresh) {
                        this.logShow(context, (MultiTypeHolder) bannerRequest.holder, (String) bannerRequest.name);
                    }
                    // Without reloadRequested, index 2 or -1 builds a new banner, index 1
                    // schedules a reload if none is pending and reports onAdLoaded with the
                    // holder, and index 0 does nothing more.
                    if (!bannerRequest.reloadRequested) {
                        if (this.getIndex((MultiTypeHolder) bannerRequest.holder, ensureViewTag) != 2 && this.getIndex((MultiTypeHolder) bannerRequest.holder, ensureViewTag) != -1) {
                            if (this.getIndex((MultiTypeHolder) bannerRequest.holder, ensureViewTag) == 1) {
                                if (pendingRunnables.get((MultiTypeHolder) bannerRequest.holder) == null) {
                                    this.resetState(ensureViewTag);
                                    this.clearCallbacks(ensureViewTag);
                                    this.scheduleReload(weakReference.get(), bannerRequest, (AdLoadCallback2) this.getCallback(ensureViewTag));
                                }
                                if (this.getCallback(ensureViewTag) != null) {
                                    ((AdLoadCallback2) this.getCallback(ensureViewTag)).onAdLoaded(bannerHolder);
                                }
                            }
                        } else {
                            this.createBannerView(weakReference.get(), bannerRequest, loadCallback);
                        }
                    } else {
                        this.createBannerView(weakReference.get(), bannerRequest, loadCallback);
                    }
                    // The existing banner is attached in every reuse branch, including those that
                    // just started building a new one.
                    if (bannerRequest.getContainer() != null) {
                        this.attachBannerView(bannerRequest.getContainer(), banner);
                    }
                    return;
                }
                // No reusable banner: a first load marks the holder FALSE in pendingFlags, while a
                // refresh clears its flag.
                if (!bannerRequest.isRefresh) {
                    pendingFlags.put((MultiTypeHolder) bannerRequest.holder, Boolean.FALSE);
                } else {
                    pendingFlags.remove((MultiTypeHolder) bannerRequest.holder);
                }
                synchronized (lock) {
                    ((MultiTypeHolder) bannerRequest.holder).clearRetry(4);
                    // A reload request or any index but 0 builds a banner now; index 0 registers
                    // the callback as the holder's loader instead of starting a second load.
                    if (bannerRequest.reloadRequested || this.getIndex((MultiTypeHolder) bannerRequest.holder, ensureViewTag) != 0) {
                        this.createBannerView(weakReference.get(), bannerRequest, loadCallback);
                        return;
                    }
                    this.putLoader((MultiTypeHolder) bannerRequest.holder, loadCallback);
                }
                return;
            }
        }
        this.putIndex((MultiTypeHolder) bannerRequest.holder, ensureViewTag, 2);
        if (adCallback != null) {
            adCallback.onAdFailed(null);
        }
    }

    /**
     * Only an Activity context builds a banner; any other context returns without notifying
     * loadCallback.
     */
    public final void createBannerView(Context context, final BannerRequest bannerRequest, final BannerLoadCallbackImpl loadCallback) {
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            final String placementId = ((MultiTypeHolder) bannerRequest.holder).getEntryName(4);
            // Size code 1 gives 320x50, codes 2 and 3 give 300x250, and any other code throws
            // IllegalArgumentException.
            final int code = bannerRequest.size.code;
            UnityBannerSize size;
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        // The exception message is built by XORing the 32 bytes with the 8-byte
                        // mask, repeated, then decoding them as UTF-8.
                        byte[] encoded = {21, 15, -18, -36, -55, 10, 124, -27, 20, 65, -12, -35, -64, 90, 125, -8, 20, 65,
                                -13, -64, -39, 89, 50, -7, 9, 27, -30, -120, -60, 83, 98, -17};
                        byte[] mask = {96, 97, -121, -88, -80, 42, 18, -118};
                        int index = 0;
                        int maskIndex = 0;
                        while (index < 32) {
                            if (maskIndex >= 8) {
                                maskIndex = 0;
                            }
                            encoded[index] ^= mask[maskIndex];
                            index++;
                            maskIndex++;
                        }
                        Charset charset = StandardCharsets.UTF_8;
                        String message = new String(encoded, charset);
                        throw new IllegalArgumentException(message);
                    }
                    size = new UnityBannerSize(300, 250);
                } else {
                    size = new UnityBannerSize(300, 250);
                }
            } else {
                size = new UnityBannerSize(320, 50);
            }
            final BannerView bannerView = new BannerView(activity, placementId, size);
            ((MultiTypeHolder) bannerRequest.holder).getEntryName(4);
            bannerView.setListener(loadCallback);
            // Flags are cleared and the holder's old loader removed before loading, so a later
            // showBanner does not treat this request as a reload.
            bannerRequest.reloadRequested = false;
            bannerRequest.isRefresh = false;
            removeLoader((MultiTypeHolder) bannerRequest.holder);
            synchronized (lock) {
                ((MultiTypeHolder) bannerRequest.holder).setLastUsed(4, System.currentTimeMillis());
                final String ensureViewTag = this.ensureViewTag(bannerRequest);
                this.putViewInfo(this.ensureViewTag(bannerRequest), bannerRequest);
                this.cancelPending((MultiTypeHolder) bannerRequest.holder);
                this.resetState(ensureViewTag);
                this.clearCallbacks(ensureViewTag);
                // Index 0 is written before load(), so a later showBanner or attach sees a load in
                // progress and does not start another.
                this.putIndex((MultiTypeHolder) bannerRequest.holder, ensureViewTag, 0);
                bannerRequest.reloadRequested = false;
                this.putViewInfo(ensureViewTag, bannerRequest);
                // load() is called while lock is still held.
                bannerView.load();
            }
        }
    }

    public final void attachBannerView(final ViewGroup viewGroup, final BannerView bannerView) {
        // Does nothing when banners are disabled in the config.
        if (!this.getBannerConfig().enabled) {
            return;
        }
        synchronized (lock) {
            if (viewGroup == null || bannerView == null) {
                return;
            }
            ViewTracker.instance.untrack(viewGroup);
            int b2 = 0;
            // The banner is already a direct child of this container, so only loadGroup runs.
            if (findBannerView(viewGroup) == bannerView && bannerView.getParent() != null && ((View) bannerView).getParent() == viewGroup) {
                b2 = 1;
            }
            if (b2 != 0) {
                this.loadGroup(viewGroup);
                return;
            }
            // Other banner children are removed first; a tag that isReady reports then stops
            // before the new banner is added.
            this.removeBannerViews(viewGroup);
            if (viewGroup.getTag() != null && this.isReady(viewGroup.getTag().toString())) {
                return;
            }
            // The banner leaves its previous parent before being added, since an Android View can
            // have only one parent.
            this.removeBannerViews((ViewGroup) bannerView.getParent());
            ViewUtils.addView(viewGroup, bannerView);
            viewGroup.setVisibility(View.VISIBLE);
            this.loadGroup(viewGroup);
        }
    }

    @Override
    public final void loadAd(final Context context, final AdRequestParams adRequestParams, final AdCallback adCallback) {
        // The casts require a BannerRequest and an AdLoadCallback2; other types throw
        // ClassCastException.
        this.showBanner(context, (BannerRequest) adRequestParams, (AdLoadCallback2) adCallback);
    }

    /**
     * Removes direct BannerView children without destroying them; nothing happens when banners are
     * disabled or the group is null or empty.
     */
    public final void removeBannerViews(final ViewGroup viewGroup) {
        if (!this.getBannerConfig().enabled) {
            return;
        }
        if (viewGroup == null || viewGroup.getChildCount() <= 0) {
            return;
        }
        for (int i = 0, childCount = viewGroup.getChildCount(); i < childCount; ++i) {
            final View child = viewGroup.getChildAt(i);
            if (child instanceof BannerView) {
                viewGroup.removeView(child);
            }
        }
    }
}
