package config

import android.content.Context
import appcontext.AppContextManager

/** The app's config values, which its config download puts in their own SharedPreferences; null when unset. */
object AppConfigStoreDelegate {
    /**
     * Same as getString.
     */
    fun get(key: String) = getString(key)

    /**
     * Needs AppContextManager.init first, because reading the lateinit context throws before then.
     */
    fun getString(key: String): String? = AppContextManager.getInstance().context
        .getSharedPreferences("app_config", Context.MODE_PRIVATE).getString(key, null)
}
