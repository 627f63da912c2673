/*
 * Receives the scale layer's broadcasts and turns them into calls on a QNScaleDataListener for the
 * devices registered with this receiver. The constructor puts one device into a map keyed by MAC
 * and stores the user and listener. onReceive drops a broadcast when there is no intent, the map
 * is empty or the user is null, and otherwise dispatches on the action: stored records, a finished
 * measurement, battery level, live weight and connection state. Each branch reads the sender's
 * address from the intent and acts only if that address is a key in the map. A finished
 * measurement becomes a QNScaleData whose item list depends on flags of the scale model found for
 * that device.
 */
package com.qn.device.out;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.data.ScaleItemCalculator;
import app.data.ScaleModelRegistry;

import com.kitnew.ble.utils.EncryptUtils;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.qn.device.bean.FileData;
import com.qn.device.listener.QNScaleDataListener;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收秤端发出的数据广播，并转发给 QNScaleDataListener
 */
public class ScaleDataReceiver extends BroadcastReceiver {
    /**
     * Registered devices keyed by MAC. Every branch of onReceive looks up the broadcast's address
     * here, so a broadcast from any other address is dropped or only logged.
     */
    public HashMap<String, QNBleDevice> devices = new HashMap<>();
    /**
     * Required by onReceive, which returns early while this is null. It is copied into each
     * live-measurement result and passed to ScaleItemCalculator.
     */
    public QNUser user;
    /**
     * May be null. Every callback below is guarded by a null check, and the log lines still run
     * when it is null.
     */
    public QNScaleDataListener listener;
    /**
     * A null device is not stored, which leaves the map empty, so onReceive then ignores every
     * broadcast until a device is added to the public map.
     */
    public ScaleDataReceiver(@NonNull QNBleDevice device, @NonNull QNUser user, QNScaleDataListener listener) {
        if (null != device) {
            devices.put(device.getMac(), device);
        }
        this.user = user;
        this.listener = listener;
    }

    /**
     * Checks run in order: null intent, then no registered device, then no user. A failure at any
     * step ends the call before the action is read.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Runs before any check, so the tracking hook sees every broadcast, including ones that
        // are dropped below.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (null == intent) {
            return;
        }
        if (devices.isEmpty()) {
            QNLogUtils.c("DataEventReceiver", "当前绑定的设备为null");
            return;
        }
        if (user == null) {
            QNLogUtils.c("DataEventReceiver", "当前绑定的用户为null");
            return;
        }
        // Only the five listed actions do anything. Any other action leaves the switch without a
        // callback or a log line.
        switch (intent.getAction()) {
            case "com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA":
                // Stored records arrive as a parcelable list together with the sending device's
                // address.
                List<ScaleMeasuredBean> storeDatas =
                        intent.getParcelableArrayListExtra("com.dravanex.scale.constant.EXTRA_STORE_DATAS");
                String deviceAddress = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                // An unknown address drops the whole batch before the list is examined. That order
                // also guarantees that the device fetched inside the loop is found.
                if (devices.get(deviceAddress) == null) {
                    QNLogUtils.c("DataEventReceiver", "获取存储数据的当前设备和传递绑定的设备不同:" + deviceAddress + ";mCurDevice:" + devices.get(deviceAddress));
                    return;
                }
                // A missing or empty list ends the call without the onStop callback or the log
                // line below.
                if (storeDatas == null || storeDatas.isEmpty()) {
                    return;
                }
                // The loop iterates over this copy rather than the list read from the intent.
                CopyOnWriteArrayList<ScaleMeasuredBean> list = new CopyOnWriteArrayList<>();
                list.addAll(storeDatas);
                CopyOnWriteArrayList<QNScaleStoreData> resultList = new CopyOnWriteArrayList<>();
                for (ScaleMeasuredBean scaleMeasuredBean : list) {
                    // Null entries and entries without scale data are skipped. The remaining
                    // entries are still processed.
                    if (scaleMeasuredBean == null) {
                        continue;
                    }
                    if (scaleMeasuredBean.scaleData == null) {
                        continue;
                    }
                    QNScaleStoreData storageScale = new QNScaleStoreData();

                    // Only records with source 1 carry a user to check. A user index from 1 to 254
                    // counts as valid, so 0 and 255 leave userSet untouched.
                    int source = scaleMeasuredBean.source;
                    if (source == 1) {
                        BleUser bleUser = scaleMeasuredBean.user;
                        if (bleUser.userIndex > 0 && bleUser.userIndex != 255) {  // 返回的用户有效
                            new QNUser().fromBleUser(bleUser);
                            if (storageScale.userSet) {
                                QNLogUtils.c("QNScaleStoreData", "完整的数据无需调用setUser");
                            }
                            storageScale.userSet = true;
                        }
                    }
                    BleScaleData scaleData = scaleMeasuredBean.scaleData;
                    // This lookup uses the same address that passed the check before the loop, so
                    // it finds the registered device.
                    QNBleDevice device = devices.get(deviceAddress);
                    storageScale.resistance50 = scaleData.getResistance50();
                    storageScale.resistance500 = scaleData.getResistance500();
                    storageScale.measureTime = scaleData.getMeasureTime();
                    storageScale.weight = scaleData.getWeight();
                    // The MAC comes from the registered device rather than from the record, so
                    // every entry in one batch carries the same MAC.
                    storageScale.mac = device.getMac();
                    storageScale.heartRate = scaleData.getHeartRate();
                    scaleData.getHeight();
                    String modeId = device.getModeId();
                    // Measure time is written in the pattern yyyy-MM-dd HH:mm:ss, using the
                    // default locale and time zone of SimpleDateFormat.
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        // A JSONException while building this object is caught for the current
                        // record only. The record is still added to resultList and the loop moves
                        // on.
                        JSONObject storeJson = new JSONObject();
                        storeJson.put("weight", storageScale.weight);
                        storeJson.put("measure_time", format.format(storageScale.measureTime));
                        storeJson.put("mac", storageScale.mac);
                        storeJson.put("resistance_50", storageScale.resistance50);
                        storeJson.put("resistance_500", storageScale.resistance500);
                        storeJson.put("heart_rate", storageScale.heartRate);
                        storeJson.put("model_id", modeId);
                        EncryptUtils.b(storeJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    resultList.add(storageScale);
                }
                // onStop fires once per batch, after all records are converted, and only if at
                // least one entry reached this point or was skipped.
                if (null != listener) {
                    QNBleDevice device = devices.get(deviceAddress);
                    listener.onStop();
                }
                QNLogUtils.d("DataEventReceiver", "获取到存储数据");
                break;
            case "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA":
                // A missing measured bean and a bean without scale data both give a null scaleData
                // here.
                ScaleMeasuredBean scaleMeasuredBean =
                        intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA");
                BleScaleData scaleData =
                        scaleMeasuredBean == null ? null : scaleMeasuredBean.scaleData;
                deviceAddress = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                // A missing scale data or missing address ends the call silently, with no log
                // line, unlike the unknown-address case below.
                if (scaleData == null || deviceAddress == null) {
                    return;
                }
                if (devices.get(deviceAddress) == null) {
                    QNLogUtils.c("DataEventReceiver", "获取数据的当前设备和传递绑定的设备不同:" + deviceAddress + ";mCurDevice:" + devices.get(deviceAddress));
                    return;
                }
                QNScaleData qnScaleData = new QNScaleData();
                QNBleDevice device = devices.get(deviceAddress);
                // The user is the one held by this receiver, not one taken from the broadcast.
                qnScaleData.user = user;
                qnScaleData.measureTime = scaleData.getMeasureTime();
                qnScaleData.height = scaleData.getHeight();
                qnScaleData.heightMode = scaleData.getHeightMode();
                qnScaleData.weight = scaleData.getWeight();
                // The returned string is split on commas. Only exactly two parts set the
                // resistances, for example "512,498" gives 512 and 498. Any other count leaves
                // both fields at their defaults.
                String sixData = scaleData.encryptResistance(scaleData.getWeight(), scaleData.getResistance50(), scaleData.getResistance500());
                String[] score = sixData.split(",");
                if (score.length == 2) {
                    qnScaleData.resistance50 = Integer.valueOf(score[0]);
                    qnScaleData.resistance500 = Integer.valueOf(score[1]);
                }
                // Clearing first means the list always starts with weight (type 1) and then BMI
                // (type 2), both status 0, whatever the model.
                qnScaleData.items.clear();
                QNScaleItemData itemData = new QNScaleItemData();
                itemData.itemUnit = "weight";
                itemData.type = 1;
                itemData.value = scaleData.getWeight();
                itemData.itemStatus = 0;
                qnScaleData.items.add(itemData);
                itemData = new QNScaleItemData();
                itemData.itemUnit = "BMI";
                itemData.type = 2;
                itemData.value = scaleData.getBmi();
                itemData.itemStatus = 0;
                qnScaleData.items.add(itemData);

                // The model's flags decide which items follow. A null device falls back to the
                // registry's default model, otherwise the model is looked up by the device's mode
                // id.
                FileData.ModelsBean modelsBean;
                if (device == null) {
                    modelsBean = ScaleModelRegistry.createDefaultModel();
                    QNLogUtils.d("QNScaleData", "构建测量数据时，当前设备为null");
                } else {
                    modelsBean = ScaleModelRegistry.findModel(device.getModeId());
                }

                // 判断当前型号是否支持这一项数据
                if (modelsBean.hasFlag(3)) { // 体脂率
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "body fat rate";
                    itemData.type = 3;
                    itemData.value = scaleData.getBodyfat();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(4)) { // 皮下脂肪
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "subcutaneous fat";
                    itemData.type = 4;
                    itemData.value = scaleData.getSubfat();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(5)) { // 内脏脂肪
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "visceral fat";
                    itemData.type = 5;
                    itemData.value = scaleData.getVisfat();
                    itemData.itemStatus = 1;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(6)) { // 身体水分
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "body water rate";
                    itemData.type = 6;
                    itemData.value = scaleData.getWater();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(7)) { // 肌肉率
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "muscle rate";
                    itemData.type = 7;
                    itemData.value = scaleData.getMuscle();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(8)) { // 骨量
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "bone mass";
                    itemData.type = 8;
                    itemData.value = scaleData.getBone();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(9)) { // 基础代谢
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "BMR";
                    itemData.type = 9;
                    itemData.value = scaleData.getBmr();
                    itemData.itemStatus = 1;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(10)) { // 身体类型
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "body type";
                    itemData.type = 10;
                    itemData.value = scaleData.getBodyShape();
                    itemData.itemStatus = 1;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(11)) { // 蛋白质率
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "protein";
                    itemData.type = 11;
                    itemData.value = scaleData.getProtein();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(12)) { // 去脂体重
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "lean body weight";
                    itemData.type = 12;
                    itemData.value = scaleData.getLbm();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(13)) { // 肌肉量
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "muscle mass";
                    itemData.type = 13;
                    itemData.value = scaleData.getMuscleMass();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(14)) { //体年龄
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "metabolic age";
                    itemData.type = 14;
                    itemData.value = scaleData.getBodyAge();
                    itemData.itemStatus = 1;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(15)) { // 综合评分，健康得分
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "health score";
                    itemData.type = 15;
                    itemData.value = scaleData.getScore();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }

                // A heart rate of 0 or more adds the item even without flag 16. Flag 16 alone adds
                // it with value 0 when the reading is negative. For example, -1 with flag 16 gives
                // 0, and 72 without the flag gives 72.
                if (scaleData.getHeartRate() >= 0 || modelsBean.hasFlag(16)) { // 小于0表示没有测量心率，是否存在还是需要参考体脂模式
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "heart rate";
                    itemData.type = 16;
                    itemData.value = scaleData.getHeartRate() >= 0 ? scaleData.getHeartRate() : 0;
                    itemData.itemStatus = 1;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(17)) { // 心率指数
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "heart index";
                    itemData.type = 17;
                    itemData.value = scaleData.getHeartIndex();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }
                // Flag 18 adds three calculated items in the order 33, 34, 32. ScaleItemCalculator
                // builds each one from the receiver's user and this scale data.
                if (modelsBean.hasFlag(18)) {
                    itemData = ScaleItemCalculator.computeItem(qnScaleData.user, scaleData,33);
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(18)) {
                    itemData = ScaleItemCalculator.computeItem(qnScaleData.user, scaleData,34);
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(18)) {
                    itemData = ScaleItemCalculator.computeItem(qnScaleData.user, scaleData,32);
                    qnScaleData.items.add(itemData);
                }
                // Types 101 to 110 (limb and trunk muscle and fat) are added for every model, with
                // no flag check, each with status 0.
                itemData = new QNScaleItemData();
                itemData.itemUnit = "right upper limb muscle weight";
                itemData.type = 101;
                itemData.value = scaleData.getMuscleRH();
                itemData.itemStatus = 0;
                qnScaleData.items.add(itemData);

                itemData = new QNScaleItemData();
                itemData.itemUnit = "left upper limb muscle weight";
                itemData.type = 102;
                itemData.value = scaleData.getMuscleLH();
                itemData.itemStatus = 0;
                qnScaleData.items.add(itemData);

                itemData = new QNScaleItemData();
                itemData.itemUnit = "trunk muscle weight";
                itemData.type = 103;
                itemData.value = scaleData.getMuscleT();
                itemData.itemStatus = 0;
                qnScaleData.items.add(itemData);

                itemData = new QNScaleItemData();
                itemData.itemUnit = "lower right muscle weight";
                itemData.type = 104;
                itemData.value = scaleData.getMuscleRF();
                itemData.itemStatus = 0;
                qnScaleData.items.add(itemData);

                itemData = new QNScaleItemData();
                itemData.itemUnit = "lower left muscle weight";
                itemData.type = 105;
                itemData.value = scaleData.getMuscleLF();
                itemData.itemStatus = 0;
                qnScaleData.items.add(itemData);

                itemData = new QNScaleItemData();
                itemData.itemUnit = "right upper limb fat";
                itemData.type = 106;
                itemData.value = scaleData.getFatRH();
                itemData.itemStatus = 0;
                qnScaleData.items.add(itemData);

                itemData = new QNScaleItemData();
                itemData.itemUnit = "left upper limb fat";
                itemData.type = 107;
                itemData.value = scaleData.getFatLH();
                itemData.itemStatus = 0;
                qnScaleData.items.add(itemData);

                itemData = new QNScaleItemData();
                itemData.itemUnit = "trunk fat";
                itemData.type = 108;
                itemData.value = scaleData.getFatT();
                itemData.itemStatus = 0;
                qnScaleData.items.add(itemData);

                itemData = new QNScaleItemData();
                itemData.itemUnit = "right leg fat";
                itemData.type = 109;
                itemData.value = scaleData.getFatRF();
                itemData.itemStatus = 0;
                qnScaleData.items.add(itemData);

                itemData = new QNScaleItemData();
                itemData.itemUnit = "left leg fat";
                itemData.type = 110;
                itemData.value = scaleData.getFatLF();
                itemData.itemStatus = 0;
                qnScaleData.items.add(itemData);

                // Flag 18 also adds ten segment impedances, types 111 to 120: right arm, left arm,
                // trunk, right leg and left leg at 20, then the same five at 100.
                if (modelsBean.hasFlag(18)) {
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "right arm impedance 20";
                    itemData.type = 111;
                    itemData.value = scaleData.getResistanceRH20();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(18)) {
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "left arm impedance 20";
                    itemData.type = 112;
                    itemData.value = scaleData.getResistanceLH20();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(18)) {
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "trunk impedance 20";
                    itemData.type = 113;
                    itemData.value = scaleData.getResistanceT20();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(18)) {
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "right leg impedance 20";
                    itemData.type = 114;
                    itemData.value = scaleData.getResistanceRF20();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(18)) {
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "left leg impedance 20";
                    itemData.type = 115;
                    itemData.value = scaleData.getResistanceLF20();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(18)) {
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "right arm impedance 100";
                    itemData.type = 116;
                    itemData.value = scaleData.getResistanceRH100();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(18)) {
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "left arm impedance 100";
                    itemData.type = 117;
                    itemData.value = scaleData.getResistanceLH100();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(18)) {
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "trunk impedance 100";
                    itemData.type = 118;
                    itemData.value = scaleData.getResistanceT100();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(18)) {
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "right leg impedance 100";
                    itemData.type = 119;
                    itemData.value = scaleData.getResistanceRF100();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }
                if (modelsBean.hasFlag(18)) {
                    itemData = new QNScaleItemData();
                    itemData.itemUnit = "left leg impedance 100";
                    itemData.type = 120;
                    itemData.value = scaleData.getResistanceLF100();
                    itemData.itemStatus = 0;
                    qnScaleData.items.add(itemData);
                }

                // Only an addedIndexFlag of exactly 1 enables the extra calculated items. Any
                // other value skips them.
                boolean isAdded = 1 == modelsBean.addedIndexFlag;

                // Eleven calculated items, types 21 to 31, are appended in ascending order after
                // all the flag-driven items.
                if (isAdded) {
                    itemData = ScaleItemCalculator.computeItem(qnScaleData.user, scaleData,21);
                    qnScaleData.items.add(itemData);
                    itemData = ScaleItemCalculator.computeItem(qnScaleData.user, scaleData,22);
                    qnScaleData.items.add(itemData);
                    itemData = ScaleItemCalculator.computeItem(qnScaleData.user, scaleData,23);
                    qnScaleData.items.add(itemData);
                    itemData = ScaleItemCalculator.computeItem(qnScaleData.user, scaleData,24);
                    qnScaleData.items.add(itemData);
                    itemData = ScaleItemCalculator.computeItem(qnScaleData.user, scaleData,25);
                    qnScaleData.items.add(itemData);
                    itemData = ScaleItemCalculator.computeItem(qnScaleData.user, scaleData,26);
                    qnScaleData.items.add(itemData);
                    itemData = ScaleItemCalculator.computeItem(qnScaleData.user, scaleData,27);
                    qnScaleData.items.add(itemData);
                    itemData = ScaleItemCalculator.computeItem(qnScaleData.user, scaleData,28);
                    qnScaleData.items.add(itemData);
                    itemData = ScaleItemCalculator.computeItem(qnScaleData.user, scaleData,29);
                    qnScaleData.items.add(itemData);
                    itemData = ScaleItemCalculator.computeItem(qnScaleData.user, scaleData,30);
                    qnScaleData.items.add(itemData);
                    itemData = ScaleItemCalculator.computeItem(qnScaleData.user, scaleData,31);
                    qnScaleData.items.add(itemData);
                }

                JSONObject jsonObject = new JSONObject();
                // If building this JSON throws, qnScaleData.hmac is not assigned and the resistance
                // log line is skipped. The data still reaches the listener below. The two
                // last_*_adjust keys are always written as 0.
                try {
                    // The _adjust keys take getResistance50/500, while the plain keys take the
                    // true resistances, and the resulting string is passed to EncryptUtils.b.
                    jsonObject.put("resistance_50_adjust", scaleData.getResistance50());
                    jsonObject.put("resistance_500_adjust", scaleData.getResistance500());
                    jsonObject.put("resistance_50", scaleData.getTrueResistance50());
                    jsonObject.put("resistance_500", scaleData.getTrueResistance500());
                    jsonObject.put("last_resistance_50_adjust", 0);
                    jsonObject.put("last_resistance_500_adjust", 0);
                    qnScaleData.hmac = EncryptUtils.b(jsonObject.toString());
                    QNLogUtils.c("QNScaleData", "resistance50=" + qnScaleData.resistance50 + ",resistance500=" + qnScaleData.resistance500);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // onMeasureComplete receives the finished QNScaleData after every item and the
                // hmac have been set.
                if (null != listener) {
                    device = devices.get(deviceAddress);
                    listener.onMeasureComplete(qnScaleData);
                }
                QNLogUtils.d("DataEventReceiver", "获取到实时数据");
                break;
            case "com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA":
                // A missing battery extra reads as 0 and is treated as no data: no callback and no
                // log line.
                int batteryData = intent.getIntExtra("com.dravanex.scale.constant.EXTRA_BATTERY_DATA", 0);
                deviceAddress = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                // A nonzero level is always logged. onMeasureError fires only when a listener
                // exists and the address is registered.
                if (batteryData != 0) {
                    if (null != listener && devices.get(deviceAddress) != null) {
                        device = devices.get(deviceAddress);
                        listener.onMeasureError();
                    }
                    QNLogUtils.d("DataEventReceiver", "获取到电量：" + batteryData);
                }
                break;
            case "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT":
                // A missing weight extra reads as 0. onWeightChanging fires only for a registered
                // address, but the log line is written for any sender.
                double weight = intent.getDoubleExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", 0);
                deviceAddress = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                if (null != listener) {
                    if (devices.get(deviceAddress) != null) {
                        listener.onWeightChanging(weight);
                        device = devices.get(deviceAddress);
                    }
                }
                QNLogUtils.d("DataEventReceiver", "获取到实际体重：" + weight);
                break;
            case "com.dravanex.ble.BROADCAST_CONNECTION_STATE":
                // A missing state reads as 0 and lands in default, so nothing happens.
                int connectionState = intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0);
                deviceAddress = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                // States 5, 6, 7, 8, 9 and 20 to 22 and 34 to 35 all call onStart for a registered
                // address. They differ only in the text they log.
                switch (connectionState) {
                    // 蓝牙秤测量完成
                    case 9:
                        if (null != listener && devices.get(deviceAddress) != null) {
                            device = devices.get(deviceAddress);
                            listener.onStart();
                        }
                        QNLogUtils.d("DataEventReceiver", "蓝牙秤测量完成");
                        break;
                    // 蓝牙秤测试实时体重
                    case 6:
                        if (null != listener && devices.get(deviceAddress) != null) {
                            device = devices.get(deviceAddress);
                            listener.onStart();
                        }
                        QNLogUtils.d("DataEventReceiver", "蓝牙秤正在测试实时体重");
                        break;
                    // 蓝牙秤测试生物阻抗
                    case 7:
                        if (null != listener && devices.get(deviceAddress) != null) {
                            device = devices.get(deviceAddress);
                            listener.onStart();
                        }
                        QNLogUtils.d("DataEventReceiver", "蓝牙秤正在测试生物阻抗");
                        break;
                    // 蓝牙秤测试心率
                    case 8:
                        if (null != listener && devices.get(deviceAddress) != null) {
                            device = devices.get(deviceAddress);
                            listener.onStart();
                        }
                        QNLogUtils.d("DataEventReceiver", "蓝牙秤正在测试心率");
                        break;
                    // 蓝牙秤开始测量数据
                    case 5:
                        if (null != listener && devices.get(deviceAddress) != null) {
                            device = devices.get(deviceAddress);
                            listener.onStart();
                        }
                        QNLogUtils.d("DataEventReceiver", "蓝牙秤开始测量数据");
                        break;
                    // 蓝牙称设置wifi中
                    case 20:
                        if (null != listener && devices.get(deviceAddress) != null) {
                            device = devices.get(deviceAddress);
                            listener.onStart();
                        }
                        QNLogUtils.d("DataEventReceiver", "蓝牙秤正在设置WIFI");
                        break;
                    // 蓝牙称设置wifi成功
                    case 22:
                    case 34:
                    // 蓝牙称设置wifi失败
                    case 21:
                    case 35:
                        if (null != listener && devices.get(deviceAddress) != null) {
                            device = devices.get(deviceAddress);
                            listener.onStart();
                        }
                        // States 22 and 34 log the WIFI success text, and 21 and 35 log the
                        // failure text.
                        QNLogUtils.d("DataEventReceiver", (connectionState == 22 || connectionState == 34) ? "蓝牙秤设置WIFI成功" : "蓝牙秤设置WIFI失败");
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
