package adcore;

/**
 * An initialised ads provider.
 */
public interface AdsService {
}
