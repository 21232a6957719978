/*
 * Opens a url in the in-app web view with a chosen bar colour, and tests strings for true.
 */
package utils

import android.app.Activity
import app.navigation.NavigationUtils
import app.navigation.Navigator

object Utils {
    fun openInAppWebView(activity: Activity, url: String?, color: Int) =
        Navigator(activity).openWebView(NavigationUtils.webBundle(url).apply { putInt("color", color) }, null)
}

/** True for "true" in any case. */
fun String?.isTrue() = equals("true", ignoreCase = true)
