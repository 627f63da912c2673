/*
 * Exposes a static read method with an empty body, ignoring both the callback and the timeout.
 */
package chip.devicecontroller;

public final class GeneralDiagnosticsNetworkInterfacesHandler {
  public static void readAttribute(
      ChipClusters.GeneralDiagnosticsCluster.NetworkInterfacesAttributeCallback
          networkInterfacesAttributeCallback,
      long timeout) {}
}
