/*
 * Manages peer-to-peer file transfer to one device through the P2PSdkManager singleton, relaying
 * its upload events to a registered P2PCallback. connectDevice or sendFileByP2P fetch a session
 * config from the cloud on an IO thread, derive the connection password from it and the cached
 * device key, and open the link. initSDK must run first, because its uid becomes part of every
 * upload's album name. The sending flag, the post-failure wait time and the cancel flag are shared
 * between callers, the RxJava IO thread and the SDK callback thread, so those fields are volatile
 * or atomic.
 */
package com.calverex.smart.transferpeertopeer;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.business.BusinessResult;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.transferpeertopeer.callback.P2PCallback;
import com.calverex.smart.transferpeertopeer.callback.P2PConnectCallBack;
import com.calverex.smart.transferpeertopeer.p2p.P2POperateListener;
import com.calverex.smart.transferpeertopeer.p2p.P2PSdkManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class P2PWorkManager {

    private static final String TAG = "P2PWorkManager";
    /**
     * Built when the class loads, so the SDK listener is registered on first use of INSTANCE.
     */
    public static P2PWorkManager INSTANCE = new P2PWorkManager();
    private int mTimeout = 10 * 1000;
    private boolean uploadStatus;
    private P2PConnectCallBack mConnectListener;
    private Disposable mConnectDisposable;
    private String mDevId;

    private P2PCallback mSendFileListener;
    private volatile String mTitleId;
    private volatile File mSendFile;
    private String mUid;
    private Disposable mSendFileDisposable;
    private volatile boolean mIsRetry; // 重试
    private volatile boolean mIsCancel; // 取消
    /**
     * Milliseconds sendFileByP2P sleeps before starting; set by onSendFileFail and reset by
     * initSDK.
     */
    private volatile long mWaitTime; // 发送前等待时间
    private volatile int mRetryCount; // 重试次数
    private AtomicBoolean mSendingFileFlag = new AtomicBoolean(false); // 发送状态

    /**
     * Registers a single listener with the SDK that forwards upload events to whichever
     * P2PCallback is current at event time, so the callback can be swapped without re-registering.
     */
    public P2PWorkManager() {
        P2PSdkManager.getInstance().setP2POperateListener(new P2POperateListener() {
            @Override
            public void onProgress(int percent) {
                if (mSendFileListener != null) {
                    mSendFileListener.onProgress(percent);
                }
            }

            @Override
            public void onSuccess() {
                L.i(TAG, "sendFile success file = " + getAbsolutePath(mSendFile));
                if (null != mSendFileListener) {
                    mSendFileListener.onFinish();
                }
                // Clearing the flag after notifying lets isSendingFile report true until the
                // listener has seen the result.
                setSendingFileFlag(false);
            }

            @Override
            public void onFail(Exception msg, int code) {
                // Failures pass through onSendFileFail so the retry wait time and the sending flag
                // are updated, but only when a listener is set.
                if (null != mSendFileListener) {
                    onSendFileFail(msg, code);
                }
            }

            @Override
            public void cancel() {
                L.i(TAG, "sendFile cancel file = " + getAbsolutePath(mSendFile));
                if (null != mSendFileListener) {
                    mSendFileListener.cancel();
                }
                setSendingFileFlag(false);
            }
        });
    }

    /**
     * Sets mIsCancel before disposing so a sendFileByP2P still sleeping out its wait returns
     * without uploading, then asks the SDK to stop any running transfer.
     */
    public void cancelUpDownFile() {
        L.i(TAG, "cancelUpDownFile");
        mIsCancel = true;
        if (null != mSendFileDisposable && !mSendFileDisposable.isDisposed()) {
            mSendFileDisposable.dispose();
        }
        P2PSdkManager.getInstance().cancelUpDownloadFile();
    }

    /**
     * An empty id fails at once with code -1 and starts nothing.
     */
    public void connectDevice(String devId) {
        if (TextUtils.isEmpty(devId)) {
            if (mConnectListener != null) {
                mConnectListener.failure("deviceId can not empty", -1);
            }
            return;
        }
        // Stored before connecting because p2pConnect reads mDevId, not its parameter, for the
        // device lookup and the SDK connect call.
        mDevId = devId;
        mConnectDisposable = p2pConnect(devId).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                L.i(TAG, "connect p2p success : code = " + integer);
                if (mConnectListener != null) {
                    mConnectListener.success();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable r) throws Exception {
                L.i(TAG, r.getMessage());
                if (mConnectListener != null) {
                    // Every connection error, whatever its cause, reaches the listener as code -3.
                    mConnectListener.failure("deviceId can not empty", -3);
                }
            }
        });
    }

    public void deInit() {
        L.i(TAG, "deInit");
        P2PSdkManager.getInstance().deInit();
    }

    /**
     * Drops both listeners before disposing so no late result reaches them, then disconnects the
     * SDK.
     */
    public void destroy() {
        L.i(TAG, "destroy");
        mConnectListener = null;
        mSendFileListener = null;
        if (null != mConnectDisposable && !mConnectDisposable.isDisposed()) {
            mConnectDisposable.dispose();
        }
        if (null != mSendFileDisposable && !mSendFileDisposable.isDisposed()) {
            mSendFileDisposable.dispose();
        }
        L.i(TAG, "disConnect result : " + disConnect());

    }

    /**
     * Returns true only when a link is active and the SDK disconnect returns a non-negative code.
     */
    public boolean disConnect() {
        boolean activeCheck = P2PSdkManager.getInstance().activeCheck();
        if (activeCheck) {
            if (P2PSdkManager.getInstance().disConnect() >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Skips everything on an empty uid, leaving the previous mUid in place.
     */
    public void initSDK(String uid) {
        if (uid.isEmpty()) return;
        mUid = uid;
        try {
            L.i(TAG, "initSDK code = " + P2PSdkManager.getInstance().init(uid));
        } catch (Exception e) {
            L.i(TAG, "initSDK error = " + e.getMessage());
        }
        mSendingFileFlag.set(false);
        // Resetting the flag and wait time lets the first send after initialisation start at once.
        mWaitTime = 0L;
    }

    /**
     * Notifies the listener, then sets the delay for the next send: code -10008 gives no wait, any
     * other code makes the next sendFileByP2P sleep 2000 ms first.
     */
    public void onSendFileFail(Exception msg, int code) {
        L.i(TAG, "sendFile error message = " + msg.getMessage() + " code = " + code);
        if (null != mSendFileListener) {
            mSendFileListener.onError(msg, code);
        }
        mWaitTime = (code == -10008) ? 0L : 2000L;
        setSendingFileFlag(false);
    }

    /**
     * Returns a cold Observable, so nothing runs until subscription, and each subscription
     * performs the whole request and connect again on an IO thread.
     */
    @SuppressLint(value = "CheckResult")
    public Observable<Integer> p2pConnect(final String devId) {
        L.i(TAG, "connect p2p start");
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) {
                try {
                    Business business = new Business();
                    ThingApiParams apiParams = new ApiParams("thing.m.rtc.session.init", "1.0");
                    apiParams.setSessionRequire(true);
                    apiParams.putPostData("devId", devId);
                    // Blocking request for the session config; the disposed check after it and
                    // after each later blocking step keeps a cancelled subscription from emitting.
                    BusinessResult<String> result = business.syncRequest(apiParams, String.class);

                    if (emitter.isDisposed()) {
                        L.d(TAG, "connect p2p stop: fetch p2p");
                        return;
                    }

                    final BusinessResponse response = result.getBizResponse();
                    if (response == null || !response.isSuccess()) {
                        emitter.onError(new Exception("connect p2p error: fetch p2p config fail "
                                + (response == null ? null : response.getErrorMsg())));
                        return;
                    }

                    String data = response.getResult();
                    if (TextUtils.isEmpty(data)) {
                        emitter.onError(new Exception("connect p2p error: config is empty"));
                        return;
                    }

                    JSONObject object = JSON.parseObject(data);
                    // Throws if p2pConfig is absent; the catch below turns that into onError.
                    String skill = object.getJSONObject("p2pConfig").toJSONString();
                    String password = object.getString("password");

                    DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDevId);
                    if (emitter.isDisposed()) {
                        L.d(TAG, "connect p2p stop: get device bean");
                        return;
                    }

                    if (deviceBean == null) {
                        emitter.onError(new Exception("connect p2p error: device not found"));
                        return;
                    }

                    // The SDK password is the hex MD5 of the server password, the two characters
                    // "||" and the device's local key, computed on the IO thread.
                    password = MD5Utils.md5AsBase64(password + "||" + deviceBean.localKey);

                    int code = P2PSdkManager.getInstance().connect(mDevId, "admin", password, skill, "", false, "");
                    if (emitter.isDisposed()) {
                        L.d(TAG, "connect p2p stop: code " + code);
                        return;
                    }
                    // Negative SDK codes mean failure; any zero or positive code is emitted once,
                    // then the stream completes.
                    if (code < 0) {
                        emitter.onError(new Exception("connect p2p error: code = " + code));
                        return;
                    }

                    emitter.onNext(code);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(new Exception("connect p2p error: e = " + e.getMessage()));
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Starts a fresh send: clears the cancel flag from any earlier cancelUpDownFile and stores the
     * file and message id for logging in the SDK callbacks.
     */
    public void sendFile(final File file, final String msgId) {
        mIsRetry = false;
        mRetryCount = 0;
        mSendFile = file;
        mTitleId = msgId;
        mIsCancel = false;
        sendFileByP2P(mSendFile, mTitleId);
    }

    /**
     * Runs on the caller's thread and may block it for mWaitTime first, so after a failure the
     * next call is delayed by up to 2000 ms.
     */
    public void sendFileByP2P(final File file, final String msgId) {
        if (mWaitTime > 0) sleepMoment(mWaitTime);
        if (mIsCancel) return;
        boolean isConnected = P2PSdkManager.getInstance().activeCheck();
        L.i(TAG, "sendFile start" + " file = " + getAbsolutePath(file) + " isConnected = " + isConnected + " waitTime=" + mWaitTime);
        // A null or missing file fails with code -27401 before the sending flag is set.
        if (null == file || !file.exists()) {
            onSendFileFail(new Exception("file is not exists"), -27401);
            return;
        }
        setSendingFileFlag(true);
        // Album name joins uid and message id with a semicolon, e.g. uid "u1" and msgId "42" give
        // "u1;42".
        final String albumName = mUid + ";" + msgId;
        if (isConnected) {
            P2PSdkManager.getInstance().upload(albumName, file, "");
        } else {
            // Without an active link, connects first and uploads from the IO thread once
            // connected; a connect error is reported as code -27402, which also sets the 2000 ms
            // wait.
            mSendFileDisposable = p2pConnect(mDevId).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    L.i(TAG, "connect p2p success : code = " + integer);
                    P2PSdkManager.getInstance().upload(albumName, file, "");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable r) throws Exception {
                    L.i(TAG, r.getMessage());
                    onSendFileFail(new Exception("p2p is not connect"), -27402);
                }
            });
        }
    }

    public String getAbsolutePath(File file) {
        return (null != file) ? file.getAbsolutePath() : "null";
    }

    public boolean isSendingFile() {
        return mSendingFileFlag.get();
    }

    public void setP2PCallBack(P2PCallback listener) {
        mSendFileListener = listener;
    }

    public void setP2PConnectCallBack(P2PConnectCallBack listener) {
        mConnectListener = listener;
    }

    public void setSendingFileFlag(boolean flag) {
        mSendingFileFlag.set(flag);
    }

    @Deprecated
    public void setUploadStatus(boolean uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * Any exception from the sleep, including interruption, is ignored and the method simply
     * returns early.
     */
    public void sleepMoment(long time) {
        try {
            Thread.sleep(time);
        } catch (Exception e) {
        }
    }
}
