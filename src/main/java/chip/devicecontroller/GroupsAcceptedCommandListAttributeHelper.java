/*
 * Static register method taking a Groups AcceptedCommandList attribute callback and an update
 * interval.
 */
package chip.devicecontroller;

public final class GroupsAcceptedCommandListAttributeHelper {
    public static void register(ChipClusters.GroupsCluster.AcceptedCommandListAttributeCallback callback, long updateInterval) {
    }
}
