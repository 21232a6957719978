package appcontext

import android.content.Context

/**
 * Keeps the application context, and the objects that belong to the running application: init for a
 * new application starts them anew.
 */
class AppContextManager private constructor() {
    lateinit var context: Context
        private set
    /**
     * Keyed by owner object. Each owner gets one instance until the next init.
     */
    private val appScoped = HashMap<Any, Any>()

    fun init(context: Context) {
        this.context = context
        // Clearing drops every appScoped object, so the next call builds it anew for the new
        // context.
        appScoped.clear()
    }

    /**
     * The cast is unchecked, so an owner must always be used with the same type or its callers
     * fail with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> appScoped(owner: Any, create: () -> T): T = appScoped.getOrPut(owner, create) as T

    companion object {
        private val instance = AppContextManager()

        fun getInstance() = instance
    }
}
