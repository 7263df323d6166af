package app.adcore;

/**
 * An ad manager that draw listeners report back to.
 */
public interface AdHandler {
}
