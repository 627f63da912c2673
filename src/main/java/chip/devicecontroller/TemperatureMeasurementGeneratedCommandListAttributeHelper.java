/*
 * Static register method taking a TemperatureMeasurement GeneratedCommandList attribute callback
 * and an update interval.
 */
package chip.devicecontroller;

public final class TemperatureMeasurementGeneratedCommandListAttributeHelper {
    public static void register(ChipClusters.TemperatureMeasurementCluster.GeneratedCommandListAttributeCallback callback, long updateInterval) {
    }
}
