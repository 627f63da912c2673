/*
 * Static method a takes an octet-string attribute callback and a long, and ignores both.
 */
package chip.devicecontroller;

public final class k8 {
  public static void a(ChipClusters.OctetStringAttributeCallback callback, long value) {}
}
