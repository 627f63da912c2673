/*
 * Singleton entry point of a Bluetooth LE scale SDK. initSdk checks BLE support, sets appId,
 * registers the connection and adapter-state receivers and starts InitTask. InitTask's
 * loadInitData call decrypts and parses a bundled config file, checks app id and package name, and
 * copies the values into ScaleModelRegistry. It may also refresh the file from a server, and on
 * its passing paths it ends in verifyPackageName, which sets the static initialized flag. Outcomes
 * travel through the static initStatus field, because onComplete is always called without
 * arguments. The listener setters swap in LocalBroadcastManager receivers, and scanning needs
 * initialization and a discovery listener first.
 */
package com.qn.device.out;

import app.sdk.config.ConfigHolder;
import app.data.FileUtils2;
import app.sdk.core.data.NetworkRequest;
import app.sdk.core.data.PreferenceHelper;
import app.data.ScaleModelRegistry;
import app.data.WeakTargetTask;
import app.bluetooth.receiver.BleConnectionReceiver;
import app.bluetooth.receiver.BluetoothStateReceiver2;
import app.bluetooth.receiver.ScanReceiver;
import app.bluetooth.receiver.TextJoiner;
import util2.CommonHelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kitnew.ble.utils.EncryptUtils;
import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.qnble.scanner.ScanConfig;
import com.dravanex.qnble.scanner.ScanConfigManager;
import com.dravanex.qnble.utils.BleUtils;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.qn.device.bean.FileData;
import com.qn.device.constant.CheckStatus;
import com.qn.device.constant.QNUnit;
import com.qn.device.listener.QNBleConnectionChangeListener;
import com.qn.device.listener.QNBleDeviceDiscoveryListener;
import com.qn.device.listener.QNResultCallback;
import com.qn.device.listener.QNScaleDataListener;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class QNBleApi implements QNUnit {
    /**
     * Set only by verifyPackageName, which clears it at the start and on failure and sets it after
     * a passing check. It is static, so it is shared by every instance, and it gates
     * setBleConnectionChangeListener and startBleDeviceDiscovery.
     */
    public static boolean initialized;
    /**
     * Outcome of the latest init, check or scan step; since onComplete receives no arguments, this
     * static field is the only place the result is kept.
     */
    public static CheckStatus initStatus = CheckStatus.ERROR_NOT_INIT_SDK;
    //包名数组 来自文件
    public ArrayList<String> packageNames = new ArrayList<>();
    /**
     * Expected app id, set by initSdk before InitTask runs. It must equal
     * ScaleModelRegistry.currentModel exactly in verifyPackageName and is compared
     * case-insensitively with the file's app_id in loadInitData. It is also the preferences key
     * for the last server request time.
     */
    public String appId;
    public PreferenceHelper preferenceHelper;

    /**
     * Keeps the application context only through a WeakReference, so pending messages do not hold
     * it alive; the handler is given to each ScanReceiver.
     */
    public static class WeakContextHandler extends Handler {
        public final WeakReference<Context> mWeakContext;

        public WeakContextHandler(Context context) {
            mWeakContext = new WeakReference<>(context);
        }

        @Override
        public final void handleMessage(Message message) {
            Context context = mWeakContext.get();
        }
    }



    /**
     * Non-null only while a discovery listener is registered; a null listener unregisters and
     * drops it, which also makes startBleDeviceDiscovery refuse to scan.
     */
    public ScanReceiver discoveryReceiver;

    /**
     * Registered on the application context, not LocalBroadcastManager, because adapter state
     * changes are system broadcasts a local manager never delivers; replaced on each initSdk.
     */
    public BluetoothStateReceiver2 stateReceiver;

    public Context appContext;
    /**
     * Local receiver for connection, error, service discovery, ready and timeout actions; created
     * in initSdk, and setBleConnectionChangeListener fills in its listener and device map.
     */
    public BleConnectionReceiver connectionReceiver;
    public QNUser user;
    public QNBleDevice device;
    public ScaleDataReceiver scaleDataReceiver;
    public ScaleEventReceiver userDataReceiver;
    public WeakContextHandler callbackHandler;
    public QNBleDeviceDiscoveryListener discoveryListener;
    public WSPWiFIInfo wifiInfo;

    /**
     * Callback of the running initialization; set before the task starts so runInBackground can
     * read it, cleared in notifyPostExecute.
     */
    public QNResultCallback initCallback;


    /**
     * Every stored reference uses the application context. PreferenceHelper.instance is created
     * only when absent, while ConfigHolder gets a new QNConfig on each construction, replacing any
     * earlier one.
     */
    public QNBleApi(Context context) {
        appContext = context.getApplicationContext();
        callbackHandler = new WeakContextHandler(context.getApplicationContext());
        Context applicationContext = context.getApplicationContext();
        if (PreferenceHelper.instance == null) {
            PreferenceHelper.instance = new PreferenceHelper(applicationContext.getApplicationContext());
        }
        preferenceHelper = PreferenceHelper.instance;
        ConfigHolder.getInstance().config = new QNConfig();
    }

    @SuppressLint("StaticFieldLeak")
    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static QNBleApi instance;
    }

    /**
     * The first call creates the singleton; later calls return it whatever context they pass.
     */
    public static QNBleApi getInstance(Context paramContext) {
        Context context = paramContext.getApplicationContext();
        if (InstanceHolder.instance == null)
            InstanceHolder.instance = new QNBleApi(context);
        return InstanceHolder.instance;
    }


    /**
     * Runs three blocking checks in order: BLE hardware, adapter enabled, then both location
     * permissions. The first failure sets initStatus, calls onComplete and returns false, so
     * callers must not report again. Disabled location services only log a warning and still
     * return true. Example: BLE present and on but fine location denied gives
     * ERROR_LOCATION_PERMISSION.
     */
    public final boolean checkBle(@NonNull QNResultCallback callback) {
        //1.蓝牙支持检测
        if (!BleUtils.isBleSupported(appContext)) {
            initStatus = CheckStatus.ERROR_BLUETOOTH_UNSUPPORTED;
            int code = initStatus.getCode();
            String msg = initStatus.getMsg();
            callback.onComplete();
            QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "checkBle--不支持蓝牙BLE");
            return false;
        }
        //2.蓝牙开启状态
        if (!BleUtils.isBluetoothEnabled(appContext)) {
            initStatus = CheckStatus.ERROR_BLUETOOTH_CLOSED;
            int code = initStatus.getCode();
            String msg = initStatus.getMsg();
            callback.onComplete();
            QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "checkBle--没有开启蓝牙");
            return false;
        }
        //3.定位权限 运行时
        boolean gained = BleUtils.isPermissionGranted(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) &&
                BleUtils.isPermissionGranted(appContext, Manifest.permission.ACCESS_FINE_LOCATION);
        if (!gained) {
            initStatus = CheckStatus.ERROR_LOCATION_PERMISSION;
            int code = initStatus.getCode();
            String msg = initStatus.getMsg();
            callback.onComplete();
            QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "checkBle--没有定位权限");
            return false;
        }
        //4.定位服务开启
        if (!BleUtils.isLocationEnabled(appContext)) {
            QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "checkBle--没有开启定位功能，可能导致扫描不到设备");
        }
        return true;
    }

    //包名数组校验
    public final void verifyPackageName(QNResultCallback callback) {
        CheckStatus verify = CheckStatus.OK;
        initialized = false;
        String currentModel = ScaleModelRegistry.currentModel;


        // A null appId fails too, and the match is case-sensitive: appId ab against registry value
        // AB gives ERROR_INVALIDATE_APP_ID.
        if (appId == null || !appId.equals(currentModel)) {
            //1. 应用ID校验
            verify = CheckStatus.ERROR_INVALIDATE_APP_ID;
        } else {

            //2.  包名校验逻辑

            if (!packageNames.isEmpty()) {
                verify = CheckStatus.ERROR_PACKAGE_NAME;
                String currentPkg = appContext.getPackageName();
                for (String pkg : packageNames) {
                    if (pkg.equals(currentPkg)) {
                        verify = CheckStatus.OK;
                        break;
                    }
                }
            }
        }
        //4. 根据校验结果 回复
        initStatus = verify;
        if (verify.equals(CheckStatus.OK)) {
            //扫描设备配置

            ScanConfigManager scanConfigManager = ScanConfigManager.getInstance();
            scanConfigManager.config = new ScanConfig.ScanConfigBuilder()
                    .build();
            initialized = true;
            //回调
            if (callback != null) {
                int code = initStatus.getCode();
                String msg = initStatus.getMsg();
                callback.onComplete();
            }
            QNLogUtils.d("QNBleApi-qnsdkX-1.1.5", "包名校验成功");
            return;
        }
        initialized = false;
        if (callback != null) {
            int code = initStatus.getCode();
            String msg = initStatus.getMsg();
            callback.onComplete();
        }
        QNLogUtils.d("QNBleApi-qnsdkX-1.1.5", "包名校验失败：" + initStatus.getMsg());
    }

    /*
    loadInitData
    @param firstDataFilePath:初始化文件地址
     @param asyn：    是否为本地保存的初始化文件
     */
    public final void loadInitData(@NonNull String firstDataFilePath, boolean asyn, QNResultCallback callback) {
        // Validates the path, reads the file, decrypts it with EncryptUtils.a and parses it with
        // decodeFileData; each failure sets initStatus, calls onComplete and returns. A parsed
        // file is checked, stored in ScaleModelRegistry and verified. In online mode
        // verifyPackageName runs before the refresh and a reload runs it again, so the callback
        // can fire twice.
        Context context = appContext;

        // 校验初始化地址
        // check assets file
        boolean isReady = false;
        if (null != firstDataFilePath) {
            isReady = firstDataFilePath.startsWith("file:///android_asset/");
        }
        if (isReady) {
            String files[] = firstDataFilePath.split("/");
            String fileName = files[files.length - 1];
            InputStream in = null;
            try {
                in = context.getAssets().open(fileName);
                if (null != in) {
                    in.close();
                }
                isReady = true;
            } catch (Exception e) {
                e.printStackTrace();
                isReady = false;
            }
        }
        // check external file
        if (!isReady) {
            File f = new File(firstDataFilePath);
            if (f.exists() && f.canRead()) {
                isReady = true;
            }
        }
        if (!isReady) {
            QNLogUtils.b("QNBleApi-qnsdkX-1.1.5", "initSdk--初始化文件地址错误,firstDataFilePath:" + firstDataFilePath);
            initStatus = CheckStatus.ERROR_FIRST_DATA_FILE_URI;
            int code = initStatus.getCode();
            String msg = initStatus.getMsg();
            callback.onComplete();
            return;
        }


        // read file data
        String line;
        try {
            if (firstDataFilePath != null && firstDataFilePath.startsWith("file:///android_asset/")) {
                line = FileUtils2.readAssetFile(context, firstDataFilePath.replace("file:///android_asset/", ""));
            } else {
                line = FileUtils2.readFile(new File(firstDataFilePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
            QNLogUtils.c("同步读取文件数据异常：" + e.getLocalizedMessage());
            // A read failure becomes null, reported below as a bad path instead of being thrown.
            line = null;
        }
        if (line != null) {
            // Every line feed inside the text is removed and the ends are trimmed, so the
            // ciphertext is decrypted as one line.
            line = line.replaceAll("\\n", "").trim();
        }
        QNLogUtils.d("QNBleApi-qnsdkX-1.1.5", "initSdk--初始化文件读取数据:" + line + "；isLocal：" + asyn);
        if (line == null) {
            QNLogUtils.b("QNBleApi-qnsdkX-1.1.5", "initSdk--初始化文件地址错误");
            initStatus = CheckStatus.ERROR_FIRST_DATA_FILE_URI;
            int code = initStatus.getCode();
            String msg = initStatus.getMsg();
            callback.onComplete();
            return;
        }
        if (line.isEmpty()) {
            QNLogUtils.b("QNBleApi-qnsdkX-1.1.5", "initSdk--初始化文件读取数据异常,数据为空");
            initStatus = CheckStatus.ERROR_FIRST_DATA_FILE_URI;
            int code = initStatus.getCode();
            String msg = initStatus.getMsg();
            callback.onComplete();
            return;
        }

        // 解密和解析数据
        String data = EncryptUtils.a(line);
        FileData fileData = decodeFileData(data);

        // 根据解析结果回调
        CheckStatus status;
        if (null == fileData) {
            //解析错误
            QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "decodeFileData--解析出来的数据异常：" + data);
            status = CheckStatus.ERROR_INIT_FILE;
            initStatus = status;
            int code = initStatus.getCode();
            String msg = initStatus.getMsg();
            callback.onComplete();
            return;
        }
        //解析成功，这里有数据，所有设备信息和appid，packagename，以及models
        fileData.toString();
        boolean logEnabled = QNLogUtils.isEnabled();
        // 本地文件：已保存的更新时间更新或appId不一致时，直接进行包名校验
        if (asyn && (ScaleModelRegistry.updateTime > fileData.updateTimeStamp || !ScaleModelRegistry.currentModel.equals(fileData.appId))) {
            //进行包名校验等
            verifyPackageName(callback);
            return;
        }
        //1.appId校验
        if (!appId.equalsIgnoreCase(fileData.appId)) {
            status = CheckStatus.ERROR_INVALIDATE_APP_ID;
            initStatus = status;
            int code = initStatus.getCode();
            String msg = initStatus.getMsg();
            callback.onComplete();
            return;
        }
        //2.packageNameArray数组校验
        if (!TextUtils.isEmpty(fileData.packageNameArray) && !fileData.packageNameArray.contains(appContext.getPackageName())) {
            status = CheckStatus.ERROR_PACKAGE_NAME;
            initStatus = status;
            int code = initStatus.getCode();
            String msg = initStatus.getMsg();
            callback.onComplete();
            return;
        }
        //数据存储到ScaleModelRegistry
        String modelName = ScaleModelRegistry.currentModel;
        // These static values replace earlier ones and are what verifyPackageName and later asyn
        // comparisons read; models is cleared first, so a null or empty list leaves it empty.
        ScaleModelRegistry.currentModel = fileData.appId;
        ScaleModelRegistry.deviceCode = fileData.connectOther;
        ScaleModelRegistry.defaultName = fileData.defaultModel;
        ScaleModelRegistry.defaultDeviceCode = fileData.defaultMethod;
        ScaleModelRegistry.defaultBodyFlag = fileData.defaultIndexFlag;
        ScaleModelRegistry.defaultFlag = fileData.defaultAddedFlag;
        ScaleModelRegistry.updateTime = fileData.updateTimeStamp;
        ScaleModelRegistry.models.clear();
        if (fileData.models != null && !fileData.models.isEmpty()) {
            ScaleModelRegistry.models.addAll(fileData.models);
        }
        // 线上配置且不是本地保存的文件时联网检查
        boolean isLocalData = fileData.serverType != 0 || asyn;
        //关联包名组 放到本地 操作
        packageNames.clear();
        if (!TextUtils.isEmpty(fileData.packageNameArray)) {
            packageNames.addAll(Arrays.asList(fileData.packageNameArray.split(",")));
        }

        if (isLocalData) {
            //进行包名校验等
            verifyPackageName(callback);
            QNLogUtils.d("decodeFileData--离线检查配置文件合法性");
        } else {
            QNLogUtils.d("decodeFileData--联网检查配置文件合法性");
            //进行包名校验等
            verifyPackageName(callback);
            // sdk本地存储数据时间
            boolean needWriteLocal = true;
            PreferenceHelper preferenceHelper1 = preferenceHelper;
            // Last request time under appId, 0 when never stored, so the first run always asks the
            // server.
            long lastTime = preferenceHelper1.preferences.getLong(appId, 0);
            // 1000 * 60 * 30 ms is 30 minutes; e.g. a request made 10 minutes ago skips the
            // network and reloads the saved copy.
            if (System.currentTimeMillis() - lastTime >= 1000 * 60 * 30) {
                try {
                    //请求云端数据
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("business_app_id", appId);
                    params.put("current_sdk_version", "0.1.0");
                    String response = NetworkRequest.request("https://sdk.vendor.example//open_api/sdk/init", params);
                    // The response is decrypted like a file, but the still-encrypted response is
                    // what gets saved, so a later loadInitData can decrypt it again.
                    String data2 = EncryptUtils.a(response);
                    JSONObject jsonObject = new JSONObject(data2);
                    String code = jsonObject.getString("code");
                    // Code 50000 ends initialization as an invalid app id without saving anything;
                    // 20001 is thrown so the catch below treats it like any failed request.
                    if (code.equalsIgnoreCase("50000")) {
                        initStatus = CheckStatus.ERROR_INVALIDATE_APP_ID;
                        initStatus.getCode();
                        initStatus.getMsg();
                        callback.onComplete();
                        return;
                    }
                    if (code.equalsIgnoreCase("20001")) {
                        QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "请求服务器数据时，服务器提示频繁");
                        throw new Exception("请求服务器数据时，服务器提示频繁");
                    }
                    // 记录本次请求时间
                    PreferenceHelper preferenceHelper2 = preferenceHelper;
                    // The timestamp is committed synchronously before the file is written, so even
                    // a failed write holds off the next request for 30 minutes.
                    SharedPreferences.Editor edit = preferenceHelper2.preferences.edit();
                    edit.putLong(appId, System.currentTimeMillis());
                    edit.commit();
                    //写入文件
                    if (!FileUtils2.writeSdkFile(appContext, response)) {
                        QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "写文件到本地时出错");
                        throw new Exception("写文件到本地时出错");
                    }
                    String sdkFilePath = FileUtils2.getSdkFilePath(appContext);

                    // Reloads the saved copy with asyn true; that call always takes an offline
                    // path, so the recursion never requests again.
                    loadInitData(sdkFilePath, true, callback);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "请求异常" + e.getLocalizedMessage());
                    // Any failure in the block, including code 20001 and a write error, lands
                    // here. An existing readable saved copy is reloaded; otherwise verification
                    // runs again on the values from the asset.
                    File f2 = new File(FileUtils2.getSdkFilePath(appContext));
                    if (f2.exists() && f2.canRead()) {
                        needWriteLocal = false;
                    }
                    if (needWriteLocal) {
                        QNLogUtils.d("QNBleApi-qnsdkX-1.1.5",
                                CommonHelper.appendExceptionString(e, new StringBuilder("在线模式，请求设备信息没有成功过；initSdk--")));
                        //进行包名校验等
                        verifyPackageName(callback);
                    } else {
                        String sdkFilePath = FileUtils2.getSdkFilePath(appContext);
                        loadInitData(sdkFilePath, true, callback);
                        return;
                    }
                }
            } else {
                // Inside the 30 minute window the saved copy is used; if it is missing, the reload
                // fails the path check and reports ERROR_FIRST_DATA_FILE_URI.
                String sdkFilePath = FileUtils2.getSdkFilePath(appContext);
                loadInitData(sdkFilePath, true, callback);
            }
        }
    }

    /*
     初始化
    @param callback:初始化结果回调
     */
    public final void initSdk(@NonNull QNResultCallback callback) {
        //1.蓝牙支持检测
        if (!BleUtils.isBleSupported(appContext)) {
            initStatus = CheckStatus.ERROR_BLUETOOTH_UNSUPPORTED;
            int code = initStatus.getCode();
            String msg = initStatus.getMsg();
            callback.onComplete();
            QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "initSdk--手机设备不支持蓝牙BLE");
            return;
        }
        //2.初始化数据
        appId = "YOUR_APP_ID";
        String defaultUri = "file:///android_asset/tizhicheng.qn";
        try {
            //异步获取初始文件数据
            initCallback = callback;
            InitTask initTask = new InitTask(this);
            initTask.execute(new String[]{defaultUri});
        } catch (Exception e) {
            e.printStackTrace();
            QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", CommonHelper.appendExceptionString(e, new StringBuilder("读取文件数据异常：")));
            initStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            int code = initStatus.getCode();
            String msg = initStatus.getMsg();
        }
        //3.初始化蓝牙广播
        if (connectionReceiver != null) {
            LocalBroadcastManager.getInstance(appContext).unregisterReceiver(connectionReceiver);
        }
        if (stateReceiver != null) {
            appContext.unregisterReceiver(stateReceiver);
        }
        connectionReceiver = new BleConnectionReceiver();
        IntentFilter connectionFilter = new IntentFilter();
        connectionFilter.addAction("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        connectionFilter.addAction("com.dravanex.ble.BROADCAST_ERROR");
        connectionFilter.addAction("com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED");
        connectionFilter.addAction("com.dravanex.ble.DEVICE_READY");
        connectionFilter.addAction("com.dravanex.ble.BROADCAST_CONNECT_OUTTIME");
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(appContext);
        broadcastManager.registerReceiver(connectionReceiver, connectionFilter);
        // 注册蓝牙状态改变的观察者
        stateReceiver = new BluetoothStateReceiver2();
        IntentFilter filter = TextJoiner.createIntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        appContext.registerReceiver(stateReceiver, filter);
    }

    /*
    setBleConnectionChangeListener  监听设备连接信息
     */
    public final void setBleConnectionChangeListener(QNBleConnectionChangeListener listener) {
        if (!BleUtils.isBleSupported(appContext)) {
            QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "setBleConnectionChangeListener--手机设备不支持蓝牙BLE");
            return;
        }
        if (!initialized) {
            QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "setBleConnectionChangeListener--还未初始化就调用了此方法");
            return;
        }
        if (listener != null) {
            QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "setBleConnectionChangeListener--设置连接状态监听");
            if (connectionReceiver != null) {
                connectionReceiver.listener = listener;
                if (device != null) {
                    connectionReceiver.devices.put(device.getMac(), device);
                }
            }

        } else {
            QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "setBleConnectionChangeListener--listener==null");

        }
    }



    /*
     setBleDeviceDiscoveryListener 监听搜索到的设备信息
    */
    public final void setBleDeviceDiscoveryListener(QNBleDeviceDiscoveryListener listener) {
        //1.清除监听
        if (listener == null) {
            if (discoveryReceiver != null) {
                discoveryReceiver.requestStopScan();
                try {
                    LocalBroadcastManager.getInstance(appContext).unregisterReceiver(discoveryReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                discoveryReceiver = null;
            }
            QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "setBleDeviceDiscoveryListener--设置扫描监听QNBleDeviceDiscoveryListener为null");
            return;
        }
        if (discoveryReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(appContext).unregisterReceiver(discoveryReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //2.本地注册监听
        discoveryListener = listener;
        discoveryReceiver = new ScanReceiver(listener, callbackHandler, appContext);
        IntentFilter scanFilter = new IntentFilter();
        scanFilter.addAction("action_device_appear");
        scanFilter.addAction("action_start_scan");
        scanFilter.addAction("action_stop_scan");
        scanFilter.addAction("action_scan_fail");
        LocalBroadcastManager.getInstance(appContext).registerReceiver(discoveryReceiver, scanFilter);
        QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "setBleDeviceDiscoveryListener--设置扫描监听QNBleDeviceDiscoveryListener成功");
    }

    /*
     setDataListener
     监听秤计量数据
    */
    public final void setDataListener(QNScaleDataListener listener) {
        if (!BleUtils.isBleSupported(appContext)) {
            QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "setDataListener--手机设备不支持蓝牙BLE");
            return;
        }
        if (listener == null) {
            QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "setDataListener--listener==null");
            if (scaleDataReceiver != null) {
                LocalBroadcastManager.getInstance(appContext).unregisterReceiver(scaleDataReceiver);
                scaleDataReceiver = null;
            }
            if (userDataReceiver != null) {
                LocalBroadcastManager.getInstance(appContext).unregisterReceiver(userDataReceiver);
                userDataReceiver = null;
            }
        } else {
            QNLogUtils.d("QNBleApi-qnsdkX-1.1.5", "setDataListener--设置蓝牙数据监听");
            if (scaleDataReceiver != null) {
                LocalBroadcastManager.getInstance(appContext).unregisterReceiver(scaleDataReceiver);
            }
            if (userDataReceiver != null) {
                LocalBroadcastManager.getInstance(appContext).unregisterReceiver(userDataReceiver);
            }
            scaleDataReceiver = new ScaleDataReceiver(device, user, listener);
            IntentFilter connectionFilter = new IntentFilter();
            connectionFilter.addAction("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
            connectionFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT");
            connectionFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA");
            connectionFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA");
            connectionFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA");
            LocalBroadcastManager.getInstance(appContext).registerReceiver(scaleDataReceiver, connectionFilter);
            QNLogUtils.d("QNBleApi-qnsdkX-1.1.5", "setDataListener--设置秤事件监听");


            userDataReceiver = new ScaleEventReceiver(device, user, listener);
            IntentFilter userDataFilter = new IntentFilter();
            userDataFilter.addAction("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
            userDataFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_USER_REGISTER_DATA");
            userDataFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_USER_DELETE_DATA");
            userDataFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_USER_DEFINED_DELETE_DATA");
            userDataFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_USER_VISIT_DATA");
            userDataFilter.addAction("com.dravanex.scale.constant.BROADCAST_ON_SYNC_USER_INFO_COMPLETE");
            userDataFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_LOCATION");
            userDataFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_SN");
            LocalBroadcastManager.getInstance(appContext).registerReceiver(userDataReceiver, userDataFilter);

        }
    }




    /*
    开始搜索设备，搜索到设备，将在已经注册的QNBleDeviceDiscoveryListener监听中返回
     */
    public final void startBleDeviceDiscovery(@NonNull QNResultCallback callback) {
        if (!initialized) {
            initStatus = CheckStatus.ERROR_NOT_INIT_SDK;
            QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "startBleDeviceDiscovery还未初始化就调用了此方法");
        } else {
            //监听设置后 才能开启扫描
            if (discoveryListener == null || discoveryReceiver == null) {
                initStatus = CheckStatus.ERROR_MISS_DISCOVERY_LISTENER;
                int code = initStatus.getCode();
                String msg = initStatus.getMsg();
                callback.onComplete();
                QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "startBleDeviceDiscovery--但是没有设置扫描监听");
                return;
            }
            if (!checkBle(callback)) {
                QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "startBleDeviceDiscovery--蓝牙检测未通过，未开启扫描");
                return;
            }
            BleScanService.startScan(appContext, "qn-sdk-scan");
            QNLogUtils.d("QNBleApi-qnsdkX-1.1.5", "startBleDeviceDiscovery--开始蓝牙扫描");
            initStatus = CheckStatus.OK;
        }
        int code = initStatus.getCode();
        String msg = initStatus.getMsg();
        //回调
        callback.onComplete();
    }



    /**
     * 停止搜索设备
     */
    public final void stopBleDeviceDiscovery(QNResultCallback callback) {
        if (device != null) {
            // When the current device has type 120, 121, 123 or 124 and a discovery listener
            // exists, the scan is not stopped; the listener's onScanStart is called and the method
            // returns. initStatus is left unchanged on every path.
            if (discoveryListener != null && (device.getDeviceType() == 124 || device.getDeviceType() == 121 || device.getDeviceType() == 120 || device.getDeviceType() == 123)) {
                discoveryListener.onScanStart();
                int code = initStatus.getCode();
                String msg = initStatus.getMsg();
                callback.onComplete();
                return;
            }
        }
        if (discoveryReceiver != null) {
            discoveryReceiver.requestStopScan();
            QNLogUtils.c("QNBleApi-qnsdkX-1.1.5", "stopBleDeviceDiscovery--停止蓝牙扫描");
        }
        int code = initStatus.getCode();
        String msg = initStatus.getMsg();
        callback.onComplete();
        return;
    }

    /**
     * Receives the QNBleApi as its target and runs loadInitData on the first path in the parameter
     * array, with asyn false and the API's initCallback. Afterwards initCallback is cleared so a
     * later initSdk starts fresh.
     */
    public static class InitTask extends WeakTargetTask {

        public InitTask(QNBleApi api) {
            super(api);
        }

        @Override
        public final void notifyPreExecute(Object obj) {
        }

        @Override
        public final void runInBackground(Object obj, Object[] objArr) {
            QNBleApi qnBleApi = (QNBleApi) obj;
            String paramURL = ((String[]) objArr)[0];
            // An empty path or a missing callback only logs, and onComplete is then never called
            // for this initialization.
            if (!TextUtils.isEmpty(paramURL) && qnBleApi.initCallback != null) {
                qnBleApi.loadInitData(((String[]) objArr)[0], false, qnBleApi.initCallback);
            } else {
                QNLogUtils.c("QNAsyncTask", "doInBackground中数据异常:" + paramURL);
            }

        }

        @Override
        public final void notifyPostExecute(Object obj, Object obj2) {
            QNBleApi qnBleApi = (QNBleApi) obj;
            qnBleApi.initCallback = null;
        }
    }

    /*
        解析解密后的文件数据
        @param paramString:json字符串，
     */
    private FileData decodeFileData(String paramString) {
        FileData localFileData = null;
        boolean bool = QNLogUtils.isEnabled();
        try {
            //处理json字符串
            JSONObject localJSONObject = new JSONObject(paramString);
            FileData fd = new FileData();

            fd.appId = localJSONObject.optString("app_id");
            fd.serverType = localJSONObject.optInt("server_type");
            fd.packageNameArray = localJSONObject.optString("package_name_array");
            fd.connectOther = localJSONObject.optInt("connect_other");
            fd.defaultModel = localJSONObject.optString("default_model");
            fd.defaultMethod = localJSONObject.optInt("default_method");
            fd.defaultIndexFlag = localJSONObject.optLong("default_index_flag");
            fd.defaultAddedFlag = localJSONObject.optInt("default_added_flag");
            fd.updateTimeStamp = localJSONObject.optLong("update_time_stamp");
            JSONArray localJSONArray = localJSONObject.optJSONArray("models");
            ArrayList<FileData.ModelsBean> al = new ArrayList<>();
            for (int i = 0; i < localJSONArray.length(); i++) {
                FileData.ModelsBean md = new FileData.ModelsBean();
                JSONObject localJSONObject2 = localJSONArray.optJSONObject(i);
                md.model = localJSONObject2.optString("model");
                md.method = localJSONObject2.optInt("method");
                md.internalModel = localJSONObject2.optString("internal_model");
                md.bodyIndexFlag = localJSONObject2.optLong("body_index_flag");
                md.addedIndexFlag = localJSONObject2.optInt("added_index_flag");
                al.add(md);
            }
            fd.models = al;
            localFileData = fd;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return localFileData;
    }

}
