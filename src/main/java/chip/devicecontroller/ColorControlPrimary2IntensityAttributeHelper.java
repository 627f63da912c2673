/*
 * Static register method taking a ColorControl Primary2Intensity attribute callback and an update
 * interval.
 */
package chip.devicecontroller;

public final class ColorControlPrimary2IntensityAttributeHelper {
    public static void register(ChipClusters.ColorControlCluster.Primary2IntensityAttributeCallback callback, long updateInterval) {
    }
}
