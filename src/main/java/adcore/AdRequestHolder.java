package adcore;

import app.hub.MultiTypeHolder;

/**
 * A full-screen ad load request; loading forces a new load even when an ad is cached.
 */
public class AdRequestHolder extends AdRequestParams {
    public boolean loading;

    public AdRequestHolder(MultiTypeHolder holder, boolean loading) {
        super(holder);
        this.loading = loading;
    }
}
