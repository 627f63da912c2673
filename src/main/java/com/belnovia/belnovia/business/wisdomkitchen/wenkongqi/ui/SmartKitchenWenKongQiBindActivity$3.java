/*
 * Listens for datagrams on the UDPClient and handles each on the UI thread. Any incoming data
 * cancels the broadcast timer. A 28-character message is examined only while awaitingReply is
 * true, which is cleared before checking, so only the first such message is ever checked. A valid
 * reply ends in "16", has "95" at characters 18–19, and carries a matching checksum. It clears
 * configSucceeded, reports success with the device id to Flutter, and closes the activity.
 */
package com.belnovia.belnovia.business.wisdomkitchen.wenkongqi.ui;

import com.belnovia.belnovia.common.nativeflutterchannel.NativeFlutterTemperatureChannel;

class SmartKitchenWenKongQiBindActivity$3 implements UDPClient.ReceiveData {
    public final SmartKitchenWenKongQiBindActivity activity;

    public SmartKitchenWenKongQiBindActivity$3(SmartKitchenWenKongQiBindActivity smartKitchenWenKongQiBindActivity) {
        activity = smartKitchenWenKongQiBindActivity;
    }

    @Override
    public final void onDataReceived(String data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The timer is cancelled before the message is checked, so broadcasting stops even
                // if the message turns out not to be a valid reply.
                if (activity.timer != null) {
                    activity.timer.cancel();
                    if (activity.timerTask != null) {
                        activity.timerTask.cancel();
                    }
                }
                // 28 hex characters make 14 bytes.
                if (data.length() == 28 && activity.awaitingReply) {
                    activity.awaitingReply = false;
                    String data2 = data;
                    String substring;
                    byte[] list;
                    int length;
                    byte[] newList;
                    String sentSum;
                    boolean isEnd;
                    boolean identify;
                    boolean checkSum;
                    int i;
                    int sum;
                    boolean isJo;
                    int sumStartIndex;
                    String realSum;

                    boolean isReply;
                    if (data2.length() < 20) {
                        isReply = false;
                    } else {
                        isEnd = data2.endsWith("16");
                        // Characters 18–19 are the tenth byte.
                        substring = data2.substring(18, 20);
                        identify = substring.equals("95");
                        length = data2.length();

                        // 判断是否为奇数个字符
                        isJo = length % 2 == 1;
                        list = null;
                        if (!isJo) {
                            // 转化为字节数组
                            list = new byte[length / 2];
                            try {
                                for (i = 0; i != length / 2; i++) {
                                    list[i] = (byte) Integer.parseInt(data2.substring(i * 2, i * 2 + 2), 16);
                                }
                            } catch (Exception e) {
                            }
                        }
                        // 判断校验位是否正确
                        sum = 0;
                        // Same rule as the outgoing frame: the sum of all bytes but the last two,
                        // modulo 256, compared without regard to case against the hex of the
                        // second-to-last byte.
                        sumStartIndex = list.length - 2;
                        for (i = 0; i < sumStartIndex; i++) {
                            sum += list[i] & 0xFF;
                        }
                        newList = new byte[1];
                        newList[0] = (byte) (sum % 256);

                        realSum = SmartKitchenWenKongQiBindActivity.bytesToHex(newList);
                        sentSum = data2.substring(data2.length() - 4, data2.length() - 2);
                        checkSum = realSum.equalsIgnoreCase(sentSum);

                        isReply = identify && isEnd && checkSum;
                    }
                    SmartKitchenWenKongQiBindActivity smartKitchenWenKongQiBindActivity = activity;
                    // Characters 4–17 are bytes 2 through 8. They are stored even when the message
                    // fails the checks.
                    smartKitchenWenKongQiBindActivity.deviceId = data.substring(4, 18);
                    if (isReply) {
                        // Stops any $2 tick that is still pending from building or sending further
                        // frames.
                        activity.configSucceeded = false;
                        // 1 marks success. The timeout path in the activity sends 0 with a message
                        // instead.
                        NativeFlutterTemperatureChannel.notifyConnectResult(1, activity.deviceId);
                        activity.finish();
                    }
                }
            }
        });
    }
}
