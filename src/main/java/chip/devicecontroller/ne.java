/*
 * Static hook taking a UnitLocalizationCluster AttributeListAttributeCallback and attribute id; it
 * does nothing.
 */
package chip.devicecontroller;

public final class ne {
  public static void registerAttributeCallback(
      ChipClusters.UnitLocalizationCluster.AttributeListAttributeCallback attributeCallback, long attributeId) {}
}
