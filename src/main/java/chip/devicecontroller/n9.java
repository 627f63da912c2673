/*
 * Static hook whose empty body discards the given ActiveBatFaultsAttributeCallback and attribute
 * id.
 */
package chip.devicecontroller;

public final class n9 {
  public static void registerAttributeCallback(
      ChipClusters.PowerSourceCluster.ActiveBatFaultsAttributeCallback attributeCallback, long attributeId) {}
}
