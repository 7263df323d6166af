/*
 * Flow that can produce a variant of itself for a given context, capacity and overflow setting.
 */
package e7;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;

public interface v_2 extends Flow {
    Flow a(CoroutineContext context, int capacity, c7.a_2 overflow);
}
