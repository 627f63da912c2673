/*
 * Keeps one MultiCameraView per camera bean across page changes in two access-ordered tiers, and
 * keeps a bounded set of helpers whose disconnection is deferred. getCameraView supplies views: it
 * reuses one from the recent tier, rescues one from the pending-destroy tier, or creates a new
 * one. When the recent tier overflows, its least recently used view moves to the pending tier and
 * a destroy is scheduled on the main-thread handler after DELAY_DISCONNECT_TIME. When the pending
 * tier overflows, the view is destroyed at once. init must run before views are handed out, and
 * destroyAll tears everything down and disables the manager until the next init; the manager also
 * tracks which camera has PTZ focus and notifies a listener.
 */
package com.calverex.smart.ipc.camera.multi.camera;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.camera.ui.MultiCameraView;
import com.calverex.smart.ipc.camera.multi.utils.ViewUtil;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 主要维护了多个 LinkedHashMap 形式的 MultiCameraView 缓存，根据条件自动清除及管理
 * <p>
 * 1. MIN_CACHE_SIZE 控制最近展示的 view 的缓存个数，超出后最久的 view 移入待销毁缓存
 * 2. ALL_CACHE_SIZE 控制待销毁 view 的最大个数
 * 3. 待销毁的 view 延迟一段时间后销毁，期间再次使用则重新放回缓存
 */
public class CameraCacheManager {
    /**
     * 销毁时间
     */
    private static final int CACHE_TIME = 30_000;

    /**
     * 延迟释放的时间（毫秒）
     */
    public static final int DELAY_DISCONNECT_TIME = 30_000;

    /**
     * 缓存等待清理的 view 个数
     */
    private static final int ALL_CACHE_SIZE = 400;

    /**
     * 最近展示的 view 的缓存个数，超过后最久的移入待销毁缓存
     */
    private static final int MIN_CACHE_SIZE = 80;

    /**
     * Static but assigned in the constructor. The disconnect map's field initializer runs before
     * the constructor, so it sees 0 as its initial capacity, while its eviction check reads the
     * current value on each insertion.
     */
    private static int maxCacheConnectNum = 0;//根据安卓系统版本确定

    /**
     * P2P连接线程数量限制
     */
    public final int threadCountLimit;

    public static final int VIEW_PAGE_LIMIT = 1;

    private final FixCacheMap sFixCacheMap = new FixCacheMap();

    private final DestroyCacheMap sDestroyCacheMap = new DestroyCacheMap();

    private final DisconnectCacheMap sDisconnectCacheMap = new DisconnectCacheMap();

    private volatile boolean isInit;

    /**
     * Static and created in the constructor on the main looper, so delayed destroys run on the
     * main thread. The cache maps use it only on insertion or eviction, after construction.
     */
    private static RemoveHandler sHandler;

    private MultiCameraBean focusCameraBean;

    private OnFocusListener onFocusListener;

    /**
     * Returns null for a null bean, which StringBuilder then appends as the text null in the log
     * lines.
     */
    public static String getLogStr(MultiCameraBean bean) {
        if (bean == null) {
            return null;
        }
        DeviceBean deviceBean = bean.getDeviceBean();
        return new StringBuilder()
                .append(" pageIndex: ")
                .append(bean.getPageIndex())
                .append(" name: ")
                .append(deviceBean != null ? deviceBean.getName() : null)
                .toString();
    }

    /**
     * Access order is on, so every get, not just every put, moves an entry to the newest end, and
     * the eldest is the least recently used view. As an inner class it can reach this manager's
     * destroy cache during eviction.
     */
    public class FixCacheMap extends LinkedHashMap<MultiCameraBean, MultiCameraView> {

        private final String TAG = FixCacheMap.class.getSimpleName();

        public FixCacheMap() {
            super(MIN_CACHE_SIZE, 0.75f, true);
        }

        @Override
        public boolean removeEldestEntry(Map.Entry<MultiCameraBean, MultiCameraView> eldest) {
            if (size() > MIN_CACHE_SIZE) {
                //获取最老的 bean
                MultiCameraBean key = eldest.getKey();
                Message message = Message.obtain();
                message.what = RemoveHandler.WHAT;
                message.obj = key;
                sHandler.sendMsgDelayed(message, DELAY_DISCONNECT_TIME);
                sDestroyCacheMap.put(key, eldest.getValue());
                return true;
            }
            return false;
        }

        @Nullable
        @Override
        public MultiCameraView put(MultiCameraBean key, MultiCameraView value) {
            MultiCameraView put = super.put(key, value);
            L.i(TAG, new StringBuilder()
                    .append("put: ")
                    .append(getLogStr(key))
                    .append(" size: ")
                    .append(size())
                    .toString());
            return put;
        }

        @Nullable
        @Override
        public MultiCameraView remove(@Nullable Object key) {
            MultiCameraView remove = super.remove(key);
            L.i(TAG, new StringBuilder()
                    .append("remove: ")
                    .append(getLogStr((MultiCameraBean) key))
                    .append(" size: ")
                    .append(size())
                    .toString());
            return remove;
        }

    }

    public static class DestroyCacheMap extends LinkedHashMap<MultiCameraBean, MultiCameraView> {

        private static final String TAG = DestroyCacheMap.class.getSimpleName();

        public DestroyCacheMap() {
            super(ALL_CACHE_SIZE, 0.75f, true);
        }

        @Override
        public boolean removeEldestEntry(Map.Entry<MultiCameraBean, MultiCameraView> eldest) {
            if (size() > ALL_CACHE_SIZE) {
                //获取最老的 bean
                MultiCameraBean key = eldest.getKey();
                L.i(TAG, new StringBuilder()
                        .append("removeEldestEntry: start eldest: ")
                        .append(getLogStr(key))
                        .toString());
                sHandler.removeMsg(RemoveHandler.WHAT, key);
                if (eldest.getValue() != null) {
                    eldest.getValue().destroy();
                }
                return true;
            }
            return false;
        }

        @Nullable
        @Override
        public MultiCameraView put(MultiCameraBean key, MultiCameraView value) {
            MultiCameraView put = super.put(key, value);
            L.i(TAG, new StringBuilder()
                    .append("put: ")
                    .append(getLogStr(key))
                    .append(" size: ")
                    .append(size())
                    .toString());
            return put;
        }

        @Nullable
        @Override
        public MultiCameraView remove(@Nullable Object key) {
            MultiCameraView remove = super.remove(key);
            L.i(TAG, new StringBuilder()
                    .append("remove: ")
                    .append(getLogStr((MultiCameraBean) key))
                    .append(" size: ")
                    .append(size())
                    .toString());
            return remove;
        }

    }

    public static class DisconnectCacheMap extends LinkedHashMap<MultiCameraBean, MultiCameraHelper> {

        private static final String TAG = DisconnectCacheMap.class.getSimpleName();

        public DisconnectCacheMap() {
            super(maxCacheConnectNum, 0.75f, true);
        }

        @Override
        public boolean removeEldestEntry(Map.Entry<MultiCameraBean, MultiCameraHelper> eldest) {
            if (size() > maxCacheConnectNum) {
                L.i(TAG, new StringBuilder()
                        .append("removeEldestEntry: start eldest: ")
                        .append(getLogStr(eldest.getKey()))
                        .toString());
                MultiCameraHelper cameraHelper = eldest.getValue();
                if (cameraHelper != null)
                    cameraHelper.release(false);
                return true;
            }
            return false;
        }

        @Nullable
        @Override
        public MultiCameraHelper put(MultiCameraBean key, MultiCameraHelper value) {
            MultiCameraHelper put = super.put(key, value);
            L.i(TAG, new StringBuilder()
                    .append("put: ")
                    .append(getLogStr(key))
                    .append(" size: ")
                    .append(size())
                    .toString());
            return put;
        }

        @Nullable
        @Override
        public MultiCameraHelper remove(@Nullable Object key) {
            MultiCameraHelper remove = super.remove(key);
            L.i(TAG, new StringBuilder()
                    .append("remove: ")
                    .append(getLogStr((MultiCameraBean) key))
                    .append(" size: ")
                    .append(size())
                    .toString());
            return remove;
        }

    }

    /**
     * Each message carries the bean as obj, and the bean also serves as the token removeMsg uses
     * to cancel the pending destroy for that camera.
     */
    public class RemoveHandler extends Handler {

        public static final int WHAT = 1;

        private final String TAG = RemoveHandler.class.getSimpleName();

        public RemoveHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            MultiCameraBean cameraBean = (MultiCameraBean) msg.obj;
            MultiCameraView cameraView = sDestroyCacheMap.get(cameraBean);
            if (cameraView != null) {
                cameraView.destroy();
            }
            sDestroyCacheMap.remove(cameraBean);
        }

        public void removeMsg(int what, MultiCameraBean cameraBean) {
            L.i(TAG, new StringBuilder()
                    .append("removeMsg: ")
                    .append(getLogStr(cameraBean))
                    .toString());
            removeMessages(what, cameraBean);
        }

        public boolean sendMsgDelayed(@NonNull Message msg, long delayMillis) {
            L.i(TAG, new StringBuilder()
                    .append("sendMsgDelayed: ")
                    .append(getLogStr((MultiCameraBean) msg.obj))
                    .toString());
            return sendMessageDelayed(msg, delayMillis);
        }

    }

    /**
     * Holder class: the JVM initializes it, and so builds the single manager, only on the first
     * getInstance call.
     */
    public static class CameraCacheManagerInstance {
        private static final CameraCacheManager INSTANCE = new CameraCacheManager();

        private CameraCacheManagerInstance() {
        }
    }

    /**
     * Picks limits by API level. Up to 25 there is no deferred-disconnect cache and 16 threads; up
     * to 29 there is a cache of 16 and 16 threads; above that, 32 and 32.
     */
    private CameraCacheManager() {
        sHandler = new RemoveHandler(Looper.getMainLooper());
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            maxCacheConnectNum = 0;//setting为0，则停用缓存机制
            threadCountLimit = 16;
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            maxCacheConnectNum = 16;
            threadCountLimit = 16;
        } else {
            //放宽到32
            maxCacheConnectNum = 32;
            threadCountLimit = 32;
        }
    }

    public static CameraCacheManager getInstance() {
        return CameraCacheManagerInstance.INSTANCE;
    }

    public void init() {
        isInit = true;
    }

    public interface OnFocusListener {

        void onFocusChanged(MultiCameraView multiCameraView);

    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    /**
     * Returns the live recent-tier map, not a copy. A get through it counts as an access and
     * reorders entries, and a put can evict.
     */
    public Map<MultiCameraBean, MultiCameraView> getCameraViewMap() {
        return sFixCacheMap;
    }

    public void addDisconnectCache(MultiCameraBean cameraBean, MultiCameraHelper cacheHelper) {
        sDisconnectCacheMap.put(cameraBean, cacheHelper);
    }

    public MultiCameraHelper removeDisconnectCache(MultiCameraBean cameraBean) {
        return sDisconnectCacheMap.remove(cameraBean);
    }

    /**
     * 根据 bean 获取 view，缓存中不存在，则创建新的
     */
    public MultiCameraView getCameraView(
            final MultiCameraBean cameraBean,
            final ViewGroup viewPagerChild,
            final Context context,
            final int margin,
            final int viewIndex) {
        // Returns null until init has run, and again after destroyAll.
        if (!isInit) {
            return null;
        }
        // Looks in the recent tier first. On a miss, a view waiting in the destroy tier is
        // rescued: its pending destroy is cancelled and it moves back, which may push another
        // least recently used view out.
        MultiCameraView cameraView = sFixCacheMap.get(cameraBean);
        if (cameraView == null) {
            cameraView = sDestroyCacheMap.get(cameraBean);
            if (cameraView != null) {
                sHandler.removeMsg(RemoveHandler.WHAT, cameraBean);
                sDestroyCacheMap.remove(cameraBean);
                sFixCacheMap.put(cameraBean, cameraView);
            }
        }
        if (cameraView == null) {
            cameraView = genCameraView(context, margin);
            sFixCacheMap.put(cameraBean, cameraView);
        } else {
            // A reused view may still be attached to an earlier page, so it is detached before it
            // is added to viewPagerChild.
            ViewUtil.removeFromParent(cameraView);
        }
        cameraView.setCameraBean(cameraBean, viewIndex);
        // Compared by identity, as in setFocusCameraBean. A view supplied after focus was set gets
        // its focus state and the listener callback here.
        if (cameraBean == focusCameraBean) {
            cameraView.setPTZFocus(true);
            if (onFocusListener != null) {
                onFocusListener.onFocusChanged(cameraView);
            }
        }
        ViewUtil.addView(viewPagerChild, cameraView);
        return cameraView;
    }

    /**
     * Builds a view that keeps focus away from its children, fills its parent and has the same
     * margin on all four sides; for example, margin 8 gives 8 on each side.
     */
    private MultiCameraView genCameraView(Context context, int margin) {
        //子 view 不获取焦点
        MultiCameraView cameraView = new MultiCameraView(context);
        cameraView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        cameraView.setFocusableInTouchMode(false);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = layoutParams.topMargin = layoutParams.rightMargin = layoutParams.bottomMargin = margin;
        cameraView.setLayoutParams(layoutParams);
        return cameraView;
    }

    public void destroyAll() {
        // Cleared first so getCameraView returns null from here on. Pending messages are cancelled
        // after the views are destroyed, so no delayed destroy runs later against the cleared
        // maps.
        isInit = false;
        for (MultiCameraView view : sFixCacheMap.values()) {
            view.destroy();
        }
        for (MultiCameraView view : sDestroyCacheMap.values()) {
            view.destroy();
        }
        sHandler.removeMessages(RemoveHandler.WHAT);
        sDisconnectCacheMap.clear();
        sDestroyCacheMap.clear();
        sFixCacheMap.clear();
        focusCameraBean = null;
        onFocusListener = null;
    }

    public MultiCameraBean getFocusCameraBean() {
        return focusCameraBean;
    }

    public void setFocusCameraBean(MultiCameraBean focusCameraBean) {
        // Null is ignored, and setting the same bean again does nothing. The old view loses focus
        // and the new one gains it only if they are cached in the recent tier. The bean is stored
        // either way, so getCameraView applies focus when it later supplies that view.
        if (focusCameraBean == null) {
            return;
        }
        if (this.focusCameraBean != focusCameraBean) {
            if (this.focusCameraBean != null) {
                MultiCameraView cameraView = sFixCacheMap.get(this.focusCameraBean);
                if (cameraView != null) {
                    cameraView.setPTZFocus(false);
                }
            }
            MultiCameraView cameraView = sFixCacheMap.get(focusCameraBean);
            if (cameraView != null) {
                cameraView.setPTZFocus(true);
                if (onFocusListener != null) {
                    onFocusListener.onFocusChanged(cameraView);
                }
            }
            this.focusCameraBean = focusCameraBean;
        }
    }

}
