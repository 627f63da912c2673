/*
 * Static register method taking a BooleanState EventList attribute callback and an update
 * interval.
 */
package chip.devicecontroller;

public final class BooleanStateEventListAttributeHelper {
    public static void register(ChipClusters.BooleanStateCluster.EventListAttributeCallback callback, long updateInterval) {
    }
}
