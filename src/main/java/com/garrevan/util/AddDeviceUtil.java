/*
 * Sends a Wi‑Fi SSID and password to a device over UDP and reports the result to a ConfigListener.
 * With an SSID, startConfig starts ConfigSenderThread, which binds a TCP server socket and a UDP
 * socket on two adjacent random ports, starts ReplyListenerThread on the UDP socket and a
 * BroadcastThread, then for up to 60 seconds encodes one credential frame into broadcast packet
 * lengths and multicast addresses. With a null SSID only BroadcastThread runs. The threads share
 * the finished flag and serverSocket: a thread that accepts a reply calls onSuccess and sets
 * finished, which ends the other loops at their next check, and the sender calls onFail if the
 * minute passes first.
 */
package com.garrevan.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.UnknownHostException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * <p>
 * 智能配网工具类
 * </p>
 * @see BroadcastThread
 * @see ConfigSenderThread
 * @see ReplyListenerThread
 *
 */
public class AddDeviceUtil {
    /**
     * Called only from the worker threads started by startConfig, not on the thread that calls
     * startConfig.
     */
    public ConfigListener listener;

    /**
     * Chosen by ConfigSenderThread in the range 10000 to 49999; the UDP reply socket is bound to
     * serverPort + 1, and the value is also packed high byte first into the frame header.
     */
    public int serverPort;

    /**
     * When 1, the sender sets bit 5 of the command byte, making it 0x20; any other value leaves it
     * 0x00.
     */
    public int mode;

    public Context context;

    /**
     * Shared stop flag: every worker loop runs only while it is false, and it is set by whichever
     * thread first accepts a reply or reaches the timeout.
     */
    public boolean finished;

    /**
     * Opened on serverPort by the sender; after a JSON reply the reply listener closes it and sets
     * it to null, otherwise the sender does so when its loop ends, and each checks for null first.
     */
    public ServerSocket serverSocket;

    /**
     * Only stores the arguments; no socket is opened and no thread runs until startConfig.
     */
    public AddDeviceUtil(Context context, int mode, ConfigListener listener) {
        this.finished = false;

        this.serverSocket      = null;
        this.serverPort        =    0;
        this.context  = context;
        this.mode     = mode;
        this.listener = listener;
    }

    /**
     * Returns at once and does all work on new threads; finished is reset so loops can run again
     * after an earlier run set it.
     */
    public final void startConfig(String ssid, String pwd) {
        if (null == ssid) {
            this.finished = false;
            new BroadcastThread(null).start();
        } else {
            this.finished = false;
            new ConfigSenderThread(ssid, pwd).start();
        }
    }

    /**
     * Builds one checksummed frame from ssid and password and repeats it by broadcast and
     * multicast until finished is set or 60 seconds pass.
     */
    public class ConfigSenderThread extends Thread {
        public String ssid;
        public String password;
        /**
         * Left null by the constructor; while it is null the BroadcastThread started below sends
         * requests with a zero key length.
         */
        public String key;

        public ConfigSenderThread(String ssid, String pwd) {
            this.ssid = ssid;
            this.password = pwd;
            this.key = null;
        }

        @Override
        public final void run() {
            boolean success = false;
            int retryCount = 5;
            DatagramSocket datagramSocket = null;

            // Up to five tries, each on a fresh random port; an exception from either bind or
            // setSoTimeout just moves on to the next try.
            while (!success && retryCount-- > 0) {
                try {
                    serverPort = (int)(Math.random() * 40000) + 10000;
                    serverSocket = new ServerSocket(serverPort);
                    // The UDP socket takes the port right after the TCP one, so both must be free;
                    // its 5-second timeout lets the reply listener wake up and recheck finished.
                    datagramSocket = new DatagramSocket(serverPort + 1);
                    datagramSocket.setSoTimeout(5000);

                    success = true;
                } catch (Exception e) {
                    String exceptionMessage = e.toString();
                }
            }

            if (serverPort == 0) {
                finished = true;
                listener.onFail();
                return;
            }

            // If the UDP socket was never created, datagramSocket is null and ReplyListenerThread
            // returns at once without reading.
            new ReplyListenerThread(datagramSocket).start();

            new BroadcastThread(this.key).start();

            int deviceIPAddress = 0;
            try {
                // getIpAddress gives the IPv4 address with the first octet in the low byte, so the
                // header's first byte is the first octet; on any failure the address stays 0.
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                deviceIPAddress = wifiManager.getConnectionInfo().getIpAddress();
            } catch (Exception e) {
                e.getMessage();
            }

            // send UDP packet
            final int header[] = {
                    (deviceIPAddress >> 0) & 0xff,
                    (deviceIPAddress >> 8) & 0xff,
                    (deviceIPAddress >> 16) & 0xff,
                    (deviceIPAddress >> 24) & 0xff,
                    (serverPort >> 8) & 0xff,
                    (serverPort >> 0) & 0xff,
            };
            // Frame layout: six header bytes (four IP octets, then serverPort high and low byte),
            // the password bytes, a 0 separator, the SSID bytes, a 0 byte, the command byte and an
            // XOR checksum. Example: password "ab" and SSID "c" give 4 data bytes and a frame of 6
            // + 1 + 4 + 2 = 13 entries.
            String data = password
                    + (char) 0x00
                    + ssid;

            int bufferLength = header.length + 1 + data.getBytes().length + 2;
            int frame[] = new int[bufferLength];

            // Copies the header and then the data bytes, adding 0x100 to negative Java bytes so
            // every entry holds an unsigned value from 0 to 255.
            for (int i=0; i<data.getBytes().length + 6; i++) {
                if (i < 6)
                    frame[i] = header[i];
                else
                    frame[i] = data.getBytes()[i-6];
                if (frame[i] < 0)
                    frame[i] += 0x100;
            }

            frame[6 + data.getBytes().length] = 0x00;
            byte cmd = (byte)0x00;
            if (mode == 1) {
                // bit 5 set gives cmd 0x20.
                cmd |= 1 << 5;
            }
            frame[6 + data.getBytes().length+1] = cmd;

            // The last slot starts at 0 and collects the XOR of every other entry, so it ends as
            // the checksum; entries 1, 2, 3 would give 1 ^ 2 ^ 3 = 0.
            for (int i = 0; i< frame.length-1; i++) {
                frame[frame.length-1] ^= frame[i];
            }

            long startTime = System.currentTimeMillis();
            int i = 0;

            // Runs for up to 60 000 ms with no pause of its own: passes 0, 4, 8 and so on send by
            // broadcast lengths, and the other three in each four send by multicast addresses.
            while (!finished && (System.currentTimeMillis() - startTime <= 1000 * 60)) {
                if (0 == (i % 4)) {
                    broadcastCommand(frame);
                } else {
                    multicastCommand(frame);
                }
                i++;
            }

            // timed out without a reply
            if (!finished) {
                // finished is still false here only when no listener accepted a reply within the
                // minute; setting it ends the other threads' loops.
                finished = true;
                listener.onFail();
            }

            // After a JSON reply the reply listener has already closed the server socket and set
            // it to null.
            if (null == serverSocket) {
                return;
            }
            try {
                serverSocket.close();
                serverSocket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * broadcast sending
         * @param data the information, including SSID, password, etc.
         */
        private void broadcastCommand(int data[]) {
            DatagramSocket socket = null;

            try {
                socket = new DatagramSocket();

                byte[] initStartByte = new byte[0]; // start flag
                // Three empty broadcasts to port 7683 come before the encoded values, and every
                // send in this method is followed by a 5 ms pause.
                DatagramPacket pkgStart = new DatagramPacket(initStartByte, 0, InetAddress.getByName("255.255.255.255"), 7683);
                socket.send(pkgStart);
                socket.send(pkgStart);
                socket.send(pkgStart);
                Thread.sleep(5);
                // i runs from 0 to data.length, but only i up to 63 sends, so at most 64 values go
                // out: slot 1 carries the frame length and slot i + 1 carries frame entry i - 1,
                // each as three packets whose lengths encode it.
                for (int i = 0; i <= data.length; i++) {
                    int current = 0;

                    if (i <= 63) {
                        DatagramPacket[] datagramPackets = null;

                        if (i==0) {
                            datagramPackets = createPackets(data.length, 1);
                        } else {
                            datagramPackets = createPackets(data[i - 1], i + 1);
                        }

                        socket.send(datagramPackets[current++]);
                        Thread.sleep(5);
                        socket.send(datagramPackets[current++]);
                        Thread.sleep(5);
                        socket.send(datagramPackets[current++]);
                        Thread.sleep(5);
                    }
                }

                Thread.sleep(100);
            } catch (Exception e) {
                // Any exception, including an interrupted sleep, ends this round quietly; the
                // caller's loop sends the frame again.
                return;
            } finally {
                if (socket != null) {
                    socket.close();
                }

            }
        }

        /**
         * @param data Multicast sending, including part of SSID, password, etc.
         */
        private void multicastCommand(int data[]) {
            // use MulticastSocket for multicast message sending
            MulticastSocket socket = null;
            try {
                // Each packet carries a single space byte; the values travel in the destination
                // address, not the payload.
                socket = new MulticastSocket();
                InetAddress inetAddress = InetAddress.getByName("234.126.".concat("" + data.length).concat(".170"));
                DatagramPacket datagramPacket = new DatagramPacket(" ".getBytes(), 1, inetAddress, 1234); // 1 byte packet

                // Each later address has frame position i in the second octet and entries i and i
                // + 1 in the last two; with 13 entries, i = 12 has no partner, so the last octet
                // is 0.
                for (int i = 0; i < data.length; i += 2) { // i counts for two bytes of current data
                    if (0 == i) {
                        datagramPacket.setAddress(inetAddress);
                        socket.send(datagramPacket);
                        Thread.sleep(5);
                        socket.send(datagramPacket);
                        Thread.sleep(5);
                    }

                    int i1 = i + 1;

                    if (i1 >= data.length)
                        inetAddress = InetAddress.getByName("234.".concat(String.valueOf(i)).concat(".").concat(String.valueOf(data[i])).concat(".0"));
                    else
                        inetAddress = InetAddress.getByName("234.".concat(String.valueOf(i)).concat(".").concat(String.valueOf(data[i])).concat(".").concat(String.valueOf(data[i1])));

                    datagramPacket.setAddress(inetAddress);
                    socket.send(datagramPacket);
                    Thread.sleep(5);
                }
                Thread.sleep(100);
            } catch (UnknownHostException e) {
                // Any failure, including a frame length over 255 that makes an address fail to
                // parse, ends this round quietly; the caller's loop sends again.
                e.getMessage();
            } catch (IOException e) {
                e.getMessage();
            } catch (Exception e) {
                e.getMessage();
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
        }
    }

    /**
     * Waits for a JSON reply on the UDP socket bound to serverPort + 1 and turns the first one
     * that parses into an AddDeviceMessage through buildMessage.
     */
    public class ReplyListenerThread extends Thread { // monitor the response
        public DatagramSocket socket;

        public ReplyListenerThread(DatagramSocket socket) {
            this.socket = socket;
        }

        @Override
        public final void run() {
            boolean read = (socket != null);

            if (!read) {
                return;
            }

            byte buff[] = new byte[512];
            DatagramPacket pkg = new DatagramPacket(buff, buff.length);

            // Each pass sleeps one second, then blocks for up to the 5-second socket timeout;
            // timeouts and replies that are not JSON are swallowed and the loop rechecks finished.
            while (!finished) {
                pkg = new DatagramPacket(buff, buff.length);
                try {
                    Thread.sleep(1000);
                    socket.receive(pkg);
                    String result = new String(pkg.getData(), 0, pkg.getLength());
                    JSONObject jsonObject = new JSONObject(result);

                    // Parse JSON data and create AddDeviceMessage
                    AddDeviceMessage message = buildMessage(AddDeviceUtil.this, jsonObject);
                    // onSuccess runs on this thread before finished is set, so the sender and
                    // BroadcastThread can still be sending until their next check.
                    listener.onSuccess(message);
                    finished = true;

                    // The null check keeps this close and the sender's own close at the end of its
                    // run from both acting on the same socket.
                    if (serverSocket != null) {
                        try {
                            serverSocket.close();
                            serverSocket = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            // Closed whether the loop ended on a reply or because another thread set finished.
            if (null != socket) {
                socket.close();
            }
        }
    }

    /**
     * Broadcasts a timestamped request to port 7680 and reads binary replies on the same socket
     * until one passes every check or finished is set.
     */
    public class BroadcastThread extends Thread {
        public String key;

        public BroadcastThread(String key) {
            this.key = key;
        }

        @Override
        public final void run() {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            DatagramSocket socket = null;
            // One entry serves the whole run, so every request carries the same key and timestamp,
            // and a reply's random value is that timestamp.
            final TimedConfigEntry timedEntry = new TimedConfigEntry(listener, key);

            while (!finished) {
                try {
                    // The socket is created on first use and kept across passes; if creation
                    // fails, the IOException is caught and the next pass tries again.
                    if (null == socket) {
                        socket = new DatagramSocket();
                        socket.setSoTimeout(2000);
                    }
                    sendRequest(socket, timedEntry);

                    Thread.sleep(200);

                    // receiveReply returns only after an accepted reply; otherwise the 2-second
                    // timeout throws an IOException and the loop sends a fresh request.
                    receiveReply(socket, timedEntry);
                } catch (IOException | InterruptedException e) {
                    continue;
                }
            }

            if (null != socket) {
                socket.close();
            }
        }

        /**
         * Datagram is a 7-byte head (0xAA, 0xBB, 0x06, payload length, low byte of the payload sum
         * without its last two bytes, 0, 0) then the payload: key length, key bytes, the timestamp
         * as four big-endian bytes and two zero bytes. Example: no key gives a 7-byte payload and
         * a 14-byte datagram.
         */
        public final void sendRequest(DatagramSocket socket, final TimedConfigEntry timedEntry) throws IOException, InterruptedException {
            byte[] data;
            byte[] broadcast = null;
            byte[] broadcastKeyByteLength = null;

            // TextUtils.isEmpty is true for both null and an empty key, and both send a zero key
            // length.
            if (!TextUtils.isEmpty(timedEntry.key)) {
                broadcast = timedEntry.key.getBytes();
                broadcastKeyByteLength = new byte[broadcast.length];
                data = new byte[1 + broadcastKeyByteLength.length + 4 + 2];

                // The key length has one byte, so it is exact only for keys up to 255 bytes.
                data[0] = (byte) (broadcastKeyByteLength.length & 0xFF);
                System.arraycopy(timedEntry.key.getBytes(), 0, data, 1, broadcast.length);
            } else {
                data = new byte[1 + 4 + 2];
                data[0] = 0x00;
            }

            int offset = 1 + (broadcastKeyByteLength == null ? 0 : broadcastKeyByteLength.length);
            // Only the low 32 bits of the timestamp are packed.
            int now = (int)timedEntry.timestamp;
            data[offset+0] = (byte) ((now >> 24) & 0xff);
            data[offset+1] = (byte) ((now >> 16) & 0xff);
            data[offset+2] = (byte) ((now >> 8) & 0xff);
            data[offset+3] = (byte) ((now >> 0) & 0xff);
            data[offset+4] = (byte)0x00; // CRC
            data[offset+5] = (byte)0x00;

            int size = data.length;
            byte head[] = new byte[7];
            head[0] = (byte)0xAA;
            head[1] = (byte)0xBB;
            head[2] = (byte)0x06;
            // head[3] counts only the payload, not the 7-byte head.
            head[3] = (byte)size;
            int crc = 0;
            for (int i=0; i<data.length; i++) {
                if (i == data.length - 2 || i == data.length - 1) {
                    continue;
                }
                crc += ((int)data[i]) & 0xFF;
            }
            head[4] = (byte)((crc) & 0xFF);
            head[5] = (byte)0x00;
            head[6] = (byte)0x00;

            byte bytes[] = new byte[head.length + data.length];
            System.arraycopy(head, 0, bytes, 0, head.length);
            System.arraycopy(data, 0, bytes, head.length, data.length);

            socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName("255.255.255.255"), 7680));
        }

        /**
         * Loops on one socket until a reply passes every check; receive throws on the 2-second
         * timeout, which is how control returns to run when nothing valid arrives.
         */
        public final void receiveReply(DatagramSocket socket, final TimedConfigEntry timedEntry) throws IOException {
            byte buff[] = new byte[512];
            DatagramPacket pkg = null;

            while (true) {
                pkg = new DatagramPacket(buff, buff.length);
                socket.receive(pkg);
                String ip = pkg.getAddress().getHostAddress();

                // Datagrams without the 0xAA 0xBB head or with a type byte other than 0x0b are
                // skipped.
                if ((buff[0] != (byte)0xAA) || (buff[1] != (byte)0xBB)) {
                    continue;
                }

                int response = buff[2] & 0xff;
                if (response != 0x0b) {
                    continue;
                }

                // The checksum is the low byte of the sum of the payloadSize bytes after the
                // 7-byte head; payload bytes 0x10 and 0xF5 sum to 0x105, so 0x05 must be in byte
                // 4.
                int payloadSize = buff[3] & 0xff;
                int frameChecksum = buff[4] & 0xff;
                int payloadStart = 7;
                byte[] payload = new byte[payloadSize];
                System.arraycopy(buff, payloadStart, payload, 0, payloadSize);
                int sum = 0;
                for (byte b: payload) {
                    sum += b & 0xff;
                }
                sum &= 0xff;
                if (sum != frameChecksum) {
                    continue;
                }

                boolean received = false;

                // Payload layout: id length and id (none when the length is 0), SSID length and
                // SSID, two one-byte fields, an auth flag, and when the flag is 1 a key length and
                // the key; only a flag of 1 counts as success.
                if (payloadSize >= 10) {
                    int index = 0;
                    String deviceId = null;
                    int deviceIdLen = payload[index++] & 0xff;
                    if (deviceIdLen == 0) {
                        deviceId = null;
                    } else {
                        deviceId = new String(payload, index, deviceIdLen);
                        index += deviceIdLen;
                    }
                    int ssidLen = payload[index++] & 0xff;
                    String ssid = new String(payload, index, ssidLen);
                    index += ssidLen;
                    byte DID = payload[index++];
                    byte something1 = payload[index++];

                    int isKeyAuth = payload[index++] & 0xff;
                    if (isKeyAuth == 1) {
                        int keyLength = payload[index] & 0xff;
                        byte[] key = new byte[keyLength];
                        System.arraycopy(payload, index+1, key, 0, keyLength);
                        // The key is hex-encoded, the request timestamp fills the random field and
                        // the SSID from the reply fills the model field.
                        String keyStr = HexEncoder.encode(key);
                        // 处理密钥数据，创建AddDeviceMessage对象
                        AddDeviceMessage message = new AddDeviceMessage(deviceId, keyStr, String.valueOf(timedEntry.timestamp), ssid);
                        timedEntry.listener.onSuccess(message);
                        received = true;
                    }
                }
                // Short payloads and replies without the key flag leave received false, and the
                // loop waits for another datagram.
                if (received) {
                    finished = true;
                    break;
                }
            }
        }
    }

    /**
     * @return array including 3 UDP packets
     */
    public final DatagramPacket[] createPackets(int i, int current) throws UnknownHostException {
        // Encodes value i at position current as three broadcast lengths: current (plus 64 when i
        // exceeds 128), i (plus 128 when below 128), and ((i ^ current) & 0x7F) | 0x80. Example: i
        // = 65, current = 3 gives 3, 193 and ((193 ^ 3) & 0x7F) | 0x80 = 194.
        DatagramPacket[] datagramPackets = new DatagramPacket[3];
        if (i > 128) {
            current += 64;
        }
        byte[] byte1 = new byte[current];
        DatagramPacket pkg1 = new DatagramPacket(byte1, byte1.length, InetAddress.getByName("255.255.255.255"), 7683); // MAGIC NUMBER: port
        datagramPackets[0] = pkg1;
        if (i < 128) {
            i += 128;
        }
        byte[] byte2 = new byte[i];
        DatagramPacket pkg2 = new DatagramPacket(byte2, byte2.length, InetAddress.getByName("255.255.255.255"), 7683); // MAGIC NUMBER: port
        datagramPackets[1] = pkg2;
        int xor = i ^ current;
        xor = xor & 0x7F;
        xor = xor | 0x80;
        byte[] byte3 = new byte[xor];
        DatagramPacket pkg3 = new DatagramPacket(byte3, byte3.length, InetAddress.getByName("255.255.255.255"), 7683); // MAGIC NUMBER: port
        datagramPackets[2] = pkg3;
        return datagramPackets;
    }

    /**
     * 构建AddDeviceMessage对象
     */
    public static AddDeviceMessage buildMessage(AddDeviceUtil addDeviceUtil, JSONObject jsonObject) {
        // optString returns "" for a missing key, never null, so a reply without a 32-character
        // pin skips encryption.
        String did = jsonObject.optString("did");
        String pin = jsonObject.optString("pin");
        String type = jsonObject.optString("type");
        // The current time in whole seconds is both the plaintext and the random field of the
        // result.
        String currentTime = String.valueOf(System.currentTimeMillis() / 1000);
        byte[] plainText = currentTime.getBytes();

        String cipherText = null;
        if (null != plainText && null != pin && pin.length() == 32) {
            try {
                // 取后16字节作为密钥和IV
                byte[] key = pin.substring(16, 32).getBytes();
                byte[] iv = pin.substring(16, 32).getBytes();

                // 创建AES/CBC/PKCS5Padding加密器
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

                cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
                // Any plaintext under 16 bytes pads to one 16-byte block.
                byte[] encrypted = cipher.doFinal(plainText);

                // 返回Hex格式
                cipherText = HexEncoder.encode(encrypted);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // cipherText is still null when the pin is not 32 characters or encryption throws, and the
        // message then carries a null key.
        AddDeviceMessage message = new AddDeviceMessage(did, cipherText, currentTime, type);
        return message;
    }

}
