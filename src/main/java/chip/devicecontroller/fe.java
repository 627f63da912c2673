/*
 * Static method a takes a ThreadNetworkDiagnosticsCluster callback and endpoint id and leaves both
 * untouched.
 */
package chip.devicecontroller;

public final class fe {
  public static void a(
      ChipClusters.ThreadNetworkDiagnosticsCluster.StableDataVersionAttributeCallback callback,
      long endpointId) {}
}
