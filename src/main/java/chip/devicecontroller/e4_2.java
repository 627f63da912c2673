/*
 * Static hook taking an attribute-list callback and a long; neither is used.
 */
package chip.devicecontroller;

public final class e4_2 {
  public static void a(ChipClusters.FanControlCluster.AttributeListAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}
