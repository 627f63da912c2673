/*
 * Static register method accepting an Actions GeneratedCommandList attribute callback and an
 * update interval.
 */
package chip.devicecontroller;

public final class ActionsGeneratedCommandListAttributeHelper {
    public static void register(ChipClusters.ActionsCluster.GeneratedCommandListAttributeCallback callback, long updateInterval) {
    }
}
