/*
 * Gives a static read method that ignores its callback and timeout and returns immediately.
 */
package chip.devicecontroller;

public final class OtaDefaultProvidersHandler {
  public static void readAttribute(
      ChipClusters.OtaSoftwareUpdateRequestorCluster.DefaultOTAProvidersAttributeCallback
          defaultProviderAttributeCallback,
      long timeout) {}
}
