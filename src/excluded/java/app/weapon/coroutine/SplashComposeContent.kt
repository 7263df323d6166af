/*
 * Builds the splash screen as a chain of composable levels: level 0 applies MaterialTheme and
 * invokes level 1, which fills the screen with a Surface in the theme's background colour and
 * invokes level 2, which draws activity.SplashScreen().
 */
package app.weapon.coroutine

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashComposeActivity

/**
 * Splash content levels: 0 is the theme, 1 the full-size surface, any other the splash screen itself.
 */
class SplashComposeContent(private val activity: SplashComposeActivity, private val index: Int) {

    @Composable
    operator fun invoke() {
        // Starting above 0 skips the outer layers, e.g. index 5 renders only the splash screen
        // with no theme or surface.
        when (index) {
            0 -> {
                MaterialTheme {
                    SplashComposeContent(activity, 1)()
                }
            }
            1 -> {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    SplashComposeContent(activity, 2)()
                }
            }
            else -> activity.SplashScreen()
        }
    }
}
