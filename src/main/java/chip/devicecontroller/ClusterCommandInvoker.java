/*
 * Routes a cluster command invocation to one of thirty static invokeReadCommand methods on
 * ClusterReadMapping, chosen by a fixed integer selector. It implements
 * InteractionInfo.ClusterCommandFunction, so an instance can be used wherever that interface is
 * expected and is driven through invokeCommand with a cluster, a callback and a parameter map.
 * Thirty shared presets, slot0 to slot29, each carry the selector equal to their suffix, and the
 * mapping is one to one: selector N calls invokeReadCommandN. The invoker passes all three
 * arguments through unchanged and keeps no state of its own beyond the selector.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {

    /**
     * These are the preset invokers, and slotN holds selector N, so slot12.invokeCommand(c, cb, p)
     * reaches invokeReadCommand12(c, cb, p). Each holds only an immutable selector, so all callers
     * can share one preset.
     */
    public static final ClusterCommandInvoker slot0 = new ClusterCommandInvoker(0);
    public static final ClusterCommandInvoker slot1 = new ClusterCommandInvoker(1);
    public static final ClusterCommandInvoker slot2 = new ClusterCommandInvoker(2);
    public static final ClusterCommandInvoker slot3 = new ClusterCommandInvoker(3);
    public static final ClusterCommandInvoker slot4 = new ClusterCommandInvoker(4);
    public static final ClusterCommandInvoker slot5 = new ClusterCommandInvoker(5);
    public static final ClusterCommandInvoker slot6 = new ClusterCommandInvoker(6);
    public static final ClusterCommandInvoker slot7 = new ClusterCommandInvoker(7);
    public static final ClusterCommandInvoker slot8 = new ClusterCommandInvoker(8);
    public static final ClusterCommandInvoker slot9 = new ClusterCommandInvoker(9);
    public static final ClusterCommandInvoker slot10 = new ClusterCommandInvoker(10);
    public static final ClusterCommandInvoker slot11 = new ClusterCommandInvoker(11);
    public static final ClusterCommandInvoker slot12 = new ClusterCommandInvoker(12);
    public static final ClusterCommandInvoker slot13 = new ClusterCommandInvoker(13);
    public static final ClusterCommandInvoker slot14 = new ClusterCommandInvoker(14);
    public static final ClusterCommandInvoker slot15 = new ClusterCommandInvoker(15);
    public static final ClusterCommandInvoker slot16 = new ClusterCommandInvoker(16);
    public static final ClusterCommandInvoker slot17 = new ClusterCommandInvoker(17);
    public static final ClusterCommandInvoker slot18 = new ClusterCommandInvoker(18);
    public static final ClusterCommandInvoker slot19 = new ClusterCommandInvoker(19);
    public static final ClusterCommandInvoker slot20 = new ClusterCommandInvoker(20);
    public static final ClusterCommandInvoker slot21 = new ClusterCommandInvoker(21);
    public static final ClusterCommandInvoker slot22 = new ClusterCommandInvoker(22);
    public static final ClusterCommandInvoker slot23 = new ClusterCommandInvoker(23);
    public static final ClusterCommandInvoker slot24 = new ClusterCommandInvoker(24);
    public static final ClusterCommandInvoker slot25 = new ClusterCommandInvoker(25);
    public static final ClusterCommandInvoker slot26 = new ClusterCommandInvoker(26);
    public static final ClusterCommandInvoker slot27 = new ClusterCommandInvoker(27);
    public static final ClusterCommandInvoker slot28 = new ClusterCommandInvoker(28);
    public static final ClusterCommandInvoker slot29 = new ClusterCommandInvoker(29);

    // Picks which mapping method invokeCommand() delegates to.
    public final int selector;

    /**
     * The constructor does not validate the selector. Any value other than 0 to 28, such as 30 or
     * -5, is sent to invokeReadCommand29 by the default branch.
     */
    public ClusterCommandInvoker(int selector) {
        this.selector = selector;
    }

    /**
     * This method returns nothing itself. What happens to the cluster, the callback and each
     * params entry is decided by the called ClusterReadMapping method, not here.
     */
    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> params) {
        // Each case ends in break, so exactly one mapping method runs per call. Without a break,
        // control would fall through and also invoke the next case's command with the same
        // arguments.
        switch (selector) {

            // The selector and the method suffix always match in this switch, unlike the three
            // Supplier classes, where several selectors share one factory.
            case 0: ClusterReadMapping.invokeReadCommand0(cluster, callback, params); break;

            case 1: ClusterReadMapping.invokeReadCommand1(cluster, callback, params); break;

            case 2: ClusterReadMapping.invokeReadCommand2(cluster, callback, params); break;

            case 3: ClusterReadMapping.invokeReadCommand3(cluster, callback, params); break;

            case 4: ClusterReadMapping.invokeReadCommand4(cluster, callback, params); break;

            case 5: ClusterReadMapping.invokeReadCommand5(cluster, callback, params); break;

            case 6: ClusterReadMapping.invokeReadCommand6(cluster, callback, params); break;

            case 7: ClusterReadMapping.invokeReadCommand7(cluster, callback, params); break;

            case 8: ClusterReadMapping.invokeReadCommand8(cluster, callback, params); break;

            case 9: ClusterReadMapping.invokeReadCommand9(cluster, callback, params); break;

            case 10: ClusterReadMapping.invokeReadCommand10(cluster, callback, params); break;

            case 11: ClusterReadMapping.invokeReadCommand11(cluster, callback, params); break;

            case 12: ClusterReadMapping.invokeReadCommand12(cluster, callback, params); break;

            case 13: ClusterReadMapping.invokeReadCommand13(cluster, callback, params); break;

            case 14: ClusterReadMapping.invokeReadCommand14(cluster, callback, params); break;

            case 15: ClusterReadMapping.invokeReadCommand15(cluster, callback, params); break;

            case 16: ClusterReadMapping.invokeReadCommand16(cluster, callback, params); break;

            case 17: ClusterReadMapping.invokeReadCommand17(cluster, callback, params); break;

            case 18: ClusterReadMapping.invokeReadCommand18(cluster, callback, params); break;

            case 19: ClusterReadMapping.invokeReadCommand19(cluster, callback, params); break;

            case 20: ClusterReadMapping.invokeReadCommand20(cluster, callback, params); break;

            case 21: ClusterReadMapping.invokeReadCommand21(cluster, callback, params); break;

            case 22: ClusterReadMapping.invokeReadCommand22(cluster, callback, params); break;

            case 23: ClusterReadMapping.invokeReadCommand23(cluster, callback, params); break;

            case 24: ClusterReadMapping.invokeReadCommand24(cluster, callback, params); break;

            case 25: ClusterReadMapping.invokeReadCommand25(cluster, callback, params); break;

            case 26: ClusterReadMapping.invokeReadCommand26(cluster, callback, params); break;

            case 27: ClusterReadMapping.invokeReadCommand27(cluster, callback, params); break;

            case 28: ClusterReadMapping.invokeReadCommand28(cluster, callback, params); break;

            // This branch covers selector 29 and every out-of-range value, so each int selector
            // reaches some invokeReadCommand method.
            default: ClusterReadMapping.invokeReadCommand29(cluster, callback, params); break;
        }
    }
}
