/*
 * Records a button click as a telemetry button_click event.
 */
package tracking

import telemetry.Telemetry

object TrackingUtils {
    fun addFirebaseButtonClickEvent(name: String, value: String) = Telemetry.record("button_click", name, value)
}
