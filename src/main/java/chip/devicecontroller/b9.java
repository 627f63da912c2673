/*
 * Static method a takes an OTA provider command-list callback and an interval; its body is empty.
 */
package chip.devicecontroller;

final public class b9 {

  public static void a(
    ChipClusters.OtaSoftwareUpdateProviderCluster.AcceptedCommandListAttributeCallback callback,
    long expectedValueIntervalMs) {
  }
}
