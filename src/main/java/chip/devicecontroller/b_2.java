/*
 * Static method a takes an access control ACL callback and an interval; its body is empty.
 */
package chip.devicecontroller;

final public class b_2 {

  public static void a(
    ChipClusters.AccessControlCluster.AclAttributeCallback callback,
    long expectedValueIntervalMs) {
  }
}
