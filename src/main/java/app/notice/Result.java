/*
 * Empty marker interface for the type returned by SessionOptions.getResult.
 */
package app.notice;

public interface Result {
}
