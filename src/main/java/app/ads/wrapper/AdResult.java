/*
 * Result holder typed to AdHolder, used to pass wrapped ads of either type to listeners.
 */
package app.ads.wrapper;

import app.ads.load.ResultHolder;

public class AdResult extends ResultHolder<AdHolder>{
    public AdResult(AdHolder value) {
        super(value);
    }
}
