package app.ads.load;

/**
 * Load failure described by code, domain and message; the values are not kept.
 */
public class LoadError
{
    public LoadError(int code, String domain, String message) {
    }
}
