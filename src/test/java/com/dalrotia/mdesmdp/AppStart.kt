package com.dalrotia.mdesmdp

import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Starts the app in its host here (Robolectric), dispatches the destination given as
 * -Ddestination (with -Dsource and -Dbundle=key=value,...) from MainActivity, and prints what is on
 * screen. Not part of the test run: README says how to start it.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val controller = startMain()
        System.getProperty("destination")?.let { destination ->
            val entries = System.getProperty("bundle")?.split(',')?.map { it.substringBefore('=') to it.substringAfter('=') }
            // "true" and "false" become Booleans, and anything else stays a String. For example,
            // -Dbundle=pnr=AB1,ok=true gives pnr "AB1" and ok true.
            val bundle = entries?.map { (key, value) -> key to (value.toBooleanStrictOrNull() ?: value) }
            // The source is HOME when -Dsource is not given.
            controller.get().dispatch(destination, System.getProperty("source") ?: "HOME", bundle?.let { bundleOf(*it.toTypedArray()) })
        }
        val main = controller.get()
        val fragments = main.fragmentManager
        println("activity: ${main.javaClass.simpleName}")
        println("pages: ${fragments.fragments.map { it.tag }}")
        println("back stack: ${(0 until fragments.backStackEntryCount).map { fragments.getBackStackEntryAt(it).name }}")
        println("bottom bar: ${if (main.binding.bottomBar.visibility == View.VISIBLE) "shown" else "hidden"}")
        // Prints each started intent until nextStarted returns null. Extras print as Strings,
        // falling back to Booleans.
        generateSequence { nextStarted() }.forEach { intent ->
            val extras = intent.extras?.let { extras -> extras.keySet().associateWith { extras.getString(it) ?: extras.getBoolean(it) } }
            println("started: ${intent.component?.shortClassName} $extras flags=0x${Integer.toHexString(intent.flags)}")
        }
        // Only Telemetry and WatchSdkService log lines are printed.
        ShadowLog.getLogs().filter { it.tag == "Telemetry" || it.tag == "WatchSdkService" }.forEach { println("log ${it.tag}: ${it.msg}") }
    }
}
