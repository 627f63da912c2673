/*
 * Runs every submitted task, in posting order, on one background looper thread that is started
 * when the singleton is created at class load. The same instance serves all callers through
 * getInstance, so a slow task delays every task posted after it. createIPCSDKExecutor is separate
 * and builds a new CameraExecutor named from an object's string form.
 */
package com.calverex.smart.camera.utils.chaos.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.calverex.smart.camera.utils.chaos.L;

import java.util.concurrent.Executor;

public final class UPThreadPoolManager implements Executor {
    private static final String TAG = "UPThreadPoolManager";
    /**
     * Created eagerly during class initialisation, so the "ipc_camera_global" thread starts as
     * soon as the class is first touched.
     */
    private static UPThreadPoolManager mInstance = new UPThreadPoolManager();
    private Handler cameraGlobalHandler;
    /**
     * Public and captured once, when the singleton is constructed, then logged as its start time.
     */
    public long currentTimeMillis = System.currentTimeMillis();

    private UPThreadPoolManager() {
        L.d(TAG, "start time " + this.currentTimeMillis);
        HandlerThread handlerThread = new HandlerThread("ipc_camera_global");
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        handlerThread.start();
        this.cameraGlobalHandler = new Handler(handlerThread.getLooper());
    }

    // Executor named after the simple part of the given object's string form
    public static Executor createIPCSDKExecutor(Object obj) {
        String str;
        try {
            if (obj != null) {
                String objectUtils = obj.toString();
                if (objectUtils.contains(".")) {
                    // For a toString of "com.example.Foo@1a2b" this keeps "Foo@1a2b", giving the
                    // name "ipcsdk-Foo@1a2b"; a null object, a string with no dot or a throwing
                    // toString gives "ipcsdk-".
                    str = objectUtils.substring(objectUtils.lastIndexOf(".") + 1);
                } else {
                    str = "";
                }
            } else {
                str = "";
            }
        } catch (Exception e) {
            str = "";
        }
        return new CameraExecutor("ipcsdk-" + str);
    }

    public static synchronized UPThreadPoolManager getInstance() {
        UPThreadPoolManager instance;
        synchronized (UPThreadPoolManager.class) {
            if (mInstance == null) {
                mInstance = new UPThreadPoolManager();
            }
            instance = mInstance;
        }
        return instance;
    }

    @Override
    public void execute(Runnable runnable) {
        // A null task is dropped silently instead of being posted.
        if (runnable == null) {
            return;
        }
        this.cameraGlobalHandler.post(runnable);
    }
}
