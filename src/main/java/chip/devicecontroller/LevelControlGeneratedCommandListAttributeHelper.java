/*
 * Static register method taking a LevelControl GeneratedCommandList attribute callback and an
 * update interval.
 */
package chip.devicecontroller;

public final class LevelControlGeneratedCommandListAttributeHelper {
    public static void register(ChipClusters.LevelControlCluster.GeneratedCommandListAttributeCallback callback, long updateInterval) {
    }
}
