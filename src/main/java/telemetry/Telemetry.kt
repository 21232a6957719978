package telemetry

import android.util.Log
import build.BuildInfo
import config.TelemetryConfig
import release.ReleaseInfo

/** The app's telemetry: logs each event, with the version name and build number, while its config says on. */
object Telemetry {
    private var config: TelemetryConfig<*>? = null

    @JvmStatic
    fun initialize(config: TelemetryConfig<*>) {
        this.config = config
    }

    fun record(event: String, name: String, value: String) {
        // Nothing is recorded before initialize.
        val config = config ?: return
        if (!config.isEnabled()) return
        // For example, version 15.0, build 17 and no userId give "user_property app_language=fr
        // 15.0 (17)".
        val line = "$event $name=$value ${ReleaseInfo.versionName} (${BuildInfo.buildNumber})" +
                (config.userId?.let { " user=$it" } ?: "")
        // debug only changes the log level. The line is written either way.
        if (config.debug) Log.d(config.tag, line) else Log.i(config.tag, line)
    }
}
