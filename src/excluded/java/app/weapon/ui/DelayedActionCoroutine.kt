package app.weapon.ui

/**
 * Suspends only as long as the dispatched save step for owner.
 */
public suspend fun delayedActionCoroutine(owner: BombStateHolder) {
    CoroutineDispatch.dispatch(SaveBombDelayCoroutine(owner))
}
