/*
 * Static method a accepts a UnitTestingCluster callback and an endpoint id, then returns
 * immediately.
 */
package chip.devicecontroller;

public final class ff {
  public static void a(
      ChipClusters.UnitTestingCluster.NullableCharStringAttributeCallback callback,
      long endpointId) {}
}
