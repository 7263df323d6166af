package injector;

import app.ads.AdsProvider;

import components.ServiceComponent;

/**
 * The app's object graph: its component provides the banner ad registry of the ads provider.
 */
public final class AppGraph {
    public static final AppGraph current = new AppGraph();

    public final ServiceComponent component = () -> AdsProvider.INSTANCE.getAdRegistry();
}
