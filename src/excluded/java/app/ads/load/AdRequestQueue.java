/*
 * Configuration whose ordered holders AdCacheManager.loadAll copies into its queue.
 */
package app.ads.load;

import java.util.ArrayList;

public abstract class AdRequestQueue<Holder extends AdRequestHolder> extends
    RemoteFlagConfig {
  public final ArrayList<Holder> items = new ArrayList();
}
