/*
 * Loads and shows rewarded interstitial ads through Google Mobile Ads, using one shared adapter.
 * loadAd checks the context and the ad unit key. Under the base class lock it then does one of
 * three things: returns an ad that is already loaded, parks the listener behind a load already
 * running, or starts a new request whose result arrives in RewardedInterstitialLoadCallback2.
 * showAd checks the ad and the activity, and showAdInternal attaches full-screen and reward
 * listeners that track events and forward them to the caller's callback. The parked
 * pendingCallback is shared with the load callback and is cleared when a shown ad closes or fails.
 */
package app.ads.rewarded;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import ads.consent.AdManager;
import ads.consent.LoadState;
import ads.consent.XorDecoder;
import app.ads.load.AdLoadListener;
import app.ads.load.AdStateBase;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class RewardedInterstitialAdapter extends AdManagerBase<RewardedInterstitialAd, RewardedInterstitialLoadCallback, RewardedAdCallback<RewardedInterstitialAd>> {

    /**
     * A single shared adapter, so all loads and shows use the same lock, pendingCallback and
     * per-state maps; the load callback is handed this instance directly.
     */
    @SuppressLint("StaticFieldLeak")
    public static final RewardedInterstitialAdapter instance = new RewardedInterstitialAdapter();

    @Override
    public int getLoaderType() { return 6; }

    @Override
    public void loadAd(Context ctx, AdStateBase st, @Nullable AdLoadListener cb)
    {
        // The casts require an AdRequestState and, when non-null, a listener that is a
        // RewardedInterstitialLoadWrapper; any other type throws ClassCastException.
        AdRequestState rs = (AdRequestState) st;
        LoadAdListener rcb = (LoadAdListener) cb;
        AdManager am = AdManager.instance;
        boolean okInitialized = am.isInitialized();

        // Nothing can load without a context, so a non-null listener gets onFailed(null) and the
        // method returns.
        if (ctx == null) {
            if (rcb != null)
            {
                RewardedInterstitialLoadWrapper loadWrapper = (RewardedInterstitialLoadWrapper) rcb;
                loadWrapper.onFailed(null);
            }
            return;
        }
        boolean isTagged = am.isTagged();
        if (isTagged) {
            String et = XorDecoder.decode(
                    new byte[]{}, new byte[]{}
            );
            rs.adState.key = et;
        }

        // The application context is used so the pending load does not hold an activity; an empty
        // ad unit key also fails through onFailed(null).
        WeakReference<Context> ctxRef = new WeakReference<>(ctx.getApplicationContext());
        Context context = ctxRef.get();
        if (context == null || TextUtils.isEmpty(rs.adState.key))
        {
            if (rcb != null)
            {
                RewardedInterstitialLoadWrapper loadWrapper = (RewardedInterstitialLoadWrapper) rcb;
                loadWrapper.onFailed(null);
            }
            return;
        }

        LoadState src = rs.adState;
        if (createConfig() != null)
        {
            Objects.requireNonNull(createConfig());
        }
        // Loaded ads get an expiry of 3000000 ms, which is 50 minutes.
        src.expiryMillis = 3000000L;
        LoadState crs = rs.adState;
        // A null config throws NullPointerException here, so a load needs AdManager to return age
        // settings.
        Objects.requireNonNull(createConfig());
        crs.expiryMillis = 3000000L;
        synchronized (lock)
        {
            // If the state is idle and its ad can be shown, that ad is returned at once. If the
            // state is idle and in state 0, which is set at the start of a request below, the
            // listener is parked. Any other case resets the state and starts a new request.
            if (!rs.loading) {
                if (canShow(rs.adState)) {
                    String et3 = XorDecoder.decode(
                            new byte[]{}, new byte[]{}
                    );
                    if (rcb != null)
                    {
                        RewardedInterstitialLoadWrapper loadWrapper = (RewardedInterstitialLoadWrapper) rcb;
                        // The cached ad from getLoadedAd is wrapped and delivered through onLoaded
                        // without a network request.
                        RewardedInterstitialAdWrapper wrapper =
                                new RewardedInterstitialAdWrapper((RewardedInterstitialAd) getLoadedAd(rs.adState));
                        loadWrapper.onLoaded(wrapper);
                    }
                    return;
                }
                if (rs.adState.state == 0) {
                    String et2 = XorDecoder.decode(
                            new byte[]{}, new byte[]{}
                    );
                    // Lưu listener để notify khi load xong
                    pendingCallback = cb;
                    return;
                }
            }
            rs.adState.setState(0);
            rs.loading = false;
        }

        loadingStates.put(rs.adState, false);

        cancelScheduled(rs.adState);

        String et4 = XorDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        AdRequest.Builder builder = new AdRequest.Builder();
        Objects.requireNonNull(createConfig());
        // Requests time out after 60000 ms, that is 60 seconds.
        AdRequest request = builder
                .setHttpTimeoutMillis(60000)
                .build();

        String et5 = XorDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        rs.adState.lastEventTime = System.currentTimeMillis();

        // The load callback must be registered before load runs, because
        // RewardedInterstitialLoadCallback2 looks it up by the same ad state when the SDK reports
        // back.
        putLoadCallback(rs.adState, createLoadCallback(context, rs, rcb));

        RewardedInterstitialAd.load(context, rs.adState.key, request, new RewardedInterstitialLoadCallback2(this, rs));
    }

    @Override
    public RewardedInterstitialConfig createConfig() {
        return AdManager.instance.getAgeSettings();
    }

    @Override
    public void showAd(Activity act, RewardedInterstitialAd current, @NonNull AdShowRequest s, @Nullable RewardedAdCallback fscb) {
        RewardedInterstitialShowCallback cb = (RewardedInterstitialShowCallback) fscb;
        // A null ad or a null activity reports onShowResult(false) and nothing is shown.
        if (current != null) {
            Activity resolved = new WeakReference<>(act).get();
            if (resolved == null) {
                if (cb != null)
                    cb.onShowResult(false);
            } else {
                showAdInternal(resolved, current, s, cb);
            }
        }else {
            if (cb != null)
                cb.onShowResult(false);
        }
    }

    public final void showAdInternal(Activity act, RewardedInterstitialAd rewardedAd, AdShowRequest s, RewardedInterstitialShowCallback cb) {
        WeakReference<Activity> rc = new WeakReference<>(act);
        Activity resolved = rc.get();
        // A missing activity or ad state ends the show with onShowResult(false) before any
        // listener is attached.
        if (resolved == null || s.adState == null) {
            String et = XorDecoder.decode(
                    new byte[] {}, new byte[] {}
            );
            if (cb != null) {
                cb.onShowResult(false);
                return;
            }
            return;
        }
        // Each full-screen event is forwarded to the listener from createShowCallback; clicks and
        // showings are also tracked against the ad unit and request id.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            public LoadState adState = s.adState;
            public com.google.android.gms.ads.FullScreenContentCallback ds = createShowCallback(resolved.getApplicationContext(), s, cb);

            @Override
            public void onAdClicked() {
                trackClick(AdManager.instance.getContext(), s.adUnit, s.requestId);
                ds.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                ds.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // The show callback is stored under the ad state once the ad is on screen, which
                // is the key the reward listener later passes to getCallback.
                synchronized (callbacksByRequest) {
                    callbacksByRequest.put(s.adState, cb);
                }
                trackShown(AdManager.instance.getContext(), s.adUnit, s.requestId);
                ds.onAdShowedFullScreenContent();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // On dismissal the content callback is detached, any parked load listener is
                // dropped and the event is forwarded; the stored callback for this state is
                // removed last.
                if (rewardedAd != null) {
                    rewardedAd.setFullScreenContentCallback(null);
                }
                RewardedInterstitialAdapter.this.pendingCallback = null;
                ds.onAdDismissedFullScreenContent();
                removeCallback(adState);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // A failed show cleans up the same way as a dismissal, so no callback stays
                // registered for this state.
                if (rewardedAd != null) {rewardedAd.setFullScreenContentCallback(null);
                }
                RewardedInterstitialAdapter.this.pendingCallback = null;
                ds.onAdFailedToShowFullScreenContent(adError);
                removeCallback(adState);
            }
        });

        OnUserEarnedRewardListener cb0s = new OnUserEarnedRewardListener() {
            public LoadState adState = s.adState;

            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                trackReward(AdManager.instance.getContext(), s.adUnit, s.requestId);
                String tag = RewardedInterstitialAdapter.this.tag;
                String ts = XorDecoder.decode(
                        new byte[] {}, new byte[] {}
                );
                if (getCallback(adState) != null) {
                    getCallback(adState).onRewardEarned(rewardItem);
                }
            }
        };

        // Showing uses the resolved activity; the reward listener is passed separately from the
        // content callback.
        rewardedAd.show(resolved, cb0s);
    }
}
