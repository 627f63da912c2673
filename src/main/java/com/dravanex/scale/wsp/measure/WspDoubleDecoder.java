/*
 * Decodes body-composition frames from the scale into BleScaleData records, and runs the Wi-Fi and
 * server URL setup by sending chunked commands through the UserCallback held in sender.
 * parseMeasureData reads fixed byte offsets and fills one of two records. In cacheMode it fills
 * pendingScaleData and queues the result in cachedMeasures; otherwise it fills lastScaleData as
 * the live record. It calls parseResistance for the extra impedances when the frame carries them.
 * Queued stored records are handed over as one list just before the next live record, and a live
 * record is reported once per entry into state 9. The configuration sends share mutable counters:
 * wifiCommandTask resets wifiCommandIndex and retries the start command, while sendWifiCommand and
 * sendUrlCommand each send the next chunk and advance their index.
 */
package com.dravanex.scale.wsp.measure;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.config.DoubleWspDecoderAdapter;
import com.dravanex.scale.config.ScaleConfigManager;
import com.dravanex.scale.decoder.BaseDecoder;
import com.dravanex.scale.decoder.CommandBuilder;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleInfo;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.utils.ConvertUtils;
import com.dravanex.scale.wsp.utils.WspUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WspDoubleDecoder extends BaseDecoder implements DoubleWspDecoderAdapter {
    public ScaleInfo scaleInfo;
    public BleScaleData lastScaleData;
    public BleUser lastUser;
    /**
     * Record and user that frames decoded in cacheMode are written into; each stored frame is
     * filled into this same pendingScaleData object before buildMeasuredBean wraps it.
     */
    public BleScaleData pendingScaleData;
    public BleUser pendingUser;
    /**
     * When true, decoded frames are treated as stored history and queued in cachedMeasures instead
     * of being reported as a live measurement.
     */
    public boolean cacheMode;
    /**
     * Stored measurements gathered while cacheMode is on; emptied right after being handed to
     * onMeasureDataList.
     */
    public ArrayList cachedMeasures = new ArrayList();
    public UserCallback sender;
    public String encryptKey;

    public WspDoubleDecoder(BleScale bleScale, BleUser bleUser, UserCallback userCallback) {
        super(bleScale, bleUser, userCallback);
        sender = userCallback;
        this.bleScale = bleScale;
        scaleInfo = new ScaleInfo();
        int scaleType = bleScale.scaleType;
        BleScaleConfig config = ScaleConfigManager.getInstance().getConfig();
        // The display unit is taken from the shared ScaleConfigManager configuration once, at
        // construction.
        this.scaleInfo.unit = config.unit;
    }

    public int weightRatio = 4;
    /**
     * Mode handed to WspUtils.calcPrecision in parseMeasureData; the resulting factor scales
     * muscle mass, lean body mass and bone, while the other scaled fields use a fixed 0.1.
     */
    public int precisionMode = 4;// 数据精度

    @Override
    public final void onNotify(UUID uuid, byte[] data) {

    }

    /**
     * Returns a new BleUser holding the seven profile fields of the current bleUser; any other
     * field keeps the default of a new BleUser. A null bleUser throws here.
     */
    public final BleUser copyUser() {
        BleUser bleUser = new BleUser();
        BleUser tmpUserData = this.bleUser;
        bleUser.userId = tmpUserData.userId;
        bleUser.height = tmpUserData.height;
        bleUser.gender = tmpUserData.gender;
        bleUser.birthday = tmpUserData.birthday;
        bleUser.athleteType = tmpUserData.athleteType;
        bleUser.clothesWeight = tmpUserData.clothesWeight;
        bleUser.userIndex = tmpUserData.userIndex;
        return bleUser;
    }

    /**
     * A new record for a weight frame: its weight and time, the impedances it carried, and, when
     * withUserHeight is set, the measured user's height (which the body data is worked out from).
     */
    public final BleScaleData buildMeasureData(double weight, Date measureTime, int resistance50, int resistance500, boolean withUserHeight) {
        BleScaleData bleScaleData = new BleScaleData();
        bleScaleData.setWeight(weight);
        bleScaleData.setMeasureTime(measureTime);
        bleScaleData.setResistance50(resistance50);
        bleScaleData.setResistance500(resistance500);
        bleScaleData.setMethod(bleScale.method);
        // A null bleUser leaves the height unset even when withUserHeight is true.
        if (withUserHeight && bleUser != null) {
            bleScaleData.setHeight(bleUser.height);
        }
        return bleScaleData;
    }


    /**
     * 八电极阻抗解析
     *
     * @param bleScaleData 写入阻抗的秤端数据
     * @param data         秤返回的原始数据
     */
    public final void parseResistance(BleScaleData bleScaleData, byte[] data) {
        // The highest byte read is index 58, so frames shorter than 59 bytes are only logged and
        // the record is left unchanged.
        if (data.length < 59) {
            QNLogUtils.log(new Object[]{"WspDoubleDecoderImpl", "八电极收到的数据有误"});
            return;
        }
        // Ten unsigned 16-bit values from bytes 39 to 58, two bytes each, in steps of 0.1 (a raw
        // 5000 becomes 500.0), in the order LF, RF, LH, RH, T, each as a 20 value then a 100
        // value.
        double LfResistance20 = ConvertUtils.decodeUnsignedInt16(data[40], data[39]) * 0.1;
        double LfResistance100 = ConvertUtils.decodeUnsignedInt16(data[42], data[41]) * 0.1;
        double RfResistance20 = ConvertUtils.decodeUnsignedInt16(data[44], data[43]) * 0.1;
        double RfResistance100 = ConvertUtils.decodeUnsignedInt16(data[46], data[45]) * 0.1;
        double LhResistance20 = ConvertUtils.decodeUnsignedInt16(data[48], data[47]) * 0.1;
        double LhResistance100 = ConvertUtils.decodeUnsignedInt16(data[50], data[49]) * 0.1;
        double RhResistance20 = ConvertUtils.decodeUnsignedInt16(data[52], data[51]) * 0.1;
        double RhResistance100 = ConvertUtils.decodeUnsignedInt16(data[54], data[53]) * 0.1;
        double TResistance20 = ConvertUtils.decodeUnsignedInt16(data[56], data[55]) * 0.1;
        double TResistance100 = ConvertUtils.decodeUnsignedInt16(data[58], data[57]) * 0.1;
        bleScaleData.setResistanceLF20(LfResistance20);
        bleScaleData.setResistanceLF100(LfResistance100);
        bleScaleData.setResistanceRF20(RfResistance20);
        bleScaleData.setResistanceRF100(RfResistance100);
        bleScaleData.setResistanceLH20(LhResistance20);
        bleScaleData.setResistanceLH100(LhResistance100);
        bleScaleData.setResistanceRH20(RhResistance20);
        bleScaleData.setResistanceRH100(RhResistance100);
        bleScaleData.setResistanceT20(TResistance20);
        bleScaleData.setResistanceT100(TResistance100);
    }

    /**
     * Each run sends command 96 carrying the number of Wi-Fi name chunks and reposts itself after
     * 2000 ms. Starting from wifiRetryCount 3, this sends the command at most three times; the
     * fourth run reports error 1242 and moves to state 21 without reposting.
     */
    public Runnable wifiCommandTask = new Runnable() {
        @Override
        public final void run() {
            if (wifiRetryCount <= 0) {
                QNLogUtils.error("WspDoubleDecoderImpl", "已经发送了三次启动wifi配网的命令了");
                sender.onError(1242);
                setState(21);
                return;
            }
            // Restarting at chunk zero means the next sendWifiCommand sends the first chunk with
            // sequence 1.
            wifiCommandIndex = 0;
            byte[] bArr = CommandBuilder.build(96, wifiNameCommands.size());
            sender.sendWifiConfigData(bArr);
            wifiRetryCount--;
            QNLogUtils.log(new Object[]{"WspDoubleDecoderImpl", "发送开启wifi配网命令"});
            handler.postDelayed(wifiCommandTask, 2000);
        }
    };
    public boolean isRealTime = false;
    public ArrayList<byte[]> fotaUrlCommands;
    public boolean isPregnantWoman = false;
    public ArrayList<byte[]> serverUrlCommands;
    public double leftWeight = 0;
    public ArrayList<byte[]> wifiNameCommands;
    public ArrayList<byte[]> wifiPasswordCommands;
    /**
     * Count of chunks already sent from the current Wi-Fi list, which is also the 1-based sequence
     * of the last one sent; shared by name and password sends.
     */
    public int wifiCommandIndex;
    /**
     * Remaining start attempts for wifiCommandTask; the task decrements it but never restores it.
     */
    public int wifiRetryCount = 3;

    /**
     * Plays the role of wifiCommandIndex for URL chunks and is shared by the server and OTA lists;
     * sendUrlCommand only ever increases it.
     */
    public int serverCommandIndex = 0;

    public ConcurrentLinkedQueue<byte[]> bodyDataQueue = new ConcurrentLinkedQueue<byte[]>();

    /**
     * 给设备写第n条url数据
     *
     * @param serverType 服务器类型。0服务器，其他为OTA服务器
     */
    public final void sendUrlCommand(int serverType) {
        // 数据队列
        ArrayList urlCommands;
        // 命令头
        int commandHeader;
        if (serverType == 0) {
            // 数据队列
            urlCommands = serverUrlCommands;
            // 命令头
            commandHeader = 0x6a;
            QNLogUtils.log(new Object[]{"WspDoubleDecoderImpl", "发送设置server URL命令"});
        } else {
            // 数据队列
            urlCommands = fotaUrlCommands;
            // 命令头
            commandHeader = 0x70;
            QNLogUtils.log(new Object[]{"WspDoubleDecoderImpl", "发送设置fota lUrl命令"});
        }
        // With no chunks nothing is sent; unlike sendWifiCommand, an empty list produces no
        // command at all.
        if ((urlCommands == null) || urlCommands.isEmpty()) {
            QNLogUtils.log(new Object[]{"WspDoubleDecoderImpl", "构建配置服务器命令数据异常"});
            return;
        }

        // Once every chunk has been sent, the index stays put and nothing is written.
        if (serverCommandIndex > urlCommands.size() - 1) {
            QNLogUtils.log(new Object[]{"WspDoubleDecoderImpl", "构建配置服务器命令条数异常"});
            return;
        }

        // Pre-incrementing yields a 1-based sequence number, and subtracting one reads the
        // zero-based chunk. With index 0, chunk 0 goes out as sequence 1 and the index becomes 1.
        byte[] bArr = CommandBuilder.build(commandHeader, ++serverCommandIndex, ConvertUtils.toIntArray((byte[]) urlCommands.get(serverCommandIndex - 1)));
        sender.sendWifiConfigData(bArr);
    }

    /**
     * 向秤发送需要设置的wifi名称或密码
     *
     * @param isWifiName true发送wifi名称，false发送wifi密码
     */
    public final void sendWifiCommand(boolean isWifiName) {
        int commandType;
        ArrayList commandList;
        if (isWifiName) {
            commandType = 0x62;
            commandList = wifiNameCommands;
            QNLogUtils.log(new Object[]{"WspDoubleDecoderImpl", "发送设置wifi名称命令"});
        } else {
            commandType = 0x66;
            commandList = wifiPasswordCommands;
            QNLogUtils.log(new Object[]{"WspDoubleDecoderImpl", "发送设置wifi密码命令"});
        }
        if (commandList == null) {
            QNLogUtils.log(new Object[]{"WspDoubleDecoderImpl", "构建WIFI配网命令数据异常"});
            return;
        }
        byte[] bArr;
        // An empty list still sends a command with only the header and sequence, e.g. sequence 1
        // when the index was 0.
        if (commandList.isEmpty()) {
            bArr = CommandBuilder.build(commandType, ++wifiCommandIndex);
        } else {
            // After every chunk has gone out, further calls log and send nothing.
            if (wifiCommandIndex > commandList.size() - 1) {
                QNLogUtils.log(new Object[]{"WspDoubleDecoderImpl", "构建WIFI配网命令条数异常"});
                return;
            }
            bArr = CommandBuilder.build(commandType, ++wifiCommandIndex, ConvertUtils.toIntArray((byte[]) commandList.get(wifiCommandIndex - 1)));
        }
        sender.sendWifiConfigData(bArr);
    }

    public final void parseMeasureData(byte[] data, boolean hasImpedance) {
        double calcWspPrecision = WspUtils.calcPrecision(this.precisionMode);
        // Bytes 2–3 hold the weight in 0.1 steps; this method reads up to index 38, so a shorter
        // frame throws an index exception.
        double weight = ConvertUtils.decodeUnsignedInt16(data[3], data[2]) * 0.1;
        Calendar instance = Calendar.getInstance();
        // Calendar fields 1, 2, 5, 11, 12 and 13 are year, month, day, hour, minute and second.
        // The month byte is 1-based while Calendar months start at 0, hence the minus one.
        // Milliseconds are not set, so they keep the current time's value.
        instance.set(1, ConvertUtils.decodeUnsignedInt16(data[5], data[4]));
        instance.set(2, data[6] - 1);
        instance.set(5, data[7]);
        instance.set(11, data[8]);
        instance.set(12, data[9]);
        instance.set(13, data[10]);
        // Adds ZONE_OFFSET plus DST_OFFSET (fields 15 and 16) as milliseconds, moving the instant
        // later by the local offset: at UTC+8 a frame reading 08:00 shows as 16:00 local.
        instance.add(14, instance.get(15) + instance.get(16));
        long currentTimeMillis = System.currentTimeMillis();
        Date time;
        // A timestamp that lies in the future after the offset shift is replaced by the current
        // time.
        if (instance.getTimeInMillis() > currentTimeMillis) {
            time = new Date(currentTimeMillis);
            QNLogUtils.log(new Object[]{"WspDoubleDecoderImpl", new StringBuilder("秤返回的异常时间戳：").append(instance.getTime().toString()).toString()});
        } else {
            time = instance.getTime();
        }
        QNLogUtils.log(new Object[]{"WspDoubleDecoderImpl", "收到数据时间戳:", time.getTime()});
        int bmr = ConvertUtils.decodeUnsignedInt16(data[13], data[12]);
        double muscle = ConvertUtils.decodeUnsignedInt16(data[15], data[14]) * 0.1;
        double muscleMass = ConvertUtils.decodeUnsignedInt16(data[17], data[16]) * calcWspPrecision;
        double lbm = ConvertUtils.decodeUnsignedInt16(data[19], data[18]) * calcWspPrecision;
        double water = ConvertUtils.decodeUnsignedInt16(data[21], data[20]) * 0.1;
        int resistance50;
        int resistance500;
        if (bleScale.resistanceScrambled) {
            // 扰乱过的阻抗需先还原
            int rawResistance50 = ConvertUtils.decodeUnsignedInt16(data[23], data[22]);
            int rawResistance500 = ConvertUtils.decodeUnsignedInt16(data[25], data[24]);
            QNLogUtils.log(new Object[]{"WspDoubleDecoderImpl", " 收到阻抗resistance50=" + rawResistance50 + ",resistance500=" + rawResistance500});
            // Unscrambling with half-up rounding (mode 4): resistance50 = 3·raw500 − 1.5·raw50 and
            // resistance500 = 1.5·raw50 − raw500. For raw50 = 400 and raw500 = 500 this gives 900
            // and 100; for raw50 = 401 it gives 898.5, which rounds to 899, and 101.5, which
            // rounds to 102.
            resistance50 = new BigDecimal(String.valueOf((rawResistance500 * 3) - (rawResistance50 * 1.5))).setScale(0, 4).intValue();
            resistance500 = new BigDecimal(String.valueOf((rawResistance50 * 1.5) - rawResistance500)).setScale(0, 4).intValue();
        } else {
            resistance50 = ConvertUtils.decodeUnsignedInt16(data[23], data[22]);
            resistance500 = ConvertUtils.decodeUnsignedInt16(data[25], data[24]);
        }
        QNLogUtils.log(new Object[]{"WspDoubleDecoderImpl", new StringBuilder("阻抗是否扰乱:").append(bleScale.resistanceScrambled).append("收到阻抗:resistance50=").append(resistance50).append(",resistance500=").append(resistance500).toString()});
        double bone = ConvertUtils.decodeUnsignedInt16(data[27], data[26]) * calcWspPrecision;
        // Single-byte fields are masked with 255 so they read as 0 to 255 rather than as signed
        // bytes.
        int visfat = data[28] & 255;
        double subfat = ConvertUtils.decodeUnsignedInt16(data[30], data[29]) * 0.1;
        double protein = ConvertUtils.decodeUnsignedInt16(data[32], data[31]) * 0.1;
        int bodyAge = data[33] & 255;
        int heartRate = data[34] & 255;
        double score = ConvertUtils.decodeUnsignedInt16(data[36], data[35]) * 0.1;
        int bodyShape = data[37] & 255;
        double heartIndex = (data[38] & 255) * 0.1;
        int weightType = bleScale.method;
        // Stored frames are filled into pendingScaleData, wrapped with pendingUser and queued;
        // nothing is reported and the state is left untouched.
        if (cacheMode) {
            fillScaleData(pendingScaleData, time, bmr, muscle, muscleMass, lbm, water, resistance50, resistance500, weight, bone, visfat, subfat, protein, bodyAge, heartRate, score, bodyShape, heartIndex, weightType);
            if (hasImpedance) {
                parseResistance(pendingScaleData, data);
            }
            ScaleMeasuredBean storedMeasureBean = buildMeasuredBean(pendingScaleData, pendingUser);
            storedMeasureBean.dataType = 1;
            cachedMeasures.add(storedMeasureBean);
            QNLogUtils.log(new Object[]{"WspDoubleDecoderImpl", new StringBuilder("人体成分返回存储数据：").append(ConvertUtils.toHexString(data)).toString()});
            return;
        }
        // Before a live record is handled, the queued stored records go out as one list. A copy is
        // passed, so clearing cachedMeasures afterwards does not empty the list the callback
        // received.
        if (!cachedMeasures.isEmpty()) {
            ArrayList storedMeasureList = new ArrayList();
            storedMeasureList.addAll(cachedMeasures);
            sender.onMeasureDataList(storedMeasureList);
            cachedMeasures.clear();
        }
        fillScaleData(lastScaleData, time, bmr, muscle, muscleMass, lbm, water, resistance50, resistance500, weight, bone, visfat, subfat, protein, bodyAge, heartRate, score, bodyShape, heartIndex, weightType);
        if (hasImpedance) {
            parseResistance(lastScaleData, data);
        }
        ScaleMeasuredBean bodyFatMeasureBean = buildMeasuredBean(lastScaleData, lastUser);
        bodyFatMeasureBean.dataType = 1;
        // Reports only on the transition into state 9, so repeated frames still refresh
        // lastScaleData but do not call onMeasureData again.
        if (state != 9) {
            setState(9);
            sender.onMeasureData(bodyFatMeasureBean);
        }
        QNLogUtils.log(new Object[]{"WspDoubleDecoderImpl", new StringBuilder("人体成分返回测量数据：").append(ConvertUtils.toHexString(data)).toString()});
    }

    /**
     * 测量完的数据
     *
     * @param bleScaleData  待填充的秤端数据
     * @param time          测量时间
     * @param bmr           基础代谢
     * @param muscle        肌肉(公斤数值)
     * @param muscleMass    骨骼肌
     * @param lbm           去脂体重
     * @param water         水份(公斤数值)
     * @param resistance50  阻抗 50Hz
     * @param resistance500 阻抗 500Hz
     * @param bodyfat       脂肪率（百分比）
     * @param bone          骨量
     * @param visfat        内脏脂肪
     * @param subfat        皮下脂肪率
     * @param protein       体内蛋白质
     * @param bodyAge       身体年龄
     * @param heartRate     心率
     * @param score         综合评分
     * @param bodyShape     体型
     * @param heartIndex    心脏指数
     * @param method        测量方法
     */
    public final void fillScaleData(BleScaleData bleScaleData, Date time, int bmr, double muscle, double muscleMass,
                                    double lbm, double water, int resistance50, int resistance500, double bodyfat, double bone, int visfat, double subfat,
                                    double protein, int bodyAge, int heartRate, double score, int bodyShape, double heartIndex, int method) {
        bleScaleData.setBodyfat(bodyfat);
        bleScaleData.setMeasureTime(time);
        bleScaleData.setBmr(bmr);
        bleScaleData.setMuscle(muscle);
        bleScaleData.setMuscleMass(muscleMass);
        bleScaleData.setLbm(lbm);
        bleScaleData.setWater(water);
        // True resistances always keep the decoded values, set before the zeroing below.
        bleScaleData.setTrueResistance50(resistance50);
        bleScaleData.setTrueResistance500(resistance500);
        // When bodyfat is exactly 0.0, the reported resistances are forced to 0 while the true
        // ones stay: inputs 900 and 100 give reported 0 and 0, and true 900 and 100.
        if (bodyfat == 0.0) {
            resistance50 = 0;
            resistance500 = 0;
        }
        bleScaleData.setResistance50(resistance50);
        bleScaleData.setResistance500(resistance500);
        bleScaleData.setBone(bone);
        bleScaleData.setVisfat(visfat);
        bleScaleData.setSubfat(subfat);
        bleScaleData.setProtein(protein);
        bleScaleData.setBodyAge(bodyAge);
        bleScaleData.setHeartRate(heartRate);
        bleScaleData.setScore(score);
        bleScaleData.setBodyShape(bodyShape);
        bleScaleData.setHeartIndex(heartIndex);
        bleScaleData.setMethod(method);
    }
}
