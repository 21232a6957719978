package session

import android.content.Context
import appcontext.AppContextManager
import java.util.Locale

/** The app's MERCI part: its id, and the session flag kept under it so that it lasts across restarts. */
object MerciManager {
    /**
     * configureMerci must run before the session flag is used, because this id names the
     * preferences file.
     */
    private var merciId = ""
    private val preferences
        get() = AppContextManager.getInstance().context.getSharedPreferences(merciId, Context.MODE_PRIVATE)

    /**
     * Read on every call, so a locale change shows at once.
     */
    val defaultLangCode: String get() = Locale.getDefault().language
    val defaultCountryCode: String get() = Locale.getDefault().country

    fun configureMerci(id: String) {
        merciId = id
    }

    fun isSessionActive() = preferences.getBoolean("sessionActive", false)

    fun setSessionActive(active: Boolean) = preferences.edit().putBoolean("sessionActive", active).apply()
}
