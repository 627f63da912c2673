/*
 * Static hook whose empty body discards the given AttributeListAttributeCallback and attribute id.
 */
package chip.devicecontroller;

public final class n1_2 {
  public static void registerAttributeCallback(
      ChipClusters.BooleanStateCluster.AttributeListAttributeCallback attributeCallback, long attributeId) {}
}
