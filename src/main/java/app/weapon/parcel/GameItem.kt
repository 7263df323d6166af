package app.weapon.parcel

import androidx.annotation.DrawableRes

/**
 * One entry of the games tab. type is the list's item type (1 a game, 2 a vote item), action the
 * code GamesListener runs on a tap, bubbleFlag the game's flag built from its "entered" setting,
 * isSelected the vote item's state.
 */
data class GameItem(
    @DrawableRes val thumbnail: Int,
    val type: Int,
    val title: String,
    val action: Int,
    val bubbleFlag: Boolean,
) {
    var isSelected = false
}
