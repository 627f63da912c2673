/*
 * Maps a fixed integer selector to one of the ClusterReadMapping callback factories and returns
 * that factory's result from get() as a plain Object. Seventeen of the thirty selectors use a
 * createDefaultSupplierCallbackN method. The rest reuse factories that other suppliers also use:
 * createCommonCallback for nine selectors, createAttributeCallback2 for three and
 * createAttributeCallback8 for one. Thirty shared presets, slot0 to slot29, each hold the selector
 * that matches their suffix. Because the class implements raw Supplier, the caller must cast the
 * Object it receives.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ClusterDefaultSupplier implements Supplier {

    /**
     * These are the preset suppliers, and slotN carries selector N. So slot9.get() returns
     * createAttributeCallback8() rather than a default-supplier factory, which shows that a slot
     * number does not always name its factory.
     */
    public static final ClusterDefaultSupplier slot0 = new ClusterDefaultSupplier(0);
    public static final ClusterDefaultSupplier slot1 = new ClusterDefaultSupplier(1);
    public static final ClusterDefaultSupplier slot2 = new ClusterDefaultSupplier(2);
    public static final ClusterDefaultSupplier slot3 = new ClusterDefaultSupplier(3);
    public static final ClusterDefaultSupplier slot4 = new ClusterDefaultSupplier(4);
    public static final ClusterDefaultSupplier slot5 = new ClusterDefaultSupplier(5);
    public static final ClusterDefaultSupplier slot6 = new ClusterDefaultSupplier(6);
    public static final ClusterDefaultSupplier slot7 = new ClusterDefaultSupplier(7);
    public static final ClusterDefaultSupplier slot8 = new ClusterDefaultSupplier(8);
    public static final ClusterDefaultSupplier slot9 = new ClusterDefaultSupplier(9);
    public static final ClusterDefaultSupplier slot10 = new ClusterDefaultSupplier(10);
    public static final ClusterDefaultSupplier slot11 = new ClusterDefaultSupplier(11);
    public static final ClusterDefaultSupplier slot12 = new ClusterDefaultSupplier(12);
    public static final ClusterDefaultSupplier slot13 = new ClusterDefaultSupplier(13);
    public static final ClusterDefaultSupplier slot14 = new ClusterDefaultSupplier(14);
    public static final ClusterDefaultSupplier slot15 = new ClusterDefaultSupplier(15);
    public static final ClusterDefaultSupplier slot16 = new ClusterDefaultSupplier(16);
    public static final ClusterDefaultSupplier slot17 = new ClusterDefaultSupplier(17);
    public static final ClusterDefaultSupplier slot18 = new ClusterDefaultSupplier(18);
    public static final ClusterDefaultSupplier slot19 = new ClusterDefaultSupplier(19);
    public static final ClusterDefaultSupplier slot20 = new ClusterDefaultSupplier(20);
    public static final ClusterDefaultSupplier slot21 = new ClusterDefaultSupplier(21);
    public static final ClusterDefaultSupplier slot22 = new ClusterDefaultSupplier(22);
    public static final ClusterDefaultSupplier slot23 = new ClusterDefaultSupplier(23);
    public static final ClusterDefaultSupplier slot24 = new ClusterDefaultSupplier(24);
    public static final ClusterDefaultSupplier slot25 = new ClusterDefaultSupplier(25);
    public static final ClusterDefaultSupplier slot26 = new ClusterDefaultSupplier(26);
    public static final ClusterDefaultSupplier slot27 = new ClusterDefaultSupplier(27);
    public static final ClusterDefaultSupplier slot28 = new ClusterDefaultSupplier(28);
    public static final ClusterDefaultSupplier slot29 = new ClusterDefaultSupplier(29);

    // Picks which mapping method get() delegates to.
    public final int selector;

    /**
     * The constructor accepts any int without a check. A selector outside 0 to 28 reaches the
     * default branch and yields createDefaultSupplierCallback29().
     */
    public ClusterDefaultSupplier(int selector) {
        this.selector = selector;
    }

    /**
     * The factory is called on every get() and no result is kept on the instance.
     */
    @Override
    public final Object get() {
        switch (selector) {

            // createCommonCallback serves nine selectors here: 0, 6, 8, 10, 17, 19, 26, 27 and 28.
            case 0: return ClusterReadMapping.createCommonCallback();

            case 1: return ClusterReadMapping.createDefaultSupplierCallback1();

            case 2: return ClusterReadMapping.createDefaultSupplierCallback2();

            case 3: return ClusterReadMapping.createDefaultSupplierCallback3();

            case 4: return ClusterReadMapping.createDefaultSupplierCallback4();

            // Selectors 5, 16 and 25 reuse createAttributeCallback2, the same factory
            // ClusterAttributeSupplier uses for its selectors 2, 4, 13 and 28.
            case 5: return ClusterReadMapping.createAttributeCallback2();

            case 6: return ClusterReadMapping.createCommonCallback();

            case 7: return ClusterReadMapping.createDefaultSupplierCallback7();

            case 8: return ClusterReadMapping.createCommonCallback();

            // Selector 9 borrows createAttributeCallback8 instead of a default-supplier factory.
            case 9: return ClusterReadMapping.createAttributeCallback8();

            case 10: return ClusterReadMapping.createCommonCallback();

            case 11: return ClusterReadMapping.createDefaultSupplierCallback11();

            case 12: return ClusterReadMapping.createDefaultSupplierCallback12();

            case 13: return ClusterReadMapping.createDefaultSupplierCallback13();

            case 14: return ClusterReadMapping.createDefaultSupplierCallback14();

            case 15: return ClusterReadMapping.createDefaultSupplierCallback15();

            case 16: return ClusterReadMapping.createAttributeCallback2();

            case 17: return ClusterReadMapping.createCommonCallback();

            case 18: return ClusterReadMapping.createDefaultSupplierCallback18();

            case 19: return ClusterReadMapping.createCommonCallback();

            case 20: return ClusterReadMapping.createDefaultSupplierCallback20();

            case 21: return ClusterReadMapping.createDefaultSupplierCallback21();

            case 22: return ClusterReadMapping.createDefaultSupplierCallback22();

            case 23: return ClusterReadMapping.createDefaultSupplierCallback23();

            case 24: return ClusterReadMapping.createDefaultSupplierCallback24();

            case 25: return ClusterReadMapping.createAttributeCallback2();

            case 26: return ClusterReadMapping.createCommonCallback();

            case 27: return ClusterReadMapping.createCommonCallback();

            case 28: return ClusterReadMapping.createCommonCallback();

            // This branch handles 29 and any out-of-range selector, so slot29.get() and new
            // ClusterDefaultSupplier(100).get() both call createDefaultSupplierCallback29().
            default: return ClusterReadMapping.createDefaultSupplierCallback29();
        }
    }
}
