/*
 * Static method a takes an OtaSoftwareUpdateProviderCluster callback and endpoint id and leaves
 * both untouched.
 */
package chip.devicecontroller;

public final class e9 {
  public static void a(
      ChipClusters.OtaSoftwareUpdateProviderCluster.GeneratedCommandListAttributeCallback callback,
      long endpointId) {}
}
