/*
 * Static hook taking an attribute-list callback and a long, ignoring both.
 */
package chip.devicecontroller;

public final class d1 {
  public static void a(ChipClusters.BinaryInputBasicCluster.AttributeListAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}
