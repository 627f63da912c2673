/*
 * Static register method taking a RelativeHumidityMeasurement MaxMeasuredValue attribute callback
 * and an update interval.
 */
package chip.devicecontroller;

public final class RelativeHumidityMaxMeasuredValueAttributeHelper {
    public static void register(ChipClusters.RelativeHumidityMeasurementCluster.MaxMeasuredValueAttributeCallback callback, long updateInterval) {
    }
}
