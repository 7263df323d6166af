/*
 * Fetches an application count on the default dispatcher and logs it in a "notification_click"
 * analytics event after the "allow_system" label.
 */
package app.weapon.coroutine

import app.analytics.Analytics
import app.dispatch.CoroutineDispatch

class NotificationClickCoroutine() {
    suspend operator fun invoke() {
        val intValue = (CoroutineDispatch.withDefault(ApplicationCountFetcher()) as Number).toInt()
        Analytics.logEvent("notification_click", "allow_system,$intValue")
    }
}
