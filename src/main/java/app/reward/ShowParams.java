package app.reward;

import admodel.ShowRequest;

import app.hub.MultiTypeHolder;

/**
 * Show request of a rewarded ad: the unit (key), the placement (tag) and the provider's rewarded
 * unit id.
 */
public final class ShowParams extends ShowRequest {
    public final MultiTypeHolder key;
    public final String tag;
    public final String adUnitId;

    public ShowParams(MultiTypeHolder key, String tag, String adUnitId) {
        super(key, tag);
        this.key = key;
        this.tag = tag;
        this.adUnitId = adUnitId;
    }
}
