/*
 * Static register method taking a PressureMeasurement ScaledValue attribute callback and an update
 * interval.
 */
package chip.devicecontroller;

public final class PressureMeasurementScaledValueAttributeHelper {
    public static void register(ChipClusters.PressureMeasurementCluster.ScaledValueAttributeCallback callback, long updateInterval) {
    }
}
