/*
 * Background loop that keeps announcing two strings through SmartConfigTool2's static senders
 * until SmartConfigTool2.running becomes false. Each round sends three passes of per-byte encoded
 * multicast packets, primaryText in mode 1 and secondaryText in mode 0. It then sends three passes
 * of broadcasts whose payload lengths, not their contents, carry primaryText's bytes. After
 * burstCount rounds the counter resets, so only the running flag ends the loop. All timing values
 * and sockets come from SmartConfigTool2's static fields.
 */
package com.velmevan.easy.joine.lib;

class SmartConfigTool2$1 implements Runnable {
    /**
     * Sent in mode 1, and the only text carried by the length-coded broadcasts.
     */
    public final String primaryText;
    /**
     * Optional; when null or empty, its encoded send is skipped.
     */
    public final String secondaryText;

    public SmartConfigTool2$1(String primaryText, String secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final void run() {
        int round = 0;
        while (SmartConfigTool2.running) {
            // Reset each time burstCount rounds finish, which starts a fresh set of rounds while
            // running stays true.
            round = 0;
            while (round < SmartConfigTool2.burstCount && SmartConfigTool2.running) {
                int encodedPass = 0;
                while (encodedPass < 3 && SmartConfigTool2.running) {
                    SmartConfigTool2.sleepMs(SmartConfigTool2.delayMs);
                    this.primaryText.length();
                    SmartConfigTool2.sendEncodedString(this.primaryText, 1);
                    if (this.secondaryText != null && this.secondaryText.length() > 0) {
                        this.secondaryText.length();
                        SmartConfigTool2.sendEncodedString(this.secondaryText, 0);
                    }
                    encodedPass++;
                }
                if (!SmartConfigTool2.running) {
                    break;
                }
                int broadcastPass = 0;
                while (broadcastPass < 3 && SmartConfigTool2.running) {
                    SmartConfigTool2.sleepMs(SmartConfigTool2.delayMs);
                    // Bytes use the platform default charset. An empty string becomes eight bytes
                    // of value 1, so there is a non-zero length and a last byte to send.
                    byte[] bytes = this.primaryText.getBytes();
                    if (bytes.length == 0) {
                        bytes = new byte[8];
                        for (int j = 0; j < 8; j++) {
                            bytes[j] = 1;
                        }
                    }
                    int length = bytes.length;
                    // Payloads are all zero bytes and only their lengths matter. The sequence
                    // opens with 20 packets of length 1, then 5 of length 7, then 10 whose length
                    // is the byte count.
                    for (int j = 0; j < 20 && SmartConfigTool2.running; j++) {
                        SmartConfigTool2.sendBroadcast(new byte[1]);
                        SmartConfigTool2.sleepMs(SmartConfigTool2.sendIntervalMs);
                    }
                    for (int j = 0; j < 5 && SmartConfigTool2.running; j++) {
                        SmartConfigTool2.sendBroadcast(new byte[7]);
                        SmartConfigTool2.sleepMs(SmartConfigTool2.sendIntervalMs);
                    }
                    for (int j = 0; j < 10 && SmartConfigTool2.running; j++) {
                        SmartConfigTool2.sendBroadcast(new byte[length]);
                        SmartConfigTool2.sleepMs(SmartConfigTool2.sendIntervalMs);
                    }
                    // Length 14 acts as a separator; it is sent 10 times here and again after each
                    // data byte except the last.
                    for (int j = 0; j < 10 && SmartConfigTool2.running; j++) {
                        SmartConfigTool2.sendBroadcast(new byte[14]);
                        SmartConfigTool2.sleepMs(SmartConfigTool2.sendIntervalMs);
                    }
                    for (int index = 0; index < length - 1 && SmartConfigTool2.running; index++) {
                        for (int j = 0; j < 5; j++) {
                            // The packet length is the unsigned byte value plus 256 times (index
                            // mod 4). For byte 65 this gives 65 at index 0, 577 at index 2 and 321
                            // at index 5.
                            SmartConfigTool2.sendBroadcast(new byte[((bytes[index] & 255) + ((index % 4) * 256))]);
                            SmartConfigTool2.sleepMs(SmartConfigTool2.sendIntervalMs);
                        }
                        for (int j = 0; j < 10 && SmartConfigTool2.running; j++) {
                            SmartConfigTool2.sendBroadcast(new byte[14]);
                            SmartConfigTool2.sleepMs(SmartConfigTool2.sendIntervalMs);
                        }
                    }
                    for (int j = 0; j < 5 && SmartConfigTool2.running; j++) {
                        // The last byte uses the same formula but is followed by 10 packets of
                        // length 20 instead of separators.
                        SmartConfigTool2.sendBroadcast(new byte[((bytes[length - 1] & 255) + (((length - 1) % 4) * 256))]);
                        SmartConfigTool2.sleepMs(SmartConfigTool2.sendIntervalMs);
                    }
                    for (int j = 0; j < 10 && SmartConfigTool2.running; j++) {
                        SmartConfigTool2.sendBroadcast(new byte[20]);
                        SmartConfigTool2.sleepMs(SmartConfigTool2.sendIntervalMs);
                    }
                    // The sum is kept in a byte, so it wraps modulo 256: unsigned bytes 200 and
                    // 100 give 44. A zero sum is sent as length 256, so checksum packets are never
                    // empty.
                    byte sum = 0;
                    for (int j = 0; j < length && SmartConfigTool2.running; j++) {
                        sum = (byte) (sum + bytes[j]);
                    }
                    int sumLength = sum & 255;
                    if (sumLength == 0) {
                        sumLength = 256;
                    }
                    for (int j = 0; j < 5 && SmartConfigTool2.running; j++) {
                        SmartConfigTool2.sendBroadcast(new byte[sumLength]);
                        SmartConfigTool2.sleepMs(SmartConfigTool2.sendIntervalMs);
                    }
                    broadcastPass++;
                }
                // A pass loop ends early only when running was cleared, so the round loop exits
                // and the outer while sees the flag.
                if (encodedPass != 3 || broadcastPass != 3 || !SmartConfigTool2.running) {
                    break;
                }
                round++;
                SmartConfigTool2.sleepMs(SmartConfigTool2.delayMs);
            }
        }
        SmartConfigTool2.stop();
    }
}
