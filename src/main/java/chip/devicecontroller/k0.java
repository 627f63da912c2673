/*
 * Method a has an empty body, so any call, even with a null callback, has no effect.
 */
package chip.devicecontroller;

public final class k0 {
  public static void a(
      ChipClusters.AudioOutputCluster.OutputListAttributeCallback callback, long value) {}
}
