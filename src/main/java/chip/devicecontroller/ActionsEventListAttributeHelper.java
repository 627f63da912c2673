/*
 * Static register method accepting an Actions EventList attribute callback and an update interval.
 */
package chip.devicecontroller;

public final class ActionsEventListAttributeHelper {
    public static void register(ChipClusters.ActionsCluster.EventListAttributeCallback callback, long updateInterval) {
    }
}
