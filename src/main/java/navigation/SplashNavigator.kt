package navigation

/** A splash screen: loads what it needs, then moves on to the next screen. */
interface SplashNavigator {
    fun openNextScreen()

    suspend fun addLocalFile() {
    }
}
