/*
 * Static method a accepts a UnitTestingCluster callback and an endpoint id, with an empty body.
 */
package chip.devicecontroller;

public final class ef {
  public static void a(
      ChipClusters.UnitTestingCluster.NullableBooleanAttributeCallback callback, long endpointId) {}
}
