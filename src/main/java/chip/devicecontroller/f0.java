/*
 * Static method a accepts an ApplicationLauncherCluster callback and endpoint id and returns
 * immediately.
 */
package chip.devicecontroller;

public final class f0 {
  public static void a(
      ChipClusters.ApplicationLauncherCluster.GeneratedCommandListAttributeCallback callback,
      long endpointId) {}
}
