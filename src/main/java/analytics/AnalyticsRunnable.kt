package analytics

import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/** Starts the analytics SDK off the main thread, with the channel and page mode it was given. */
class AnalyticsRunnable(
    private val context: Context,
    private val channel: String,
    private val pageMode: MobclickAgent.PageMode,
) : Runnable {
    override fun run() {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "")
        MobclickAgent.setPageCollectionMode(pageMode)
    }
}
