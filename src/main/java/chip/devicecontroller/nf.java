/*
 * Static hook whose empty body discards the given NullableInt24sAttributeCallback and attribute
 * id.
 */
package chip.devicecontroller;

public final class nf {
  public static void registerAttributeCallback(
      ChipClusters.UnitTestingCluster.NullableInt24sAttributeCallback attributeCallback, long attributeId) {}
}
