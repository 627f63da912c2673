/*
 * Static hook taking a generic integer callback and a long; both are ignored.
 */
package chip.devicecontroller;

public final class e6 {
  public static void a(ChipClusters.IntegerAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}
