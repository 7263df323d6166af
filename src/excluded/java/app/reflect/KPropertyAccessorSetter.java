/*
 * An accessor that is also a one-argument function; KProperty1 returns it from getGetter.
 */
package app.reflect;

import functions.Function1;

public abstract interface KPropertyAccessorSetter extends KPropertyAccessorBase, Function1 {
}
