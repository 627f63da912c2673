/*
 * Adapts the InteractionInfo.ClusterCommandFunction interface to the static
 * ClusterReadMapping.readCommandN methods, so one class serves thirty command functions. Each
 * instance stores a fixed index. invokeCommand passes its cluster, command object and element map,
 * unchanged, to the read method chosen by that index and returns nothing of its own. The static
 * COMMAND_ constants are ready shared instances, and each carries the index that matches its name.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandSelector implements InteractionInfo.ClusterCommandFunction {

  /**
   * Fixed selector for invokeCommand. It is public and final, so callers can read it, and it is
   * never reassigned after construction.
   */
  public final int index;

  /**
   * Stores the index without validation; an index of -1 or 100 is accepted here and is routed by
   * the default branch.
   */
  public ClusterCommandSelector(int index) {
    this.index = index;
  }

  // Dispatches to the read command selected by index; any index past 28 uses the last one.
  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandObj, Map<String, Object> elements) {
    // Each case ends in break, so exactly one read method runs per call; removing a break would
    // fall through and also run the next case's method with the same arguments. No try block is
    // present, so anything the called method throws leaves invokeCommand unchanged.
    switch (index) {
      // An index n from 0 to 28 calls the readCommand with the same number; for example
      // COMMAND_14.invokeCommand(c, o, m) calls readCommand14(c, o, m).
      case 0:
        // Arguments are handed over as received. This switch neither checks cluster, commandObj or
        // elements for null nor copies the map, so any such handling is left to the called read
        // method.
        ClusterReadMapping.readCommand0(cluster, commandObj, elements);
        break;
      case 1:
        ClusterReadMapping.readCommand1(cluster, commandObj, elements);
        break;
      case 2:
        ClusterReadMapping.readCommand2(cluster, commandObj, elements);
        break;
      case 3:
        ClusterReadMapping.readCommand3(cluster, commandObj, elements);
        break;
      case 4:
        ClusterReadMapping.readCommand4(cluster, commandObj, elements);
        break;
      case 5:
        ClusterReadMapping.readCommand5(cluster, commandObj, elements);
        break;
      case 6:
        ClusterReadMapping.readCommand6(cluster, commandObj, elements);
        break;
      case 7:
        ClusterReadMapping.readCommand7(cluster, commandObj, elements);
        break;
      case 8:
        ClusterReadMapping.readCommand8(cluster, commandObj, elements);
        break;
      case 9:
        ClusterReadMapping.readCommand9(cluster, commandObj, elements);
        break;
      case 10:
        ClusterReadMapping.readCommand10(cluster, commandObj, elements);
        break;
      case 11:
        ClusterReadMapping.readCommand11(cluster, commandObj, elements);
        break;
      case 12:
        ClusterReadMapping.readCommand12(cluster, commandObj, elements);
        break;
      case 13:
        ClusterReadMapping.readCommand13(cluster, commandObj, elements);
        break;
      case 14:
        ClusterReadMapping.readCommand14(cluster, commandObj, elements);
        break;
      case 15:
        ClusterReadMapping.readCommand15(cluster, commandObj, elements);
        break;
      case 16:
        ClusterReadMapping.readCommand16(cluster, commandObj, elements);
        break;
      case 17:
        ClusterReadMapping.readCommand17(cluster, commandObj, elements);
        break;
      case 18:
        ClusterReadMapping.readCommand18(cluster, commandObj, elements);
        break;
      case 19:
        ClusterReadMapping.readCommand19(cluster, commandObj, elements);
        break;
      case 20:
        ClusterReadMapping.readCommand20(cluster, commandObj, elements);
        break;
      case 21:
        ClusterReadMapping.readCommand21(cluster, commandObj, elements);
        break;
      case 22:
        ClusterReadMapping.readCommand22(cluster, commandObj, elements);
        break;
      case 23:
        ClusterReadMapping.readCommand23(cluster, commandObj, elements);
        break;
      case 24:
        ClusterReadMapping.readCommand24(cluster, commandObj, elements);
        break;
      case 25:
        ClusterReadMapping.readCommand25(cluster, commandObj, elements);
        break;
      case 26:
        ClusterReadMapping.readCommand26(cluster, commandObj, elements);
        break;
      case 27:
        ClusterReadMapping.readCommand27(cluster, commandObj, elements);
        break;
      // Highest explicit case. A new readCommand30 would need its own case above default, because
      // default is bound to readCommand29.
      case 28:
        ClusterReadMapping.readCommand28(cluster, commandObj, elements);
        break;
      // Negative indexes reach this branch as well, so COMMAND_29 and new
      // ClusterCommandSelector(-5) both call readCommand29.
      default:
        ClusterReadMapping.readCommand29(cluster, commandObj, elements);
        break;
    }
  }

  /**
   * Thirty shared instances, COMMAND_0 to COMMAND_29, where COMMAND_n holds index n; reusing them
   * avoids constructing selectors for the same index.
   */
  public static final ClusterCommandSelector COMMAND_0 = new ClusterCommandSelector(0);
  public static final ClusterCommandSelector COMMAND_1 = new ClusterCommandSelector(1);
  public static final ClusterCommandSelector COMMAND_2 = new ClusterCommandSelector(2);
  public static final ClusterCommandSelector COMMAND_3 = new ClusterCommandSelector(3);
  public static final ClusterCommandSelector COMMAND_4 = new ClusterCommandSelector(4);
  public static final ClusterCommandSelector COMMAND_5 = new ClusterCommandSelector(5);
  public static final ClusterCommandSelector COMMAND_6 = new ClusterCommandSelector(6);
  public static final ClusterCommandSelector COMMAND_7 = new ClusterCommandSelector(7);
  public static final ClusterCommandSelector COMMAND_8 = new ClusterCommandSelector(8);
  public static final ClusterCommandSelector COMMAND_9 = new ClusterCommandSelector(9);
  public static final ClusterCommandSelector COMMAND_10 = new ClusterCommandSelector(10);
  public static final ClusterCommandSelector COMMAND_11 = new ClusterCommandSelector(11);
  public static final ClusterCommandSelector COMMAND_12 = new ClusterCommandSelector(12);
  public static final ClusterCommandSelector COMMAND_13 = new ClusterCommandSelector(13);
  public static final ClusterCommandSelector COMMAND_14 = new ClusterCommandSelector(14);
  public static final ClusterCommandSelector COMMAND_15 = new ClusterCommandSelector(15);
  public static final ClusterCommandSelector COMMAND_16 = new ClusterCommandSelector(16);
  public static final ClusterCommandSelector COMMAND_17 = new ClusterCommandSelector(17);
  public static final ClusterCommandSelector COMMAND_18 = new ClusterCommandSelector(18);
  public static final ClusterCommandSelector COMMAND_19 = new ClusterCommandSelector(19);
  public static final ClusterCommandSelector COMMAND_20 = new ClusterCommandSelector(20);
  public static final ClusterCommandSelector COMMAND_21 = new ClusterCommandSelector(21);
  public static final ClusterCommandSelector COMMAND_22 = new ClusterCommandSelector(22);
  public static final ClusterCommandSelector COMMAND_23 = new ClusterCommandSelector(23);
  public static final ClusterCommandSelector COMMAND_24 = new ClusterCommandSelector(24);
  public static final ClusterCommandSelector COMMAND_25 = new ClusterCommandSelector(25);
  public static final ClusterCommandSelector COMMAND_26 = new ClusterCommandSelector(26);
  public static final ClusterCommandSelector COMMAND_27 = new ClusterCommandSelector(27);
  public static final ClusterCommandSelector COMMAND_28 = new ClusterCommandSelector(28);
  public static final ClusterCommandSelector COMMAND_29 = new ClusterCommandSelector(29);

}
