/*
 * Static hook taking a nullable bitmap8 callback and a long; neither is used.
 */
package chip.devicecontroller;

public final class df {
  public static void a(ChipClusters.UnitTestingCluster.NullableBitmap8AttributeCallback callback, long value) {
    // Intentionally empty.
  }

}
