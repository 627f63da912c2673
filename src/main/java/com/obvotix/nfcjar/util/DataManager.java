/*
 * Decodes the 192 hex digits of six 16-byte card blocks into the fields of a ReadResutMf1 that the
 * caller passes in. The text is split into six 32-digit blocks. Most multi-byte numbers are stored
 * low byte first and pass through IUtil.reverseHexBytes before hex parsing. Amounts are scaled by
 * valWay, and some date fields are parsed as decimal digits. The result code is set to 1 on
 * success, -6 on malformed input, or -10 when a field does not parse.
 */
package com.obvotix.nfcjar.util;

import android.text.TextUtils;

import com.obvotix.nfcjar.bean.ReadResutMf1;

public class DataManager {

    /**
     * Fills resut in place and returns the same object. Fields set before a parse failure keep
     * their values.
     */
    public static ReadResutMf1 parseCardData(ReadResutMf1 resut,String cardData){
        try {
            // 192 digits is exactly six blocks times 16 bytes times 2 hex digits. An empty or null
            // string gets -6.
            if(TextUtils.isEmpty(cardData)||!cardData.matches("[0-9a-fA-F]{192}")) {
                resut.setResutCode(-6);
                resut.setErrorMsg("读取的数据结果有误");
            } else {
                String[] msgs = new String[6];
                for (int i = 0; i < msgs.length; i++) {
                    msgs[i]= cardData.substring(32*i,32*(i+1));
                }

                // valWay comes from block 1, byte 10, and is read first because the money fields
                // below are scaled by it.
                resut.setValWay(Integer.parseInt(msgs[1].substring(20, 22), 16));
                resut.setSystemCode(Integer.parseInt(msgs[0].substring(2, 4), 16));//应用标识
                // The card number is the 3 bytes at digits 4 to 10 of block 0, reversed before
                // being parsed as hex.
                resut.setCardNum(Integer.parseInt(IUtil.reverseHexBytes(msgs[0].substring(4, 10)), 16));//卡号
                int totalTemp = Integer.parseInt(IUtil.reverseHexBytes(msgs[0].substring(10, 16)), 16);//先转数字，再按计量方式换算
                // With valWay 0x55 the stored count is tenths, so 1234 becomes 123.4. Otherwise it
                // is shown as a plain integer.
                if (resut.getValWay() == 0x55) {
                    resut.setTotalMoney(IUtil.formatDecimal((double) totalTemp * 0.1d,1));
                } else {
                    resut.setTotalMoney(totalTemp + "");
                }
                int mMonetrmTemp = Integer.parseInt(IUtil.reverseHexBytes(msgs[0].substring(16, 22)), 16);
                if(resut.getValWay() == 0x55){
                    resut.setThisMoney(IUtil.formatDecimal((double)mMonetrmTemp * 0.1D,1));
                }else{
                    resut.setThisMoney(mMonetrmTemp+"");
                }

                resut.setWarnValue(Integer.parseInt(msgs[0].substring(24, 26), 16));
                resut.setOverdraftValue(Integer.parseInt(msgs[0].substring(26, 28), 16));
                resut.setCardFlag(Integer.parseInt(msgs[0].substring(28, 30), 16));
                resut.setDivider1(Integer.parseInt(IUtil.reverseHexBytes(msgs[1].substring(0, 4)), 16));
                resut.setDivider2(Integer.parseInt(IUtil.reverseHexBytes(msgs[1].substring(4, 8)), 16));
                resut.setDivider3(Integer.parseInt(IUtil.reverseHexBytes(msgs[1].substring(8, 12)), 16));
                resut.setDivider4(Integer.parseInt(IUtil.reverseHexBytes(msgs[1].substring(12, 16)), 16));
                resut.setDivider5(Integer.parseInt(IUtil.reverseHexBytes(msgs[1].substring(16, 20)), 16));

                // Byte 11 of block 1, between valWay and the date bytes.
                resut.setLongNoUseCloseDays(Integer.parseInt(msgs[1].substring(22, 24), 16));

                // Each of these two-digit fields is parsed as decimal, so a digit A to F makes
                // parseInt throw, and the whole parse ends with -10.
                resut.setPreAdjuestDay(Integer.parseInt(msgs[1].substring(24, 26)));
                resut.setPreAdjuestMonth(Integer.parseInt(msgs[1].substring(26, 28)));
                resut.setPreAdjuestYear(Integer.parseInt(msgs[1].substring(28, 30)));

                // Each of the six prices is a 2-byte value in hundredths, so a stored 450 becomes
                // 4.50.
                resut.setPrice1(IUtil.formatDecimal((double)Integer.parseInt(IUtil.reverseHexBytes(msgs[2].substring(0, 4)), 16) * 0.01D,2));
                resut.setPrice2(IUtil.formatDecimal((double)Integer.parseInt(IUtil.reverseHexBytes(msgs[2].substring(4, 8)), 16) * 0.01D,2));
                resut.setPrice3(IUtil.formatDecimal((double)Integer.parseInt(IUtil.reverseHexBytes(msgs[2].substring(8, 12)), 16) * 0.01D,2));
                resut.setPrice4(IUtil.formatDecimal((double)Integer.parseInt(IUtil.reverseHexBytes(msgs[2].substring(12, 16)), 16) * 0.01D,2));
                resut.setPrice5(IUtil.formatDecimal((double)Integer.parseInt(IUtil.reverseHexBytes(msgs[2].substring(16, 20)), 16) * 0.01D,2));
                resut.setPrice6(IUtil.formatDecimal((double)Integer.parseInt(IUtil.reverseHexBytes(msgs[2].substring(20, 24)), 16) * 0.01D,2));

                // The flow limit is one byte in tenths, so 0x19 (25) becomes 2.5.
                resut.setFlowUpLimit(IUtil.formatDecimal(Integer.parseInt(msgs[2].substring(24, 26), 16) * 0.1F,1));//流量上限

                resut.setFreeezeMonth(Integer.parseInt(msgs[2].substring(26, 28)));
                resut.setFreezeDay(Integer.parseInt(msgs[2].substring(28, 30)));
                resut.setRecentSwpieYear(Integer.parseInt(msgs[3].substring(0, 2)));//最近一次刷表日期
                resut.setRecentSwipeMonth(Integer.parseInt(msgs[3].substring(2, 4)));
                resut.setRecentSwipeDay(Integer.parseInt(msgs[3].substring(4, 6)));

                // The remaining money is 3 bytes. It is divided by 10 when valWay is 0x55 and by
                // 100 otherwise, so 1234 becomes 123.4 or 12.34.
                int remainder = Integer.parseInt(IUtil.reverseHexBytes(msgs[3].substring(6, 12)), 16);
                if (resut.getValWay() == 0x55) {//剩余的钱，valWay为0x55时除以10，否则除以100
                    resut.setRemainedMoney(IUtil.formatDecimal((double)remainder * 0.1D,1));//剩余的钱
                } else {
                    resut.setRemainedMoney(IUtil.formatDecimal((double)remainder * 0.01D, 2));//剩余的钱
                }
                // The current gas is 2 bytes at digits 12 to 16 of block 3. Digits 16 to 20 are
                // skipped, and the current price follows at digits 20 to 24.
                resut.setCurrentGas(Integer.parseInt(IUtil.reverseHexBytes(msgs[3].substring(12, 16)), 16));//当前气量
                resut.setCurrentPrice(IUtil.formatDecimal((double)Integer.parseInt(IUtil.reverseHexBytes(msgs[3].substring(20, 24)), 16) * 0.01D,2));//当前单价

                //当前表底数及最近11次表底数
                resut.setCurrentMeterBase(IUtil.formatDecimal(Integer.parseInt(msgs[4].substring(0, 1) + msgs[4].substring(14, 16) + msgs[4].substring(12, 14), 16) * 0.1F,1));
                resut.setRecentMeterBase1(IUtil.formatDecimal(Integer.parseInt(msgs[4].substring(1, 2) + msgs[4].substring(18, 20) + msgs[4].substring(16, 18), 16) * 0.1F,1));
                resut.setRecentMeterBase2(IUtil.formatDecimal(Integer.parseInt(msgs[4].substring(2, 3) + msgs[4].substring(22, 24) + msgs[4].substring(20, 22), 16) * 0.1F,1));
                resut.setRecentMeterBase3(IUtil.formatDecimal(Integer.parseInt(msgs[4].substring(3, 4) + msgs[4].substring(26, 28) + msgs[4].substring(24, 26), 16) * 0.1F,1));
                // Base 4 straddles the two blocks: its high byte is at block 5's digits 0 to 2 and
                // its low byte at block 4's digits 28 to 30.
                resut.setRecentMeterBase4(IUtil.formatDecimal(Integer.parseInt(msgs[4].substring(4, 5) + msgs[5].substring(0, 2) + msgs[4].substring(28, 30), 16) * 0.1F,1));
                resut.setRecentMeterBase5(IUtil.formatDecimal(Integer.parseInt(msgs[4].substring(5, 6) + msgs[5].substring(4, 6) + msgs[5].substring(2, 4), 16) * 0.1F,1));
                resut.setRecentMeterBase6(IUtil.formatDecimal(Integer.parseInt(msgs[4].substring(6, 7) + msgs[5].substring(8, 10) + msgs[5].substring(6, 8), 16) * 0.1F,1));
                resut.setRecentMeterBase7(IUtil.formatDecimal(Integer.parseInt(msgs[4].substring(7, 8) + msgs[5].substring(12, 14) + msgs[5].substring(10, 12), 16) * 0.1F,1));
                resut.setRecentMeterBase8(IUtil.formatDecimal(Integer.parseInt(msgs[4].substring(8, 9) + msgs[5].substring(16, 18) + msgs[5].substring(14, 16), 16) * 0.1F,1));
                resut.setRecentMeterBase9(IUtil.formatDecimal(Integer.parseInt(msgs[4].substring(9, 10) + msgs[5].substring(20, 22) + msgs[5].substring(18, 20), 16) * 0.1F,1));
                resut.setRecentMeterBase10(IUtil.formatDecimal(Integer.parseInt(msgs[4].substring(10, 11) + msgs[5].substring(24, 26) + msgs[5].substring(22, 24), 16) * 0.1F,1));
                resut.setRecentMeterBase11(IUtil.formatDecimal(Integer.parseInt(msgs[4].substring(11, 12) + msgs[5].substring(28, 30) + msgs[5].substring(26, 28), 16) * 0.1F,1));

                // Set only after every field has parsed.
                resut.setResutCode(1);
            }
        }catch (NumberFormatException e){
            resut.setResutCode(-10);
            resut.setErrorMsg("数据解析异常："+e.getMessage());
            e.printStackTrace();
        }
        return resut;

    }
}
