package loading;

import app.hub.MultiTypeHolder;

/**
 * A load request of the ad loader; force asks for a new load even when an ad is cached.
 */
public final class LoadRequest {
    public final MultiTypeHolder unit;
    public final boolean force;

    public LoadRequest(MultiTypeHolder unit, boolean force) {
        this.unit = unit;
        this.force = force;
    }
}
