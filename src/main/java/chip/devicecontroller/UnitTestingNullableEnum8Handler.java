/*
 * Provides a static read method with an empty body, ignoring the callback and timeout.
 */
package chip.devicecontroller;

public final class UnitTestingNullableEnum8Handler {
  public static void readAttribute(
      ChipClusters.UnitTestingCluster.NullableEnum8AttributeCallback
          nullableEnum8AttributeCallback,
      long timeout) {}
}
