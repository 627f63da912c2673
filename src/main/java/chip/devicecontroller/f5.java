/*
 * Static method a takes a GeneralDiagnosticsCluster callback and endpoint id and does nothing with
 * them.
 */
package chip.devicecontroller;

public final class f5 {
  public static void a(
      ChipClusters.GeneralDiagnosticsCluster.EventListAttributeCallback callback, long endpointId) {
  }
}
