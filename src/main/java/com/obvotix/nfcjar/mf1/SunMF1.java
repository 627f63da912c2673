/*
 * Reads and recharges a MIFARE Classic user card through Android's MifareClassic tag API. readCard
 * checks the 8-digit hex serial and the 12-digit hex key factor, derives a Key A with
 * IUtil.xorMac, and authenticates sectors 1 and 2. It then reads three data blocks from each
 * sector, decrypts only the first block of sector 1, and checks each block's checksum byte before
 * handing the 192 hex digits to DataManager.parseCardData. recharge calls readCard first, rebuilds
 * sector 1's first block from the static cardData that call leaves behind, writes it back and
 * zeros sector 2's data blocks. Result code 1 means success and negative codes mean failure.
 */
package com.obvotix.nfcjar.mf1;

import android.nfc.tech.MifareClassic;
import android.text.TextUtils;

import com.obvotix.nfcjar.bean.ReadResutMf1;
import com.obvotix.nfcjar.bean.WriteResutMf1;
import com.obvotix.nfcjar.util.DataManager;
import com.obvotix.nfcjar.util.IUtil;

import java.io.IOException;

/**
 * Description nfc-mf1卡操作类
 */

public class SunMF1 {
    /**
     * Hex of the six data blocks from the last read that met no error, with sector 1's first block
     * stored decrypted. It is static and shared, and recharge slices it right after its own
     * readCard call, so that call must succeed first.
     */
    public static String cardData;

    /**
     * 读卡并解析卡数据
     * @param serialNumber 8位
     * @param masterKey 12位
     */
    public static ReadResutMf1 readCard(MifareClassic classic, String serialNumber, String masterKey){
        ReadResutMf1 resut=new ReadResutMf1();
        try {
            // Starts at 0; on this path only parseCardData sets 1, so a caller such as recharge
            // can treat anything other than 1 as a failure.
            resut.setResutCode(0);
            if(classic == null) {
                resut.setResutCode(-1);
                resut.setErrorMsg("MifareClassic类获取失败，请核查！");
                return resut;
            }
            StringBuilder cardhexBuilder = new StringBuilder();//16进制数据
            // Only IOException is caught, so a null serialNumber or masterKey throws
            // NullPointerException out of this method.
            if (!serialNumber.matches("[0-9A-Fa-f]{8}")) {
                resut.setResutCode(-2);
                resut.setErrorMsg("序列号不符合规则");
                return resut;
            }
            if (!masterKey.matches("[0-9A-Fa-f]{12}")) {
                resut.setResutCode(-3);
                resut.setErrorMsg("秘钥因子不符合规则");
                return resut;
            }
            //根据秘钥因子和序列号得到认证秘钥
            String authKey = IUtil.xorMac(masterKey, serialNumber);
            if (authKey == null){
                resut.setResutCode(-4);
                resut.setErrorMsg("获取认证秘钥失败");
                return resut;
            }
            byte[] authKeyByte = IUtil.parseHex(authKey);//转数组

            // Connects before authenticating, because MifareClassic authentication and block I/O
            // need a connected tag.
            classic.connect();
            // This label lets a failure deep in the block loop leave both loops with one break.
            sectors:
            for (int i = 1; i < 3; ++i) {
                // A failed authentication only breaks the sector loop; the error-message check
                // after the loops then returns before cardData changes.
                if(!classic.authenticateSectorWithKeyA(i,authKeyByte)){
                    resut.setResutCode(-5);
                    resut.setErrorMsg("卡认证失败");
                    break;
                }
                // Converts the sector to its first block number, for example 4 for sector 1 and 8
                // for sector 2 on a card with 4-block sectors.
                int index = classic.sectorToBlock(i);
                int j = 0;
                // This loop runs exactly three times through the continue below. The fourth block
                // of each sector, the key and access trailer, is never read.
                while(true) {
                    if(j < 3) {
                        byte[] buff = classic.readBlock(index);
                        String hex = IUtil.bytesToHex(buff);
                        // A 16-byte block must give 32 hex digits; anything else aborts with -6.
                        if(!hex.matches("[0-9A-Fa-f]{32}")) {
                            resut.setResutCode(-6);
                            resut.setErrorMsg("数据格式错误");
                            break sectors;
                        }
                        // Only the first block of sector 1 is stored encrypted, with the card
                        // serial as input. The other five blocks are read as plain data.
                        if(i == 1 && j == 0) {
                            hex = IUtil.decryptData(hex, serialNumber);
                            if(!hex.matches("[0-9A-Fa-f]{32}")) {
                                resut.setResutCode(-9);
                                resut.setErrorMsg("数据加解密失败");
                                break sectors;
                            }
                            // A plaintext first byte of DA marks a user card; any other card is
                            // rejected with -8.
                            if(!hex.substring(0, 2).equalsIgnoreCase("DA")) {
                                resut.setResutCode(-8);
                                resut.setErrorMsg("不是用户卡，请核查");
                                break sectors;
                            }
                        }
                        // Each block's first 15 bytes (30 digits) are checksummed and compared
                        // with its 16th byte (digits 30 to 32). Only a matching block is appended
                        // and moves the loop on.
                        String curCheckSum = hex.substring(0, 30);
                        if (IUtil.checksum(curCheckSum).equalsIgnoreCase(hex.substring(30))) {
                            cardhexBuilder.append(hex);
                            ++index;
                            ++j;
                            continue;
                        }
                        resut.setResutCode(-7);
                        resut.setErrorMsg("数据校验失败");
                        break sectors;
                    }
                    break;
                }
            }
            // Every failure in the loops sets an error message, so a non-empty message means a
            // partial read. In that case cardData is left as it was.
            if(!TextUtils.isEmpty(resut.getErrorMsg())){
                return resut;
            }
            cardData=cardhexBuilder.toString();

            // parseCardData fills the same result object. It sets code 1 on success, or -6 or -10
            // on bad data.
            resut=DataManager.parseCardData(resut,cardData);

            return resut;
        }
        catch(IOException e) {
            // The result code stays 0 here, which callers checking for 1 treat as a failure.
            resut.setErrorMsg("读卡异常："+e.getMessage());
            e.printStackTrace();
            return resut;
        }
    }

    /**
     * 用户卡--写卡充值
     * @param serialNumber 8位
     * @param masterKey 12位
     * @param amount 本次充值金额
     */
    public static WriteResutMf1 recharge(MifareClassic classic, String serialNumber, String masterKey, String amount){
        WriteResutMf1 resut=new WriteResutMf1();
        try {
            resut.setResutCode(0);
            if(classic == null) {
                resut.setResutCode(-1);
                resut.setErrorMsg("MifareClassic类获取失败，请核查！");
                return resut;
            }
            if (!serialNumber.matches("[0-9A-Fa-f]{8}")) {
                resut.setResutCode(-2);
                resut.setErrorMsg("序列号不符合规则");
                return resut;
            }
            if (!masterKey.matches("[0-9A-Fa-f]{12}")) {
                resut.setResutCode(-3);
                resut.setErrorMsg("秘钥因子不符合规则");
                return resut;
            }
            // The amount is only checked for null here; its format is checked later, once the
            // card's valWay is known.
            if (amount==null) {
                resut.setResutCode(-11);
                resut.setErrorMsg("充值金额有误");
                return resut;
            }

            //1.先读卡，校验卡状态
            ReadResutMf1 readResut=readCard(classic,serialNumber,masterKey);
            if(readResut.getResutCode()!=1){
                resut.setResutCode(readResut.getResutCode());
                resut.setErrorMsg(readResut.getErrorMsg());
                return resut;
            }
            int money=0;//本次充值钱数
            int total_money=0;//上次总购
            // When valWay is 0x55, amounts carry one decimal place and are stored as tenths;
            // otherwise they are whole integers.
            if(readResut.getValWay()==0x55){
                if(amount.contains(".")&&amount.split("\\.")[1].length()>1){
                    resut.setResutCode(-11);
                    resut.setErrorMsg("购买量最多输入1位小数");
                    return resut;
                }
                // 1677721.5 times 10 is 16777215, or 0xFFFFFF, the largest value that fits in the
                // 3-byte amount field.
                if(Float.parseFloat(amount)>1677721.5){//精度1位
                    resut.setResutCode(-12);
                    resut.setErrorMsg("本次购买量最大1677721.5");
                    return resut;
                }
                // Converts to tenths, so "12.3" becomes 123. The card total, which parseCardData
                // formatted with one decimal, is scaled the same way.
                money=Math.round(Float.parseFloat(amount)*10);
                total_money=Math.round(Float.parseFloat(readResut.getTotalMoney())*10);
            }else{
                if(amount.contains(".")){
                    resut.setResutCode(-11);
                    resut.setErrorMsg("金额只能为整数");
                    return resut;
                }
                // The length test runs first, limiting the string to 8 characters so that parseInt
                // on a digit string cannot overflow int.
                if(amount.length()>8||Integer.parseInt(amount)>16777215){
                    resut.setResutCode(-12);
                    resut.setErrorMsg("本次金额最大16777215");
                    return resut;
                }
                money=Integer.parseInt(amount);
                total_money=Integer.parseInt(readResut.getTotalMoney());
            }
            // A negative amount such as "-5" parses without error and is rejected here.
            if(money<0){
                resut.setResutCode(-11);
                resut.setErrorMsg("充值金额有误");
                return resut;
            }
            int curTotalMoney=total_money+money;

            // The new total must still fit the 3-byte field.
            if(curTotalMoney>16777215){
                resut.setResutCode(-13);
                resut.setErrorMsg("总购超限");
                return resut;
            }
            // The swipe fields are parsed from decimal digits and cannot be negative, so a sum of
            // 0 means all three are zero. Unless the card flag is 0xfb, that blocks the recharge.
            if(readResut.getRecentSwpieYear()+readResut.getRecentSwipeMonth()+readResut.getRecentSwipeDay()==0&&readResut.getCardFlag()!=0xfb){
                    resut.setResutCode(-14);
                    resut.setErrorMsg("上次金额未刷表");
                    return resut;
            }


            //开始拼接数据 一会加密
            String[] msgs=new String[6];//六个16字节
            for(int i=0;i<msgs.length;i++){
                msgs[i]= cardData.substring(32*i,32*(i+1));
            }
            String newPage1=msgs[0];

            //1 总购
            String newTotalMoney=IUtil.reverseHexBytes(IUtil.toPaddedHex(curTotalMoney,3));
            //2 本次金额
            String newThisMoney=IUtil.reverseHexBytes(IUtil.toPaddedHex(money,3));
            // Keeps digits 0 to 10 (marker, system code, card number) and digits 22 to 30
            // (including warn, overdraft and card flag). It swaps in the new total and this
            // amount, giving 30 digits before the checksum.
            String msg=newPage1.substring(0,10)+newTotalMoney+newThisMoney+newPage1.substring(22,30);//扇区1第1个块
            String msg_gp_sam=msg+IUtil.checksum(msg);
            //得到加密后的数据
            String encrypt=IUtil.decryptData(msg_gp_sam,serialNumber);
            // A failure is detected only by the returned text containing "失败"; otherwise the
            // result is treated as hex.
            if(encrypt.contains("失败")){
                resut.setResutCode(-9);
                resut.setErrorMsg(encrypt);
                return resut;
            }

            String authKey = IUtil.xorMac(masterKey, serialNumber);
            if (authKey == null){
                resut.setResutCode(-4);
                resut.setErrorMsg("获取认证秘钥失败");
                return resut;
            }
            byte[] authKeyByte = IUtil.parseHex(authKey);//转数组
            // Both sectors are authenticated again with the same derived key before writing.
            for (int i = 1; i < 3; ++i) {
                if (classic.authenticateSectorWithKeyA(i, authKeyByte)) {
                    int index = classic.sectorToBlock(i);
                    for (int j = 0; j < 3; ++j) {
                        // Only sector 1's first block is rewritten; its other two blocks keep
                        // their contents.
                        if(i == 1 && j == 0) {
                            classic.writeBlock(index, IUtil.parseHex(encrypt));
                        }
                        // All three data blocks of sector 2 are zeroed. That clears the last-swipe
                        // date, so a second recharge before those fields change fails with -14,
                        // unless the card flag is 0xfb.
                        if(i == 2) {
                            classic.writeBlock(index, new byte[16]);
                        }
                        // The index advances on every pass, so only the three data blocks are
                        // covered and the sector trailer is never written.
                        ++index;
                    }
                } else {
                    // When sector 2 fails here, sector 1 has already been written.
                    resut.setResutCode(-5);
                    resut.setErrorMsg("扇区"+i+"认证失败");
                    break;
                }
            }
        }
        catch(Exception e) {
            resut.setErrorMsg("写卡异常："+e.getMessage());
            e.printStackTrace();
            return resut;
        }
        // A code still at 0 means no step failed, so it becomes 1.
        if(resut.getResutCode()==0){
            resut.setResutCode(1);
        }
        return resut;
    }
}
