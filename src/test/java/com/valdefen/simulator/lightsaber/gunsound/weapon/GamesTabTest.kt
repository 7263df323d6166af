package com.valdefen.simulator.lightsaber.gunsound.weapon

import androidx.recyclerview.widget.RecyclerView
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponSortActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GamesTabTest {
    private fun gamesTab() = AppDriver().start().tap("tvSplashBtn", 8).tap("tab_layout#1", 2)

    /** The "new" bubble of the game item at [position] of the games list. */
    private fun AppDriver.bubbleShown(position: Int): Boolean {
        val list = view("rv_game") as RecyclerView
        list.scrollToPosition(position)
        list.measure(0, 0)
        list.layout(list.left, list.top, list.right, list.bottom)
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        return item.findViewById<android.view.View>(R.id.iv_game_tp_bubble).visibility == android.view.View.VISIBLE
    }

    /**
     * The games tab lists five games and two vote items; a game not entered yet has the "new"
     * bubble; the time bomb opens its category list, and from the next start on its bubble is gone.
     */
    @Test
    fun gamesTabOpensTimeBombListAndClearsItsNewBubble() {
        val driver = gamesTab()
        assertEquals(7, (driver.view("rv_game") as RecyclerView).adapter!!.itemCount)
        assertTrue(driver.bubbleShown(1))

        driver.tap("rv_game#1", 3)
        assertTrue(driver.describe(), driver.current is WeaponSortActivity)
        assertTrue(driver.describe(), "Time Bombs" in driver.texts())

        val next = gamesTab()
        assertFalse(next.bubbleShown(1))
        assertTrue(next.bubbleShown(2))
    }

    @Test
    fun rouletteGameOpensRussianRoulette() {
        val driver = gamesTab().tap("rv_game#0", 3)
        assertTrue(driver.describe(), driver.current is RussianRouletteActivity)
    }

    /** A vote item toggles its vote on each tap and opens nothing. */
    @Test
    fun voteItemTogglesOnEachTap() {
        val driver = gamesTab()
        val list = driver.view("rv_game") as RecyclerView

        driver.tap("rv_game#5", 1)
        assertTrue(list.findViewHolderForAdapterPosition(5)!!.itemView.isSelected)
        driver.tap("rv_game#5", 1)
        assertFalse(list.findViewHolderForAdapterPosition(5)!!.itemView.isSelected)
    }
}
