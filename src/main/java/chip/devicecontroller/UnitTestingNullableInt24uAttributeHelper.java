/*
 * Static register method taking a UnitTesting NullableInt24u attribute callback and an update
 * interval.
 */
package chip.devicecontroller;

public final class UnitTestingNullableInt24uAttributeHelper {
    public static void register(ChipClusters.UnitTestingCluster.NullableInt24uAttributeCallback callback, long updateInterval) {
    }
}
