// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump.ConsentInformation).
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    /**
     * Lacks the real interface's getConsentStatus and reset methods.
     */
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener);

    boolean canRequestAds();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
