/*
 * Maps a fixed int index to a factory in ClusterReadMapping, so a caller holding one of the shared
 * Supplier constants gets the matching callback object from get(). The index is set once at
 * construction and read by the switch on every call; no other state is kept. Twenty indexes (2, 5
 * to 11 and 17 to 28) share createValueCallback6, and index 16 uses createValueCallback0. Indexes
 * 0, 1, 3, 4 and 12 to 15 each call the createDefaultCallback with the same number, and 29 and
 * every unmatched value fall to the default branch.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class AttributeDefaultSupplier implements Supplier<Object> {

  /**
   * Selector read by get(). It is public and final, so it cannot change after construction, and no
   * range is enforced on it.
   */
  public final int index;

  /**
   * Accepts any int, including negatives or values above 29; such indexes are not rejected here
   * and reach the default branch of get().
   */
  public AttributeDefaultSupplier(int index) {
    this.index = index;
  }

  /**
   * Each call evaluates the switch again and returns whatever the chosen ClusterReadMapping
   * factory returns; for example VALUE_7.get() matches case 7 and returns createValueCallback6().
   */
  @Override
  public Object get() {
    switch (index) {
      case 0:
        return ClusterReadMapping.createDefaultCallback0();
      case 1:
        return ClusterReadMapping.createDefaultCallback1();
      // Index 2 is the first index that does not call a default callback of its own number and
      // instead shares createValueCallback6.
      case 2:
        return ClusterReadMapping.createValueCallback6();
      case 3:
        return ClusterReadMapping.createDefaultCallback3();
      case 4:
        return ClusterReadMapping.createDefaultCallback4();
      case 5:
        return ClusterReadMapping.createValueCallback6();
      case 6:
        return ClusterReadMapping.createValueCallback6();
      case 7:
        return ClusterReadMapping.createValueCallback6();
      case 8:
        return ClusterReadMapping.createValueCallback6();
      case 9:
        return ClusterReadMapping.createValueCallback6();
      case 10:
        return ClusterReadMapping.createValueCallback6();
      case 11:
        return ClusterReadMapping.createValueCallback6();
      case 12:
        return ClusterReadMapping.createDefaultCallback12();
      case 13:
        return ClusterReadMapping.createDefaultCallback13();
      case 14:
        return ClusterReadMapping.createDefaultCallback14();
      case 15:
        return ClusterReadMapping.createDefaultCallback15();
      // Index 16 is the only case in this switch routed to createValueCallback0.
      case 16:
        return ClusterReadMapping.createValueCallback0();
      case 17:
        return ClusterReadMapping.createValueCallback6();
      case 18:
        return ClusterReadMapping.createValueCallback6();
      case 19:
        return ClusterReadMapping.createValueCallback6();
      case 20:
        return ClusterReadMapping.createValueCallback6();
      case 21:
        return ClusterReadMapping.createValueCallback6();
      case 22:
        return ClusterReadMapping.createValueCallback6();
      case 23:
        return ClusterReadMapping.createValueCallback6();
      case 24:
        return ClusterReadMapping.createValueCallback6();
      case 25:
        return ClusterReadMapping.createValueCallback6();
      case 26:
        return ClusterReadMapping.createValueCallback6();
      case 27:
        return ClusterReadMapping.createValueCallback6();
      case 28:
        return ClusterReadMapping.createValueCallback6();
      // Covers index 29 and every unmatched int, so both new AttributeDefaultSupplier(-1).get()
      // and VALUE_29.get() return createDefaultCallback29().
      default:
        return ClusterReadMapping.createDefaultCallback29();
    }
  }

  /**
   * Thirty shared instances, VALUE_0 through VALUE_29, where VALUE_n carries index n, so callers
   * can pass a constant instead of constructing a new supplier.
   */
  public static final AttributeDefaultSupplier VALUE_0 = new AttributeDefaultSupplier(0);
  public static final AttributeDefaultSupplier VALUE_1 = new AttributeDefaultSupplier(1);
  public static final AttributeDefaultSupplier VALUE_2 = new AttributeDefaultSupplier(2);
  public static final AttributeDefaultSupplier VALUE_3 = new AttributeDefaultSupplier(3);
  public static final AttributeDefaultSupplier VALUE_4 = new AttributeDefaultSupplier(4);
  public static final AttributeDefaultSupplier VALUE_5 = new AttributeDefaultSupplier(5);
  public static final AttributeDefaultSupplier VALUE_6 = new AttributeDefaultSupplier(6);
  public static final AttributeDefaultSupplier VALUE_7 = new AttributeDefaultSupplier(7);
  public static final AttributeDefaultSupplier VALUE_8 = new AttributeDefaultSupplier(8);
  public static final AttributeDefaultSupplier VALUE_9 = new AttributeDefaultSupplier(9);
  public static final AttributeDefaultSupplier VALUE_10 = new AttributeDefaultSupplier(10);
  public static final AttributeDefaultSupplier VALUE_11 = new AttributeDefaultSupplier(11);
  public static final AttributeDefaultSupplier VALUE_12 = new AttributeDefaultSupplier(12);
  public static final AttributeDefaultSupplier VALUE_13 = new AttributeDefaultSupplier(13);
  public static final AttributeDefaultSupplier VALUE_14 = new AttributeDefaultSupplier(14);
  public static final AttributeDefaultSupplier VALUE_15 = new AttributeDefaultSupplier(15);
  public static final AttributeDefaultSupplier VALUE_16 = new AttributeDefaultSupplier(16);
  public static final AttributeDefaultSupplier VALUE_17 = new AttributeDefaultSupplier(17);
  public static final AttributeDefaultSupplier VALUE_18 = new AttributeDefaultSupplier(18);
  public static final AttributeDefaultSupplier VALUE_19 = new AttributeDefaultSupplier(19);
  public static final AttributeDefaultSupplier VALUE_20 = new AttributeDefaultSupplier(20);
  public static final AttributeDefaultSupplier VALUE_21 = new AttributeDefaultSupplier(21);
  public static final AttributeDefaultSupplier VALUE_22 = new AttributeDefaultSupplier(22);
  public static final AttributeDefaultSupplier VALUE_23 = new AttributeDefaultSupplier(23);
  public static final AttributeDefaultSupplier VALUE_24 = new AttributeDefaultSupplier(24);
  public static final AttributeDefaultSupplier VALUE_25 = new AttributeDefaultSupplier(25);
  public static final AttributeDefaultSupplier VALUE_26 = new AttributeDefaultSupplier(26);
  public static final AttributeDefaultSupplier VALUE_27 = new AttributeDefaultSupplier(27);
  public static final AttributeDefaultSupplier VALUE_28 = new AttributeDefaultSupplier(28);
  public static final AttributeDefaultSupplier VALUE_29 = new AttributeDefaultSupplier(29);

}
