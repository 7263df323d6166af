package app.model;

import app.hub.MultiTypeHolder;

/**
 * One ad unit of a list setting.
 */
public class AdUnitEntry {
    public MultiTypeHolder adUnit;

    public AdUnitEntry(MultiTypeHolder adUnit) {
        this.adUnit = adUnit;
    }
}
