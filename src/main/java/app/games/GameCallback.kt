package app.games

import android.view.View
import app.weapon.parcel.GameItem
import com.chad.library.adapter4.BaseQuickAdapter

/** A tap on an entry of the games list. */
interface GameCallback : BaseQuickAdapter.OnItemClickListener<GameItem> {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    override fun onClick(adapter: BaseQuickAdapter<GameItem, *>, view: View, position: Int) =
        onItemClick(adapter, view, position)
}
