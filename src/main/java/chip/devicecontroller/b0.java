/*
 * Static method a takes an application launcher command-list callback and an interval; its body is
 * empty.
 */
package chip.devicecontroller;

final public class b0 {

  public static void a(
    ChipClusters.ApplicationLauncherCluster.AcceptedCommandListAttributeCallback callback,
    long expectedValueIntervalMs) {
  }
}
