/*
 * Builds, once at class load, the set of keys for six placement types in a fixed order, plus a
 * separate key for the default placement.
 */
package app.ads.placement;

import collections.Arrays2;

import placements.Placements;

import keys.PlacementKey;
import keys.PlacementType;

import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class PlacementIds {
    public static final LinkedHashSet allowedKeys;
    public static final PlacementKey defaultKey;

    static {
        PlacementType[] placements = {Placements.first, Placements.second, Placements.third, Placements.fourth, Placements.fifth, Placements.sixth};
        Iterable toList = (Iterable) Arrays2.asIterable(placements);
        // A LinkedHashSet keeps insertion order, so iteration follows the array order; if two
        // placements yield equal keys, only the first is kept.
        LinkedHashSet destination = new LinkedHashSet();
        Iterator iterator = toList.iterator();
        while (iterator.hasNext()) {
            PlacementType placement = (PlacementType) iterator.next();
            PlacementKey key = PlacementKey.of(placement);
            destination.add(key);
        }
        allowedKeys = destination;
        defaultKey = PlacementKey.of(Placements.defaultPlacement);
    }
}
