/*
 * Static method a takes an OtaSoftwareUpdateRequestorCluster callback and endpoint id, then
 * returns immediately.
 */
package chip.devicecontroller;

public final class f9 {
  public static void a(
      ChipClusters.OtaSoftwareUpdateRequestorCluster.AcceptedCommandListAttributeCallback callback,
      long endpointId) {}
}
