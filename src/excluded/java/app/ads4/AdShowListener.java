/*
 * Turns Unity Ads show events into calls on the caller's ShowCallback, updates to the static
 * adShowing flag, and updates to the holder's slot-1 state. adShowing becomes true when a show
 * starts and false on failure or completion, which is what lets AdShowBase.show accept the next
 * ad. Ads of type 2 are reloaded as soon as they start, and ads of type 1 only after they fail or
 * finish. Each reload is a forced load with no callback.
 */
package app.ads4;

import app.ads2.LoadFailure;

import app.hub.MultiTypeHolder;

import adcore.ShowCallback;
import adcore.ShowRequest;

import android.content.Context;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.lang.ref.WeakReference;

public final class AdShowListener implements IUnityAdsShowListener {
    public final ShowRequest ad;
    public final ShowCallback callback;
    public final WeakReference contextRef;
    public final AbstractAdsManager manager;

    public AdShowListener(AbstractAdsManager manager, ShowRequest request, WeakReference context, ShowCallback callback) {
        this.manager = manager;
        this.ad = request;
        this.contextRef = context;
        this.callback = callback;
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        this.callback.onAdImpression();
        AbstractAdsManager.adShowing = true;
        this.callback.onAdShowed();
        ((MultiTypeHolder) this.ad.holder).setState(1, -1);
        this.manager.refresh((MultiTypeHolder) this.ad.holder);
        // Type 2 preloads its successor while the current ad plays; a cleared context or null
        // holder skips this.
        if (this.ad.type == 2) {
            Context context = (Context) this.contextRef.get();
            MultiTypeHolder holder = (MultiTypeHolder) this.ad.holder;
            if (context != null && holder != null) {
                this.manager.load(context, this.manager.createRequest(holder, true), null);
            }
        }
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
        if (this.callback != null) {
            this.callback.onAdClicked();
        }
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
        AbstractAdsManager.adShowing = false;
        ((MultiTypeHolder) this.ad.holder).setState(1, -1);
        this.manager.refresh((MultiTypeHolder) this.ad.holder);
        // Type 1 reloads even when the show failed, so the next show request has an ad to use.
        if (this.ad.type == 1) {
            Context context = (Context) this.contextRef.get();
            MultiTypeHolder holder = (MultiTypeHolder) this.ad.holder;
            if (context != null && holder != null) {
                this.manager.load(context, this.manager.createRequest(holder, true), null);
            }
        }
        this.callback.onFailed(message != null ? new LoadFailure() : null);
        this.callback.onDone(false);
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        // lastShownTime is stamped only for manager types 0 to 2, and only on completion, not on
        // failure.
        if (this.manager.getAdType() == 0 || this.manager.getAdType() == 1 || this.manager.getAdType() == 2) {
            AbstractAdsManager.lastShownTime = System.currentTimeMillis();
        }
        AbstractAdsManager.adShowing = false;
        // Type 2 already reset its slot when the show started, so only other types reset it here.
        if (this.ad.type != 2) {
            ((MultiTypeHolder) this.ad.holder).setState(1, -1);
            this.manager.refresh((MultiTypeHolder) this.ad.holder);
        }
        if (this.ad.type == 1) {
            Context context = (Context) this.contextRef.get();
            MultiTypeHolder holder = (MultiTypeHolder) this.ad.holder;
            if (context != null && holder != null) {
                this.manager.load(context, this.manager.createRequest(holder, true), null);
            }
        }
        this.callback.onAdClosed();
        // onAdClosed always comes before onDone(true).
        this.callback.onDone(true);
    }
}
