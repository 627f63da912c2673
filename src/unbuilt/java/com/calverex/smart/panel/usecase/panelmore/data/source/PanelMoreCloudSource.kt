/*
 * Builds the "more" menu entries for a device panel or a group panel from a JSON list of config
 * entries. Construction reads the list once into mJsonConfigList, and each entry's position
 * becomes its order value. getMenuList stores the result callback and calls loadCloudConfig, which
 * checks whether the current id names a group or a device. It first strips the entries that do not
 * apply to that kind from the shared list, then walks the rest through getCloudGroupList or
 * getCloudDevList. The collected beans go to handleDataList, and callbackData passes data on to
 * the stored callback.
 */
package com.calverex.smart.panel.usecase.panelmore.data.source

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONReader
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.panel.usecase.panelmore.bean.IMenuBean
import com.calverex.smart.panel.usecase.panelmore.bean.PanelMoreConfigBean
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag
import com.calverex.smart.panel.usecase.panelmore.service.PanelMoreConfigListService
import com.calverex.smart.panel.usecase.panelmore.service.PanelMoreMenuService
import com.calverex.smart.panel.usecase.panelmore.service.panelitemmanager.PanelItemManager
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.uispec.list.bean.IUIItemBean
import java.io.InputStreamReader

/**
 * The config list is filled in init, so a subclass overriding readJsonConfig runs it during base
 * construction, before its own fields are set.
 */
open class PanelMoreCloudSource(ctx: Context) : BasePanelMoreSource(ctx) {
    private val TAG = "PanelMoreCloudSource"
    private val JSON_FILE = "configList.json"
    private val JSON_LOCATION = "deviceDetail"

    /**
     * Holds the parsed config entries in file order and is shared by both list builders. The
     * remove helpers shrink it in place, so a removal from one load carries over to any later load
     * on the same instance.
     */
    var mJsonConfigList: ArrayList<PanelMoreConfigBean>? = ArrayList()

    /**
     * Runs readJsonConfig once per instance, so by the time getMenuList is called the config is
     * already loaded or left empty on a parse failure.
     */
    init {
        readJsonConfig()
    }

    // Drops the entries that only apply to a single device
    private fun removeDevConfig() {
        // Collects every entry whose type is one of the device-only tags. The later removeAll
        // deletes all list elements equal to any collected one, so duplicate entries of these
        // types all go.
        val tempList = mJsonConfigList!!.filter {
            return@filter when (it.type) {
                PanelMoreConfigTag.TAG_DEV_INFO,
                PanelMoreConfigTag.TAG_OFFLINE_REMIND,
                PanelMoreConfigTag.TAG_SYNC_CONTROL,
                PanelMoreConfigTag.TAG_MULTI_CONTROL,
                PanelMoreConfigTag.TAG_DEV_LINK,
                PanelMoreConfigTag.TAG_OTA,
                PanelMoreConfigTag.TAG_GROUP_CREATE,
                PanelMoreConfigTag.TAG_NETWORK_CHECK,
                -> true

                else -> false
            }
        }
        // Mutates the shared list. It is called before getCloudGroupList so device-only rows are
        // never built for a group.
        mJsonConfigList!!.removeAll(tempList)
    }

    // Drops the entries that only apply to a group
    private fun removeGroupConfig() {
        // Only TAG_MODIFY_GROUP_DEV counts as group-only here.
        val tempList = mJsonConfigList!!.filter {
            return@filter when (it.type) {
                PanelMoreConfigTag.TAG_MODIFY_GROUP_DEV,
                -> true

                else -> false
            }
        }
        // Called before getCloudDevList, so a device panel never shows the group device-management
        // row.
        mJsonConfigList!!.removeAll(tempList)
    }

    /**
     * Appends one bean per config entry to menuBeanList, in config order, passing each entry's
     * order on so rows can be sorted later. If no device info exists for the current id, the list
     * comes back unchanged. The same list object is returned and also captured by the async
     * callbacks below, so it can keep growing after this method returns.
     */
    open fun getCloudDevList(menuBeanList: ArrayList<IMenuBean>): List<IMenuBean> {
        // Loads the device bean once and reuses it for every entry, instead of querying per row.
        val mDevBean = getDeviceInfo(getMDevId()) ?: return menuBeanList

        mJsonConfigList!!.forEach {
            when (it.type) {
                PanelMoreConfigTag.TAG_HEADER -> {
                    getBaseInfo(menuBeanList, mDevBean.iconUrl, mDevBean.name)
                }
                PanelMoreConfigTag.TAG_DEV_INFO -> {
                    getDevInfo(menuBeanList, mDevBean, it.order)
                }
                PanelMoreConfigTag.TAG_NETWORK_CHECK -> {
                    getNetworkCheck(menuBeanList, mDevBean, it.order)
                }
                PanelMoreConfigTag.TAG_ACCESSORIES_MANAGER -> {
                    getAccessoriesManager(menuBeanList, mDevBean, it.order)
                }
                // Scene and automation rows are built only for devices the user owns, not shared
                // ones.
                PanelMoreConfigTag.TAG_SCENE_AUTO -> {
                    if (!mDevBean.isShare) {
                        getSceneSupport(menuBeanList, mDevBean, it.order)
                    }
                }
                PanelMoreConfigTag.TAG_CELLULAR_MANAGE -> {
                    getZalriVexSupport(menuBeanList, mDevBean, it.order)
                }
                PanelMoreConfigTag.TAG_THIRD_CONTROL -> {
                    getSupportThirdControlList(menuBeanList, getMDevId(), it.order)
                }

                PanelMoreConfigTag.TAG_RECOMMEND_PRODUCTS -> {
                    getSupportRecommendGoods(menuBeanList, mDevBean, it.order)
                }

                PanelMoreConfigTag.TAG_SUB_DEVICE_MIGRATE -> {
                    isSupportMigration(menuBeanList, it.order)
                }

                PanelMoreConfigTag.TAG_DEVICE_EVALUATION -> {
                    isSupportEvaluate(menuBeanList, mDevBean, it.order)
                }

                // Device network info is likewise hidden for shared devices.
                PanelMoreConfigTag.TAG_DEVICE_NET_INFO -> {
                    if (!mDevBean.isShare) {
                        isSupportDeviceInfo(menuBeanList, mDevBean, it.order)
                    }
                }
                // The source row depends on the home-manager feature flag as well as on the
                // config.
                PanelMoreConfigTag.TAG_DEV_FROM -> {
                    if (FamilyConfigUtil.isSupportHomeManager()) {
                        getDevFrom(menuBeanList, getMPanelName(), mDevBean.isShare, it.order)
                    }
                }
                PanelMoreConfigTag.TAG_OFFLINE_REMIND -> {
                    getOfflineSupport(menuBeanList, getMDevId(), it.order)
                }
                PanelMoreConfigTag.TAG_OTHER_SECTION -> {
                    getSectionOther(menuBeanList, it.order)
                }
                PanelMoreConfigTag.TAG_DEV_LINK -> {
                    getDevLink(menuBeanList, mDevBean, it.order)
                }
                PanelMoreConfigTag.TAG_SYNC_CONTROL -> {
                    getDevSync(menuBeanList, mDevBean, it.order)
                }
                PanelMoreConfigTag.TAG_SHARE -> {
                    getDevShare(menuBeanList, mDevBean, it.order)
                }
                PanelMoreConfigTag.TAG_MULTI_CONTROL -> {
                    getMultiControl(menuBeanList, mDevBean, it.order)
                }
                PanelMoreConfigTag.TAG_ADD_TO_DESKTOP -> {
                    addToDeskTop(menuBeanList, getMDevId(), it.order)
                }
                PanelMoreConfigTag.TAG_OTA -> {
                    getOTA(menuBeanList, mDevBean, it.order)
                }
                PanelMoreConfigTag.TAG_GROUP_CREATE -> {
                    getCreateGroup(menuBeanList, mDevBean, it.order)
                }
                PanelMoreConfigTag.TAG_LOCATION_ACCESS -> {
                    getLocationAccess(menuBeanList, mDevBean, it.order)
                }
                PanelMoreConfigTag.TAG_PRODUCT_INSTRUCTION -> {
                    getProductInstruction(menuBeanList, mDevBean.productId, it.order)
                }
                PanelMoreConfigTag.TAG_FEEDBACK -> {
                    getFeedBack(menuBeanList, it.order)
                }
                PanelMoreConfigTag.TAG_EMPTY -> {
                    getEmptyArea(menuBeanList, it.height, it.order)
                }
                PanelMoreConfigTag.TAG_REMOVE -> {
                    getRemoveItem(menuBeanList, mDevBean, it.order)
                }
                PanelMoreConfigTag.TAG_SHOW_CONTROL -> {
                    getControlShow(menuBeanList, mDevBean, it.order)
                }
                PanelMoreConfigTag.TAG_CONNECT_CLOUD_ACTIVATION -> {
                    getSupportConnectCloudActivation(menuBeanList, mDevBean, it.order)
                }
                else -> {
                    if (!TextUtils.isEmpty(it.url)) {
                        gotoWeb(menuBeanList, it)
                    } else {
                        if (TextUtils.isEmpty(it.type)) return@forEach
                        // Unknown types are delegated to the menu service, or to the panel item as fallback
                        var menuService =
                            MicroContext.findServiceByInterface(PanelMoreMenuService::class.java.name) as PanelMoreMenuService?
                        if (menuService != null) {
                            // The synchronous call may return a bean right away, and a null result
                            // adds nothing.
                            val menuBean = menuService.insertDevMenuItem(
                                getMContext(),
                                it.type,
                                isAdmin(),
                                mDevBean,
                                it.order
                            )
                            menuBean?.let { menuBean1 ->
                                menuBeanList.add(menuBean1)
                            }
                            // The async variant may deliver a bean later. When it does, the bean
                            // is appended to the same list and handleDataList is run again, so
                            // that data step can run more than once for one load.
                            menuService.insertDevMenuItemAsync(
                                getMContext(),
                                it.type,
                                isAdmin(),
                                mDevBean,
                                it.order,
                                { bean ->
                                    bean?.let { menuBean1 ->
                                        menuBeanList.add(menuBean1)
                                        handleDataList(menuBeanList)
                                    }
                                })
                        } else {
                            // Reached only when no PanelMoreMenuService is registered. The panel
                            // item from PanelItemManager then gets the same sync-then-async
                            // sequence, and if neither exists the entry produces no row.
                            if (PanelItemManager.getInstance().getPanelItem() != null) {
                                val panelItem = PanelItemManager.getInstance().getPanelItem()
                                val menuBean = panelItem.insertDevMenuItem(
                                    getMContext(),
                                    it.type,
                                    isAdmin(),
                                    mDevBean,
                                    it.order
                                )
                                menuBean?.let { menuBean1 ->
                                    menuBeanList.add(menuBean1)
                                }
                                panelItem.insertDevMenuItemAsync(
                                    getMContext(),
                                    it.type,
                                    isAdmin(),
                                    mDevBean,
                                    it.order,
                                    { bean ->
                                        bean?.let { menuBean1 ->
                                            menuBeanList.add(menuBean1)
                                            handleDataList(menuBeanList)
                                        }
                                    })
                            }
                        }
                    }
                }
            }
        }
        return menuBeanList
    }


    /**
     * Group counterpart of getCloudDevList, with a smaller set of tags. A null group is logged and
     * the list is returned untouched.
     */
    open fun getCloudGroupList(menuBeanList: ArrayList<IMenuBean>, mGroupBean: GroupBean?): List<IMenuBean> {
        if (mGroupBean == null) {
            L.e(TAG, "getCloudGroupList mGroupBean is null")
            return menuBeanList
        }

        mJsonConfigList!!.forEach {
            when (it.type) {
                PanelMoreConfigTag.TAG_MODIFY_GROUP_DEV -> {
                    getGroupDeviceManage(menuBeanList, mGroupBean, it.order)
                }
                // Shared groups get no scene and automation row.
                PanelMoreConfigTag.TAG_SCENE_AUTO -> {
                    if (!mGroupBean.isShare) {
                        getGroupSceneAuto(menuBeanList, it.order)
                    }
                }
                PanelMoreConfigTag.TAG_OTHER_SECTION -> {
                    getSectionOther(menuBeanList, it.order)
                }
                // The feedback type is handled here so that it does not fall into the else branch
                // and reach the menu service.
                PanelMoreConfigTag.TAG_FEEDBACK -> {
                    // No feedback entry for groups
                }
                PanelMoreConfigTag.TAG_SHARE -> {
                    getGroupShare(menuBeanList, mGroupBean, it.order)
                }
                PanelMoreConfigTag.TAG_DEV_FROM -> {
                    if (FamilyConfigUtil.isSupportHomeManager()) {
                        getDevFrom(menuBeanList, getMPanelName(), mGroupBean.isShare, it.order)
                    }
                }
                // Unlike the device path, the header row is left out entirely for shared groups.
                PanelMoreConfigTag.TAG_HEADER -> {
                    if (!mGroupBean.isShare) {
                        getBaseInfo(menuBeanList, mGroupBean.iconUrl, mGroupBean.name)
                    }
                }
                PanelMoreConfigTag.TAG_REMOVE -> {
                    getRemoveItem(menuBeanList, mGroupBean, it.order)
                }
                PanelMoreConfigTag.TAG_EMPTY -> {
                    getEmptyArea(menuBeanList, it.height, it.order)
                }
                else -> {
                    // Same url-then-service-then-panel-item fallback as the device path, but
                    // calling the group insert methods with the group bean.
                    if (!TextUtils.isEmpty(it.url)) {
                        gotoWeb(menuBeanList, it)
                    } else {
                        if (TextUtils.isEmpty(it.type)) return@forEach
                        val menuService =
                            MicroContext.findServiceByInterface(PanelMoreMenuService::class.java.name) as PanelMoreMenuService?
                        if (menuService != null) {
                            val menuBean = menuService.insertGroupMenuItem(
                                getMContext(),
                                it.type,
                                isAdmin(),
                                mGroupBean,
                                it.order
                            )
                            menuBean?.let { menuBean1 ->
                                menuBeanList.add(menuBean1)
                            }

                            menuService.insertGroupMenuItemAsync(
                                getMContext(),
                                it.type,
                                isAdmin(),
                                mGroupBean,
                                it.order,
                                { bean ->
                                    bean?.let { menuBean1 ->
                                        menuBeanList.add(menuBean1)
                                        // A late async bean is appended and triggers another
                                        // handleDataList pass on the same list.
                                        handleDataList(menuBeanList)
                                    }
                                })

                        }  else {

                            if (PanelItemManager.getInstance().getPanelItem() != null) {
                                val panelItem = PanelItemManager.getInstance().getPanelItem()
                                if (panelItem != null) {
                                    val menuBean = panelItem.insertGroupMenuItem(
                                        getMContext(),
                                        it.type,
                                        isAdmin(),
                                        mGroupBean,
                                        it.order
                                    )
                                    menuBean?.let { menuBean1 ->
                                        menuBeanList.add(menuBean1)
                                    }

                                    panelItem.insertGroupMenuItemAsync(
                                        getMContext(),
                                        it.type,
                                        isAdmin(),
                                        mGroupBean,
                                        it.order,
                                        { bean ->
                                            bean?.let { menuBean1 ->
                                                menuBeanList.add(menuBean1)
                                                handleDataList(menuBeanList)
                                            }
                                        })

                                }

                            }

                        }

                    }
                }
            }
        }
        return menuBeanList
    }

    /**
     * Set by getMenuList and read by callbackData. If it is null, results are dropped silently.
     */
    var callback: IThingResultCallback<List<IUIItemBean>>? = null

    /**
     * Replaces any earlier callback, so only the most recent caller of getMenuList receives data.
     */
    override fun getMenuList(callback: IThingResultCallback<List<IUIItemBean>>?) {
        this.callback = callback
        loadCloudConfig()
    }

    /**
     * Group lookup comes first. An id that resolves to a group uses the group path even if device
     * info also exists. For example, no group plus a device gives removeGroupConfig, then
     * getCloudDevList. No group and no device only logs, and handleDataList still runs with an
     * empty list.
     */
    fun loadCloudConfig() {
        val menuBeanList = ArrayList<IMenuBean>()
        val mGroupBean = getGroupInfo(getMDevId())
        val mDevice = getDeviceInfo(getMDevId())
        if (mGroupBean == null) {
            if (mDevice != null) {
                removeGroupConfig()
                getCloudDevList(menuBeanList)
            } else {
                L.e(TAG, "devicebean is null")
            }
        } else {
            removeDevConfig()
            getCloudGroupList(menuBeanList, mGroupBean)
        }

        // Runs on every path, including the empty one. Async inserts started above may later call
        // it again with the enlarged list.
        handleDataList(menuBeanList)
    }


    /**
     * Loads the entry list at construction time. A config-list service may supply a name, and
     * without one the bundled JSON_FILE is used. Either name is opened as an app asset.
     */
    open fun readJsonConfig() {
        try {
            var config = MicroServiceManager.getInstance()
                .findServiceByInterface(PanelMoreConfigListService::class.java.name) as PanelMoreConfigListService?
            var jsonConfig: String? = ""
            // When no PanelMoreConfigListService is registered, jsonConfig stays empty and the
            // default asset name applies.
            config?.let {
                jsonConfig = it.getConfigListJson()
            }
            // Falls back to the bundled asset when no config is provided
            if (jsonConfig.isNullOrEmpty()) {
                jsonConfig = JSON_FILE
            }
            // The use blocks close the reader and the asset stream even if reading throws. The
            // whole document is read as a single JSON string.
            val results = getMContext().assets.open(jsonConfig!!).use { openFile ->
                InputStreamReader(openFile, "utf-8").use { bufferedReader ->
                    JSONReader(bufferedReader).readString()
                }
            }
            // Only the array under the JSON_LOCATION key is used, and other top-level keys are
            // ignored.
            val content = JSON.parseObject(results).getString(JSON_LOCATION)
            val list = JSON.parseArray(content, PanelMoreConfigBean::class.java)
            // Each entry's order is its position in the config
            var start = 0f
            list.forEach {
                it.order = start
                start += 1
                // New entries are appended, so an extra call to readJsonConfig would add a second
                // copy of every entry.
                mJsonConfigList?.add(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            L.e(TAG, "parse json error");
        }
    }

    /**
     * Hands the finished items to the callback stored by getMenuList.
     */
    override fun callbackData(data: List<IUIItemBean>) {
        callback?.onSuccess(data)
    }

}
