/*
 * A property read without a receiver that can also be written through set or through its setter
 * view.
 */
package app.reflect;

public abstract interface KMutableProperty extends KProperty0, KPropertyBase {

    public abstract KPropertySetterView getSetter();

    public abstract void set(Object value);
}
