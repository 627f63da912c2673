/*
 * Tracks, per device id, which connection attempt is current and what state it is in, so
 * asynchronous P2P work can check whether it still belongs to the latest attempt before it acts. A
 * static map holds one registered instance per device, and each createCurCounterP2p call replaces
 * it with a new instance whose baseIndex is one higher. The can* checks compare this instance's
 * baseIndex with the registered one's and combine that with the connect, disconnect, preview and
 * over flags, which are set and read under a per-instance lock.
 */
package com.calverex.smart.ipc.camera.multi.camera;

import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class CounterP2p {

    public final static String PARENT_TAG = "MultiCamera";

    /**
     * Guards only this instance's flags. Checks that read the registered instance's flags rely on
     * those fields being volatile, not on its lock.
     */
    private final Object LOCK_OBJECT = new Object();

    private volatile boolean isConnect;

    //p2p 销毁
    private volatile boolean isDisconnect;

    private volatile boolean isStartPreview, isStopPreview;

    //结束后不可再连接、预览等等
    private volatile boolean isOver;

    private  DeviceBean mDeviceBean;

    //每创建一次加1
    private volatile int baseIndex;

    private final String devId;

    /**
     * Keyed by device id. A ConcurrentHashMap rejects null keys, so a null device id makes get,
     * put and remove throw.
     */
    private  static Map<String, CounterP2p>  sCounterP2pMap = new ConcurrentHashMap<>();

    /**
     * Acts on the shared static map even though it is an instance method. Once the entry is gone,
     * every check that looks up the registered instance returns false, except canNewConnect, which
     * returns true.
     */
    public void removeCurCounterP2p(String devId) {
        if (sCounterP2pMap != null) {
            sCounterP2pMap.remove(devId);
        }
    }

    public static CounterP2p getCurCounterP2p(String devId) {
        return sCounterP2pMap.get(devId);
    }

    public static void clear(){
        sCounterP2pMap.clear();
    }

    /**
     * The class lock makes the read-then-replace atomic across calls to this method, so two calls
     * for one device never get the same index. Example: with no entry, curIndex is 1 and the first
     * instance gets baseIndex 2. A second call reads 2 and gives 3, after which the holder of the
     * baseIndex-2 instance fails canContinue.
     */
    public static CounterP2p createCurCounterP2p(DeviceBean deviceBean) {
        String devId = deviceBean.getDevId();
        synchronized (CounterP2p.class) {
            CounterP2p counterP2p = getCurCounterP2p(devId);
            int curIndex = counterP2p == null ? 1 : counterP2p.getBaseIndex();
            CounterP2p curCounterP2p = new CounterP2p(deviceBean);
            curCounterP2p.baseIndex = ++curIndex;
            sCounterP2pMap.put(devId, curCounterP2p);
            return curCounterP2p;
        }
    }

    public CounterP2p(DeviceBean deviceBean) {
        this.mDeviceBean = deviceBean ;
        this.devId = deviceBean.getDevId() ;
    }

    public void disconnect() {
        synchronized (LOCK_OBJECT) {
            isDisconnect = true;
        }
    }

    public void setStopPreview(boolean stopPreview) {
        synchronized (LOCK_OBJECT) {
            isStopPreview = stopPreview;
        }
    }

    public void connect(boolean connect) {
        synchronized (LOCK_OBJECT) {
            isConnect = connect;
        }
    }

    public void startPreview(boolean startPreview) {
        synchronized (LOCK_OBJECT) {
            isStartPreview = startPreview;
        }
    }

    public boolean isOver() {
        synchronized (LOCK_OBJECT) {
            return isOver;
        }
    }

    public void setOver(boolean over) {
        synchronized (LOCK_OBJECT) {
            this.isOver = over;
        }
    }

    public boolean canContinue() {
        synchronized (LOCK_OBJECT) {
            CounterP2p counterP2p = getCurCounterP2p(devId);
            return !(counterP2p == null || counterP2p.baseIndex != baseIndex) && !isOver;
        }
    }

    /**
     * Does not compare baseIndex, so a superseded instance may still tear down its own connection.
     * It must itself be connected and not yet disconnected, and then it may disconnect only if the
     * registered instance is over or not connected. When this is the registered instance, that
     * reduces to it being over.
     */
    public boolean canDisconnect() {
        synchronized (LOCK_OBJECT) {
            CounterP2p counterP2p = getCurCounterP2p(devId);
            boolean flag = counterP2p != null && isConnect && !isDisconnect;
            if (flag) {
                return counterP2p.isOver || !counterP2p.isConnect;
            }
            return false;
        }
    }

    public boolean canStartPreview() {
        synchronized (LOCK_OBJECT) {
            CounterP2p counterP2p = getCurCounterP2p(devId);
            return !(counterP2p == null || counterP2p.getBaseIndex() != baseIndex) &&
                    !isStartPreview && !isStopPreview &&
                    isConnect && !isDisconnect && !isOver;
        }
    }

    /**
     * Needs only some registered instance for the device, not a matching baseIndex, plus a preview
     * that has started and not yet stopped.
     */
    public boolean canStopPreview() {
        synchronized (LOCK_OBJECT) {
            CounterP2p counterP2p = getCurCounterP2p(devId);
            return !(counterP2p == null) && isStartPreview && !isStopPreview;
        }
    }

    /**
     * Looks only at the registered instance, not at this one. A new connection is allowed when
     * there is none, or when that instance is disconnected or marked over.
     */
    public boolean canNewConnect() {
        synchronized (LOCK_OBJECT) {
            CounterP2p counterP2p = getCurCounterP2p(devId);
            return counterP2p == null || counterP2p.isDisconnect || counterP2p.isOver;
        }
    }

    public boolean canCommonOperator() {
        synchronized (LOCK_OBJECT) {
            CounterP2p counterP2p = getCurCounterP2p(devId);
            return !(counterP2p == null || counterP2p.baseIndex != baseIndex) && isConnect && !isDisconnect && !isOver;
        }
    }

    public boolean canConnect() {
        synchronized (LOCK_OBJECT) {
            CounterP2p counterP2p = getCurCounterP2p(devId);
            return !(counterP2p == null || counterP2p.getBaseIndex() != baseIndex) && !isConnect && !isDisconnect && !isOver;
        }
    }

    public boolean canRepeatConnect() {
        synchronized (LOCK_OBJECT) {
            CounterP2p counterP2p = getCurCounterP2p(devId);
            return !(counterP2p == null || counterP2p.getBaseIndex() != baseIndex) && !isDisconnect && !isOver;
        }
    }

    /**
     * Ignores registration entirely; only the over flag matters.
     */
    public boolean canRelease() {
        synchronized (LOCK_OBJECT) {
            return !isOver;
        }
    }

    public boolean isConnect() {
        synchronized (LOCK_OBJECT) {
            return isConnect;
        }
    }

    public boolean isDisconnect() {
        synchronized (LOCK_OBJECT) {
            return isDisconnect;
        }
    }

    public boolean isStartPreview() {
        synchronized (LOCK_OBJECT) {
            return isStartPreview;
        }
    }

    public boolean isStopPreview() {
        synchronized (LOCK_OBJECT) {
            return isStopPreview;
        }
    }

    public int getBaseIndex() {
        synchronized (LOCK_OBJECT) {
            return baseIndex;
        }
    }

    /**
     * Clears the over flag and both preview flags so canStartPreview can pass again. The connect
     * and disconnect flags are left as they are.
     */
    public void resetToStartPreview() {
        synchronized (LOCK_OBJECT) {
            isOver = false;
            isStartPreview = isStopPreview = false;
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CounterP2p{");
        sb.append("baseIndex=").append(baseIndex);
        sb.append(", isConnect=").append(isConnect);
        sb.append(", isDisconnect=").append(isDisconnect);
        sb.append(", isStartPreview=").append(isStartPreview);
        sb.append(", isStopPreview=").append(isStopPreview);
        sb.append(", isOver=").append(isOver);
        sb.append(", devId='").append(devId).append('\'');
        sb.append(", mDeviceBean=").append(mDeviceBean.getName());
        sb.append('}');
        return sb.toString();
    }
}
