package config

import kotlin.jvm.internal.DefaultConstructorMarker

/** Telemetry's settings: isEnabled says whether it records at all; userId, when given, marks each line. */
class TelemetryConfig<T : () -> Boolean>(val isEnabled: T, val userId: String?, val tag: String, val debug: Boolean) {

    /** The form Java calls for Kotlin's default values: mask bit 4 gives tag its default, bit 8 debug. */
    constructor(isEnabled: T, userId: String?, tag: String?, debug: Boolean, mask: Int, marker: DefaultConstructorMarker?) :
            this(isEnabled, userId, if (mask and 4 != 0) "Telemetry" else tag!!, mask and 8 == 0 && debug)
}
