/*
 * Runs the connection to a body-composition scale that uses both standard Bluetooth weight and
 * body-composition characteristics and its own vendor commands. App commands arrive as local
 * broadcasts with action action_send_wsp_cmd and leave through WspCommandSender's bleChannel.
 * Notifications come back through onReceiveData, which parses them into the shared
 * WspDoubleDecoder and answers through this class's callbacks. Most callbacks rebroadcast the
 * result through LocalBroadcastManager, tagged with the presenter's MAC. onStart must run before
 * any traffic because it creates decoder and commandSender; onDeviceReady then syncs time, reads
 * the SN and location on customized scales, and syncs the user or starts Wi-Fi set-up. onDestroy
 * nulls decoder first, so late packets and commands are ignored.
 */
package com.dravanex.scale.wsp.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.blemanage.profile.BleProfileServiceManager;
import com.dravanex.qnble.blemanage.profile.CheckException;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.config.ScaleConfigManager;
import com.dravanex.scale.config.WspUserDeleteConfig;
import com.dravanex.scale.decoder.CommandBuilder;
import com.dravanex.scale.measure.MeasurePresenter;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.IndicateConfig;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.model.WspCmd;
import com.dravanex.scale.utils.ConvertUtils;
import com.dravanex.scale.wsp.measure.UserCallback;
import com.dravanex.scale.wsp.measure.WspDoubleDecoder;
import com.dravanex.scale.wsp.measure.WspMeasurePresenter;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;
import com.dravanex.scale.wsp.model.send.SyncTime;
import com.dravanex.scale.wsp.model.send.UserInfo;
import com.dravanex.scale.wsp.model.send.VisitUser;
import com.dravanex.scale.wsp.command.WspCommandSender;
import com.dravanex.scale.wsp.utils.WspUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Each method that onReceiveData calls on decoder.sender, such as enableWeightMeasurement,
 * onUserRegistered and sendWifiConfigData, has a matching override here. The decoder is built in
 * onStart with this object as its third argument.
 */
public class ScaleWspBleServiceManager extends BleProfileServiceManager implements WspBleManager.WspBleManagerCallbacks, UserCallback {
    /**
     * Static handle that onDestroy sets to null as its last step; nothing in this class assigns
     * it.
     */
    public static ScaleWspBleServiceManager instance;
    public WspBleManager bleManager;
    /**
     * Passed to the decoder in onStart and changed in place. The receiver sets userKey, a
     * successful registration reply sets userIndex and syncUserInfo, and visitor mode in syncUser
     * forces index 170 and key 9999. A userIndex or userKey of -1 is treated as unset throughout.
     */
    public BleUser bleUser;
    public BleScale bleScale;
    /**
     * When non-null, onDeviceReady runs the delayed Wi-Fi set-up instead of syncUser.
     * onWifiConfigured then calls syncUser, but only for customized scales.
     */
    public WSPWiFIInfo wifiInfo;
    /**
     * Null means nobody is listening: every callback that broadcasts checks it first. onDestroy
     * clears it after sending state 0.
     */
    public WspMeasurePresenter measurePresenter;
    /**
     * Created in onStart and set to null first thing in onDestroy; onReceiveData and the broadcast
     * receiver both do nothing while it is null.
     */
    public WspDoubleDecoder decoder;
    public WspCommandSender commandSender;
    /**
     * Set through setSyncUserResult and reported in the sync-complete broadcast sent from
     * enableBodyComposition.
     */
    public boolean syncUserResult;
    /**
     * Entry point for app commands. The int extra extra_wsp_cmd_type picks a case, and each case
     * reads its own extra. A missing or empty extra is logged and dropped, and unknown codes are
     * ignored without a log.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The analytics hook runs before any check, so it also sees intents that are then
            // ignored.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals("action_send_wsp_cmd")) {
                int intExtra = intent.getIntExtra("extra_wsp_cmd_type", 0);
                ScaleWspBleServiceManager manager = ScaleWspBleServiceManager.this;
                WspCommandSender sender = manager.commandSender;
                // Commands need a live link and the objects built in onStart. decoder is checked
                // because onDestroy nulls it first, so a command that arrives during teardown is
                // dropped.
                if (!manager.connected || sender == null || manager.decoder == null) {
                    QNLogUtils.log("ScaleWspBleServiceManager", "发送双模称交互命令，但是双模称未连接");
                    return;
                }
                switch (intExtra) {
                    case 800: {
                        SyncTime syncTime = (SyncTime) intent.getParcelableExtra("extra_type_sync_time");
                        if (syncTime != null) {
                            manager.commandSender.syncTime(syncTime.time);
                            return;
                        }
                        QNLogUtils.log("ScaleWspBleServiceManager", "设置时间，但是传递的对象为空");
                        return;
                    }
                    case 801: {
                        // -1 is the absent marker, so -1 can never be sent as a key. The key is
                        // stored on bleUser after the send, so syncUser and
                        // onUserDefinedDeleteResult can use it to register again later.
                        int intExtra2 = intent.getIntExtra("extra_type_user_register", -1);
                        if (intExtra2 != -1) {
                            manager.commandSender.registerUser(intExtra2);
                            manager.bleUser.userKey = intExtra2;
                            return;
                        }
                        QNLogUtils.log("ScaleWspBleServiceManager", "注册用户，但是传递参数为空");
                        return;
                    }
                    case 802: {
                        VisitUser visitUser = (VisitUser) intent.getParcelableExtra("extra_type_user_visit");
                        if (visitUser != null) {
                            // The scale's verdict comes back on the User Control Point as op code
                            // 2, and onReceiveData turns it into onUserVisitResult.
                            manager.commandSender.selectUser(visitUser.userIndex, visitUser.key);
                            return;
                        }
                        QNLogUtils.log("ScaleWspBleServiceManager", "访问用户，但是传递参数为空");
                        return;
                    }
                    case 809: {
                        WspCmd cmd = new WspCmd();
                        // 0x2A9E is the standard Weight Scale Feature characteristic; the command
                        // names only the characteristic and carries no value bytes.
                        cmd.characteristic = "00002a9e-0000-1000-8000-00805f9b34fb";
                        QNLogUtils.log("WspSendManager", "读取体重支持特征命令");
                        sender.bleChannel.send(cmd);
                        QNLogUtils.log("ScaleWspBleServiceManager", "读取用户体重特征值");
                        return;
                    }
                    case 810:
                        // The reply on 0x2A9B (Body Composition Feature) is what makes
                        // onReceiveData enable weight and body-composition data.
                        sender.readBodyCompositionSupport();
                        QNLogUtils.log("ScaleWspBleServiceManager", "读取人体成分特征值");
                        return;
                    case 813: {
                        ArrayList<VisitUser> userList = intent.getParcelableArrayListExtra("extra_type_user_list_delete");
                        // Each user is first selected with its key and is then sent the one-byte
                        // op code 3 on the User Control Point, so the delete applies to the user
                        // the scale has just selected. The loop queues these pairs back to back
                        // and does not wait for the select reply.
                        if (userList != null && !userList.isEmpty()) {
                            QNLogUtils.log("ScaleWspBleServiceManager", "删除多个用户，userArrayList=" + userList.toString());
                            WspCommandSender deleteSender = manager.commandSender;
                            for (VisitUser user : userList) {
                                int userIndex = user.userIndex;
                                deleteSender.selectUser(userIndex, user.key);
                                WspCmd cmd = new WspCmd();
                                // The index also travels in cmd.userId, next to the value bytes.
                                cmd.userId = userIndex;
                                cmd.characteristic = "00002a9f-0000-1000-8000-00805f9b34fb";
                                ArrayList<Byte> bytes = new ArrayList<>();
                                bytes.add((byte) 3);
                                cmd.value = ConvertUtils.toByteArray(bytes);
                                QNLogUtils.log("WspSendManager", "删除用户命令:" + ConvertUtils.bytesToHex(ConvertUtils.toByteArray(bytes)));
                                deleteSender.bleChannel.send(cmd);
                            }
                            return;
                        }
                        QNLogUtils.log("ScaleWspBleServiceManager", "删除多个用户，但是传递对象为空");
                        return;
                    }
                    case 814: {
                        UserInfo userInfo = (UserInfo) intent.getParcelableExtra("extra_type_user_info_modify");
                        if (userInfo != null) {
                            manager.commandSender.setUserInfo(userInfo);
                            return;
                        }
                        QNLogUtils.log("ScaleWspBleServiceManager", "修改用户信息，但是传递对象为空");
                        return;
                    }
                    case 815: {
                        WspCmd cmd = new WspCmd();
                        cmd.characteristic = "0000fff2-0000-1000-8000-00805f9b34fb";
                        // The same query, built from (118, 1), is sent after a successful network
                        // set-up reply 116. The answer, type 119, ends in onWifiConnectStatus.
                        byte[] cmdBytes = cmd.value = CommandBuilder.build(118, 1);
                        QNLogUtils.log("WspSendManager", "查询WIFI连接命令：" + ConvertUtils.bytesToHex(cmdBytes));
                        sender.bleChannel.send(cmd);
                        return;
                    }
                    case 816: {
                        // Unlike case 813, the whole list goes to deleteUsers in one call. The
                        // scale answers with vendor reply 32/5, which reaches
                        // onUserDefinedDeleteResult.
                        ArrayList<VisitUser> deleteUserList = intent.getParcelableArrayListExtra("EXTRA_TYPE_USER_DEFINED_LIST_DELETE");
                        if (deleteUserList != null && !deleteUserList.isEmpty()) {
                            QNLogUtils.log("ScaleWspBleServiceManager", "自定义删除多个用户，deleteUserArrayList=" + deleteUserList.toString());
                            manager.commandSender.deleteUsers(deleteUserList);
                            return;
                        }
                        QNLogUtils.log("ScaleWspBleServiceManager", "自定义删除多个用户，但是传递对象为空");
                        return;
                    }
                    case 817:
                        sender.sendConnectionTime();
                        return;
                    case 818: {
                        // 0.0 is also the default for a missing extra, so a weight of exactly zero
                        // is never sent.
                        double doubleExtra = intent.getDoubleExtra("EXTRA_TYPE_UPDATE_MEASURE_RECORD", 0.0d);
                        if (0.0d != doubleExtra) {
                            WspCommandSender recordSender = manager.commandSender;
                            int userIndex = manager.bleUser.userIndex;
                            WspCmd cmd = new WspCmd();
                            cmd.characteristic = "0000ffe2-0000-1000-8000-00805f9b34fb";
                            // Weight is sent in steps of 0.05 and truncated: 12.34 / 0.05 = 246.8
                            // becomes 246 = 0x00F6, written low byte first as F6 00. Only 16 bits
                            // are kept, so the step count wraps above 65535.
                            int weightValue = (int) (doubleExtra / 0.05);
                            ArrayList<Byte> bytes = new ArrayList<>();
                            bytes.add((byte) 7);
                            // The index comes from bleUser, not from the intent, so the record
                            // goes to the user currently synced.
                            bytes.add((byte) userIndex);
                            bytes.add((byte) (weightValue & 0xff));
                            bytes.add((byte) (weightValue >> 8 & 0xff));
                            // The checksum is the low 8 bits of the byte sum. Java bytes are
                            // signed, but casting the int total back to a byte gives the same
                            // result as an unsigned sum mod 256. With user 1 and F6 00: 7 + 1 - 10
                            // + 0 = -2, which gives 0xFE, so the frame is 07 01 F6 00 FE.
                            int checksum = 0;
                            for (int idx = 0; idx < bytes.size(); idx++) {
                                checksum += bytes.get(idx);
                            }
                            bytes.add((byte) checksum);
                            cmd.value = ConvertUtils.toByteArray(bytes);
                            QNLogUtils.log("WspSendManager", "更新用户最新测量记录：" + ConvertUtils.bytesToHex(ConvertUtils.toByteArray(bytes)));
                            recordSender.bleChannel.send(cmd);
                            return;
                        }
                        QNLogUtils.log("ScaleWspBleServiceManager", "自定义更新用户最新测量记录，但是传递体重为0");
                        return;
                    }
                    case 819: {
                        int intExtra3 = intent.getIntExtra("EXTRA_TYPE_START_OTA_VERSION", 0);
                        long longExtra = intent.getLongExtra("EXTRA_TYPE_START_OTA_OTHER", 0L);
                        // Both extras default to 0 when missing, so 0 is rejected for either
                        // value.
                        if (intExtra3 == 0 || 0 == longExtra) {
                            QNLogUtils.log("ScaleWspBleServiceManager", "自定义OTA升级命令参数错误，version=" + intExtra3 + ",other=" + longExtra);
                            return;
                        }
                        WspCommandSender otaSender = manager.commandSender;
                        WspCmd cmd = new WspCmd();
                        cmd.characteristic = "0000ffe2-0000-1000-8000-00805f9b34fb";
                        ArrayList<Byte> bytes = new ArrayList<>();
                        bytes.add((byte) 4);
                        bytes.add((byte) 1);
                        // Only the low 8 bits of the version are sent.
                        bytes.add((byte) intExtra3);
                        // The long is written big-endian in four bytes, so other = 0x01020304
                        // gives 01 02 03 04. The first mask clears the low 24 bits, and the cast
                        // to byte keeps bits 24 to 31.
                        bytes.add((byte) (int) ((~0xffffffL & longExtra) >> 24));
                        bytes.add((byte) (int) ((0xff0000L & longExtra) >> 16));
                        bytes.add((byte) (int) ((0xff00L & longExtra) >> 8));
                        bytes.add((byte) (int) (0xffL & longExtra));
                        // The frame is 04 01 ver b3 b2 b1 b0 sum. With version 2 and the example
                        // above, the sum is 4+1+2+1+2+3+4 = 17 = 0x11.
                        int checksum = 0;
                        for (int idx = 0; idx < bytes.size(); idx++) {
                            checksum += bytes.get(idx);
                        }
                        bytes.add((byte) checksum);
                        cmd.value = ConvertUtils.toByteArray(bytes);
                        QNLogUtils.log("WspSendManager", "设置OTA命令：" + ConvertUtils.bytesToHex(ConvertUtils.toByteArray(bytes)));
                        otaSender.bleChannel.send(cmd);
                        return;
                    }
                    default:
                        return;
                }
            }
        }
    };

    public ScaleWspBleServiceManager(Context context) {
        super(context);
        // Registered here and unregistered in onDestroy. Until then, only the connected and null
        // checks in onReceive gate incoming commands.
        IntentFilter filter = new IntentFilter("action_send_wsp_cmd");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    /**
     * Routes each notification by characteristic UUID. The standard ones are 0x2A9B Body
     * Composition Feature, 0x2A9D Weight Measurement, 0x2A9C Body Composition Measurement, 0x2A9F
     * User Control Point and 0x2A25 Serial Number String. Anything else is parsed as a vendor
     * packet whose first byte is a type code. Results go into decoder fields and out through
     * decoder.sender.
     */
    @Override
    public final void onReceiveData(BluetoothGattCharacteristic characteristic, int userIndex) {
        if (characteristic == null) {
            return;
        }
        byte[] value = characteristic.getValue();
        // Empty packets are dropped before any index is read. The branches below read fixed
        // offsets without checking length; only the weight branch tests for 13 and 17 bytes.
        if (value == null || value.length == 0 || this.decoder == null) {
            return;
        }
        QNLogUtils.log("ScaleWspBleServiceManager", "收到秤数据:" + QNLogUtils.byteToHexString(value));
        WspDoubleDecoder decoder = this.decoder;
        byte[] data = characteristic.getValue();
        if (data == null) {
            return;
        }
        String uuid = characteristic.getUuid().toString();
        if (uuid.equals("00002a9b-0000-1000-8000-00805f9b34fb")) {
            // the feature bytes are read but not evaluated
            byte feature3 = data[3];
            byte feature2 = data[2];
            byte feature1 = data[1];
            byte feature0 = data[0];
            QNLogUtils.log("WspDoubleDecoderImpl", "人体成分支持属性回复结果=" + ConvertUtils.bytesToHex(data));
            // Weight and body-composition data are turned on only after this reply, and the state
            // becomes 5. This is the reply that readBodyCompositionSupport waits for, whether it
            // was sent at the end of syncUser or by command 810.
            decoder.sender.enableWeightMeasurement();
            decoder.sender.enableBodyComposition();
            decoder.setState(5);
        } else if (uuid.equals("00002a9d-0000-1000-8000-00805f9b34fb")) {
            // Flag bits: bit 4 set means stored data (cacheMode), bit 5 clear means real-time, bit
            // 6 set starts fat measurement and bit 7 set starts heart rate. For flags 0x10,
            // cacheMode and isRealTime are both true, with no fat or heart-rate phase.
            byte flags = data[0];
            decoder.cacheMode = (flags >> 4 & 1) == 1;
            QNLogUtils.log("WspDoubleDecoderImpl", "是否是存储数据：" + decoder.cacheMode);
            decoder.isRealTime = (flags >> 5 & 1) == 0;
            QNLogUtils.log("WspDoubleDecoderImpl", "是否是实时数据：" + decoder.isRealTime);
            boolean fatMeasure = (flags >> 6 & 1) == 1;
            QNLogUtils.log("WspDoubleDecoderImpl", "是否启动测脂：" + fatMeasure);
            boolean heartRateMeasure = (flags >> 7 & 1) == 1;
            QNLogUtils.log("WspDoubleDecoderImpl", "是否启动心率：" + heartRateMeasure);
            // WspUtils turns weightRatio into a multiplier. A zero multiplier leaves weight at 0.0
            // and logs the problem.
            double realWeightRatio = WspUtils.getWeightRatio(decoder.weightRatio);
            double weight = 0.0;
            if (realWeightRatio != 0.0) {
                // The unsigned 16-bit value from bytes 1 and 2 is scaled, then divided by 10 until
                // it is at most 250. A product of 1234.5 becomes 123.45, and 2500.0 becomes 250.0
                // after one division.
                for (weight = ConvertUtils.decodeUnsignedInt16(data[2], data[1]) * realWeightRatio; weight > 250.0; weight /= 10.0) {
                }
            } else {
                QNLogUtils.log("WspDoubleDecoderImpl", "KG体重分辨率错误，realWeightRatio=" + realWeightRatio + "，weightRatio" + decoder.weightRatio);
            }
            int state;
            // Fat and heart-rate packets only set state 7 or 8 at the end, and the fat phase also
            // reports the weight as stable. All other packets return early inside the else branch,
            // so the final setState(state) is skipped for them.
            if (fatMeasure) {
                decoder.sender.onStableWeight(weight);
                state = 7;
            } else if (heartRateMeasure) {
                state = 8;
            } else {
                int length = data.length;
                byte[] bytes = new byte[length];
                // Packets shorter than 13 bytes are dropped here with no state change; BMI below
                // needs bytes 11 and 12.
                if (length < 13) {
                    return;
                }
                System.arraycopy(data, 0, bytes, 0, data.length);
                // Bytes 15 to 17 are read only from packets longer than 17 bytes. Bit 0 of byte 15
                // flags pregnancy, and bytes 16 and 17 give the left weight in 0.1 units, so 352
                // means 35.2. A value of 255 keeps the previous leftWeight, and shorter packets
                // keep both previous values.
                if (length > 17) {
                    decoder.isPregnantWoman = (bytes[15] & 1) == 1;
                    int leftWeight = ConvertUtils.decodeUnsignedInt16(bytes[17], bytes[16]);
                    QNLogUtils.log("WspDoubleDecoderImpl", "左重量为：" + leftWeight);
                    if (leftWeight != 255) {
                        decoder.leftWeight = leftWeight * 0.1;
                    }
                }
                QNLogUtils.log("WspDoubleDecoderImpl", "isPregnantWoman=" + decoder.isPregnantWoman + ",leftWeight=" + decoder.leftWeight);
                // Real-time packets set state 6 and report the weight with the pregnancy flag and
                // left weight; nothing is stored.
                if (decoder.isRealTime) {
                    decoder.setState(6);
                    decoder.sender.onRealTimeWeight(weight, decoder.isPregnantWoman, decoder.leftWeight);
                } else {
                    // BMI comes from bytes 11 and 12 in 0.1 units, so 215 gives 21.5.
                    double bmi = ConvertUtils.decodeUnsignedInt16(bytes[12], bytes[11]) * 0.1;
                    Calendar calendar = Calendar.getInstance();
                    // Bytes 3 to 9 hold the measure time: a 16-bit year, then month counted from 1
                    // (Calendar counts from 0, hence the minus one), day, hour, minute and second.
                    calendar.set(Calendar.YEAR, ConvertUtils.decodeUnsignedInt16(bytes[4], bytes[3]));
                    calendar.set(Calendar.MONTH, bytes[5] - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, bytes[6]);
                    calendar.set(Calendar.HOUR_OF_DAY, bytes[7]);
                    calendar.set(Calendar.MINUTE, bytes[8]);
                    calendar.set(Calendar.SECOND, bytes[9]);
                    // The zone and daylight offsets are then added to the instant. With UTC+8 and
                    // no daylight saving, the time moves 8 hours later.
                    int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
                    calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.DST_OFFSET) + zoneOffset);
                    // Byte 10 is the user index the scale measured for, read as unsigned.
                    int measureUserIndex = bytes[10] & 0xff;
                    long currentTimeMillis = System.currentTimeMillis();
                    Date date;
                    // a measure time in the future is replaced by the current time
                    if (calendar.getTimeInMillis() > currentTimeMillis) {
                        date = new Date(currentTimeMillis);
                    } else {
                        date = calendar.getTime();
                    }
                    // Stored records go to pendingScaleData and pendingUser, and nothing is
                    // reported yet. A live finished record goes to lastScaleData and lastUser and
                    // reports the stable weight. In both cases the data is built with the current
                    // time, then given the decoded date, and the copied user takes its index from
                    // byte 10.
                    if (decoder.cacheMode) {
                        decoder.pendingScaleData = decoder.buildMeasureData(weight, Calendar.getInstance().getTime(), 0, 0, true);
                        decoder.pendingUser = decoder.copyUser();
                        decoder.pendingScaleData.setBmi(bmi);
                        decoder.pendingScaleData.setPregnantWoman(decoder.isPregnantWoman);
                        decoder.pendingScaleData.setLeftWeight(decoder.leftWeight);
                        decoder.pendingScaleData.setMeasureTime(date);
                        decoder.pendingUser.userIndex = measureUserIndex;
                    } else {
                        decoder.lastScaleData = decoder.buildMeasureData(weight, Calendar.getInstance().getTime(), 0, 0, true);
                        decoder.lastUser = decoder.copyUser();
                        decoder.lastScaleData.setBmi(bmi);
                        decoder.lastScaleData.setPregnantWoman(decoder.isPregnantWoman);
                        decoder.lastScaleData.setLeftWeight(decoder.leftWeight);
                        decoder.lastScaleData.setMeasureTime(date);
                        decoder.lastUser.userIndex = measureUserIndex;
                        if (!fatMeasure) {
                            decoder.sender.onStableWeight(weight);
                        }
                    }
                }
                QNLogUtils.log("WspDoubleDecoderImpl", "体重返回数据：" + ConvertUtils.bytesToHex(data));
                return;
            }
            decoder.setState(state);
        } else if (uuid.equals("00002a9c-0000-1000-8000-00805f9b34fb")) {
            // Packets are buffered until the expected count arrives: three when the scale has
            // extendedMeasure, otherwise two. They are joined in arrival order and parsed only if
            // the total reaches 59 or 39 bytes. A short set is already polled and is thrown away,
            // so the next packet starts a fresh set.
            decoder.bodyDataQueue.offer(data);
            QNLogUtils.log("WspDoubleDecoderImpl", "人体成分返回数据：" + ConvertUtils.bytesToHex(data) + "---数据包数---" + decoder.bodyDataQueue.size());
            if (decoder.bleScale.extendedMeasure) {
                if (decoder.bodyDataQueue.size() == 3) {
                    byte[] first = decoder.bodyDataQueue.poll();
                    byte[] second = decoder.bodyDataQueue.poll();
                    byte[] third = decoder.bodyDataQueue.poll();
                    int total = first.length + second.length + third.length;
                    byte[] merged = new byte[total];
                    System.arraycopy(first, 0, merged, 0, first.length);
                    System.arraycopy(second, 0, merged, first.length, second.length);
                    System.arraycopy(third, 0, merged, first.length + second.length, third.length);
                    // For example, three 20-byte packets give 60 bytes and are parsed with the
                    // extended flag; 58 bytes would be discarded.
                    if (total >= 59) {
                        decoder.parseMeasureData(merged, true);
                    }
                }
            } else if (decoder.bodyDataQueue.size() == 2) {
                byte[] first = decoder.bodyDataQueue.poll();
                byte[] second = decoder.bodyDataQueue.poll();
                int total = first.length + second.length;
                byte[] merged = new byte[total];
                System.arraycopy(first, 0, merged, 0, first.length);
                System.arraycopy(second, 0, merged, first.length, second.length);
                if (total >= 39) {
                    decoder.parseMeasureData(merged, false);
                }
            }
        } else if (uuid.equals("00002a9f-0000-1000-8000-00805f9b34fb")) {
            // 32 is the control point's response code, and byte 1 echoes the op code being
            // answered: 1 for registration, 2 for selecting a user.
            if (data[0] == 32) {
                if (data[1] == 1) {
                    UserRegisterResult result = new UserRegisterResult();
                    // On success, byte 3 is the new index. It is written into bleUser together
                    // with syncUserInfo = true before onUserRegistered, so the syncUser call that
                    // follows sends the user's details instead of registering again. On failure
                    // the index is left alone and only the user id is reported.
                    boolean success = data[2] == 1;
                    result.success = success;
                    if (success) {
                        result.index = data[3] & 0xff;
                        BleUser user = decoder.bleUser;
                        result.userId = user.userId;
                        user.userIndex = data[3] & 0xff;
                        user.syncUserInfo = true;
                        decoder.sender.onUserRegistered();
                        QNLogUtils.log("WspDoubleDecoderImpl", "注册用户成功,userIndex=" + (data[3] & 0xff));
                    } else {
                        result.userId = decoder.bleUser.userId;
                        QNLogUtils.log("WspDoubleDecoderImpl", "注册用户失败，超过秤端最大用户");
                    }
                    decoder.sender.onUserRegisterResult(result);
                } else if (data[1] == 2) {
                    UserVisitResult result = new UserVisitResult();
                    // The index comes from the userIndex argument, not from the packet. Byte 2 is
                    // the result, read as unsigned.
                    result.userIndex = userIndex;
                    result.result = data[2] & 0xff;
                    decoder.sender.onUserVisitResult(result);
                    QNLogUtils.log("WspDoubleDecoderImpl", "用户(" + userIndex + ")访问结果：" + (data[2] & 0xff)
                            + "，1-访问成功 4-访问失败(UserIndex 错误）5-访问失败（Key错误)");
                }
            }
        } else if (uuid.equals("00002a25-0000-1000-8000-00805f9b34fb")) {
            // Each byte becomes one char, so the SN is read as single-byte characters.
            StringBuffer buffer = new StringBuffer();
            for (int idx = 0; idx < data.length; idx++) {
                buffer.append((char) data[idx]);
            }
            String sn = buffer.toString();
            QNLogUtils.log("WspDoubleDecoderImpl", "读取的SN=" + sn);
            decoder.sender.onReadSn(sn);
        } else {
            // Vendor type 32 answers the commands this class writes to 0xffe2, keyed by the same
            // first byte: 3 unit, 4 OTA, 7 measure record, 8 location, 9 user name and 10 display
            // mask. 5 is the user-defined delete and 6 the screen delay. Only 5 and 8 reach a
            // callback, and both treat 0 in byte 2 as success; the others are only logged.
            byte type = data[0];
            if (type == 32) {
                if (data[1] == 3) {
                    QNLogUtils.log("WspDoubleDecoderImpl", "秤体改变单位数据返回，weightUnit=" + (data[2] & 0xff));
                } else if (data[1] == 4) {
                    QNLogUtils.log("WspDoubleDecoderImpl", "OTA 升级结果：" + data[2] + ",0 未执行，1 已执OWs行");
                } else if (data[1] == 5) {
                    boolean success = data[2] == 0;
                    QNLogUtils.log("WspDoubleDecoderImpl", "自定义协议删除用户，result=" + success);
                    UserDefinedDeleteResult result = new UserDefinedDeleteResult();
                    result.success = success;
                    decoder.sender.onUserDefinedDeleteResult(result);
                } else if (data[1] == 6) {
                    QNLogUtils.log("WspDoubleDecoderImpl", "自定义协议通知秤延迟息屏时间，result=" + data[2] + ", 0为成功，1为失败");
                } else if (data[1] == 7) {
                    QNLogUtils.log("WspDoubleDecoderImpl", "自定义更新用户测量最新数据，result=" + data[2] + ", 0为成功，1为失败");
                } else if (data[1] == 8) {
                    QNLogUtils.log("WspDoubleDecoderImpl", "自定义APP设置秤端位置信息，result=" + data[2] + ", 0为成功，1为失败");
                    decoder.sender.onLocationResult(data[2] == 0);
                } else if (data[1] == 9) {
                    QNLogUtils.log("WspDoubleDecoderImpl", "自定义APP设置秤端用户名，result=" + data[2] + ", 0为成功，1为失败");
                } else if (data[1] == 10) {
                    // The mask is read back from bytes 2 and 3, the positions where syncUser puts
                    // the low and high bytes of the display mask.
                    QNLogUtils.log("WspDoubleDecoderImpl", "自定义APP设置/读取秤端控制显示指标，回复的指标为=" + ConvertUtils.decodeUnsignedInt16(data[3], data[2]));
                }
                return;
            }
            // The remaining types drive Wi-Fi set-up on 0xfff2 as a chain of request and reply.
            // The order is name packets, 100 announcing the password packet count, password
            // packets, 104 with the server URL count, URL packets, 110 with the OTA URL count,
            // those packets, and finally the key command. Each step starts only from the reply to
            // the one before it, and a failure reply sets state 21 or 31 and reports error 1243.
            switch (type) {
                case 97:
                    // A start reply resets the retry count to 3 and cancels the wifiCommandTask
                    // that onDeviceReady posted. If byte 2 is not 1 the set-up fails; otherwise
                    // the name packets begin.
                    decoder.wifiRetryCount = 3;
                    decoder.handler.removeCallbacks(decoder.wifiCommandTask);
                    if (data[2] != 1) {
                        decoder.setState(21);
                        decoder.sender.onError(1243);
                        return;
                    }
                    decoder.sendWifiCommand(true);
                    return;
                case 99: {
                    ArrayList namePackets = decoder.wifiNameCommands;
                    if (namePackets == null) {
                        return;
                    }
                    // wifiCommandIndex is compared with the packet count. 0 ignores the reply, a
                    // value equal to the count means the name phase is done, and anything else
                    // sends the next packet. The counter is reset to 0 before the password phase
                    // so it can be reused there.
                    int packetIndex = decoder.wifiCommandIndex;
                    if (packetIndex == 0) {
                        return;
                    }
                    if (packetIndex == namePackets.size()) {
                        QNLogUtils.log("WspDoubleDecoderImpl", "发送设置wifi名字的命令完成");
                        ArrayList keyPackets = decoder.wifiPasswordCommands;
                        if (keyPackets != null) {
                            decoder.wifiCommandIndex = 0;
                            // 100 carries the number of password packets. An empty password gives
                            // an empty list from onDeviceReady and a count of 0.
                            byte[] cmdBytes = CommandBuilder.build(100, keyPackets.size());
                            decoder.sender.sendWifiConfigData(cmdBytes);
                            return;
                        }
                        decoder.setState(21);
                        decoder.sender.onError(1243);
                        return;
                    }
                    decoder.sendWifiCommand(true);
                    return;
                }
                // 101 answers the 100 announcement; success starts the password packets.
                case 101:
                    if (data[2] != 1) {
                        decoder.setState(21);
                        decoder.sender.onError(1243);
                        return;
                    }
                    decoder.sendWifiCommand(false);
                    return;
                case 103: {
                    ArrayList keyPackets = decoder.wifiPasswordCommands;
                    int packetIndex;
                    if (keyPackets == null || (packetIndex = decoder.wifiCommandIndex) == 0) {
                        return;
                    }
                    // The second test also ends the phase if the index has gone past the count.
                    // The state becomes 30, and the server counter is reset before 104 announces
                    // the server URL packets.
                    if (packetIndex == keyPackets.size() || decoder.wifiCommandIndex > decoder.wifiPasswordCommands.size()) {
                        QNLogUtils.log("WspDoubleDecoderImpl", "发送设置wifi秘钥命令完成");
                        decoder.setState(30);
                        decoder.serverCommandIndex = 0;
                        byte[] cmdBytes = CommandBuilder.build(104, decoder.serverUrlCommands.size());
                        decoder.sender.sendWifiConfigData(cmdBytes);
                        QNLogUtils.log("WspDoubleDecoderImpl", "启动服务器配置的命令");
                        return;
                    }
                    decoder.sendWifiCommand(false);
                    return;
                }
                // 105 answers the 104 announcement. sendUrlCommand(0) sends server URL packets and
                // sendUrlCommand(1) sends OTA URL packets; both phases count with
                // serverCommandIndex.
                case 105:
                    if (data[2] == 1) {
                        decoder.sendUrlCommand(0);
                        return;
                    }
                    QNLogUtils.log("WspDoubleDecoderImpl", "server ip设置失败");
                    decoder.setState(31);
                    decoder.sender.onError(1243);
                    return;
                case 107: {
                    ArrayList serverUrlPackets = decoder.serverUrlCommands;
                    int packetIndex;
                    if (serverUrlPackets == null || (packetIndex = decoder.serverCommandIndex) == 0) {
                        return;
                    }
                    if (packetIndex == serverUrlPackets.size()) {
                        decoder.serverCommandIndex = 0;
                        QNLogUtils.log("WspDoubleDecoderImpl", "serverURL数据发送完成");
                        // 110 carries the OTA URL packet count. serverCommandIndex was just reset,
                        // so the same counter serves the OTA phase.
                        byte[] cmdBytes = CommandBuilder.build(110, decoder.fotaUrlCommands.size());
                        decoder.sender.sendWifiConfigData(cmdBytes);
                        return;
                    }
                    decoder.sendUrlCommand(0);
                    return;
                }
                case 111:
                    if (data[2] == 1) {
                        decoder.sendUrlCommand(1);
                        return;
                    }
                    QNLogUtils.log("WspDoubleDecoderImpl", "启动fotaurl设置失败");
                    decoder.setState(31);
                    decoder.sender.onError(1243);
                    return;
                case 113: {
                    ArrayList fotaUrlPackets = decoder.fotaUrlCommands;
                    int packetIndex;
                    if (fotaUrlPackets == null || (packetIndex = decoder.serverCommandIndex) == 0) {
                        return;
                    }
                    if (packetIndex == fotaUrlPackets.size()) {
                        decoder.serverCommandIndex = 0;
                        QNLogUtils.log("WspDoubleDecoderImpl", "fotaurl数据发送完成");
                        // The last step sends the encryption key stored by onDeviceReady, built
                        // into a key command from its bytes. Reply 115 closes the chain with state
                        // 32 or 31.
                        byte[] cmdBytes = CommandBuilder.buildKeyCommand(ConvertUtils.toIntArray(ConvertUtils.stringToBytes(decoder.encryptKey)));
                        decoder.sender.sendWifiConfigData(cmdBytes);
                        return;
                    }
                    decoder.sendUrlCommand(1);
                    return;
                }
                case 115:
                    if (data[2] == 1) {
                        decoder.setState(32);
                        QNLogUtils.log("WspDoubleDecoderImpl", "加密密钥设置成功");
                        QNLogUtils.log("WspDoubleDecoderImpl", "WIFI服务器配置完成");
                        return;
                    }
                    QNLogUtils.log("WspDoubleDecoderImpl", "加密密钥设置失败");
                    decoder.setState(31);
                    decoder.sender.onError(1243);
                    return;
                // 116 reports whether the scale joined the network. Failure sets state 21 with
                // error 1240. Success sets 22, sends 117, calls onWifiConfigured (which may sync
                // the user) and sends 118 to ask for the connection state, which is answered by
                // 119.
                case 116: {
                    if (data[2] != 1) {
                        decoder.setState(21);
                        QNLogUtils.log("WspDoubleDecoderImpl", "秤端配网失败");
                        decoder.sender.onError(1240);
                        return;
                    }
                    QNLogUtils.log("WspDoubleDecoderImpl", "秤端配网成功");
                    decoder.setState(22);
                    byte[] cmdBytes = CommandBuilder.build(117, 1);
                    decoder.sender.sendWifiConfigData(cmdBytes);
                    decoder.sender.onWifiConfigured();
                    byte[] queryBytes = CommandBuilder.build(118, 1);
                    decoder.sender.sendWifiConfigData(queryBytes);
                    return;
                }
                case 119:
                    if (data[2] != 1) {
                        QNLogUtils.log("WspDoubleDecoderImpl", "秤端与wifi未连接");
                    } else {
                        QNLogUtils.log("WspDoubleDecoderImpl", "秤端与wifi已连接");
                    }
                    decoder.sender.onWifiConnectStatus(data[2] == 1);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Forwards the delete result. Then, on non-customized scales with a stored key, it registers
     * the user again, whether or not the delete succeeded. This pairs with syncUser, which sends
     * pending deletions instead of registering when the index is -1, so registration follows the
     * delete reply.
     */
    @Override
    public final void onUserDefinedDeleteResult(UserDefinedDeleteResult result) {
        MeasurePresenter presenter = this.measurePresenter;
        if (presenter != null) {
            Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_USER_DEFINED_DELETE_DATA");
            intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", presenter.mac);
            intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_DEFINED_DELETE_DATA", result);
            LocalBroadcastManager.getInstance(presenter.context).sendBroadcast(intent);
        }
        BleScale scale = this.bleScale;
        if (scale != null && !scale.customized) {
            int userKey = bleUser.userKey;
            if (userKey != -1) {
                this.commandSender.registerUser(userKey);
            }
        }
    }

    /**
     * State changes are dropped while disconnected, so nothing reaches the presenter after
     * onDestroy has cleared connected.
     */
    @Override
    public final void onMeasureStateChange(int newState) {
        QNLogUtils.logDebug("ScaleWspBleServiceManager", "onMeasureStateChange--newState:" + newState);
        if (!connected) {
            return;
        }
        MeasurePresenter presenter = this.measurePresenter;
        if (presenter != null) {
            presenter.onMeasureStateChange(newState);
        }
    }

    /**
     * The order matters. decoder is nulled first so late notifications and queued commands do
     * nothing, and feature subscriptions are removed before the link is closed. close runs only
     * while connected, and the presenter hears state 0 before it and the service callback are
     * dropped. bleManager must be non-null here.
     */
    @Override
    public final void onDestroy() {
        decoder = null;
        WspBleManager wspBleManager = this.bleManager;
        BluetoothGattCharacteristic weightFeatureCharacteristic = wspBleManager.weightFeatureCharacteristic;
        if (weightFeatureCharacteristic != null) {
            wspBleManager.unsubscribe(weightFeatureCharacteristic);
        }
        BluetoothGattCharacteristic bodyCompositionFeatureCharacteristic = wspBleManager.bodyCompositionFeatureCharacteristic;
        if (bodyCompositionFeatureCharacteristic != null) {
            wspBleManager.unsubscribe(bodyCompositionFeatureCharacteristic);
        }
        if (this.connected) {
            this.bleManager.close();
        }
        this.connected = false;
        MeasurePresenter presenter = this.measurePresenter;
        if (presenter != null) {
            presenter.onMeasureStateChange(0);
        }
        this.serviceCallback = null;
        this.measurePresenter = null;
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        QNLogUtils.log("秤连接服务onDestroy");
        super.onDestroy();
        instance = null;
    }

    /**
     * Brings the scale's user slot in line with bleUser, in one of three ways. Visitor mode uses
     * slot 170 with key 9999. An unregistered user (index -1) flushes pending deletions or
     * registers with its key, then skips to the unit command. A registered user with a key is
     * selected, or gets its details written once syncUserInfo is set. Every path except the
     * unregistered one then runs the customized extras and readBodyCompositionSupport, and every
     * path ends with the unit command.
     */
    public final void syncUser() {
        BleUser user = this.bleUser;
        if (user == null) {
            QNLogUtils.log("wsp传入用户对象为空,不进行用户访问等操作");
            return;
        }
        userSync:
        {
            // Until syncUserInfo is set, the visitor slot is only selected. After that, the index
            // and key are written into bleUser and the full user info is sent.
            if (user.visitorMode) {
                if (!user.syncUserInfo) {
                    this.commandSender.selectUser(170, 9999);
                } else {
                    user.userIndex = 170;
                    user.userKey = 9999;
                    this.commandSender.setUserInfo(WspUtils.buildUserInfo(user));
                }
            } else if (user.userIndex == -1) {
                // Pending deletions are copied, and the shared list is cleared and nulled before
                // sending, so a second call does not send them again. On non-customized scales,
                // registration then waits for the delete reply handled in
                // onUserDefinedDeleteResult.
                WspUserDeleteConfig deleteConfig = WspUserDeleteConfig.INSTANCE;
                List<VisitUser> deleteUsers = deleteConfig.deleteUsers;
                if (deleteUsers != null && !deleteUsers.isEmpty()) {
                    ArrayList<VisitUser> users = new ArrayList<>();
                    users.addAll(deleteUsers);
                    deleteUsers.clear();
                    deleteConfig.deleteUsers = null;
                    this.commandSender.deleteUsers(users);
                } else if (user.userKey != -1) {
                    this.commandSender.registerUser(this.bleUser.userKey);
                }
                // Leaving the block here skips the customized extras and
                // readBodyCompositionSupport until the user has an index; the unit command below
                // still goes out.
                break userSync;
            } else if (user.userKey != -1) {
                if (!user.syncUserInfo) {
                    this.commandSender.selectUser(user.userIndex, user.userKey);
                } else {
                    this.commandSender.setUserInfo(WspUtils.buildUserInfo(user));
                }
            }
            BleScale scale = this.bleScale;
            if (scale != null && scale.customized) {
                BleUser currentUser = this.bleUser;
                int userIndex = currentUser.userIndex;
                // The user-name command needs a positive index and a non-null user id. It writes
                // 9, the index, a length capped at 5, at most five bytes of the upper-cased id,
                // and then the checksum.
                if (userIndex > 0) {
                    String userId = currentUser.userId;
                    if (userId != null) {
                        WspCommandSender sender = this.commandSender;
                        int length = userId.length();
                        String name = this.bleUser.userId;
                        WspCmd cmd = new WspCmd();
                        cmd.characteristic = "0000ffe2-0000-1000-8000-00805f9b34fb";
                        ArrayList<Byte> bytes = new ArrayList<>();
                        bytes.add((byte) 9);
                        bytes.add((byte) userIndex);
                        // the scale shows at most 5 characters of the name
                        int nameLength = 5;
                        bytes.add((byte) (length > 5 ? 5 : length));
                        String upperName = name.toUpperCase();
                        if (upperName.length() > 0) {
                            byte[] nameBytes = ConvertUtils.stringToBytes(upperName);
                            if (upperName.length() <= 5) {
                                nameLength = upperName.length();
                            }
                            for (int idx = 0; idx < nameLength; idx++) {
                                bytes.add(nameBytes[idx]);
                            }
                        }
                        int checksum = 0;
                        for (int idx = 0; idx < bytes.size(); idx++) {
                            checksum += bytes.get(idx);
                        }
                        bytes.add((byte) checksum);
                        cmd.value = ConvertUtils.toByteArray(bytes);
                        QNLogUtils.log("WspSendManager", "设置秤端用户名：" + ConvertUtils.bytesToHex(ConvertUtils.toByteArray(bytes)));
                        sender.bleChannel.send(cmd);
                    }
                }
                // Nine display flags become bits 0 to 8 of a 16-bit mask, sent low byte first
                // after 10 and 0. With only displayBit0 and displayBit8 set, the mask is 0x101 and
                // the frame is 0A 00 01 01 0C.
                IndicateConfig indicateConfig = this.bleUser.indicateConfig;
                if (indicateConfig != null) {
                    WspCommandSender sender = this.commandSender;
                    WspCmd cmd = new WspCmd();
                    cmd.characteristic = "0000ffe2-0000-1000-8000-00805f9b34fb";
                    int mask = indicateConfig.displayBit0 ? 1 : 0;
                    if (indicateConfig.displayBit1) {
                        mask |= 2;
                    }
                    if (indicateConfig.displayBit2) {
                        mask |= 4;
                    }
                    if (indicateConfig.displayBit3) {
                        mask |= 8;
                    }
                    if (indicateConfig.displayBit4) {
                        mask |= 0x10;
                    }
                    if (indicateConfig.displayBit5) {
                        mask |= 0x20;
                    }
                    if (indicateConfig.displayBit6) {
                        mask |= 0x40;
                    }
                    if (indicateConfig.displayBit7) {
                        mask |= 0x80;
                    }
                    if (indicateConfig.displayBit8) {
                        mask |= 0x100;
                    }
                    ArrayList<Byte> bytes = new ArrayList<>();
                    bytes.add((byte) 10);
                    bytes.add((byte) 0);
                    bytes.add((byte) (mask & 0xff));
                    bytes.add((byte) (mask >> 8 & 0xff));
                    int checksum = 0;
                    for (int idx = 0; idx < bytes.size(); idx++) {
                        checksum += bytes.get(idx);
                    }
                    bytes.add((byte) checksum);
                    cmd.value = ConvertUtils.toByteArray(bytes);
                    QNLogUtils.log("WspSendManager", "APP设置/读取秤端控制显示指标：" + ConvertUtils.bytesToHex(ConvertUtils.toByteArray(bytes)));
                    sender.bleChannel.send(cmd);
                }
            }
            // Asking for body composition support comes last, because its reply on 0x2A9B is what
            // enables the weight and body-composition notifications.
            this.commandSender.readBodyCompositionSupport();
        }
        // The weight unit is sent after every user path, as long as a config exists, and unit 8 is
        // sent as 3. For unit 1 the frame is 03 00 01 04.
        BleScaleConfig config = ScaleConfigManager.getInstance().getConfig();
        if (config != null) {
            int unit = config.unit;
            if (unit == 8) {
                unit = 3;
            }
            WspCommandSender sender = this.commandSender;
            WspCmd cmd = new WspCmd();
            cmd.characteristic = "0000ffe2-0000-1000-8000-00805f9b34fb";
            ArrayList<Byte> bytes = new ArrayList<>();
            bytes.add((byte) 3);
            bytes.add((byte) 0);
            bytes.add((byte) unit);
            int checksum = 0;
            for (int idx = 0; idx < bytes.size(); idx++) {
                checksum += bytes.get(idx);
            }
            bytes.add((byte) checksum);
            cmd.value = ConvertUtils.toByteArray(bytes);
            QNLogUtils.log("WspSendManager", "发送设置体重单位命令：" + ConvertUtils.bytesToHex(ConvertUtils.toByteArray(bytes)));
            sender.bleChannel.send(cmd);
        }
    }

    /**
     * Broadcasts the SN that onReceiveData read from 0x2A25 after onDeviceReady's read request.
     */
    @Override
    public final void onReadSn(String sn) {
        MeasurePresenter presenter = this.measurePresenter;
        if (presenter != null) {
            Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_SN");
            intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", presenter.mac);
            intent.putExtra("com.dravanex.scale.constant.EXTRA_GET_WSP_BOW_SN", sn);
            LocalBroadcastManager.getInstance(presenter.context).sendBroadcast(intent);
        }
    }

    /**
     * Called once the scale reports a successful network set-up. Only customized scales sync the
     * user here, since onDeviceReady skipped syncUser because wifiInfo was set.
     */
    @Override
    public final void onWifiConfigured() {
        if (wifiInfo != null && bleScale.customized) {
            syncUser();
        }
    }

    /**
     * Sends a command naming 0x2A9D with no value bytes; onReceiveData calls this after the body
     * composition feature reply.
     */
    @Override
    public final void enableWeightMeasurement() {
        WspCommandSender sender = this.commandSender;
        WspCmd cmd = new WspCmd();
        cmd.characteristic = "00002a9d-0000-1000-8000-00805f9b34fb";
        QNLogUtils.log("WspSendManager", "使能体重数据命令");
        sender.bleChannel.send(cmd);
    }

    /**
     * Sent right after enableWeightMeasurement with the same shape, naming 0x2A9C.
     */
    @Override
    public final void enableBodyComposition() {
        WspCommandSender sender = this.commandSender;
        WspCmd cmd = new WspCmd();
        cmd.characteristic = "00002a9c-0000-1000-8000-00805f9b34fb";
        QNLogUtils.log("WspSendManager", "使能人体成分数据命令");
        sender.bleChannel.send(cmd);
        // When the user details have been synced, this is also where the app learns that the sync
        // finished, with the result last passed to setSyncUserResult.
        BleUser user = this.bleUser;
        if (user.syncUserInfo) {
            MeasurePresenter presenter = this.measurePresenter;
            if (presenter != null) {
                String userId = user.userId;
                int userIndex = user.userIndex;
                boolean result = this.syncUserResult;
                Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_ON_SYNC_USER_INFO_COMPLETE");
                intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", presenter.mac);
                intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_ID", userId);
                intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_INDEX", userIndex);
                intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_RESULT", result);
                LocalBroadcastManager.getInstance(presenter.context).sendBroadcast(intent);
            }
        }
    }

    /**
     * Stored measurements still buffered in the decoder are handed over once on disconnect and
     * then cleared, so they are not delivered twice.
     */
    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        WspDoubleDecoder decoder = this.decoder;
        if (decoder != null) {
            ArrayList cachedMeasures = decoder.cachedMeasures;
            if (!cachedMeasures.isEmpty()) {
                onMeasureDataList(cachedMeasures);
                this.decoder.cachedMeasures.clear();
            }
        }
    }

    /**
     * Runs once the link is ready. Time is synced first, then customized scales have their SN read
     * and their location sent. Without Wi-Fi info the user is synced at once. With it, a task 2000
     * ms later flushes pending deletions and starts Wi-Fi set-up, and the user sync waits for
     * onWifiConfigured.
     */
    @Override
    public final void onDeviceReady() {
        super.onDeviceReady();
        this.commandSender.syncTime(new Date());
        BleScale scale = this.bleScale;
        if (scale.customized && scale.readSN) {
            WspCommandSender sender = this.commandSender;
            WspCmd cmd = new WspCmd();
            cmd.characteristic = "00002a25-0000-1000-8000-00805f9b34fb";
            QNLogUtils.log("WspSendManager", "读取SN命令");
            sender.bleChannel.send(cmd);
        }
        BleScale locationScale = this.bleScale;
        if (locationScale != null && locationScale.customized) {
            String latitude = locationScale.latitude;
            String longitude = locationScale.longitude;
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                // Latitude and longitude must both pass WspUtils.isCoordinate. Their bytes go back
                // to back after code 8, then the checksum, and the 32/8 reply reaches
                // onLocationResult.
                if (WspUtils.isCoordinate(latitude) && WspUtils.isCoordinate(longitude)) {
                    WspCommandSender sender = this.commandSender;
                    WspCmd cmd = new WspCmd();
                    cmd.characteristic = "0000ffe2-0000-1000-8000-00805f9b34fb";
                    ArrayList<Byte> bytes = new ArrayList<>();
                    bytes.add((byte) 8);
                    byte[] latitudeBytes = ConvertUtils.stringToBytes(latitude);
                    for (int idx = 0; idx < latitudeBytes.length; idx++) {
                        bytes.add(latitudeBytes[idx]);
                    }
                    byte[] longitudeBytes = ConvertUtils.stringToBytes(longitude);
                    for (int idx = 0; idx < longitudeBytes.length; idx++) {
                        bytes.add(longitudeBytes[idx]);
                    }
                    int checksum = 0;
                    for (int idx = 0; idx < bytes.size(); idx++) {
                        checksum += bytes.get(idx);
                    }
                    bytes.add((byte) checksum);
                    cmd.value = ConvertUtils.toByteArray(bytes);
                    QNLogUtils.log("WspSendManager", "设置秤端位置信息：" + ConvertUtils.bytesToHex(ConvertUtils.toByteArray(bytes)));
                    QNLogUtils.log("WspSendManager", "longitude=" + longitude + "，latitude=" + latitude);
                    sender.bleChannel.send(cmd);
                } else {
                    QNLogUtils.log("ScaleWspBleServiceManager", "wsp秤bow定制版收到的经纬度格式错误，lat=" + latitude + ",lon=" + longitude);
                }
            }
        }
        if (this.wifiInfo == null) {
            syncUser();
        } else {
            Handler handler = this.handler;
            if (handler != null) {
                // The delay runs on the inherited handler, so a null handler means no Wi-Fi set-up
                // at all. decoder is checked again inside because onDestroy may run during the
                // wait.
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ScaleWspBleServiceManager manager = ScaleWspBleServiceManager.this;
                        if (manager.decoder != null) {
                            WspUserDeleteConfig deleteConfig = WspUserDeleteConfig.INSTANCE;
                            List<VisitUser> deleteUsers = deleteConfig.deleteUsers;
                            if (deleteUsers != null && !deleteUsers.isEmpty()) {
                                ArrayList<VisitUser> users = new ArrayList<>();
                                users.addAll(deleteUsers);
                                deleteUsers.clear();
                                deleteConfig.deleteUsers = null;
                                manager.commandSender.deleteUsers(users);
                            }
                            WspDoubleDecoder decoder = manager.decoder;
                            WSPWiFIInfo info = manager.wifiInfo;
                            String ssid = info.ssid;
                            String password = info.password;
                            String serverUrl = info.serverUrl;
                            String fotaUrl = info.fotaUrl;
                            String encryptKey = info.encryptKey;
                            QNLogUtils.log("WspDoubleDecoderImpl", "设置的wifi名称为：" + ssid
                                    + "，密码为：" + (TextUtils.isEmpty(password) ? "" : "******")
                                    + ",serverUrl:" + serverUrl + ",fotaUrl:" + fotaUrl);
                            // Checks run in order, and the first failure sets its state and stops:
                            // no SSID or an SSID over 32 characters gives 201, a password over 64
                            // bytes 202, an empty server URL 26, an empty OTA URL 28 and an empty
                            // key 29.
                            if (ssid == null) {
                                QNLogUtils.log("WspDoubleDecoderImpl", "WIFI名称为空，不能设置");
                            } else {
                                byte[] passwordBytes;
                                if (TextUtils.isEmpty(password)) {
                                    passwordBytes = new byte[0];
                                } else {
                                    passwordBytes = ConvertUtils.stringToBytes(password);
                                }
                                // The SSID is Base64-encoded without line breaks before it is
                                // split into packets, so "ab" travels as the four bytes of "YWI=".
                                // The 32 limit applies to the plain SSID's characters, not to the
                                // encoded length.
                                byte[] ssidBytes = ConvertUtils.stringToBytes(Base64.encodeToString(ssid.getBytes(), Base64.NO_WRAP));
                                if (info.ssid.length() <= 32) {
                                    int state;
                                    if (passwordBytes.length > 64) {
                                        QNLogUtils.log("WspDoubleDecoderImpl", "WIFI密钥超过64位");
                                        state = 202;
                                    } else if (TextUtils.isEmpty(serverUrl)) {
                                        QNLogUtils.log("WspDoubleDecoderImpl", "WIFI配置服务器地址为空");
                                        state = 26;
                                    } else if (TextUtils.isEmpty(fotaUrl)) {
                                        QNLogUtils.log("WspDoubleDecoderImpl", "WIFI配置OTA地址为空");
                                        state = 28;
                                    } else if (!TextUtils.isEmpty(encryptKey)) {
                                        // When every field passes, each value is split into
                                        // packets with ConvertUtils.splitBytes and stored on the
                                        // decoder for the reply chain in onReceiveData. The server
                                        // counter is reset, the state becomes 20, and
                                        // wifiCommandTask is posted to start the exchange.
                                        ArrayList namePackets = ConvertUtils.splitBytes(ssidBytes);
                                        ArrayList keyPackets = passwordBytes.length > 0 ? ConvertUtils.splitBytes(passwordBytes) : new ArrayList<>();
                                        decoder.wifiNameCommands = namePackets;
                                        decoder.wifiPasswordCommands = keyPackets;
                                        decoder.encryptKey = encryptKey;
                                        byte[] serverUrlBytes = ConvertUtils.stringToBytes(serverUrl);
                                        byte[] fotaUrlBytes = ConvertUtils.stringToBytes(fotaUrl);
                                        ArrayList serverUrlPackets = ConvertUtils.splitBytes(serverUrlBytes);
                                        ArrayList fotaUrlPackets = ConvertUtils.splitBytes(fotaUrlBytes);
                                        decoder.serverUrlCommands = serverUrlPackets;
                                        decoder.fotaUrlCommands = fotaUrlPackets;
                                        decoder.serverCommandIndex = 0;
                                        decoder.setState(20);
                                        decoder.handler.post(decoder.wifiCommandTask);
                                        return;
                                    } else {
                                        QNLogUtils.log("WspDoubleDecoderImpl", "WIFI配置加密密钥为空");
                                        state = 29;
                                    }
                                    decoder.setState(state);
                                    return;
                                }
                                QNLogUtils.log("WspDoubleDecoderImpl", "WIFI名称超过32位");
                            }
                            decoder.setState(201);
                        }
                    }
                }, 2000L);
            }
        }
    }

    /**
     * Reports a finished measurement only while a presenter exists. With autoSendConnectionTime,
     * the connection time is sent for every result, including zero-weight ones, before filtering.
     * Zero weights are then dropped; the rest get derived values computed, are cached on extended
     * scales, and are broadcast.
     */
    @Override
    public final void onMeasureData(ScaleMeasuredBean bean) {
        if (this.measurePresenter != null) {
            BleScale scale = this.bleScale;
            if (scale != null && scale.autoSendConnectionTime) {
                commandSender.sendConnectionTime();
            }
            WspMeasurePresenter presenter = this.measurePresenter;
            boolean extendedMeasure = this.bleScale.extendedMeasure;
            if (bean.scaleData.getWeight() == 0.0) {
                QNLogUtils.logDebug("过滤掉为0的那些体重数据");
            } else {
                presenter.computeDerivedData(bean);
                if (extendedMeasure) {
                    presenter.cacheMeasureData(bean);
                }
                Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA");
                intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", presenter.mac);
                intent.putExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA", bean);
                LocalBroadcastManager.getInstance(presenter.context).sendBroadcast(intent);
            }
        }
    }

    /**
     * Carries the answer to query 118: true when byte 2 of reply 119 is 1.
     */
    @Override
    public final void onWifiConnectStatus(boolean connected) {
        MeasurePresenter presenter = this.measurePresenter;
        if (presenter != null) {
            Intent intent = new Intent("com.dravanex.scale.constant.WIFI_CONNECT_STATUS");
            intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", presenter.mac);
            intent.putExtra("com.dravanex.scale.constant.EXTRA_WIFI_CONNECT_STATUS", connected);
            LocalBroadcastManager.getInstance(presenter.context).sendBroadcast(intent);
        }
    }

    /**
     * Every Wi-Fi step in onReceiveData writes through here to 0xfff2. Only the length is logged,
     * so passwords and keys do not appear in the log.
     */
    @Override
    public final void sendWifiConfigData(byte[] data) {
        WspCommandSender sender = this.commandSender;
        WspCmd cmd = new WspCmd();
        cmd.characteristic = "0000fff2-0000-1000-8000-00805f9b34fb";
        cmd.value = data;
        QNLogUtils.log("WspSendManager", "发送WIFI配置或者服务配置数据命令：" + data.length);
        sender.bleChannel.send(cmd);
    }

    /**
     * On extended scales, only beans with a positive index other than 255 are cached, but all
     * beans are still passed on, and a null or empty list stops here. Other scales pass the list
     * as it came, even if it is null.
     */
    @Override
    public final void onMeasureDataList(List<ScaleMeasuredBean> list) {
        WspMeasurePresenter presenter = this.measurePresenter;
        if (presenter != null) {
            if (bleScale.extendedMeasure) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                ArrayList<ScaleMeasuredBean> beans = new ArrayList<>();
                for (ScaleMeasuredBean bean : list) {
                    int userIndex = bean.user.userIndex;
                    if (userIndex != 255 && userIndex > 0) {
                        presenter.cacheMeasureData(bean);
                    }
                    beans.add(bean);
                }
                list = beans;
            }
            presenter.onStoredMeasureData(list);
        }
    }

    /**
     * Only visitor mode broadcasts a stable weight; for other users this call does nothing.
     */
    @Override
    public final void onStableWeight(double weight) {
        if (bleUser.visitorMode) {
            MeasurePresenter presenter = this.measurePresenter;
            if (presenter != null) {
                Double weightValue = weight;
                Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT");
                intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", presenter.mac);
                intent.putExtra("com.dravanex.scale.constant.STABLE_WEIGHT", weightValue);
                LocalBroadcastManager.getInstance(presenter.context).sendBroadcast(intent);
            }
        }
    }

    /**
     * Sent for both outcomes; on failure the result has success false and carries only the user
     * id.
     */
    @Override
    public final void onUserRegisterResult(UserRegisterResult result) {
        MeasurePresenter presenter = this.measurePresenter;
        if (presenter != null) {
            Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_USER_REGISTER_DATA");
            intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", presenter.mac);
            intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_REGISTER_DATA", result);
            LocalBroadcastManager.getInstance(presenter.context).sendBroadcast(intent);
        }
    }

    /**
     * Created once and reused, so the same WspBleManager is the one that onStart hands to
     * commandSender and onDestroy closes.
     */
    @Override
    public final BleManager createBleManager() {
        if (bleManager == null) {
            bleManager = new WspBleManager(context);
        }
        return bleManager;
    }

    /**
     * Called after a successful registration reply has set bleUser's index and syncUserInfo. This
     * second syncUser therefore takes the registered path and sends the user info.
     */
    @Override
    public final void onUserRegistered() {
        syncUser();
    }

    /**
     * The code from the Wi-Fi chain (1240 or 1243) is passed through unchanged to
     * CheckException.sendError.
     */
    @Override
    public final void onError(int code) {
        CheckException.sendError(context, code);
    }

    /**
     * true when byte 2 of the 32/8 reply was 0.
     */
    @Override
    public final void onLocationResult(boolean success) {
        MeasurePresenter presenter = this.measurePresenter;
        if (presenter != null) {
            Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_LOCATION");
            intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", presenter.mac);
            intent.putExtra("com.dravanex.scale.constant.EXTRA_WSP_BOW_LOCATION", success);
            LocalBroadcastManager.getInstance(presenter.context).sendBroadcast(intent);
        }
    }

    @Override
    public final void setSyncUserResult(boolean syncUserResult) {
        this.syncUserResult = syncUserResult;
    }

    /**
     * The broadcast carries only the device address.
     */
    @Override
    public final void onReadyReadWeightBodyData() {
        MeasurePresenter presenter = this.measurePresenter;
        if (presenter != null) {
            Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_ON_READY_READ_WEIGHT_BODY_DATA");
            intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", presenter.mac);
            LocalBroadcastManager.getInstance(presenter.context).sendBroadcast(intent);
        }
    }

    /**
     * The result holds the caller's user index and the unsigned byte 2 of the op code 2 reply.
     */
    @Override
    public final void onUserVisitResult(UserVisitResult result) {
        MeasurePresenter presenter = this.measurePresenter;
        if (presenter != null) {
            Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_USER_VISIT_DATA");
            intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", presenter.mac);
            intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_VISIT_DATA", result);
            LocalBroadcastManager.getInstance(presenter.context).sendBroadcast(intent);
        }
    }

    /**
     * The decoder gets bleScale, bleUser and this object. The sender wraps whatever bleManager
     * holds at this moment, and createBleManager is what fills that field. Both objects must exist
     * before any command or notification is handled, which the null checks elsewhere rely on.
     */
    @Override
    public final void onStart() {
        super.onStart();
        decoder = new WspDoubleDecoder(bleScale, bleUser, this);
        commandSender = new WspCommandSender(bleManager);
    }

    /**
     * Connection state 1 goes with each real-time weight broadcast, along with the pregnancy flag
     * and left weight decoded from the weight packet.
     */
    @Override
    public final void onRealTimeWeight(double weight, boolean pregnantWoman, double leftWeight) {
        MeasurePresenter presenter = this.measurePresenter;
        if (presenter != null) {
            Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT");
            intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 1);
            intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", presenter.mac);
            intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", weight);
            intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_PREGNANT_WOMAN", pregnantWoman);
            intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT_LEFT", leftWeight);
            LocalBroadcastManager.getInstance(presenter.context).sendBroadcast(intent);
        }
    }

    /**
     * Forwards the weight to updateWeight with 0.0 as the second value.
     */
    @Override
    public final void onWeightChange(double weight, double value) {
        MeasurePresenter presenter = this.measurePresenter;
        if (presenter != null) {
            presenter.updateWeight(weight, 0.0);
        }
    }
}
