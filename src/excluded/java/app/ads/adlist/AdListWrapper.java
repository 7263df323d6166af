/*
 * Boxes a list of NativeAd2 pages as a ResultHolder for the shared load-result path.
 */
package app.ads.adlist;

import app.ads.load.ResultHolder;

import java.util.List;

public class AdListWrapper extends ResultHolder<List<NativeAd2>> {
    public AdListWrapper(List<NativeAd2> list) {
        super(list);
    }
}
