/*
 * Supplies read callbacks from ClusterReadMapping by a fixed integer selector and returns them
 * from get() as a plain Object through the raw Supplier type. Every selector except 26 returns
 * createCommonCallback(), and only selector 26 calls createReadCallback26(). Thirty shared
 * presets, slot0 to slot29, each hold the selector equal to their suffix, so callers can pass one
 * directly wherever a Supplier is wanted. Because the selector is final, the factory an instance
 * uses never changes after construction.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ClusterReadSupplier implements Supplier {

    /**
     * These are the preset suppliers, and slotN has selector N. slot26 is the only preset whose
     * get() does not return createCommonCallback().
     */
    public static final ClusterReadSupplier slot0 = new ClusterReadSupplier(0);
    public static final ClusterReadSupplier slot1 = new ClusterReadSupplier(1);
    public static final ClusterReadSupplier slot2 = new ClusterReadSupplier(2);
    public static final ClusterReadSupplier slot3 = new ClusterReadSupplier(3);
    public static final ClusterReadSupplier slot4 = new ClusterReadSupplier(4);
    public static final ClusterReadSupplier slot5 = new ClusterReadSupplier(5);
    public static final ClusterReadSupplier slot6 = new ClusterReadSupplier(6);
    public static final ClusterReadSupplier slot7 = new ClusterReadSupplier(7);
    public static final ClusterReadSupplier slot8 = new ClusterReadSupplier(8);
    public static final ClusterReadSupplier slot9 = new ClusterReadSupplier(9);
    public static final ClusterReadSupplier slot10 = new ClusterReadSupplier(10);
    public static final ClusterReadSupplier slot11 = new ClusterReadSupplier(11);
    public static final ClusterReadSupplier slot12 = new ClusterReadSupplier(12);
    public static final ClusterReadSupplier slot13 = new ClusterReadSupplier(13);
    public static final ClusterReadSupplier slot14 = new ClusterReadSupplier(14);
    public static final ClusterReadSupplier slot15 = new ClusterReadSupplier(15);
    public static final ClusterReadSupplier slot16 = new ClusterReadSupplier(16);
    public static final ClusterReadSupplier slot17 = new ClusterReadSupplier(17);
    public static final ClusterReadSupplier slot18 = new ClusterReadSupplier(18);
    public static final ClusterReadSupplier slot19 = new ClusterReadSupplier(19);
    public static final ClusterReadSupplier slot20 = new ClusterReadSupplier(20);
    public static final ClusterReadSupplier slot21 = new ClusterReadSupplier(21);
    public static final ClusterReadSupplier slot22 = new ClusterReadSupplier(22);
    public static final ClusterReadSupplier slot23 = new ClusterReadSupplier(23);
    public static final ClusterReadSupplier slot24 = new ClusterReadSupplier(24);
    public static final ClusterReadSupplier slot25 = new ClusterReadSupplier(25);
    public static final ClusterReadSupplier slot26 = new ClusterReadSupplier(26);
    public static final ClusterReadSupplier slot27 = new ClusterReadSupplier(27);
    public static final ClusterReadSupplier slot28 = new ClusterReadSupplier(28);
    public static final ClusterReadSupplier slot29 = new ClusterReadSupplier(29);

    // Picks which mapping method get() delegates to.
    public final int selector;

    /**
     * The constructor makes no range check. Any int outside 0 to 28, including a negative value,
     * ends in the default branch, which also returns createCommonCallback().
     */
    public ClusterReadSupplier(int selector) {
        this.selector = selector;
    }

    /**
     * The factory is called on each invocation, and its result is not cached on the instance.
     */
    @Override
    public final Object get() {
        // Twenty-nine of the thirty selectors resolve to createCommonCallback. Giving one case a
        // dedicated factory changes only the preset with that number.
        switch (selector) {

            case 0: return ClusterReadMapping.createCommonCallback();

            case 1: return ClusterReadMapping.createCommonCallback();

            case 2: return ClusterReadMapping.createCommonCallback();

            case 3: return ClusterReadMapping.createCommonCallback();

            case 4: return ClusterReadMapping.createCommonCallback();

            case 5: return ClusterReadMapping.createCommonCallback();

            case 6: return ClusterReadMapping.createCommonCallback();

            case 7: return ClusterReadMapping.createCommonCallback();

            case 8: return ClusterReadMapping.createCommonCallback();

            case 9: return ClusterReadMapping.createCommonCallback();

            case 10: return ClusterReadMapping.createCommonCallback();

            case 11: return ClusterReadMapping.createCommonCallback();

            case 12: return ClusterReadMapping.createCommonCallback();

            case 13: return ClusterReadMapping.createCommonCallback();

            case 14: return ClusterReadMapping.createCommonCallback();

            case 15: return ClusterReadMapping.createCommonCallback();

            case 16: return ClusterReadMapping.createCommonCallback();

            case 17: return ClusterReadMapping.createCommonCallback();

            case 18: return ClusterReadMapping.createCommonCallback();

            case 19: return ClusterReadMapping.createCommonCallback();

            case 20: return ClusterReadMapping.createCommonCallback();

            case 21: return ClusterReadMapping.createCommonCallback();

            case 22: return ClusterReadMapping.createCommonCallback();

            case 23: return ClusterReadMapping.createCommonCallback();

            case 24: return ClusterReadMapping.createCommonCallback();

            case 25: return ClusterReadMapping.createCommonCallback();

            // Selector 26 is the sole exception and uses createReadCallback26, so slot26 does not
            // behave like the other presets.
            case 26: return ClusterReadMapping.createReadCallback26();

            case 27: return ClusterReadMapping.createCommonCallback();

            case 28: return ClusterReadMapping.createCommonCallback();

            // Selector 29 and every out-of-range value also get createCommonCallback. For example,
            // new ClusterReadSupplier(-1).get() calls the same factory as slot0.get().
            default: return ClusterReadMapping.createCommonCallback();
        }
    }
}
