/*
 * React Native module, registered under "TYRCTBleFilePushManager", that lets JS push a file to a
 * BLE device. postFileTransferV2 emits a zero-progress event, then either reads a "file:" path
 * directly or downloads it through FileDownService first. It then builds a FileTransferInfo,
 * registers a per-device callback on FilePushManager and starts the push. Push progress comes back
 * over the SDK event bus into onEvent and is emitted to JS as "postFileProgress"; success and
 * error go to the JS callbacks. The module registers on the event bus in its constructor and
 * unregisters in onCatalystInstanceDestroy, where it also tears down FilePushManager callbacks and
 * the download service.
 */
package com.calverex.smart.rnplugin.trctblefilepushmanager;

import com.facebook.imagepipeline.producers.b_2;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.firebase.components.e_2;
import com.tencent.liteav.beauty.g_2;
import com.calverex.sdk.ble.core.bean.FileTransferInfo;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.file.download.FileDownService;

import java.util.HashMap;

public class TRCTBleFilePushManager extends ReactContextBaseJavaModule implements ITRCTBleFilePushManagerSpec, FilePushProgressEvent {

    /**
     * Found by interface name at construction; when it is null, both JS entry points return
     * without invoking either callback.
     */
    private final FileDownService
            downService;
    /**
     * Set per device once the file bytes were read and the push started, and removed when the push
     * ends. A download failure arriving while it is set is ignored.
     */
    private final HashMap<String, Boolean> isDownOk = new HashMap<>();

    public TRCTBleFilePushManager(ReactApplicationContext context) {
        super(context);
        L.i(TAG, "TRCTBleFilePushManager");
        downService = (FileDownService) MicroContext.getServiceManager().findServiceByInterface(FileDownService.class.getName());
        // Registration is what routes FilePushProgressModel posts to onEvent, and
        // onCatalystInstanceDestroy must undo it.
        ThingSmartSdk.getEventBus().register(this);
    }

    /**
     * @param filePath           文件路径
     * @param devId              设备id
     * @param isDownSuccess      是否下载成功还是本地文件
     */
    private void blePushFile(String filePath, String devId, int fileId, String fileIdentifier,
                             int fileVersion, int fileType, Callback onSuccessCallback, Callback onErrorCallback, boolean isDownSuccess) {
        // isDownSuccess picks the reader: true reads a downloaded path directly, false reads
        // through the current activity for a "file:" path. A read failure reports code -1 with the
        // exception message and leaves isDownOk unset.
        byte[] bytes;
        g_2.v("onSuccess: ", filePath, TAG);
        try {
            if (isDownSuccess) {
                bytes = FileUtils.inputStream2ByteArray(filePath);
            } else {
                bytes = FileUtils.inputStream2ByteArray(getCurrentActivity(), filePath);
            }
        } catch (Exception e) {

            L.e("file_download", e_2.k(e, "path to bytearray error:").append(e.getMessage()).toString());
            WritableMap writableMap = Arguments.createMap();
            writableMap.putInt("code", -1);
            writableMap.putString("msg", e.getMessage());
            callbackDoubleCheck(onErrorCallback, writableMap);
            return;
        }
        // Set before the push starts, so a download failure that arrives afterwards for this
        // device is ignored instead of sending a second error.
        isDownOk.put(devId, true);
        L.i(TAG, "download is ok data size:" + bytes.length);
        // fileType is passed as given; calls coming through postFileTransfer always send 0.
        FileTransferInfo filePushFileInfo = new FileTransferInfo.Builder()
                .setFileId(fileId)
                .setFileIdentifier(fileIdentifier)
                .setFileVersion(fileVersion)
                .setFileType(fileType)
                .setData(bytes)
                .build();
        // The callback is registered before the push starts and replaces any earlier one for this
        // device.
        FilePushManager.getInstance().addPostCallback(devId, new FilePushManager.Callback() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                callbackDoubleCheck(onSuccessCallback, aBoolean);
                isDownOk.remove(devId);
            }

            @Override
            public void onError(WritableMap writableMap) {
                callbackDoubleCheck(onErrorCallback, writableMap);
                isDownOk.remove(devId);
            }
        });
        // Because the callback was registered just above, even an input rejection inside
        // FilePushManager reaches onErrorCallback.
        FilePushManager.getInstance().postFileTransfer(devId, filePushFileInfo);
    }

    /**
     * Exceptions from invoke are logged and swallowed, so a second invocation of the same React
     * Native callback, which the bridge refuses, does not propagate.
     */
    private void callbackDoubleCheck(Callback callback, Object... objects) {
        if (callback != null) {
            try {
                callback.invoke(objects);
            } catch (Exception e) {
                L.w(TAG, e_2.k(e, "callbackDoubleCheck Exception:").append(e.getMessage()).toString());
            }
        }
    }

    @ReactMethod
    @Override
    public void cancelFileTransfer(String devId, int fileId, String fileIdentifier, int fileVersion, String filePath,
                                   final Callback onSuccessCallback, final Callback onErrorCallback) {
        // Returns without invoking any callback, so JS gets no answer in this case.
        if (downService == null) {
            return;
        }
        // Status 1 cancels the download and invokes no callback. Status 0 looks for the downloaded
        // file and, if found, reads it and passes it to FilePushManager.cancelFileTransfer. Any
        // other status reports success true at once.
        downService.fileStatus(fileIdentifier, new FileDownService.FileStatusListener() {
            @Override
            public void run(Integer status) {
                if (status == 1) {
                    downService.cancelItem(fileIdentifier);
                } else if (status == 0) {
                    downService.fileExist(fileIdentifier, new FileDownService.PathCallBackListener() {
                        @Override
                        public void onFailure(String s) {
                            // A missing downloaded file is reported with ERROR_PUSH_TYPE_DOWNING
                            // (-2) and the service's message.
                            WritableMap writableMap = b_2.i("code", FilePushManager.ERROR_PUSH_TYPE_DOWNING, "msg", s);
                            if (onErrorCallback != null) {
                                onErrorCallback.invoke(writableMap);
                            }
                        }

                        @Override
                        public void onSuccess(final String s) {
                            byte[] bytes;
                            try {
                                bytes = FileUtils.inputStream2ByteArray(getCurrentActivity(), s);
                            } catch (Exception e) {
                                e.printStackTrace();
                                WritableMap writableMap = Arguments.createMap();
                                // A read failure here is reported with code 205150 and the
                                // exception message, unlike the -1 used in blePushFile.
                                writableMap.putInt("code", 205150);
                                writableMap.putString("msg", e.getMessage());
                                if (onErrorCallback != null) {
                                    onErrorCallback.invoke(writableMap);
                                }
                                return;
                            }
                            FileTransferInfo filePushFileInfo = new FileTransferInfo.Builder()
                                    .setFileId(fileId)
                                    .setFileIdentifier(fileIdentifier)
                                    .setFileVersion(fileVersion)
                                    .setData(bytes)
                                    .build();
                            FilePushManager.getInstance().cancelFileTransfer(devId, filePushFileInfo, new FilePushManager.Callback() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    if (onSuccessCallback != null) {
                                        onSuccessCallback.invoke(aBoolean);
                                    }

                                }

                                @Override
                                public void onError(WritableMap writableMap) {
                                    if (onErrorCallback != null) {
                                        onErrorCallback.invoke(writableMap);
                                    }
                                }
                            });
                        }
                    });
                } else if (onSuccessCallback != null) {
                    onSuccessCallback.invoke(true);
                }
            }
        });
    }

    /**
     * Clears FilePushManager callbacks before unregistering from the bus, so push results arriving
     * after this reach no JS callback.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        L.i(TAG, "onCatalystInstanceDestroy");
        FilePushManager.getInstance().onDestroy();
        if (downService != null) {
            downService.onDestroy();
        }
        ThingSmartSdk.getEventBus().unregister(this);
    }

    /**
     * Uses the same five keys as the zero-progress map built in postFileTransferV2, so JS receives
     * one event shape for the first and later updates.
     */
    @Override
    public void onEvent(FilePushProgressModel filePushProgressModel) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("progress", filePushProgressModel.getProgress());
        writableMap.putInt("fileId", filePushProgressModel.getFileId());
        writableMap.putString("fileIdentifier", filePushProgressModel.getFileIdentifier());
        writableMap.putInt("fileVersion", filePushProgressModel.getFileVersion());
        writableMap.putString("devId", filePushProgressModel.getDevId());
        postFileProgress(writableMap);
    }

    @Override
    public void postFileProgress(ReadableMap readableMap) {
        // Emits under the event name "postFileProgress"; without a context the update is dropped.
        if (getReactApplicationContext() != null) {
            getReactApplicationContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("postFileProgress", readableMap);
        } else {
            L.e(TAG, "getReactApplicationContext() is null");
        }

    }

    @Override
    @ReactMethod
    public void postFileTransferV2(String devId, int fileId,
                                   String fileIdentifier, int fileVersion, String filePath, int fileType,
                                   final Callback onSuccessCallback, final Callback onErrorCallback) {
        // Returns without any callback when the download service is missing.
        if (downService == null) {
            return;
        }
        L.i(TAG, new StringBuilder().append("postFileTransfer: ").append(devId).append(", fileId: ").append(fileId).append(", fileIdentifier:").append(fileIdentifier).append(", fileVersion: ").append(fileVersion).append(", filePath: ").append(filePath).append(", fileType: ").append(fileType).toString());
        // The zero-progress event is emitted before any reading or downloading, so JS learns that
        // the push started even if it later fails.
        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("progress", 0);
        writableMap.putInt("fileId", fileId);
        writableMap.putString("fileIdentifier", fileIdentifier);
        writableMap.putInt("fileVersion", fileVersion);
        writableMap.putString("devId", devId);
        postFileProgress(writableMap);

        // Only the "file:" prefix is checked: such paths are read locally, and every other value
        // is handed to the download service as the source.
        if (filePath.startsWith("file:")) {
            L.i("file_download", "postFileTransferV2 local");
            blePushFile(filePath, devId, fileId, fileIdentifier, fileVersion,
                    fileType, onSuccessCallback, onErrorCallback, false);
            return;
        }
        L.i("file_download", "postFileTransferV2 remote");
        // Download progress is not forwarded, so only push progress from FilePushManager reaches
        // JS.
        downService.download(filePath, fileIdentifier, -1L, new FileDownService.DownCallBackListener() {
            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onSuccess(String path) {
                blePushFile(path, devId, fileId, fileIdentifier, fileVersion,
                        fileType, onSuccessCallback, onErrorCallback, true);
            }

            @Override
            public void onFailure(String s) {
                g_2.j("download: ", s, TAG);
                // A true entry means the file was read and the push began, so this failure is
                // dropped; otherwise onErrorCallback is invoked with no arguments.
                Boolean paramBean = isDownOk.get(devId);
                if (paramBean != null && paramBean) {
                    return;
                }
                callbackDoubleCheck(onErrorCallback);
            }
        });

    }

    @Override
    public String getName() {
        // JS finds the module by this name, not by the class name.
        return "TYRCTBleFilePushManager";
    }

    private static final String TAG = "FileDownManager";

    @Override
    @ReactMethod
    public void postFileTransfer(String devId, int fileId,
                                 String fileIdentifier, int fileVersion, String filePath, final Callback onSuccessCallback, final Callback onErrorCallback) {

        // Delegates with fileType 0, so this older entry point behaves as postFileTransferV2 with
        // that type.
        postFileTransferV2(devId, fileId, fileIdentifier, fileVersion, filePath,
                0, onSuccessCallback, onErrorCallback);

    }

}
