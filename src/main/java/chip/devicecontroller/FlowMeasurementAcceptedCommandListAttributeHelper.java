/*
 * Static register method taking a FlowMeasurement AcceptedCommandList attribute callback and an
 * update interval.
 */
package chip.devicecontroller;

public final class FlowMeasurementAcceptedCommandListAttributeHelper {
    public static void register(ChipClusters.FlowMeasurementCluster.AcceptedCommandListAttributeCallback callback, long updateInterval) {
    }
}
