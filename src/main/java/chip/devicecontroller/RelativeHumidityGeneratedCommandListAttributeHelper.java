/*
 * Static register method taking a RelativeHumidityMeasurement GeneratedCommandList attribute
 * callback and an update interval.
 */
package chip.devicecontroller;

public final class RelativeHumidityGeneratedCommandListAttributeHelper {
    public static void register(ChipClusters.RelativeHumidityMeasurementCluster.GeneratedCommandListAttributeCallback callback, long updateInterval) {
    }
}
