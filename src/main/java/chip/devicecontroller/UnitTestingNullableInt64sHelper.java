/*
 * Static report entry for UnitTestingCluster NullableInt64sAttributeCallback instances; the
 * callback is never invoked.
 */
package chip.devicecontroller;

public final class UnitTestingNullableInt64sHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.UnitTestingCluster.NullableInt64sAttributeCallback callback, long path) {}
}
