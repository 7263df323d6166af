/*
 * Runs the splash screen: it styles the title texts, pulses the start button, fills a progress bar
 * and then opens MainActivity with an "Inter_Enter" interstitial. When the Callback's onComplete
 * fires, it clears the last-shown time on every ad controller it can reach and starts preloading
 * ads. It then schedules a SplashTimeoutTask that wraps an InitTask. The InitTask's
 * LifecycleCallback sets adDismissed, and the progress coroutine reads that flag to cut the wait
 * short. onPause cancels loadJob, and onResume either navigates right away at full progress or
 * relaunches the progress coroutine. onDestroy stops the animators and clears the references.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Point
import android.graphics.Shader
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySplashBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.ads.sdk.core.analytics.EventLogger
import lib.ads.sdk.core.manager.AdManager
import ads.consent.Callback
import ads.consent.InitTask
import ads.consent.XorDecoder
import ads.callback.LifecycleCallback
import lib.ads.sdk.core.manager.display.AdDisplayManager
import app.ads.wrapper.AdLoadRequest
import app.ads.wrapper.AdShowCallback
import i.o.a.a.a.interstitial.InterstitialManager
import lib.ads.sdk.core.util.StatusBarUtils
import app.ui.listener.SplashButtonListener
import lib.game.app.base.common.feature.tracking.Analytics
import support.adkit.task.SplashTimeoutTask

class SplashActivity : BaseActivity<ActivitySplashBinding>(),
    Callback {

    companion object {
        /**
         * First value of the first progress loop in onResume. Because each step is skipped unless
         * progress is below i, the value 0 itself never triggers an update.
         */
        const val INITIAL_PROGRESS = 0
    }

    /**
     * Progress-bar coroutine. It is cancelled in onPause and onDestroy, and onResume launches a
     * new one only when this job is non-null and already cancelled.
     */
    private var loadJob: Job? = null

    private var pulseAnimatorSet: AnimatorSet? = null
    private var buttonScaleXAnimator: ObjectAnimator? = null
    private var buttonScaleYAnimator: ObjectAnimator? = null

    /**
     * Written only by the onStop of the LifecycleCallback built in onComplete. Both progress loops
     * break early when this is true and canShow() also returns true.
     */
    private var adDismissed = false // Cờ kiểm tra quảng cáo đã đóng hay chưa


    /**
     * Does its work only when AdManager holds both an activity and a remote config. In that case
     * it clears the timers, loads ads and schedules the timeout task; otherwise it only makes the
     * decoder call.
     */
    override fun onComplete() {
        val adCallback: LifecycleCallback =
            object : LifecycleCallback() {
                override fun onStart() {
                }

                override fun onStop() {
                    adDismissed = true
                }
            }

        val adManager = AdManager
        adManager.isInitialized()
        val hasActivity = adManager.activity != null
        val hasConfig = adManager.remoteConfig != null

        if (hasActivity && hasConfig) {
            XorDecoder.xorDecode(byteArrayOf(), byteArrayOf())

            // Sets lastShownTime to 0 on every controller reached here, including each banner and
            // native list item. Controllers that are null are skipped, except the list items,
            // which are not null-checked.
            if (AdDisplayManager.getInstance().hasAdUnit()) {
                AdDisplayManager.getInstance().loadRequest.controller.lastShownTime = 0
            }
            if (adManager.getAdSettings().controller != null) {
                adManager.getAdSettings().controller.lastShownTime = 0
            }

            if (adManager.getSettings().controller != null) {
                adManager.getSettings().controller.lastShownTime = 0
            }

            if (adManager.getPrivacySettings().controller != null) {
                adManager.getPrivacySettings().controller.lastShownTime = 0
            }

            if (adManager.getAgeSettings().controller != null) {
                adManager.getAgeSettings().controller.lastShownTime = 0
            }

            for (item in adManager.getConfig().bannerList.items) {
                item.controller.lastShownTime = 0
            }
            for (item in adManager.getConfig().nativeList.items) {
                item.controller.lastShownTime = 0
            }

            // With an ad unit present, it loads through AdDisplayManager and also requests an
            // interstitial if the ad settings have a controller. Without one, it preloads through
            // InterstitialManager while holding that manager's lock.
            if (AdDisplayManager.getInstance().hasAdUnit()) {
                val instance = AdDisplayManager.getInstance()
                instance.loadAd(
                    adManager.activity,
                    AdLoadRequest(instance.loadRequest.controller, false),
                    null
                )
                val interSettings = adManager.getAdSettings()
                if (interSettings.controller != null) {
                    InterstitialManager.getInstance()
                        .requestAd(adManager.activity, interSettings.controller)
                }
            } else {
                val interstitialManager = InterstitialManager.getInstance()
                val activity = adManager.activity
                synchronized(interstitialManager.lock) {
                    interstitialManager.preloadAd(
                        activity,
                        null
                    )
                }
            }

            // Read from the remote config and passed to SplashTimeoutTask along with the start
            // time, presumably as the upper bound of the wait.
            val maxWaitTime: Int = adManager.getConfig().splashDelay

            // Run the init task after one second
            val task = InitTask(adManager, adCallback)
            val handler = Handler()
            val startTime = System.currentTimeMillis()
            // The timeout task receives the same handler and the start time taken just before
            // posting, and it first runs one second from now.
            handler.postDelayed(SplashTimeoutTask(task, startTime, maxWaitTime, handler), 1000)

        } else {
            XorDecoder.xorDecode(byteArrayOf(), byteArrayOf())
        }
    }


    override fun initData() {
        Analytics.BombButtonTracker.SplashStart.track()
    }

    override fun initView() {
        // The listener is given this activity, so the button click is handled outside this class.
        binding.tvSplashBtn.setOnClickListener(
            SplashButtonListener(
                this
            )
        )

        EventLogger.log("app_start_display")

        val gradColors1 = intArrayOf(
            Color.parseColor("#FFFFEBBE"),
            Color.parseColor(""),
            Color.parseColor(""),
            Color.parseColor(""),
            Color.parseColor("")
        )

        val gradColors2 = intArrayOf(
            Color.parseColor(""),
            Color.parseColor(""),
            Color.parseColor(""),
            Color.parseColor(""),
            Color.parseColor(""),
            Color.parseColor(""),
            Color.parseColor("")
        )

        val positions1 = floatArrayOf(0.3f, 0.43f, 0.6f, 0.88f, 0.9f)
        val positions2 = floatArrayOf(0.3f, 0.38f, 0.5f, 0.88f, 0.9f)
        val positions3 = floatArrayOf(
            0.23f,
            0.25f,
            0.40f,
            0.78f,
            0.84f,
            0.89f,
            0.93f
        )

        val paint = binding.tvSplashDes
        // Builds a vertical gradient that spans one text height, from 0 to textSize, and the
        // MIRROR mode reflects it for lines below. Each positions array must have the same length
        // as its colour array, which is 5 for the first two texts and 7 for the third.
        val shader = LinearGradient(
            0f, 0f, 0f, paint.paint.textSize,
            gradColors1, positions1, Shader.TileMode.MIRROR
        )

        binding.tvSplashDes.paint.shader = shader
        binding.tvSplashDes.invalidate()

        // Initialize the second TextView with gradient
        val paintSecond = binding.tvSplashDesSecond
        val shaderSecond = LinearGradient(
            0f, 0f, 0f, paintSecond.paint.textSize,
            gradColors1, positions2, Shader.TileMode.MIRROR
        )
        binding.tvSplashDesSecond.paint.shader = shaderSecond
        binding.tvSplashDesSecond.invalidate()

        // Initialize the third TextView with gradient
        val paintThird = binding.tvSplashDesThird
        val shaderThird = LinearGradient(
            0f, 0f, 0f, paintThird.paint.textSize,
            gradColors2, positions3, Shader.TileMode.MIRROR
        )
        binding.tvSplashDesThird.paint.shader = shaderThird
        binding.tvSplashDesThird.invalidate()

        //set up progress bar
        binding.splashProgress.max = 300
        AdDisplayManager.getInstance().canShow()


        // Start button pulse/scale animation
        buttonScaleXAnimator = ObjectAnimator.ofFloat(
            binding.tvSplashBtn,
            "scaleX",
            0.9f,
            1.0f
        )
        buttonScaleYAnimator = ObjectAnimator.ofFloat(
            binding.tvSplashBtn,
            "scaleY",
            0.9f,
            1.0f
        )
        // With infinite repeats in REVERSE mode, the button scales 0.9→1.0→0.9 without end, and
        // only the cancel calls in onDestroy stop it.
        buttonScaleXAnimator?.repeatCount = ObjectAnimator.INFINITE
        buttonScaleXAnimator?.repeatMode = ObjectAnimator.REVERSE
        buttonScaleYAnimator?.repeatCount = ObjectAnimator.INFINITE
        buttonScaleYAnimator?.repeatMode = ObjectAnimator.REVERSE
        pulseAnimatorSet = AnimatorSet()
        pulseAnimatorSet?.playTogether(buttonScaleXAnimator, buttonScaleYAnimator)
        // The duration of the set applies to both child animators, so each half-cycle takes 1000
        // ms.
        pulseAnimatorSet?.duration = 1000
        pulseAnimatorSet?.start()


        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay

        // Lấy kích thước thực tế của màn hình (bao gồm phần notch)
        val screenSize = Point()
        // Uses the real size, including decorations, so the ratio reflects the full panel. For
        // example, 1080×2400 gives about 2.22 and counts as long, while 1080×1920 gives about 1.78
        // and does not.
        display.getRealSize(screenSize)


        // Kiểm tra màn hình dài (tỷ lệ Height : Width lớn, ví dụ: 20:9)
        val isLongScreen = (screenSize.y.toDouble() / screenSize.x.toDouble()) >= 2.0

        if (isLongScreen) {
            binding.clRoot.setBackgroundResource(R.drawable.bg_splash_long_screen)

            // Thay đổi vị trí view ban đầu
            val layoutParams =
                binding.tvSplashDes.getLayoutParams() as ConstraintLayout.LayoutParams
            // On long screens the first description text is moved to this vertical position inside
            // the ConstraintLayout.
            layoutParams.verticalBias = 0.28596053f
        }
    }

    /**
     * The window flags and the immersive system UI flags are set after super.onCreate, so the
     * activity draws edge to edge with the navigation bar hidden and brought back only temporarily
     * by a swipe.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Make it full screen and immersive
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        StatusBarUtils.immerse(this)

        val decorView = window.decorView

        // Chain the flags using a logical OR |
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }


    override fun onDestroy() {
        super.onDestroy()

        loadJob?.cancel()

        // The set is cancelled first and then each child animator separately, before the
        // references are set to null.
        pulseAnimatorSet?.cancel()
        buttonScaleXAnimator?.cancel()
        buttonScaleYAnimator?.cancel()

        loadJob = null
        pulseAnimatorSet = null
        buttonScaleXAnimator = null
        buttonScaleYAnimator = null

        // Removing the background resource lets go of the large splash drawable when the activity
        // is destroyed.
        binding.clRoot.setBackgroundResource(0)
    }


    override fun onPause() {
        super.onPause()

        // Cancels the job only while it is active. The cancelled job stays in loadJob, which is
        // the signal onResume checks before relaunching.
        if (loadJob != null && loadJob!!.isActive) {
            loadJob?.cancel()
        }
    }


    override fun onResume() {
        super.onResume()
        // The bar's current value decides which path is taken. The bar's maximum is 300, so 300
        // means it already finished.
        var currentProgress = binding.splashProgress.getProgress()

        if (currentProgress >= 300) {
            val intent = Intent(this@SplashActivity, MainActivity::class.java)
            startActivity(intent)

            // MainActivity is started first, and this splash finishes only once the interstitial
            // reports that it closed.
            AdDisplayManager.getInstance().showAd(this, "Inter_Enter", object : AdShowCallback() {
                override fun onAdClosed(bool: Boolean) {
                    finish()
                }
            })
        } else if (loadJob != null && loadJob!!.isCancelled) {
            // Relaunched only after a pause cancelled the previous job. The progress < i checks
            // make it resume where the bar stopped, so a bar paused at 150 continues with 151.
            loadJob = CoroutineScope(Dispatchers.Default).launch {
                // Tiếp tục cập nhật progress bar như timer
                    if (binding.splashProgress.progress < 195)  {
                        // First phase: up to 195 steps of 10 ms each, about 1.95 s from an empty
                        // bar.
                        for (i in SplashActivity.INITIAL_PROGRESS..195) {
                            if (AdDisplayManager.getInstance()
                                    .canShow() && adDismissed
                            ) break;
                            if (binding.splashProgress.progress < i) {
                                withContext(Dispatchers.Main) {
                                    binding.splashProgress.progress = i
                                }
                                delay(10)
                            }
                        }
                    }
                if (binding.splashProgress.progress < 300) {
                    // Second phase: up to 105 slower steps of 19 ms each, about 2 s. If the first
                    // loop broke early, this loop breaks at once on the same condition.
                    for (i in 196..300) {
                        if (AdDisplayManager.getInstance()
                                .canShow() && adDismissed
                        ) break;
                        if (binding.splashProgress.progress < i) {
                            withContext(Dispatchers.Main) {
                                binding.splashProgress.progress = i
                            }
                            delay(19)
                        }
                    }
                }

                    // An early break means the ad is ready and already dismissed, so the app
                    // navigates without the 500 ms pause that follows a full fill.
                    if (AdDisplayManager.getInstance().canShow() && adDismissed) {
                        withContext(Dispatchers.Main) {
                            startActivity(
                                Intent(
                                    this@SplashActivity,
                                    MainActivity::class.java
                                )
                            )
                            AdDisplayManager.getInstance()
                                .showAd(this@SplashActivity, "Inter_Enter", object : AdShowCallback() {
                                    override fun onAdClosed(bool: Boolean) {
                                        finish()
                                    }
                                })
                        }
                    } else {
                        // After a full fill, it waits an extra half second before opening
                        // MainActivity and showing the interstitial on the main thread.
                        delay(500)
                        withContext(Dispatchers.Main) {
                            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                            AdDisplayManager.getInstance()
                                .showAd(this@SplashActivity, "Inter_Enter", object : AdShowCallback() {
                                    override fun onAdClosed(bool: Boolean) {
                                        finish()
                                    }
                                })
                        }
                    }
            }
        }
    }

}
