/*
 * A property read without a receiver: get returns its value, and the property itself is also a
 * zero-argument function.
 */
package app.reflect;

import functions.Function0;

public abstract interface KProperty0 extends KPropertyMarker, Function0 {

    public abstract Object getDelegate();

    public abstract KPropertyGetter getGetter();

    public abstract Object get();
}
