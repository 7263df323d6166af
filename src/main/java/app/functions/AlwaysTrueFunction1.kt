/*
 * A shared one-argument function that ignores its input and returns true.
 */
package app.functions

internal object AlwaysTrueFunction1 : (Any?) -> Boolean {
  override fun invoke(p1: Any?) = true
}
