package build

/** The build number that AppController sets. */
object BuildInfo {
    /**
     * JvmStatic, so Java code reaches it through static accessors on BuildInfo.
     */
    @JvmStatic
    var buildNumber: String = ""
}
