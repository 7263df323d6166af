/*
 * The base property contract: a callable with a getter accessor and flags for const and lateinit.
 */
package app.reflect;

public abstract interface KPropertyMarker extends KCallable {

    public abstract KPropertyAccessorBase getGetter();

    public abstract boolean isConst();

    public abstract boolean isLateinit();
}
