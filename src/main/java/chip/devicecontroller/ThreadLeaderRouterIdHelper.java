/*
 * Static report entry for ThreadNetworkDiagnosticsCluster LeaderRouterIdAttributeCallback
 * instances; the callback and path are unused.
 */
package chip.devicecontroller;

public final class ThreadLeaderRouterIdHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.ThreadNetworkDiagnosticsCluster.LeaderRouterIdAttributeCallback callback,
      long path) {}
}
