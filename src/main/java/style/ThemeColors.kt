package style

import appcontext.AppContextManager

/**
 * Needs AppContextManager.init. An unknown name resolves to id 0, which getColor rejects with an
 * exception.
 */
object ThemeColors {
    /** The app's colour resource of that name. */
    fun getColor(name: String): Int = AppContextManager.getInstance().context
        .run { getColor(resources.getIdentifier(name, "color", packageName)) }
}
