package app.reward;

import admodel.LoadRequest;

import app.hub.MultiTypeHolder;

/**
 * The load request the rewarded manager builds.
 */
public final class AdRequestImpl extends LoadRequest {
    public AdRequestImpl(MultiTypeHolder holder, boolean force) {
        super(holder, force);
    }
}
