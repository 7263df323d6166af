/*
 * Adapts a plain function to an androidx Observer, passing each value straight to the function.
 * Equality and hash code follow the wrapped function, so two wrappers around the same function
 * compare equal.
 */
package app.weapon.coroutine

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper(
    val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()
}
