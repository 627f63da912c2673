/*
 * Holds one camera's device, display page, assigned worker-thread index and release-exemption
 * marker. Each new bean takes the next thread index from a shared round-robin counter.
 * autoSetNoReleaseIndex advances a shared generation number, and a bean whose stored
 * noReleaseIndex equals the current generation reports that it need not be released. Each new
 * generation therefore invalidates all earlier markers.
 */
package com.calverex.smart.ipc.camera.multi.camera.bean;

import com.calverex.smart.ipc.camera.multi.camera.CameraCacheManager;
import com.calverex.smart.sdk.bean.DeviceBean;

import app.text.LogUtils;

/**
 * 多目项目的相机实体类对象
 */
public class MultiCameraBean {
    /**
     * Shared counters guarded by the class lock; both start at zero.
     */
    private static int sThreadIndex;
    private static int sCurNoReleaseIndex;

    /**
     * 设备对象
     */
    public DeviceBean mDeviceBean;

    /**
     * 依次轮流分配的线程序号，取值 0 到 CameraCacheManager.getInstance().threadCountLimit - 1。
     */
    private int threadId;

    /**
     * 该相机应当显示的页面号
     */
    private int pageIndex;

    /**
     * 不需要释放的序号，与当前的 sCurNoReleaseIndex 相同时不释放。
     */
    private int noReleaseIndex = -1;

    /**
     * 是否在退出页面后仍保持连接
     */
    private boolean isExitKeepConnect;

    public MultiCameraBean() {
        synchronized (MultiCameraBean.class) {
            // The counter is incremented before it is assigned, so with a limit of 4 successive
            // beans get ids 1, 2, 3, 0, 1; the first bean never gets 0.
            sThreadIndex ++;
            if (sThreadIndex == CameraCacheManager.getInstance().threadCountLimit){
                sThreadIndex = 0;
            }
            threadId = sThreadIndex;
        }
    }

    public synchronized static int autoSetNoReleaseIndex(){
        sCurNoReleaseIndex++;
        // Wraps to 0 before reaching Integer.MAX_VALUE, so the counter stays within 0 to MAX_VALUE
        // - 1 and never overflows; the first call returns 1.
        if (sCurNoReleaseIndex == Integer.MAX_VALUE){
            sCurNoReleaseIndex = 0;
        }
        return sCurNoReleaseIndex;
    }

    @Override
    public String toString() {
        // Reads mDeviceBean directly, so it throws NullPointerException if no device has been set.
        return LogUtils.newBuilderFromString("MultiCameraBean{name=").append(mDeviceBean.getName()).append(", devId=").append(mDeviceBean.getDevId()).append(", threadId=").append(threadId).append(", pageIndex=").append(pageIndex).append(", noReleaseIndex=").append(noReleaseIndex).append('}').toString();
    }

    public DeviceBean getDeviceBean() {
        return mDeviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        mDeviceBean = deviceBean;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isExitKeepConnect() {
        return isExitKeepConnect;
    }

    public void setExitKeepConnect(boolean exitKeepConnect) {
        isExitKeepConnect = exitKeepConnect;
    }

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public void setNoReleaseIndex(int noReleaseIndex) {
        this.noReleaseIndex = noReleaseIndex;
    }

    /**
     * 是否是不用释放的
     */
    public boolean noNeedRelease() {
        // The default of -1 never matches, because the shared counter never goes below 0.
        if (sCurNoReleaseIndex == noReleaseIndex) {
            return true;
        }
        return false;
    }

}
