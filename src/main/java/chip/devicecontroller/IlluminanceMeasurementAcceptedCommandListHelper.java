/*
 * Static report entry for IlluminanceMeasurementCluster AcceptedCommandListAttributeCallback
 * instances; neither the callback nor the path is read.
 */
package chip.devicecontroller;

public final class IlluminanceMeasurementAcceptedCommandListHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.IlluminanceMeasurementCluster.AcceptedCommandListAttributeCallback callback,
      long path) {}
}
