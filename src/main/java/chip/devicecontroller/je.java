/*
 * A call to a with any callback and value has no effect.
 */
package chip.devicecontroller;

public final class je {
  public static void a(
      ChipClusters.TimeFormatLocalizationCluster.EventListAttributeCallback callback,
      long value) {}
}
