/*
 * Builds the byte frames that describe pushed notices and holds small formatting helpers. The
 * public parseNotice picks an encoder by AppPackage: phone, music, volume or plain text. All
 * encoders except the phone one wrap their payload with setByteData. The phone encoder writes the
 * same type-and-length header itself, with the high length byte left zero. isRepeatData keeps the
 * static lastTime across calls.
 */
package com.calverex.smart.messagepush.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.messagepush.impl.AppPackage;
import com.calverex.smart.messagepush.impl.PhoneType;

import java.util.Formatter;

public class FormatUtils {
    /**
     * Time in milliseconds of the previous isRepeatData call. It is 0 until the first call, so
     * that first call returns false.
     */
    private static long lastTime = 0;

    /**
     * Each byte becomes two uppercase hex digits, so {0x0A, 0xFF} with ":" gives "0A:FF". A null
     * or empty separator joins the digits directly, and a null or empty array gives "".
     */
    @NonNull
    public static String bytesToHexString(byte[] bytes, String separator) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder);
        // The first byte is written before the loop so that a separator never leads the result.
        formatter.format("%02X", bytes[0]);
        for (int i = 1; i < bytes.length; i++) {
            if (separator != null && !separator.equals("")) {
                builder.append(separator);
            }
            formatter.format("%02X", bytes[i]);
        }
        formatter.flush();
        formatter.close();
        return builder.toString();
    }

    /**
     * The flags must have exactly 32 characters. A package type outside 0 to 31 throws
     * StringIndexOutOfBoundsException.
     */
    public static boolean isAppPackageMessage(AppPackage appPackage, @Nullable String flags) {
        if (flags == null || flags.length() != 32) {
            return false;
        }
        // The first flag is the master switch, the flag at the package type is the package switch
        if (flags.charAt(0) == '1') {
            return flags.charAt(appPackage.getType()) == '1';
        }
        return false;
    }

    /**
     * Every call restarts the one-second window, repeated or not. Calls 600 ms apart give true and
     * calls 1500 ms apart give false.
     */
    public static boolean isRepeatData() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean repeat = currentTimeMillis - lastTime < 1000;
        L.d("MessagePush_TAG", "FormatUtils.isRepeatData: " + (currentTimeMillis - lastTime));
        lastTime = System.currentTimeMillis();
        return repeat;
    }

    /**
     * The first character of content is a digit giving the state byte, for example 1 gives 1 and 0
     * gives 0, and the rest is the text. Empty content or a non-digit first character throws.
     */
    @NonNull
    private static byte[] parseMusic(String content, AppPackage appPackage) {
        byte value = appPackage.getValue();
        byte[] state = {(byte) Integer.parseInt(toBinary(Integer.parseInt(content.substring(0, 1)), 1))};
        byte[] bytes = UnicodeUtils.getBytes(content.substring(1));
        byte[] data = new byte[bytes.length + 1];
        System.arraycopy(state, 0, data, 0, 1);
        System.arraycopy(bytes, 0, data, 1, bytes.length);
        return setByteData(data, value);
    }

    @NonNull
    public static byte[] parseNotice(String content, AppPackage appPackage, String number) {
        return appPackage == AppPackage.PHONE ? parsePhone(content, appPackage, number) : appPackage == AppPackage.Music ? parseMusic(content, appPackage) : appPackage == AppPackage.Volume ? parseVolume(content, appPackage) : parseNotice(content, appPackage);
    }

    /**
     * "1" (ringing) carries the number when one is given, while "2" and "0" carry only the state.
     * Any other state returns an empty array.
     */
    @NonNull
    private static byte[] parsePhone(String callState, AppPackage appPackage, String number) {
        byte phoneState;
        byte[] numberBytes;
        byte[] result;
        byte value = appPackage.getValue();
        byte[] header = new byte[2];
        if ("1".equals(callState)) {
            phoneState = PhoneType.CALL_STATE_RINGING.getValue();
            if (number == null || number.length() <= 0) {
                header[1] = 1;
                result = new byte[4];
                numberBytes = null;
            } else {
                byte[] bytes = UnicodeUtils.getBytes(number);
                // The length counts the state byte plus the number bytes. For example, a 10-byte
                // number gives a length of 11 and a 14-byte frame.
                header[1] = (byte) ((bytes.length + 1) & 255);
                result = new byte[header[1] + 3];
                numberBytes = bytes;
            }
        } else if ("2".equals(callState)) {
            phoneState = PhoneType.CALL_STATE_OFFHOOK.getValue();
            header[1] = 1;
            result = new byte[4];
            numberBytes = null;
        } else if ("0".equals(callState)) {
            phoneState = PhoneType.CALL_STATE_IDLE.getValue();
            header[1] = 1;
            result = new byte[4];
            numberBytes = null;
        } else {
            phoneState = 0;
            result = null;
            numberBytes = null;
        }
        if (result == null) {
            result = new byte[0];
        } else {
            // The frame holds the package value, a zero high length byte, the length, the state,
            // and then any number bytes from offset 4.
            result[0] = value;
            result[1] = header[0];
            result[2] = header[1];
            result[3] = phoneState;
            if (numberBytes != null) {
                System.arraycopy(numberBytes, 0, result, 4, numberBytes.length);
            }
        }
        return result;
    }

    /**
     * Expects "a:b" with two integers, each written as four big-endian bytes. For example, "3:15"
     * gives 00 00 00 03 00 00 00 0F, framed with length 8. Parts after the second are ignored.
     */
    private static byte[] parseVolume(String volume, AppPackage appPackage) {
        byte value = appPackage.getValue();
        String[] split = volume.split(":");
        if (split.length < 2) {
            return new byte[0];
        }
        byte[] first = intToByteArray(Integer.parseInt(split[0]));
        byte[] second = intToByteArray(Integer.parseInt(split[1]));
        byte[] data = new byte[first.length + second.length];
        System.arraycopy(first, 0, data, 0, first.length);
        System.arraycopy(second, 0, data, first.length, second.length);
        return setByteData(data, value);
    }

    // Frame layout: type byte, two length bytes (big endian), then the data
    private static byte[] setByteData(byte[] data, byte type) {
        // For example, a 300-byte payload gives the length bytes 0x01 and 0x2C.
        byte[] length = {(byte) ((data.length >> 8) & 255), (byte) (data.length & 255)};
        byte[] result = new byte[data.length + 3];
        result[0] = type;
        System.arraycopy(length, 0, result, 1, 2);
        System.arraycopy(data, 0, result, 3, data.length);
        return result;
    }

    /**
     * The marker bit at position bits keeps leading zeros, and substring drops it, so toBinary(1,
     * 3) gives "001".
     */
    public static String toBinary(int value, int bits) {
        return Integer.toBinaryString((1 << bits) | value).substring(1);
    }

    @NonNull
    private static byte[] parseNotice(String content, AppPackage appPackage) {
        return setByteData(UnicodeUtils.getBytes(content), appPackage.getValue());
    }

    /**
     * Builds a MusicNew frame: the state byte, then each text as a two-byte big-endian length
     * followed by its bytes. An empty firstText sends both lengths as zero and leaves out
     * secondText.
     */
    @NonNull
    public static byte[] parseMusic(int state, String firstText, String secondText) {
        byte value = AppPackage.MusicNew.getValue();
        byte[] stateBytes = {(byte) Integer.parseInt(toBinary(state, 1))};
        byte[] firstLength = {0, 0};
        byte[] secondLength = {0, 0};
        if (firstText.length() == 0) {
            byte[] data = new byte[5];
            System.arraycopy(stateBytes, 0, data, 0, 1);
            System.arraycopy(firstLength, 0, data, 1, 2);
            System.arraycopy(secondLength, 0, data, 3, 2);
            return setByteData(data, value);
        }
        int length = firstLength.length;
        byte[] bytes = UnicodeUtils.getBytes(firstText);
        firstLength[length - 2] = (byte) ((bytes.length >> 8) & 255);
        firstLength[firstLength.length - 1] = (byte) (bytes.length & 255);
        // An empty secondText still writes its zero length, so the data is always 5 bytes plus the
        // text bytes.
        if (secondText.length() == 0) {
            byte[] data = new byte[bytes.length + 5];
            System.arraycopy(stateBytes, 0, data, 0, 1);
            System.arraycopy(firstLength, 0, data, 1, 2);
            System.arraycopy(bytes, 0, data, 3, bytes.length);
            System.arraycopy(secondLength, 0, data, bytes.length + 3, 2);
            return setByteData(data, value);
        }
        int secondLengthSize = secondLength.length;
        byte[] secondBytes = UnicodeUtils.getBytes(secondText);
        secondLength[secondLengthSize - 2] = (byte) ((secondBytes.length >> 8) & 255);
        secondLength[secondLength.length - 1] = (byte) (secondBytes.length & 255);
        byte[] data = new byte[bytes.length + 5 + secondBytes.length];
        System.arraycopy(stateBytes, 0, data, 0, 1);
        System.arraycopy(firstLength, 0, data, 1, 2);
        System.arraycopy(bytes, 0, data, 3, bytes.length);
        System.arraycopy(secondLength, 0, data, bytes.length + 3, 2);
        System.arraycopy(secondBytes, 0, data, bytes.length + 5, secondBytes.length);
        return setByteData(data, value);
    }

    /**
     * Big-endian, so 258 becomes 00 00 01 02.
     */
    public static byte[] intToByteArray(int value) {
        return new byte[]{(byte) ((value >> 24) & 255), (byte) ((value >> 16) & 255), (byte) ((value >> 8) & 255), (byte) (value & 255)};
    }
}
