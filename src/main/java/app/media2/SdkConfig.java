package app.media2;

/**
 * The app-open ad manager of an ads provider.
 */
public interface SdkConfig {
}
