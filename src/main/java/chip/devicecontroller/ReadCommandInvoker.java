/*
 * Adapts the numbered static read methods of ClusterReadMapping to the
 * InteractionInfo.ClusterCommandFunction interface, so a read can be stored and triggered like any
 * other cluster command. Each instance carries one index, and invokeCommand switches on it to pick
 * one of readAttribute0 through readAttribute29. The cluster, callback and argument map are passed
 * through unchanged. The thirty READ_ constants cover that whole range; SecondReadCommandInvoker
 * and ThirdReadCommandInvoker continue the same numbering from 30 and from 60.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Holds no state besides the final index, so one shared instance can be reused for any number of
 * invocations.
 */
public final class ReadCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  /**
   * READ_n stores n, and n is also the number of the read method it reaches; READ_17, for example,
   * calls readAttribute17.
   */
  public static final ReadCommandInvoker READ_0 = new ReadCommandInvoker(0);
  public static final ReadCommandInvoker READ_1 = new ReadCommandInvoker(1);
  public static final ReadCommandInvoker READ_2 = new ReadCommandInvoker(2);
  public static final ReadCommandInvoker READ_3 = new ReadCommandInvoker(3);
  public static final ReadCommandInvoker READ_4 = new ReadCommandInvoker(4);
  public static final ReadCommandInvoker READ_5 = new ReadCommandInvoker(5);
  public static final ReadCommandInvoker READ_6 = new ReadCommandInvoker(6);
  public static final ReadCommandInvoker READ_7 = new ReadCommandInvoker(7);
  public static final ReadCommandInvoker READ_8 = new ReadCommandInvoker(8);
  public static final ReadCommandInvoker READ_9 = new ReadCommandInvoker(9);
  public static final ReadCommandInvoker READ_10 = new ReadCommandInvoker(10);
  public static final ReadCommandInvoker READ_11 = new ReadCommandInvoker(11);
  public static final ReadCommandInvoker READ_12 = new ReadCommandInvoker(12);
  public static final ReadCommandInvoker READ_13 = new ReadCommandInvoker(13);
  public static final ReadCommandInvoker READ_14 = new ReadCommandInvoker(14);
  public static final ReadCommandInvoker READ_15 = new ReadCommandInvoker(15);
  public static final ReadCommandInvoker READ_16 = new ReadCommandInvoker(16);
  public static final ReadCommandInvoker READ_17 = new ReadCommandInvoker(17);
  public static final ReadCommandInvoker READ_18 = new ReadCommandInvoker(18);
  public static final ReadCommandInvoker READ_19 = new ReadCommandInvoker(19);
  public static final ReadCommandInvoker READ_20 = new ReadCommandInvoker(20);
  public static final ReadCommandInvoker READ_21 = new ReadCommandInvoker(21);
  public static final ReadCommandInvoker READ_22 = new ReadCommandInvoker(22);
  public static final ReadCommandInvoker READ_23 = new ReadCommandInvoker(23);
  public static final ReadCommandInvoker READ_24 = new ReadCommandInvoker(24);
  public static final ReadCommandInvoker READ_25 = new ReadCommandInvoker(25);
  public static final ReadCommandInvoker READ_26 = new ReadCommandInvoker(26);
  public static final ReadCommandInvoker READ_27 = new ReadCommandInvoker(27);
  public static final ReadCommandInvoker READ_28 = new ReadCommandInvoker(28);
  public static final ReadCommandInvoker READ_29 = new ReadCommandInvoker(29);
  // Selects the mapping entry this instance forwards to.
  public final int index;

  /**
   * Accepts any int without checking; an index outside 0 to 28 is not rejected here but routed to
   * readAttribute29 by the default branch.
   */
  public ReadCommandInvoker(int index) {
    this.index = index;
  }

  /**
   * Returns nothing itself; the three arguments are forwarded as they are, and neither callback
   * nor commandArguments is inspected or null-checked at this level.
   */
  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    // Exactly one branch runs per call. Indexes 0 to 28 select the method with the same number,
    // and every other value lands on the default.
    switch (index) {
      case 0:
        {
          ClusterReadMapping.readAttribute0(cluster, callback, commandArguments);
          // Each break ends the call after one read; without it, control would fall into the next
          // case and also issue the read for the following index.
          break;
        }
      case 1:
        {
          ClusterReadMapping.readAttribute1(cluster, callback, commandArguments);
          break;
        }
      case 2:
        {
          ClusterReadMapping.readAttribute2(cluster, callback, commandArguments);
          break;
        }
      case 3:
        {
          ClusterReadMapping.readAttribute3(cluster, callback, commandArguments);
          break;
        }
      case 4:
        {
          ClusterReadMapping.readAttribute4(cluster, callback, commandArguments);
          break;
        }
      case 5:
        {
          ClusterReadMapping.readAttribute5(cluster, callback, commandArguments);
          break;
        }
      case 6:
        {
          ClusterReadMapping.readAttribute6(cluster, callback, commandArguments);
          break;
        }
      case 7:
        {
          ClusterReadMapping.readAttribute7(cluster, callback, commandArguments);
          break;
        }
      case 8:
        {
          ClusterReadMapping.readAttribute8(cluster, callback, commandArguments);
          break;
        }
      case 9:
        {
          ClusterReadMapping.readAttribute9(cluster, callback, commandArguments);
          break;
        }
      case 10:
        {
          ClusterReadMapping.readAttribute10(cluster, callback, commandArguments);
          break;
        }
      case 11:
        {
          ClusterReadMapping.readAttribute11(cluster, callback, commandArguments);
          break;
        }
      case 12:
        {
          // From here on the pattern holds unchanged: case k calls readAttributek, so index 12
          // reaches readAttribute12 and index 20 reaches readAttribute20.
          ClusterReadMapping.readAttribute12(cluster, callback, commandArguments);
          break;
        }
      case 13:
        {
          ClusterReadMapping.readAttribute13(cluster, callback, commandArguments);
          break;
        }
      case 14:
        {
          ClusterReadMapping.readAttribute14(cluster, callback, commandArguments);
          break;
        }
      case 15:
        {
          ClusterReadMapping.readAttribute15(cluster, callback, commandArguments);
          break;
        }
      case 16:
        {
          ClusterReadMapping.readAttribute16(cluster, callback, commandArguments);
          break;
        }
      case 17:
        {
          ClusterReadMapping.readAttribute17(cluster, callback, commandArguments);
          break;
        }
      case 18:
        {
          ClusterReadMapping.readAttribute18(cluster, callback, commandArguments);
          break;
        }
      case 19:
        {
          ClusterReadMapping.readAttribute19(cluster, callback, commandArguments);
          break;
        }
      case 20:
        {
          ClusterReadMapping.readAttribute20(cluster, callback, commandArguments);
          break;
        }
      case 21:
        {
          ClusterReadMapping.readAttribute21(cluster, callback, commandArguments);
          break;
        }
      case 22:
        {
          ClusterReadMapping.readAttribute22(cluster, callback, commandArguments);
          break;
        }
      case 23:
        {
          ClusterReadMapping.readAttribute23(cluster, callback, commandArguments);
          break;
        }
      case 24:
        {
          ClusterReadMapping.readAttribute24(cluster, callback, commandArguments);
          break;
        }
      case 25:
        {
          ClusterReadMapping.readAttribute25(cluster, callback, commandArguments);
          break;
        }
      case 26:
        {
          ClusterReadMapping.readAttribute26(cluster, callback, commandArguments);
          break;
        }
      case 27:
        {
          ClusterReadMapping.readAttribute27(cluster, callback, commandArguments);
          break;
        }
      case 28:
        {
          // Case 28 is the last explicit branch; index 29 has no case of its own and relies on the
          // default below.
          ClusterReadMapping.readAttribute28(cluster, callback, commandArguments);
          break;
        }
      // Handles index 29, which READ_29 holds, and also any out-of-range index. A stray value such
      // as -1 or 40 therefore still triggers readAttribute29 instead of failing.
      default:
        {
          ClusterReadMapping.readAttribute29(cluster, callback, commandArguments);
          break;
        }
    }
  }
}
