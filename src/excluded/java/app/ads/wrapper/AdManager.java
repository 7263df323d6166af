/*
 * Sends load, show and readiness checks from one shared AdManager to either InterstitialManager or
 * AppOpenManager, based on the adType and adUnit in the AdSettings read from AdsSdk. Loads wrap
 * the caller's callback so the wrapped ad is stored in lastAd before the caller receives it. Shows
 * adapt the platform listeners to AdEventListener<AdHolder>, tagging ads 1 for interstitial and 2
 * for app open. showAd builds an AdShowRequest from the settings and, for app open ads, copies it
 * into an AppOpenRequest. Both loadAd and showAd call checkInitialized on the SDK before routing.
 */
package app.ads.wrapper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.sdk.mobile.core.AdsSdk;
import ads.consent.LoadState;
import ads.consent.XorDecoder;
import ads.appopen.AppOpenManager;
import ads.appopen.AppOpenRequest;
import i.o.a.a.a.interstitial.InterstitialCallbackAdapter;
import i.o.a.a.a.interstitial.InterstitialManager;
import i.o.a.a.a.interstitial.ShowRequest;
import app.ads.load.AdController;
import app.ads.load.AdEventListener;
import app.ads.load.AdRequestState;
import app.ads.load.LoadError;
import app.ads.sdk.mobile.core.load.LoadParams;
import app.ads.sdk.mobile.core.load.LoadResultListener;
import app.ads.load.ResultHolder;

/**
 * Routes loading and showing of ads to the interstitial or the app open manager,
 * depending on the configured ad type.
 */
public class AdManager extends AdController {

    /**
     * Returns the instance field, which is created once when the class loads.
     */
    public static synchronized AdManager getInstance(){
        return instance;
    }

    public static final AdManager instance = new AdManager();
    /**
     * Last ad wrapped by an InterstitialLoadCallback or AppOpenLoadCallback; null until one of
     * them reports an ad.
     */
    public AdResult lastAd = null;

    public boolean hasAdUnit(){
        // TextUtils.isEmpty also counts a null key as empty, so a unit with a null key gives
        // false.
        return createConfig().adUnit != null && !TextUtils.isEmpty(createConfig().adUnit.key);
    }

    @Override
    public AdSettings createConfig(){
        // Read again on every call; the methods below call this repeatedly instead of keeping a
        // copy.
        return AdsSdk.instance.getConfig().adSettings;
    }

    @Override
    public AdRequestState buildLoadContext(LoadState state, boolean locked){
        // The returned AdLoadRequest is the type that loadAd(Context, LoadParams, ...) casts its
        // params to.
        return new AdLoadRequest(state,locked);
    }

    @Override
    public boolean isAdReady(LoadState adUnit){
        // adType 1 with a non-null unit asks the interstitial manager, and adType 2 with a
        // non-null unit asks the app open manager.
        if( createConfig().adType == 1 && adUnit != null)
            return InterstitialManager.getInstance().isAdReady(adUnit);
        else if( createConfig().adType == 2 && adUnit != null)
            return AppOpenManager.instance.isAdReady(adUnit);

        // Reached when adType is neither 1 nor 2 or the unit is null; for example, adType 2 with a
        // null unit still asks the interstitial manager.
        return InterstitialManager.getInstance().isAdAvailable();
    }

    public void loadAd( Context ctx, AdLoadRequest request, @Nullable AdLoadCallback2 callback){
        // Runs before any routing, so every call checks initialization, even when nothing will
        // load.
        AdsSdk.instance.checkInitialized();

        // The settings must hold a non-null unit, but the load itself uses the request's adUnit,
        // which may differ.
        if (createConfig().adType == 1 && createConfig().adUnit != null) {
            XorDecoder.decodeString(new byte[]{},
                    new byte[]{});
            LoadState adUnit = request.adUnit;
            boolean isLockEnabled = request.locked;

            // Wrapping the callback stores the ad in lastAd before the caller's callback sees it.
            InterstitialLoadCallback callback2 = new InterstitialLoadCallback(this, callback);
            // The request's lock flag chooses loadAdLocked over requestAdWithCallback.
            if (!isLockEnabled)
                InterstitialManager.getInstance().requestAdWithCallback(ctx, adUnit, callback2);
            else
                InterstitialManager.getInstance().loadAdLocked(ctx, adUnit, callback2);
        } else if (createConfig().adType == 2 && createConfig().adUnit != null) {
            XorDecoder.decodeString(new byte[]{},
                    new byte[]{});
            LoadState adUnit = request.adUnit;
            boolean isLockEnabled =  request.locked;
            // Same pattern as the interstitial branch, with app open ads tagged 2 by the wrapper
            // callback.
            AppOpenLoadCallback callback2 = new AppOpenLoadCallback(this, callback);
            if (!isLockEnabled)
                AppOpenManager.instance.requestAdWithCallback(ctx, adUnit, callback2);
            else
                AppOpenManager.instance.loadAdLocked(ctx, adUnit, callback2);
        } else {
            // No ad type matched or the settings unit is null: nothing loads and the callback is
            // never invoked.
            XorDecoder.decodeString(new byte[]{}, new byte[]{});
        }
    }


    /**
     * Both interstitial paths of showAd end here; the listener may be null, in which case every
     * event is dropped.
     */
    public final void showInterstitial( Activity activity,  AdShowRequest request, AdEventListener<AdHolder> listener) {
        InterstitialCallbackAdapter proxyListener = new InterstitialCallbackAdapter() {
            @Override
            public void onAdLoaded(LoadError result) {
                if (listener != null) {
                    listener.onAdLoaded(result);
                }
            }

            @Override
            public void onAdFailed(@NonNull ResultHolder<InterstitialAd> result) {
                if (listener != null) {
                    // The interstitial is wrapped with tag 1 so the listener always receives an
                    // AdHolder, as with app open ads.
                    listener.onAdFailed(new AdResult(new AdHolder(1,result.value)));
                }
            }

            @Override
            public void onAdVisibilityChanged(boolean isShown) {
                if (listener != null) {
                    listener.onAdVisibilityChanged(isShown);
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdImpression() {
                if (listener != null) {
                    listener.onAdImpression();
                }
            }

            @Override
            public void onAdShowed() {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }
        };

        // Prefer this wrapper's ad unit when it has a key. Otherwise fall back to
        // the ad unit configured on the interstitial manager.
        if (hasAdUnit()) {

            // ShowRequest takes the request's fields but passes false as its sixth argument, as do
            // the three calls below.
            InterstitialManager.getInstance().showWithPolicy(activity, new ShowRequest(createConfig().adUnit, request.activityId, request.dialog, request.timeoutMs, request.retries,false, request.loading), proxyListener);
        } else {
            InterstitialManager manager = InterstitialManager.getInstance();

            // Fallback order: the manager's own unit if it is ready, then a null unit if that is
            // ready, then the manager's unit anyway.
            if(manager.isAdReady(manager.createConfig().adUnit )){
                LoadState adUnit = manager.createConfig().adUnit;
                manager.showWithPolicy(activity, new ShowRequest( adUnit, request.activityId,request.dialog,request.timeoutMs,request.retries,false,request.loading), proxyListener);
            }else if(manager.isAdReady(null)){
                //show without a specific ad unit
                manager.showWithPolicy(activity, new ShowRequest( null,request.activityId, request.dialog,request.timeoutMs,request.retries,false, request.loading), proxyListener);
            }else {
                // Neither is ready; showWithPolicy is still called, so the not-ready case is left
                // to InterstitialManager.
                LoadState adUnit = manager.createConfig().adUnit;
                manager.showWithPolicy(activity, new ShowRequest( adUnit,request.activityId, request.dialog,request.timeoutMs,request.retries,false,request.loading), proxyListener);
            }

        }
    }

    /**
     * Any setup other than adType 2 with a non-null unit ends in showInterstitial, including
     * unknown types.
     */
    public void showAd(Activity activity, String activityId, AdShowCallback callback) {
        // Built from the settings unit before checkInitialized runs, with AdShowRequest's fixed
        // values for the rest.
        AdShowRequest adState = new AdShowRequest(createConfig().adUnit,activityId,false);

        AdsSdk.instance.checkInitialized();

        if (createConfig().adType == 1 && createConfig().adUnit != null) {
            XorDecoder.decodeString(new byte[]{}, new byte[]{});
            showInterstitial(activity, adState, callback);
        } else if (createConfig().adType == 2 && createConfig().adUnit != null) {
            XorDecoder.decodeString(new byte[]{},
                    new byte[]{});
            AppOpenShowCallback callback2 = new AppOpenShowCallback(this, callback);
            AppOpenManager manager = AppOpenManager.instance;

            // Copies each AdShowRequest field into the app open request, again with false as the
            // sixth argument.
            AppOpenRequest request = new AppOpenRequest(adState.adUnit,adState.activityId,adState.dialog,adState.timeoutMs,adState.retries,false,adState.loading);
            // Set after construction, so loadOrShowAd receives the request with forceShow true.
            request.forceShow = true;

            manager.loadOrShowAd(activity, request, callback2);
        } else {
            XorDecoder.decodeString(new byte[]{}, new byte[]{});
            // Fallback: an adType other than 1 or 2, or a missing settings unit, still goes to the
            // interstitial path.
            showInterstitial(activity, adState, callback);
        }
    }

    @Override
    public void loadAd(Context ctx, LoadParams params, @Nullable LoadResultListener listener) {
        // Precondition: params must be an AdLoadRequest and listener an AdLoadCallback2 or null;
        // otherwise the casts throw ClassCastException.
        loadAd(ctx, (AdLoadRequest) params, (AdLoadCallback2) listener);
    }

    public boolean canShow(){
        // With a null settings unit, this falls through to InterstitialManager.isAdAvailable
        // whatever the adType.
        return isAdReady(createConfig().adUnit);
    }

    @Override
    public int getTypeId() {
        return 0;
    }

}
