package watch

import android.content.Context
import android.util.Log

/**
 * Stand-in for the watch SDK, which talks to a paired watch (a device): it logs each message with
 * its type instead of sending it.
 */
object WatchSdkService {
    fun sendMobileStateChange(context: Context, payload: String, type: String) {
        Log.i("WatchSdkService", "$type: $payload")
    }
}
