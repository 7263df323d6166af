/*
 * Supplies each tab's look when a TabLayoutMediator attaches, by inflating a fresh tab layout
 * whose image view shows the icon stored at that position in the activity's tab adapter.
 */
package app.ui.listener

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.MainActivity

class MainTabConfigurator(val activity: MainActivity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val icon: Any = activity.tabAdapter.icons[position]
        val view: View = LayoutInflater.from(activity).inflate(R.layout.item_tab_layout_main, null)
        (view.findViewById<View>(R.id.ivTab) as ImageView).setImageResource((icon as Number).toInt())
        tab.customView = view
    }
}
