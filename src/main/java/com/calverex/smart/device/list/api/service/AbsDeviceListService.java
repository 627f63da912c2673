/*
 * Abstract micro service covering the home device list: its configuration and style holder,
 * provider creation, the room list and selected room, style switching, container visibility,
 * scroll events, item view attach and detach, and data apply listeners. Listener kinds other than
 * the UI updater come as register and unregister or add and remove pairs, while the UI updater and
 * style holder are set and accept null. notifyDevItemViewChange takes one item and
 * notifyDevListItemViewChange a list, each with an isAttached flag, the same split
 * IDevListViewChangeListener receives as separate attached and detached callbacks.
 */
package com.calverex.smart.device.list.api.service;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.device.list.api.bean.DeviceListConfig;
import com.calverex.smart.device.list.api.bean.IRoomUIBean;
import com.calverex.smart.device.list.api.bean.ui.IHomeUIItem;
import com.calverex.smart.device.list.api.ui.DeviceInfoHolder;
import com.calverex.smart.device.list.api.ui.IContainerVisibilityListener;
import com.calverex.smart.device.list.api.ui.IDevListViewChangeListener;
import com.calverex.smart.device.list.api.ui.IDeviceDataApplyListener;
import com.calverex.smart.device.list.api.ui.IRoomListChangeListener;
import com.calverex.smart.device.list.api.ui.IUIUpdater;
import com.calverex.smart.device.list.api.ui.ListenersHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @description 首页设备列表相关功能 Service，需要根据模块依赖情况 provide 具体实现Service
 * 通用规则：
 * 1、所有涉及 ui 相关的方法，需要在主线程执行
 */
public abstract class AbsDeviceListService extends MicroService {
    /*==========================================配置相关===============================================*/
    /**
     * 为首页更新配置
     *
     * @param builder 配置构造者
     */
    public abstract void setDeviceConfigBuilder(@NotNull DeviceListConfig.Builder builder);

    /**
     * 获取首页设备列表的配置
     */
    public abstract @NotNull DeviceListConfig getDeviceListConfig();

    /**
     * 设置自定义的房间 UI 相关的 Holder
     *
     * @param holder 设备列表状态相关的 Holder
     */
    public abstract void setStyleHolder(@Nullable DeviceInfoHolder holder);

    /**
     * Abstract, so a concrete subclass must implement this and the three-argument overload below;
     * what instanceCount counts and which values it accepts are left to the implementation, as is
     * how the ListenersHolder passed as panelAdapterListener is kept.
     */
    abstract public void providerCreated(
            @NotNull Context context,
            @NotNull LifecycleOwner lifecycleOwner,
            @NotNull ListenersHolder panelAdapterListener,
            int instanceCount
    );

    /**
     * The kotlin.Deprecated annotation is honored by the Kotlin compiler only; javac warns only
     * for java.lang.Deprecated, so Java callers of this overload get no warning and must be moved
     * to the instanceCount form by hand.
     */
    @kotlin.Deprecated(message = "使用带instanceCount参数的方法")
    abstract public void providerCreated(
            @NotNull Context context,
            @NotNull LifecycleOwner lifecycleOwner,
            @NotNull ListenersHolder panelAdapterListener
    );

    /*===========================================房间、分组相关 API==========================================*/
    /**
     * 房间列表有变动时的接口回调
     */
    abstract public void onRoomListChanged(@NotNull List<? extends IRoomUIBean> roomUIBeans);

    /**
     * 添加房间数据变化的监听器。和 {@link AbsDeviceListService#onRoomListChanged(List)} 唯一的区别是，这个
     * 监听器只会在房间数据变化时被触发，而 {@link AbsDeviceListService#onRoomListChanged(List)} 在房间数据变化
     * 和设备数据变化时都会被触发
     */
    abstract public void registerRoomListChangeListener(@NotNull IRoomListChangeListener listener);

    /**
     * Counterpart of registerRoomListChangeListener; pass the same listener instance that was
     * registered, since this pair is the only way this API offers to stop its callbacks.
     */
    abstract public void unregisterRoomListChangeListener(@NotNull IRoomListChangeListener listener);

    /**
     * 切换到某个房间，调用这个 API 一定会触发 UI 数据的刷新
     *
     * @param id {@link IRoomUIBean#getId()} 方法的返回值
     */
    abstract public void switchToRoom(long id);

    /**
     * Nullable, so callers must handle the case of no selected room; switchToRoom takes an id from
     * IRoomUIBean.getId, which can be read from the room returned here.
     */
    abstract public @Nullable IRoomUIBean getSelectedRoom();

    /**
     * 设置数据更新的监听器。当设备列表数据被更新时会触发这个回调
     */
    abstract public void setUiUpdater(@Nullable IUIUpdater updater);

    /**
     * 首页内部相关接口变动，需要强制刷新UI（如：离线设备的状态的时间修改）
     */
    abstract public void updateUI();

    /**
     * 首页切换样式
     */
    abstract public void changeStyle();

    /**
     * 是否属于多列表样式
     */
    abstract public boolean isGridStyle();

    /*========================================容器可见性、滚动、ItemView 相关=========================*/
    /**
     * 注册首页容器可见性变化的监听器
     */
    abstract public void registerContainerVisibilityListener(@NotNull IContainerVisibilityListener listener);

    /**
     * 取消注册首页容器可见性变化的监听器
     */
    abstract public void unregisterContainerVisibilityListener(@NotNull IContainerVisibilityListener listener);

    /**
     * 首页容器可见性改变
     *
     * @param visible 是否可见
     */
    abstract public void containerVisible(boolean visible);

    /**
     * 首页scroll listeners
     */
    abstract public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy);

    /**
     * 首页滚动状态
     */
    abstract public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState);

    /**
     * API 重构，新接入方请不要使用，没有必要
     */
    abstract public void addOnScrollListener(@NotNull RecyclerView.OnScrollListener listener);

    /**
     * 添加 item view 变化的监听器
     */
    abstract public void addDevItemViewChangeListener(@NotNull IDevListViewChangeListener listener);

    /**
     * 移除 item view 变化的监听器
     */
    abstract public void removeDevItemViewChangeListener(@NotNull IDevListViewChangeListener listener);

    /**
     * 某个 item view 被展示或移除
     */
    abstract public void notifyDevItemViewChange(
            boolean isAttached,
            @NotNull IHomeUIItem item
    );

    /**
     * API 重构，新接入方请不要使用，没有必要
     */
    abstract public void removeOnScrollListener(@NotNull RecyclerView.OnScrollListener listener);

    /**
     * 一组 item view 被展示或移除
     */
    abstract public void notifyDevListItemViewChange(
            boolean isAttached,
            @NotNull List<? extends IHomeUIItem> devItemUIS
    );

    /*========================================IDeviceDataApplyListener===================================================*/
    abstract public void registerDataApplyListener(@NotNull IDeviceDataApplyListener listener);

    /**
     * Counterpart of registerDataApplyListener; no other method here removes an
     * IDeviceDataApplyListener.
     */
    abstract public void unregisterDataApplyListener(@NotNull IDeviceDataApplyListener listener);
}
