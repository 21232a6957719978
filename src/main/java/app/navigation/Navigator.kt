package app.navigation

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import app.res.layouts.LayoutIds
import com.dalrotia.mdesmdp.activities.WebViewActivity
import model.NavigationRequest

/**
 * Opens the app's pages in the activity's content area, each a fragment tagged with its name, and
 * its web view. Options: ADD_TO_BACKSTACK puts the page on the back stack, ANIMATE_TRANSACTION
 * animates the change. A true [now] makes the page findable at once.
 */
class Navigator(private val activity: Activity) {

    /**
     * Each open* method opens a PageFragment tagged [tag] in the content area through open.
     */
    fun openLoginPage(source: String?, dataBundle: Bundle?, options: Map<String, Any>, tag: String, now: Boolean) =
        open(tag, dataBundle, options, now)

    fun openSecureAccess(source: String?, dataBundle: Bundle?, options: Map<String, Any>, tag: String, now: Boolean) =
        open(tag, dataBundle, options, now)

    fun openOtpPage(dataBundle: Bundle?, options: Map<String, Any>, tag: String, now: Boolean) =
        open(tag, dataBundle, options, now)

    fun openPage(source: String?, dataBundle: Bundle?, tag: String, now: Boolean) = open(tag, dataBundle, emptyMap(), now)

    fun openBoardingPassDetails(source: String?, dataBundle: Bundle?, tag: String, now: Boolean) =
        open(tag, dataBundle, emptyMap(), now)

    /**
     * Never runs the transaction at once, so findFragment can miss this page until the main thread
     * runs it.
     */
    fun openFragment(source: String?, tag: String?, options: Map<String, Any>, dataBundle: Bundle?) =
        open(tag, dataBundle, options, false)

    /**
     * The request's pageType becomes the tag. A null pageType gives an untagged page.
     */
    fun navigate(request: NavigationRequest, options: Map<String, Any> = emptyMap(), bundle: Bundle?, source: String?) =
        open(request.pageType, bundle, options, false)

    /**
     * Finds a page only once its committed transaction has run. See now in open.
     */
    fun findFragment(tag: String?): Fragment? = activity.fragmentManager.findFragmentByTag(tag)

    /** Fades [from] out and [to] in. */
    fun animateTransition(from: Fragment?, to: Fragment?) {
        // A fragment without a view is left as it is.
        from?.view?.animate()?.alpha(0f)
        // Starts [to] fully transparent so that it fades from alpha 0 to 1.
        to?.view?.apply { alpha = 0f }?.animate()?.alpha(1f)
    }

    /** The web view, with the url (and colour) in [dataBundle]. */
    fun openWebView(dataBundle: Bundle?, source: String?) {
        val intent = Intent(activity, WebViewActivity::class.java)
        // With a null bundle the web view starts with no url.
        dataBundle?.let { intent.putExtras(it) }
        activity.startActivity(intent)
    }

    private fun open(tag: String?, arguments: Bundle?, options: Map<String, Any>, now: Boolean) {
        val transaction = activity.fragmentManager.beginTransaction()
        // Only a Boolean true counts. The string "true" or a missing key leaves the change
        // unanimated.
        if (options["ANIMATE_TRANSACTION"] == true) {
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
        }
        // replace removes whatever page is in contentMain, so only one page shows at a time.
        transaction.replace(LayoutIds.contentMain, PageFragment().also { it.arguments = arguments }, tag)
        // The back stack entry is named by the tag.
        if (options["ADD_TO_BACKSTACK"] == true) transaction.addToBackStack(tag)
        transaction.commit()
        // Runs the commit now rather than on a later main-thread turn, so findFragment sees the
        // page on return.
        if (now) activity.fragmentManager.executePendingTransactions()
    }
}
