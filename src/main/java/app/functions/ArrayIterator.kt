/*
 * Iterates an array's elements in order; remove always throws UnsupportedOperationException.
 */
package app.functions

internal class ArrayIterator(array: Array<Any?>) : MutableIterator<Any?> {
  private val delegate: Iterator<Any?> = array.iterator()

  override fun hasNext(): Boolean {
    return delegate.hasNext()
  }

  override fun next(): Any? {
    return delegate.next()
  }

  override fun remove() {
    throw UnsupportedOperationException()
  }
}
