/*
 * Static method a takes a UnitTestingCluster callback and endpoint id, then returns at once.
 */
package chip.devicecontroller;

public final class eg {
  public static void a(
      ChipClusters.UnitTestingCluster.NullableRangeRestrictedInt8sAttributeCallback callback,
      long endpointId) {}
}
