/*
 * Runs a staged network diagnosis for one device and shows each stage's outcome in a list of check
 * rows held by the view. The presenter gets the rows from the model, asks for a signal threshold,
 * and starts a NetCheckAsyncTask. A retry click rebuilds the rows and starts a new task. The
 * task's background step only starts the first stage. Later stages run on Timer threads, the LAN
 * discovery callback and an io executor, and each reports through publishProgress, so row edits
 * happen in onProgressUpdate on the main thread. The stages are: LAN presence, Wi-Fi signal query,
 * repeated pings to the API host with a traceroute fallback, then END_SIGNAL, which trims the
 * rows, shows the result and records a stat event.
 */
package com.calverex.netdiagnosis.panel.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.calverex.netdiagnosis.LDNetDiagnoService.LDNetTraceRoute;
import com.calverex.netdiagnosis.R;
import com.calverex.netdiagnosis.TraceRouteHelper;
import com.calverex.netdiagnosis.panel.bean.NetworkCheckBean;
import com.calverex.netdiagnosis.panel.bean.NetworkCheckModel;
import com.calverex.netdiagnosis.panel.utils.CmdUtils;
import com.calverex.netdiagnosis.panel.utils.NetUtils;
import com.calverex.netdiagnosis.panel.view.INetworkCheck;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.user.bean.Domain;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.panel.usecase.panelmore.bean.RssiExtremityBean;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingSearchDeviceListener;
import com.calverex.smart.sdk.api.WifiSignalListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.enums.DeviceActiveEnum;
import com.calverex.smart.statapi.StatService;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkCheckPresenter extends BasePresenter {
    private NetworkCheckPresenter.NetCheckAsyncTask task;
    private INetworkCheck.INetworkCheckModelView mModel;
    private INetworkCheck.INetworkCheckView mView;
    private Context mContext;
    private static final String TAG = "NetworkCheckPresenter";
    private String mDevId;

    private INetworkCheck.GetRssiExtremityCallback mGetRssiExtremityCallback;
    /**
     * The constants from here to DEV_SIGNAL_NOT_RECEIVED serve as progress codes for
     * onProgressUpdate and as values stored in stat_result and devConn, so their numbers must stay
     * distinct within the switch.
     */
    public static final int DEV_CONN = 0;
    public static final int INTERNET_CONN_FAILED = 1;
    public static final int INTERNET_CONN_SUCC = 2;
    public static final int WIFI_SIGNAL_STATE = 3;
    /**
     * These three are results of NetUtils.pingThing and checkThingConnect, not progress codes.
     * NET_BLOCK shares the value 0 with DEV_CONN, so they must never be published.
     */
    public static final int NET_BLOCK = 0;
    public static final int NET_GOOD = 1;
    public static final int NET_UNSTABLE = -1;
    public static final int THING_CONN_GOOD = 4;
    public static final int THING_CONN_UNSTABLE = 5;
    public static final int THING_CONN_FAILED = 6;
    public static final int DEV_SIGNAL_GOOD = 7;
    public static final int DEV_SIGNAL_BAD = 8;
    public static final int DEV_SIGNAL_NOT_RECEIVED = 9;

    /**
     * Step codes only put a loading spinner on a row. Their values sit far from the 0 to 9 result
     * codes so both kinds can share one switch.
     */
    public static final int STEP_1_SIGNAL = 111;
    public static final int STEP_2_SIGNAL = 222;
    public static final int STEP_3_SIGNAL = 333;
    public static final int STEP_4_SINGAL = 444;
    public static final int END_SIGNAL = 555;

    /**
     * Set at END_SIGNAL to true only when the signal beat the threshold and no stage cleared
     * isNetGood. It is passed to the view as the final success flag.
     */
    public boolean checkSuccess = false;

    /**
     * Stays -1 until a failing stage records its code. A retry resets it. The failure branch of
     * the model result call sends it as the stat event result.
     */
    private int stat_result = -1;
    private List<NetworkCheckBean> list = new ArrayList<>();
    private boolean showResult = false;

    private RetryListener mRetryListener;

    private static final int DEVICE_PORT = 6670;
    private boolean mIsStep3Success = false;
    /**
     * RSSI threshold: a signal strictly greater counts as good. With the default, -65 is good but
     * -70 is bad. It is static, so a value from the threshold callback carries over to later
     * presenter instances.
     */
    private static int WIFI_SIGNAL_BODER = -70;
    /**
     * Starts true, so it stays true when no signal value is ever parsed.
     */
    private boolean mRssiIsInExtremity = true;
    //信号查询
    public static final String REQ_TYPE_WIFI_SIGNAL = "sigQry";
    public static final String THING_WEB = "www.vendor.example";

    /**
     * The task receives the same list instance that was handed to the view, so the task's row
     * edits change the rows the view already holds. The threshold request goes out before the task
     * starts, and the task reads WIFI_SIGNAL_BODER only when a signal value arrives.
     */
    public NetworkCheckPresenter(Context context, Intent intent, INetworkCheck.INetworkCheckView iView) {
        this.mModel = new NetworkCheckModel(context);
        this.mView = iView;
        this.mContext = context;
        this.mDevId = intent.getStringExtra("devId");
        L.w(TAG,"devId=" + mDevId);
        list = mModel.getCheckData();
        // A failure or a null bean leaves the current threshold in place.
        mGetRssiExtremityCallback = new INetworkCheck.GetRssiExtremityCallback() {
            @Override
            public void getRssiExtremityFailure() {

            }

            @Override
            public void getRssiExtremitySuccess(RssiExtremityBean rssiExtremityBean) {
                if (rssiExtremityBean != null) {
                    WIFI_SIGNAL_BODER = rssiExtremityBean.getValue();
                }
            }
        };
        mModel.getRssiExtremity(mDevId, mGetRssiExtremityCallback);
        mView.setCheckData(list, showResult);
        task = new NetCheckAsyncTask(mDevId);
        task.execute(mContext, mView, list);
    }

    /**
     * Only the check-again button is handled. It resets stat_result, asks for fresh rows and a
     * fresh threshold, then starts a new task on the new list before telling the retry listener.
     */
    public void onClick(int viewId) {

        if (viewId == R.id.btn_check_again) {
            stat_result = -1;
            list = mModel.getCheckData();
            mView.setCheckData(list, showResult);
            mModel.getRssiExtremity(mDevId, mGetRssiExtremityCallback);
            task = null;
            task = new NetCheckAsyncTask(mDevId);
            task.execute(mContext, mView, list);
            if (null != mRetryListener) {
                mRetryListener.onRetry();
            }
        }
    }

    /**
     * Cancels the task with interruption and then releases its timer, discovery listener and event
     * bus registration through destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGetRssiExtremityCallback = null;
        if (task != null) {
            task.cancel(true);
            task.destroy();
        }
    }

    /**
     * Each instance runs one diagnosis. Its flags are written from timer threads, the discovery
     * callback and io threads, and read in onProgressUpdate on the main thread.
     */
    public class NetCheckAsyncTask extends AsyncTask {
        private static final String TAG = "NetCheckAsyncTask";
        private static final int STEP_1_FAILED = 1;
        private static final int STEP_1_SUCCESS = 2;
        private static final int WIFI_SIGNAL_NOT_RECEIVED = 3;

        /**
         * Replaced in doInBackground by the list passed as params[2]. Rows are used by index: 0 is
         * LAN presence, 1 is device signal and 2 is cloud connectivity, until END_SIGNAL removes
         * entries.
         */
        private List<NetworkCheckBean> mNetCheckList = new ArrayList<>();

        private IThingDevicePlugin devicePlugin;
        /**
         * Guarded by markUDPChecked so that only the first of the discovery callback and the
         * 2-second timeout moves on to the internet check.
         */
        private volatile boolean hasUDPChecked = false;

        //默认网络通畅
        private volatile boolean isNetGood = true;
        /**
         * Cleared only by DEV_SIGNAL_NOT_RECEIVED. When false, END_SIGNAL drops row 2 and takes
         * the early-exit branch.
         */
        private boolean mDevReceived = true;
        private IThingDevice mThingDevice;
        /**
         * One-shot gate shared by the timers from executeCheckThingByTask. The 5-second
         * not-received timer and the immediate timer started by a signal value race, and only the
         * first to fire publishes and runs checkConn.
         */
        private volatile boolean canUpdate = true;
        private boolean mShowResult = false;
        /**
         * Holds only the most recently scheduled timer and task. Each new schedule replaces the
         * earlier reference, and destroy cancels whatever is held at that moment.
         */
        private Timer timer;
        private TimerTask task;
        /**
         * 0 means no signal value was parsed. The cloud-check paths treat 0 as not received.
         */
        private int signalInt = 0;
        private String mDevId;
        private TraceRouteHelper routeHelper;
        // 设备连接情况 0:未检测 1:局域网未发现设备 2:设备局域网在线
        private int devConn = DEV_CONN;
        private boolean hasReceivedSignal = false;
        private Context mContext;
        private INetworkCheck.INetworkCheckView mView;
        private AtomicBoolean checkConnResultAtomicBoolean = new AtomicBoolean();

        /**
         * When the device plugin service is absent, mThingDevice stays null.
         */
        public NetCheckAsyncTask(String devId) {
            devicePlugin = PluginManager.service(IThingDevicePlugin.class);
            if (devicePlugin != null) {
                mThingDevice = devicePlugin.newDeviceInstance(devId);
            }
            this.mDevId = devId;
            hasReceivedSignal = false;
            L.d(TAG, "current=" + Thread.currentThread());
        }

        /**
         * Params must arrive in the order context, view, row list. The background thread ends
         * right after the first stage is scheduled, and everything that follows runs on timer and
         * executor threads.
         */
        @Override
        public Object doInBackground(Object... params) {
            mContext = (Context) params[0];
            mView = (INetworkCheck.INetworkCheckView) params[1];
            mNetCheckList = (List<NetworkCheckBean>) params[2];

            publishProgress(STEP_1_SIGNAL);
            checkDevConnect();

            return "";
        }

        /**
         * With no cached device bean, nothing is scheduled and no END_SIGNAL follows. Row 0 then
         * keeps the loading state set by STEP_1_SIGNAL.
         */
        private void checkDevConnect() {
            DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDevId);
            if (deviceBean != null) {
                if (deviceBean.getIsLocalOnline()) {
                    // Local online: after a 2-second delay, marks row 0 passed, records devConn 2,
                    // and moves on to the signal stage on the timer thread.
                    final Timer devTimer = new Timer();
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            // Cancelling inside run ends the one-shot timer's thread after this
                            // single execution.
                            devTimer.cancel();
                            publishProgress(DEV_CONN);
                            setDevConn(2);
                            //测试信号强弱
                            checkWiFiSignal();
                        }
                    };
                    devTimer.schedule(task, 2000);
                    timer = devTimer;
                } else {
                    // Not local online: starts LAN discovery and a 2-second timeout. Whichever
                    // wins markUDPChecked runs checkInternetConnect exactly once, so a device
                    // found late is ignored.
                    hasUDPChecked = false;
                    if (devicePlugin != null) {
                        devicePlugin.getThingSmartDeviceInstance().discoveredLanDevice(thingSearchDeviceListener);
                    }
                    final Timer lanTimer = new Timer();
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            lanTimer.cancel();
                            if (markUDPChecked()) {
                                L.d(TAG, "hasUDPChecked");
                                checkInternetConnect();
                            }
                        }
                    };
                    lanTimer.schedule(task, 2000);
                    timer = lanTimer;
                }
            }
        }

        /**
         * Reacts only to the device whose code equals mDevId. The internet check pings and blocks,
         * so it is moved to the io executor and kept off the callback's thread.
         */
        private IThingSearchDeviceListener thingSearchDeviceListener = new IThingSearchDeviceListener() {
            @Override
            public void onDeviceFind(String udpCode, DeviceActiveEnum deviceActiveEnum) {
                if (mDevId.equals(udpCode) && markUDPChecked()) {
                    ThreadEnv.io().execute(new Runnable() {
                        @Override
                        public void run() {
                            checkInternetConnect();
                        }
                    });

                }
            }
        };

        /**
         * Runs on the main thread. objects[0] is the boxed int given to publishProgress, and each
         * case edits one row by index and then refreshes the view.
         */
        @Override
        public void onProgressUpdate(Object[] objects) {
            super.onProgressUpdate(objects);
            switch ((int) objects[0]) {
                // The cloud ping succeeded but the device was not online locally. Row 0 becomes an
                // error with a suggestion, and stat_result becomes 3.
                case INTERNET_CONN_SUCC:
                    //云端可达，但局域网内未发现设备
                    stat_result = WIFI_SIGNAL_STATE;
                    NetworkCheckBean dev_conn_fail = mNetCheckList.get(0);
                    dev_conn_fail.setResId(R.drawable.panel_error);
                    // 图标不需要有背景
                    dev_conn_fail.setResBackId(0);
                    dev_conn_fail.setCheckTips(mContext.getString(R.string.thing_dndr_network_not_around_device_suggest));
                    dev_conn_fail.setResultCheckName(mContext.getString(R.string.thing_dndr_network_not_around_device));
                    dev_conn_fail.setFinishedCheck(true);
                    mView.setCheckData(mNetCheckList, mShowResult);

                    break;
                case INTERNET_CONN_FAILED:
                    //广域网网络不通
                    stat_result = INTERNET_CONN_FAILED;
                    NetworkCheckBean network_block = mNetCheckList.get(0);
                    network_block.setResId(R.drawable.panel_error);
                    network_block.setResBackId(0);
                    network_block.setResultCheckName(mContext.getString(R.string.thing_dndr_network_error));
                    network_block.setCheckTips(mContext.getString(R.string.thing_dndr_network_error_suggest));
                    network_block.setFinishedCheck(true);
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                // Row 0 only drops its spinner and is marked passed, because its default text
                // already describes a working LAN connection.
                case DEV_CONN:
                    //设备局域网连接正常
                    NetworkCheckBean net_good = mNetCheckList.get(0);
                    net_good.setResBackId(0);
                    net_good.setFinishedCheck(true);
                    net_good.setChecked(true);
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                case STEP_1_SIGNAL:
                    //开启局域网检测
                    L.d(TAG, "STEP_1_SIGNAL");
                    mView.setUIAndAnimation(true, true);
                    NetworkCheckBean network_check = mNetCheckList.get(0);
                    network_check.setResBackId(R.drawable.panel_rotate_loading);
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                case STEP_2_SIGNAL:
                    NetworkCheckBean wifi_on = mNetCheckList.get(1);
                    wifi_on.setResBackId(R.drawable.panel_rotate_loading);
                    wifi_on.setChecked(true);
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                case STEP_3_SIGNAL:
                    NetworkCheckBean network_on = mNetCheckList.get(2);
                    network_on.setResBackId(R.drawable.panel_rotate_loading);
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                case STEP_4_SINGAL:
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                //结束检测
                case END_SIGNAL:
                    if (!mDevReceived) {
                        mNetCheckList.remove(2);
                    }

                    if (INTERNET_CONN_FAILED == getDevConn()) {
                        mNetCheckList.remove(2);
                        mNetCheckList.remove(1);
                    } else if (INTERNET_CONN_SUCC == getDevConn()) {
                        mNetCheckList.remove(0);
                    }
                    // Every remaining row shows its left-side status and loses the loading
                    // background. mShowResult turns true once at least one row remains.
                    for (int i = 0; i < mNetCheckList.size(); i++) {
                        mShowResult = true;
                        mNetCheckList.get(i).setShowLeft(true);
                        mNetCheckList.get(i).setResBackId(0);
                    }
                    L.d(TAG, "size=" + mNetCheckList.size());

                    // Any failure finishes here without asking the model for result rows, so no
                    // stat event is sent on this branch.
                    if (INTERNET_CONN_FAILED == getDevConn() || !mIsStep3Success || !mDevReceived) {
                        mView.setUIAndAnimation(false, this.isNetGood);
                        L.d(TAG, "z-----END_SIGNAL");
                        destroy();
                        // With two or more rows left after a cloud failure, the first row's result
                        // text becomes its name and its result text is cleared. On the LAN-online
                        // path that first row is the signal row.
                        if (!mIsStep3Success && mNetCheckList.size() > 1) {
                            NetworkCheckBean tempBean = mNetCheckList.get(0);
                            tempBean.setCheckName(tempBean.getResultCheckName());
                            tempBean.setResultCheckName("");
                        }
                        mView.setCheckData(mNetCheckList, mShowResult);
                        return;
                    }

                    // Reached only when the device was online locally, its signal arrived and the
                    // cloud check succeeded.
                    if (mRssiIsInExtremity && this.isNetGood) {
                        checkSuccess = true;
                    } else {
                        checkSuccess = false;
                    }
                    // The success callback always records result 0. The failure callback records
                    // stat_result and keeps the rows already filled in.
                    mModel.getCheckResultData(mDevId, new INetworkCheck.CheckResultCallback() {
                        @Override
                        public void onGetCheckResultSuccess(List<NetworkCheckBean> dataList) {
                            //清除以前的
                            mNetCheckList.clear();
                            mNetCheckList.addAll(dataList);
                            mShowResult = true;
                            mView.setUIAndAnimation(false, checkSuccess);
                            L.d(TAG, "z-----END_SIGNAL");
                            destroy();
                            statNetWorkCheckStatus(0);
                            mView.setCheckData(mNetCheckList, mShowResult);
                        }

                        @Override
                        public void onGetCheckResultFailure() {
                            mShowResult = true;
                            mView.setUIAndAnimation(false, isNetGood);
                            L.d(TAG, "z-----END_SIGNAL");
                            destroy();
                            statNetWorkCheckStatus(stat_result);
                            mView.setCheckData(mNetCheckList, mShowResult);
                        }
                    });
                    break;
                // Setting mIsStep3Success here is what lets END_SIGNAL reach the model-result
                // branch.
                case THING_CONN_GOOD:
                    //设备网络正常
                    mIsStep3Success = true;
                    NetworkCheckBean thing_web_connt_good = mNetCheckList.get(2);
                    thing_web_connt_good.setResBackId(0);
                    thing_web_connt_good.setResultCheckName(mContext.getString(R.string.thing_dndr_network_normal));
                    thing_web_connt_good.setChecked(true);
                    thing_web_connt_good.setFinishedCheck(true);
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                case THING_CONN_UNSTABLE:
                    //设备网络不稳定
                    stat_result = INTERNET_CONN_SUCC;
                    mIsStep3Success = false;
                    NetworkCheckBean thing_web_connt_fail_but_access = mNetCheckList.get(2);
                    thing_web_connt_fail_but_access.setResId(R.drawable.panel_error);
                    thing_web_connt_fail_but_access.setResBackId(0);
                    thing_web_connt_fail_but_access.setResultCheckName(mContext.getString(R.string.thing_dndr_network_instability));
                    thing_web_connt_fail_but_access.setCheckTips(mContext.getString(R.string.thing_dndr_network_instability_suggest));
                    thing_web_connt_fail_but_access.setFinishedCheck(true);
                    mView.setCheckData(mNetCheckList, mShowResult);

                    break;
                case THING_CONN_FAILED:
                    //设备网络异常
                    stat_result = INTERNET_CONN_FAILED;
                    mIsStep3Success = false;
                    NetworkCheckBean thing_web_connt_fail = mNetCheckList.get(2);
                    thing_web_connt_fail.setResId(R.drawable.panel_error);
                    thing_web_connt_fail.setResBackId(0);
                    thing_web_connt_fail.setResultCheckName(mContext.getString(R.string.thing_dndr_network_error));
                    thing_web_connt_fail.setCheckTips(mContext.getString(R.string.thing_dndr_network_error_suggest));
                    thing_web_connt_fail.setFinishedCheck(true);
                    mView.setCheckData(mNetCheckList, mShowResult);

                    break;
                // Row 1 is marked passed with the normal-signal text and no suggestion.
                case DEV_SIGNAL_GOOD:
                    //设备信号正常
                    NetworkCheckBean dev_signal_good = mNetCheckList.get(1);
                    dev_signal_good.setResBackId(0);
                    dev_signal_good.setResultCheckName(mContext.getString(R.string.thing_dndr_device_signal_normal));
                    dev_signal_good.setFinishedCheck(true);
                    dev_signal_good.setChecked(true);
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                // A weak signal marks row 1 as checked but shows the signal-error text and
                // suggestion. This alone does not stop the later cloud check.
                case DEV_SIGNAL_BAD:
                    //设备信号异常
                    stat_result = DEV_SIGNAL_GOOD;
                    NetworkCheckBean dev_signal_bad = mNetCheckList.get(1);
                    dev_signal_bad.setResBackId(0);
                    dev_signal_bad.setResultCheckName(mContext.getString(R.string.thing_dndr_signal_error));
                    dev_signal_bad.setCheckTips(mContext.getString(R.string.thing_dndr_signal_error_suggest));
                    dev_signal_bad.setFinishedCheck(true);
                    dev_signal_bad.setChecked(true);
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                // Clears mDevReceived and isNetGood, so END_SIGNAL removes the cloud row and takes
                // the early-exit branch.
                case DEV_SIGNAL_NOT_RECEIVED:
                    //未收到设备信号
                    stat_result = WIFI_SIGNAL_NOT_RECEIVED;
                    mDevReceived = false;
                    isNetGood = false;
                    NetworkCheckBean dev_signal_not_received = mNetCheckList.get(1);
                    dev_signal_not_received.setResId(R.drawable.panel_error);
                    dev_signal_not_received.setResBackId(0);
                    dev_signal_not_received.setCheckTips(mContext.getString(R.string.thing_dndr_network_not_around_device_suggest));
                    dev_signal_not_received.setResultCheckName(mContext.getString(R.string.thing_dndr_network_not_around_device));
                    dev_signal_not_received.setFinishedCheck(true);
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
            }
        }

        /**
         * Called at END_SIGNAL and from the presenter's onDestroy, so it may run twice. The timer
         * is null-checked, and the later steps unregister listeners.
         */
        private void destroy() {
            if (timer != null) {
                timer.cancel();
            }
            timer = null;
            task = null;
            if (devicePlugin != null) {
                devicePlugin.getThingSmartDeviceInstance().unRegisterDiscoveredLanDeviceListener(thingSearchDeviceListener);
            }
            ThingSdk.getEventBus().unregister(this);
        }


        /**
         * Whatever the ping result, the check ends: devConn becomes 1 and isNetGood false, so
         * END_SIGNAL keeps only row 0 and exits early. Without the user plugin it returns and
         * publishes nothing.
         */
        private void checkInternetConnect() {
            IThingUserPlugin userPlugin = PluginManager.service(IThingUserPlugin.class);
            if (userPlugin == null) {
                return;
            }
            Domain domain = userPlugin.getUserInstance().getUser().getDomain();
            L.d(TAG, "url=" + NetUtils.getDomain(domain.getMobileApiUrl()));
            if (NetUtils.pingIpAddress(NetUtils.getDomain(domain.getMobileApiUrl()))) {
                publishProgress(INTERNET_CONN_SUCC);
                L.d(TAG, "success");
            } else {
                L.d(TAG, "failed");
                publishProgress(INTERNET_CONN_FAILED);
            }
            isNetGood = false;
            setDevConn(INTERNET_CONN_FAILED);
            publishProgress(END_SIGNAL);
        }

        private boolean checkPid(List<String> pidList) {
            for (String pid : pidList) {
                L.d(TAG, "pid:" + pid);
                String packageName = CmdUtils.getPackage(pid);
                if (packageName == null) {
                    L.d(TAG, "packageName null");
                    continue;
                }
                if (packageName.contains(":monitor")) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Requests the signal, then arms a 5-second fallback that reports not received. A signal
         * value schedules an immediate timer that normally wins the canUpdate gate first.
         */
        private void checkWiFiSignal() {
            publishProgress(STEP_2_SIGNAL);
            requestWifiSignal();
            executeCheckThingByTask(DEV_SIGNAL_NOT_RECEIVED, 5000);

        }

        /**
         * The chosen result code is published before checkConn, so the signal row updates before
         * the cloud check begins. checkConn's pings block the timer thread.
         */
        private void executeCheckThingByTask(int signal, int delay) {
            final Timer checkTimer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    checkTimer.cancel();
                    if (canUpdate) {
                        canUpdate = false;
                        L.d(TAG, "----msg=" + signal);
                        publishProgress(signal);
                        checkConn();
                    }
                }
            };
            checkTimer.schedule(task, delay);
            timer = checkTimer;
        }

        /**
         * Only NET_GOOD finishes here, by publishing the not-received check and END_SIGNAL.
         * Blocked and unstable results hand off to startTraceRoute, which publishes its own cloud
         * result and END_SIGNAL. Without the user plugin, nothing further is published.
         */
        private void checkConn() {
            IThingUserPlugin userPlugin = PluginManager.service(IThingUserPlugin.class);
            if (userPlugin == null) {
                return;
            }
            Domain domain = userPlugin.getUserInstance().getUser().getDomain();
            L.d(TAG, "start ping");
            int value = checkThingConnect(NetUtils.getDomain(domain.getMobileApiUrl()));
            L.d(TAG, "value:" + value);
            if (value == NET_GOOD) {

                publishProgress(THING_CONN_GOOD);
            } else if (value == NET_BLOCK) {
                startTraceRoute();

                isNetGood = false;
                return;
            } else if (value == NET_UNSTABLE) {
                isNetGood = false;
                startTraceRoute();
                return;
            }
            if (this.signalInt == 0) {
                //未收到信号
                publishProgress(DEV_SIGNAL_NOT_RECEIVED);
            }
            L.d(TAG, "ping end signal");
            publishProgress(END_SIGNAL);
        }

        /**
         * Runs up to five pings. A NET_BLOCK result returns at once, and a third NET_UNSTABLE
         * result returns NET_UNSTABLE. All other results, including up to two -1 values, are
         * summed and averaged with integer division. For example, a sum of 2504 gives 500, which
         * is not above 500, so NET_GOOD; a sum of 2505 gives 501, so NET_UNSTABLE.
         */
        private int checkThingConnect(String webDomain) {
            publishProgress(STEP_3_SIGNAL);
            int count = 0;
            int count_fail = 0;
            for (int i = 0; i < 5; i++) {
                int result = NetUtils.pingThing(webDomain);
                if (result == NET_UNSTABLE) {
                    count_fail++;
                    if (count_fail >= 3) {
                        //三次及以上命令行无响应，认为云端连接失败
                        return NET_UNSTABLE;
                    }
                }
                if (result == NET_BLOCK) {
                    return NET_BLOCK;
                }
                count += result;
            }
            if (count / 5 > 500) {
                return NET_UNSTABLE;
            } else {
                return NET_GOOD;
            }
        }

        private void bindPort(String host, int port) throws Exception {
            Socket socket = new Socket();
            socket.bind(new InetSocketAddress(host, port));
            socket.close();
        }

        private int getDevConn() {
            return devConn;
        }

        private void setDevConn(int devConn_) {
            devConn = devConn_;
        }

        /**
         * Synchronized so the timeout thread and the discovery callback cannot both get true. The
         * first caller gets true and every later caller gets false.
         */
        private synchronized boolean markUDPChecked() {
            if (hasUDPChecked) {
                return false;
            }
            hasUDPChecked = true;
            return true;
        }

        /**
         * Errors are only logged, and the 5-second fallback then reports the signal as not
         * received. A value counts only once, and only when devConn is 2, which the LAN-online
         * timer sets before it calls checkWiFiSignal.
         */
        public void requestWifiSignal() {

            mThingDevice.requestWifiSignal(new WifiSignalListener() {
                @Override
                public void onError(String code, String error) {
                    L.e("requestWifiSignal", "error" + code + "," + error);

                }

                @Override
                public void onSignalValueFind(String s) {
                    if (getDevConn() == INTERNET_CONN_SUCC && !hasReceivedSignal) {
                        hasReceivedSignal = true;
                        // Integer.parseInt throws NumberFormatException on a non-numeric value.
                        // For example, with threshold -70, "-58" leads to DEV_SIGNAL_GOOD and
                        // "-75" to DEV_SIGNAL_BAD.
                        int signal = Integer.parseInt(s);
                        signalInt = signal;
                        L.v(TAG, "signal:" + s);

                        if (signal > WIFI_SIGNAL_BODER) {
                            mRssiIsInExtremity = true;
                            executeCheckThingByTask(DEV_SIGNAL_GOOD, 0);
                        } else {
                            mRssiIsInExtremity = false;
                            executeCheckThingByTask(DEV_SIGNAL_BAD, 0);
                        }


                    }

                }
            });
        }

        /**
         * Runs on the io executor and tries to trace the API host up to three times, stopping at
         * the first success. An exception stops the attempts and counts as failure. Success
         * reports the cloud as good and sets isNetGood back to true; failure reports
         * THING_CONN_FAILED. Without the user plugin it returns before publishing any result.
         */
        private void startTraceRoute() {
            ThreadEnv.io().execute(new Runnable() {
                @Override
                public void run() {
                    routeHelper = new TraceRouteHelper(new LDNetTraceRoute.LDNetTraceRouteListener() {
                        @Override
                        public void onNetTraceUpdate(String log) {
                            L.v(TAG, "log:" + log);
                        }

                        @Override
                        public void onNetTraceFinish() {

                        }
                    }, true);
                    IThingUserPlugin userPlugin = PluginManager.service(IThingUserPlugin.class);
                    if (userPlugin == null) {
                        return;
                    }
                    Domain domain = userPlugin.getUserInstance().getUser().getDomain();

                    L.d(TAG, "url:" + domain.getMobileApiUrl());
                    Uri uri = Uri.parse(domain.getMobileApiUrl());
                    int tracerouteSuccess = 0;
                    for (int i = 0; i < 3; i++) {
                        try {
                            boolean tracerouteResult = routeHelper.traceRoute(uri.getHost());
                            L.d(TAG, "traceroute result:" + tracerouteResult);
                            if (tracerouteResult) {
                                tracerouteSuccess = 1;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }

                    if (tracerouteSuccess != 0) {
                        publishProgress(THING_CONN_GOOD);
                        isNetGood = true;
                    } else {
                        isNetGood = false;
                        publishProgress(THING_CONN_FAILED);
                    }
                    if (signalInt == 0) {
                        //未收到信号
                        publishProgress(DEV_SIGNAL_NOT_RECEIVED);
                    }
                    L.d(TAG,"traceroute end signal");
                    publishProgress(END_SIGNAL);

                }
            });

        }
    }

    /**
     * If the device bean is missing, an empty map is still sent. If the stat service cannot be
     * found, no event is sent.
     */
    private void statNetWorkCheckStatus(int stat_result) {
        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDevId);
        HashMap<String, String> hashMap = new HashMap<>();
        if (deviceBean != null) {
            hashMap.put("devId", mDevId);
            hashMap.put("pid", deviceBean.getProductId());
            hashMap.put("category", deviceBean.getCategory());
            hashMap.put("category_code", deviceBean.getCategoryCode());
            hashMap.put("result", String.valueOf(stat_result));
        }
        StatService statService = (StatService) MicroServiceManager.getInstance().findServiceByInterface(
                StatService.class.getName());
        if (statService != null) {
            statService.event("thing_8duscetpzfmdmc9svm42f89teky6y8z0",
                    hashMap);
        }
    }


    /**
     * Called from onClick after the new check task has been started.
     */
    public interface RetryListener {
        void onRetry();
    }

    public void setOnRetryListener(RetryListener retryListener) {
        mRetryListener = retryListener;
    }
}
