// Stand-in for the Matter controller library's (CHIPController, not published) setup payload parser:
// reads and writes the QR code form ("MT:" and the Base38 of the packed fields, then the optional
// elements as TLV; Matter core spec 5.1.3) and the 11- or 21-digit manual pairing code with its
// Verhoeff check digit (5.1.4).
package chip.setuppayload;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class SetupPayloadParser {
    private static final String PREFIX = "MT:";
    private static final String BASE38 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-.";
    private static final int[] WIDTHS = {3, 16, 16, 2, 8, 12, 27, 4};

    public static class SetupPayloadException extends Exception {
        public SetupPayloadException(String message) {
            super(message);
        }
    }

    /** Reads a QR code text ("MT:..."; of several payloads joined with '*', the first). */
    public SetupPayload parseQrCode(String qrCode) throws SetupPayloadException {
        if (qrCode == null || !qrCode.startsWith(PREFIX)) throw new SetupPayloadException("not a Matter QR code");
        String base38 = qrCode.substring(PREFIX.length());
        int star = base38.indexOf('*');
        if (star >= 0) base38 = base38.substring(0, star);
        int rest = base38.length() % 5;
        if (rest != 0 && rest != 4 && rest != 2) throw new SetupPayloadException("bad Base38 length");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < base38.length(); ) {
            int chars = Math.min(5, base38.length() - i);
            long value = 0;
            for (int j = chars - 1; j >= 0; j--) {
                int digit = BASE38.indexOf(base38.charAt(i + j));
                if (digit < 0) throw new SetupPayloadException("bad Base38 character");
                value = value * 38 + digit;
            }
            int n = chars == 5 ? 3 : chars == 4 ? 2 : 1;
            if (value >> (8 * n) != 0) throw new SetupPayloadException("bad Base38 chunk");
            for (int j = 0; j < n; j++) out.write((int) (value >> (8 * j)) & 0xFF);
            i += chars;
        }
        byte[] bytes = out.toByteArray();
        if (bytes.length < 11) throw new SetupPayloadException("QR code payload too short");
        long[] fields = new long[WIDTHS.length];
        int bit = 0;
        for (int f = 0; f < WIDTHS.length; f++) {
            for (int i = 0; i < WIDTHS[f]; i++, bit++) {
                if (((bytes[bit / 8] >> (bit % 8)) & 1) != 0) fields[f] |= 1L << i;
            }
        }
        if (fields[0] != 0 || fields[7] != 0) throw new SetupPayloadException("unknown QR code version");
        SetupPayload payload = new SetupPayload();
        payload.version = (int) fields[0];
        payload.vendorId = (int) fields[1];
        payload.productId = (int) fields[2];
        payload.commissioningFlow = (int) fields[3];
        if ((fields[4] & 0x1) != 0) payload.discoveryCapabilities.add(DiscoveryCapability.SOFT_AP);
        if ((fields[4] & 0x2) != 0) payload.discoveryCapabilities.add(DiscoveryCapability.BLE);
        if ((fields[4] & 0x4) != 0) payload.discoveryCapabilities.add(DiscoveryCapability.ON_NETWORK);
        payload.discriminator = (int) fields[5];
        payload.setupPinCode = fields[6];
        readOptionalData(bytes, 11, payload);
        return payload;
    }

    /** The optional elements: an anonymous TLV structure of context-tagged UTF-8 strings. */
    private static void readOptionalData(byte[] bytes, int at, SetupPayload payload) throws SetupPayloadException {
        if (at >= bytes.length) return;
        if ((bytes[at++] & 0xFF) != 0x15) throw new SetupPayloadException("bad optional data");
        while (at < bytes.length) {
            int control = bytes[at++] & 0xFF;
            if (control == 0x18) return;
            if (control != 0x2C || at + 2 > bytes.length) throw new SetupPayloadException("unsupported optional element");
            int tag = bytes[at++] & 0xFF;
            int length = bytes[at++] & 0xFF;
            if (at + length > bytes.length) throw new SetupPayloadException("optional element too long");
            OptionalQRCodeInfo info = new OptionalQRCodeInfo();
            info.tag = tag;
            info.type = OptionalQRCodeInfo.OptionalQRCodeInfoType.TYPE_STRING;
            info.data = new String(bytes, at, length, StandardCharsets.UTF_8);
            payload.addOptionalQRCodeInfo(info);
            at += length;
        }
        throw new SetupPayloadException("optional data not closed");
    }

    /** Reads an 11- or 21-digit manual pairing code (dashes and spaces ignored). */
    public SetupPayload parseManualEntryCode(String code) throws SetupPayloadException {
        String digits = code == null ? "" : code.replace("-", "").replace(" ", "");
        if ((digits.length() != 11 && digits.length() != 21) || !digits.matches("[0-9]+")) {
            throw new SetupPayloadException("a manual code has 11 or 21 digits");
        }
        if (verhoeff(digits.substring(0, digits.length() - 1)) != digits.charAt(digits.length() - 1) - '0') {
            throw new SetupPayloadException("wrong check digit");
        }
        int chunk1 = digits.charAt(0) - '0';
        boolean vidPidPresent = (chunk1 & 0x4) != 0;
        if (chunk1 > 7 || vidPidPresent != (digits.length() == 21)) throw new SetupPayloadException("bad first digit");
        long chunk2 = Long.parseLong(digits.substring(1, 6));
        long chunk3 = Long.parseLong(digits.substring(6, 10));
        if (chunk2 > 0xFFFF || chunk3 > 0x1FFF) throw new SetupPayloadException("bad passcode digits");
        SetupPayload payload = new SetupPayload();
        payload.discriminator = (int) (((chunk1 & 0x3) << 2) | (chunk2 >> 14));
        payload.hasShortDiscriminator = true;
        payload.setupPinCode = (chunk2 & 0x3FFF) | (chunk3 << 14);
        if (vidPidPresent) {
            payload.vendorId = Integer.parseInt(digits.substring(10, 15));
            payload.productId = Integer.parseInt(digits.substring(15, 20));
            if (payload.vendorId > 0xFFFF || payload.productId > 0xFFFF) throw new SetupPayloadException("bad vendor or product id");
            payload.commissioningFlow = 2;
        }
        return payload;
    }

    /** The QR code text of a payload, with its optional string elements. */
    public String getQrCodeFromPayload(SetupPayload payload) throws SetupPayloadException {
        if (payload.hasShortDiscriminator) throw new SetupPayloadException("a QR code needs the full discriminator");
        if (payload.setupPinCode <= 0 || payload.setupPinCode > 99999998) throw new SetupPayloadException("bad passcode");
        int capabilities = 0;
        if (payload.discoveryCapabilities.contains(DiscoveryCapability.SOFT_AP)) capabilities |= 0x1;
        if (payload.discoveryCapabilities.contains(DiscoveryCapability.BLE)) capabilities |= 0x2;
        if (payload.discoveryCapabilities.contains(DiscoveryCapability.ON_NETWORK)) capabilities |= 0x4;
        long[] fields = {payload.version, payload.vendorId, payload.productId, payload.commissioningFlow, capabilities,
                payload.discriminator, payload.setupPinCode, 0};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] packed = new byte[11];
        int bit = 0;
        for (int f = 0; f < fields.length; f++) {
            if (fields[f] >> WIDTHS[f] != 0) throw new SetupPayloadException("field " + f + " out of range");
            for (int i = 0; i < WIDTHS[f]; i++, bit++) {
                if (((fields[f] >> i) & 1) != 0) packed[bit / 8] |= (byte) (1 << (bit % 8));
            }
        }
        out.write(packed, 0, packed.length);
        if (!payload.optionalQRCodeInfo.isEmpty()) {
            out.write(0x15);
            for (OptionalQRCodeInfo info : payload.optionalQRCodeInfo.values()) {
                byte[] data = info.data == null ? new byte[0] : info.data.getBytes(StandardCharsets.UTF_8);
                if (info.tag < 0 || info.tag > 0xFF || data.length > 0xFF) throw new SetupPayloadException("bad optional element");
                out.write(0x2C);
                out.write(info.tag);
                out.write(data.length);
                out.write(data, 0, data.length);
            }
            out.write(0x18);
        }
        byte[] bytes = out.toByteArray();
        StringBuilder text = new StringBuilder(PREFIX);
        for (int i = 0; i < bytes.length; i += 3) {
            int n = Math.min(3, bytes.length - i);
            long value = 0;
            for (int j = 0; j < n; j++) value |= (long) (bytes[i + j] & 0xFF) << (8 * j);
            int chars = n == 3 ? 5 : n == 2 ? 4 : 2;
            for (int j = 0; j < chars; j++) {
                text.append(BASE38.charAt((int) (value % 38)));
                value /= 38;
            }
        }
        return text.toString();
    }

    /** The manual pairing code of a payload: 21 digits with the vendor and product ids for a custom flow. */
    public String getManualEntryCodeFromPayload(SetupPayload payload) throws SetupPayloadException {
        if (payload.setupPinCode <= 0 || payload.setupPinCode > 99999998) throw new SetupPayloadException("bad passcode");
        int shortDiscriminator = payload.hasShortDiscriminator ? payload.discriminator & 0xF : (payload.discriminator >> 8) & 0xF;
        boolean vidPid = payload.commissioningFlow != 0;
        long chunk1 = (vidPid ? 0x4 : 0) | ((shortDiscriminator >> 2) & 0x3);
        long chunk2 = ((long) (shortDiscriminator & 0x3) << 14) | (payload.setupPinCode & 0x3FFF);
        long chunk3 = payload.setupPinCode >> 14;
        String digits = String.format("%01d%05d%04d", chunk1, chunk2, chunk3);
        if (vidPid) digits += String.format("%05d%05d", payload.vendorId, payload.productId);
        return digits + verhoeff(digits);
    }

    private static final int[][] D = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 2, 3, 4, 0, 6, 7, 8, 9, 5}, {2, 3, 4, 0, 1, 7, 8, 9, 5, 6},
            {3, 4, 0, 1, 2, 8, 9, 5, 6, 7}, {4, 0, 1, 2, 3, 9, 5, 6, 7, 8}, {5, 9, 8, 7, 6, 0, 4, 3, 2, 1},
            {6, 5, 9, 8, 7, 1, 0, 4, 3, 2}, {7, 6, 5, 9, 8, 2, 1, 0, 4, 3}, {8, 7, 6, 5, 9, 3, 2, 1, 0, 4},
            {9, 8, 7, 6, 5, 4, 3, 2, 1, 0}};
    private static final int[][] P = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 5, 7, 6, 2, 8, 3, 0, 9, 4}, {5, 8, 0, 3, 7, 9, 6, 1, 4, 2},
            {8, 9, 1, 6, 0, 4, 3, 5, 2, 7}, {9, 4, 5, 3, 1, 2, 6, 8, 7, 0}, {4, 2, 8, 6, 5, 7, 3, 9, 0, 1},
            {2, 7, 9, 3, 8, 0, 6, 4, 1, 5}, {7, 0, 4, 6, 9, 1, 3, 2, 5, 8}};
    private static final int[] INV = {0, 4, 3, 2, 1, 5, 6, 7, 8, 9};

    /** The Verhoeff check digit of a digit string. */
    private static int verhoeff(String digits) {
        int c = 0;
        for (int i = 0; i < digits.length(); i++) {
            c = D[c][P[(i + 1) % 8][digits.charAt(digits.length() - 1 - i) - '0']];
        }
        return INV[c];
    }
}
