package state

import android.app.Activity
import android.os.Bundle
import java.lang.ref.WeakReference

/** Where to go, from which page (source), with what data, in which activity. */
data class NavigationState(
    val destination: String?,
    val source: String? = null,
    val dataBundle: Bundle? = null,
    val activityReference: WeakReference<Activity>? = null
)
