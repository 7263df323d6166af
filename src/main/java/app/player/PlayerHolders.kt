package app.player

import android.content.Context
import app.notification.PlayerHolder

/** The shared explosion-video player holder, created for the given context on first use. */
fun getPlayerHolder(context: Context): PlayerHolder =
    PlayerHolder.instance ?: synchronized(PlayerHolder::class.java) {
        PlayerHolder.instance ?: PlayerHolder(context).also { PlayerHolder.instance = it }
    }
