/*
 * Static hook taking an OnOffCluster EventListAttributeCallback and attribute id; it does nothing.
 */
package chip.devicecontroller;

public final class n8 {
  public static void registerAttributeCallback(
      ChipClusters.OnOffCluster.EventListAttributeCallback attributeCallback, long attributeId) {}
}
