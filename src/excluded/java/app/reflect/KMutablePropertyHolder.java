/*
 * A one-receiver property whose setter is exposed as a two-argument accessor function.
 */
package app.reflect;

public abstract interface KMutablePropertyHolder extends KProperty1, KPropertyBase {

    public abstract KPropertyAccessor getSetter();
}
