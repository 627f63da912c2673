/*
 * Turns an integer index into an InteractionInfo.ClusterCommandFunction. Each of thirty shared
 * constants holds one index, and invokeCommand switches on it to pass the cluster, callback and
 * argument map unchanged to one static ClusterReadMapping method. The index is the class's only
 * state, so a constant can be handed to any number of callers. Indices 0 to 28 each select their
 * own target; 29 and every other value, including negatives or numbers past 29, take the default
 * branch. invokeCommand returns nothing, so whatever the chosen target does with the callback is
 * the whole effect.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class mj implements InteractionInfo.ClusterCommandFunction {
  /**
   * COMMAND_0 through COMMAND_29 each wrap the number in their name, so COMMAND_n dispatches
   * exactly as new mj(n) would.
   */
  public static final mj COMMAND_0 = new mj(0);

  public static final mj COMMAND_1 = new mj(1);

  public static final mj COMMAND_2 = new mj(2);

  public static final mj COMMAND_3 = new mj(3);

  public static final mj COMMAND_4 = new mj(4);

  public static final mj COMMAND_5 = new mj(5);

  public static final mj COMMAND_6 = new mj(6);

  public static final mj COMMAND_7 = new mj(7);

  public static final mj COMMAND_8 = new mj(8);

  public static final mj COMMAND_9 = new mj(9);

  public static final mj COMMAND_10 = new mj(10);

  public static final mj COMMAND_11 = new mj(11);

  public static final mj COMMAND_12 = new mj(12);

  public static final mj COMMAND_13 = new mj(13);

  public static final mj COMMAND_14 = new mj(14);

  public static final mj COMMAND_15 = new mj(15);

  public static final mj COMMAND_16 = new mj(16);

  public static final mj COMMAND_17 = new mj(17);

  public static final mj COMMAND_18 = new mj(18);

  public static final mj COMMAND_19 = new mj(19);

  public static final mj COMMAND_20 = new mj(20);

  public static final mj COMMAND_21 = new mj(21);

  public static final mj COMMAND_22 = new mj(22);

  public static final mj COMMAND_23 = new mj(23);

  public static final mj COMMAND_24 = new mj(24);

  public static final mj COMMAND_25 = new mj(25);

  public static final mj COMMAND_26 = new mj(26);

  public static final mj COMMAND_27 = new mj(27);

  public static final mj COMMAND_28 = new mj(28);

  public static final mj COMMAND_29 = new mj(29);

  /**
   * Set once at construction and read only by the switch in invokeCommand; values outside 0 to 28
   * are not rejected but go to the default branch.
   */
  public final int commandIndex;

  /**
   * Public, so callers can build instances beyond the constants; new mj(7) behaves like COMMAND_7
   * because dispatch depends only on the index, not on which object is used.
   */
  public mj(int id) {
    commandIndex = id;
  }

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map testCaseArgs) {
    // Example: COMMAND_14 holds 14, so this switch reaches case 14 and calls ClusterReadMapping.p
    // with the three arguments as received.
    switch (commandIndex) {
      case 0:
        // Every case passes the arguments in the same order, chipClusterPtr, callback,
        // testCaseArgs, and breaks so no later case runs.
        ClusterReadMapping.eg(chipClusterPtr, callback, testCaseArgs);
        break;
      case 1:
        ClusterReadMapping.l8(chipClusterPtr, callback, testCaseArgs);
        break;
      case 2:
        ClusterReadMapping.J3(chipClusterPtr, callback, testCaseArgs);
        break;
      case 3:
        ClusterReadMapping.Ms(chipClusterPtr, callback, testCaseArgs);
        break;
      case 4:
        ClusterReadMapping.L9(chipClusterPtr, callback, testCaseArgs);
        break;
      case 5:
        ClusterReadMapping.J9(chipClusterPtr, callback, testCaseArgs);
        break;
      case 6:
        ClusterReadMapping.Vm(chipClusterPtr, callback, testCaseArgs);
        break;
      case 7:
        ClusterReadMapping.qb(chipClusterPtr, callback, testCaseArgs);
        break;
      case 8:
        ClusterReadMapping.Oo(chipClusterPtr, callback, testCaseArgs);
        break;
      case 9:
        ClusterReadMapping.Ye(chipClusterPtr, callback, testCaseArgs);
        break;
      case 10:
        ClusterReadMapping.H9(chipClusterPtr, callback, testCaseArgs);
        break;
      case 11:
        ClusterReadMapping.Jt(chipClusterPtr, callback, testCaseArgs);
        break;
      case 12:
        ClusterReadMapping.Xd(chipClusterPtr, callback, testCaseArgs);
        break;
      case 13:
        ClusterReadMapping.Li(chipClusterPtr, callback, testCaseArgs);
        break;
      case 14:
        ClusterReadMapping.p(chipClusterPtr, callback, testCaseArgs);
        break;
      case 15:
        ClusterReadMapping.za(chipClusterPtr, callback, testCaseArgs);
        break;
      case 16:
        ClusterReadMapping.ai(chipClusterPtr, callback, testCaseArgs);
        break;
      case 17:
        ClusterReadMapping.Ka(chipClusterPtr, callback, testCaseArgs);
        break;
      case 18:
        ClusterReadMapping.Jl(chipClusterPtr, callback, testCaseArgs);
        break;
      case 19:
        ClusterReadMapping.Zn(chipClusterPtr, callback, testCaseArgs);
        break;
      case 20:
        ClusterReadMapping.e8(chipClusterPtr, callback, testCaseArgs);
        break;
      case 21:
        ClusterReadMapping.xg(chipClusterPtr, callback, testCaseArgs);
        break;
      case 22:
        ClusterReadMapping.n9(chipClusterPtr, callback, testCaseArgs);
        break;
      case 23:
        ClusterReadMapping.Cn(chipClusterPtr, callback, testCaseArgs);
        break;
      case 24:
        ClusterReadMapping.vd(chipClusterPtr, callback, testCaseArgs);
        break;
      case 25:
        ClusterReadMapping.c8(chipClusterPtr, callback, testCaseArgs);
        break;
      case 26:
        ClusterReadMapping.gf(chipClusterPtr, callback, testCaseArgs);
        break;
      case 27:
        ClusterReadMapping.Tm(chipClusterPtr, callback, testCaseArgs);
        break;
      case 28:
        ClusterReadMapping.J1(chipClusterPtr, callback, testCaseArgs);
        break;
      // Covers index 29 and every unlisted value, so new mj(-1) or new mj(100) also call Q7
      // instead of failing.
      default:
        ClusterReadMapping.Q7(chipClusterPtr, callback, testCaseArgs);
        break;
    }
  }
}
