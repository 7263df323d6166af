/*
 * Describes one inline banner load, keyed by the slot's LoadState and carrying the ad size. The
 * SDK request starts null and loaded starts false.
 */
package app.ads.banner;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import app.ads.load.AdRequestHolder;
import ads.consent.LoadState;
import ads.consent.XorDecoder;

public class InlineBannerRequest
extends AdRequestHolder
{
    public AdSize adSize;

    public InlineBannerRequest(LoadState state, AdSize size)
    {
        this.key = state;
        this.adSize = size;
        this.request = null;
        this.loaded = false;
    }

    /**
     * Returns false while no request is set. Otherwise returns true only if the AdMob extras
     * bundle exists and contains the looked-up key.
     */
    public boolean hasNetworkExtras()
    {
        boolean flag = false;

        if(this.request == null)
        {
            return false;
        }

        Bundle extras = this.request.getNetworkExtrasBundle(AdMobAdapter.class);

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
