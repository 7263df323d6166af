/*
 * Base settings type that adds a valid flag, initially true.
 */
package app.ads.load;

public abstract class LoadStateBase extends BaseConfig
{
    public boolean valid = true;
}
