/*
 * Static register method taking a PowerSource AttributeList attribute callback and an update
 * interval.
 */
package chip.devicecontroller;

public final class PowerSourceAttributeListAttributeHelper {
    public static void register(ChipClusters.PowerSourceCluster.AttributeListAttributeCallback callback, long updateInterval) {
    }
}
