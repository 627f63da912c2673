/*
 * Adapts the numbered static write methods of ClusterWriteMapping to the
 * InteractionInfo.ClusterCommandFunction interface, so an attribute write can be stored and
 * triggered like a command. Each instance carries one index, and invokeCommand switches on it to
 * call writeAttribute0 through writeAttribute29. The cluster, callback and argument map are passed
 * on unchanged. It mirrors ReadCommandInvoker, but it targets ClusterWriteMapping, so WRITE_n and
 * READ_n with the same n reach different classes.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Stateless apart from the final index, so one shared instance serves every invocation of its
 * write.
 */
public final class WriteCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  /**
   * WRITE_n stores n, and n is also the number of the write method reached; WRITE_4, for example,
   * calls writeAttribute4.
   */
  public static final WriteCommandInvoker WRITE_0 = new WriteCommandInvoker(0);
  public static final WriteCommandInvoker WRITE_1 = new WriteCommandInvoker(1);
  public static final WriteCommandInvoker WRITE_2 = new WriteCommandInvoker(2);
  public static final WriteCommandInvoker WRITE_3 = new WriteCommandInvoker(3);
  public static final WriteCommandInvoker WRITE_4 = new WriteCommandInvoker(4);
  public static final WriteCommandInvoker WRITE_5 = new WriteCommandInvoker(5);
  public static final WriteCommandInvoker WRITE_6 = new WriteCommandInvoker(6);
  public static final WriteCommandInvoker WRITE_7 = new WriteCommandInvoker(7);
  public static final WriteCommandInvoker WRITE_8 = new WriteCommandInvoker(8);
  public static final WriteCommandInvoker WRITE_9 = new WriteCommandInvoker(9);
  public static final WriteCommandInvoker WRITE_10 = new WriteCommandInvoker(10);
  public static final WriteCommandInvoker WRITE_11 = new WriteCommandInvoker(11);
  public static final WriteCommandInvoker WRITE_12 = new WriteCommandInvoker(12);
  public static final WriteCommandInvoker WRITE_13 = new WriteCommandInvoker(13);
  public static final WriteCommandInvoker WRITE_14 = new WriteCommandInvoker(14);
  public static final WriteCommandInvoker WRITE_15 = new WriteCommandInvoker(15);
  public static final WriteCommandInvoker WRITE_16 = new WriteCommandInvoker(16);
  public static final WriteCommandInvoker WRITE_17 = new WriteCommandInvoker(17);
  public static final WriteCommandInvoker WRITE_18 = new WriteCommandInvoker(18);
  public static final WriteCommandInvoker WRITE_19 = new WriteCommandInvoker(19);
  public static final WriteCommandInvoker WRITE_20 = new WriteCommandInvoker(20);
  public static final WriteCommandInvoker WRITE_21 = new WriteCommandInvoker(21);
  public static final WriteCommandInvoker WRITE_22 = new WriteCommandInvoker(22);
  public static final WriteCommandInvoker WRITE_23 = new WriteCommandInvoker(23);
  public static final WriteCommandInvoker WRITE_24 = new WriteCommandInvoker(24);
  public static final WriteCommandInvoker WRITE_25 = new WriteCommandInvoker(25);
  public static final WriteCommandInvoker WRITE_26 = new WriteCommandInvoker(26);
  public static final WriteCommandInvoker WRITE_27 = new WriteCommandInvoker(27);
  public static final WriteCommandInvoker WRITE_28 = new WriteCommandInvoker(28);
  public static final WriteCommandInvoker WRITE_29 = new WriteCommandInvoker(29);
  // Selects the mapping entry this instance forwards to.
  public final int index;

  /**
   * Accepts any int without checking; an index outside 0 to 28 is routed to writeAttribute29 by
   * the default branch rather than rejected.
   */
  public WriteCommandInvoker(int index) {
    this.index = index;
  }

  /**
   * Returns nothing itself; the argument map is not inspected here, so the value to write and any
   * other inputs are read, if at all, inside the chosen writeAttribute method.
   */
  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    // Exactly one branch runs per call: indexes 0 to 28 select the write method with the same
    // number, and every other value takes the default.
    switch (index) {
      case 0:
        {
          ClusterWriteMapping.writeAttribute0(cluster, callback, commandArguments);
          // Each break limits a call to one write; without it, control would fall through and also
          // perform the write for the next index with the same arguments.
          break;
        }
      case 1:
        {
          ClusterWriteMapping.writeAttribute1(cluster, callback, commandArguments);
          break;
        }
      case 2:
        {
          ClusterWriteMapping.writeAttribute2(cluster, callback, commandArguments);
          break;
        }
      case 3:
        {
          ClusterWriteMapping.writeAttribute3(cluster, callback, commandArguments);
          break;
        }
      case 4:
        {
          ClusterWriteMapping.writeAttribute4(cluster, callback, commandArguments);
          break;
        }
      case 5:
        {
          ClusterWriteMapping.writeAttribute5(cluster, callback, commandArguments);
          break;
        }
      case 6:
        {
          ClusterWriteMapping.writeAttribute6(cluster, callback, commandArguments);
          break;
        }
      case 7:
        {
          ClusterWriteMapping.writeAttribute7(cluster, callback, commandArguments);
          break;
        }
      case 8:
        {
          ClusterWriteMapping.writeAttribute8(cluster, callback, commandArguments);
          break;
        }
      case 9:
        {
          ClusterWriteMapping.writeAttribute9(cluster, callback, commandArguments);
          break;
        }
      case 10:
        {
          ClusterWriteMapping.writeAttribute10(cluster, callback, commandArguments);
          break;
        }
      case 11:
        {
          ClusterWriteMapping.writeAttribute11(cluster, callback, commandArguments);
          break;
        }
      case 12:
        {
          // The pattern continues unchanged: case k calls writeAttributek, so index 12 writes
          // through writeAttribute12 and index 22 through writeAttribute22.
          ClusterWriteMapping.writeAttribute12(cluster, callback, commandArguments);
          break;
        }
      case 13:
        {
          ClusterWriteMapping.writeAttribute13(cluster, callback, commandArguments);
          break;
        }
      case 14:
        {
          ClusterWriteMapping.writeAttribute14(cluster, callback, commandArguments);
          break;
        }
      case 15:
        {
          ClusterWriteMapping.writeAttribute15(cluster, callback, commandArguments);
          break;
        }
      case 16:
        {
          ClusterWriteMapping.writeAttribute16(cluster, callback, commandArguments);
          break;
        }
      case 17:
        {
          ClusterWriteMapping.writeAttribute17(cluster, callback, commandArguments);
          break;
        }
      case 18:
        {
          ClusterWriteMapping.writeAttribute18(cluster, callback, commandArguments);
          break;
        }
      case 19:
        {
          ClusterWriteMapping.writeAttribute19(cluster, callback, commandArguments);
          break;
        }
      case 20:
        {
          ClusterWriteMapping.writeAttribute20(cluster, callback, commandArguments);
          break;
        }
      case 21:
        {
          ClusterWriteMapping.writeAttribute21(cluster, callback, commandArguments);
          break;
        }
      case 22:
        {
          ClusterWriteMapping.writeAttribute22(cluster, callback, commandArguments);
          break;
        }
      case 23:
        {
          ClusterWriteMapping.writeAttribute23(cluster, callback, commandArguments);
          break;
        }
      case 24:
        {
          ClusterWriteMapping.writeAttribute24(cluster, callback, commandArguments);
          break;
        }
      case 25:
        {
          ClusterWriteMapping.writeAttribute25(cluster, callback, commandArguments);
          break;
        }
      case 26:
        {
          ClusterWriteMapping.writeAttribute26(cluster, callback, commandArguments);
          break;
        }
      case 27:
        {
          ClusterWriteMapping.writeAttribute27(cluster, callback, commandArguments);
          break;
        }
      case 28:
        {
          // Case 28 is the last explicit branch; index 29 is served only by the default below.
          ClusterWriteMapping.writeAttribute28(cluster, callback, commandArguments);
          break;
        }
      // Handles index 29, held by WRITE_29, and any out-of-range index. A stray value therefore
      // still performs writeAttribute29 instead of throwing.
      default:
        {
          ClusterWriteMapping.writeAttribute29(cluster, callback, commandArguments);
          break;
        }
    }
  }
}
