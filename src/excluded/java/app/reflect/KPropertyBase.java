/*
 * Marks properties that expose a setter, which is returned as a plain function marker.
 */
package app.reflect;

public abstract interface KPropertyBase extends KPropertyMarker {

    public abstract KFunctionMarker getSetter();
}
