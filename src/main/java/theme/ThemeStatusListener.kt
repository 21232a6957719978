package theme

import appcontext.AppContextManager

/** Calls its listeners when the app's configuration (its theme) changes. */
object ThemeStatusListener {
    /**
     * Listeners last until AppContextManager.init clears them.
     */
    private val listeners get() = AppContextManager.getInstance().appScoped(this) { ArrayList<() -> Unit>() }

    fun addListener(listener: () -> Unit) {
        listeners += listener
    }

    /**
     * Runs over a copy, so a listener may add listeners.
     */
    fun onThemeChanged() = listeners.toList().forEach { it() }
}
