/*
 * Defers a call to one of several ClusterInfoMapping routines behind the
 * java.util.function.Supplier interface, chosen by a selector fixed when the instance is built.
 * get returns the routine's result as a raw Object without caching it, so each call runs the
 * routine again. Several selectors share a target: 0, 1 and 3 all use supplyInfoCase0, and 17
 * through 20 all use supplyInfoCase17. Fourteen explicit cases plus the default branch use
 * supplyDefaultInfo.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ClusterInfoSupplier implements Supplier {
  /**
   * Shared instances for selectors 0 to 29; the number in each name equals its selector.
   */
  public static final ClusterInfoSupplier INFO_0 = new ClusterInfoSupplier(0);
  public static final ClusterInfoSupplier INFO_1 = new ClusterInfoSupplier(1);
  public static final ClusterInfoSupplier INFO_2 = new ClusterInfoSupplier(2);
  public static final ClusterInfoSupplier INFO_3 = new ClusterInfoSupplier(3);
  public static final ClusterInfoSupplier INFO_4 = new ClusterInfoSupplier(4);
  public static final ClusterInfoSupplier INFO_5 = new ClusterInfoSupplier(5);
  public static final ClusterInfoSupplier INFO_6 = new ClusterInfoSupplier(6);
  public static final ClusterInfoSupplier INFO_7 = new ClusterInfoSupplier(7);
  public static final ClusterInfoSupplier INFO_8 = new ClusterInfoSupplier(8);
  public static final ClusterInfoSupplier INFO_9 = new ClusterInfoSupplier(9);
  public static final ClusterInfoSupplier INFO_10 = new ClusterInfoSupplier(10);
  public static final ClusterInfoSupplier INFO_11 = new ClusterInfoSupplier(11);
  public static final ClusterInfoSupplier INFO_12 = new ClusterInfoSupplier(12);
  public static final ClusterInfoSupplier INFO_13 = new ClusterInfoSupplier(13);
  public static final ClusterInfoSupplier INFO_14 = new ClusterInfoSupplier(14);
  public static final ClusterInfoSupplier INFO_15 = new ClusterInfoSupplier(15);
  public static final ClusterInfoSupplier INFO_16 = new ClusterInfoSupplier(16);
  public static final ClusterInfoSupplier INFO_17 = new ClusterInfoSupplier(17);
  public static final ClusterInfoSupplier INFO_18 = new ClusterInfoSupplier(18);
  public static final ClusterInfoSupplier INFO_19 = new ClusterInfoSupplier(19);
  public static final ClusterInfoSupplier INFO_20 = new ClusterInfoSupplier(20);
  public static final ClusterInfoSupplier INFO_21 = new ClusterInfoSupplier(21);
  public static final ClusterInfoSupplier INFO_22 = new ClusterInfoSupplier(22);
  public static final ClusterInfoSupplier INFO_23 = new ClusterInfoSupplier(23);
  public static final ClusterInfoSupplier INFO_24 = new ClusterInfoSupplier(24);
  public static final ClusterInfoSupplier INFO_25 = new ClusterInfoSupplier(25);
  public static final ClusterInfoSupplier INFO_26 = new ClusterInfoSupplier(26);
  public static final ClusterInfoSupplier INFO_27 = new ClusterInfoSupplier(27);
  public static final ClusterInfoSupplier INFO_28 = new ClusterInfoSupplier(28);
  /**
   * Selector 29 has no case and falls to the default branch, which calls the same
   * supplyDefaultInfo routine as selector 5.
   */
  public static final ClusterInfoSupplier INFO_29 = new ClusterInfoSupplier(29);

  // Index of the mapping entry this instance delegates to.
  public final int selector;

  /**
   * Takes any int without validation; values outside 0..28 behave like selector 29.
   */
  public ClusterInfoSupplier(int selector) {
    this.selector = selector;
  }

  /**
   * Delegates to one ClusterInfoMapping routine and passes back its return value unchanged.
   */
  @Override
  public final Object get() {
    // Dedicated routines exist only for 0, 2, 4, 10, 14, 15, 16, 17, 24 and 26. For example,
    // INFO_19 calls supplyInfoCase17 and INFO_3 calls supplyInfoCase0. Editing one shared target
    // affects all selectors routed to it.
    switch (selector) {
      case 0:
        return ClusterInfoMapping.supplyInfoCase0();
      case 1:
        return ClusterInfoMapping.supplyInfoCase0();
      case 2:
        return ClusterInfoMapping.supplyInfoCase2();
      case 3:
        return ClusterInfoMapping.supplyInfoCase0();
      case 4:
        return ClusterInfoMapping.supplyInfoCase4();
      case 5:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 6:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 7:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 8:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 9:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 10:
        return ClusterInfoMapping.supplyInfoCase10();
      case 11:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 12:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 13:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 14:
        return ClusterInfoMapping.supplyInfoCase14();
      case 15:
        return ClusterInfoMapping.supplyInfoCase15();
      case 16:
        return ClusterInfoMapping.supplyInfoCase16();
      case 17:
        return ClusterInfoMapping.supplyInfoCase17();
      case 18:
        return ClusterInfoMapping.supplyInfoCase17();
      case 19:
        return ClusterInfoMapping.supplyInfoCase17();
      case 20:
        return ClusterInfoMapping.supplyInfoCase17();
      case 21:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 22:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 23:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 24:
        return ClusterInfoMapping.supplyInfoCase24();
      case 25:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 26:
        return ClusterInfoMapping.supplyInfoCase26();
      case 27:
        return ClusterInfoMapping.supplyDefaultInfo();
      case 28:
        return ClusterInfoMapping.supplyDefaultInfo();
      // Here the fallback matches the explicit default-info cases, unlike
      // ClusterInfoAlternateSupplier, whose default branch uses another routine.
      default:
        return ClusterInfoMapping.supplyDefaultInfo();
    }
  }
}
