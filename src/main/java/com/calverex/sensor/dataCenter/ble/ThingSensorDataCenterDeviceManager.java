/*
 * Pulls a device's stored temperature and humidity history over BLE and writes it into the local
 * database. startRequestDeviceData runs connectBleDevice on a pool thread. That method either
 * sends the data-channel request at once or first forces a BLE connection and waits for a matching
 * status event. The records from onDpsReceived are kept in mChannelDataDpsArrayList, and
 * isRequestFailed records any failure. insertDeviceDataToDb then reads those records. It converts
 * them with the scales from the device schema and merges them with database rows from a widened,
 * day-aligned range. It optimizes and trims the merged rows and writes them back.
 */
package com.calverex.sensor.dataCenter.ble;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.ble.core.protocol.entity.ChannelDataDps;
import com.calverex.sdk.os.ThingOSBLE;
import com.calverex.sensor.dataCenter.ble.bean.BleDeviceSchemaInfoBean;
import com.calverex.sensor.dataCenter.ble.bean.BleSdkDataInfoBean;
import com.calverex.sensor.dataCenter.callback.RequestDataCallback;
import com.calverex.sensor.dataCenter.core.ThingSensorDataOptimizationManager;
import com.calverex.sensor.dataCenter.core.ThingSensorTemHumDBType;
import com.calverex.sensor.dataCenter.db.ThingSensorDataCenterDbManager;
import com.calverex.sensor.dataCenter.db.entity.SensorDataEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDayDataEntity;
import com.calverex.sensor.dataCenter.util.BleUtils;
import com.calverex.sensor.dataCenter.util.LogUtil;
import com.calverex.sensor.dataCenter.util.SensorThreadPoolUtil;
import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.ble.api.DataCustom2ChannelListener;
import com.calverex.smart.android.ble.builder.BleConnectBuilder;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ThingSensorDataCenterDeviceManager {

    private static final String TAG = "ThingSensorDataCenterDeviceManager";

    private final String mDevId;

    /**
     * Set to true from callback and worker threads and read by other threads through
     * isRequestIsFailed, hence volatile. Only resetRequestStatus sets it back to false.
     */
    private volatile boolean isRequestFailed = false;

    /**
     * Counts status events where the device is online but its BLE channel is not yet connected.
     * connectBleDevice resets it to zero at the start of each attempt.
     */
    private int retryCount;

    /**
     * Holds the records from the last onDpsReceived. onFail sets it to null, and
     * startRequestDeviceData replaces it with an empty list or clears it before a new round.
     */
    private List<ChannelDataDps> mChannelDataDpsArrayList;

    private final ThingSensorDataCenterDbManager mDbManager;

    private final IThingBleManager mThingBleManager;

    private final SensorThreadPoolUtil mThreadPoolUtil;

    private final ThingSensorDataOptimizationManager mOptimizationManager;

    /**
     * Decimal scales read from the schema in insertDeviceDataToDb. A raw value is divided by ten
     * to the power of its scale.
     */
    private Integer mTemScale;
    private Integer mHumScale;

    /**
     * Created lazily in bleDeviceNotConnect and reused on later attempts, so that only one
     * listener instance exists per manager. onDestroy releases it.
     */
    private IThingDevice mIThingDevice;

    public ThingSensorDataCenterDeviceManager(String deviceId, SensorThreadPoolUtil threadPoolUtil, ThingSensorDataCenterDbManager dbManager, ThingSensorDataOptimizationManager optimizationManager) {
        LogUtil.e(TAG + "--initDeviceId  devId=" + deviceId);
        this.mDevId = deviceId;
        this.mThreadPoolUtil = threadPoolUtil;
        this.mDbManager = dbManager;
        this.mOptimizationManager = optimizationManager;
        mThingBleManager = ThingOSBLE.manager();
    }

    /**
     * Reads the BLE online flag held by the given DeviceBean, not a fresh device state.
     */
    private boolean checkIsConnected(DeviceBean deviceBean) {
        return deviceBean.getCommunicationOnline(CommunicationEnum.BLE);
    }

    /**
     * The finally block makes sure the caller's latch is counted down even if connectBleDevice
     * throws, so a thread waiting on it is released.
     */
    private void connectBleDeviceThenCountDown(RequestDataCallback callback, CountDownLatch countDownLatch) {
        try {
            connectBleDevice(mDevId, callback);
        } finally {
            countDownLatch.countDown();
        }
    }

    private DeviceBean getDeviceBeanById(String deviceId) {
        return ThingHomeSdk.getDataInstance().getDeviceBean(deviceId);
    }

    /**
     * 开始进行请求蓝牙设备数据
     */
    private void requestDeviceData(CountDownLatch countDownLatch, String devId, RequestDataCallback callback) {
        // Sends a start command with type 1 for this device on the data channel. The caller blocks
        // on the latch until a callback arrives. If onSuccess comes before onDpsReceived, the
        // waiter resumes with whatever list is held at that moment.
        try {
            DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean != null) {
                Map<String, Object> map = new HashMap<>(3);
                map.put("command", "start");
                map.put("type", 1);
                map.put("devId", devId);

                // The latch has a count of one, so whichever of onSuccess, onFail or
                // onDpsReceived comes first releases the waiter. Later countDowns on a
                // zero latch do nothing.
                ThingHomeSdk.getBleManager().postDataChannel(map, new DataCustom2ChannelListener() {
                    @Override
                    public void onUploadProgress(int progress) {
                        LogUtil.i(TAG + "--requestDeviceData  uploadProgress=" + progress);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        LogUtil.e(TAG + "--requestDeviceData  onSuccess  data=" + msg);
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        LogUtil.e(TAG + "--requestDeviceData  onFail  code=" + code + ",msg=" + msg);
                        // On failure the stored records are dropped, so insertDeviceDataToDb finds
                        // null and writes nothing. The failure is reported for all data types at
                        // once.
                        isRequestFailed = true;
                        mChannelDataDpsArrayList = null;
                        callback.onRequestDataFail(ThingSensorTemHumDBType.ALL, code, msg);
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onDataFinish(Map<String, Object> datas) {
                        LogUtil.i(TAG + "--requestDeviceData  onDataFinish");
                    }

                    @Override
                    public void onDpsReceived(List<ChannelDataDps> channels) {
                        LogUtil.i(TAG + "--requestDeviceData  onDpsReceived  size=" + channels.size());
                        mChannelDataDpsArrayList = channels;
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onProgress(int progress) {
                        LogUtil.i(TAG + "--requestDeviceData  onProgress  percent=" + progress);
                        // Progress is forwarded to the caller's callback. onUploadProgress is only
                        // logged.
                        callback.onProgressUpdate(progress);
                    }
                });
            } else {
                LogUtil.e(TAG + "--requestDeviceData  deviceBean is null");
                // A missing device bean releases the waiter without setting the failure flag.
                countDownLatch.countDown();
            }
        } catch (Exception e) {
            LogUtil.e(TAG + "--requestDeviceData  error=" + e.getMessage());
            // A thrown exception counts as a failed request and still releases the latch, so the
            // waiter does not hang.
            isRequestFailed = true;
            countDownLatch.countDown();
        } finally {
            LogUtil.i(TAG + "--requestDeviceData  end");
        }
    }

    /**
     * 连接蓝牙设备
     */
    public void connectBleDevice(String devId, RequestDataCallback callback) {
        // The attempt needs a known device bean and Bluetooth switched on. Only single-BLE devices
        // are handled. Any other device returns without requesting data or changing the failure
        // flag.
        retryCount = 0;
        DeviceBean deviceBean = getDeviceBeanById(devId);
        boolean isOpen = BleUtils.checkBleIsOpen();
        LogUtil.i(TAG + "--connectBleDevice  isOpen=" + isOpen + ",deviceBean=" + deviceBean);
        if (deviceBean != null && isOpen) {
            LogUtil.i(TAG + "--connectBleDevice  deviceBean=" + deviceBean.isBluetooth() + ",hasBle=" + deviceBean.isHasBleCommunication() + ",isSingleBle=" + deviceBean.isSingleBle());
            // ble设备
            if (deviceBean.isSingleBle()) {
                boolean deviceIsConnected = checkIsConnected(deviceBean);
                LogUtil.i(TAG + "--connectBleDevice  deviceIsConnected=" + deviceIsConnected);
                if (deviceIsConnected) {
                    // A single-count latch that requestDeviceData releases on its first callback
                    // or error. The await below has no timeout.
                    CountDownLatch countDownLatch = new CountDownLatch(1);
                    try {
                        // 直接进行请求蓝牙设备数据
                        requestDeviceData(countDownLatch, devId, callback);
                    } finally {
                        try {
                            countDownLatch.await();
                        } catch (InterruptedException e) {
                            // An interrupt is only printed, and the method then returns as if the
                            // wait had finished.
                            e.printStackTrace();
                        }
                    }
                } else {
                    bleDeviceNotConnect(deviceBean, devId, callback);
                }
            }
        } else {
            // A missing device bean or Bluetooth being off marks the request as failed before any
            // connection is tried.
            isRequestFailed = true;
        }
    }

    /**
     * Forces a BLE connection and waits for status events. connectBleCountDownLatch bounds the
     * wait for a connection outcome to 30 seconds. countDownLatch is held until the data request,
     * or a failure path, finishes, so this method returns only after data or failure.
     */
    public void bleDeviceNotConnect(DeviceBean deviceBean, final String deviceId, RequestDataCallback requestDataCallback) {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // 等待蓝牙连接结果
        final CountDownLatch connectBleCountDownLatch = new CountDownLatch(1);
        try {
            IThingDevice iThingDevice = mIThingDevice;
            if (iThingDevice == null) {
                iThingDevice = ThingHomeSdk.newDeviceInstance(deviceId);
                mIThingDevice = iThingDevice;
            }
            startConnectBleDevice(deviceId);
            if (iThingDevice != null) {
                // Any earlier listener on the reused instance is removed first, so only this
                // attempt's listener receives events.
                iThingDevice.unRegisterDevListener();
                iThingDevice.registerDevListener(new DeviceStatusListener() {
                    @Override
                    public void onStatusChanged(String devId, boolean online) {
                        LogUtil.e(TAG + "--connectBleDevice  onStatusChanged  devId=" + devId + ",deviceId=" + deviceId + ",deviceManagerDevId=" + mDevId);
                        // 如果设备 Id 不相等的情况下，注册监听的 Id 与 返回的设备 id 则无意义
                        if (!mDevId.equals(devId)) {
                            return;
                        }
                        // Status cases: online and BLE connected starts the request. Offline and
                        // not connected fails. Online but not connected counts toward the retry
                        // limit. Offline while still connected changes nothing.
                        boolean deviceIsConnected = checkIsConnected(deviceBean);
                        LogUtil.i(TAG + "--connectBleDevice  onStatusChanged   online=" + online + ",deviceIsConnected=" + deviceIsConnected + ",devId=" + devId);
                        if (online && deviceIsConnected) {
                            // 直接进行请求蓝牙设备数据
                            mIThingDevice.unRegisterDevListener();
                            connectBleCountDownLatch.countDown();
                            // The data request runs on the listener's callback thread and releases
                            // the outer latch when it completes.
                            requestDeviceData(countDownLatch, devId, requestDataCallback);
                        } else if (!online && !deviceIsConnected) {
                            // 连接失败
                            isRequestFailed = true;
                            mIThingDevice.unRegisterDevListener();
                            connectBleCountDownLatch.countDown();
                            countDownLatch.countDown();
                        } else if (online) {
                            // 在线但蓝牙未连接，累计达到 10 次后停止等待
                            retryCount++;
                            // The exact comparison means only the tenth online-but-unconnected
                            // event gives up. Later events would pass 10 and not fire again, but
                            // the listener has already been removed by then.
                            if (retryCount == 10) {
                                LogUtil.e(TAG + "--connectBleDevice  onStatusChanged  connect  failed  retryCount");
                                isRequestFailed = true;
                                mIThingDevice.unRegisterDevListener();
                                connectBleCountDownLatch.countDown();
                                countDownLatch.countDown();
                            }
                        }
                    }
                });
            }
            // Waits up to 30000 ms for one of the listener's outcome branches. A request that has
            // started after a connection is then waited for in finally with no limit.
            boolean await = connectBleCountDownLatch.await(30000, TimeUnit.MILLISECONDS);
            if (!await) {
                // On timeout the outer latch is released here, so the finally await below does not
                // block.
                countDownLatch.countDown();
                LogUtil.e(TAG + "--connectBleDevice  connect  timeOut");
                isRequestFailed = true;
                // 超时后，取消监听
                IThingDevice localIThingDevice = mIThingDevice;
                if (localIThingDevice != null) {
                    localIThingDevice.unRegisterDevListener();
                }
            }
        } catch (Exception e) {
            // An exception is only logged, and the failure flag is not set on this path.
            LogUtil.e(TAG + "--connectBleDevice  error=" + e.getMessage());
        } finally {
            try {
                LogUtil.i(TAG + "--connectBleDevice  await before");
                // Blocks until the data request or one of the failure paths counts this latch
                // down.
                countDownLatch.await();
                LogUtil.i(TAG + "--connectBleDevice  await after");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests a single direct connection at FORCE level for this device. It does nothing when no
     * BLE manager was obtained.
     */
    private void startConnectBleDevice(String deviceId) {
        if (mThingBleManager == null) return;
        List<BleConnectBuilder> builders = new ArrayList<>();
        builders.add(new BleConnectBuilder()
                .setDirectConnect(true)
                .setLevel(BleConnectBuilder.Level.FORCE)
                .setDevId(deviceId));
        mThingBleManager.connectBleDevice(builders);
    }

    /**
     * 开始解析数据并插入数据库
     */
    public void insertDeviceDataToDb() {
        // Reads the scales from the schema JSON, then turns each stored record into temperature
        // and humidity entities. These are inserted per type through the private overload.
        long startTime = System.currentTimeMillis();
        LogUtil.i(TAG + "--insertDeviceDataToDb  start");
        DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (deviceBean == null) {
            LogUtil.e(TAG + "--connectBleDevice  deviceBean is null");
            return;
        }
        String schema = deviceBean.getSchema();
        List<BleDeviceSchemaInfoBean> schemaInfoBeans = JSON.parseArray(schema, BleDeviceSchemaInfoBean.class);
        // Only the temp_current and humidity_value codes are used. If a code appears more than
        // once, its last occurrence sets the scale.
        for (BleDeviceSchemaInfoBean item : schemaInfoBeans) {
            if (item.getCode().equals("temp_current")) {
                mTemScale = item.getProperty().getScale();
            } else if (item.getCode().equals("humidity_value")) {
                mHumScale = item.getProperty().getScale();
            }
        }
        LogUtil.e(TAG + "--insertDeviceDataToDb  mTemScale=" + mTemScale + ",mHumScale=" + mHumScale);
        List<SensorDataEntity> temSensorDataList = new ArrayList<>();
        List<SensorDataEntity> humSensorDataList = new ArrayList<>();

        List<ChannelDataDps> channelDataArrayList = getChannelDataDpsArrayList();
        if (channelDataArrayList != null) {
            for (ChannelDataDps channelDataDps : channelDataArrayList) {
                SensorDataEntity temSensorDataInfo = new SensorDataEntity();
                SensorDataEntity humSensorDataInfo = new SensorDataEntity();
                String dps = channelDataDps.getDps();
                String dpsTime = channelDataDps.getDpsTime();
                // Each record's dps string is a JSON object that is mapped onto the temperature
                // and humidity fields. dpsTime is parsed as a decimal number of seconds.
                BleSdkDataInfoBean sdkDataInfoBean = JSON.parseObject(dps).toJavaObject(BleSdkDataInfoBean.class);
                Integer tmpValue = sdkDataInfoBean.getTemValue();
                Integer humidityValue = sdkDataInfoBean.getHumValue();
                long dpsTimeLong = Long.parseLong(dpsTime);
                if (tmpValue != null) {
                    // 转换成浮点型
                    float temFinalValue = (float) (tmpValue / Math.pow(10, mTemScale));
                    // Ble 存储的数据默认是秒，需要转换成毫秒。
                    temSensorDataInfo.setTimestamp(dpsTimeLong * 1000);
                    temSensorDataInfo.setValue(temFinalValue);
                    temSensorDataInfo.setFrom(2);
                }
                if (humidityValue != null) {
                    // 转换成浮点型
                    float humFinalValue = (float) (humidityValue / Math.pow(10, mHumScale));
                    // Ble 存储的数据默认是秒，需要转换成毫秒。
                    humSensorDataInfo.setTimestamp(dpsTimeLong * 1000);
                    humSensorDataInfo.setValue(humFinalValue);
                    humSensorDataInfo.setFrom(2);
                }
                // Each record adds an entity only to the list whose value is present.
                if (tmpValue != null) {
                    temSensorDataList.add(temSensorDataInfo);
                }
                if (humidityValue != null) {
                    humSensorDataList.add(humSensorDataInfo);
                }
            }
            LogUtil.i(TAG + "--insertDeviceDataToDb  temSensorDataList=" + temSensorDataList.size() + ",humSensorDataList=" + humSensorDataList.size());
            // Empty lists are skipped here, and the overload also returns early on them.
            if (temSensorDataList.size() > 0) {
                LogUtil.i(TAG + "--insertDeviceDataToDb  temSensorDataList  Tem=" + temSensorDataList.get(0).toString());
                insertDeviceDataToDb(ThingSensorTemHumDBType.TEM, temSensorDataList);
            }
            if (humSensorDataList.size() > 0) {
                insertDeviceDataToDb(ThingSensorTemHumDBType.HUM, humSensorDataList);
            }
        }
        long endTime = System.currentTimeMillis();
        LogUtil.i(TAG + "--insertDeviceDataToDb  end  🕙=" + (endTime - startTime));
    }

    /**
     * Removes the status listener and destroys the device instance, if one was created.
     */
    public void onDestroy() {
        IThingDevice iThingDevice = mIThingDevice;
        if (iThingDevice != null) {
            LogUtil.i("ThingSensorDataCenterDeviceManager--unRegisterDeviceListener");
            iThingDevice.unRegisterDevListener();
            iThingDevice.onDestroy();
        }
    }

    /**
     * 开始连接并请求设备数据
     */
    public void startRequestDeviceData(CountDownLatch countDownLatch, RequestDataCallback callback) {
        // Resets the shared record list before the worker starts. The caller's latch is counted
        // down only after connectBleDevice returns on the pool thread.
        LogUtil.i(TAG + "--startRequestDeviceData  start");
        if (mChannelDataDpsArrayList == null) {
            mChannelDataDpsArrayList = new ArrayList<>();
        } else {
            // The existing list object is cleared in place rather than replaced.
            mChannelDataDpsArrayList.clear();
        }
        // 启动线程请求设备历史数据
        mThreadPoolUtil.startThread(() -> connectBleDeviceThenCountDown(callback, countDownLatch));
    }

    /**
     * Returns the live field. It may be null after a failed request or an empty list when no
     * records arrived.
     */
    public List<ChannelDataDps> getChannelDataDpsArrayList() {
        return mChannelDataDpsArrayList;
    }

    public boolean isRequestIsFailed() {
        return isRequestFailed;
    }

    /**
     * Clears the failure flag so the next round starts as not failed.
     */
    public void resetRequestStatus() {
        isRequestFailed = false;
    }

    /**
     * 根据类型插入不同温湿度的数据到数据库。
     *
     * @param list 新插入的数据
     * @param type 数据类型
     */
    private void insertDeviceDataToDb(ThingSensorTemHumDBType type, List<SensorDataEntity> list) {
        // The first and last entries are taken as the earliest and latest times, so the list is
        // expected in ascending time order.
        if (list == null || list.isEmpty()) {
            return;
        }
        // 拿到接口返回的第一条数据的时间戳
        long firstHistoryTimestamp = list.get(0).timestamp;
        // 拿到接口返回的最后一条数据的时间戳
        long lastHistoryTimestamp = list.get(list.size() - 1).timestamp;
        // 数据压缩使用的分割时间
        long splitTime = mOptimizationManager.getSplitTime();

        final long dayTime = TimeUnit.DAYS.toMillis(1);
        // Aligns the range to whole days in epoch milliseconds. Example: with a day of 86,400,000
        // ms, a first time of 88,000,000 gives a start of 86,400,000. A last time of 172,000,000
        // gives an end of 172,800,000, while an exact multiple is kept as the end.
        long startTime = firstHistoryTimestamp / dayTime * dayTime;
        long endTime;
        if (lastHistoryTimestamp % dayTime == 0) {
            endTime = lastHistoryTimestamp;
        } else {
            endTime = lastHistoryTimestamp / dayTime * dayTime + dayTime;
        }

        // 查询范围与数据首尾的距离至少为 splitTime
        if (firstHistoryTimestamp - startTime < splitTime) {
            startTime -= (splitTime - (firstHistoryTimestamp - startTime));
        }

        long queryEndTime;
        if (endTime - lastHistoryTimestamp < splitTime) {
            queryEndTime = endTime + (splitTime - (endTime - lastHistoryTimestamp));
        } else {
            queryEndTime = endTime;
        }
        LogUtil.i(TAG + "--insertDeviceDataToDb start=" + startTime + " end=" + queryEndTime);
        // 拿到数据库中该时间范围的数据
        List<SensorDataEntity> dbList = mDbManager.syncQueryAllRealData(type, startTime, queryEndTime);
        // 按照时间戳从小到大排序
        TreeMap<Long, SensorDataEntity> sortMap = new TreeMap<>();
        for (SensorDataEntity item : dbList) {
            sortMap.put(item.timestamp, item);
        }
        for (SensorDataEntity item : list) {
            sortMap.put(item.timestamp, item);
        }
        // 按时间戳升序的所有数据
        ArrayList<SensorDataEntity> allDataEntity = new ArrayList<>(sortMap.values());
        // 优化数据
        List<SensorDataEntity> listFinal = mOptimizationManager.startOptimizationData(allDataEntity);
        // 去掉开始时间之前和当天结束之后的数据
        Iterator<SensorDataEntity> iterator = listFinal.iterator();
        // Leading rows before the widened start are removed. The loop stops at the first row in
        // range, which relies on the list being ascending.
        while (iterator.hasNext()) {
            SensorDataEntity entity = iterator.next();
            if (entity.timestamp < startTime) {
                iterator.remove();
            } else {
                break;
            }
        }
        // Trailing rows are cut at the day-aligned end, not at the wider query end, so the end
        // margin is never written back.
        for (int i = listFinal.size() - 1; i >= 0; i--) {
            SensorDataEntity entity = listFinal.get(i);
            if (entity.timestamp > endTime) {
                listFinal.remove(i);
            } else {
                break;
            }
        }
        // Day summaries are built from the trimmed rows, and both sets are written in one call.
        List<SensorDayDataEntity> dayEntity = mOptimizationManager.startOptimizationDayData(listFinal);
        mDbManager.syncInsertData(type, listFinal, dayEntity);
    }
}
