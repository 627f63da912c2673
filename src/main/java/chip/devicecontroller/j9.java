/*
 * Calling a has no effect, because its body is empty and it ignores both inputs.
 */
package chip.devicecontroller;

public final class j9 {
  public static void a(
      ChipClusters.OtaSoftwareUpdateRequestorCluster.GeneratedCommandListAttributeCallback callback,
      long value) {}
}
