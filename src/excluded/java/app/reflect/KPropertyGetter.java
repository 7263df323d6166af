/*
 * An accessor that is also a zero-argument function; KProperty0 returns it from getGetter.
 */
package app.reflect;

import functions.Function0;

public abstract interface KPropertyGetter extends KPropertyAccessorBase, Function0 {
}
