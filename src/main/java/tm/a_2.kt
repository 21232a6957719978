package tm

import android.content.Context
import android.content.Intent

object a_2 {
    /** The Intent for [cls], with [extras] as its extras. */
    fun a(context: Context, cls: Class<*>, extras: Array<out Pair<String, String?>>) =
        Intent(context, cls).apply { extras.forEach { (key, value) -> putExtra(key, value) } }
}
