/*
 * Static method a takes a unit testing nullable octet-string callback and an interval; its body is
 * empty.
 */
package chip.devicecontroller;

final public class bg {

  public static void a(
    ChipClusters.UnitTestingCluster.NullableOctetStringAttributeCallback callback,
    long expectedValueIntervalMs) {
  }
}
