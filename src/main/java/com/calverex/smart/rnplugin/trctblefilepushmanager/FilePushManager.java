/*
 * Singleton that starts BLE file pushes per device id and routes each outcome back to that
 * device's registered Callback. A caller first registers a Callback with addPostCallback and then
 * calls postFileTransfer, which hands the data to the BLE manager with a progress listener created
 * once per device and kept in postListeners. Success and error look up the device's Callback at
 * the moment they arrive and then drop the listener. Progress is instead posted as
 * FilePushProgressModel on the SDK event bus. After onDestroy has emptied the callbacks, later
 * results reach no one.
 */
package com.calverex.smart.rnplugin.trctblefilepushmanager;

import android.text.TextUtils;

import com.facebook.imagepipeline.producers.b_2;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tencent.liteav.beauty.g_2;
import com.calverex.sdk.ble.core.bean.FileTransferInfo;
import com.calverex.sdk.ble.core.protocol.api.ActionProgressResponse;
import com.calverex.sdk.ble.core.protocol.api.ActionResponse;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.interior.api.IThingBlePlugin;

import java.util.HashMap;

/**
 * description：文件下载
 */
public class FilePushManager {
    public static final String TAG = "FileDownManager";
    /**
     * Set only in the constructor; when the BLE plugin was not registered at that time it stays
     * null, and both postFileTransfer and cancelFileTransfer reject every request.
     */
    private IThingBleManager iThingBleManager;
    /**
     * -2 is used by TRCTBleFilePushManager when the file to cancel cannot be found.
     */
    public static final int ERROR_PUSH_TYPE_UNKNOWN = -1;
    public static final int ERROR_PUSH_TYPE_DOWNING = -2;
    /**
     * One slot per device id. addPostCallback replaces that device's slot, so the latest caller
     * for a device hears its push results.
     */
    private HashMap<String, Callback> mCallbacks = new HashMap<>();
    /**
     * At most one progress listener per device id; the entry is removed on success or error, so
     * the next push to that device gets a new listener bound to its own file info.
     */
    private HashMap<String, ActionProgressResponse<Boolean>> postListeners = new HashMap<>();
    /**
     * Filled by getActionResponse, one listener per device id.
     */
    private HashMap<String, ActionResponse<Boolean>> cancelListeners = new HashMap<>();

    /**
     * Private so getInstance is the only way to build one; the BLE manager is read once here.
     */
    private FilePushManager() {
        IThingBlePlugin plugin = PluginManager.service(IThingBlePlugin.class);
        if (plugin != null) {
            iThingBleManager = plugin.getThingBleManager();
        }
    }

    /**
     * While a push to devId is still pending, a second push to the same device reuses the first
     * listener, so progress events keep the fileId, version and identifier captured from the first
     * push (push file 7, then file 9 before 7 ends: progress still reports fileId 7).
     */
    private ActionProgressResponse<Boolean> getActionProgressResponse(String devId, FileTransferInfo fileTransferInfo) {
        // Recreated lazily if the map was ever nulled, so the lookup below cannot fail on a null
        // map.
        if (postListeners == null) {
            postListeners = new HashMap<>();
        }
        if (!postListeners.containsKey(devId)) {
            ActionProgressResponse<Boolean> actionProgressResponse = new ActionProgressResponse<Boolean>() {
                @Override
                public void onError(int i, String s) {
                    WritableMap writableMap = b_2.i("code", i, "msg", s);
                    // The callback is fetched when the event arrives, not when the listener was
                    // made, so a later addPostCallback for this device redirects the result.
                    Callback callback = mCallbacks.get(devId);
                    if (callback != null) {
                        callback.onError(writableMap);
                    }
                    // Removing the entry makes the next push for this device build a fresh
                    // listener.
                    if (postListeners != null) {
                        postListeners.remove(devId);
                    }
                    g_2.j("ActionProgressResponse onError:", s, FilePushManager.TAG);
                }

                @Override
                public void onProgress(int i) {
                    FilePushProgressModel filePushProgressModel = new FilePushProgressModel();
                    filePushProgressModel.setProgress(i);
                    filePushProgressModel.setDevId(devId);
                    filePushProgressModel.setFileId(fileTransferInfo.getFileId());
                    filePushProgressModel.setFileVersion(fileTransferInfo.getFileVersion());
                    filePushProgressModel.setFileIdentifier(fileTransferInfo.getFileIdentifier());
                    // Progress goes out on the SDK event bus rather than through the callback.
                    // TRCTBleFilePushManager listens there and forwards it to JS.
                    ThingSmartSdk.getEventBus().post(filePushProgressModel);
                    L.i("FileDownManager", "progress:" + i);

                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    Callback callback = mCallbacks.get(devId);
                    if (callback != null) {
                        callback.onSuccess(aBoolean);
                    }
                    if (postListeners != null) {
                        postListeners.remove(devId);
                    }
                }
            };
            postListeners.put(devId, actionProgressResponse);
            return actionProgressResponse;
        } else {
            return postListeners.get(devId);
        }
    }

    /**
     * Created once per device and keeps the callback passed on that first call; later calls for
     * the same device get the stored listener and its first callback until onSuccess removes it.
     */
    private ActionResponse<Boolean> getActionResponse(String devId, Callback callback) {
        if (cancelListeners == null) {
            cancelListeners = new HashMap<>();
        }
        if (!cancelListeners.containsKey(devId)) {
            ActionResponse<Boolean> actionResponse = new ActionResponse<Boolean>() {
                @Override
                public void onError(int code, String error) {
                    L.e(TAG, "onError code:" + code + ", msg: " + error);
                    WritableMap writableMap = Arguments.createMap();
                    writableMap.putInt("code", code);
                    writableMap.putString("msg", error);
                    if (callback != null) {
                        callback.onError(writableMap);
                    }

                }

                // Success clears both this cancel listener and the device's push listener, so a
                // following push starts with new listeners.
                @Override
                public void onSuccess(Boolean result) {
                    L.e(TAG, "onSuccess:" + result);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    if (cancelListeners != null) {
                        cancelListeners.remove(devId);
                    }
                    if (postListeners != null) {
                        postListeners.remove(devId);
                    }

                }

            };
            cancelListeners.put(devId, actionResponse);
            return actionResponse;
        } else {
            return cancelListeners.get(devId);
        }
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once built, and the second
     * check inside the lock stops two threads from each constructing an instance.
     */
    public static FilePushManager getInstance() {
        if (downManager == null) {
            synchronized (FilePushManager.class) {
                if (downManager == null) {
                    downManager = new FilePushManager();
                }
            }
        }
        return downManager;

    }

    /**
     * volatile so a thread passing the first unsynchronized check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile FilePushManager downManager;

    /**
     * 取消文件下载（推送）
     * devId：不能为空
     * fileTransferInfo：不能为空
     */
    public void cancelFileTransfer(String devId, FileTransferInfo fileTransferInfo, Callback callback) {
        // A null info, a null or empty devId, or a missing BLE manager is reported to the given
        // callback as code -1; a null callback means the rejection is only logged.
        if (fileTransferInfo == null || TextUtils.isEmpty(devId) || iThingBleManager == null) {
            L.e("FileDownManager", "fileTransferInfo or devId is not");
            if (callback != null) {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putInt("code", -1);
                writableMap.putString("msg", "fileTransferInfo or devId is " +
                        "not");
                callback.onError(writableMap);
            }
        }
    }

    /**
     * Clears cancel listeners and drops the push callbacks. Pending push listeners stay in
     * postListeners.
     */
    public void onDestroy() {
        if (cancelListeners != null) {
            cancelListeners.clear();
        }
        mCallbacks.clear();
    }


    /**
     * 开始文件下载（推送）
     */
    public void postFileTransfer(String devId,
                                 FileTransferInfo fileTransferInfo
    ) {
        // Rejections go to the device's callback, so it must be registered beforehand for the caller
        // to see them.
        if (fileTransferInfo == null || TextUtils.isEmpty(devId) || iThingBleManager == null) {
            L.e("FileDownManager", "fileTransferInfo or devId is not");
            // devId may be null or empty in this branch, and the map is still queried with that
            // key, so only a callback registered under that exact key hears the rejection.
            Callback callback = mCallbacks.get(devId);
            if (callback != null) {
                WritableMap writableMap = b_2.i("code", -1, "msg", "fileTransferInfo or devId is not");
                callback.onError(writableMap);
            }

            return;

        }
        // The listener is fetched or created before the call, and the result arrives later through
        // it rather than as a return value.
        iThingBleManager.postFileTransfer(devId, fileTransferInfo, getActionProgressResponse(devId, fileTransferInfo));
    }

    /**
     * Putting null clears notification for the device, because the listeners skip a null callback.
     */
    public void addPostCallback(String devId, Callback reactCallBack) {
        mCallbacks.put(devId, reactCallBack);
    }

    /**
     * onError gets a map with "code" and "msg" keys; onSuccess gets the Boolean reported for the
     * push.
     */
    public interface Callback {
        void onError(WritableMap writableMap);

        void onSuccess(Boolean aBoolean);
    }

}
