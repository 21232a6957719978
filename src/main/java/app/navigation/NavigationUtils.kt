package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalrotia.mdesmdp.activities.MainActivity
import utils.IntentFactory

object NavigationUtils {
    /**
     * Uses the given navigator, or a new one on the activity when it is null. The page opens in
     * WebViewActivity.
     */
    fun openBoardingPassPage(activity: Activity, url: String?, navigator: Navigator?, source: String?) =
        (navigator ?: Navigator(activity)).openWebView(webBundle(url), source)

    /** Opens a MERCI page url in the web view. */
    fun startMercPage(activity: Activity, url: String?, source: String?) =
        Navigator(activity).openWebView(webBundle(url), source)

    /** From an application context: MainActivity in a new task, on the rating thank-you page. */
    fun openRateThankFragment(context: Context) = context.startActivity(
        IntentFactory.createIntent(
            context, MainActivity::class.java, arrayOf("intent_key_destination" to "RATE_THANK_FRAGMENT")
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )

    /**
     * The url goes under "url", the key WebViewActivity reads. A null url leaves the web view
     * blank.
     */
    fun webBundle(url: String?) = Bundle().apply { putString("url", url) }
}
