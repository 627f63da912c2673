/*
 * Static method a takes an AccessControlCluster callback and an endpoint id, with an empty body.
 */
package chip.devicecontroller;

public final class e_2 {
  public static void a(
      ChipClusters.AccessControlCluster.ExtensionAttributeCallback callback, long endpointId) {}
}
