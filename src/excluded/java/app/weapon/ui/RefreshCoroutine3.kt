/*
 * Hands a new VibrationPatternCoroutine, built for the given controller, to
 * CoroutineDispatch.execute.
 */
package app.weapon.ui

import coroutine.CoroutineDispatch

suspend fun RefreshCoroutine3(controller: StunGunController) {
    CoroutineDispatch.execute(VibrationPatternCoroutine(controller))
}
