/*
 * Static helpers for hex, BCD and device byte frames, with no shared state. parseHex and
 * bytesToHex convert between hex text and bytes and underlie the others: decryptData and xorMac
 * XOR device bytes with masks built from an id, checksum and packFrame compute additive checks,
 * and the rest turn hex or decimal strings into formatted numbers.
 */
package com.obvotix.nfcjar.util;

import java.text.DecimalFormat;

public class IUtil {
    // 将十进制数字字符串按BCD编码转换为byte
    public static byte[] hexToBytes(String hex){
        // An odd length returns a zero-filled array of length / 2 without parsing, so "123" gives
        // one 0 byte.
        int len = hex.length();
        int iBuf = len / 2;
        byte[] buf = new byte[iBuf];
        if(len % 2 != 0){
            return buf;
        }
        // Each pair of decimal digits becomes one packed byte with the tens in the high nibble:
        // "42" gives 4 * 16 + 2 = 0x42; a non-digit pair throws NumberFormatException.
        for (int i = 0; i < iBuf; i++) {
            String sub = hex.substring(i * 2, i * 2 + 2);
            int iOrigin = Integer.parseInt(sub);
            int hight = iOrigin / 10 * 16;
            int low = iOrigin % 10;
            byte bHex = (byte)(hight + low);
            buf[i] = bHex;
        }
        return buf;
    }

    public static String bytesToHex(final byte[] bs) {
        // Null or empty input returns null, not ""; otherwise each byte gives two uppercase
        // digits, so bytes 0x0A and 0xFF give "0AFF".
        String str = "";
        if (bs != null && bs.length > 0) {
            for (int n = 0; n < bs.length; n++) {
                String stmp = Integer.toHexString(bs[n] & 0xFF);
                str = str + (stmp.length() == 1 ? ("0" + stmp) : stmp);
            }
            return str.toUpperCase();
        }

        return null;
    }

    /**
     * 解密数据
     * @param encryptedData 完整加密数据（32个十六进制字符）
     * @param did 设备ID（8个十六进制字符）
     * @return 解密后的前30个字符加上末尾的异或字节
     */
    public static String decryptData(String encryptedData, String did) {
        // Builds a 4-byte mask from did XOR the data's last byte, XORs each 4-byte group with it,
        // keeps the first 30 result digits and appends the last byte unchanged. Example: did
        // "01020304" and last byte 0x10 give mask 11 12 13 14, so a group "11121314" becomes
        // "00000000".
        try {
            StringBuilder fillResult = new StringBuilder(); // 明文
            byte[] deviceIdBytes = parseHex(did); // 设备ID字节
            // encryptedData needs at least 32 hex digits, or substring throws.
            String xorByteHex = encryptedData.substring(30, 32); // 第16个字节(字符索引30-31)
            int xorByteInt = Integer.parseInt(xorByteHex, 16);

            // 创建32位异或掩码
            byte[] fillMask = new byte[4];
            // did may be at most 4 bytes; a shorter id leaves the remaining mask bytes 0.
            for (int i = 0; i < deviceIdBytes.length; i++) {
                fillMask[i] = (byte) (deviceIdBytes[i] ^ (byte)xorByteInt); // 设备ID每个字节与异或字节异或
            }

            // 按4字节分组异或解密
            int index = 0;
            // The length must be a multiple of 8, since each pass takes exactly 8 characters.
            while (index < encryptedData.length()) {
                // 提取下一组8个字符（4字节）
                String segment = encryptedData.substring(index, index + 8);
                byte[] segmentBytes = parseHex(segment);

                // 与掩码异或
                byte[] decrypted = new byte[4];
                for (int j = 0; j < segmentBytes.length; j++) {
                    decrypted[j] = (byte) (segmentBytes[j] ^ fillMask[j]);
                }

                fillResult.append(bytesToHex(decrypted));
                index += 8;
            }
            
            // 截取前30个字符并转换为大写
            String result = fillResult.toString().substring(0, 30).toUpperCase(); // 截取前30个字符
            return result+xorByteHex;

        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Bad hex comes back as an error text in place of a result, not as an exception.
            return "数据加解密失败：" + e.getMessage();
        }
    }
    /**
     * 使用异或算法加密MAC地址
     *
     * @param deviceTypeID 4字节设备类型ID（十六进制字符串）
     * @return 加密后的MAC地址（十六进制字符串）
     */
    public static String xorMac(String mac,String deviceTypeID) {
        try {
            // 验证输入格式
            if (!deviceTypeID.matches("[0-9a-fA-F]{8}") || !mac.matches("[0-9a-fA-F]{12}")) {
                // Past this check deviceTypeBytes has exactly 4 bytes and macBytes 6, so the
                // length guards in the loops below always hold.
                return null;
            }

            // 使用parseHex方法将设备类型ID直接转换为字节数组
            byte[] deviceTypeBytes = parseHex(deviceTypeID);
            
            // 动态计算扩充后的数组
            // 维持前两个字节不变，第三个字节是前四个字节的相加，第四个和第五个字节不变，最后一个字节为前四个字节相加取反码
            byte[] expandedBytes = new byte[6];
            
            // Example: "01020304" sums to 10 and expands to 01 02 0A 03 04 F5; XOR with MAC
            // "FFFFFFFFFFFF" gives "FEFDF5FCFB0A".
            int sum = 0; // 用于计算前四个字节的和
            
            // 将前两个字节不变
            for (int i = 0; i < 2 && i < deviceTypeBytes.length; i++) {
                expandedBytes[i] = deviceTypeBytes[i];
                sum += deviceTypeBytes[i] & 0xFF; // 计算和时需要考虑无符号转换
            }
            
            // 第三个字节是前四个字节的相加
            if (deviceTypeBytes.length > 3) {
                sum += deviceTypeBytes[2] & 0xFF;
                sum += deviceTypeBytes[3] & 0xFF;
            }
            // Only the low 8 bits of the sum are kept, and the last byte is their bitwise NOT, so
            // the two always add to 0xFF.
            expandedBytes[2] = (byte) sum;
            
            // 第四个和第五个字节不变
            for (int i = 2; i < 4 && i < deviceTypeBytes.length; i++) {
                expandedBytes[i + 1] = deviceTypeBytes[i];
            }
            
            // 最后一个字节为前四个字节相加取反码
            expandedBytes[5] = (byte) (~sum); // 取反码

            byte[] macBytes = parseHex(mac); // 12字符转6字节

            byte[] encryptedBytes = new byte[6];

            for(int i = 0; i < 6; i++) {
                encryptedBytes[i] = (byte) (expandedBytes[i] ^ macBytes[i]);
            }

            // 转换为十六进制字符串
            return bytesToHex(encryptedBytes);

        } catch (Exception e) {
            // Any exception, such as a null argument, also ends in a null return.
            e.printStackTrace();
        }
        return null;
    }

    public static String reverseHexBytes(String hexString) {
        // Reverses byte order, not digit order: "A1B2C3" gives "C3B2A1", and an odd leading digit
        // is dropped, so "ABC" gives "BC".
        StringBuffer sb = new StringBuffer();
        int len = hexString.length();
        while (len >= 2) {
            sb.append(hexString.substring(len - 2, len));
            len -= 2;
        }
        return sb.toString();
    }

    /**
     * 将十六进制字符串转为字节数组
     * @param hexString 十六进制字符串
     * @return 字节数组
     */
    public static byte[] parseHex(String hexString) {
        // Empty input returns null, not an empty array; an odd last digit is ignored and any
        // non-hex digit throws NumberFormatException.
        if (hexString.length() < 1)
            return null;
        byte[] result = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            int high = Integer.parseInt(
                    hexString.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexString.substring(i * 2 + 1, i * 2 + 2),
                    16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    public static String toPaddedHex(int data, int size) {
        // Pads with zeros to size * 2 digits but never cuts, so a negative value keeps 8 digits:
        // toPaddedHex(-1, 1) is "FFFFFFFF".
        String hexString = Integer.toHexString(data);
        int paddingLength = (size * 2) - hexString.length();
        for (int i = 0; i < paddingLength; i++) {
            hexString = "0" + hexString;
        }
        return hexString.toUpperCase();
    }

    /**
     * 累加和补码校验 (返回2字符hex值)
     */
    public static String checksum(String hex) {
        // The byte sum wraps at 256 and its two's complement is returned, so input plus result sum
        // to 0 mod 256; "0102" sums to 3 and gives "FD".
        byte sum = 0;
        for (byte b : parseHex(hex)) {
            sum += b;
        }
        return  toPaddedHex((byte) (~sum + 1) & 0xFF, 1);
    }

    /**
     * 控制指令打包
     * @param data 控制指令数据
     * @return 控制指令数据包
     */
    public static byte[] packFrame(byte[] data) {
        // The two added slots hold the checksum and the end byte 0x16.
        int packageSize = data.length + 2; // 包长度
        byte[] packetBytes = new byte[packageSize];
        System.arraycopy(data, 0, packetBytes, 0, data.length);
        int frameCheck = 0;
        // The last two slots are still 0 while summing, so the checksum is the sum of data mod
        // 256; data 0x10, 0x20 gives 0x30 and the frame 20 30 00 00 04 10 20 30 16.
        for (byte Data : packetBytes) {
            frameCheck += Data;
        }
        packetBytes[packetBytes.length - 2] = (byte) (frameCheck & 0xff);
        packetBytes[packetBytes.length - 1] = (byte) 0x16;

        byte[] finalPacket  = new byte[packetBytes.length + 5];
        finalPacket[0] = (byte) 0x20;
        finalPacket[1] = 0x30;
        finalPacket[2] = 0x00;
        finalPacket[3] = 0x00;
        // Counts data, checksum and end byte but not the five-byte prefix; lengths over 255 keep
        // only the low byte.
        finalPacket[4] = (byte)packetBytes.length;
        for (int i = 0; i < packetBytes.length; i++) {
            finalPacket[i + 5] = packetBytes[i];
        }
        return finalPacket;
    }

    // 十六进制转十进制
    public static String hexToDecimal(String hexString) {
        String decimalString = "";
        // Parses as a signed long, so "1A" gives "26" but sixteen F digits overflow and throw
        // NumberFormatException.
        long lData = Long.parseLong(hexString, 16);
        DecimalFormat df = new DecimalFormat("#");

        decimalString = df.format(lData);

        return decimalString;
    }

    // 十六进制转有符号整数
    public static String hexToInt(String h){

        // Expects 8 hex digits, high byte first; the top shift reaches the sign bit, so "FFFFFFFE"
        // gives "-2".
        String byte1=h.substring(0,2);
        String byte2=h.substring(2,4);
        String byte3=h.substring(4,6);
        String byte4=h.substring(6);

        int i1=Integer.parseInt(byte1,16);
        int i2=Integer.parseInt(byte2,16);
        int i3=Integer.parseInt(byte3,16);
        int i4=Integer.parseInt(byte4,16);

        int result=(i1<<24)+(i2<<16)+(i3<<8)+i4;
        DecimalFormat df = new DecimalFormat("#");
        String realResult= df.format(result);

        return realResult;
    }

    /**
     * 格式化十进制字符串，保留小数位数，
     */
    public static String formatDecimal(Object strNumber, int digits) {

        // Truncates, never rounds: ("3.14159", 2) gives "3.14".
        String strDecimal = String.valueOf(strNumber);

        // 如果本身是整数则直接返回
        if (!strDecimal.contains(".")) {
            return strDecimal;
        }
        else {

            // A fraction shorter than digits is returned unchanged, so ("1.5", 3) gives "1.5".
            String decimalPartString = strDecimal.split("\\.")[1];
            String integerPartString = strDecimal.split("\\.")[0];
            // Parsing the fraction as a number only detects all zeros, so "3.000" gives "3".
            double decimalPart = Double.parseDouble(decimalPartString);

            // 如果有小数，但是小数位是0，则只返回整数
            if (decimalPart == 0) {
                return integerPartString;
            }
            else if (digits <= 0) {
                // 如果有小数，但保留小数位数是0，则只返回整数
                return integerPartString;
            }
            else if (decimalPartString.length() >= digits) {
                // 如果有小数，并且保留小数位数在小数位数范围内，则保留小数位返回

                decimalPartString = decimalPartString.substring(0, digits);

                // 先去除尾部0
                for (int i = digits-1; i >= 0; i--) {
                    // Trailing zeros in the kept digits are dropped, so ("2.50", 2) gives "2.5"
                    // and ("2.001", 2) gives "2".
                    if (decimalPartString.charAt(i) == '0') {
                        digits--;
                    }
                    else {
                        break;
                    }
                }

                // 保留的小数位全为0时只返回整数
                if (digits == 0) {
                    return integerPartString;
                }

                String strOutDecimal =  integerPartString + "." + decimalPartString.substring(0, digits);

                return strOutDecimal;
            }
            else {
                // 如果有小数且在其他情况不满足，则直接返回，不处理
                return strDecimal;
            }
        }
    }
}
