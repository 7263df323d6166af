/*
 * Describes one adaptive banner load: the slot state, unit id, size and SDK request. The container
 * and ad view are held through weak references.
 */
package app.ads.banner;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import app.ads.load.AdViewState;
import ads.consent.LoadState;
import ads.consent.XorDecoder;

import java.lang.ref.WeakReference;

public class AdaptiveBannerRequest
extends AdViewState
{
    public AdSize adSize            = null;
    public AdRequest adRequest  = null;

    public AdaptiveBannerRequest(LoadState loadState, String unitId, ViewGroup viewGroup, AdSize adSize, View ad, AdRequest adRequest)
    {
        this.loadState = loadState;
        this.adUnitId = unitId;

        // Weak references let the views be collected while this object lives, so readers must
        // check get() for null.
        this.parentView = new WeakReference<>(viewGroup);
        this.view       = new WeakReference<>(ad);
        this.adSize          = adSize;
        this.adRequest = adRequest;
    }

    /**
     * Returns false for a null request or a missing AdMob extras bundle. Otherwise returns true
     * only if the bundle contains the looked-up key.
     */
    public boolean hasNetworkExtras()
    {
        boolean flag = false;

        if(this.adRequest == null)
        {
            return false;
        }

        Bundle extras = this.adRequest.getNetworkExtrasBundle(AdMobAdapter.class);

        if(extras != null)
        {
            if(extras.containsKey( XorDecoder.xorDecode(new byte[]{}, new byte[]{}) ))
            {
                return true;
            }
        }

        return flag;
    }
}
