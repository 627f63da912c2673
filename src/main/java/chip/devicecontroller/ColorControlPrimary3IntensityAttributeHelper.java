/*
 * Static register method taking a ColorControl Primary3Intensity attribute callback and an update
 * interval.
 */
package chip.devicecontroller;

public final class ColorControlPrimary3IntensityAttributeHelper {
    public static void register(ChipClusters.ColorControlCluster.Primary3IntensityAttributeCallback callback, long updateInterval) {
    }
}
