/*
 * Static report entry for UnitTestingCluster NullableInt56uAttributeCallback instances; neither
 * argument is used.
 */
package chip.devicecontroller;

public final class UnitTestingNullableInt56uHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.UnitTestingCluster.NullableInt56uAttributeCallback callback, long path) {}
}
