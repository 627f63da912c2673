package com.calverex.smart.home.adv.api.service

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.api.service.MicroService
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean
import com.calverex.smart.home.adv.api.interf.DevRoomCheckCallback
import com.calverex.smart.home.adv.api.interf.DevRoomSelectCallback
import com.calverex.smart.home.adv.api.interf.IWHCacheRepository
import com.calverex.smart.home.adv.api.interf.IWHCloudRepository
import com.calverex.smart.home.adv.api.interf.SearchConditionCallback

/**
 * Desc: 全屋服务
 *
 * AbsWholeHouseService 是一个抽象类，继承自 MicroService，用于提供全屋相关的服务。
 *
 * - createHomeFragment(): 创建首页 Fragment，可能为 null。
 *
 * - showChooseRoomDialog(activity: FragmentActivity, defaultChecked: Boolean? = false, roomId: Long? = null, callback: DevRoomSelectCallback): 显示选择房间对话框。
 *   param:
 *   - activity(FragmentActivity): 用于显示对话框的 Activity。
 *   - defaultChecked(Boolean?): 可选参数。
 *   - roomId(Long?): 房间 ID，可选参数。
 *   - callback(DevRoomSelectCallback): 房间选择回调。
 *
 * - showChooseRoomDialog(activity: FragmentActivity, roomIds: List<Long>? = null, callback: DevRoomCheckCallback): 显示选择房间对话框（多选模式）。
 *   param:
 *   - activity(FragmentActivity): 用于显示对话框的 Activity。
 *   - roomIds(List<Long>?): 房间 ID 列表，可选参数。
 *   - callback(DevRoomCheckCallback): 房间选择回调。
 *
 * - showSearchConditionDialog(activity: FragmentActivity, due: Long, mode: Int, conditions: DeviceSearchConditionsBean?, callback: SearchConditionCallback): 显示搜索条件对话框，已废弃。
 *
 * - isSupportWholeHouse(): 判断是否支持全屋。
 *
 * - isSupportWholeHouseAddCardHome(): 判断首页是否支持全屋添加卡片。
 *
 * - isSupportRoomLightShortcut(): 判断是否支持房间灯光快捷按钮。
 *
 * - isSupportAddDeviceToHome(): 判断首页是否支持添加设备。
 *
 * - release(): 释放服务。
 *
 * - showDiyHomeGuideDialog(context: Context): 显示自定义首页引导对话框。
 *
 * - getCloudRepo(): 获取云仓库对象。
 *
 * - getCacheRepo(): 获取缓存仓库对象。
 */
abstract class AbsWholeHouseService : MicroService() {
    /**
     * 创建首页 Fragment
     *
     * @return Fragment 创建的 Fragment，可能为 null
     */
    abstract fun createHomeFragment(): Fragment?

    abstract fun showChooseRoomDialog(activity: FragmentActivity, defaultChecked: Boolean? = false, roomId: Long? = null, callback: DevRoomSelectCallback)
    /**
     * Callers pick an overload by the callback type. The defaults declared on these abstract
     * members also apply to overrides, because Kotlin does not let overrides redeclare defaults.
     */
    abstract fun showChooseRoomDialog(activity: FragmentActivity, roomIds: List<Long>? = null, callback: DevRoomCheckCallback)
    /**
     * The member stays abstract, so every subclass must still implement it even though callers are
     * told to use AbsSearchConditionUIService.
     */
    @Deprecated(message = "use [AbsSearchConditionUIService] instead")
    abstract fun showSearchConditionDialog(activity: FragmentActivity, due: Long, mode: Int, conditions: DeviceSearchConditionsBean?, callback: SearchConditionCallback)

    /**
     * These are abstract with no default answer, so every implementation has to decide support
     * explicitly.
     */
    abstract fun isSupportWholeHouse(): Boolean
    abstract fun isSupportWholeHouseAddCardHome(): Boolean
    abstract fun isSupportRoomLightShortcut(): Boolean
    abstract fun isSupportAddDeviceToHome(): Boolean
    abstract fun release()
    abstract fun showDiyHomeGuideDialog(context: Context)

    /**
     * Both repository getters return non-null types, so implementations must always supply an
     * instance.
     */
    abstract fun getCloudRepo(): IWHCloudRepository

    /**
     * The device categories of the whole-house filter: the name of the "all categories" entry and
     * the category codes, or null before the search conditions were loaded.
     */
    abstract val allDeviceCategory: Pair<String, List<String>>?
    abstract fun getCacheRepo(): IWHCacheRepository
}
