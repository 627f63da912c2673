/*
 * Turns a list of data-point rules into three parallel lists held in a DpsCombine: ids, type codes
 * and encoded byte packages. parse walks the rules in order and picks an encoder from each rule's
 * type and schema type. It appends to all three lists together, so index i in each list refers to
 * the same rule. A rule whose value is null is skipped silently; a rule whose value fails its type
 * check is skipped with an error log.
 */
package com.calverex.sdk.ble.core.manager;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.calverex.sdk.ble.core.bean.DpRule;
import com.calverex.sdk.ble.core.bean.DpsCombine;
import com.calverex.sdk.ble.core.bean.RequestPackage;
import com.calverex.sdk.ble.utils.BLog;
import com.calverex.smart.android.common.utils.HexUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@Keep
public class DpsParseHelper {
  private static final String TAG = "DpsParseHelper";

  /**
   * Casts without a check; parse calls it only after confirming the value is a Boolean. Writes 1
   * for true or 0 for false into the first byte of the package data.
   */
  private static RequestPackage getBoolPackage(Object obj) {
    boolean value = (boolean) obj;
    RequestPackage requestPackage = new RequestPackage(1);
    byte[] data = requestPackage.getData();
    data[0] = value ? (byte) 1 : (byte) 0;
    return requestPackage;
  }

  /**
   * Keeps only the low 8 bits of the index, so a position of 256 would be sent as 0.
   */
  private static RequestPackage getEnumPackage(int value) {
    RequestPackage requestPackage = new RequestPackage(1);
    byte[] data = requestPackage.getData();
    data[0] = (byte) value;
    return requestPackage;
  }

  private static RequestPackage getRawPackage(Object obj) {
    String str = String.valueOf(obj);
    byte[] bytes = HexUtil.hexStringToBytes(str);
    return new RequestPackage(bytes);
  }

  private static RequestPackage getStringPackage(Object obj) {
    String str = String.valueOf(obj);
    byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
    return new RequestPackage(bytes);
  }

  /**
   * Encodes the int as four big-endian bytes: 258 (0x00000102) becomes 00 01 02 in the last three
   * bytes after a leading 00.
   */
  private static RequestPackage getValuePackage(Object obj) {
    int value = (int) obj;
    byte[] bytes = new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    return new RequestPackage(bytes);
  }


  public static DpsCombine parse(List<DpRule> list) {
    DpsCombine dpsCombine = new DpsCombine();
    ArrayList<Integer> dpIdList = new ArrayList<>();
    ArrayList<Integer> dpTypeList = new ArrayList<>();
    ArrayList<RequestPackage> valueList = new ArrayList<>();
    // A null or empty list returns a DpsCombine whose list fields stay as DpsCombine itself sets
    // them, not the empty lists built above.
    if (null == list || list.size() == 0) {
      return dpsCombine;
    }
    for (DpRule rule : list) {
      int dpId = rule.dpId;
      Object dpValue = rule.dpValue;
      if (dpValue == null) {
        continue;
      }
      // A rule with a type other than obj or raw adds nothing, and so does an obj rule with an
      // unlisted schema type.
      if (TextUtils.equals(rule.type, "obj")) {
        int index;
        switch (rule.schemaType) {
          case "value":
            if (dpValue instanceof Integer) {
              dpIdList.add(dpId);
              dpTypeList.add(2);
              valueList.add(getValuePackage(dpValue));
            } else {
              BLog.e(TAG,
                  "combineSendDps error because the dpValue cannot cast to Integer, the dpValue is :"
                      + dpValue);
            }
            break;
          case "bool":
            if (dpValue instanceof Boolean) {
              dpIdList.add(dpId);
              dpTypeList.add(1);
              valueList.add(getBoolPackage(dpValue));
            } else {
              BLog.e(TAG,
                  "combineSendDps error because the dpValue cannot cast to Boolean, the dpValue is :"
                      + dpValue);
            }
            break;
          case "enum":
            if (rule.enumRange != null && rule.enumRange.size() > 0
                && (index = rule.enumRange.indexOf(String.valueOf(dpValue))) != -1) {
              dpIdList.add(dpId);
              valueList.add(getEnumPackage(index));
              dpTypeList.add(4);
            } else {
              BLog.e(TAG,
                  "combineSendDps enum, dpValue cannot match the content in range, the dpValue is :"
                      + dpValue
                      + ",range: "
                      + rule.enumRange);
            }
            break;
          case "string":
            dpIdList.add(dpId);
            valueList.add(getStringPackage(dpValue));
            dpTypeList.add(3);
            break;
          default:
            break;
        }
      } else if (TextUtils.equals(rule.type, "raw")) {
        dpIdList.add(dpId);
        dpTypeList.add(0);
        valueList.add(getRawPackage(dpValue));
      }
    }
    dpsCombine.dpIdList = dpIdList;
    dpsCombine.dpTypeList = dpTypeList;
    dpsCombine.valueList = valueList;
    return dpsCombine;
  }
}
