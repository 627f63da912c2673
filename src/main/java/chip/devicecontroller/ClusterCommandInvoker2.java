/*
 * Adapts numbered static routines of ClusterReadMapping to the
 * InteractionInfo.ClusterCommandFunction interface, so a caller can hold a command action as an
 * object and pass it around. Each instance stores a selector fixed at construction. invokeCommand
 * switches on that selector and forwards the cluster, the command object and the arguments map
 * unchanged to the matching invokeReadCase method. Instances carry no mutable state, so one shared
 * constant may be handed to many callers. Selectors 0 through 28 each have their own branch, and
 * every other value, including 29, falls to invokeReadDefault.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandInvoker2 implements InteractionInfo.ClusterCommandFunction {
  /**
   * Shared instances for selectors 0 through 29, in order, so callers can reuse one object per
   * routine instead of constructing their own; the suffix of each name equals the selector passed
   * to the constructor.
   */
  public static final ClusterCommandInvoker2 INVOKER_0 = new ClusterCommandInvoker2(0);
  public static final ClusterCommandInvoker2 INVOKER_1 = new ClusterCommandInvoker2(1);
  public static final ClusterCommandInvoker2 INVOKER_2 = new ClusterCommandInvoker2(2);
  public static final ClusterCommandInvoker2 INVOKER_3 = new ClusterCommandInvoker2(3);
  public static final ClusterCommandInvoker2 INVOKER_4 = new ClusterCommandInvoker2(4);
  public static final ClusterCommandInvoker2 INVOKER_5 = new ClusterCommandInvoker2(5);
  public static final ClusterCommandInvoker2 INVOKER_6 = new ClusterCommandInvoker2(6);
  public static final ClusterCommandInvoker2 INVOKER_7 = new ClusterCommandInvoker2(7);
  public static final ClusterCommandInvoker2 INVOKER_8 = new ClusterCommandInvoker2(8);
  public static final ClusterCommandInvoker2 INVOKER_9 = new ClusterCommandInvoker2(9);
  public static final ClusterCommandInvoker2 INVOKER_10 = new ClusterCommandInvoker2(10);
  public static final ClusterCommandInvoker2 INVOKER_11 = new ClusterCommandInvoker2(11);
  public static final ClusterCommandInvoker2 INVOKER_12 = new ClusterCommandInvoker2(12);
  public static final ClusterCommandInvoker2 INVOKER_13 = new ClusterCommandInvoker2(13);
  public static final ClusterCommandInvoker2 INVOKER_14 = new ClusterCommandInvoker2(14);
  public static final ClusterCommandInvoker2 INVOKER_15 = new ClusterCommandInvoker2(15);
  public static final ClusterCommandInvoker2 INVOKER_16 = new ClusterCommandInvoker2(16);
  public static final ClusterCommandInvoker2 INVOKER_17 = new ClusterCommandInvoker2(17);
  public static final ClusterCommandInvoker2 INVOKER_18 = new ClusterCommandInvoker2(18);
  public static final ClusterCommandInvoker2 INVOKER_19 = new ClusterCommandInvoker2(19);
  public static final ClusterCommandInvoker2 INVOKER_20 = new ClusterCommandInvoker2(20);
  public static final ClusterCommandInvoker2 INVOKER_21 = new ClusterCommandInvoker2(21);
  public static final ClusterCommandInvoker2 INVOKER_22 = new ClusterCommandInvoker2(22);
  public static final ClusterCommandInvoker2 INVOKER_23 = new ClusterCommandInvoker2(23);
  public static final ClusterCommandInvoker2 INVOKER_24 = new ClusterCommandInvoker2(24);
  public static final ClusterCommandInvoker2 INVOKER_25 = new ClusterCommandInvoker2(25);
  public static final ClusterCommandInvoker2 INVOKER_26 = new ClusterCommandInvoker2(26);
  public static final ClusterCommandInvoker2 INVOKER_27 = new ClusterCommandInvoker2(27);
  public static final ClusterCommandInvoker2 INVOKER_28 = new ClusterCommandInvoker2(28);
  /**
   * Selector 29 has no dedicated case in invokeCommand, so this constant reaches the default
   * branch and calls invokeReadDefault.
   */
  public static final ClusterCommandInvoker2 INVOKER_29 = new ClusterCommandInvoker2(29);

  // Index of the mapping entry this instance delegates to.
  public final int selector;

  /**
   * Accepts any int without a range check; a caller may build extra instances, and two instances
   * with the same selector forward to the same routine although they are distinct objects.
   */
  public ClusterCommandInvoker2(int selector) {
    this.selector = selector;
  }

  /**
   * Forwards to one ClusterReadMapping routine and returns nothing itself; any effect comes from
   * that routine, and any exception it throws propagates to the caller.
   */
  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object commandObject, Map arguments) {
    // Selector N in 0..28 maps to invokeReadCaseN with the same N, so INVOKER_7, for example,
    // reaches invokeReadCase7. A new routine needs both a case here and a constant above, because
    // the default branch catches every unmatched value.
    switch (selector) {
      case 0:
        ClusterReadMapping.invokeReadCase0(cluster, commandObject, arguments);
        // Each branch returns right after its call, so exactly one routine runs per invocation and
        // no case falls through into the next.
        return;
      case 1:
        ClusterReadMapping.invokeReadCase1(cluster, commandObject, arguments);
        return;
      case 2:
        ClusterReadMapping.invokeReadCase2(cluster, commandObject, arguments);
        return;
      case 3:
        ClusterReadMapping.invokeReadCase3(cluster, commandObject, arguments);
        return;
      case 4:
        ClusterReadMapping.invokeReadCase4(cluster, commandObject, arguments);
        return;
      case 5:
        ClusterReadMapping.invokeReadCase5(cluster, commandObject, arguments);
        return;
      case 6:
        ClusterReadMapping.invokeReadCase6(cluster, commandObject, arguments);
        return;
      case 7:
        ClusterReadMapping.invokeReadCase7(cluster, commandObject, arguments);
        return;
      case 8:
        ClusterReadMapping.invokeReadCase8(cluster, commandObject, arguments);
        return;
      case 9:
        ClusterReadMapping.invokeReadCase9(cluster, commandObject, arguments);
        return;
      case 10:
        ClusterReadMapping.invokeReadCase10(cluster, commandObject, arguments);
        return;
      case 11:
        ClusterReadMapping.invokeReadCase11(cluster, commandObject, arguments);
        return;
      case 12:
        ClusterReadMapping.invokeReadCase12(cluster, commandObject, arguments);
        return;
      case 13:
        ClusterReadMapping.invokeReadCase13(cluster, commandObject, arguments);
        return;
      case 14:
        ClusterReadMapping.invokeReadCase14(cluster, commandObject, arguments);
        return;
      case 15:
        ClusterReadMapping.invokeReadCase15(cluster, commandObject, arguments);
        return;
      case 16:
        ClusterReadMapping.invokeReadCase16(cluster, commandObject, arguments);
        return;
      case 17:
        ClusterReadMapping.invokeReadCase17(cluster, commandObject, arguments);
        return;
      case 18:
        ClusterReadMapping.invokeReadCase18(cluster, commandObject, arguments);
        return;
      case 19:
        ClusterReadMapping.invokeReadCase19(cluster, commandObject, arguments);
        return;
      case 20:
        ClusterReadMapping.invokeReadCase20(cluster, commandObject, arguments);
        return;
      case 21:
        ClusterReadMapping.invokeReadCase21(cluster, commandObject, arguments);
        return;
      case 22:
        ClusterReadMapping.invokeReadCase22(cluster, commandObject, arguments);
        return;
      case 23:
        ClusterReadMapping.invokeReadCase23(cluster, commandObject, arguments);
        return;
      case 24:
        ClusterReadMapping.invokeReadCase24(cluster, commandObject, arguments);
        return;
      case 25:
        ClusterReadMapping.invokeReadCase25(cluster, commandObject, arguments);
        return;
      case 26:
        ClusterReadMapping.invokeReadCase26(cluster, commandObject, arguments);
        return;
      case 27:
        ClusterReadMapping.invokeReadCase27(cluster, commandObject, arguments);
        return;
      case 28:
        ClusterReadMapping.invokeReadCase28(cluster, commandObject, arguments);
        return;
      // Handles 29, negative selectors and anything above 29, all routed to the same fallback
      // routine.
      default:
        ClusterReadMapping.invokeReadDefault(cluster, commandObject, arguments);
        return;
    }
  }
}
