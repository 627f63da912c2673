/*
 * Static method a takes a ThreadNetworkDiagnostics accepted-command-list callback and a long, and
 * ignores both.
 */
package chip.devicecontroller;

public final class ld {
  public static void a(ChipClusters.ThreadNetworkDiagnosticsCluster.AcceptedCommandListAttributeCallback callback, long value) {}
}
