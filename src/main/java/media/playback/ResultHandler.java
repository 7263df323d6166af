package media.playback;

/**
 * Receives the result of the ad SDK start.
 */
public interface ResultHandler {
}
