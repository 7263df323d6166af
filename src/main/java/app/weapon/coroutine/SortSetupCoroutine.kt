/*
 * Builds the weapon sort screen. It runs DefaultCoroutine through CoroutineDispatch.onBackground,
 * then sets the title and background image for sortMode 0 to 3. Next it gives the RecyclerView a
 * grid layout, the activity's adapter and bottom spacing. Last, it starts SortLoadCoroutine on the
 * IO dispatcher to fill and submit the list, so the adapter is already attached when data arrives.
 */
package app.weapon.coroutine

import app.coroutine.CoroutineDispatch
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponSortActivity
import androidx.recyclerview.widget.GridLayoutManager
import unnamed.BottomSpaceItemDecoration
import kotlinx.coroutines.CoroutineScope
import settings.SortSettings
import app.util.CoroutineUtils

suspend fun CoroutineScope.SortSetupCoroutine(activity: WeaponSortActivity) {
    /*
     * 初始 界面图片 的 协程   *
     */
    CoroutineDispatch.onBackground { DefaultCoroutine(activity) }
    // A sortMode outside 0 to 3 leaves the title and image as the layout defines them.
    when (SortSettings.sortMode) {
        0 -> {
            activity.viewBinding.tvTitle.text = activity.getString(2131820595)
            activity.viewBinding.ivBg.setImageResource(R.drawable.icon_shortsword)
        }
        1 -> {
            activity.viewBinding.tvTitle.text = activity.getString(2131820583)
            activity.viewBinding.ivBg.setImageResource(R.drawable.icon_rect)
        }
        2 -> {
            activity.viewBinding.tvTitle.text = activity.getString(R.string.lightsaberSound)
            activity.viewBinding.ivBg.setImageResource(R.drawable.icon_lightsaber1)
        }
        3 -> {
            activity.viewBinding.tvTitle.text = activity.getString(R.string.stargun)
            activity.viewBinding.ivBg.setImageResource(R.drawable.icon_rect)
        }
    }

    // Mode 2 gets a single column and every other mode two, for example sortMode 1 gives a
    // two-column vertical grid that is not reversed.
    activity.viewBinding.rvWeapon.layoutManager = GridLayoutManager(
        activity, if (SortSettings.sortMode == 2) 1 else 2,
        GridLayoutManager.VERTICAL,
        false
    )
    activity.viewBinding.rvWeapon.adapter = activity.gunAdapter
    // addItemDecoration adds rather than replaces, so each extra run on the same RecyclerView
    // stacks another 18 dp bottom spacing.
    activity.viewBinding.rvWeapon.addItemDecoration(
        BottomSpaceItemDecoration(
            activity,
            CoroutineUtils.dpToPx(18.0f)
        )
    )

    // This runs last because SortLoadCoroutine reads SortSettings and submits to the adapter set
    // above.
    CoroutineDispatch.onIo { SortLoadCoroutine(activity) }
}

/**
 * 用于初始化武器排序界面的协程
 * @param activity 武器排序活动实例
 * @note 执行流程：
 * 1. 执行 DefaultCoroutine
 * 2. 根据当前排序模式设置对应的标题和背景图片
 * 3. 配置RecyclerView的布局管理器、适配器和装饰器
 * 4. 启动排序加载协程处理数据
 * @see WeaponSortActivity 武器排序界面
 * @see DefaultCoroutine
 * @see SortLoadCoroutine 排序加载协程
 */

/** The background step of the list's start; the images themselves are set on the main thread above. */
internal suspend fun DefaultCoroutine(activity: WeaponSortActivity) {
}
