/*
 * Shows a Compose splash screen with a Lottie animation over a background image, and at the same
 * time schedules the move to the next screen. onCreate launches openNextScreen in lifecycleScope
 * before it sets the content, so the handoff is queued while the first frame is still composing.
 * The animation spec and the image-assets folder are lazy values, built only when SplashContent
 * first composes and then reused on later recompositions.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.gyf.immersionbar.ImmersionBar
import interstitial.SplashHost
import kotlinx.coroutines.launch
import mainthread.MainExecutor
import navigation.SplashNavigator
import providers.ValueInitializer
import app.splash.SplashScreen
import tasks.SplashAnimationSpec
import app.weapon.coroutine.SplashNavigationTask

class SplashComposeActivity : ComponentActivity(),
    SplashHost,
    SplashNavigator {

    private val tag = "SplashComposeActivity"

    private var notificationType: String? = null

    private val compositionSpec: Lazy<LottieCompositionSpec> = lazy(SplashAnimationSpec.INSTANCE)

    private val imageAssetsFolder: Lazy<String> = lazy(ValueInitializer(18))
    private var isAltBackground = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // openNextScreen only posts SplashNavigationTask to MainExecutor. The coroutine therefore
        // ends at once, and the task runs on a later main-thread pass.
        lifecycleScope.launch {
            openNextScreen()
        }
        enableEdgeToEdge()
        setContent {
            SplashContent()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.d()
        val barParams = immersionBar.h
        barParams.a = 0
        barParams.c = true
        immersionBar.e()
    }

    @Composable
    fun SplashContent() {
        // isAltBackground picks both values together: true gives icon_new_splash_bg with a start
        // of 0.33, and false gives icon_new_splash_bg_2 with 0.22.
        val splashBackground = if (isAltBackground) R.drawable.icon_new_splash_bg else R.drawable.icon_new_splash_bg_2
        val animationStart = if (isAltBackground) 0.33f else 0.22f

        // The composition loads asynchronously. compositionResult.value stays null until loading
        // finishes, and reading it here makes SplashScreen recompose when the composition arrives.
        val compositionResult = rememberLottieComposition(
            compositionSpec.value,
            imageAssetsFolder = imageAssetsFolder.value
        )

        SplashScreen(
            Modifier.fillMaxSize(),
            splashBackground,
            animationStart,
            compositionResult.value
        )
    }

    override fun openNextScreen() {
        MainExecutor.instance.post(SplashNavigationTask(this, 1))
    }

}
