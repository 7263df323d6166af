package proxy;

/**
 * Proxy used for ad requests.
 */
public class ProxyConfig {
    public String host = "";
    public int port;
    public int mode;
}
