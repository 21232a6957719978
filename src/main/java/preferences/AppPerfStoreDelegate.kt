/*
 * Gives the app_preferences SharedPreferences of the current application context, looked up again
 * on each read.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import appcontext.AppContextManager

object AppPerfStoreDelegate {
    val appSharedPreferences: SharedPreferences
        get() = AppContextManager.getInstance().context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
}
