/*
 * Abstract operations on a b_2: a returns a boolean, and b returns an array of continuations.
 */
package e7;

import kotlin.coroutines.Continuation;

public abstract class d {
    public abstract boolean a(b_2 owner);

    public abstract Continuation[] b(b_2 owner);
}
