/*
 * Listens for UDP datagrams on a background thread and hands each non-empty one to receiveListener
 * as uppercase hex text of its leading bytes. run() owns the socket and loops forever, reusing one
 * buffer and one packet, while bytesToHex does the conversion. receiveListener must be set before
 * data arrives, or the datagrams are dropped.
 */
package com.belnovia.belnovia.business.wisdomkitchen.wenkongqi.ui;

import android.text.TextUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.Arrays;

public class UDPClient implements Runnable {
    public byte[] buffer = new byte[1000];
    public DatagramSocket socket=null;
    public DatagramPacket packet=null;
    /**
     * Both fields are static, so the constructor's writes are shared by every instance.
     */
    public static int port=9999;
    public static String serverAddress="192.168.1.4";

    public UDPClient(String ip){
        this.port = 8888;
        serverAddress = ip;
    }

    public interface ReceiveData{
        void onDataReceived(String data);
    }

    public ReceiveData receiveListener;

    public final String bytesToHex(byte[] bArray) {
        if (bArray == null) {
            throw new IllegalArgumentException("Argument b ( byte array ) is null! ");
        }
        String sTemp;
        String result = "";
        for (int i = 0; i < bArray.length; i++) {
            // Masking with 0xFF turns a negative byte into 0 to 255, and single digits get a
            // leading zero, so byte -1 becomes "FF" and byte 5 becomes "05".
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() == 1)
                result = result + "0" + sTemp;
            else
                result = result + sTemp;
        }
        return result.toUpperCase();
    }

    @Override
    public final void run() {
        try{
            socket = new DatagramSocket();
            // After 100 seconds without data, receive throws SocketTimeoutException, which is an
            // IOException; it is caught below and the loop waits again.
            socket.setSoTimeout(100000);
        }
        catch (SocketException e) {
            e.printStackTrace();
        }

        packet=new DatagramPacket(buffer, buffer.length);

        while (true) {
            try {
                //真正接收的是对方消息，所以SrcPort和LocalPort是动态变化的
                socket.receive(packet);
                byte[] data = packet.getData();
                // Up to 28 received bytes give up to 56 hex digits, and the substring below keeps
                // at most the first 28 of them, which is at most the first 14 bytes.
                String pack2Decode = bytesToHex(Arrays.copyOf(data, Math.min(28, packet.getLength()))).trim();
                if (!TextUtils.isEmpty(pack2Decode)){
                    if (receiveListener != null){
                        receiveListener.onDataReceived(pack2Decode.substring(0, Math.min(28, pack2Decode.length())));
                    }
                }

            } catch (IOException e) {
                e.toString();
                e.printStackTrace();
            }
        }

    }
}
