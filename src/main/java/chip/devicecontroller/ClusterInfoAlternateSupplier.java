/*
 * Wraps a choice among ClusterInfoMapping factory routines in a java.util.function.Supplier so the
 * choice can be stored and evaluated later. A selector fixed at construction decides which routine
 * get calls. Most selectors share supplyDefaultInfo, and only six (1, 6, 17, 24, 27 and 28) reach
 * a routine named for their own case. The result comes back as a raw Object, so callers must cast
 * it. get keeps no cache of its own, so the chosen routine runs again on each call.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ClusterInfoAlternateSupplier implements Supplier {
  /**
   * Thirty shared instances covering selectors 0 through 29; the suffix of each name is its
   * selector.
   */
  public static final ClusterInfoAlternateSupplier ALT_INFO_0 = new ClusterInfoAlternateSupplier(0);
  public static final ClusterInfoAlternateSupplier ALT_INFO_1 = new ClusterInfoAlternateSupplier(1);
  public static final ClusterInfoAlternateSupplier ALT_INFO_2 = new ClusterInfoAlternateSupplier(2);
  public static final ClusterInfoAlternateSupplier ALT_INFO_3 = new ClusterInfoAlternateSupplier(3);
  public static final ClusterInfoAlternateSupplier ALT_INFO_4 = new ClusterInfoAlternateSupplier(4);
  public static final ClusterInfoAlternateSupplier ALT_INFO_5 = new ClusterInfoAlternateSupplier(5);
  public static final ClusterInfoAlternateSupplier ALT_INFO_6 = new ClusterInfoAlternateSupplier(6);
  public static final ClusterInfoAlternateSupplier ALT_INFO_7 = new ClusterInfoAlternateSupplier(7);
  public static final ClusterInfoAlternateSupplier ALT_INFO_8 = new ClusterInfoAlternateSupplier(8);
  public static final ClusterInfoAlternateSupplier ALT_INFO_9 = new ClusterInfoAlternateSupplier(9);
  public static final ClusterInfoAlternateSupplier ALT_INFO_10 = new ClusterInfoAlternateSupplier(10);
  public static final ClusterInfoAlternateSupplier ALT_INFO_11 = new ClusterInfoAlternateSupplier(11);
  public static final ClusterInfoAlternateSupplier ALT_INFO_12 = new ClusterInfoAlternateSupplier(12);
  public static final ClusterInfoAlternateSupplier ALT_INFO_13 = new ClusterInfoAlternateSupplier(13);
  public static final ClusterInfoAlternateSupplier ALT_INFO_14 = new ClusterInfoAlternateSupplier(14);
  public static final ClusterInfoAlternateSupplier ALT_INFO_15 = new ClusterInfoAlternateSupplier(15);
  public static final ClusterInfoAlternateSupplier ALT_INFO_16 = new ClusterInfoAlternateSupplier(16);
  public static final ClusterInfoAlternateSupplier ALT_INFO_17 = new ClusterInfoAlternateSupplier(17);
  public static final ClusterInfoAlternateSupplier ALT_INFO_18 = new ClusterInfoAlternateSupplier(18);
  public static final ClusterInfoAlternateSupplier ALT_INFO_19 = new ClusterInfoAlternateSupplier(19);
  public static final ClusterInfoAlternateSupplier ALT_INFO_20 = new ClusterInfoAlternateSupplier(20);
  public static final ClusterInfoAlternateSupplier ALT_INFO_21 = new ClusterInfoAlternateSupplier(21);
  public static final ClusterInfoAlternateSupplier ALT_INFO_22 = new ClusterInfoAlternateSupplier(22);
  public static final ClusterInfoAlternateSupplier ALT_INFO_23 = new ClusterInfoAlternateSupplier(23);
  public static final ClusterInfoAlternateSupplier ALT_INFO_24 = new ClusterInfoAlternateSupplier(24);
  public static final ClusterInfoAlternateSupplier ALT_INFO_25 = new ClusterInfoAlternateSupplier(25);
  public static final ClusterInfoAlternateSupplier ALT_INFO_26 = new ClusterInfoAlternateSupplier(26);
  public static final ClusterInfoAlternateSupplier ALT_INFO_27 = new ClusterInfoAlternateSupplier(27);
  public static final ClusterInfoAlternateSupplier ALT_INFO_28 = new ClusterInfoAlternateSupplier(28);
  /**
   * Selector 29 matches no case, so ALT_INFO_29 returns supplyAlternateInfoDefault, unlike
   * selector 0, which returns supplyDefaultInfo.
   */
  public static final ClusterInfoAlternateSupplier ALT_INFO_29 = new ClusterInfoAlternateSupplier(29);

  // Index of the mapping entry this instance delegates to.
  public final int selector;

  /**
   * No range check; any int is accepted, and unmatched values reach the default branch of get.
   */
  public ClusterInfoAlternateSupplier(int selector) {
    this.selector = selector;
  }

  /**
   * Returns whatever the selected ClusterInfoMapping routine returns, unchanged; the Supplier type
   * is raw, so the compiler checks no result type.
   */
  @Override
  public final Object get() {
    // Twenty-three of the cases 0..28 return supplyDefaultInfo. For example, ALT_INFO_5 and
    // ALT_INFO_26 both call that routine, while ALT_INFO_6 calls supplyAlternateInfoCase6.
    // Changing a shared target changes every selector that points at it.
    switch (selector) {
      case 0:
        // Selector 0 uses the shared default routine, not a case-specific one.
        return ClusterInfoMapping.supplyDefaultInfo();
      case 1:
        return ClusterInfoMapping.supplyAlternateInfoCase1();
      case 2:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 3:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 4:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 5:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 6:
        return ClusterInfoMapping.supplyAlternateInfoCase6();
      case 7:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 8:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 9:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 10:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 11:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 12:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 13:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 14:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 15:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 16:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 17:
        return ClusterInfoMapping.supplyAlternateInfoCase17();
      case 18:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 19:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 20:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 21:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 22:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 23:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 24:
        return ClusterInfoMapping.supplyAlternateInfoCase24();
      case 25:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 26:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 27:
        return ClusterInfoMapping.supplyAlternateInfoCase27();
      case 28:
        return ClusterInfoMapping.supplyAlternateInfoCase28();
      // Reached by 29 and by every value outside 0..28, which get a different fallback routine
      // than the explicit default-info cases.
      default:
        return ClusterInfoMapping.supplyAlternateInfoDefault();
    }
  }
}
