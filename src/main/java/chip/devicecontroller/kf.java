/*
 * Static method a takes a UnitTesting nullable-float callback and a long, and ignores both.
 */
package chip.devicecontroller;

public final class kf {
  public static void a(ChipClusters.UnitTestingCluster.NullableFloatSingleAttributeCallback callback, long value) {}
}
