/*
 * Static hook taking an attribute-list callback and a long, ignoring both.
 */
package chip.devicecontroller;

public final class dc {
  public static void a(ChipClusters.SwitchCluster.AttributeListAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}
