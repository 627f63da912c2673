/*
 * Static hook whose empty body discards the given GroupTableAttributeCallback and attribute id.
 */
package chip.devicecontroller;

public final class n5 {
  public static void registerAttributeCallback(
      ChipClusters.GroupKeyManagementCluster.GroupTableAttributeCallback attributeCallback, long attributeId) {}
}
