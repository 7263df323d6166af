/*
 * A ResultBase built with 0, used to report any load or show error without SDK details.
 */
package app.ads2;

import app.result.ResultBase;

public final class LoadFailure extends ResultBase {
    public LoadFailure() {
        super(0);
    }
}
