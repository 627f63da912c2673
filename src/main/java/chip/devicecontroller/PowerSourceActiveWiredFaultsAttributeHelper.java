/*
 * Static register method taking a PowerSource ActiveWiredFaults attribute callback and an update
 * interval.
 */
package chip.devicecontroller;

public final class PowerSourceActiveWiredFaultsAttributeHelper {
    public static void register(ChipClusters.PowerSourceCluster.ActiveWiredFaultsAttributeCallback callback, long updateInterval) {
    }
}
