/*
 * Static register method taking a BooleanState GeneratedCommandList attribute callback and an
 * update interval.
 */
package chip.devicecontroller;

public final class BooleanStateGeneratedCommandListAttributeHelper {
    public static void register(ChipClusters.BooleanStateCluster.GeneratedCommandListAttributeCallback callback, long updateInterval) {
    }
}
