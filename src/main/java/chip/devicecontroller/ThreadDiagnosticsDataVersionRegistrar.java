/*
 * Static hook that takes a thread-diagnostics DataVersion callback and a long attribute id; the
 * body does nothing.
 */
package chip.devicecontroller;

public final class ThreadDiagnosticsDataVersionRegistrar {
  public static void registerCallback(
      ChipClusters.ThreadNetworkDiagnosticsCluster.DataVersionAttributeCallback callback,
      long attributeId) {}
}
