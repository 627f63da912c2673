/*
 * Static report entry for IlluminanceMeasurementCluster AttributeListAttributeCallback instances;
 * the callback is never called back.
 */
package chip.devicecontroller;

public final class IlluminanceAttributeListHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.IlluminanceMeasurementCluster.AttributeListAttributeCallback callback,
      long path) {}
}
