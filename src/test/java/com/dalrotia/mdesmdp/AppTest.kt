/*
 * Checks the application's start-up: AppController is the running instance and the stored context,
 * and it sets the build number and version name that telemetry lines carry. The first test also
 * expects no telemetry once the app is disabled. The second expects configuration changes to reach
 * ThemeStatusListener and the MERCI session flag to land in its own preferences file.
 */
package com.dalrotia.mdesmdp

import android.content.res.Configuration
import appcontext.AppContextManager
import build.BuildInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import release.ReleaseInfo
import session.MerciManager
import theme.ThemeStatusListener

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app get() = RuntimeEnvironment.getApplication() as AppController

    @Test
    fun startJoinsTelemetryBuildInfoContextAndOneHandler() {
        assertSame(app, AppController.getInstance())
        assertEquals("17", BuildInfo.buildNumber)
        assertEquals("15.0", ReleaseInfo.versionName)
        assertSame(app, AppContextManager.getInstance().context)
        val main = startMain().get()
        main.dispatch("LANGUAGE_CHANGE")
        // Telemetry.record's format is the event, then name=value, then the version name, then the
        // build number in brackets.
        assertEquals(listOf("user_property app_language=${MerciManager.defaultLangCode} 15.0 (17)"), logs("Telemetry"))
        app.isEnabled = false
        main.dispatch("LANGUAGE_CHANGE")
        assertEquals(1, logs("Telemetry").size)
    }

    @Test
    fun handlerConfiguresMerciAndTheThemeListener() {
        var themeChanged = false
        ThemeStatusListener.addListener { themeChanged = true }
        app.onConfigurationChanged(Configuration(app.resources.configuration))
        assertTrue(themeChanged)
        MerciManager.setSessionActive(true)
        assertTrue(app.getSharedPreferences("com.dalrotia.merci.ah", 0).getBoolean("sessionActive", false))
    }
}
