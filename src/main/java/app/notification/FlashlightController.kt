/*
 * Switches a camera torch on and off in one of two ways picked by mode. Mode 0 sets the torch mode
 * on legacy Camera.Parameters, starts or stops the preview itself, and releases the camera on
 * dispose. Other modes check for a flash feature and launch OpenCamera or ReleaseCamera on the app
 * scope. Turning on posts the inherited offTask, either delayed or at once, and turnOff cancels it
 * first.
 */
package app.notification

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import app.common.ExecutorHolder
import providers.IndexedInitializer
import app.core.AppHolder
import app.permission.PermissionDialogBuilder
import app.coroutine.CoroutineDispatch
import kotlinx.coroutines.launch

class FlashlightController(context: Context, private val mode: Int) : FlashBase(context) {

    @JvmField val lazyHolder: Lazy<Any?>
    @JvmField val lazyParams: Lazy<Any?>

    /**
     * Only mode 1 gets the ServiceProvider lazies; every other mode, 0 included, gets the executor
     * and initializer pair, each created on first read without locking.
     */
    init {
        when (mode) {
            1 -> {
                lazyHolder = lazy(LazyThreadSafetyMode.NONE, ServiceProvider(context, 0))
                lazyParams = lazy(LazyThreadSafetyMode.NONE, ServiceProvider(context, 1))
            }
            else -> {
                lazyHolder = lazy(LazyThreadSafetyMode.NONE, ExecutorHolder(7))
                lazyParams = lazy(LazyThreadSafetyMode.NONE, IndexedInitializer(this, 6))
            }
        }
    }

    override fun turnOn(delay: Long, delayed: Boolean) {
        when (mode) {
            0 -> {
                // Repeated reads of lazyParams return the same object, so the torch mode set here
                // is what setParameters receives.
                val params = lazyParams.value as Camera.Parameters?
                params?.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH)
                val camera = getCamera()
                camera?.setParameters(lazyParams.value as Camera.Parameters?)
                val camera2 = getCamera()
                camera2?.startPreview()
                val runnable = offTask
                if (delayed) {
                    handler.postDelayed(runnable, delay)
                } else {
                    handler.post(runnable)
                }
            }
            else -> {
                // Without a flash the call does nothing and no offTask is posted.
                val hasFlash = (lazyHolder.value as PackageManager).hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
                if (hasFlash) {
                    val scope = AppHolder.appScope()
                    scope.launch { CoroutineDispatch.execute(OpenCamera(this@FlashlightController, null)) }
                    val runnable = offTask
                    if (delayed) {
                        handler.postDelayed(runnable, delay)
                    } else {
                        handler.post(runnable)
                    }
                }
            }
        }
    }

    override fun turnOff() {
        when (mode) {
            0 -> {
                // Cancelling first stops a pending offTask from running after turnOff.
                handler.removeCallbacks(offTask)
                try {
                    val params = lazyParams.value as Camera.Parameters?
                    params?.setFlashMode(Camera.Parameters.FLASH_MODE_OFF)
                    val camera = getCamera()
                    camera?.setParameters(lazyParams.value as Camera.Parameters?)
                    val camera2 = getCamera()
                    camera2?.stopPreview()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                handler.removeCallbacks(offTask)
                val scope = AppHolder.appScope()
                scope.launch { CoroutineDispatch.execute(ReleaseCamera(this@FlashlightController, null)) }
            }
        }
    }

    override fun dispose() {
        when (mode) {
            0 -> {
                // getCamera yields null without CAMERA permission, so release is then skipped.
                val camera = getCamera()
                camera?.release()
            }
            else -> {}
        }
    }

    fun getCamera(): Camera? {
        // Permission is checked on every call, so lazyHolder is forced only once permission is
        // granted.
        val hasPermission = PermissionDialogBuilder.hasPermission(AppHolder.appContext(), Manifest.permission.CAMERA)
        return if (hasPermission) {
            lazyHolder.value as Camera?
        } else {
            null
        }
    }
}
