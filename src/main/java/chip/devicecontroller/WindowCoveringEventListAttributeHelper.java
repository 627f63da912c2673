/*
 * Static register method taking a WindowCovering EventList attribute callback and an update
 * interval.
 */
package chip.devicecontroller;

public final class WindowCoveringEventListAttributeHelper {
    public static void register(ChipClusters.WindowCoveringCluster.EventListAttributeCallback callback, long updateInterval) {
    }
}
