/*
 * A function descriptor that is also a two-argument function; KMutablePropertyHolder returns it
 * from getSetter.
 */
package app.reflect;

import functions.Function2;

public abstract interface KPropertyAccessor extends KFunctionMarker, Function2 {
}
