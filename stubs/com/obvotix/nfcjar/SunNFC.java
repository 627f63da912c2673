// Stand-in for SunNFC of the NFC meter library (com.obvotix.nfcjar, not served). The meter is a
// device: this plain stand-in only exchanges frames with it over IsoDep, packed with the library's
// own IUtil.packFrame, and reads the answer in this layout (after the 5-byte frame header):
// status byte (1 done, 2 more data wanted, anything else failed), then for a read the meter
// number (8 BCD bytes), the top-up count (1 byte), the total bought and the balance (4 bytes
// each, big-endian); for a write the balance (4 bytes).
package com.obvotix.nfcjar;

import android.nfc.tech.IsoDep;

import com.obvotix.nfcjar.bean.PayResultBean;
import com.obvotix.nfcjar.bean.ReadResultBean;
import com.obvotix.nfcjar.util.IUtil;

import java.io.IOException;

public class SunNFC {
    private static final byte CMD_READ = 0x01;
    private static final byte CMD_PAY = 0x02;
    private static final byte CMD_WRITE_METER = 0x03;
    private static final int HEADER = 5;

    /** Reads the meter that belongs to the user number token (decimal digits). */
    public static ReadResultBean read(IsoDep isoDep, String token) throws IOException {
        byte[] answer = exchange(isoDep, CMD_READ, IUtil.hexToBytes(token));
        ReadResultBean bean = new ReadResultBean();
        if (answer.length < HEADER + 1 + 8 + 1 + 4 + 4 || answer[HEADER] != 1) {
            bean.result = 0;
            return bean;
        }
        int p = HEADER + 1;
        bean.meterNum = IUtil.bytesToHex(copy(answer, p, 8));
        p += 8;
        bean.nfcTimes = answer[p] & 0xFF;
        p += 1;
        bean.totalBuy = String.valueOf(readInt(answer, p));
        p += 4;
        bean.remainedMoney = String.valueOf(readInt(answer, p));
        bean.result = 1;
        return bean;
    }

    /** Writes the pending gas (hex text from the gas service) to the meter of token. */
    public static PayResultBean pay(IsoDep isoDep, String token, String pendingText) throws IOException {
        byte[] data = concat(IUtil.hexToBytes(token), IUtil.parseHex(pendingText));
        return payResult(exchange(isoDep, CMD_PAY, data));
    }

    /** Writes the encrypted command of the gas service (both hex text) to the meter. */
    public static PayResultBean writeMeter(IsoDep isoDep, String encodeString, String desCmd) throws IOException {
        byte[] data = concat(IUtil.parseHex(encodeString), IUtil.parseHex(desCmd));
        return payResult(exchange(isoDep, CMD_WRITE_METER, data));
    }

    private static PayResultBean payResult(byte[] answer) {
        PayResultBean bean = new PayResultBean();
        if (answer.length < HEADER + 1) {
            bean.result = 0;
            return bean;
        }
        int status = answer[HEADER];
        bean.result = status == 1 || status == 2 ? status : 0;
        if (answer.length >= HEADER + 1 + 4) {
            bean.remainMoney = String.valueOf(readInt(answer, HEADER + 1));
        }
        return bean;
    }

    private static byte[] exchange(IsoDep isoDep, byte command, byte[] payload) throws IOException {
        if (!isoDep.isConnected()) {
            isoDep.connect();
        }
        byte[] answer = isoDep.transceive(IUtil.packFrame(concat(new byte[]{command}, payload)));
        return answer == null ? new byte[0] : answer;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        a = a == null ? new byte[0] : a;
        b = b == null ? new byte[0] : b;
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static byte[] copy(byte[] src, int from, int length) {
        byte[] out = new byte[length];
        System.arraycopy(src, from, out, 0, length);
        return out;
    }

    private static long readInt(byte[] src, int from) {
        return ((long) (src[from] & 0xFF) << 24) | ((src[from + 1] & 0xFF) << 16)
                | ((src[from + 2] & 0xFF) << 8) | (src[from + 3] & 0xFF);
    }
}
