package app.media2;

import adcore.AdRequestHolder;

import app.hub.MultiTypeHolder;

/**
 * The load request the app-open manager builds: entry is the unit, forceReload asks for a new
 * load even when an ad is cached.
 */
public final class AdRequestHolderImpl extends AdRequestHolder {
    public final MultiTypeHolder entry;
    public boolean forceReload;

    public AdRequestHolderImpl(MultiTypeHolder entry, boolean forceReload) {
        super(entry, forceReload);
        this.entry = entry;
        this.forceReload = forceReload;
    }
}
