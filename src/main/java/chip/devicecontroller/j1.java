/*
 * Method a has an empty body, so any callback and value, including null, are ignored.
 */
package chip.devicecontroller;

public final class j1 {
  public static void a(
      ChipClusters.BindingCluster.EventListAttributeCallback callback, long value) {}
}
