/*
 * Checks where each navigation destination leads from MainActivity. It covers which fragment tag
 * opens with which arguments, what goes on the back stack, whether the bottom bar shows, and which
 * activity starts with which extras and flags. Helpers read pages by tag, list back-stack names,
 * write the app_config values that destinations consult, and take the next started intent.
 * relaunch is the new-task plus clear-task pair that marks a MainActivity restart.
 */
package com.dalrotia.mdesmdp

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.dalrotia.mdesmdp.activities.MainActivity
import com.dalrotia.mdesmdp.activities.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import session.MerciManager

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    private lateinit var main: MainActivity

    @Before
    fun start() {
        main = startMain().get()
    }

    private fun page(tag: String) = main.fragmentManager.findFragmentByTag(tag)

    private fun backStack() = main.fragmentManager.run { (0 until backStackEntryCount).map { getBackStackEntryAt(it).name } }

    /**
     * Writes string values into the app_config file that AppConfigStoreDelegate reads.
     */
    private fun config(vararg values: Pair<String, String>) = main.getSharedPreferences("app_config", 0).edit()
        .apply { values.forEach { (key, value) -> putString(key, value) } }.commit()

    /**
     * Fails unless an activity was started and it is of the given class; returns its intent.
     */
    private fun started(activity: Class<*>) = nextStarted()!!.also { assertEquals(activity.name, it.component!!.className) }

    private val relaunch = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

    @Test
    fun profileClickOpensLoginPageLoginUrlOrProfileLink() {
        config("tx_merci_dl_login" to "https://merci.test/login", "tx_merci_dl_myProfile" to "https://merci.test/profile")
        // With no profileType set, PROFILE_CLICK opens the LOGIN page in place and starts nothing.
        main.dispatch("PROFILE_CLICK")
        assertNotNull(page("LOGIN"))
        assertNull(nextStarted())
        config("profileType" to "OAUTH_WEB")
        // OAUTH_WEB with no active session sends the login url to the web view; with a session, it
        // sends the profile url.
        main.dispatch("PROFILE_CLICK")
        assertEquals("https://merci.test/login", started(WebViewActivity::class.java).getStringExtra("url"))
        MerciManager.setSessionActive(true)
        main.dispatch("PROFILE_CLICK")
        assertEquals("https://merci.test/profile", started(WebViewActivity::class.java).getStringExtra("url"))
    }

    @Test
    fun pageDestinationsOpenTheirPagesWithTheBundle() {
        // Each row holds the destination, the expected page tag, and whether that tag must end the
        // back stack.
        listOf(
            Triple("SECURE_ACCESS", "SECURE_ACCESS", true), Triple("OTP_PAGE_FRAGMENT", "OTP", false),
            Triple("COOKIE_PREFERENCE", "COOKIE_PREFERENCE", false), Triple("BOARDINGPASS", "BOARDINGPASS", true),
            Triple("BOARDING_PASS_DETAILS", "BOARDING_PASS_DETAILS_FRAGMENT", false), Triple("LOGIN", "LOGIN", true),
            Triple("MYTRIPS", "RETRIEVE", false), Triple("VIEW_PROFILE", "VIEW_PROFILE", true)
        ).forEach { (destination, tag, stacked) ->
            main.dispatch(destination, bundle = bundleOf("pnr" to destination))
            // The dispatched bundle becomes the page's arguments; rows marked false only need the
            // tag not to be last on the stack.
            assertEquals(destination, page(tag)!!.arguments.getString("pnr"))
            assertEquals(destination, stacked, backStack().last() == tag)
        }
        // None of these pages hides the bottom bar.
        assertEquals(View.VISIBLE, main.binding.bottomBar.visibility)
    }

    @Test
    fun accountPagesGoOnTheBackStackWithoutTheBottomBar() {
        val pages = listOf(
            "VOUCHERS", "CONTACT_DETAILS", "PERSONAL_INFORMATION", "PREFERENCES", "ACCOUNT_INFORMATION",
            "MILES_ACTIVITIES", "TRAVEL_COMPANIONS", "PASSPORT_DETAILS", "CLAIM_MISSING_MILES"
        )
        // Each account page adds one entry under its own name, in dispatch order, and hides the
        // bottom bar.
        pages.forEach { main.dispatch(it) }
        assertEquals(pages, backStack())
        assertEquals(View.GONE, main.binding.bottomBar.visibility)
    }

    @Test
    fun passwordAndEnrollPagesTakeTheBackStackFromTheCallersBundle() {
        main.dispatch("FORGOT_PASSWORD_FRAGMENT")
        // Neither page is stacked here: FORGOT_PASSWORD_FRAGMENT by default, and ENROLL_FRAGMENT
        // because the caller said false.
        main.dispatch("ENROLL_FRAGMENT", bundle = bundleOf("ADD_TO_BACKSTACK" to false))
        assertNotNull(page("ENROLL_FRAGMENT"))
        assertEquals(emptyList<String>(), backStack())
        assertEquals(View.VISIBLE, main.binding.bottomBar.visibility)
        val caller = bundleOf("ADD_TO_BACKSTACK" to true)
        main.dispatch("CONFIRM_PASSWORD_FRAGMENT", bundle = caller)
        assertEquals(listOf("CONFIRM_PASSWORD_FRAGMENT"), backStack())
        // DISPLAY_BACK goes on a copy: the page's arguments have it, while the caller's bundle
        // stays unchanged.
        assertTrue(page("CONFIRM_PASSWORD_FRAGMENT")!!.arguments.getBoolean("DISPLAY_BACK"))
        assertFalse(caller.containsKey("DISPLAY_BACK"))
        assertEquals(View.GONE, main.binding.bottomBar.visibility)
        // Without a bundle the page still gets DISPLAY_BACK, and the stack keeps its one entry
        // because this dispatch does not stack.
        main.dispatch("CONFIRM_PASSWORD_FRAGMENT")
        assertTrue(page("CONFIRM_PASSWORD_FRAGMENT")!!.arguments.getBoolean("DISPLAY_BACK"))
        assertEquals(listOf("CONFIRM_PASSWORD_FRAGMENT"), backStack())
    }

    @Test
    fun webViewLoadsItsUrlAndItsUpButtonRelaunchesHome() {
        main.dispatch("WEB_VIEW", bundle = bundleOf("url" to "https://example.test/page"))
        // The started intent is fed to a real WebViewActivity so that its onCreate runs.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, started(WebViewActivity::class.java)).setup().get()
        // WebViewActivity sets the WebView as its content view, so it is the first child of
        // android.R.id.content.
        val webView = web.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals("https://example.test/page", shadowOf(webView).lastLoadedUrl)
        // Up returns true and ends in a MainActivity relaunch on HOME through the store.
        assertTrue(web.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        val home = started(MainActivity::class.java)
        assertEquals("HOME", home.getStringExtra("intent_key_destination"))
        assertEquals(relaunch, home.flags and relaunch)
    }

    @Test
    fun homeAndSearchOpenInPlaceExceptSearchFromTheChatbot() {
        // SEARCH_PAGE opens in place under the BOOKFLIGHT tag, with the bundle as its arguments.
        main.dispatch("SEARCH_PAGE", bundle = bundleOf("from" to "LHR"))
        assertEquals("LHR", page("BOOKFLIGHT")!!.arguments.getString("from"))
        main.dispatch("HOME")
        assertNotNull(page("HOME"))
        // From CHATBOT, the search instead starts MainActivity on SEARCH, copying the bundle's
        // extras without the relaunch flags.
        main.dispatch("SEARCH_PAGE", "CHATBOT", bundleOf("from" to "LHR"))
        val search = started(MainActivity::class.java)
        assertEquals("SEARCH", search.getStringExtra("intent_key_destination"))
        assertEquals("LHR", search.getStringExtra("from"))
        assertEquals(0, search.flags and relaunch)
    }

    @Test
    fun ratingsShowThanksOrTheRedirectPage() {
        // Without webRedirect, a negative rating starts no activity.
        main.dispatch("NEGATIVE_RATING")
        assertNull(nextStarted())
        // With webRedirect TRUE, the redirect url opens in the web view, its bar coloured
        // primaryColor.
        config("webRedirect" to "TRUE", "langBasedWebRedirectUrl" to "https://example.test/feedback")
        main.dispatch("NEGATIVE_RATING")
        val web = started(WebViewActivity::class.java)
        assertEquals("https://example.test/feedback", web.getStringExtra("url"))
        assertEquals(main.getColor(R.color.primaryColor), web.getIntExtra("color", 0))
        // A positive rating starts MainActivity on the thank-you page in a new task, as
        // NavigationUtils.openRateThankFragment builds it.
        main.dispatch("POSITIVE_RATING")
        val thanks = started(MainActivity::class.java)
        assertEquals("RATE_THANK_FRAGMENT", thanks.getStringExtra("intent_key_destination"))
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, thanks.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun unknownDestinationRelaunchesMainActivityOnIt() {
        // A destination with no page of its own relaunches MainActivity, whose onCreate then opens
        // it under that tag.
        main.dispatch("FLIGHT_STATUS")
        val intent = started(MainActivity::class.java)
        assertEquals(relaunch, intent.flags and relaunch)
        val relaunched = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertNotNull(relaunched.fragmentManager.findFragmentByTag("FLIGHT_STATUS"))
    }
}
