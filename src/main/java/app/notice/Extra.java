/*
 * Empty marker interface for the extra object held by SessionOptions.Settings.
 */
package app.notice;

public interface Extra {
}
