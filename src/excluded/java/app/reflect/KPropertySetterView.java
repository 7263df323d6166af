/*
 * A function descriptor that is also a one-argument function; KMutableProperty returns it from
 * getSetter.
 */
package app.reflect;

import functions.Function1;

public abstract interface KPropertySetterView extends KFunctionMarker, Function1 {
}
