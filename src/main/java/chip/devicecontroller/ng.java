/*
 * Static hook taking a WakeOnLanCluster EventListAttributeCallback and attribute id; it does
 * nothing.
 */
package chip.devicecontroller;

public final class ng {
  public static void registerAttributeCallback(
      ChipClusters.WakeOnLanCluster.EventListAttributeCallback attributeCallback, long attributeId) {}
}
