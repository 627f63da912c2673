/*
 * Static hook that takes a UnitTesting AttributeList callback and an attribute id; the body is
 * empty.
 */
package chip.devicecontroller;

public final class UnitTestingAttributeListRegistrar {
  public static void registerCallback(
      ChipClusters.UnitTestingCluster.AttributeListAttributeCallback callback, long attributeId) {}
}
