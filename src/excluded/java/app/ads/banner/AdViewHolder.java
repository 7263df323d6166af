package app.ads.banner;

import com.google.android.gms.ads.AdView;

import app.ads.load.ResultHolder;

/**
 * {@link ResultHolder} for a banner {@link AdView}.
 */
public class AdViewHolder extends ResultHolder<AdView>
{
    public AdViewHolder(AdView ad) {
        super(ad);
    }
}
