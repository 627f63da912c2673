/*
 * Static report entry for EthernetNetworkDiagnosticsCluster AttributeListAttributeCallback
 * instances; the callback and path go unused.
 */
package chip.devicecontroller;

public final class EthernetAttributeListHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.EthernetNetworkDiagnosticsCluster.AttributeListAttributeCallback callback,
      long path) {}
}
