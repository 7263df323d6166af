package adcore;

import app.hub.MultiTypeHolder;

/**
 * A load request for one ad unit.
 */
public class AdRequestParams {
    public MultiTypeHolder holder;

    public AdRequestParams(MultiTypeHolder holder) {
        this.holder = holder;
    }
}
