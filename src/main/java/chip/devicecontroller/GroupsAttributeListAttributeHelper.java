/*
 * Static register method taking a Groups AttributeList attribute callback and an update interval.
 */
package chip.devicecontroller;

public final class GroupsAttributeListAttributeHelper {
    public static void register(ChipClusters.GroupsCluster.AttributeListAttributeCallback callback, long updateInterval) {
    }
}
