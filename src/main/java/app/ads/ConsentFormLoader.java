package app.ads;

import media.playback.ForwardingCallback;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Continuation after the consent step. show() starts ad initialization through loadWhenReady and
 * displays nothing itself.
 */
public final class ConsentFormLoader implements ConsentForm.OnConsentFormDismissedListener {
    public final AdsProvider provider;
    public final Activity activity;
    public final ForwardingCallback callback;

    public ConsentFormLoader(AdsProvider adsProvider, Activity activity, ForwardingCallback callback) {
        this.provider = adsProvider;
        this.activity = activity;
        this.callback = callback;
    }

    public final void show() {
        AdsProvider adsProvider = this.provider;
        adsProvider.loadWhenReady(adsProvider.application, this.activity, this.callback);
    }

    /** The consent form is closed (or was not needed); the error, if any, does not stop the start. */
    @Override
    public final void onConsentFormDismissed(FormError error) {
        show();
    }
}
