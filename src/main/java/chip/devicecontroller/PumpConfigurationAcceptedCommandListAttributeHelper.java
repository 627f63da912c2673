/*
 * Static register method taking a PumpConfigurationAndControl AcceptedCommandList attribute
 * callback and an update interval.
 */
package chip.devicecontroller;

public final class PumpConfigurationAcceptedCommandListAttributeHelper {
    public static void register(ChipClusters.PumpConfigurationAndControlCluster.AcceptedCommandListAttributeCallback callback, long updateInterval) {
    }
}
