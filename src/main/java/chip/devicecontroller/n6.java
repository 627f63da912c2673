/*
 * Static hook taking a LevelControlCluster EventListAttributeCallback and attribute id; it does
 * nothing.
 */
package chip.devicecontroller;

public final class n6 {
  public static void registerAttributeCallback(
      ChipClusters.LevelControlCluster.EventListAttributeCallback attributeCallback, long attributeId) {}
}
