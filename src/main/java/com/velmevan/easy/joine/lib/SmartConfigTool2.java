/*
 * Shared static state and send helpers for the configuration broadcast loop. sendEncodedString
 * turns each byte of a string into UDP packets sent to a 228.x.y.z address. The last three octets
 * carry the string length, the byte's position and the byte, and the packet length carries a
 * checksum, each XOR-masked with a random table row. sendBroadcast sends raw payloads to
 * 255.255.255.255. Both use port 8888 and send nothing unless running is true and the matching
 * socket field is non-null.
 */
package com.velmevan.easy.joine.lib;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Random;

public class SmartConfigTool2 {
    public static String broadcastAddress = "255.255.255.255";
    /**
     * Used by sendEncodedString; broadcastSocket below serves sendBroadcast.
     */
    public static MulticastSocket datagramSocket;
    public static DatagramSocket broadcastSocket;

    // One row is picked at random per byte and XOR-ed into the address octets and the packet length
    public static int[][] encodeTable = {
            {15, 12, 8, 2},
            {13, 8, 10, 1},
            {1, 10, 13, 0},
            {3, 15, 0, 6},
            {11, 8, 12, 7},
            {4, 3, 2, 12},
            {6, 11, 13, 8},
            {2, 1, 14, 7}
    };

    /**
     * Pause in ms after each broadcast packet or encoded byte; delayMs is the longer pause between
     * passes and rounds.
     */
    public static int sendIntervalMs = 20;
    /**
     * How many times each encoded byte's packet is sent.
     */
    public static int repeatCount = 5;
    public static int burstCount = 5;
    public static int delayMs = 500;
    /**
     * Volatile so that a stop from another thread is seen by the sending loop, which checks the
     * flag between sends.
     */
    public static volatile boolean running = true;

    public static void sendBroadcast(byte[] data) {
        if (running) {
            try {
                // The address is resolved on every call. Failures are printed and swallowed, so
                // the caller continues with the next packet.
                DatagramPacket datagramPacket = new DatagramPacket(data, data.length, InetAddress.getByName(broadcastAddress), 8888);
                DatagramSocket socket = broadcastSocket;
                if (socket != null) {
                    socket.send(datagramPacket);
                }
            } catch (SocketException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void sendEncodedString(String text, int mode) {
        byte[] bytes = text.getBytes();
        if (bytes.length == 0) {
            bytes = new byte[8];
            for (int j = 0; j < 8; j++) {
                bytes[j] = 1;
            }
        }
        int length = bytes.length;
        for (int index = 0; index < bytes.length && running; index++) {
            byte b = bytes[index];
            int position = index;
            // Mode 0 keeps the index in 0 to 63 (70 becomes 6), and mode 1 sets bit 6 (3 becomes
            // 67). Mode 0 positions therefore never have bit 6 set, and mode 1 positions always
            // do.
            if (mode == 0) {
                position = index & 63;
            } else if (mode == 1) {
                position = index | 64;
            }
            // Table-driven checksum over the low byte of the length, the position and the data
            // byte, using CRC8.crcTable.
            byte[] crcInput = {(byte) length, (byte) position, b};
            byte crc = 0;
            for (int j = 0; j < 3; j++) {
                crc = CRC8.crcTable[(crc ^ crcInput[j]) & 0xff];
            }
            int[] mask = encodeTable[new Random().nextInt(8)];
            int packetLength = (crc & 255) ^ mask[3];
            String address = "228." + (mask[0] ^ length) + "." + (position ^ mask[1]) + "." + ((b & 0xff) ^ mask[2]);
            for (int attempt = 0; attempt < repeatCount; attempt++) {
                if (running) {
                    try {
                        InetAddress byName = InetAddress.getByName(address);
                        // Each packet is packetLength copies of 65, so only its length carries the
                        // masked checksum.
                        byte[] payload = new byte[packetLength];
                        for (int j = 0; j < packetLength; j++) {
                            payload[j] = 65;
                        }
                        DatagramPacket datagramPacket = new DatagramPacket(payload, packetLength, byName, 8888);
                        DatagramSocket socket = datagramSocket;
                        if (socket != null) {
                            socket.send(datagramPacket);
                        }
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                Thread.sleep((long) sendIntervalMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Interruption is printed and swallowed, so a sleeping loop keeps running; stopping it depends
     * on the running flag.
     */
    public static void sleepMs(int millis) {
        try {
            Thread.sleep((long) millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a call made while running is true has any effect. After it, the socket fields are null
     * and both send helpers skip sending.
     */
    public static void stop() {
        if (running) {
            running = false;
            datagramSocket = null;
            broadcastSocket = null;
        }
    }
}
