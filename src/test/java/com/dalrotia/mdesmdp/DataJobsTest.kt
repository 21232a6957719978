/*
 * Checks what MainActivity's data destinations do to storage, app_preferences, telemetry and the
 * activity itself. Each test starts a new MainActivity, dispatches a destination, and reads the
 * effects through IStorageCenter, ProfileManager's cache and the logged lines. A different
 * controller.get() result means the activity was recreated.
 */
package com.dalrotia.mdesmdp

import android.os.Bundle
import android.os.Looper
import com.dalrotia.mdesmdp.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import preferences.AppPerfStoreDelegate
import profile.ProfileManager
import session.MerciManager
import storage.IStorageCenter

@RunWith(RobolectricTestRunner::class)
class DataJobsTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private val preferences get() = AppPerfStoreDelegate.appSharedPreferences

    @Before
    fun start() {
        controller = startMain()
        main = controller.get()
    }

    @Test
    fun restartClearsTheDataAndRecreatesOnlyWhenSearchDataArrives() {
        var timetables = 0
        IStorageCenter.addConsumer("TIME_TABLE") { timetables++ }
        IStorageCenter.save("DB_USERPROFILES", "ann")
        preferences.edit().putBoolean("DB_DATA_IS_PRESENT", true).putInt("storedAppVersion", 15).commit()
        // RESTART must drop stored data, clear the data flag and set the stored version to -1.
        main.dispatch("RESTART")
        assertNull(IStorageCenter.read("DB_USERPROFILES"))
        assertFalse(preferences.getBoolean("DB_DATA_IS_PRESENT", true))
        assertEquals(-1, preferences.getInt("storedAppVersion", 0))
        IStorageCenter.save("TIME_TABLE", "timetable")
        // The TIME_TABLE consumer added before RESTART must stay silent, so the restart drops
        // consumers as well as data.
        assertEquals(0, timetables)
        // The activity stays the same until search_data_key is saved and the main looper is idled.
        assertSame(main, controller.get())
        IStorageCenter.save("search_data_key", "search")
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(main, controller.get())
    }

    @Test
    fun logoutEndsTheSessionAndRecreates() {
        MerciManager.setSessionActive(true)
        var profiles = 0
        IStorageCenter.addConsumer("DB_USERPROFILES") { profiles++ }
        main.dispatch("LOGOUT")
        assertFalse(MerciManager.isSessionActive())
        // LOGOUT logs a login=false click in the button_click format of TrackingUtils.
        assertEquals(listOf("button_click login=false 15.0 (17)"), logs("Telemetry"))
        assertNotSame(main, controller.get())
        IStorageCenter.save("DB_USERPROFILES", "ann")
        // The consumer added before LOGOUT must not be called afterwards.
        assertEquals(0, profiles)
    }

    @Test
    fun profileRefreshKeepsTheCachedProfileUnlessForced() {
        val cache = ProfileManager.getInstance().getProfileMemoryCache()
        IStorageCenter.save("DB_USERPROFILES", "ann")
        main.dispatch("PROFILE_REFRESH")
        assertEquals("ann", cache.loginProfile)
        IStorageCenter.save("DB_USERPROFILES", "bob")
        // A false or absent FORCE_REFRESH_PROFILE keeps the cached profile; only true reloads the
        // newly saved one.
        main.dispatch("PROFILE_REFRESH", bundle = bundleOf("FORCE_REFRESH_PROFILE" to false))
        main.dispatch("PROFILE_REFRESH", bundle = bundleOf("OTHER" to true))
        assertEquals("ann", cache.loginProfile)
        main.dispatch("PROFILE_REFRESH", bundle = bundleOf("FORCE_REFRESH_PROFILE" to true))
        assertEquals("bob", cache.loginProfile)
    }

    @Test
    fun languageAndCountrySetUserPropertiesWithDefaultsWhenUnset() {
        // No country is stored, so the locale's default is logged; the language then comes from
        // app_preferences.
        main.dispatch("COUNTRY_CHANGE")
        preferences.edit().putString("LANGUAGE", "fr").commit()
        main.dispatch("LANGUAGE_CHANGE")
        assertEquals(
            listOf("user_property app_country=${MerciManager.defaultCountryCode} 15.0 (17)", "user_property app_language=fr 15.0 (17)"),
            logs("Telemetry")
        )
    }

    @Test
    fun dispatchToWatchSendsEachKnownKeyUnderItsType() {
        val types = mapOf(
            "UPDATED_TRIP_LIST" to "TYPE_TRIP", "APP_DATA_JSON" to "TYPE_APP_DATA_JSON", "labels" to "TYPE_LABELS",
            "baseParams" to "TYPE_BASE_PARAM", "LANGUAGE" to "TYPE_LANGUAGE", "siteParams" to "TYPE_SITE_PARAM",
            "errorList" to "TYPE_ERROR_LIST"
        )
        // One unknown key is added too; it must produce no line, leaving only the seven mapped
        // keys.
        val bundle = Bundle().apply { (types.keys + "unknown").forEach { putString(it, "[$it]") } }
        main.dispatch("DISPATCH_TO_WATCH", bundle = bundle)
        // Both sides are sorted, so the order of sending does not matter.
        assertEquals(types.map { (key, type) -> "$type: [$key]" }.sorted(), logs("WatchSdkService").sorted())
    }
}
