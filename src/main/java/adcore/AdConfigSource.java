package adcore;

/**
 * The ad setup handed to an ads provider's init.
 */
public interface AdConfigSource {
}
