/*
 * Static register method taking a LevelControl OffTransitionTime attribute callback and an update
 * interval.
 */
package chip.devicecontroller;

public final class LevelControlOffTransitionTimeAttributeHelper {
    public static void register(ChipClusters.LevelControlCluster.OffTransitionTimeAttributeCallback callback, long updateInterval) {
    }
}
