/*
 * Builds the "more" menu for a panel from locally held device or group data. getMenuList stores
 * the caller's callback and then runs loadLocalConfig. loadLocalConfig resolves mDevId as a group
 * first and as a device only when no group is found. It then fills one shared list through the
 * inherited helper calls, in a fixed order, and passes the list to handleDataList. callbackData
 * forwards finished items to the single stored callback, so a second getMenuList call replaces the
 * receiver of any result still pending.
 */
package com.calverex.smart.panel.usecase.panelmore.data.source

import android.content.Context
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.panel.usecase.panelmore.bean.IMenuBean
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.uispec.list.bean.IUIItemBean

open class PanelMoreLocalSource(ctx: Context) : BasePanelMoreSource(ctx) {
    private val TAG: String = "PanelMoreLocalSource"
    /**
     * Holds the callback from the latest getMenuList call. While it is null, callbackData drops
     * results without reporting anything.
     */
    var callback: IThingResultCallback<List<IUIItemBean>>? = null
    /**
     * The callback has to be stored before loadLocalConfig runs, because results come back through
     * the field and not through a parameter.
     */
    override fun getMenuList(callback: IThingResultCallback<List<IUIItemBean>>?) {
        this.callback = callback
        loadLocalConfig()
    }

    /**
     * A group match wins: when getGroupInfo returns non-null, the device bean is ignored even if
     * it exists. When both lookups return null, only an error is logged, and handleDataList still
     * runs with the empty list.
     */
    open fun loadLocalConfig() {
        val menuBeanList = ArrayList<IMenuBean>()
        val groupBean = getGroupInfo(mDevId)
        val deviceBean = getDeviceInfo(mDevId)
        if (groupBean == null){
            if (deviceBean != null) {
                collectDeviceMenu(menuBeanList, deviceBean, mPanelName)
            }else{
                L.e(TAG,"devicebean is null")
            }
        }else{
            collectGroupMenu(menuBeanList, groupBean, mPanelName)
        }
        handleDataList(menuBeanList)
    }

    /**
     * A shared group gets only the share menu, called with a null device bean. An owned group gets
     * its base info and group items. Both cases end with the same tail: the "other" section title,
     * an empty area of height 40 and the remove item.
     */
    open fun collectGroupMenu(
        menuBeanList: ArrayList<IMenuBean>,
        mGroupBean: GroupBean,
        panelName :String?
    ) {
       if (mGroupBean.isShare){
           getShareMenu(menuBeanList,null, panelName)
       }else{
           //用户分组的基础信息
           getBaseInfo(menuBeanList, mGroupBean.iconUrl, mGroupBean.name)
           //分组item
           getGroupItem(menuBeanList,mGroupBean)
       }
        //获取分区other
        getSectionOther(menuBeanList,PanelMoreConfigTag.TYPE_SUBTITLE_OTHER)
        //空区域
        getEmptyArea(menuBeanList,40, PanelMoreConfigTag.TYPE_EMPTY)
        //删除
        getRemoveItem(menuBeanList,mGroupBean,PanelMoreConfigTag.TYPE_REMOVE)
    }

    /**
     * A shared device gets only the share menu. An owned device gets base info, multi-control,
     * admin items, other info and the feature checks below. The evaluation item and the common
     * tail (other title, empty area of 40, remove item) are added in both cases, so they always
     * come last.
     */
    open fun collectDeviceMenu(
        menuBeanList: ArrayList<IMenuBean>,
        mDeviceBean: DeviceBean,
        panelName :String?
    ) {
        //是否分享设备
        if (mDeviceBean.isShare) {
            //分享设备的UI组合
            getShareMenu(menuBeanList,mDeviceBean, panelName)
        } else {
            //UI 组合列表: view:(设备名称，设备图标)
            getBaseInfo(
                menuBeanList,
                mDeviceBean.iconUrl,
                mDeviceBean.name
            )
            //多控
            getMultiControlInfo(menuBeanList,mDeviceBean)
            //admin
            getAdminDeviceInfo(menuBeanList, mDeviceBean)
            //设备其他信息
            getOtherDeviceInfo(menuBeanList, mDeviceBean)
            //DevId的UI组合、获取第三方接入列表UI元素
            getSupportThirdControlList(
                menuBeanList,
                mDevId,
                PanelMoreConfigTag.TYPE_DEVICE_THIRD_CONTROL
            )
            //获取是否是推荐物品商品UI元素
            getSupportRecommendGoods(
                menuBeanList,
                mDeviceBean,
                PanelMoreConfigTag.TYPE_DEVICE_RECOMMEND_GOODS
            )
            //获取设备离线提醒
            getOfflineSupport(
                menuBeanList,
                mDevId,
                PanelMoreConfigTag.TYPE_DEVICE_OFFLINE_REMIND
            )
            //是否支持网关迁移、网关迁移的UI元素组合
            isSupportMigration(
                menuBeanList,PanelMoreConfigTag.TYPE_GATEWAY_MIGRATION
            )
            //获取设备信息，判断不同设备是否支持网络信息
            isSupportDeviceInfo(
                menuBeanList,
                mDeviceBean,
                PanelMoreConfigTag.TYPE_DEVICE_NET_INFO
            )
            // The cloud-activation check is part of the owned-device branch only, so shared
            // devices never reach it.
            getSupportConnectCloudActivation(
                menuBeanList,
                mDeviceBean,
                PanelMoreConfigTag.TYPE_CONNECT_CLOUD_ACTIVATION
            )
            isShowControl(menuBeanList, mDeviceBean)

        }
        isSupportEvaluate(menuBeanList,mDeviceBean,PanelMoreConfigTag.TYPE_DEVICE_EVALUATION)
        //分区other UI 元素 title
        getSectionOther(menuBeanList,PanelMoreConfigTag.TYPE_SUBTITLE_OTHER)
        //空区域
        getEmptyArea(menuBeanList,40, PanelMoreConfigTag.TYPE_EMPTY)
        //删除
        getRemoveItem(menuBeanList,mDeviceBean,PanelMoreConfigTag.TYPE_REMOVE)
    }

    /**
     * Adds the show-control item only when isSharedDevice returns false; for a shared device
     * nothing is added. Its only caller here is the owned-device branch.
     */
    open fun isShowControl(menuBeanList: ArrayList<IMenuBean>, mDeviceBean: DeviceBean) {
        if (isSharedDevice(mDeviceBean)) {
            return
        } else {
            getControlShow(menuBeanList,mDeviceBean,PanelMoreConfigTag.TYPE_SHOW_CONTROL)
        }
    }


    /**
     * Serves both shared devices and shared groups; for groups mDeviceBean is null, so getDevSync
     * and getSupportRecommendGoods receive null. The device-origin item depends on home-manager
     * support. devFrom receives mPanelName from both callers. The third-party and offline-remind
     * helpers take mDevId instead of the bean, so they also run for groups.
     */
    open fun getShareMenu(menuBeanList: ArrayList<IMenuBean>, mDeviceBean: DeviceBean?, devFrom :String?) {
        if (FamilyConfigUtil.isSupportHomeManager()) {
            //获取该设备的设备来源
            getDevFrom(menuBeanList, devFrom, true,PanelMoreConfigTag.TYPE_SHARE_DEVICE_FROM)
        }
        //获取同步控制
        getDevSync(menuBeanList,mDeviceBean,PanelMoreConfigTag.TYPE_DEVICE_SYNC_CONTROL)
        //获取是否是推荐物品商品
        getSupportRecommendGoods(menuBeanList,mDeviceBean,PanelMoreConfigTag.TYPE_DEVICE_RECOMMEND_GOODS)

        // 获取第三方控制列表
        getSupportThirdControlList(menuBeanList,mDevId,PanelMoreConfigTag.TYPE_DEVICE_THIRD_CONTROL)
        //获取设备离线提醒
        getOfflineSupport(menuBeanList,mDevId,PanelMoreConfigTag.TYPE_DEVICE_OFFLINE_REMIND)
    }

    /**
     * Adds the items that do not depend on admin rights: device info, cellular management, scene
     * automation, feedback, add-to-desktop, network check and accessories. addToDeskTop is keyed
     * by mDevId, not by the bean.
     */
    open fun getOtherDeviceInfo(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean) {
        //获取设备信息
        getDevInfo(menuBeanList,mDeviceBean,PanelMoreConfigTag.TYPE_DEVICE_INFO)
        //获取iot卡提供
        getZalriVexSupport(menuBeanList,mDeviceBean,PanelMoreConfigTag.TYPE_CELLULAR_MANAGE)
        //获取场景自动化
        getSceneSupport(menuBeanList,mDeviceBean,PanelMoreConfigTag.TYPE_DEVICE_SCENE_AUTO)
        //反馈类型
        getFeedBack(menuBeanList,PanelMoreConfigTag.TYPE_FEEDBACK)
        //添加到桌面
        addToDeskTop(menuBeanList,mDevId,PanelMoreConfigTag.TYPE_ADD_TO_DESKTOP)
        //网络检测
        getNetworkCheck(menuBeanList,mDeviceBean,PanelMoreConfigTag.TYPE_DEVICE_NETWORK_CHECK)
        //附件管理
        getAccessoriesManager(menuBeanList,mDeviceBean,PanelMoreConfigTag.TYPE_DEVICE_ACCESSORIES_CHECK)
    }

    /**
     * Share, OTA, create-group and location-access items are added only for admins; for anyone
     * else the method returns before adding anything.
     */
    open fun getAdminDeviceInfo(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean) {
        if (!isAdmin) {
            return
        }
        //获取设备共享
        getDevShare(menuBeanList,mDeviceBean,PanelMoreConfigTag.TYPE_DEVICE_SHARE)
        //固件升级
        getOTA(menuBeanList,mDeviceBean,PanelMoreConfigTag.TYPE_DEVICE_OTA)
        //创建分组
        getCreateGroup(menuBeanList,mDeviceBean,PanelMoreConfigTag.TYPE_DEVICE_CREATE_GROUP)
        //定位接入
        getLocationAccess(menuBeanList,mDeviceBean,PanelMoreConfigTag.TYPE_LOCATION_ACCESS)
    }

    /**
     * Sync control is added before the admin check, so non-admins still see it. Multi-control and
     * linkage need admin rights.
     */
    open fun getMultiControlInfo(
        menuBeanList: MutableList<IMenuBean>,
        mDeviceBean: DeviceBean
    ) {
        getDevSync(menuBeanList,mDeviceBean,PanelMoreConfigTag.TYPE_DEVICE_SYNC_CONTROL)
        if (!isAdmin){
            return
        }
        //获取多控列表信息
        getMultiControl(menuBeanList,mDeviceBean,PanelMoreConfigTag.TYPE_DEVICE_MULTI_CONTROL)
        //联动
        getDevLink(menuBeanList,mDeviceBean,PanelMoreConfigTag.TYPE_DEVICE_LINK)
    }
    /**
     * The scene-automation helper takes no group bean, unlike the management and share helpers.
     */
    open fun getGroupItem(menuBeanList: MutableList<IMenuBean>, groupBean: GroupBean){
        //分组管理
        getGroupDeviceManage(menuBeanList,
            groupBean,PanelMoreConfigTag.TYPE_GROUP_MANAGE_DEVICE)
        //分组分享
        getGroupShare(menuBeanList,groupBean,PanelMoreConfigTag.TYPE_GROUP_SHARE)
        //场景自动化GroupScene
        getGroupSceneAuto(menuBeanList,PanelMoreConfigTag.TYPE_GROUP_SCENE_AUTO)
    }
    /**
     * Only a success path exists here; no error is ever sent to the stored callback from this
     * class.
     */
    override fun callbackData(data: List<IUIItemBean>) {
        callback?.onSuccess(data)
    }
}
