/*
 * Static method a takes a basic information command-list callback and an interval; its body is
 * empty.
 */
package chip.devicecontroller;

final public class b1 {

  public static void a(
    ChipClusters.BasicInformationCluster.GeneratedCommandListAttributeCallback callback,
    long expectedValueIntervalMs) {
  }
}
