package com.dalrotia.mdesmdp

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.dalrotia.mdesmdp.activities.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import state.NavigationState
import store.AppStore
import java.lang.ref.WeakReference

/** MainActivity opened as the launcher opens it. */
fun startMain() = Robolectric.buildActivity(MainActivity::class.java).setup()

/** Dispatches a navigation state from this activity to the app's store, as a page does, and lets it settle. */
fun MainActivity.dispatch(destination: String, source: String? = "HOME", bundle: Bundle? = null) {
    AppStore.getStore().dispatch(NavigationState(destination, source, bundle, WeakReference(this)))
    // Idling runs work the dispatch posted to the main looper, so started activities and logs are
    // visible once this returns.
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Each call removes one started intent from the queue; null when none is left.
 */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

fun logs(tag: String): List<String> = ShadowLog.getLogsForTag(tag).map { it.msg }

fun bundleOf(vararg entries: Pair<String, Any>) = Bundle().apply {
    // Only Booleans keep their type; any other value is stored as its text, so 3 reads back as
    // "3".
    entries.forEach { (key, value) -> if (value is Boolean) putBoolean(key, value) else putString(key, value.toString()) }
}
