/*
 * Static register method taking a WindowCovering GeneratedCommandList attribute callback and an
 * update interval.
 */
package chip.devicecontroller;

public final class WindowCoveringGeneratedCommandListAttributeHelper {
    public static void register(ChipClusters.WindowCoveringCluster.GeneratedCommandListAttributeCallback callback, long updateInterval) {
    }
}
