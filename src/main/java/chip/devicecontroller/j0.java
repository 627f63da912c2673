/*
 * The static method a discards its callback and value, and a call changes nothing.
 */
package chip.devicecontroller;

public final class j0 {
  public static void a(
      ChipClusters.AudioOutputCluster.GeneratedCommandListAttributeCallback callback, long value) {}
}
