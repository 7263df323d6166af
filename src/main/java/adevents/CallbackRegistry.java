package adevents;

/**
 * The full-screen ad manager of an ads provider.
 */
public interface CallbackRegistry {
}
