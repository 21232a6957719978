package utils

import android.content.Context
import android.content.Intent

/**
 * Every extra is put as a String, and null values are put too.
 */
object IntentFactory {
    /** The Intent for [cls], with [extras] as its extras. */
    fun createIntent(context: Context, cls: Class<*>, extras: Array<out Pair<String, String?>>) =
        Intent(context, cls).apply { extras.forEach { (key, value) -> putExtra(key, value) } }
}
