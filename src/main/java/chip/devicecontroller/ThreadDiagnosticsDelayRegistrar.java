/*
 * Static hook that takes a thread-diagnostics Delay callback and a long attribute id; its body is
 * empty.
 */
package chip.devicecontroller;

public final class ThreadDiagnosticsDelayRegistrar {
  public static void registerCallback(
      ChipClusters.ThreadNetworkDiagnosticsCluster.DelayAttributeCallback callback,
      long attributeId) {}
}
