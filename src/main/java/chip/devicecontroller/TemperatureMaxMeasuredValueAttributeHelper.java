/*
 * Static register method taking a TemperatureMeasurement MaxMeasuredValue attribute callback and
 * an update interval.
 */
package chip.devicecontroller;

public final class TemperatureMaxMeasuredValueAttributeHelper {
    public static void register(ChipClusters.TemperatureMeasurementCluster.MaxMeasuredValueAttributeCallback callback, long updateInterval) {
    }
}
