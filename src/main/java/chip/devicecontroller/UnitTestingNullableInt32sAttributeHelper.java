/*
 * Static register method taking a UnitTesting NullableInt32s attribute callback and an update
 * interval.
 */
package chip.devicecontroller;

public final class UnitTestingNullableInt32sAttributeHelper {
    public static void register(ChipClusters.UnitTestingCluster.NullableInt32sAttributeCallback callback, long updateInterval) {
    }
}
