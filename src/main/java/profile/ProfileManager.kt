package profile

import appcontext.AppContextManager
import storage.IStorageCenter

class ProfileManager private constructor() {
    private val profileMemoryCache = ProfileMemoryCache()

    fun getProfileMemoryCache() = profileMemoryCache

    companion object {
        /**
         * One per application. It is dropped, with its cached profile, by AppContextManager.init.
         */
        fun getInstance(): ProfileManager = AppContextManager.getInstance().appScoped(ProfileManager) { ProfileManager() }
    }
}

/** The logged-in profile, kept in memory. */
class ProfileMemoryCache {
    var loginProfile: String? = null
        private set

    /** Loads the profile from the stored DB_USERPROFILES data when none is cached or [force] is true. */
    fun requestLoginProfile(force: Boolean = false) {
        // A cached null counts as missing, so an absent record is read again on every call.
        if (loginProfile == null || force) loginProfile = IStorageCenter.read("DB_USERPROFILES")
    }
}
