/*
 * Static register method taking a WakeOnLan GeneratedCommandList attribute callback and an update
 * interval.
 */
package chip.devicecontroller;

public final class WakeOnLanGeneratedCommandListAttributeHelper {
    public static void register(ChipClusters.WakeOnLanCluster.GeneratedCommandListAttributeCallback callback, long updateInterval) {
    }
}
