package app.weapon.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// The waits of the splash progress (SplashProgressCoroutine): a short pause before the bar starts,
// one tick per step of each phase (the second phase, while the ad may still be loading, is slower),
// and a last pause before leaving when the ad did not load.

class SplashStartStep : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = delay(100)
}

class SplashFirstPhaseStep : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = delay(10)
}

class SplashSecondPhaseStep : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = delay(30)
}

class SplashEndStep : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = delay(500)
}
