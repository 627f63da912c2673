/*
 * Static report entry for ThreadNetworkDiagnosticsCluster MeshLocalPrefixAttributeCallback
 * instances; the callback is never called.
 */
package chip.devicecontroller;

public final class ThreadMeshLocalPrefixHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.ThreadNetworkDiagnosticsCluster.MeshLocalPrefixAttributeCallback callback,
      long path) {}
}
