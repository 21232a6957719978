/*
 * Takes the navigation slice of the app store and turns each destination string into an action
 * against the current activity. That action is a fragment change through a Navigator, a new
 * MainActivity launch by intent, messages to the watch, an analytics user property, or a reset of
 * stored data. Building an instance subscribes it to the store and configures MerciManager, so
 * constructing it is what starts it listening. Each state carries a weak activity reference, a
 * source tag, a destination and an optional Bundle. Branches that need the activity do nothing
 * once it has been collected.
 */
package app.navigation

import analytics.AnalyticsManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import com.dalrotia.mdesmdp.activities.MainActivity
import config.AppConfigStoreDelegate
import database.DatabaseProvider
import model.NavigationRequest
import preferences.AppPerfStoreDelegate
import profile.ProfileManager
import session.MerciManager
import state.NavigationState
import storage.IStorageCenter
import store.AppStore
import store.StoreSubscriber
import style.ThemeColors
import theme.ThemeStatusListener
import tracking.TrackingUtils
import utils.IntentFactory
import utils.Utils
import utils.isTrue
import watch.WatchSdkService

/**
 * Implements StoreSubscriber so the store calls newState with the selected NavigationState slice
 * after the subscription in init.
 */
class NavigationStateHandler : StoreSubscriber<NavigationState?> {

    init {
        // The selector narrows the store to navigationState, so newState receives only that slice,
        // which may be null.
        AppStore.getStore().subscribe(this) { subscription ->
            subscription.select { appState -> appState.navigationState }
        }
        configureLibraries()
    }

    /**
     * Runs once per instance from init, so every new handler repeats the MerciManager
     * configuration and adds another theme listener.
     */
    private fun  configureLibraries(){
        //Configure MERCI
        MerciManager.configureMerci("com.dalrotia.merci.ah")

        ThemeStatusListener.addListener { }

    }
    /**
     * Registers the callback as a consumer of "search_data_key" in IStorageCenter. The consumer
     * ignores whatever it is handed and just calls the callback. RESTART relies on this to
     * recreate the activity when that consumer fires.
     */
    fun registerSearchCallback(callback: () -> Unit) {
        IStorageCenter.addConsumer("search_data_key") { callback() }
    }

    /**
     * Only non-null states do anything. The destination is matched as an exact string, and any
     * destination not listed falls into the else branch.
     */
    override fun newState(state: NavigationState?)  {
        if (state != null) {

            val activityWeakReference = state.activityReference
            // Null once the activity has been collected. Every navigator?. call below then becomes
            // a no-op.
            val navigator = activityWeakReference?.get()?.let {
                Navigator(
                    it
                )
            }
            // Several labels can share one branch: "BOARDINGPASS" and "LOGIN" reach the same code,
            // as do the nine profile sub-pages further down.
            when (state.destination) {
                "PROFILE_CLICK" -> {
                    activityWeakReference?.get()?.let {
                        // An active session opens the profile deep link from config through
                        // openBoardingPassPage. Without a session the login route depends on the
                        // configured profileType.
                        if (MerciManager.isSessionActive()) {
                            NavigationUtils.openBoardingPassPage(
                                it,
                                    AppConfigStoreDelegate.get("tx_merci_dl_myProfile"),
                                    navigator,
                                    state.source
                            )
                        } else {
                            // Only the profileType values "OAUTH_WEB" and "1ALOY" open the
                            // configured login link through startMercPage. Any other value falls
                            // through to the native login fragment with an animated transaction.
                            if (AppConfigStoreDelegate.getString("profileType") == "OAUTH_WEB"
                                    || AppConfigStoreDelegate.getString("profileType") == "1ALOY"
                            ) {
                                NavigationUtils.startMercPage(
                                    it,
                                    AppConfigStoreDelegate.get("tx_merci_dl_login"),
                                    source = state.source
                                )
                            } else {
                                val bundle = HashMap<String, Any>()
                                bundle["ANIMATE_TRANSACTION"] = true
                                navigator?.openLoginPage(state.source, state.dataBundle, bundle, "LOGIN", true)
                                // This runs after openLoginPage so that findFragment can look up
                                // both the source fragment and the "LOGIN" fragment just opened.
                                // Swapping the two calls would animate without the login fragment
                                // in place.
                                navigator?.animateTransition(navigator.findFragment(state.source),
                                        navigator.findFragment("LOGIN"))
                            }
                        }
                    }
                }
                "SECURE_ACCESS" -> {
                    val bundle = HashMap<String, Any>()
                    // Secure access is both added to the back stack and animated.
                    bundle["ADD_TO_BACKSTACK"] = true
                    bundle["ANIMATE_TRANSACTION"] = true
                    navigator?.openSecureAccess(state.source, state.dataBundle, bundle, "SECURE_ACCESS", true)
                }

                "OTP_PAGE_FRAGMENT" -> {
                    val bundle = HashMap<String, Any>()
                    // The options map stays empty, so neither the back-stack flag nor the
                    // animation flag is set. Unlike most branches, no source is passed.
                    navigator?.openOtpPage(state.dataBundle, bundle, "OTP", true)
                }


                "DISPATCH_TO_WATCH" -> {
                    // Each key in the data bundle is checked against seven known names and
                    // forwarded to the watch with its own type tag. Unknown keys are skipped. For
                    // example, a bundle holding "labels" and "LANGUAGE" sends two messages,
                    // TYPE_LABELS and TYPE_LANGUAGE, in keySet order. Each value is cast with as
                    // String, so a missing or non-String value for a known key throws.
                    activityWeakReference?.get()?.let { activity ->
                        state.dataBundle?.let { bundle ->
                            for (key in bundle.keySet()) {
                                when (key) {
                                    "UPDATED_TRIP_LIST" -> {
                                        WatchSdkService.sendMobileStateChange(
                                            activity,
                                            bundle["UPDATED_TRIP_LIST"] as String,
                                            "TYPE_TRIP"
                                        )
                                    }
                                    "APP_DATA_JSON" -> {
                                        WatchSdkService.sendMobileStateChange(
                                            activity,
                                            bundle["APP_DATA_JSON"] as String,
                                            "TYPE_APP_DATA_JSON"
                                        )
                                    }
                                    "labels" -> {
                                        WatchSdkService.sendMobileStateChange(
                                            activity,
                                            bundle["labels"] as String,
                                            "TYPE_LABELS"
                                        )
                                    }
                                    "baseParams" -> {
                                        WatchSdkService.sendMobileStateChange(
                                            activity,
                                            bundle["baseParams"] as String,
                                            "TYPE_BASE_PARAM"
                                        )
                                    }
                                    "LANGUAGE" -> {
                                        WatchSdkService.sendMobileStateChange(
                                            activity,
                                            bundle["LANGUAGE"] as String,
                                            "TYPE_LANGUAGE"
                                        )
                                    }
                                    "siteParams" -> {
                                        WatchSdkService.sendMobileStateChange(
                                            activity,
                                            bundle["siteParams"] as String,
                                            "TYPE_SITE_PARAM"
                                        )
                                    }
                                    "errorList" -> {
                                        WatchSdkService.sendMobileStateChange(
                                            activity,
                                            bundle["errorList"] as String,
                                            "TYPE_ERROR_LIST"
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                "POSITIVE_RATING" -> {
                    // Passes the application context rather than the activity itself.
                    activityWeakReference?.get()
                        ?.let { NavigationUtils.openRateThankFragment(it.applicationContext) }
                }
                "NEGATIVE_RATING" -> {
                    // A negative rating does something only when isTrue() holds for the
                    // webRedirect config string. In that case the language-based URL opens in the
                    // in-app web view, tinted with primaryColor.
                    if(AppConfigStoreDelegate.getString("webRedirect").isTrue()) {
                        activityWeakReference?.get()?.let { activity ->
                            Utils.openInAppWebView(
                                activity,
                                AppConfigStoreDelegate.getString("langBasedWebRedirectUrl"),
                                ThemeColors.getColor("primaryColor")
                            )
                        }
                    }
                }

                "BOARDINGPASS",
                "LOGIN" -> {
                    // The destination itself becomes the page type, so "LOGIN" yields
                    // NavigationRequest(pageType = "LOGIN"). That request is sent with
                    // ADD_TO_BACKSTACK set and the state's bundle and source.
                    activityWeakReference?.get()?.let {
                        val bundle = HashMap<String, Any>()
                        bundle["ADD_TO_BACKSTACK"] = true
                        navigator?.navigate(
                            NavigationRequest(
                                pageType = state.destination
                            ), bundle, state.dataBundle, state.source
                        )
                    }
                }

                "COOKIE_PREFERENCE" -> {
                        // The cookie preference page opens through openPage with the destination's
                        // own name as tag.
                        navigator?.openPage(state.source,state.dataBundle, "COOKIE_PREFERENCE", true)
                }
                "RESTART" -> {
                    // The order here is a reset sequence: drop the TIME_TABLE consumer, clear the
                    // database, then mark the preferences as having no DB data.
                    IStorageCenter.removeConsumer("TIME_TABLE") { }
                    DatabaseProvider.getDBSource().clearStore()
                    // commit = true writes the preferences synchronously, so the flags are stored
                    // before the search callback is registered.
                    AppPerfStoreDelegate.appSharedPreferences.edit(commit = true) {
                        putBoolean("DB_DATA_IS_PRESENT", false)
                        putInt("storedAppVersion", -1)
                    }
                    // The lambda reads activityReference when the consumer fires, not now. If the
                    // activity is gone by then, nothing is recreated.
                    registerSearchCallback { state.activityReference?.get()?.recreate() }
                }
                "MYTRIPS" -> {
                    state.activityReference?.get()?.let {
                        // "MYTRIPS" is sent as pageType "RETRIEVE". Here the state's bundle goes
                        // into the parameter named bundle, and no options map is built.
                        navigator?.navigate(NavigationRequest(
                                pageType = "RETRIEVE",
                        ),
                            bundle = state.dataBundle,
                            source = state.source)
                    }
                }
                "LANGUAGE_CHANGE" -> {
                    // The stored LANGUAGE value is reported. MerciManager.defaultLangCode is used
                    // both when nothing is stored and when getString returns null. For example, no
                    // stored language reports the default code.
                    AnalyticsManager.setUserProperty("app_language",
                            AppPerfStoreDelegate.appSharedPreferences.getString("LANGUAGE", MerciManager.defaultLangCode)
                                    ?: MerciManager.defaultLangCode
                    )
                }
                "COUNTRY_CHANGE" -> {
                    // Follows the same fallback as the language branch, using COUNTRY_SITE and
                    // defaultCountryCode.
                    AnalyticsManager.setUserProperty("app_country",
                            AppPerfStoreDelegate.appSharedPreferences.getString("COUNTRY_SITE", MerciManager.defaultCountryCode)
                                    ?: MerciManager.defaultCountryCode
                    )
                }
                "BOARDING_PASS_DETAILS" -> {
                    // The boarding pass details fragment opens under the
                    // "BOARDING_PASS_DETAILS_FRAGMENT" tag.
                    navigator?.openBoardingPassDetails(state.source, state.dataBundle, "BOARDING_PASS_DETAILS_FRAGMENT", true)
                }
                "LOGOUT" -> {
                    // Logout runs only while the activity is alive. The tracking event reads
                    // isSessionActive after the flag was set to false.
                    state.activityReference?.get()?.let { activity ->
                        MerciManager.setSessionActive(false)
                        TrackingUtils.addFirebaseButtonClickEvent("login", MerciManager.isSessionActive().toString())
                        // The recreate lambda is handed to removeConsumer for "DB_USERPROFILES".
                        // When, or whether, it runs is up to IStorageCenter.
                        IStorageCenter.removeConsumer("DB_USERPROFILES") { activity.recreate() }
                    }
                }

                "VOUCHERS",
                "CONTACT_DETAILS",
                "PERSONAL_INFORMATION",
                "PREFERENCES",
                "ACCOUNT_INFORMATION",
                "MILES_ACTIVITIES",
                "TRAVEL_COMPANIONS",
                "PASSPORT_DETAILS",
                "CLAIM_MISSING_MILES" -> {
                    // Every profile sub-page is opened with ADD_TO_BACKSTACK, using the
                    // destination string as the fragment name. The bottom bar is hidden only when
                    // the activity is a MainActivity.
                    val bundle = HashMap<String, Any>()
                    bundle["ADD_TO_BACKSTACK"] = true
                    activityWeakReference?.get()?.let { activity ->
                        if (activity is MainActivity) {
                            activity.binding.bottomBar.visibility = View.GONE
                        }
                        navigator?.openFragment(state.source, state.destination, bundle, state.dataBundle)
                    }
                }


                "VIEW_PROFILE" -> {
                    // Unlike the other profile pages, VIEW_PROFILE leaves the bottom bar visible.
                    val bundle = HashMap<String, Any>()
                    bundle["ADD_TO_BACKSTACK"] = true
                    navigator?.openFragment(
                            state.source,
                            "VIEW_PROFILE",
                            bundle,
                            state.dataBundle
                    )
                }


                "FORGOT_PASSWORD_FRAGMENT" -> {
                    val bundle = HashMap<String, Any>()
                    // The caller's own ADD_TO_BACKSTACK value is copied from the data bundle. It
                    // defaults to false when the key or the bundle is absent. For example, a
                    // bundle holding ADD_TO_BACKSTACK = true gives true, and an empty one gives
                    // false.
                    bundle["ADD_TO_BACKSTACK"] = state.dataBundle?.get("ADD_TO_BACKSTACK") ?:false
                    bundle["ANIMATE_TRANSACTION"] = true
                    navigator?.openFragment(state.source, "FORGOT_PASSWORD_FRAGMENT", bundle, state.dataBundle)
                }

                "CONFIRM_PASSWORD_FRAGMENT" -> {
                    // The data bundle is copied into a new Bundle, so adding DISPLAY_BACK changes
                    // only the copy, not the state's bundle.
                    val bundle = Bundle()
                    state.dataBundle?.let { bundle.putAll(it) }
                    bundle.putBoolean("DISPLAY_BACK", true)
                    val options = HashMap<String, Any>()
                    // Same back-stack rule as FORGOT_PASSWORD_FRAGMENT: the caller's value if
                    // present, otherwise false.
                    options["ADD_TO_BACKSTACK"] = state.dataBundle?.get("ADD_TO_BACKSTACK") ?:false
                    options["ANIMATE_TRANSACTION"] = true
                    activityWeakReference?.get()?.let { activity -> if (activity is MainActivity) {
                        activity.binding.bottomBar.visibility = View.GONE
                    }}
                    navigator?.openFragment(state.source, state.destination, options, bundle)
                }

                "PROFILE_REFRESH" -> {
                    val bundle = state.dataBundle
                    if (bundle != null) {
                        // A forced profile reload happens only when FORCE_REFRESH_PROFILE is
                        // present and true. A missing key, a false value or a null bundle all fall
                        // back to the plain requestLoginProfile(). A present value that is not a
                        // Boolean throws at the cast.
                        if(bundle.keySet().contains("FORCE_REFRESH_PROFILE")){
                            if(bundle["FORCE_REFRESH_PROFILE"] as Boolean) {
                                ProfileManager.getInstance().getProfileMemoryCache().requestLoginProfile(true)
                            }else ProfileManager.getInstance().getProfileMemoryCache().requestLoginProfile()
                        }else ProfileManager.getInstance().getProfileMemoryCache().requestLoginProfile()
                    } else {
                        ProfileManager.getInstance().getProfileMemoryCache().requestLoginProfile()
                    }
                }

                "ENROLL_FRAGMENT" -> {
                    val bundle = HashMap<String, Any>()
                    // Follows the same back-stack rule as the password branches, with animation
                    // always on.
                    bundle["ADD_TO_BACKSTACK"] = state.dataBundle?.get("ADD_TO_BACKSTACK") ?:false
                    bundle["ANIMATE_TRANSACTION"] = true
                    navigator?.openFragment(state.source, "ENROLL_FRAGMENT", bundle, state.dataBundle)
                }

                "WEB_VIEW" -> {
                    // The web view receives both the data bundle and the source.
                    navigator?.openWebView(state.dataBundle, state.source)
                }

                "HOME" -> {
                    // Coming from WEBVIEW_ACTIVITY, HOME starts MainActivity as a fresh task that
                    // clears the old one. The destination and source are passed as extras. Any
                    // other source navigates to the home page inside the current activity.
                    if(state.source == "WEBVIEW_ACTIVITY"){
                        state.activityReference?.get()?.let { activity ->
                            val intent = IntentFactory.createIntent(activity, MainActivity::class.java,
                                    arrayOf(
                                            "intent_key_destination" to state.destination,
                                            "intent_key_destination_source" to state.source
                                    )
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            activity.startActivity(intent)
                        }
                    }else {
                        // navigator is a Navigator over this same reference. A new one is built
                        // only if it was null when first checked.
                        activityWeakReference?.get()
                            ?.let { navigator ?: Navigator(it) }?.navigate(
                                NavigationRequest(
                                    pageType = "HOME"
                                ),
                                bundle = state.dataBundle,
                                source = state.source
                            )
                    }
                }

                "SEARCH_PAGE" -> {
                    // A chatbot source starts MainActivity with destination "SEARCH" and copies
                    // the data bundle into the intent's extras. No task flags are added here,
                    // unlike HOME and the else branch.
                    if(state.source == "CHATBOT"){
                        state.activityReference?.get()?.let { activity ->
                            val intent = IntentFactory.createIntent(activity, MainActivity::class.java,
                                arrayOf(
                                    "intent_key_destination" to "SEARCH",
                                    "intent_key_destination_source" to state.source
                                )
                            )

                            state.dataBundle?.let { intent.putExtras(it) }
                            activity.startActivity(intent)
                        }
                    }else {
                        // Any other source opens the "BOOKFLIGHT" page with an animated
                        // transaction.
                        state.activityReference?.get()?.let { activity ->
                            val bundle = HashMap<String, Any>().apply {
                                this["ANIMATE_TRANSACTION"] = true
                            }
                            activity.apply {
                                // A new Navigator is built here instead of reusing navigator; it
                                // wraps the same activity.
                                Navigator(this).navigate(NavigationRequest(
                                    pageType = "BOOKFLIGHT"
                                ),
                                    bundle,
                                    state.dataBundle,
                                    state.source
                                )
                            }
                        }
                    }

                }

                else -> {
                    // An unlisted destination relaunches MainActivity in a new, cleared task. The
                    // destination and source are passed as intent extras for MainActivity to act
                    // on. If the activity has been collected, nothing happens.
                    state.activityReference?.get()?.let { activity ->
                        val intent = IntentFactory.createIntent(
                            activity, MainActivity::class.java,
                            arrayOf(
                                "intent_key_destination" to state.destination,
                                "intent_key_destination_source" to state.source
                            )
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }
}
