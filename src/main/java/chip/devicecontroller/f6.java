/*
 * Static method a accepts a KeypadInputCluster callback and endpoint id and returns without using
 * either.
 */
package chip.devicecontroller;

public final class f6 {
  public static void a(
      ChipClusters.KeypadInputCluster.AcceptedCommandListAttributeCallback callback,
      long endpointId) {}
}
