/*
 * Static hook taking a LabelListAttributeCallback and attribute id; its empty body ignores both.
 */
package chip.devicecontroller;

public final class n4 {
  public static void registerAttributeCallback(
      ChipClusters.FixedLabelCluster.LabelListAttributeCallback attributeCallback, long attributeId) {}
}
