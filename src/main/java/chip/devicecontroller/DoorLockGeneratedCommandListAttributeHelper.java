/*
 * Static register method taking a DoorLock GeneratedCommandList attribute callback and an update
 * interval.
 */
package chip.devicecontroller;

public final class DoorLockGeneratedCommandListAttributeHelper {
    public static void register(ChipClusters.DoorLockCluster.GeneratedCommandListAttributeCallback callback, long updateInterval) {
    }
}
