/*
 * Builds byte payloads for a Bluetooth LE device and hands each one, wrapped in a WspCmd that
 * names its target characteristic by UUID, to the shared WspBleChannel. Every public method except
 * setUserInfo sends exactly one command, and setUserInfo sends six in a fixed order, starting with
 * selectUser. Multi-byte integers are written low byte first. The two commands on the data-packet
 * characteristic end with a one-byte additive checksum, and the class holds no state besides the
 * channel.
 */
package com.dravanex.scale.wsp.command;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.model.WspCmd;
import com.dravanex.scale.utils.ConvertUtils;
import com.dravanex.scale.wsp.ble.WspBleChannel;
import com.dravanex.scale.wsp.model.send.UserInfo;
import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;

public class WspCommandSender {
    private static final String UUID_READ_BODY_COMPOSITION_FEATURE = "00002a9b-0000-1000-8000-00805f9b34fb";
    private static final String UUID_SEND_DATA_PACKET = "0000ffe2-0000-1000-8000-00805f9b34fb";
    private static final String UUID_REGISTER_USER = "00002a9f-0000-1000-8000-00805f9b34fb";
    private static final String UUID_SYNC_TIME = "00002a2b-0000-1000-8000-00805f9b34fb";
    private static final String UUID_WRITE_USER_GENDER = "00002a8c-0000-1000-8000-00805f9b34fb";
    private static final String UUID_WRITE_USER_HEIGHT = "00002a8e-0000-1000-8000-00805f9b34fb";
    private static final String UUID_WRITE_USER_AGE = "00002a80-0000-1000-8000-00805f9b34fb";
    private static final String UUID_WRITE_USER_BIRTHDAY = "00002a85-0000-1000-8000-00805f9b34fb";
    private static final String UUID_WRITE_USER_ALOG="00002aff-0000-1000-8000-00805f9b34fb";

    /**
     * Every command built here goes out through this channel's send; nothing is buffered in this
     * class.
     */
    public WspBleChannel bleChannel;

    public WspCommandSender(WspBleChannel bleChannel) {
        this.bleChannel = bleChannel;
    }


    public final void syncTime(Date date) {
        WspCmd cmd = new WspCmd();
        cmd.characteristic = UUID_SYNC_TIME;
        ArrayList<Byte> params = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Setting the zone after setTime keeps the same instant, so the fields read below come out
        // in UTC rather than the device's local zone.
        calendar.setTimeZone(new SimpleTimeZone(0, "UTC"));
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January reads 0 and is sent as 1.
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // Monday = 1 ... Sunday = 7
        int dayWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1 != 0 ? calendar.get(Calendar.DAY_OF_WEEK) - 1 : 7;
        // The year is split low byte first, so 2024 (0x07E8) is sent as E8 07, and the whole
        // payload is ten bytes with two trailing zeros.
        params.add((byte) (year & 0xFF));
        params.add((byte) ((year >> 8) & 0xFF));
        params.add((byte) month);
        params.add((byte) day);
        params.add((byte) hour);
        params.add((byte) minute);
        params.add((byte) second);
        params.add((byte) dayWeek);
        params.add((byte) 0);
        params.add((byte) 0);

        byte[] bytes = ConvertUtils.toByteArray(params);
        cmd.value = bytes;

        QNLogUtils.log("WspSendManager", "同步时间命令:" + ConvertUtils.bytesToHex(ConvertUtils.toByteArray(params)));
        // This logs epoch milliseconds, which setting the time zone does not change.
        QNLogUtils.log("WspSendManager", "同步时间命令:" + calendar.getTime().getTime());
        bleChannel.send(cmd);
    }

    public final void readBodyCompositionSupport() {
        WspCmd cmd = new WspCmd();
        // No value is set, so the command carries only the characteristic UUID.
        cmd.characteristic = UUID_READ_BODY_COMPOSITION_FEATURE;
        QNLogUtils.log("WspSendManager", "读取人体成分支持特征命令");
        bleChannel.send(cmd);
    }

    public final void sendConnectionTime() {
        WspCmd cmd = new WspCmd();
        cmd.characteristic = UUID_SEND_DATA_PACKET;
        ArrayList<Byte> params = new ArrayList<>();
        params.add((byte) 0x06);
        params.add((byte) 0x01);

        // Worked case: 06 + 01 + 00 gives 0x07, so the payload sent is 06 01 00 07.
        params.add((byte) 0x00);

        // checksum: sum of all preceding bytes
        int check = 0;
        for (int i = 0; i < params.size(); i++) {
            // Each Byte unboxes sign-extended, which does not change the low eight bits of the
            // sum, and only those bits are kept by the cast on the next add.
            int result = params.get(i);
            check = check + result;
        }
        params.add((byte) check);

        byte[] bytes = ConvertUtils.toByteArray(params);
        cmd.value = bytes;

        QNLogUtils.log("WspSendManager", "通知秤息屏连接时间：" + ConvertUtils.bytesToHex(ConvertUtils.toByteArray(params)));
        bleChannel.send(cmd);


    }

    public final void setUserInfo(UserInfo userInfo) {
        int userId = userInfo.userId;

        QNLogUtils.log("WspSendManager", "设置用户信息如下命令");
        // The user is selected first, so the scale gets the access command before the five
        // per-user writes that follow. Each of those writes also carries this userId.
        selectUser(userId, userInfo.key);

        int gender = userInfo.gender;
        WspCmd genderCmd = new WspCmd();
        genderCmd.characteristic = UUID_WRITE_USER_GENDER;
        genderCmd.userId = userId;
        ArrayList<Byte> genderParams = new ArrayList<>();
        // The cast keeps only the low byte of gender.
        genderParams.add((byte) gender);

        byte[] genderBytes = ConvertUtils.toByteArray(genderParams);
        genderCmd.value = genderBytes;
        QNLogUtils.log("WspSendManager", "设置用户性别命令:" + ConvertUtils.bytesToHex(ConvertUtils.toByteArray(genderParams)));
        bleChannel.send(genderCmd);

        int height = userInfo.height;

        // Height is clamped to 40..240 before encoding. For example, 30 becomes 40 and 250 becomes
        // 240.
        if (height < 40) {
            QNLogUtils.log("WspSendManager", "设置用户身高，用户身高为" + height + ",改为40");
            height = 40;
        } else if (height > 240) {
            QNLogUtils.log("WspSendManager", "设置用户身高，用户身高为" + height + ",改为240");
            height = 240;
        }

        WspCmd heightCmd = new WspCmd();
        heightCmd.characteristic = UUID_WRITE_USER_HEIGHT;
        heightCmd.userId = userId;
        ArrayList<Byte> heightParams = new ArrayList<>();
        // Two bytes, low first, so 170 is sent as AA 00.
        heightParams.add((byte) (height & 0xFF));
        heightParams.add((byte) ((height >> 8) & 0xFF));
        byte[] heightBytes = ConvertUtils.toByteArray(heightParams);
        heightCmd.value = heightBytes;
        QNLogUtils.log("WspSendManager", "设置用户身高命令:" + ConvertUtils.bytesToHex(ConvertUtils.toByteArray(heightParams)));
        bleChannel.send(heightCmd);

        Date birthDay = userInfo.birthDay;
        WspCmd birthDayCmd = new WspCmd();
        birthDayCmd.userId = userId;
        birthDayCmd.characteristic = UUID_WRITE_USER_BIRTHDAY;
        // Unlike syncTime, no time zone is set here, so the year, month and day are read in the
        // default zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(birthDay);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        ArrayList<Byte> birthParams = new ArrayList<>();
        birthParams.add((byte) (year & 0xFF));
        birthParams.add((byte) ((year >> 8) & 0xFF));
        birthParams.add((byte) month);
        birthParams.add((byte) day);
        byte[] birthBytes = ConvertUtils.toByteArray(birthParams);
        birthDayCmd.value = birthBytes;
        QNLogUtils.log("WspSendManager", "设置用户出生日期命令:" + ConvertUtils.bytesToHex(ConvertUtils.toByteArray(birthParams)));
        bleChannel.send(birthDayCmd);

        int age = userInfo.age;

        // Age is clamped to 3..80 and then sent as a single byte.
        if (age < 3) {
            QNLogUtils.log("WspSendManager", "设置用户年龄，用户年龄为" + age + ",改为3岁");
            age = 3;
        } else if (age > 80) {
            QNLogUtils.log("WspSendManager", "设置用户年龄，用户年龄为" + age + ",改为80岁");
            age = 80;
        }

        WspCmd ageCmd = new WspCmd();
        ageCmd.characteristic = UUID_WRITE_USER_AGE;
        ageCmd.userId = userId;
        ArrayList<Byte> ageParams = new ArrayList<>();
        ageParams.add((byte)age);

        byte[] ageBytes = ConvertUtils.toByteArray(ageParams);
        ageCmd.value = ageBytes;
        QNLogUtils.log("WspSendManager", "设置用户年龄命令:" + ConvertUtils.bytesToHex(ConvertUtils.toByteArray(ageParams)));
        bleChannel.send(ageCmd);

        int pregnant = userInfo.pregnant;
        int exerciser = userInfo.exerciser;
        WspCmd algoCmd = new WspCmd();
        algoCmd.characteristic = UUID_WRITE_USER_ALOG;
        algoCmd.userId = userId;
        ArrayList<Byte> algoParams = new ArrayList<>();
        // Both flags are truncated to one byte each, giving a two-byte payload with pregnant
        // first.
        algoParams.add((byte)pregnant);
        algoParams.add((byte)exerciser);

        byte[] algoBytes = ConvertUtils.toByteArray(algoParams);
        algoCmd.value = algoBytes;
        QNLogUtils.log("WspSendManager", "设置用户算法命令:" + ConvertUtils.bytesToHex(ConvertUtils.toByteArray(algoParams)));
        bleChannel.send(algoCmd);
    }

    public final void registerUser(int count) {
        WspCmd cmd = new WspCmd();
        cmd.characteristic = UUID_REGISTER_USER;
        ArrayList<Byte> params = new ArrayList<>();
        // A leading 0x01 precedes count, which is sent as 16 bits low byte first. For example,
        // count 300 (0x012C) gives 01 2C 01.
        params.add((byte) 0x01);
        params.add((byte) (count&0xFF));
        params.add((byte) ((count>>8)&0xFF));
        byte[] bytes = ConvertUtils.toByteArray(params);
        cmd.value = bytes;

        QNLogUtils.log("WspSendManager", "注册用户命令:" + ConvertUtils.bytesToHex(ConvertUtils.toByteArray(params)));
        bleChannel.send(cmd);
    }


    /**
     * Shares the register characteristic with registerUser but leads with 0x02. userId is cut to
     * one byte and key to 16 bits, low byte first, so userId 3 with key 0x1234 gives 02 03 34 12.
     */
    public final void selectUser(int userId, int key) {
        WspCmd cmd = new WspCmd();
        // Setting userId on the command tags it with the selected user, as the per-user writes in
        // setUserInfo also do.
        cmd.userId = userId;
        cmd.characteristic = UUID_REGISTER_USER;
        ArrayList<Byte> params = new ArrayList<>();
        params.add((byte) 0x02);
        params.add((byte) userId);
        params.add((byte) (key & 0xFF));
        params.add((byte) ((key >> 8) & 0xFF));
        byte[] bytes = ConvertUtils.toByteArray(params);
        cmd.value = bytes;
        QNLogUtils.log("WspSendManager", "访问用户命令:" + ConvertUtils.bytesToHex(ConvertUtils.toByteArray(params)));
        bleChannel.send(cmd);
    }

    public final void deleteUsers(ArrayList<VisitUser> deleteUserList) {
        WspCmd cmd = new WspCmd();
        cmd.characteristic = UUID_SEND_DATA_PACKET;
        // bit (index - 1) marks each user to delete
        int deleteUsers = 0x00;
        for(VisitUser v:deleteUserList) {
            // Indices of zero or below are skipped. An empty list therefore yields mask 0 and the
            // payload 05 00 00 05.
            if (v.userIndex > 0) {
                int mask = 1 << (v.userIndex - 1);
                deleteUsers = deleteUsers | mask;
            }
        }
        ArrayList<Byte> vals = new ArrayList<>();
        vals.add((byte)0x05);
        // Only the low 16 bits of the mask are sent, so only indices 1..16 can reach the device.
        // For example, users 1 and 3 set bits 0 and 2, giving mask 0x0005.
        vals.add((byte) (deleteUsers&0xFF));
        vals.add((byte)((deleteUsers>>8)&0xFF));
        // checksum: sum of all preceding bytes
        int check = 0;
        for (int i = 0; i < vals.size(); i++) {
            int result = vals.get(i);
            check = check + result;
        }
        // For users 1 and 3: 05 + 05 + 00 gives 0x0A, so the bytes sent are 05 05 00 0A.
        vals.add((byte)(check));
        byte[] bytes = ConvertUtils.toByteArray(vals);
        cmd.value = bytes;

        QNLogUtils.log("WspSendManager", "自定义协议删除用户命令:" + ConvertUtils.bytesToHex(ConvertUtils.toByteArray(vals)));
        bleChannel.send(cmd);
    }
}
