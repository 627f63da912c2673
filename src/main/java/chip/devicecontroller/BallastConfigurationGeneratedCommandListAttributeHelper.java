/*
 * Static register method taking a BallastConfiguration GeneratedCommandList attribute callback and
 * an update interval.
 */
package chip.devicecontroller;

public final class BallastConfigurationGeneratedCommandListAttributeHelper {
    public static void register(ChipClusters.BallastConfigurationCluster.GeneratedCommandListAttributeCallback callback, long updateInterval) {
    }
}
