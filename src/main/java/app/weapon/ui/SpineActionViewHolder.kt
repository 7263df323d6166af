package app.weapon.ui

/** The spine gun screen's action bar, under the names the scene and colour helpers use. */
typealias SpineActionViewHolder = SpineGunHolder

typealias SpineTransparentControlHolder = SpineGunHolder
