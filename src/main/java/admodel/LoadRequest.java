/*
 * Carries a rewarded unit and the force-reload flag, passing both unchanged to AdRequestHolder.
 */
package admodel;

import adcore.AdRequestHolder;

import app.hub.MultiTypeHolder;

/**
 * A rewarded ad load request.
 */
public class LoadRequest extends AdRequestHolder {
    public LoadRequest(MultiTypeHolder holder, boolean loading) {
        super(holder, loading);
    }
}
