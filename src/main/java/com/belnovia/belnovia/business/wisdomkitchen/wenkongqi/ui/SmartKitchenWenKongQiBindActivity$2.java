/*
 * Runs on every timer tick once Wi-Fi configuration has succeeded. On the first usable tick it
 * works out the LAN broadcast address from the DHCP IP and the netmask of the first up,
 * non-loopback IPv4 interface. It then starts a UDPClient aimed at that address, with a $3
 * listener, on a pool thread. On every tick it builds a hex frame from fixed pieces, the receiver
 * address and the valve addresses, converts it to bytes, and writes a checksum into the
 * second-to-last byte. It stores the frame in activity.frameBytes and starts a $4 thread to send
 * it. Ticks do nothing while configSucceeded is false.
 */
package com.belnovia.belnovia.business.wisdomkitchen.wenkongqi.ui;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class SmartKitchenWenKongQiBindActivity$2 extends TimerTask {
    public final SmartKitchenWenKongQiBindActivity activity;

    @Override
    public final void run() {
        SmartKitchenWenKongQiBindActivity smartKitchenWenKongQiBindActivity = activity;
        if (smartKitchenWenKongQiBindActivity.configSucceeded) {
            // The client is created once and reused by later ticks. If building it fails, the tick
            // returns and the next tick tries again.
            if (null == smartKitchenWenKongQiBindActivity.udpClient) {
                //获取wifi服务
                WifiManager wifiManager = (WifiManager) smartKitchenWenKongQiBindActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                int wifiIP = dhcpInfo.ipAddress;
                String ipAddress = (wifiIP & 0xFF) + "." +
                    ((wifiIP >> 8) & 0xFF) + "." +
                    ((wifiIP >> 16) & 0xFF) + "." +
                    (wifiIP >> 24 & 0xFF);
                //获取子网掩码(取第一个非回环的IPv4地址)
                String subnetMask = "";
                try {
                    Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                    search:
                    while (interfaces.hasMoreElements()) {
                        NetworkInterface ni = interfaces.nextElement();
                        if (!ni.isUp()) {
                            continue; // no need to apply anything
                        }
                        List<InterfaceAddress> ifAddrs = ni.getInterfaceAddresses();
                        for (InterfaceAddress ifAddr : ifAddrs) {
                            InetAddress broadcast = ifAddr.getAddress();
                            if (!(broadcast instanceof Inet4Address)) { // not ipv4, no need to apply anything
                                continue;
                            }
                            if ("127.0.0.1".equals(broadcast.getHostAddress())) {
                                continue;
                            }
                            subnetMask = SmartKitchenWenKongQiBindActivity.prefixToNetmask(ifAddr.getNetworkPrefixLength());
                            break search;
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
                //组装最终的IP地址
                String NewIPString = "";
                //如果得到的的子网掩码与IP地址正确的话,把ip地址变成0~255范围内 广播地址
                String[] ip = ipAddress.split("\\.");
                String[] subNet = subnetMask.split("\\.");
                int[] IP = new int[4];
                int[] NetMask = new int[4];
                // If no interface matched, subnetMask stays empty, parsing throws, and the tick
                // returns without a client.
                try {
                    for (int i = 0; i < ip.length; i++) {
                        IP[i] = Integer.parseInt(ip[i]);
                        NetMask[i] = Integer.parseInt(subNet[i]);
                        NewIPString = NewIPString + (IP[i] | (255 - NetMask[i]));
                        if (i != 3) {
                            NewIPString = NewIPString + ".";
                        }
                    }
                } catch (Exception e) {
                    return;
                }
                smartKitchenWenKongQiBindActivity.udpClient = new UDPClient(NewIPString);
                smartKitchenWenKongQiBindActivity.udpClient.receiveListener = new SmartKitchenWenKongQiBindActivity$3(smartKitchenWenKongQiBindActivity);
                ExecutorService newFixedThreadPool = Executors.newCachedThreadPool();
                newFixedThreadPool.execute(smartKitchenWenKongQiBindActivity.udpClient);
            }
            String method = "6870";
            String first = "AAAAAAAAAAAAAA";
            String second = "";
            List<String> valveAddresses = smartKitchenWenKongQiBindActivity.valveAddresses;
            String s = smartKitchenWenKongQiBindActivity.receiverAddress;
            // An empty receiver address is replaced by the all-F address of seven bytes.
            if (TextUtils.isEmpty(s)) {
                s = "FFFFFFFFFFFFFF";
            }
            final String receiverAddress = s;

            /* 处理阀门地址 */
            ArrayList<String> newValves = new ArrayList<>();
            // A list that holds only one empty entry counts as no valves. Otherwise empty entries
            // are skipped.
            if (valveAddresses.size() != 1 || !TextUtils.isEmpty(valveAddresses.get(0))) {
                for (String i : valveAddresses) {
                    if (TextUtils.isEmpty(i)) {
                        continue;
                    }
                    newValves.add(i);
                }
            }

            /* 拼接指令 */
            first = SmartKitchenWenKongQiBindActivity.reverseHexBytes(first);

            for (String i : newValves) {
                second += SmartKitchenWenKongQiBindActivity.reverseHexBytes(i);
            }

            // The length field is 9 plus 7 for each valve: two valves give 23, which is "17".
            String numIntToHex = SmartKitchenWenKongQiBindActivity.intToHexString(newValves.size() * 7 + 9);
            // The count is 0 when the only valve is the all-F address. Short-circuiting means
            // get(0) runs only when there is exactly one valve, so an empty list gives "00".
            String valveNum = SmartKitchenWenKongQiBindActivity.intToHexString(1 != newValves.size() || !"FFFFFFFFFFFFFF".equals(newValves.get(0)) ? newValves.size() : 0);
            // Frame layout in order: method, reversed first field, "15", length, "00", reversed
            // receiver address, valve count, reversed valves, then "00" and "16". The "00" before
            // the closing "16" is a slot for the checksum.
            String valveCode = method + first + "15" + numIntToHex + "00" + SmartKitchenWenKongQiBindActivity.reverseHexBytes(receiverAddress) + valveNum + second + "0016";
            byte[] bytes = null;
            if (valveCode.length() >= 1) {
                // An odd-length string gets a leading "0" so that every byte has two hex digits.
                if (valveCode.length() % 2 != 0) {
                    valveCode = "0" + valveCode;
                }
                // 转化为字节数组
                bytes = new byte[valveCode.length() / 2];
                try {
                    for (int i = 0; i < (valveCode.length() / 2); i++) {
                        // Each digit pair becomes one byte: "A5" is 10*16+5 = 165, stored as the
                        // signed byte -91.
                        bytes[i] = (byte) (Integer.parseInt(valveCode.substring(i * 2, i * 2 + 1), 16) * 16 + Integer.parseInt(valveCode.substring(i * 2 + 1, i * 2 + 2), 16));
                    }
                } catch (Exception e) {
                }
            }
            // 倒数第二个字节为前面所有字节之和的校验位
            int sum = 0;
            // Sums every byte except the last two, unsigned, modulo 256, and places the result in
            // the checksum slot. A total of 0x1234 writes 0x34.
            int sumStartIndex = bytes.length - 2;
            for (int i = 0; i < sumStartIndex; i++) {
                sum += bytes[i] & 0xFF;
            }
            bytes[bytes.length - 2] = (byte) (sum % 256);

            smartKitchenWenKongQiBindActivity.frameBytes = bytes;
            SmartKitchenWenKongQiBindActivity.bytesToHex(bytes);
            // $4 reads frameBytes when it runs, so it sends whatever frame is stored at that
            // moment.
            new Thread(new SmartKitchenWenKongQiBindActivity$4(smartKitchenWenKongQiBindActivity)).start();
        }
    }

    public SmartKitchenWenKongQiBindActivity$2(SmartKitchenWenKongQiBindActivity smartKitchenWenKongQiBindActivity) {
        activity = smartKitchenWenKongQiBindActivity;
    }
}
