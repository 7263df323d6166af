package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import adcore.InitResult;

import appbase.BaseApplication;

import callbacks.InitCallback;

import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import media.playback.ForwardingCallback;

/**
 * The consent step of the ad SDK start. Over the first screen that comes up, the consent info is
 * updated; ConsentInfoListener then starts the SDK (loadWhenReady), and once it has started the
 * provider's ad units are loaded.
 */
public final class ConsentStarter implements Application.ActivityLifecycleCallbacks, InitCallback {
    public final AdsProvider provider;

    public ConsentStarter(AdsProvider provider) {
        this.provider = provider;
    }

    /** Starts the step over the screen now in front, or else over the first one that comes up. */
    public void start() {
        Activity resumed = BaseApplication.getResumedActivity();
        if (resumed != null) {
            onActivityResumed(resumed);
        } else {
            provider.application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only the first screen starts the step.
        provider.application.unregisterActivityLifecycleCallbacks(this);
        ConsentInfoListener listener = new ConsentInfoListener(provider, activity, new ForwardingCallback(this, 10));
        UserMessagingPlatform.getConsentInformation(activity)
                .requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(), listener, listener);
    }

    @Override
    public void onInitialized(InitResult result) {
        provider.loadAds(() -> {
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
