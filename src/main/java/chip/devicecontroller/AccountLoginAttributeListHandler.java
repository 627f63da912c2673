/*
 * Provides a static read call that returns at once, leaving the callback uncalled and the timeout
 * unused.
 */
package chip.devicecontroller;

public final class AccountLoginAttributeListHandler {
  public static void readAttribute(
      ChipClusters.AccountLoginCluster.AttributeListAttributeCallback attributeListAttributeCallback,
      long timeout) {}
}
