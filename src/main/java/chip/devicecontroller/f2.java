/*
 * Static method a accepts a ColorControlCluster callback and endpoint id and leaves both
 * untouched.
 */
package chip.devicecontroller;

public final class f2 {
  public static void a(
      ChipClusters.ColorControlCluster.AcceptedCommandListAttributeCallback callback,
      long endpointId) {}
}
