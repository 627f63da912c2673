/*
 * Maps an integer index to one of thirty static ClusterReadMapping command methods behind the
 * InteractionInfo.ClusterCommandFunction interface. Each public constant stores one index, and
 * invokeCommand switches on that index to forward its three arguments untouched to the selected
 * method. The stored index is the only field, so nothing changes between calls and a constant can
 * serve any number of callers. Indices 0 to 28 each have their own target; index 29 and any other
 * int, negative or too large, reach the default branch and call if__2. The method returns nothing,
 * so the selected target's handling of the callback is the entire result.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ni implements InteractionInfo.ClusterCommandFunction {
  /**
   * The constants COMMAND_0 to COMMAND_29 hold the index in their name, so COMMAND_n acts exactly
   * like new ni(n).
   */
  public static final ni COMMAND_0 = new ni(0);

  public static final ni COMMAND_1 = new ni(1);

  public static final ni COMMAND_2 = new ni(2);

  public static final ni COMMAND_3 = new ni(3);

  public static final ni COMMAND_4 = new ni(4);

  public static final ni COMMAND_5 = new ni(5);

  public static final ni COMMAND_6 = new ni(6);

  public static final ni COMMAND_7 = new ni(7);

  public static final ni COMMAND_8 = new ni(8);

  public static final ni COMMAND_9 = new ni(9);

  public static final ni COMMAND_10 = new ni(10);

  public static final ni COMMAND_11 = new ni(11);

  public static final ni COMMAND_12 = new ni(12);

  public static final ni COMMAND_13 = new ni(13);

  public static final ni COMMAND_14 = new ni(14);

  public static final ni COMMAND_15 = new ni(15);

  public static final ni COMMAND_16 = new ni(16);

  public static final ni COMMAND_17 = new ni(17);

  public static final ni COMMAND_18 = new ni(18);

  public static final ni COMMAND_19 = new ni(19);

  public static final ni COMMAND_20 = new ni(20);

  public static final ni COMMAND_21 = new ni(21);

  public static final ni COMMAND_22 = new ni(22);

  public static final ni COMMAND_23 = new ni(23);

  public static final ni COMMAND_24 = new ni(24);

  public static final ni COMMAND_25 = new ni(25);

  public static final ni COMMAND_26 = new ni(26);

  public static final ni COMMAND_27 = new ni(27);

  public static final ni COMMAND_28 = new ni(28);

  public static final ni COMMAND_29 = new ni(29);

  /**
   * Assigned once in the constructor and consulted only by the switch below; no range check is
   * made on it.
   */
  public final int commandIndex;

  /**
   * Public, so an index with no constant can still be wrapped; such an index outside 0 to 28 lands
   * in the default branch.
   */
  public ni(int id) {
    commandIndex = id;
  }

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map testCaseArgs) {
    // Example: COMMAND_5 holds 5, so this switch reaches case 5 and calls ClusterReadMapping.L
    // with chipClusterPtr, callback and testCaseArgs as given.
    switch (commandIndex) {
      case 0:
        // Each case keeps the argument order chipClusterPtr, callback, testCaseArgs and ends in
        // break, so exactly one target runs per call.
        ClusterReadMapping.f7(chipClusterPtr, callback, testCaseArgs);
        break;
      case 1:
        ClusterReadMapping.Vj(chipClusterPtr, callback, testCaseArgs);
        break;
      case 2:
        ClusterReadMapping.wi(chipClusterPtr, callback, testCaseArgs);
        break;
      case 3:
        ClusterReadMapping.Qg(chipClusterPtr, callback, testCaseArgs);
        break;
      case 4:
        ClusterReadMapping.Sk(chipClusterPtr, callback, testCaseArgs);
        break;
      case 5:
        ClusterReadMapping.L(chipClusterPtr, callback, testCaseArgs);
        break;
      case 6:
        ClusterReadMapping.vj(chipClusterPtr, callback, testCaseArgs);
        break;
      case 7:
        ClusterReadMapping.Ke(chipClusterPtr, callback, testCaseArgs);
        break;
      case 8:
        ClusterReadMapping.Gs(chipClusterPtr, callback, testCaseArgs);
        break;
      case 9:
        ClusterReadMapping.L2(chipClusterPtr, callback, testCaseArgs);
        break;
      case 10:
        ClusterReadMapping.c2(chipClusterPtr, callback, testCaseArgs);
        break;
      case 11:
        ClusterReadMapping.Ph(chipClusterPtr, callback, testCaseArgs);
        break;
      case 12:
        ClusterReadMapping.Uf(chipClusterPtr, callback, testCaseArgs);
        break;
      case 13:
        ClusterReadMapping.wo(chipClusterPtr, callback, testCaseArgs);
        break;
      case 14:
        ClusterReadMapping.jb(chipClusterPtr, callback, testCaseArgs);
        break;
      case 15:
        ClusterReadMapping.qc(chipClusterPtr, callback, testCaseArgs);
        break;
      case 16:
        ClusterReadMapping.c4(chipClusterPtr, callback, testCaseArgs);
        break;
      case 17:
        ClusterReadMapping.n6(chipClusterPtr, callback, testCaseArgs);
        break;
      case 18:
        ClusterReadMapping.d1(chipClusterPtr, callback, testCaseArgs);
        break;
      case 19:
        ClusterReadMapping.Mt(chipClusterPtr, callback, testCaseArgs);
        break;
      case 20:
        ClusterReadMapping.Dj(chipClusterPtr, callback, testCaseArgs);
        break;
      case 21:
        ClusterReadMapping.fb(chipClusterPtr, callback, testCaseArgs);
        break;
      case 22:
        ClusterReadMapping.K6(chipClusterPtr, callback, testCaseArgs);
        break;
      case 23:
        ClusterReadMapping.Ca(chipClusterPtr, callback, testCaseArgs);
        break;
      case 24:
        ClusterReadMapping.Dd(chipClusterPtr, callback, testCaseArgs);
        break;
      case 25:
        ClusterReadMapping.or(chipClusterPtr, callback, testCaseArgs);
        break;
      case 26:
        ClusterReadMapping.Qe(chipClusterPtr, callback, testCaseArgs);
        break;
      case 27:
        ClusterReadMapping.F1(chipClusterPtr, callback, testCaseArgs);
        break;
      case 28:
        ClusterReadMapping.ad(chipClusterPtr, callback, testCaseArgs);
        break;
      // Reached for 29 and for every unlisted int, so new ni(-3) or new ni(500) still dispatch to
      // if__2 rather than fail.
      default:
        ClusterReadMapping.if__2(chipClusterPtr, callback, testCaseArgs);
        break;
    }
  }
}
