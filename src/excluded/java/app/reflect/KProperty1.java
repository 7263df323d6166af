/*
 * A property read from a given receiver: both get and getDelegate take that receiver, and the
 * property itself is a one-argument function.
 */
package app.reflect;

import functions.Function1;

public abstract interface KProperty1 extends KPropertyMarker, Function1 {

    public abstract Object getDelegate(Object receiver);

    public abstract KPropertyAccessorSetter getGetter();

    public abstract Object get(Object receiver);
}
