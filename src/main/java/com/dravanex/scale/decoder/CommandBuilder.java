package com.dravanex.scale.decoder;

/**
 * Builds a command frame for the scale: the command byte, the frame's length, the values (each
 * one byte), and a last byte holding the low 8 bits of the sum of all bytes before it.
 */
public final class CommandBuilder {
    private CommandBuilder() {
    }

    public static byte[] build(int command, int value) {
        return build(command, value, new int[0]);
    }

    /** The last step of the Wi-Fi setup: the encryption key (command 114, one packet). */
    public static byte[] buildKeyCommand(int[] key) {
        return build(114, 1, key);
    }

    public static byte[] build(int command, int value, int[] payload) {
        byte[] frame = new byte[payload.length + 4];
        frame[0] = (byte) command;
        frame[1] = (byte) frame.length;
        frame[2] = (byte) value;
        for (int i = 0; i < payload.length; i++) {
            frame[3 + i] = (byte) payload[i];
        }
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i] & 0xff;
        }
        frame[frame.length - 1] = (byte) sum;
        return frame;
    }
}
