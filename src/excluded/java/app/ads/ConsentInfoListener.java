package app.ads;

import media.playback.ForwardingCallback;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbl;
import com.google.android.gms.internal.consent_sdk.zzbm;
import com.google.android.gms.internal.consent_sdk.zzbn;
import com.google.android.gms.internal.consent_sdk.zzcr;

import consent.ConsentError;
import consent.ConsentUpdateFailureListener;
import consent.ConsentUpdateSuccessListener;

/**
 * Both outcomes end in loadWhenReady, so ads initialization goes ahead whether or not the consent
 * update succeeds.
 */
public final class ConsentInfoListener implements ConsentUpdateSuccessListener, ConsentUpdateFailureListener {
    public final AdsProvider provider;
    public final Activity activity;
    public final ForwardingCallback callback;

    public ConsentInfoListener(AdsProvider adsProvider, Activity activity, ForwardingCallback callback) {
        this.provider = adsProvider;
        this.activity = activity;
        this.callback = callback;
    }

    @Override // consent.ConsentUpdateSuccessListener
    public void onConsentInfoUpdateSuccess() {
        AdsProvider adsProvider = this.provider;
        adsProvider.getClass();
        ForwardingCallback settingsLoadCallback = this.callback;
        Activity activity = this.activity;
        ConsentFormLoader consentFormLoader = new ConsentFormLoader(adsProvider, activity, settingsLoadCallback);
        // When ads can already be requested, initialization starts at once and no form step is
        // taken.
        if (zza.zza(activity).zzb().canRequestAds()) {
            consentFormLoader.show();
            return;
        }
        // Load and show the consent form if it is required
        zzbn zzc = zza.zza(activity).zzc();
        zzcr.zza();
        zzc.zzb(new zzbl(activity, consentFormLoader), new zzbm(consentFormLoader));
    }

    @Override // consent.ConsentUpdateFailureListener
    public void onConsentInfoUpdateFailure(ConsentError error) {
        AdsProvider adsProvider = this.provider;
        // A failed consent update is not retried; initialization proceeds with the current consent
        // state.
        adsProvider.loadWhenReady(adsProvider.application, this.activity, this.callback);
    }
}
