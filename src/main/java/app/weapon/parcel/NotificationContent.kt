package app.weapon.parcel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One local notification: its title and text strings and its picture. */
data class NotificationContent(
    @StringRes val titleRes: Int,
    @StringRes val textRes: Int,
    @DrawableRes val imageRes: Int,
)
