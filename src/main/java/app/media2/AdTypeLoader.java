package app.media2;

/**
 * A manager that loads one ad format.
 */
public interface AdTypeLoader extends SdkConfig {
}
