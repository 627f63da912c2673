/*
 * Builds the entries of a device or group "more" settings menu and hands them to a subclass for
 * display. Each builder checks device flags, sharing state, admin rights or a looked-up service.
 * When the device qualifies, it appends an IMenuBean with a title, click flag, action id, float
 * order and tag to the list passed in. Synchronous builders only append. Builders that query a
 * model or business object append from their callback and then call handleDataList, which sorts by
 * order, keeps the list as mMenuList and converts it for callbackData. setBaseData must run before
 * builders that read mDevId, mOtaStatus or position, and onDestroy releases both query helpers.
 */
package com.calverex.smart.panel.usecase.panelmore.data.source

import android.content.Context
import android.text.TextUtils
import com.calverex.device.base.info.api.AbsDevBaseInfoService
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.common.utils.ThingUtil
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.businessinject.BusinessInjectManager
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil
import com.calverex.smart.commonbiz.shortcut.IDeviceShortcutPlugin
import com.calverex.smart.commonbiz.shortcut.api.AbsShortcutService
import com.calverex.smart.commonbiz.shortcut.api.IShortcutService
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.panel.base.bean.ThirdControlBean
import com.calverex.smart.panel.usecase.R
import com.calverex.smart.panel.usecase.panelmore.bean.IMenuBean
import com.calverex.smart.panel.usecase.panelmore.bean.InstructionBean
import com.calverex.smart.panel.usecase.panelmore.bean.IsSupportEvaluateBean
import com.calverex.smart.panel.usecase.panelmore.bean.PanelMoreConfigBean
import com.calverex.smart.panel.usecase.panelmore.bean.RecommendGoodsBean
import com.calverex.smart.panel.usecase.panelmore.bean.RemoveEnum
import com.calverex.smart.panel.usecase.panelmore.business.PanelMoreBusiness
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_ACCESSORIES_MANAGER
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_ADD_TO_DESKTOP
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_CELLULAR_MANAGE
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_CONNECT_CLOUD_ACTIVATION
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_DEVICE_EVALUATION
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_DEVICE_NET_INFO
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_DEV_FROM
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_DEV_INFO
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_DEV_LINK
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_EMPTY
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_FEEDBACK
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_GROUP_CREATE
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_H5
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_HEADER
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_LOCATION_ACCESS
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_MODIFY_GROUP_DEV
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_MULTI_CONTROL
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_NETWORK_CHECK
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_OFFLINE_REMIND
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_OTA
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_OTHER_SECTION
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_PRODUCT_INSTRUCTION
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_RECOMMEND_PRODUCTS
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_REMOVE
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_SCENE_AUTO
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_SHARE
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_SHOW_CONTROL
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_SUB_DEVICE_MIGRATE
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_SYNC_CONTROL
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_THIRD_CONTROL
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_THIRD_CONTROL_SECTION
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TYPE_DEVICE_IMG
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TYPE_DEVICE_OFFLINE_REMIND_SECTION
import com.calverex.smart.panel.usecase.panelmore.model.PanelMoreApiModel
import com.calverex.smart.panel.usecase.panelmore.model.ShortcutModel
import com.calverex.smart.panel.usecase.panelmore.service.PanelMoreUseCaseService
import com.calverex.smart.panel.usecase.panelmore.utils.DataTransferUtil
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.sim.api.AbsZalriVexFlowService
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.uispec.list.bean.IUIItemBean
import util2.CommonHelper

/**
 * Abstract base: subclasses choose which builders run and with what orders, and implement
 * callbackData to receive the converted list. The class holds the state that late callbacks update
 * after the first list has been shown: mMenuList, isAdmin and mDevId.
 */
abstract class BasePanelMoreSource(ctx: Context) : IPanelMoreSource {

    companion object {
        /** The device's offline-reminder state arrived: every offline-remind entry shows it. */
        @JvmStatic
        fun onOfflineItemStatus(source: BasePanelMoreSource, isOpen: Boolean) {
            // Walks the list last handed to handleDataList, not a list still being built, so it
            // only has an effect once that list has been published.
            for (bean in source.mMenuList) {
                if (bean.tag == TAG_OFFLINE_REMIND) {
                    if (isOpen) {
                        // An open reminder maps to switchMode 1 and a closed one to 0, the same
                        // mapping updateOfflineItem uses when it first creates the entry.
                        bean.switchMode = 1
                    } else {
                        bean.switchMode = 0
                    }
                }
            }
            // Re-sorts and re-publishes the whole list so the UI receives the changed switch
            // state.
            source.handleDataList(source.mMenuList)
        }
    }

    /**
     * Set first from the device base-info service during construction, then overwritten in
     * setBaseData by the use-case service's per-device answer. It stays false when neither service
     * is registered, and most builders hide admin-only entries while it is false.
     */
    var isAdmin = false

    /**
     * Used only as the log tag in getLocationAccess and getGroupInfo.
     */
    private var TAG = "BasePanelMoreSource"

    /**
     * Minimum gateway version, returned by getVERSION_1_0_2 and compared in getCreateGroup for
     * Zigbee sub-devices.
     */
    private val VERSION_1_0_2 = "1.0.2"

    /**
     * Empty until setBaseData. getControlShow returns early while it is empty, and the cellular,
     * migration and offline-status queries pass it as the device id.
     */
    var mDevId = ""

    /**
     * Copied into the header data as devPosition, but only when home management is supported.
     */
    var position: String? = ""

    var mPanelName: String? = ""

    var isThirdControlSupport: Boolean = true

    /**
     * Stays -1 until setBaseData. getOTA treats 2 as upgrading and 1 as a new version available;
     * any other value is neither.
     */
    var mOtaStatus = -1

    /**
     * The list last passed to handleDataList, stored by reference. Later in-place edits by
     * addThirdControlData, removeThirdControlData and updateOfflineItem therefore change the very
     * list the caller built.
     */
    var mMenuList: ArrayList<IMenuBean> = ArrayList()

    var mContext: Context = ctx

    /**
     * instance
     */
    var mPanelMoreApiModel: PanelMoreApiModel? = PanelMoreApiModel()

    /**
     * Used only for the product-instruction query and released in onDestroy.
     */
    private val panelMoreBusiness: PanelMoreBusiness = PanelMoreBusiness()

    init {
        // Runs during construction, so a subclass override of getBaseInfo executes before that
        // subclass's own property initialisers have run.
        getBaseInfo()
    }

    /**
     * callback data
     */
    abstract fun callbackData(data: List<IUIItemBean>)

    /**
     * is shared device
     */
    open fun isSharedDevice(deviceBean: DeviceBean): Boolean {
        // Open so subclasses can redefine sharing. Every builder that hides entries for shared
        // devices or groups goes through these two overloads.
        return deviceBean.isShare
    }

    open fun isSharedDevice(groupBean: GroupBean): Boolean {
        return groupBean.isShare
    }

    /**
     * get devinfo
     */
    open fun getDeviceInfo(devId: String?): DeviceBean? {

        // Delegates the lookup to CommonHelper. The result is nullable, so callers must handle a
        // device that is not found.
        return CommonHelper.findDeviceBean(devId)
    }


    private fun isLowPowerDevice(bean: DeviceBean): Boolean {
        // True only when productBean exists and bit 12 of its attribute is set; for example,
        // attribute 4096 gives true and 4095 gives false.
        return bean.productBean != null && bean.productBean.attribute and (1 shl 12).toLong() != 0L
    }

    private fun isOnline(bean: DeviceBean): Boolean {
        var isOnline = false
        // Bluetooth, mesh and beacon devices without Wi-Fi always count as online here. With
        // Wi-Fi, blue-mesh-Wi-Fi devices use the cloud-online flag and the rest use the plain
        // online flag.
        if (bean.isBluetooth || bean.isBleMesh || bean.isBeacon) {
            if (bean.productBean.hasWifi()) {
                isOnline = if (bean.isBlueMeshWifi) {
                    bean.isCloudOnline
                } else {
                    bean.isOnline
                }
                return isOnline
            }
            return true
        } else {
            // Every other device uses the plain online flag.
            isOnline = bean.isOnline
        }

        return isOnline
    }


    /**
     * empty item
     */
    open fun getEmptyArea(list: MutableList<IMenuBean>, height: Int?, order: Float) {
        // Spacer entry with an empty title, click "0", no action and the height as its payload; it
        // sorts by order like any other entry.
        list.add(
            IMenuBean("", "0", "", order, TAG_EMPTY, height)
        )
    }


    /**
     * sortMenu
     */
    open fun sortMenu(menuBeanList: ArrayList<IMenuBean>) {
        // sortBy is stable, so entries with equal order keep their insertion order. This is what
        // keeps getSupportRecommendGoods' spacer directly above its item.
        if (menuBeanList.size > 1) {
            menuBeanList.sortBy {
                it.order
            }
        }
    }

    open fun handleDataList(menuBeanList: ArrayList<IMenuBean>) {
        // 可以进行排列
        sortMenu(menuBeanList)
        // Stores the same instance, not a copy, so mMenuList and the caller's list stay aliased
        // from here on.
        mMenuList = menuBeanList
        // Each publish converts the full list again, and the subclass receives UI items rather
        // than IMenuBeans.
        callbackData(DataTransferUtil.menu2IUIItemBean(menuBeanList))
    }

    /**
     * get base info
     */
    open fun getBaseInfo() {

        // If the service is missing, isAdmin keeps its previous value, which is false at
        // construction.
        val s = MicroServiceManager.getInstance().findServiceByInterface<AbsDevBaseInfoService>(
            AbsDevBaseInfoService::class.java.name
        )
        if (s != null) {
            this.isAdmin = s.isAdmin
        }
    }

    /**
     * add name img device
     */
    open fun getBaseInfo(menuBeanList: MutableList<IMenuBean>, mIconUrl: String?, mName: String?) {
        // Only admins get a clickable header; click uses the same "1"/"0" strings as every other
        // entry.
        val click = if (isAdmin) "1" else "0"
        val iMenuBean = IMenuBean()
        val data: HashMap<String, Any?> = hashMapOf(
            "iconUrl" to mIconUrl,
            "devName" to mName
        )
        // devPosition is added only with home-management support, so the header data may lack that
        // key.
        if (FamilyConfigUtil.isSupportHomeManager()) {
            data["devPosition"] = position
        }
        iMenuBean.data = data
        iMenuBean.click = click
        iMenuBean.order = TYPE_DEVICE_IMG
        // The action id is stored as its decimal string, the same convention every entry uses for
        // its target.
        iMenuBean.target = R.id.action_show_dev_img.toString()
        iMenuBean.tag = TAG_HEADER
        menuBeanList.add(iMenuBean)
    }

    /**
     * set base data of the panel
     *
     * @param devId
     * @param panelName
     * @param panelPosition
     * @param otaStatus
     */
    override fun setBaseData(devId: String, panelName: String?, panelPosition: String?, otaStatus:Int) {
        // Stores identity and OTA state for later builders. Nothing re-reads them automatically,
        // so call this before building the list.
        position = panelPosition
        mPanelName = panelName
        mDevId = devId
        mOtaStatus = otaStatus

        val s = MicroContext.findServiceByInterface<PanelMoreUseCaseService>(
            PanelMoreUseCaseService::class.java.name
        )
        // Replaces the construction-time admin flag with a per-device answer whenever this service
        // exists.
        if (s != null) this.isAdmin = s.isAdmin(devId)
    }


    /**
     * get thirdControl list
     */
    open fun getSupportThirdControlList(
        menuBeanList: ArrayList<IMenuBean>,
        devId: String,
        order: Float
    ) {
        // On success with at least one control, appends the heading and data entries to
        // menuBeanList and republishes. An empty result or an error leaves both the list and the
        // UI untouched.
        mPanelMoreApiModel?.updateThirdControl(devId, object : IThingResultCallback<List<ThirdControlBean>?> {
                override fun onError(errorCode: String?, errorMessage: String?) {

                }

                override fun onSuccess(result: List<ThirdControlBean>?) {
                    if (result != null && result.isNotEmpty()) {
                        addThirdControlData(menuBeanList, result, order)
                        handleDataList(menuBeanList)
                    }
                }
            })
    }


    /**
     * get feedBack
     */
    open fun getFeedBack(menuBeanList: MutableList<IMenuBean>, order: Float) {
        menuBeanList.add(
            IMenuBean(
                mContext.getString(R.string.help_and_feedback),
                "1",
                R.id.action_feedback.toString(),
                order,
                TAG_FEEDBACK
            )
        )
    }

    /**
     * Add product instruction
     */
    open fun getProductInstruction(
        menuBeanList: ArrayList<IMenuBean>,
        pid: String,
        order: Float
    ) {
        // The instruction entry is appended only from the callback; a failure is just logged with
        // its code and message.
        panelMoreBusiness.queryShowInstruction(pid, object :
            Business.ResultListener<InstructionBean?> {
            public override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: InstructionBean?,
                apiName: String?
            ) {

                L.d(bizResponse?.errorCode, bizResponse?.errorMsg);
            }

            public override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: InstructionBean?,
                apiName: String?
            ) {
                // Requires a visible bean with a non-empty URL, and that URL becomes the entry's
                // payload for the web action.
                if (null != bizResult && bizResult.isVisible && null != bizResult.url && bizResult.url.length > 0) {
                    menuBeanList.add(
                        IMenuBean(
                            mContext.getString(R.string.thing_device_detail_product_instruction),
                            "1",
                            R.id.action_goto_web.toString(),
                            order,
                            TAG_PRODUCT_INSTRUCTION,
                            bizResult.url
                        )
                    )
                    handleDataList(menuBeanList)
                }
            }
        })
    }

    /**
     * Add thirdControl data
     */
    fun addThirdControlData(
        menuBeanList: MutableList<IMenuBean>,
        result: List<ThirdControlBean>,
        order: Float
    ) {
        val thirdControlTitle = mContext.getString(R.string.thing_device_detail_section_control)
        // The heading gets the order minus 0.1 so it sorts just above the data entry; order 30.0
        // gives a heading at 29.9. The heading also carries TAG_THIRD_CONTROL, so
        // removeThirdControlData drops both together.
        addSubHeadingItem(menuBeanList, thirdControlTitle, order - 0.1f, TAG_THIRD_CONTROL);
        // The control list is the payload of this non-clickable entry.
        menuBeanList.add(IMenuBean("", "0", "", order, TAG_THIRD_CONTROL, result))
    }

    /**
     * Set thirdControl data on the existing third control items
     */
    fun addThirdControlData(result: List<ThirdControlBean>) {
        // Changes mMenuList in place without republishing, so the caller must trigger callbackData
        // to show the change. Every entry with the tag gets the data, including the heading that
        // shares the tag.
        val iterator = mMenuList.iterator()
        while (iterator.hasNext()) {
            val menuBean = iterator.next()
            if (menuBean.tag.equals(TAG_THIRD_CONTROL)) {
                menuBean.data = result
            }
        }
    }

    /**
     * remove third control data
     */
    fun removeThirdControlData() {
        // Removing through the iterator avoids a ConcurrentModificationException during the loop.
        // Like the setter above, this does not republish.
        val iterator = mMenuList.iterator()
        while (iterator.hasNext()) {
            val menuBean = iterator.next()
            val menuTagName = menuBean.tag
            if (menuTagName.equals(TAG_THIRD_CONTROL) || menuBean.tag.equals(TAG_THIRD_CONTROL_SECTION)
            ) {
                iterator.remove()
            }
        }
    }

    /**
     * get device from
     */
    open fun getDevFrom(
        menuBeanList: MutableList<IMenuBean>,
        devFrom: String?,
        isShare: Boolean,
        order: Float
    ) {
        // Only shared devices show where they came from, and only when home management is
        // supported.
        if (!isShare) {
            return
        }

        if (!FamilyConfigUtil.isSupportHomeManager()) {
            return
        }
        menuBeanList.add(
            IMenuBean(
                mContext.getString(R.string.thing_share_beshared),
                devFrom,
                "0",
                R.id.action_dev_from.toString(),
                order,
                TAG_DEV_FROM
            )
        )
    }

    /**
     * add subHeading
     */
    fun addSubHeadingItem(
        menuBeanList: MutableList<IMenuBean>,
        title: String,
        order: Float,
        tag: String?
    ) {
        // Headings use click "0" and an empty action, and differ from plain items only by
        // menuTypeEnum SUBHEADING.
        val iMenuBean = IMenuBean(title, "0", "", order, tag)
        iMenuBean.menuTypeEnum = IMenuBean.MenuTypeEnum.SUBHEADING
        menuBeanList.add(iMenuBean)
    }

    /**
     * get OTA
     */
    open fun getOTA(menuBeanList: MutableList<IMenuBean>, deviceBean: DeviceBean, order: Float) {
        // Hidden for non-admins, for shared devices, and when the OTA upgrade modes are null or
        // empty.
        if (!isAdmin || isSharedDevice(deviceBean) || deviceBean.otaUpgradeModes == null || deviceBean.otaUpgradeModes.isEmpty()) {
            return
        }
        val target = mContext.getString(R.string.check_firmware_update)
        // While an upgrade runs the subtitle is empty; otherwise it shows the no-update text. The
        // final argument flags a new version.
        val data = if (otaUpgrading()) "" else mContext.getString(R.string.firmware_no_update_title)
        menuBeanList.add(
            IMenuBean(
                target,
                data,
                "1",
                R.id.action_check_update.toString(),
                order,
                TAG_OTA,
                otaHasNewVersion()
            )
        )
    }

    private fun otaUpgrading(): Boolean {
        // For example, mOtaStatus 2 from setBaseData gives getOTA an empty subtitle.
        return mOtaStatus == 2
    }

    private fun otaHasNewVersion(): Boolean {
        // For example, mOtaStatus 1 passes true as the OTA entry's flag, while the unset -1 passes
        // false.
        return mOtaStatus == 1
    }

    /**
     * goto web
     */
    open fun gotoWeb(menuBeanList: MutableList<IMenuBean>, configBean: PanelMoreConfigBean) {
        // Config-driven web entry: the title, order and URL all come from the config bean, and the
        // URL is the payload.
        menuBeanList.add(
            IMenuBean(
                configBean.title,
                "1",
                R.id.action_goto_web.toString(),
                configBean.order,
                TAG_H5,
                configBean.url
            )
        )
    }

    /**
     * add device for desktop
     */
    open fun addToDeskTop(menuBeanList: MutableList<IMenuBean>, devId: String, order: Float) {
        // A value of 0 means there is no current home, either because the family service is
        // missing or because it reports none; the entry is then skipped.
        var aLong = 0L
        val service = MicroServiceManager.getInstance()
            .findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)
        if (service != null) {
            aLong = service.currentHomeId
        }
        if (aLong == 0L || TextUtils.isEmpty(devId)) {
            return
        }
        // Without a shortcut service no entry is added.
        val shortcutService = MicroContext.getServiceManager()
            .findServiceByInterface<IShortcutService>(AbsShortcutService::class.java.name)
            ?: return
        // 1: device shortcut plugin
        val plugin =
            shortcutService.factory(
                mContext,
                1
            ) as IDeviceShortcutPlugin
        // The model ties the device id to the current home id.
        val shortcutModel =
            ShortcutModel(mContext, devId, aLong)
        // The entry appears only when the plugin reports that this shortcut can be pinned; the
        // cast above throws if the factory returns another plugin type.
        if (plugin.canPinShortcut(mContext, shortcutModel)) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.panel_add_shortcut),
                    "1",
                    R.id.action_add_shortcut.toString(),
                    order,
                    TAG_ADD_TO_DESKTOP
                )
            )
        }
    }

    /**
     * get device info
     */
    open fun getDevInfo(menuBeanList: MutableList<IMenuBean>, deviceBean: DeviceBean, order: Float) {
        // Only shared devices lose this entry; admin rights are not required.
        if (isSharedDevice(deviceBean)) {
            return
        }
        menuBeanList.add(
            IMenuBean(
                mContext.getString(R.string.thing_equipment_information),
                "1",
                R.id.action_dev_info.toString(),
                order,
                TAG_DEV_INFO
            )
        )
    }

    /**
     * get device link
     */
    open fun getDevLink(menuBeanList: MutableList<IMenuBean>, deviceBean: DeviceBean, order: Float) {
        // Checks run in order and any one of them hides the entry: non-admin, shared, infrared
        // Wi-Fi, Zigbee Wi-Fi or 433 Wi-Fi.
        if (!isAdmin) {
            return
        }
        if (isSharedDevice(deviceBean)) {
            return
        }
        if (deviceBean.isInfraredWifi) {
            return
        }
        if (deviceBean.isZigBeeWifi) {
            return
        }
        if (deviceBean.is433Wifi) {
            return
        }
        // After those checks, bit 29 of attribute must be set; for example, attribute 0x20000000
        // shows the entry and 0 does not.
        if (deviceBean.attribute and (1 shl 29).toLong() != 0L) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.menu_title_link),
                    "1", R.id.action_link.toString(),
                    order,
                    TAG_DEV_LINK
                )
            )
        }
    }

    /**
     * get device share
     */
    open fun getDevShare(menuBeanList: MutableList<IMenuBean>, deviceBean: DeviceBean, order: Float) {
        // Sharing requires admin rights on a device that is not itself shared.
        if (!isAdmin) {
            return
        }
        if (isSharedDevice(deviceBean)) {
            return
        }
        menuBeanList.add(
            IMenuBean(
                mContext.getString(R.string.menu_title_share),
                "1", R.id.action_share.toString(),
                order,
                TAG_SHARE
            )
        )
    }

    /**
     * get sync control
     */
    open fun getDevSync(menuBeanList: MutableList<IMenuBean>, deviceBean: DeviceBean?, order: Float) {
        // Null devices are skipped. The shift uses Long because bit 36 does not fit in an Int: 1L
        // shl 36 is 68719476736, whereas an Int shift by 36 would wrap to 16.
        if (null != deviceBean && deviceBean.attribute and (1L shl 36) != 0L) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.thing_sync_control_item),
                    "1",
                    R.id.action_sync_control.toString(),
                    order,
                    TAG_SYNC_CONTROL
                )
            )
        }
    }


    /**
     * get multi control link
     */

    open fun getMultiControl(menuBeanList: MutableList<IMenuBean>, deviceBean: DeviceBean, order: Float) {
        // Requires admin rights and a device that is not shared, then bit 32 of attribute. The
        // shift is done in Long, since an Int shift by 32 would wrap to 1.
        if (!isAdmin) {
            return
        }
        if (isSharedDevice(deviceBean)) {
            return
        }
        if (deviceBean.attribute and (1L shl 32) != 0L) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.thing_device_bind_multi_control_link),
                    "1",
                    R.id.action_mutil_switch_link.toString(),
                    order,
                    TAG_MULTI_CONTROL
                )
            )
        }
    }

    /**
     * get network check
     */
    open fun getNetworkCheck(menuBeanList: MutableList<IMenuBean>, deviceBean: DeviceBean, order: Float) {
        // Reads baseAttribute rather than attribute, and bit 10 (0x400) must be set.
        if (isSharedDevice(deviceBean)) {
            return
        }
        if (deviceBean.baseAttribute and 0x400L != 0L) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.thing_device_network_status_init),
                    mContext.getString(R.string.thing_device_network_check_immediately),
                    "1",
                    R.id.action_dev_network_check.toString(),
                    order,
                    TAG_NETWORK_CHECK
                )
            )
        }
    }


    /**
     * get cellular manage
     */
    open fun getZalriVexSupport(menuBeanList: MutableList<IMenuBean>, deviceBean: DeviceBean, order: Float) {
        // Skips shared devices. The flow service must then exist and report data-recharge support
        // for mDevId, which setBaseData must already have set.
        if (isSharedDevice(deviceBean)) {
            return
        }
        val service =
            MicroContext.findServiceByInterface<AbsZalriVexFlowService>(AbsZalriVexFlowService::class.java.name)
                ?: return

        val zalriVexFlowLogic = service.obtainLogic(mContext)
        if (!zalriVexFlowLogic.supportDataRecharge(mDevId)) {
            return
        }
        menuBeanList.add(
            IMenuBean(
                mContext.getString(R.string.thing_device_detail_iot_card_recharge),
                "1",
                R.id.action_cellular_manage.toString(),
                order,
                TAG_CELLULAR_MANAGE
            )
        )
    }

    open fun getSceneSupport(menuBeanList: MutableList<IMenuBean>, deviceBean: DeviceBean, order: Float) {
        // Requires the scene-support resource flag and excludes blue-mesh-Wi-Fi, 433, Zigbee and
        // infrared Wi-Fi devices. Groups use getGroupSceneAuto instead, which checks only the
        // flag.
        if (mContext.resources.getBoolean(R.bool.is_scene_support) && !deviceBean.isBleMeshWifi && !deviceBean.is433Wifi && !deviceBean.isZigBeeWifi && !deviceBean.isInfraredWifi) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.thing_scene_and_automation),
                    "1",
                    R.id.action_smart_and_auto.toString(),
                    order,
                    TAG_SCENE_AUTO
                )
            )
        }

    }

    /**
     * get accessories manager
     *
     * @param menuBeanList
     * @param deviceBean
     * @param order
     */
    open fun getAccessoriesManager(
        menuBeanList: MutableList<IMenuBean>,
        deviceBean: DeviceBean,
        order: Float
    ) {

        // A null or empty meta hides the entry before any key is read.
        if (deviceBean.meta == null || deviceBean.meta.isEmpty()) return

        // Only a real Boolean counts; a string "true" or a number is treated as false.
        val supportAssistActive =
            deviceBean.meta["supportAssistActive"] is Boolean && (deviceBean.meta["supportAssistActive"] as Boolean)
        val supportInfraredSubDevFittingsV2 =
            deviceBean.meta["enableFittings"] is Boolean && deviceBean.meta["enableFittings"] as Boolean
        if (supportAssistActive || supportInfraredSubDevFittingsV2) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.panel_accessories_manager),
                    "1", R.id.action_accessories_manager.toString(),
                    order,
                    TAG_ACCESSORIES_MANAGER
                )
            )
        }

    }

    /**
     * ifr
     */
    open fun getControlShow(
        menuBeanList: ArrayList<IMenuBean>,
        mDeviceBean: DeviceBean,
        order: Float
    ) {
        // Skips shared devices, then needs a current home and a non-empty mDevId. Both values are
        // captured for use inside the async callback.
        if (isSharedDevice(mDeviceBean)) {
            return
        }
        var aLong = 0L
        val service = MicroServiceManager.getInstance()
            .findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)
        if (service != null) {
            aLong = service.currentHomeId
        }
        if (aLong == 0L || TextUtils.isEmpty(mDevId)) {
            return
        }
        mPanelMoreApiModel?.checkSupportInfraredSubDev(mDevId, object :
            IThingResultCallback<Boolean> {
            public override fun onSuccess(t: Boolean?) {
                // A null or false answer adds nothing.
                if (null != t && t) {
                    val service: AbsDeviceService? =
                        MicroContext.findServiceByInterface<AbsDeviceService>(
                            AbsDeviceService::class.java
                                .getName()
                        )
                    // Without the device service the entry is skipped silently.
                    if (null == service) return
                    val isShow: Boolean =
                        service.getInfraredSubDevShownManager()
                            .getInfraredSubDevDisplaySettings(
                                aLong, mDevId
                            )
                    // The subtitle reflects the display setting saved for this home and device
                    // pair.
                    val subTitle: String = if (isShow) mContext.getString(
                        R.string.thing_device_detail_open
                    ) else mContext.getString(
                        R.string.thing_device_detail_close
                    )
                    menuBeanList.add(
                        IMenuBean(
                            mContext.getString(R.string.thing_device_detail_display_remote_control),
                            subTitle,
                            "1",
                            R.id.action_show_control.toString(),
                            order,
                            TAG_SHOW_CONTROL,
                            false
                        )
                    )
                    // Republishes because this entry arrives after the initial list was shown.
                    handleDataList(menuBeanList)
                }
            }

            public override fun onError(errCode: String?, errMsg: String?) {
            }
        })
    }

    /**
     * get location access permission
     */
    fun getLocationAccess(menuBeanList: MutableList<IMenuBean>, deviceBean: DeviceBean, order: Float) {
        if (!isAdmin) {
            return
        }
        if (isSharedDevice(deviceBean)) {
            return
        }

        // The preference key is this prefix followed by the device id.
        val LOCATION_ACCESS_KEY =
            "location-dimensionKey-"

        val isAllow =
            PreferencesUtil.getString("$LOCATION_ACCESS_KEY${deviceBean.devId}")
        // An empty stored value means no setting exists, so no entry is shown. Any non-empty value
        // other than exactly "true" shows the not-allowed subtitle.
        if (isAllow.isNotEmpty()) {
            val locationAccess = "true" == isAllow
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.thing_device_detail_location_auth_manage),
                    if (locationAccess) mContext.getString(R.string.thing_location_auth_apply_allowed) else mContext.getString(
                        R.string.thing_location_auth_apply_not_allowed
                    ),
                    "1",
                    R.id.action_location_access.toString(),
                    order,
                    TAG_LOCATION_ACCESS,
                    locationAccess
                )
            )
        } else {
            L.d(TAG, "Current device not support precise location access settings.")
        }
    }

    /**
     * get remove device
     */
    open fun getRemoveItem(
        menuBeanList: MutableList<IMenuBean>,
        deviceBean: DeviceBean,
        order: Float
    ) {
        // Shared devices offer removing the share, owned devices offer removal only to admins, and
        // otherwise nothing is added. Both cases use the same action id and tag, and the
        // RemoveEnum payload tells them apart.
        if (isSharedDevice(deviceBean)) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.thing_share_delete),
                    "1",
                    R.id.action_unconnect.toString(),
                    order,
                    TAG_REMOVE,
                    RemoveEnum.REMOVE_SHARE
                )
            )
        } else if (isAdmin) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.cancel_connect),
                    "1",
                    R.id.action_unconnect.toString(),
                    order,
                    TAG_REMOVE,
                    RemoveEnum.REMOVE_DEVICE
                )
            )
        }
    }

    /**
     * get create group
     */
    fun getCreateGroup(menuBeanList: MutableList<IMenuBean>, deviceBean: DeviceBean, order: Float) {

        // Requires admin rights and group support; shared devices then return early.
        if (isAdmin && deviceBean.isSupportGroup) {
            if (isSharedDevice(deviceBean)) {
                return
            }
            // A mesh device counts here only when it has no Wi-Fi.
            val meshBlue = deviceBean.isBleMesh && !deviceBean.isBleMeshWifi
            val beaconBlue = deviceBean.isBeacon
            // Virtual devices are excluded if they are Zigbee sub-devices, Wi-Fi-less mesh devices
            // or beacons.
            if (deviceBean.isVirtual) {
                if (deviceBean.isZigBeeSubDev || meshBlue || beaconBlue) return
            }

            // Zigbee sub-devices need a meshId found in the device cache. The entry is added only
            // when ThingUtil.compareVersion of that gateway's cadv against getVERSION_1_0_2()
            // returns zero or more.
            if (deviceBean.isZigBeeSubDev) {
                if (deviceBean.meshId == null) {
                    return
                }
                val originDeviceBean = BusinessInjectManager.getInstance()
                    .getDeviceCoreCache().getDeviceBean(deviceBean.meshId) ?: return
                val compareVersion = ThingUtil.compareVersion(originDeviceBean.cadv, getVERSION_1_0_2())
                if (compareVersion >= 0) {
                    menuBeanList.add(
                        IMenuBean(
                            mContext.getString(R.string.group_create),
                            "1", R.id.action_add_group.toString(),
                            order,
                            TAG_GROUP_CREATE
                        )
                    )
                }
            } else {
                // Every other device that passed the checks above gets the entry directly.
                menuBeanList.add(
                    IMenuBean(
                        mContext.getString(R.string.group_create),
                        "1", R.id.action_add_group.toString(),
                        order,
                        TAG_GROUP_CREATE
                    )
                )
            }
        }


    }

    /**
     * get local group
     */
    open fun getGroupInfo(devId: String): GroupBean? {
        // Group ids are numeric: a non-numeric devId throws on toLong, is logged as not a group,
        // and returns null.
        return try {
            BusinessInjectManager.getInstance()
                .deviceCoreCache.getGroupBean(devId.toLong())
        } catch (e: Exception) {
            L.d(TAG, "not a group")
            null
        } catch (throwable: Throwable) {
            // Errors return null as well, so callers only ever see a bean or null.
            null
        }
    }

    /**
     * get group scene and auto
     */
    open fun getGroupSceneAuto(menuBeanList: MutableList<IMenuBean>, order: Float) {
        if (mContext.resources.getBoolean(R.bool.is_scene_support)) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.thing_scene_and_automation),
                    "1",
                    R.id.action_smart_and_auto.toString(),
                    order,
                    TAG_SCENE_AUTO
                )
            )
        }
    }

    /**
     * get group manage device
     */
    open fun getGroupDeviceManage(menuBeanList: MutableList<IMenuBean>, deviceBean: GroupBean, order: Float) {
        if (!isAdmin) {
            return
        }
        if (isSharedDevice(deviceBean)) {
            return
        }
        // The subtitle is the member count, or 0 when the group has no device list.
        val deviceSize = deviceBean.deviceBeans?.size?:0
        menuBeanList.add(
            IMenuBean(
                mContext.getString(R.string.group_edit_devices),
                "$deviceSize",
                "1",
                R.id.action_edit_group.toString(),
                order,
                TAG_MODIFY_GROUP_DEV
            )
        )
    }

    /**
     * get group share
     */
    open fun getGroupShare(menuBeanList: MutableList<IMenuBean>, deviceBean: GroupBean, order: Float) {
        if (!isAdmin) {
            return
        }
        if (isSharedDevice(deviceBean)) {
            return
        }
        // Only groups of type 0 get a share entry, and its title is read through the application
        // context rather than mContext.
        if (deviceBean.type == 0) menuBeanList.add(
            IMenuBean(
                ThingSdk.getApplication().getString(R.string.thing_panel_share_group),
                "1",
                R.id.action_share.toString(),
                order,
                TAG_SHARE
            )
        )
    }

    /**
     * get remove group
     */
    open fun getRemoveItem(menuBeanList: ArrayList<IMenuBean>, deviceBean: GroupBean, order: Float) {
        // Same pattern as the device overload, except that owners dissolve the group with
        // REMOVE_GROUP.
        if (isSharedDevice(deviceBean)) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.thing_share_delete),
                    "1",
                    R.id.action_unconnect.toString(),
                    order,
                    TAG_REMOVE,
                    RemoveEnum.REMOVE_SHARE
                )
            )
        } else if (isAdmin) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.group_dismiss),
                    "1",
                    R.id.action_unconnect.toString(),
                    order,
                    TAG_REMOVE,
                    RemoveEnum.REMOVE_GROUP
                )
            )
        }
    }

    /**
     * get network config
     */
    open fun isSupportDeviceInfo(
        menuBeanList: ArrayList<IMenuBean>,
        deviceBean: DeviceBean,
        order: Float
    ) {
        if (!isAdmin) {
            return
        }
        // Bit 12 of devAttribute must be set; for example, 4096 passes and 0 returns.
        if (deviceBean.devAttribute and (1 shl 12).toLong() == 0L) {
            return
        }

        // The pack config value wins, and the resource boolean only serves as its default.
        if (PackConfig.getBoolean(
                "open_device_network",
                MicroContext.getApplication()
                    .resources.getBoolean(R.bool.open_device_network)
            )
        ) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.thing_net_pool_set_device_net),
                    "1",
                    R.id.action_device_net_info.toString(),
                    order,
                    TAG_DEVICE_NET_INFO
                )
            )
            // Unlike the other synchronous builders, this one republishes immediately after adding
            // its entry.
            handleDataList(menuBeanList)
        }
    }

    /**
     * is support evaluate
     */
    open fun isSupportEvaluate(
        menuBeanList: ArrayList<IMenuBean>,
        deviceBean: DeviceBean,
        order: Float
    ) {

        // Virtual devices never query evaluation support.
        if (deviceBean.isVirtual) {
            return
        }
        mPanelMoreApiModel?.checkSupportEvaluate(deviceBean,
            object : IThingResultCallback<IsSupportEvaluateBean?> {
                override fun onError(errorCode: String?, errorMessage: String?) {
                }

                override fun onSuccess(isSupportEvaluateBean: IsSupportEvaluateBean?) {
                    // Only the exact value 1 counts as supported; a null bean or an error adds
                    // nothing.
                    if (isSupportEvaluateBean != null && isSupportEvaluateBean.isSupportEvaluate == 1) {
                        menuBeanList.add(
                            IMenuBean(
                                mContext.getString(R.string.thing_device_detail_evaluation_entry_title),
                                "1",
                                R.id.action_evaluate.toString(),
                                order,
                                TAG_DEVICE_EVALUATION
                            )
                        )
                        handleDataList(menuBeanList)
                    }
                }
            })
    }

    /**
     * Support cloud activation
     */
    open fun getSupportConnectCloudActivation(
        menuBeanList: MutableList<IMenuBean>,
        deviceBean: DeviceBean, order: Float
    ) {
        if (!isAdmin) {
            return
        }
        if (isSharedDevice(deviceBean)) {
            return
        }
        // Requires admin rights, a device that is not shared, and a device online according to
        // isOnline.
        if (!isOnline(deviceBean)) {
            return
        }
        // meta may be null. If the ext_module_in key is present, the entry shows only when its
        // value equals 0; wifiEnableState == 1 decides only when the key is absent. For example,
        // ext_module_in 1 hides the entry even when wifiEnableState is 1.
        val s = deviceBean.meta?.get("ext_module_in")
        val `in`: Boolean = s?.let {
            it == 0
        } ?: (deviceBean.wifiEnableState == 1)

        if (`in`) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.thing_device_connect_cloud_activation),
                    mContext.getString(R.string.thing_device_connect_cloud_activation_tip),
                    "1",
                    R.id.action_connect_cloud_activation.toString(),
                    order,
                    TAG_CONNECT_CLOUD_ACTIVATION,
                    false
                )
            )
        }
    }

    /**
     * get support recommend goods
     *
     * @param menuBeanList
     * @param deviceBean
     * @param order
     */
    open fun getSupportRecommendGoods(
        menuBeanList: ArrayList<IMenuBean>,
        deviceBean: DeviceBean?,
        order: Float
    ) {
        if (null != deviceBean) {
            val plugin = PluginManager.service(IThingUserPlugin::class.java)
            // Needs a logged-in user with a phone code, which is sent together with the product id
            // to query recommendations.
            if (null == plugin || null == plugin.userInstance || null == plugin.userInstance.user) return
            val phoneCode = plugin.userInstance.user.phoneCode ?: return
            mPanelMoreApiModel?.querySupportRecommendGoods(
                phoneCode, deviceBean.productId,
                object : IThingResultCallback<RecommendGoodsBean?> {
                    public override fun onSuccess(result: RecommendGoodsBean?) {
                        // access must be exactly true and jumpUrl must be non-empty.
                        if (null != result && null != result.access && result.access!! && !TextUtils.isEmpty(
                                result.jumpUrl
                            )
                        ) {
                            // A spacer of height 16 with the same order is added first, and stable
                            // sorting keeps it directly above the item.
                            menuBeanList.add(IMenuBean("", "0", "", order, TAG_EMPTY, 16));

                            menuBeanList.add(
                                IMenuBean(
                                    mContext.getString(R.string.thing_device_detail_iot_card_tm),
                                    "1",
                                    R.id.action_recommend_goods.toString(),
                                    order,
                                    TAG_RECOMMEND_PRODUCTS, result
                                )
                            )
                            handleDataList(menuBeanList)
                        }
                    }

                    public override fun onError(errCode: String?, errMsg: String?) {
                    }
                })
        }
    }

    /**
     * get offline support
     */
    open fun getOfflineSupport(menuBeanList: MutableList<IMenuBean>, devId: String, order: Float) {
        // The support answer goes to updateOfflineItem, which adds nothing when that answer is
        // false.
        mPanelMoreApiModel?.getIsSupportOffLine(devId) {
            updateOfflineItem(menuBeanList, it, order)
        }
    }

    /**
     * get device offline status
     */
    open fun getOfflineItemStatus() {
        // The answer is applied to mMenuList by the companion helper, which also republishes.
        mPanelMoreApiModel?.getOffLineStatus(mDevId) { isOpen -> onOfflineItemStatus(this, isOpen) }
    }

    /**
     * Update the offline remind item by its support state
     */
    fun updateOfflineItem(isDevOnline: Boolean) {
        // Works on the published list. When the device is online, offline-remind entries stay and
        // their switch is refreshed; when it is offline, they are removed.
        val iterator = mMenuList.iterator()
        while (iterator.hasNext()) {
            val menuBean = iterator.next()
            val menuTagName = menuBean.tag
            if (menuTagName == TAG_OFFLINE_REMIND){
                if (isDevOnline) {
                    menuBean.data = true
                    // Entries whose order equals the section constant skip the status query; every
                    // other matching entry triggers its own getOfflineItemStatus call.
                    if (menuBean.order !=
                        TYPE_DEVICE_OFFLINE_REMIND_SECTION
                    ) {
                        getOfflineItemStatus()
                    }
                } else {
                    iterator.remove()
                    // Publishes right after each removal, without re-sorting.
                    callbackData(DataTransferUtil.menu2IUIItemBean(mMenuList))
                }
            }

        }
    }

    /**
     * Dynamically add the offline remind item
     */
    fun updateOfflineItem(offlineList: MutableList<IMenuBean>, isDevOnline: Boolean, order: Float) {
        // An unsupported device gets nothing. Otherwise the entry is built only after the current
        // reminder status arrives.
        if (!isDevOnline) return
        mPanelMoreApiModel?.getOffLineStatus(mDevId) { isOpen ->
            val offLineBean = IMenuBean(
                mContext.getString(R.string.thing_activator_off_line_warn),
                "1",
                "",
                order,
                TAG_OFFLINE_REMIND,
                true
            )
            // For example, isOpen true gives switchMode 1.
            offLineBean.switchMode = if (isOpen) 1 else 0
            // The heading sits at the order minus 0.1, so it sorts just above the switch entry.
            addSubHeadingItem(
                offlineList,
                mContext.getString(R.string.thing_activator_dev_off_line_warn),
                order - 0.1f, TAG_OFFLINE_REMIND
            )
            offlineList.add(offLineBean)
            // Publishes mMenuList, so offlineList's additions appear when it is that same
            // instance, as it is once handleDataList has stored it.
            handleDataList(mMenuList)
        }
    }

    /**
     * Returns the flag resolved in getBaseInfo and setBaseData.
     */
    open fun getIsAdmin (): Boolean = isAdmin

    /**
     * Being open, an override changes the gateway version threshold used in getCreateGroup.
     */
    open fun getVERSION_1_0_2 () = VERSION_1_0_2

    /**
     * is support migration
     *
     * @param menuBeanList
     * @param order
     */
    open fun isSupportMigration(menuBeanList: ArrayList<IMenuBean>, order: Float) {

        // Queries with mDevId, so setBaseData must run first; a false answer or an error adds
        // nothing.
        mPanelMoreApiModel?.checkSupportMigration(mDevId, object : IThingResultCallback<Boolean> {

            override fun onSuccess(result: Boolean) {
                if (!result) {
                    return
                }
                menuBeanList.add(
                    IMenuBean(
                        mContext.getString(R.string.thing_migration_toolbar_title),
                        "1",
                        R.id.action_migration.toString(),
                        order,
                        TAG_SUB_DEVICE_MIGRATE
                    )
                )
                // Republishes because this entry arrives after the initial list was shown.
                handleDataList(menuBeanList)

            }

            override fun onError(errorCode: String?, errorMessage: String?) {
            }
        })
    }

    /**
     * get section
     */
    open fun getSectionOther(menuBeanList: MutableList<IMenuBean>, order: Float) {
        val title = mContext.getString(R.string.thing_device_detail_section_other)
        // Adds only a heading at the given order; entries meant to appear under it need larger
        // orders.
        addSubHeadingItem(menuBeanList, title, order, TAG_OTHER_SECTION)
    }

    open fun onDestroy() {
        // Releases both query helpers; call this when the menu is torn down.
        mPanelMoreApiModel?.onDestroy()
        panelMoreBusiness.onDestroy()
    }

}
