/*
 * Handles the result of a consent-info update and continues ad start-up through
 * AdsProvider.loadWhenReady. On success, start-up proceeds at once if ads may already be
 * requested. Otherwise the consent form is loaded and shown if required, and ConsentFormLoader
 * resumes start-up once it is dismissed. A failed update still continues start-up.
 */
package app.ads;

import media.playback.ForwardingCallback;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final AdsProvider provider;
    public final Activity activity;
    public final ForwardingCallback callback;

    public ConsentInfoListener(AdsProvider adsProvider, Activity activity, ForwardingCallback callback) {
        this.provider = adsProvider;
        this.activity = activity;
        this.callback = callback;
    }

    @Override // ConsentInformation.OnConsentInfoUpdateSuccessListener
    public void onConsentInfoUpdateSuccess() {
        AdsProvider adsProvider = this.provider;
        adsProvider.getClass();
        ForwardingCallback settingsLoadCallback = this.callback;
        Activity activity = this.activity;
        ConsentFormLoader consentFormLoader = new ConsentFormLoader(adsProvider, activity, settingsLoadCallback);
        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            consentFormLoader.show();
            return;
        }
        // Load and show the consent form if it is required
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, consentFormLoader);
    }

    @Override // ConsentInformation.OnConsentInfoUpdateFailureListener
    public void onConsentInfoUpdateFailure(FormError error) {
        // A failed update does not block ads; loadWhenReady runs with the stored application,
        // activity and callback.
        AdsProvider adsProvider = this.provider;
        adsProvider.loadWhenReady(adsProvider.application, this.activity, this.callback);
    }
}
