/*
 * Turns a fixed integer selector into a Supplier whose get() calls one of the static factories on
 * ClusterReadMapping and returns that factory's result as a plain Object. Thirty shared instances,
 * slot0 to slot29, are built when the class loads. Each one carries the selector that matches its
 * suffix, so callers can pass a ready-made Supplier instead of constructing one. The selector is
 * final, so an instance always routes to the same factory. Because the class implements the raw
 * Supplier type, callers receive Object and must cast it to the callback type they expect.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ClusterAttributeSupplier implements Supplier {

    /**
     * These are the preset instances, and slotN has selector N, so slot7.get() runs case 7 and
     * returns createAttributeCallback7(). They hold no mutable state, so every caller can share
     * one preset.
     */
    public static final ClusterAttributeSupplier slot0 = new ClusterAttributeSupplier(0);
    public static final ClusterAttributeSupplier slot1 = new ClusterAttributeSupplier(1);
    public static final ClusterAttributeSupplier slot2 = new ClusterAttributeSupplier(2);
    public static final ClusterAttributeSupplier slot3 = new ClusterAttributeSupplier(3);
    public static final ClusterAttributeSupplier slot4 = new ClusterAttributeSupplier(4);
    public static final ClusterAttributeSupplier slot5 = new ClusterAttributeSupplier(5);
    public static final ClusterAttributeSupplier slot6 = new ClusterAttributeSupplier(6);
    public static final ClusterAttributeSupplier slot7 = new ClusterAttributeSupplier(7);
    public static final ClusterAttributeSupplier slot8 = new ClusterAttributeSupplier(8);
    public static final ClusterAttributeSupplier slot9 = new ClusterAttributeSupplier(9);
    public static final ClusterAttributeSupplier slot10 = new ClusterAttributeSupplier(10);
    public static final ClusterAttributeSupplier slot11 = new ClusterAttributeSupplier(11);
    public static final ClusterAttributeSupplier slot12 = new ClusterAttributeSupplier(12);
    public static final ClusterAttributeSupplier slot13 = new ClusterAttributeSupplier(13);
    public static final ClusterAttributeSupplier slot14 = new ClusterAttributeSupplier(14);
    public static final ClusterAttributeSupplier slot15 = new ClusterAttributeSupplier(15);
    public static final ClusterAttributeSupplier slot16 = new ClusterAttributeSupplier(16);
    public static final ClusterAttributeSupplier slot17 = new ClusterAttributeSupplier(17);
    public static final ClusterAttributeSupplier slot18 = new ClusterAttributeSupplier(18);
    public static final ClusterAttributeSupplier slot19 = new ClusterAttributeSupplier(19);
    public static final ClusterAttributeSupplier slot20 = new ClusterAttributeSupplier(20);
    public static final ClusterAttributeSupplier slot21 = new ClusterAttributeSupplier(21);
    public static final ClusterAttributeSupplier slot22 = new ClusterAttributeSupplier(22);
    public static final ClusterAttributeSupplier slot23 = new ClusterAttributeSupplier(23);
    public static final ClusterAttributeSupplier slot24 = new ClusterAttributeSupplier(24);
    public static final ClusterAttributeSupplier slot25 = new ClusterAttributeSupplier(25);
    public static final ClusterAttributeSupplier slot26 = new ClusterAttributeSupplier(26);
    public static final ClusterAttributeSupplier slot27 = new ClusterAttributeSupplier(27);
    public static final ClusterAttributeSupplier slot28 = new ClusterAttributeSupplier(28);
    public static final ClusterAttributeSupplier slot29 = new ClusterAttributeSupplier(29);

    // Picks which mapping method get() delegates to.
    public final int selector;

    /**
     * The constructor makes no range check and accepts any int. A value outside 0 to 28, including
     * a negative one, falls to the default branch of get().
     */
    public ClusterAttributeSupplier(int selector) {
        this.selector = selector;
    }

    /**
     * Each call runs the chosen factory again and stores nothing on the instance, so repeated
     * get() calls on one supplier reach ClusterReadMapping every time.
     */
    @Override
    public final Object get() {
        // Several selectors share a factory, so one factory change here can affect more than one
        // preset.
        switch (selector) {

            case 0: return ClusterReadMapping.createAttributeCallback0();

            case 1: return ClusterReadMapping.createAttributeCallback1();

            case 2: return ClusterReadMapping.createAttributeCallback2();

            // createCommonCallback is shared by seven selectors here: 3, 5, 6, 14, 15, 17 and 19.
            case 3: return ClusterReadMapping.createCommonCallback();

            // Selectors 2, 4, 13 and 28 all map to createAttributeCallback2, so these four presets
            // give the same result.
            case 4: return ClusterReadMapping.createAttributeCallback2();

            case 5: return ClusterReadMapping.createCommonCallback();

            case 6: return ClusterReadMapping.createCommonCallback();

            case 7: return ClusterReadMapping.createAttributeCallback7();

            case 8: return ClusterReadMapping.createAttributeCallback8();

            case 9: return ClusterReadMapping.createAttributeCallback9();

            case 10: return ClusterReadMapping.createAttributeCallback10();

            case 11: return ClusterReadMapping.createAttributeCallback11();

            case 12: return ClusterReadMapping.createAttributeCallback12();

            case 13: return ClusterReadMapping.createAttributeCallback2();

            case 14: return ClusterReadMapping.createCommonCallback();

            case 15: return ClusterReadMapping.createCommonCallback();

            case 16: return ClusterReadMapping.createAttributeCallback16();

            case 17: return ClusterReadMapping.createCommonCallback();

            case 18: return ClusterReadMapping.createAttributeCallback18();

            case 19: return ClusterReadMapping.createCommonCallback();

            // Selector 20 reuses createAttributeCallback8, the same factory as selector 8.
            case 20: return ClusterReadMapping.createAttributeCallback8();

            case 21: return ClusterReadMapping.createAttributeCallback21();

            case 22: return ClusterReadMapping.createAttributeCallback22();

            case 23: return ClusterReadMapping.createAttributeCallback23();

            case 24: return ClusterReadMapping.createAttributeCallback24();

            case 25: return ClusterReadMapping.createAttributeCallback25();

            case 26: return ClusterReadMapping.createAttributeCallback26();

            case 27: return ClusterReadMapping.createAttributeCallback27();

            case 28: return ClusterReadMapping.createAttributeCallback2();

            // This branch catches 29 and every out-of-range selector, so no int value is left
            // without a factory. For example, new ClusterAttributeSupplier(-1).get() and
            // slot29.get() both return createAttributeCallback29().
            default: return ClusterReadMapping.createAttributeCallback29();
        }
    }
}
