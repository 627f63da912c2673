/*
 * Listens for device replies on UDP port 8801 and reports each accepted frame to a listener. start
 * binds a socket that allows broadcast and address reuse, then launches a thread that loops while
 * running is true, receiving into one shared 512-byte buffer. The thread drops frames whose first
 * two bytes differ from header or whose checksum byte is wrong. For each accepted frame it builds
 * a ConfigRetObj with the hex MAC and errcode 0. stop clears running and closes the socket, so the
 * blocked receive fails and the loop ends.
 */
package com.velmevan.easy.joine.lib;

import java.io.IOException;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class ConfigUdpBroadcast {
    public DatagramSocket socket;
    public volatile boolean running = true;
    /**
     * Every packet lands in this single buffer through packet, so datagrams longer than 512 bytes
     * are truncated.
     */
    public byte[] receiveBuffer = new byte[512];
    public DataListener listener;
    public DatagramPacket packet;
    /**
     * A frame is accepted only if its first two bytes equal these.
     */
    public byte[] header ={(byte)0xa0, (byte)0xb0};
    public interface DataListener {
        void onResult(ConfigRetObj data);
    }

    public static class ConfigRetObj implements Serializable {
        private static final long serialVersionUID = 1L;
        public String mac;
        public int errcode;
        public String ip;
    }

    /**
     * The lookup result is discarded; if the name cannot be resolved, listener stays null and the
     * receive thread reports nothing.
     */
    public ConfigUdpBroadcast(String broadcastAddress, DataListener listener) {
        try {
            InetAddress.getByName(broadcastAddress);
            this.listener = listener;
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }


    public void start() {
        try {
            // Created unbound so that setReuseAddress is applied before bind; the socket option is
            // only defined when set before binding.
            socket = new DatagramSocket(null);
            socket.setBroadcast(true);
            socket.setReuseAddress(true);
            // Used as the local bind address: wildcard address, port 8801.
            SocketAddress remoteAddress = new InetSocketAddress(8801);
            socket.bind(remoteAddress);
        } catch (SocketException e) {
            e.printStackTrace();
            // On failure the half-made socket is closed and no receive thread is started.
            if (socket != null) {
                socket.close();
                socket = null;
            }
            return;
        }
        running = true;
        packet = new DatagramPacket(receiveBuffer, receiveBuffer.length);

        new Thread() {
            @Override
            public void run() {
                while (running) {
                    try {
                        // Copied to a local so a stop on another thread that nulls socket between
                        // the check and receive cannot cause a NullPointerException.
                        DatagramSocket currentSocket = socket;
                        if (currentSocket != null) {
                            currentSocket.receive(packet);
                            if(packet.getLength()>0){
                                String receivedData = HexUtil.bytesToHex(packet.getData());
                                byte[] data = packet.getData();
                                if(data[0]!=header[0]||data[1]!=header[1]){
                                    continue;
                                }
                                // frame: header(2) + mac(6) + checksum(1), checksum = sum of mac bytes mod 256
                                int sum =0;
                                for(int i=2;i<=7;i++){
                                    sum+= data[i]&0xff;
                                }
                                // Example: MAC bytes 01 02 03 04 05 FF sum to 270, and 270 % 256 =
                                // 14, so byte 8 must be 0x0E.
                                int crcPre = sum%256;
                                int crcRead = data[8]&0xff;
                                if(crcPre!=crcRead){
                                    continue;
                                }
                                byte[] mac  = new byte[6];
                                System.arraycopy(data,2,mac,0,6);
                                // Gives 12 uppercase hex characters, e.g. "0102030405FF".
                                String readMac = HexUtil.bytesToHex(mac);
                                ConfigRetObj rt = new ConfigRetObj();
                                rt.mac = readMac;
                                rt.errcode= 0;
                                if (null != listener) {
                                    // Called on the receive thread, not the Android main thread.
                                    listener.onResult(rt);
                                }
                            }
                        }
                    } catch (IOException e) {
                        // Closing the socket in stop surfaces here as an IOException; the loop
                        // then re-checks running and exits.
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    public void stop() {
        // Cleared before closing so the loop sees false when receive throws.
        running = false;
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
