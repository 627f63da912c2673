/*
 * Static hook taking an EndpointListsAttributeCallback and attribute id; its empty body ignores
 * both.
 */
package chip.devicecontroller;

public final class n_2 {
  public static void registerAttributeCallback(
      ChipClusters.ActionsCluster.EndpointListsAttributeCallback attributeCallback, long attributeId) {}
}
