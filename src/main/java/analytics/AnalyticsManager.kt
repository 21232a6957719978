/*
 * Records a user property as a telemetry user_property event.
 */
package analytics

import telemetry.Telemetry

object AnalyticsManager {
    fun setUserProperty(name: String, value: String) = Telemetry.record("user_property", name, value)
}
