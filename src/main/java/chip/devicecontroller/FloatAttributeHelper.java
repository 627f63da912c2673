/*
 * Static register method taking a generic FloatAttributeCallback and an update interval.
 */
package chip.devicecontroller;

public final class FloatAttributeHelper {
    public static void register(ChipClusters.FloatAttributeCallback callback, long updateInterval) {
    }
}
