/*
 * Wraps a camera P2P plugin and a file-transfer SDK behind one lazily created instance: init sets
 * up both, connect opens a device session through a file-transfer handle, upload sends files over
 * it, and transfer events are relayed to one listener. mConnectCode is shared by connect,
 * disConnect and the session callback, and activeCheck reads it to decide whether a session is
 * live. Listener calls are queued on a single-thread executor, so they run one at a time in the
 * order the SDK callbacks submitted them.
 */
package com.calverex.smart.transferpeertopeer.p2p;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.camera.sdk.api.IThingP2pPlugin;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.p2p.api.IThingP2P;
import com.calverex.smart.p2pfiletrans.ThingP2pFileTransManager;
import com.calverex.smart.p2pfiletrans.ThingP2pFileTransSDKManager;
import com.calverex.smart.p2pfiletrans.api.ThingP2pFileTransInterface;
import com.calverex.smart.p2pfiletrans.callback.ThingP2pFileTransListener;
import com.calverex.smart.p2pfiletrans.callback.ThingP2pFileTransSDKListener;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.transferpeertopeer.SuffixUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class P2PSdkManager {

    /**
     * -100 marks "not connected"; any value of 0 or above counts as connected in activeCheck. It
     * is volatile because the session callback may write it on an SDK thread while other threads
     * read it.
     */
    volatile int mConnectCode = -100;
    private ThingP2pFileTransInterface mPhotoFrame;

    private static final String tag = "P2PSdkManager";

    private IThingP2P iThingP2P;

    private boolean mHasInit;

    /**
     * A single worker keeps listener notifications ordered, e.g. a progress event submitted before
     * the finish event is always delivered first.
     */
    ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    P2POperateListener mOperateListener;

    @SuppressLint("StaticFieldLeak")
    private static P2PSdkManager MANAGER;

    /**
     * Creates the instance under the class lock, re-checking inside so that two racing first calls
     * still build only one manager.
     */
    public static P2PSdkManager getInstance() {
        if (MANAGER == null) {
            synchronized (P2PSdkManager.class) {
                if (MANAGER == null) {
                    MANAGER = new P2PSdkManager();
                }
            }
        }
        return MANAGER;
    }

    private P2PSdkManager() {

    }

    /**
     * init p2p sdk
     */
    public int init(String token) {
        // Repeated calls return 0 without touching either SDK once both parts have succeeded.
        if (mHasInit) {
            //init is only done once
            L.i(tag, "init p2p : has init");
            return 0;
        }

        iThingP2P = PluginManager.service(IThingP2pPlugin.class).getP2P();
        // mHasInit stays false here, so a later init call retries the plugin lookup.
        if (iThingP2P == null) {
            L.i(tag, "no iThingP2P...");
            mHasInit = false;
            return -100;
        }

        //init p2p sdk
        int tempValue = iThingP2P.init(token);
        //first init p2p log, then init photoframe module
        iThingP2P.initLogModule();

        //init photo-frame
        ThingP2pFileTransSDKManager.getBuilder().build();
        File file = new File(ThingSdk.getApplication().getExternalCacheDir(), "photo_frame_p2p.log");
        int tempValue2 = ThingP2pFileTransSDKManager.getP2pFileTransSDK().initP2pFileTransSDK(file.getAbsolutePath(), new ThingP2pFileTransSDKListener() {
            @Override
            public void sendApmLog(String s, String s1) {
                L.i("P2P_LOG", "eventId: " + s + ", value: " + s1);
            }

            @Override
            public void sendNativeLog(String s) {
                L.i("P2P_LOG", "nativeLog: " + s);
            }

            @Override
            public void sendFullLinkLog(String s, String s1, String s2, String s3, String s4, long l) {
                L.i("P2P_LOG", "full link log, eventName: " + s + ", trackType: " + s1 + ", traceId: " + s2 +
                        ", jsonPublic: " + s3 + ", jsonPrivate: " + s4 + ", timeout: " + l);
            }
        });
        L.i(tag, "init p2p code =" + tempValue + "; photo-frame code=" + tempValue2);

        // Both codes must be non-negative to mark the manager initialised, yet only the P2P code
        // is returned. A caller can therefore get 0 while the file-transfer part failed, and the
        // next init call then re-runs both steps.
        if (tempValue >= 0 && tempValue2 >= 0) {
            mHasInit = true;
        }
        return tempValue;
    }

    /**
     * deinit p2p sdk
     */
    public void deInit() {
        if (!mHasInit) {
            //deinit is only done after a successful init
            L.i(tag, "deInit p2p : has not init");
            return;
        }

        // -100 is logged when no P2P object was obtained, so the log still shows a code for that
        // part.
        int tempValue = -100;
        if (iThingP2P != null) {
            tempValue = iThingP2P.deInit();
            L.i(tag, "deInit p2p code =" + tempValue);
        }

        //deinit photo-frame
        int tempValue2 = ThingP2pFileTransSDKManager.getP2pFileTransSDK().deInitP2pFileTransSDK();
        mHasInit = false;
        L.i(tag, "deInit p2p code =" + tempValue + "; photo-frame code=" + tempValue2);
    }

    public synchronized int connect(String deviceId, String uuid, String authKey, String id, String token, boolean isOnline, String identity) {

        // If a session is live it is closed and its handle destroyed before a new handle replaces
        // mPhotoFrame.
        if (mPhotoFrame != null && activeCheck()) {
            L.i(tag, "p2p is connected already, so disconnect it");
            disConnect();
        }

        L.i(tag, "connect deviceId =" + deviceId);
        mPhotoFrame = ThingP2pFileTransManager.getP2pFileTransfer();
        mPhotoFrame.createP2pFileTransfer(deviceId, new ThingP2pFileTransListener() {
            @Override
            public void onFileFinished(int errorCode, String avFileCloudId, int index, int leftCount) {
                L.i(tag, "onFileFinished event=" + errorCode +
                        " filename=" + avFileCloudId +
                        " index=" + index +
                        " errCode=" + leftCount);
                if (mOperateListener == null) return;
                // A negative leftCount is treated as a failure and passed to the listener as the
                // error code. index -1 signals that the batch is finished; for example, index 2
                // with leftCount 3 reports nothing here.
                if (leftCount < 0) {
                    mExecutorService.submit(() -> mOperateListener.onFail(new Exception("p2p upload file process fail"), leftCount));
                    return;
                }

                if (index == -1) {
                    mExecutorService.submit(() -> mOperateListener.onSuccess());
                }
            }

            @Override
            public void onFileProgress(int code, int percent, String avFileCloudId) {
                // Only multiples of 5 are logged and forwarded: 37 is dropped and 40 is passed on,
                // which limits how often the listener is called.
                if (percent % 5 != 0) return;

                L.i(tag, "onFileProgress event=" + code +
                        " progress=" + percent +
                        " filename=" + avFileCloudId);

                if (mOperateListener == null) return;
                mExecutorService.submit(() -> mOperateListener.onProgress(percent));
            }

            @Override
            public void onP2pResponse(int code, int errorCode, String response) {
                L.i(tag, "onP2pResponse event=" + code + " errCode=" + errorCode);
                if (mOperateListener == null) return;
                // event 2: signal exchange
                if (code == 2 && errorCode < 0) {
                    mExecutorService.submit(() -> mOperateListener.onFail(new Exception("p2p exchange signal fail"), -3));
                }
            }

            @Override
            public void onSessionStatusChanged(int sessionId, int sessionStatus) {
                L.i(tag, "onSessionStatusChanged sessionId=" + sessionId + " sessionStatus=" + sessionStatus);
                // A negative status only marks the manager disconnected so that activeCheck
                // returns false; the handle is not destroyed until disConnect or the next connect.
                if (sessionStatus < 0) {
                    //disconnect p2p
                    mConnectCode = -100;
                }
            }
        });
        mConnectCode = mPhotoFrame.connect(uuid, authKey, id, token, isOnline, identity);
        L.i(tag, "connect code = " + mConnectCode);
        return mConnectCode;
    }

    /**
     * Requires a prior connect, because mPhotoFrame is used here without a null check.
     */
    public int disConnect() {
        // The code is reset before calling the SDK, so activeCheck already reports false while the
        // disconnect is in progress.
        mConnectCode = -100;
        int statusCode = mPhotoFrame.disconnect();
        mPhotoFrame.destroyP2pFileTransfer();
        L.i(tag, "disConnect code = " + statusCode);
        return statusCode;
    }

    public void cancelUpDownloadFile() {
        if (mPhotoFrame == null) {
            return;
        }
        int fileStatusCode = mPhotoFrame.cancelUpDownloadFile();
        // The listener's cancel is queued whatever status code the SDK returned.
        if (mOperateListener != null) {
            mExecutorService.submit(() -> mOperateListener.cancel());
        }

        L.i(tag, "cancel file code = " + fileStatusCode);
    }

    public void upload(String dirName, File file, String extendCloudId) {
        if (mPhotoFrame == null) {
            if (mOperateListener != null) {
                mExecutorService.submit(() -> mOperateListener.onFail(new Exception("mPhotoFrame is null"), -3));
            }
            return;
        }
        // The directory and the file name are passed separately, so the file must have a parent
        // path.
        File parentFile = file.getParentFile();
        String pathName;
        // Without a cloud id a name is generated from the current time, e.g. "cloud_" plus the
        // millis plus the suffix from SuffixUtils. If the suffix lookup throws, the empty id given
        // by the caller is used as is.
        if (TextUtils.isEmpty(extendCloudId)) {
            try {
                String suffix = SuffixUtils.getFileFormat(file.getName());
                pathName = "cloud_" + System.currentTimeMillis() + suffix;
                L.i(tag, "extra:" + pathName);
            } catch (Exception e) {
                e.printStackTrace();
                pathName = extendCloudId;
            }
        } else {
            pathName = extendCloudId;
        }
        int fileStatusCode = mPhotoFrame.startUploadFiles(dirName, parentFile.getAbsolutePath(), file.getName(), pathName);
        // Only a failure to start is reported here; the later outcome arrives through
        // onFileFinished and onFileProgress.
        if (fileStatusCode < 0 && mOperateListener != null) {
            mExecutorService.submit(() -> mOperateListener.onFail(new Exception("p2p start upload files fail"), -3));
        }
        L.i(tag, "upload file code = " + fileStatusCode + " path = " + file.getAbsolutePath() + " albumName=" + dirName);
    }

    /**
     * 链接成功
     *
     * @return true 链接成功
     */
    public boolean activeCheck() {
        // Also becomes false after a negative session status or a disConnect, since both reset
        // mConnectCode to -100.
        return mConnectCode >= 0;
    }

    /**
     * Queued notifications read this field when they run, not when they were submitted, so they go
     * to whichever listener is set at that moment.
     */
    public void setP2POperateListener(P2POperateListener listener) {
        mOperateListener = listener;
    }
}
