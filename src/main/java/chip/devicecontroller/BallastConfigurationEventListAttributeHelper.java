/*
 * Static register method taking a BallastConfiguration EventList attribute callback and an update
 * interval.
 */
package chip.devicecontroller;

public final class BallastConfigurationEventListAttributeHelper {
    public static void register(ChipClusters.BallastConfigurationCluster.EventListAttributeCallback callback, long updateInterval) {
    }
}
