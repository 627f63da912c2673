/*
 * Static method a takes a UnitTestingCluster callback and endpoint id and does nothing with them.
 */
package chip.devicecontroller;

public final class fg {
  public static void a(
      ChipClusters.UnitTestingCluster.NullableRangeRestrictedInt8uAttributeCallback callback,
      long endpointId) {}
}
