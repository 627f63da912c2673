/*
 * Frees camera resources once their camera object has been garbage collected. getOrCreateResInfo
 * registers a CameraResInfo keyed by the object's identity hash code and keeps a weak reference to
 * the object. A single-thread scheduler, started by the constructor, checks every 60 seconds for
 * cleared references and calls recycleCamera on them. recycleCamera destroys the camera interface,
 * quits its executor and removes the entry from CameraRegistry, the weak-reference map and the
 * list. getInstance gives one shared instance.
 */
package com.calverex.smart.camera.middleware;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.api.ThingCameraInterface;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.utils.chaos.L;
import com.calverex.smart.camera.utils.chaos.thread.CameraExecutor;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * camera resources recycler
 */
public final class CameraRecycler {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    public static volatile CameraRecycler instance = null;
    public ScheduledThreadPoolExecutor scheduler;
    /**
     * Maps identity hash code to a weak reference, so the camera object can still be collected; a
     * cleared reference is what tells the timer to recycle.
     */
    public final ConcurrentHashMap<Integer, WeakReference<ICameraP2P>> cameraP2pHolderMap = new ConcurrentHashMap();
    /**
     * A CopyOnWriteArrayList lets the timer loop over a snapshot while recycleCamera removes
     * entries, with no ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<CameraResInfo> cameraResInfoList = new CopyOnWriteArrayList();

    /**
     * Each resource is skipped when it is null. The three removals come last, so if destroy or
     * quite throws, the entry stays in place and the next timer pass tries again.
     */
    public static void recycleCamera(CameraRecycler recycler, CameraResInfo cameraResInfo) {
        Objects.requireNonNull(recycler);
        L.i("CameraRecycler", "recycleCamera, hashCode=" + cameraResInfo.cameraHashCode + ", devId=" + cameraResInfo.devId);
        ThingCameraInterface cameraInterface = cameraResInfo.cameraInterface;
        if (cameraInterface != null) {
            cameraInterface.destroy();
        }
        CameraExecutor cameraExecutor = cameraResInfo.cameraExecutor;
        if (cameraExecutor != null) {
            cameraExecutor.quite();
        }
        CameraRegistry.Holder.INSTANCE.registeredCameras.remove(Integer.valueOf(cameraResInfo.cameraHashCode));
        recycler.cameraP2pHolderMap.remove(Integer.valueOf(cameraResInfo.cameraHashCode));
        recycler.cameraResInfoList.remove(cameraResInfo);
    }

    /**
     * Matches on System.identityHashCode rather than equals, so repeated calls with the same
     * object return its existing entry. If the cast to ICameraP2P fails, the error is caught and
     * the new entry has no weak reference, so the timer never recycles it.
     */
    public final CameraResInfo getOrCreateResInfo(Object cameraP2P) {
        Iterator<CameraResInfo> cameraResIterator = this.cameraResInfoList.iterator();
        while (cameraResIterator.hasNext()) {
            CameraResInfo cameraRes = cameraResIterator.next();
            if (cameraRes.cameraHashCode == System.identityHashCode(cameraP2P)) {
                return cameraRes;
            }
        }
        CameraResInfo resInfo = new CameraResInfo(System.identityHashCode(cameraP2P));
        this.cameraResInfoList.addIfAbsent(resInfo);
        try {
            this.cameraP2pHolderMap.put(Integer.valueOf(System.identityHashCode(cameraP2P)), new WeakReference((ICameraP2P) cameraP2P));
        } catch (Exception e) {
            L.e("CameraRecycler", "save camera weak ref error: " + e.toString());
        }
        return resInfo;
    }

    public CameraRecycler() {
        startRecycleTimer();
    }

    public static CameraRecycler getInstance() {
        if (instance == null) {
            synchronized (CameraRecycler.class) {
                if (instance == null) {
                    instance = new CameraRecycler();
                }
            }
        }
        return instance;
    }


    /**
     * A new scheduler starts only when none exists or the old one is shut down, so a second call
     * adds no second periodic task. The first check runs 60 seconds after start and then every 60
     * seconds; the 10 ms keep-alive with core timeout lets the single thread exit between runs.
     */
    public final void startRecycleTimer() {
        if (this.scheduler == null || this.scheduler.isShutdown()) {
            this.scheduler = new ScheduledThreadPoolExecutor(1);
            this.scheduler.setKeepAliveTime(10, TimeUnit.MILLISECONDS);
            this.scheduler.allowCoreThreadTimeOut(true);
            this.scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    L.d("CameraRecycler", "cameraResInfoList size=" + CameraRecycler.this.cameraResInfoList.size() + " cameraP2pHolderMap size=" + CameraRecycler.this.cameraP2pHolderMap.size());
                    // This outer catch keeps the schedule alive, since scheduleAtFixedRate cancels
                    // all later runs once one run throws.
                    try {
                        SdkInitializer.Holder.INSTANCE.ensureInitialized();
                        // Recycle resources whose camera object has been garbage collected
                        if (ThingIPCSdk.getCameraInstance() != null && CameraRecycler.this.cameraResInfoList.size() > 0) {
                            for (CameraResInfo cameraRes : CameraRecycler.this.cameraResInfoList) {
                                WeakReference<ICameraP2P> weakReference = (WeakReference) CameraRecycler.this.cameraP2pHolderMap.get(Integer.valueOf(cameraRes.cameraHashCode));
                                if (weakReference != null && weakReference.get() == null) {
                                    // Catching per entry means one failed recycle does not skip
                                    // the remaining entries in this pass.
                                    try {
                                        CameraRecycler.recycleCamera(CameraRecycler.this, cameraRes);
                                    } catch (Exception e) {
                                        L.e("CameraRecycler", "recycleCamera error, hashCode=" + cameraRes.cameraHashCode + ": " + e.toString());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        L.e("CameraRecycler", "recycle timer error: " + e.toString());
                    }
                }
            }, 60, 60, TimeUnit.SECONDS);
        }
    }
}
