/*
 * Provides one shared object with byte helpers for BLE traffic. It converts between hex text and
 * byte arrays, joins arrays, encodes UTF-8 text and encrypts data with AES-CBC without padding. It
 * also keeps a map of data-transfer listeners keyed by device id. Callers fill the map with
 * cacheDevDataTransferListener, clear entries with removeCacheDevDataTransferListener and read
 * them back with getDevDataTransferListener.
 */
package com.calverex.smart.plugin.tunibluetoothmanager;

import com.calverex.smart.android.ble.api.OnBleDataTransferListener;

import java.nio.charset.Charset;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class UniBleHelper {

    /**
     * Created eagerly when the class loads, so getInstance always returns this same object and
     * every caller shares one listener map.
     */
    private static final UniBleHelper mInstance = new UniBleHelper();
    private final HashMap<String, OnBleDataTransferListener> transferListenerHashMap = new HashMap<>();

    /**
     * Each byte is masked to 0..255 and written as two lowercase digits, so 10 gives "0a" and -1
     * gives "ff". Null or zero-length input returns null.
     */
    public String bytesToHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder("");
        if (bytes != null && bytes.length > 0) {
            for(int i = 0; i < bytes.length; ++i) {
                String hex;
                if ((hex = Integer.toHexString(bytes[i] & 255)).length() < 2) {
                    builder.append(0);
                }
                builder.append(hex);
            }
            return builder.toString();
        } else {
            return null;
        }
    }

    /**
     * Any cipher error is caught and reported as null. With NoPadding, doFinal rejects data whose
     * length is not a multiple of 16 bytes, and AES accepts only 16, 24 or 32 byte keys, so such
     * input also returns null.
     */
    public byte[] encryptAESCBCNoPadding(byte[] keyBytes, byte[] ivBytes,
                                         byte[] data) {
        try {
            final IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
            final SecretKeySpec newKey = new SecretKeySpec(keyBytes, "AES");
            final Cipher cipher = Cipher
                    .getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, newKey, ivSpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public OnBleDataTransferListener getDevDataTransferListener(String devId) {
        if (transferListenerHashMap.containsKey(devId)) {
            return transferListenerHashMap.get(devId);
        }
        return null;
    }

    /**
     * Upper-casing lets the lowercase output of bytesToHexString round-trip. Each pair of
     * characters forms one byte, high nibble first, so "0a" gives 10. An odd trailing character is
     * ignored.
     */
    public byte[] hexStringToBytes(String hexString) {
        if (hexString != null && !hexString.equals("")) {
            hexString = hexString.toUpperCase();
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] d = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
            }
            return d;
        } else {
            return null;
        }
    }

    /**
     * Both arrays must be non-null. The result holds first followed by second.
     */
    public byte[] mergeBytes(byte[] first, byte[] second) {
        byte[] merged = new byte[first.length + second.length];
        System.arraycopy(first, 0, merged, 0, first.length);
        System.arraycopy(second, 0, merged, first.length, second.length);
        return merged;
    }

    private byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static UniBleHelper getInstance() {
        return mInstance;
    }

    public void cacheDevDataTransferListener(String devId, OnBleDataTransferListener listener) {
        transferListenerHashMap.put(devId, listener);
    }

    public void removeCacheDevDataTransferListener(String devId) {
        transferListenerHashMap.remove(devId);
    }

    public byte[] stringToByte(String text) {
        return text.getBytes(Charset.forName("UTF-8"));
    }

}
