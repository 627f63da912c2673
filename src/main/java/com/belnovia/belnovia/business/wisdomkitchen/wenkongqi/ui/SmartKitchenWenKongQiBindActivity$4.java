/*
 * Sends the frame stored in frameBytes as one UDP datagram, off the timer and UI threads. Both the
 * client and the frame are read from the activity when run starts.
 */
package com.belnovia.belnovia.business.wisdomkitchen.wenkongqi.ui;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Objects;

class SmartKitchenWenKongQiBindActivity$4 implements Runnable {
    public final SmartKitchenWenKongQiBindActivity activity;

    @Override
    public final void run() {
        UDPClient client = activity.udpClient;
        byte[] bytes = activity.frameBytes;
        // Throws NullPointerException at once if no client exists yet.
        Objects.requireNonNull(client);
        InetAddress inetAddress = null;
        try {
            // A failed lookup is only logged, and inetAddress stays null.
            inetAddress = InetAddress.getByName(UDPClient.serverAddress);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        // The frame goes to UDPClient's address and port, through the client's socket. If that
        // socket is not open, nothing is sent.
        DatagramPacket datagramPacket = new DatagramPacket(bytes, bytes.length, inetAddress, UDPClient.port);
        try {
            DatagramSocket datagramSocket = client.socket;
            if (datagramSocket != null) {
                datagramSocket.send(datagramPacket);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public SmartKitchenWenKongQiBindActivity$4(SmartKitchenWenKongQiBindActivity smartKitchenWenKongQiBindActivity) {
        activity = smartKitchenWenKongQiBindActivity;
    }
}
