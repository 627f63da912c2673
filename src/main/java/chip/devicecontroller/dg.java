/*
 * Static hook taking a range-restricted int16u callback and a long; both are ignored.
 */
package chip.devicecontroller;

public final class dg {
  public static void a(ChipClusters.UnitTestingCluster.NullableRangeRestrictedInt16uAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}
