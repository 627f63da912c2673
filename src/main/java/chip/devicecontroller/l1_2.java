/*
 * Static method a takes a boolean attribute callback and a long, and ignores both.
 */
package chip.devicecontroller;

public final class l1_2 {
  public static void a(ChipClusters.BooleanAttributeCallback callback, long value) {}
}
