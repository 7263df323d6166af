/*
 * Runs the view-based splash. It paints gradients on the title texts, pulses the start button,
 * fills a progress bar and then routes by the notification type that the launching intent carries.
 * The progress bar sets the timing: performSplashScreenActions advances it to its max of 300,
 * onPause cancels the running job, and onResume either restarts the fill while the bar is short of
 * 300 or routes straight away once the bar is full. routeFromNotification maps each notification
 * type to a target screen, and writes SortSettings first when that target is WeaponSortActivity.
 * onDestroy cancels the job and animators and releases the splash sound.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity

import app.proxy.AdBridge
import app.analytics.Analytics
import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.core.AppHolder
import app.ui2.DispatchingClickListener
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySplashBinding
import app.coroutine.CoroutineDispatch
import app.util.CoroutineUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.anim.AnimationUtil
import mainthread.MainExecutor
import navigation.SplashNavigator
import app.permission.PermissionDialogBuilder
import settings.SortSettings
import app.notification.SoundEffect
import app.weapon.coroutine.SplashNavigationTask
import app.weapon.coroutine.SplashResultCallback

class SplashActivity : UnderlyingActivity<ActivitySplashBinding>(), SplashNavigator {
    /**
     * Holds the coroutine that fills the progress bar. onPause cancels it, and onResume relaunches
     * it only when it reports cancelled, so a null job restarts nothing.
     */
    var splashJob: Job? = null

    // 定义按钮动画的变量
    private var scaleXAnimator: ObjectAnimator? = null
    private var scaleYAnimator: ObjectAnimator? = null
    private var pulseAnimatorSet: AnimatorSet? = null

    private var notificationType: String? = null

    @JvmField var initCompleted = false
    var splashSound: SoundEffect? = null

    override fun onDestroy() {
        super.onDestroy()
        // Releases the sound created in addLocalFile. A null splashSound, as when initData never
        // ran, is skipped.
        splashSound?.release2()

        splashJob?.cancel()
        pulseAnimatorSet?.cancel()
        scaleXAnimator?.cancel()
        scaleYAnimator?.cancel()
        // Nulling the fields after cancelling them drops the activity's references to the job and
        // animators.
        splashJob = null
        pulseAnimatorSet = null
        scaleXAnimator = null
        scaleYAnimator = null

        // 检查 viewBinding 是否已初始化
        if (isViewBindingInitialized()) {
            // The binding may not exist if the activity is destroyed before it was created, so the
            // background is cleared only when the binding is there. Resource 0 removes the
            // drawable.
            viewBinding.clRoot.setBackgroundResource(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hides the navigation bar in sticky immersive mode and lays content out behind it, while
        // keeping layout insets stable.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
    }

    override fun onPause() {
        super.onPause()
        if (splashJob?.isActive == true) {
            splashJob?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()

        // 检查 viewBinding 是否已初始化
        if (!isViewBindingInitialized()) {
            return
        }

        // 300 matches the max set in initData. A bar below it means the fill was interrupted; a
        // full bar means only the routing step is left.
        if (viewBinding.splashProgress.progress < 300) {
            if (splashJob?.isCancelled == true) {
                // 恢复进度条动画
                splashJob = lifecycleScope.launch {
                    performSplashScreenActions()
                }
            }
        } else {
            routeFromNotification()
        }
    }

    private suspend fun performSplashScreenActions() {
        // Advance the progress bar to its end, then move on
        while (viewBinding.splashProgress.progress < viewBinding.splashProgress.max) {
            delay(10)
            viewBinding.splashProgress.progress++
        }
        routeFromNotification()
    }

    /**
     * Reads notification_type from the launching intent, logs it as an analytics event and picks
     * the next screen. With no type, MainActivity opens and this activity finishes.
     */
    fun routeFromNotification() {
        // 从意图中获取通知类型
        val intent = intent
        notificationType = intent?.getStringExtra("notification_type")

        // The notification loop starts only when POST_NOTIFICATIONS is granted. It runs in the
        // application scope, so it outlives this activity.
        if (PermissionDialogBuilder.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)) {
            AppHolder.applicationScope().launch {
                WeaponApplication.startNotiLoop()
            }
        }

        val type = notificationType
        if (type != null) {
            AppHolder.applicationScope().launch {
                Analytics.logEvent(type)
            }
            // Each branch pairs a type with its _PT variant, and both go to the same screen. A
            // non-null type that matches no branch starts nothing and leaves this activity open.
            when (notificationType) {
                "Russian_Roulette_Risk", "Russian_Roulette_Risk_PT" -> {
                    AnimationUtil.startForResult(
                        this,
                        RussianRouletteActivity::class.java,
                        SplashResultCallback(this, 0)
                    )
                }

                "Machine_Gun_PT", "Machine_Gun" -> {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }

                "Time_Bomb_PT", "Time_Bomb" -> {
                    // SortSettings must be written before WeaponSortActivity is created. That
                    // activity reads displayType when its adapter field initializes, and reads
                    // category for its title and ad keys; category 0 lands in its time-bomb
                    // branch.
                    SortSettings.displayType = 0
                    SortSettings.category = 0
                    AnimationUtil.startForResult(
                        this,
                        WeaponSortActivity::class.java,
                        SplashResultCallback(this, 1)
                    )
                }

                "Sci_Fi_Gun", "Sci_Fi_Gun_PT" -> {
                    // Category 1 gives the sci-fi gun title and ad keys in WeaponSortActivity.
                    SortSettings.displayType = 0
                    SortSettings.category = 1
                    AnimationUtil.startForResult(
                        this,
                        WeaponSortActivity::class.java,
                        SplashResultCallback(this, 2)
                    )
                }

                "Stun_Gun", "Stun_Gun_PT" -> {
                    // Category 3 gives the stun gun title and ad keys in WeaponSortActivity.
                    SortSettings.displayType = 0
                    SortSettings.category = 3
                    AnimationUtil.startForResult(
                        this,
                        WeaponSortActivity::class.java,
                        SplashResultCallback(this, 3)
                    )
                }
            }
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun openNextScreen() {
        // Posting queues SplashNavigationTask on MainExecutor, so it runs after the current call
        // returns instead of inside it.
        MainExecutor.instance.post(SplashNavigationTask(this, 0))
    }

    override suspend fun addLocalFile() {
        splashSound = SoundEffect("functionsound/splash/sound_splash.wav")
        // The SoundEffect is assigned at once, but its load runs through
        // CoroutineDispatch.runInBackground, off the calling thread.
        splashSound?.let { sound -> CoroutineDispatch.runInBackground { sound.load() } }
    }

    override suspend fun initData() {
        viewBinding.tvSplashBtn.setOnClickListener(DispatchingClickListener(this, 2))
        Analytics.logEvent("app_start_display")

        // Each array feeds a vertical LinearGradient. Its positions array must match it in length:
        // five stops for colors and seven for colors2.
        val colors = intArrayOf(
            Color.parseColor("#FFFFEBBE"),
            Color.parseColor("#FFFFFFFF"),
            Color.parseColor("#FFFBDD9B"),
            Color.parseColor("#FFC78A02"),
            Color.parseColor("#FF3C2A02")
        )
        val colors2 = intArrayOf(
            Color.parseColor("#FFFFFFFF"),
            Color.parseColor("#FFC3C3C3"),
            Color.parseColor("#FFFFFFFF"),
            Color.parseColor("#FFFFFFFF"),
            Color.parseColor("#FFA3A29F"),
            Color.parseColor("#FFA3A29F"),
            Color.parseColor("#FF676767")
        )

        val colorPositions1 = floatArrayOf(0.30f, 0.43f, 0.60f, 0.88f, 0.90f)
        val colorPositions2 = floatArrayOf(0.30f, 0.38f, 0.50f, 0.88f, 0.90f)
        val colorPositions3 = floatArrayOf(0.23f, 0.25f, 0.40f, 0.78f, 0.84f, 0.89f, 0.93f)

        // The gradient spans from y 0 to the text size in pixels. MIRROR reflects it beyond that
        // span, so the part of a glyph below the text size repeats the colors in reverse.
        val gradient = LinearGradient(
            0f, 0f, 0f, viewBinding.tvSplashDes.paint.textSize,
            colors, colorPositions1, Shader.TileMode.MIRROR
        )
        viewBinding.tvSplashDes.paint.shader = gradient
        viewBinding.tvSplashDes.invalidate()

        val gradient2 = LinearGradient(
            0f, 0f, 0f, viewBinding.tvSplashDesSecond.paint.textSize,
            colors, colorPositions2, Shader.TileMode.MIRROR
        )
        viewBinding.tvSplashDesSecond.paint.shader = gradient2
        viewBinding.tvSplashDesSecond.invalidate()

        val gradient3 = LinearGradient(
            0f, 0f, 0f, viewBinding.tvSplashDesThird.paint.textSize,
            colors2, colorPositions3, Shader.TileMode.MIRROR
        )
        viewBinding.tvSplashDesThird.paint.shader = gradient3
        viewBinding.tvSplashDesThird.invalidate()

        // The bar's max of 300 is the threshold that onResume compares against.
        viewBinding.splashProgress.max = 300

        AdBridge.getInstance().isLoaded()

        val scaleXAnimator =
            ObjectAnimator.ofFloat(viewBinding.tvSplashBtn, "scaleX", 0.9f, 1.0f)
        val scaleYAnimator =
            ObjectAnimator.ofFloat(viewBinding.tvSplashBtn, "scaleY", 0.9f, 1.0f)

        this.scaleXAnimator = scaleXAnimator
        this.scaleYAnimator = scaleYAnimator

        // Each axis scales from 0.9 to 1.0 and back without end. The set's 1000 ms duration
        // applies to both animators, and the fields keep them so onDestroy can cancel them.
        scaleXAnimator.repeatCount = ValueAnimator.INFINITE
        scaleXAnimator.repeatMode = ValueAnimator.REVERSE
        scaleYAnimator.repeatCount = ValueAnimator.INFINITE
        scaleYAnimator.repeatMode = ValueAnimator.REVERSE
        // 组合动画同时执行
        val animatorSet = AnimatorSet()
        pulseAnimatorSet = animatorSet
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        animatorSet.duration = 1000
        animatorSet.start()

        val point = CoroutineUtils.getScreenSize(this)
        val h = point.y
        val w = point.x
        // A height-to-width ratio of 2.0 or more switches to icon_new_splash_bg and sets the
        // description's vertical bias. For example, 2400 by 1080 gives about 2.22.
        val ratio = h.toDouble() / w
        if (ratio >= 2.0) {
            viewBinding.clRoot.setBackgroundResource(R.drawable.icon_new_splash_bg)
            val params =
                viewBinding.tvSplashDes.layoutParams as ConstraintLayout.LayoutParams
            params.verticalBias = 0.28596053f
        }

        // Purchase restore runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            WeaponApplication.startPurchaseRestore()
        }

        // The splash sound is loaded now; openNextScreen marks the screen ready once the posted
        // task runs.
        addLocalFile()
        // Called after the button, gradients and progress max are set up, so the navigation task
        // is queued with the screen already configured.
        openNextScreen()
    }

    /**
     * Builds the binding from the activity's layoutInflater without a parent view.
     */
    override fun createViewBinding(): ActivitySplashBinding =
        ActivitySplashBinding.inflate(layoutInflater)
}
