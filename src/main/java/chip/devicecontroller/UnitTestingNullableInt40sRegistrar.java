/*
 * Static hook that takes a NullableInt40s attribute callback and a long attribute id; the body is
 * empty.
 */
package chip.devicecontroller;

public final class UnitTestingNullableInt40sRegistrar {
  public static void registerCallback(
      ChipClusters.UnitTestingCluster.NullableInt40sAttributeCallback callback,
      long attributeId) {}
}
