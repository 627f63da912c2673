/*
 * Static register method taking a DoorLock EventList attribute callback and an update interval.
 */
package chip.devicecontroller;

public final class DoorLockEventListAttributeHelper {
    public static void register(ChipClusters.DoorLockCluster.EventListAttributeCallback callback, long updateInterval) {
    }
}
