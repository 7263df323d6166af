package util;

/**
 * Task told when the first full-screen ad of a load is ready.
 */
public interface ViewUtils {
    void onComplete();
}
