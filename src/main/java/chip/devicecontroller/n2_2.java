/*
 * Static hook taking a Primary1IntensityAttributeCallback and attribute id; the empty body ignores
 * both.
 */
package chip.devicecontroller;

public final class n2_2 {
  public static void registerAttributeCallback(
      ChipClusters.ColorControlCluster.Primary1IntensityAttributeCallback attributeCallback, long attributeId) {}
}
