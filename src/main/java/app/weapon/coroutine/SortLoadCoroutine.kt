/*
 * Fills the sort screen's weapon list for the current SortSettings.sortMode and reacts to an
 * active, non-empty search. Each mode from 0 to 3 appends one WeaponCatalog list to gunList and,
 * during such a search, sets one notification-clicked flag on the shared app instance. After the
 * branch, the same search condition launches ScopedJobCoroutine with the filter text and, if
 * POST_NOTIFICATIONS is granted, a WeaponSoundPlayer, both on AppHolder's scope.
 * SubmitListCoroutine runs on the main thread only when gunList holds items.
 */
package app.weapon.coroutine

import android.Manifest
import app.core.AppHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponSortActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.coroutine.CoroutineDispatch
import settings.SortSettings
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import app.notification.WeaponSoundPlayer
import app.notification.ScopedJobCoroutine
import app.permission.PermissionDialogBuilder
import app.notification.WeaponCatalog

// 排序页面数据加载协程
suspend fun CoroutineScope.SortLoadCoroutine(activity: WeaponSortActivity) {
    // Any other sortMode matches no branch, so nothing is appended and no flag is set.
    when (SortSettings.sortMode) {
        0 -> {
            if (activity.isSearching) {
                if (activity.filterText.isNotEmpty()) {
                    val mApp = AppHolder.getInstance()
                    mApp.isTimeBombNotificationClicked = true
                }
            }
            // addAll appends without clearing, so items already in gunList stay, and calling this
            // twice lists each weapon twice.
            activity.gunList.addAll((WeaponCatalog.staffWeapons as List<Weapon>))
        }

        1 -> {
            if (activity.isSearching) {
                if (activity.filterText.isNotEmpty()) {
                    val mApp = AppHolder.getInstance()
                    mApp.isSciFiGunNotificationClicked = true
                }
            }
            activity.gunList.addAll((WeaponCatalog.blasterWeapons as List<Weapon>))
        }

        2 -> {
            if (activity.isSearching) {
                if (activity.filterText.isNotEmpty()) {
                    val mApp = AppHolder.getInstance()
                    mApp.isLightSaberNotificationClicked = true
                }
            }
            activity.gunList.addAll((WeaponCatalog.pistolWeapons as List<Weapon>))
        }

        3 -> {
            if (activity.isSearching) {
                if (activity.filterText.isNotEmpty()) {
                    val mApp = AppHolder.getInstance()
                    mApp.isStunGunNotificationClicked = true
                }
            }
            activity.gunList.addAll((WeaponCatalog.rifleWeapons as List<Weapon>))
        }
    }
    // This repeats the per-branch search test, so a non-empty search both sets a flag above and
    // starts the launches here.
    if (activity.isSearching) {
        if (activity.filterText.isNotEmpty()) {
            val item = activity.filterText
            // filterText is copied into item first, so the launched job keeps the text as it was
            // at this point.
            AppHolder.getScope().launch { ScopedJobCoroutine(item) }
            // The permission gates only the sound player; the scoped job above starts either way.
            if (PermissionDialogBuilder.hasPermission(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                AppHolder.getScope().launch { WeaponSoundPlayer().play() }
            }
        }
    }
    // With an empty list, for example an unknown sortMode on a fresh activity, nothing is
    // submitted.
    if (activity.gunList.isNotEmpty()) {
        CoroutineDispatch.runOnMain(SubmitListCoroutine(activity, null))
    }
}

/**
 * 用于加载排序页面数据的协程
 * @param activity WeaponSortActivity - 当前活动实例，用于获取排序模式和搜索状态
 * @note 执行流程：
 * 1. 根据排序模式从武器分类中获取数据
 * 2. 处理搜索过滤条件
 * 3. 如果处于搜索状态且过滤文本非空，更新通知点击状态
 * 4. 如果有搜索项，启动通知协程
 * @see WeaponCatalog 武器分类对象
 */
