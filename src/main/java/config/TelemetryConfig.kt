package config

/** Telemetry's settings: isEnabled says whether it records at all; userId, when given, marks each line. */
class TelemetryConfig<T : () -> Boolean> @JvmOverloads constructor(
    val isEnabled: T,
    val userId: String?,
    val tag: String = "Telemetry",
    val debug: Boolean = false
)
