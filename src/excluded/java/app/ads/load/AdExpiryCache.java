/*
 * Reports whether the shared last-shown time in AdController is older than a limit; isExpired uses
 * the config's timeoutMs.
 */
package app.ads.load;

public abstract class AdExpiryCache<A, LoadCtx extends AdRequestState,
    LoadCb extends AdLoadCallback2<A>, ShowCb extends AdEventListener<A>,
    ShowCtx extends DialogAdState, InitCfg extends BaseAdHolder> extends
    AdController<A, LoadCtx, LoadCb, ShowCb, ShowCtx, InitCfg> {

  public boolean isExpired() {
    return isOlderThan(getConfig().timeoutMs);
  }

  public boolean isOlderThan(long millis) {
    // Strictly greater: with a 1000 ms limit, exactly 1000 ms elapsed is not yet expired.
    return System.currentTimeMillis() - AdController.lastShownTime > millis;
  }
}
