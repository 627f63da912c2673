/*
 * Static hook whose empty body discards the given ActiveTimestampAttributeCallback and its
 * attribute id.
 */
package chip.devicecontroller;

public final class nd {
  public static void registerAttributeCallback(
      ChipClusters.ThreadNetworkDiagnosticsCluster.ActiveTimestampAttributeCallback attributeCallback,
      long attributeId) {}
}
