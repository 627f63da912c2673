/*
 * Static hook that takes only a WriteAttributesCallback, with no attribute id; its body is empty.
 */
package chip.devicecontroller;

public final class WriteAttributesCallbackRegistrar {
  public static void registerCallback(WriteAttributesCallback callback) {}
}
