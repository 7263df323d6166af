/*
 * Base for initialization configuration types, adding nothing to LoadStateBase.
 */
package app.ads.load;

public abstract class BaseAdHolder extends LoadStateBase {
}
