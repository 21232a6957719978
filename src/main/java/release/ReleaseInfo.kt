package release

/** The version name that AppController sets. */
class ReleaseInfo {
    companion object {
        /**
         * Empty until set. Telemetry puts it in every line.
         */
        var versionName: String = ""
    }
}
