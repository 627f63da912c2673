/*
 * Supplies callback objects from ClusterReadMapping, chosen by a fixed int index, through the
 * standard Supplier interface. Only three indexes leave the common path: 6 calls
 * createValueCallback6, 17 calls createValueCallback17 and 28 calls createValueCallback28. All
 * other cases and the default return createValueCallback0. The index is set once in the
 * constructor and read on each get() call, and the static constants give one ready instance per
 * index from 0 to 29.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class AttributeValueSupplier2 implements Supplier<Object> {

  /**
   * Chooses the factory used by get(). Because it is final, a given instance always calls the same
   * factory; any int value is accepted.
   */
  public final int index;

  /**
   * No range check is made: an index such as 40 or -3 is stored as given and is handled by the
   * default branch, which yields createValueCallback0().
   */
  public AttributeValueSupplier2(int index) {
    this.index = index;
  }

  /**
   * Returns the selected factory's result on every call, with no caching here; for example
   * VALUE_12.get() hits case 12 and returns createValueCallback0().
   */
  @Override
  public Object get() {
    switch (index) {
      case 0:
        return ClusterReadMapping.createValueCallback0();
      case 1:
        return ClusterReadMapping.createValueCallback0();
      case 2:
        return ClusterReadMapping.createValueCallback0();
      case 3:
        return ClusterReadMapping.createValueCallback0();
      case 4:
        return ClusterReadMapping.createValueCallback0();
      case 5:
        return ClusterReadMapping.createValueCallback0();
      // First of the three indexes with a dedicated factory; changing this line changes what
      // VALUE_6 supplies.
      case 6:
        return ClusterReadMapping.createValueCallback6();
      case 7:
        return ClusterReadMapping.createValueCallback0();
      case 8:
        return ClusterReadMapping.createValueCallback0();
      case 9:
        return ClusterReadMapping.createValueCallback0();
      case 10:
        return ClusterReadMapping.createValueCallback0();
      case 11:
        return ClusterReadMapping.createValueCallback0();
      case 12:
        return ClusterReadMapping.createValueCallback0();
      case 13:
        return ClusterReadMapping.createValueCallback0();
      case 14:
        return ClusterReadMapping.createValueCallback0();
      case 15:
        return ClusterReadMapping.createValueCallback0();
      case 16:
        return ClusterReadMapping.createValueCallback0();
      // Index 17 is the second dedicated entry and is routed to createValueCallback17.
      case 17:
        return ClusterReadMapping.createValueCallback17();
      case 18:
        return ClusterReadMapping.createValueCallback0();
      case 19:
        return ClusterReadMapping.createValueCallback0();
      case 20:
        return ClusterReadMapping.createValueCallback0();
      case 21:
        return ClusterReadMapping.createValueCallback0();
      case 22:
        return ClusterReadMapping.createValueCallback0();
      case 23:
        return ClusterReadMapping.createValueCallback0();
      case 24:
        return ClusterReadMapping.createValueCallback0();
      case 25:
        return ClusterReadMapping.createValueCallback0();
      case 26:
        return ClusterReadMapping.createValueCallback0();
      case 27:
        return ClusterReadMapping.createValueCallback0();
      // Index 28 is the last explicit case and the third dedicated entry.
      case 28:
        return ClusterReadMapping.createValueCallback28();
      // Catches 29 and every unmatched index with createValueCallback0, so VALUE_29 draws on the
      // same factory as VALUE_0.
      default:
        return ClusterReadMapping.createValueCallback0();
    }
  }

  /**
   * Thirty shared instances, where VALUE_n holds index n for n from 0 to 29, so callers can reuse
   * a constant rather than build a supplier.
   */
  public static final AttributeValueSupplier2 VALUE_0 = new AttributeValueSupplier2(0);
  public static final AttributeValueSupplier2 VALUE_1 = new AttributeValueSupplier2(1);
  public static final AttributeValueSupplier2 VALUE_2 = new AttributeValueSupplier2(2);
  public static final AttributeValueSupplier2 VALUE_3 = new AttributeValueSupplier2(3);
  public static final AttributeValueSupplier2 VALUE_4 = new AttributeValueSupplier2(4);
  public static final AttributeValueSupplier2 VALUE_5 = new AttributeValueSupplier2(5);
  public static final AttributeValueSupplier2 VALUE_6 = new AttributeValueSupplier2(6);
  public static final AttributeValueSupplier2 VALUE_7 = new AttributeValueSupplier2(7);
  public static final AttributeValueSupplier2 VALUE_8 = new AttributeValueSupplier2(8);
  public static final AttributeValueSupplier2 VALUE_9 = new AttributeValueSupplier2(9);
  public static final AttributeValueSupplier2 VALUE_10 = new AttributeValueSupplier2(10);
  public static final AttributeValueSupplier2 VALUE_11 = new AttributeValueSupplier2(11);
  public static final AttributeValueSupplier2 VALUE_12 = new AttributeValueSupplier2(12);
  public static final AttributeValueSupplier2 VALUE_13 = new AttributeValueSupplier2(13);
  public static final AttributeValueSupplier2 VALUE_14 = new AttributeValueSupplier2(14);
  public static final AttributeValueSupplier2 VALUE_15 = new AttributeValueSupplier2(15);
  public static final AttributeValueSupplier2 VALUE_16 = new AttributeValueSupplier2(16);
  public static final AttributeValueSupplier2 VALUE_17 = new AttributeValueSupplier2(17);
  public static final AttributeValueSupplier2 VALUE_18 = new AttributeValueSupplier2(18);
  public static final AttributeValueSupplier2 VALUE_19 = new AttributeValueSupplier2(19);
  public static final AttributeValueSupplier2 VALUE_20 = new AttributeValueSupplier2(20);
  public static final AttributeValueSupplier2 VALUE_21 = new AttributeValueSupplier2(21);
  public static final AttributeValueSupplier2 VALUE_22 = new AttributeValueSupplier2(22);
  public static final AttributeValueSupplier2 VALUE_23 = new AttributeValueSupplier2(23);
  public static final AttributeValueSupplier2 VALUE_24 = new AttributeValueSupplier2(24);
  public static final AttributeValueSupplier2 VALUE_25 = new AttributeValueSupplier2(25);
  public static final AttributeValueSupplier2 VALUE_26 = new AttributeValueSupplier2(26);
  public static final AttributeValueSupplier2 VALUE_27 = new AttributeValueSupplier2(27);
  public static final AttributeValueSupplier2 VALUE_28 = new AttributeValueSupplier2(28);
  public static final AttributeValueSupplier2 VALUE_29 = new AttributeValueSupplier2(29);

}
