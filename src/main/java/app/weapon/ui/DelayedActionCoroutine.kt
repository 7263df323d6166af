/*
 * Dispatches SaveBombDelayCoroutine for the owner, with null as its second argument.
 */
package app.weapon.ui

import app.coroutine.CoroutineDispatch

public suspend fun delayedActionCoroutine(owner: OtherTimeBombController) {
    CoroutineDispatch.dispatch(SaveBombDelayCoroutine(owner, null))
}
