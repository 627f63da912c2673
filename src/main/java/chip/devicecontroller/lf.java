/*
 * Static method a takes a UnitTesting nullable-int16s callback and a long, and ignores both.
 */
package chip.devicecontroller;

public final class lf {
  public static void a(ChipClusters.UnitTestingCluster.NullableInt16sAttributeCallback callback, long value) {}
}
