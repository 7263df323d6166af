package app.weapon.coroutine

import android.graphics.PixelFormat
import android.view.SurfaceHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import app.util.CoroutineUtils
import app.view.ViewUtils

/**
 * openCamera calls this on the main thread once a camera is open. It sizes the surface to the full
 * screen with translucent pixels.
 */
internal suspend fun WeaponActivity.setupSurface() {
        // 获取SurfaceHolder对象，用于控制Surface的尺寸和格式
        val surfaceHolder = viewBinding.surface.holder
        // 设置SurfaceHolder的固定宽度和高度
        surfaceHolder.setFixedSize(CoroutineUtils.screenWidth(this), CoroutineUtils.screenHeight(this))
        // 设置SurfaceHolder的类型为SURFACE_TYPE_PUSH_BUFFERS
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        // 设置SurfaceHolder的格式为PixelFormat.TRANSLUCENT，支持半透明像素
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT)
        // 添加SurfaceHolder.Callback，用于监听Surface的生命周期事件
        surfaceHolder.addCallback(PreviewSurfaceCallback(this, 2))
        // Runs after the callback is registered on the holder: the surface is shown, which creates it.
        ViewUtils.show(viewBinding.surface)
    }
