/*
 * Loads the switch bindings of one device through DevMultiLinkModel, rebuilds them into one flat
 * menu list and hands that list to the view; it can also bind the device to a gateway chosen in a
 * dialog. getDevSwitchList starts the request, and the results come back as messages to
 * handleMessage, where code 1009 builds three sections: selectable data points, multi-control
 * groups and automation rules. Each section starts with a title entry of mType 0 followed by
 * entries of mType 1. The groups and rules are built first because they fill the shared filterDpId
 * list, which decides which data points still appear as selectable keys.
 */
package com.calverex.smart.control.presenter

import android.app.Activity
import android.content.Context
import android.os.Message
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.businessinject.BusinessInjectManager
import com.calverex.smart.control.R
import com.calverex.smart.control.bean.MenuSwitchBean
import com.calverex.smart.control.dialog.OnDialogCallBack
import com.calverex.smart.control.dialog.createAddMeshDialog
import com.calverex.smart.control.model.BleGatewayViewModel
import com.calverex.smart.control.model.DevMultiLinkModel
import com.calverex.smart.control.utils.MeshFilterUtils
import com.calverex.smart.control.utils.helper.NO_OP_HANDLER
import com.calverex.smart.device.multicontrol.bean.MenuSwitchDetailBean
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import java.lang.reflect.Proxy

class PanelSmartSwitchDetailPresenter(
    val context: Context,
    val iPanelDeviceSwitchView: IPanelSmartSwitchListView,
    val devId: String,
    val schemaType: String?,
    val dpId: String?,
    val sourceDevId: String,
    val viewModel: BleGatewayViewModel
) : BasePresenter() {

    private lateinit var activity: Activity
    /**
     * The model is given the presenter's handler, so its request results arrive as messages in
     * handleMessage.
     */
    private val mModel = DevMultiLinkModel(context, mHandler)
    private val menuList = mutableListOf<MenuSwitchBean>()
    /**
     * Holds the dp ids already used by a group or a rule. It is cleared on every 1009 message and
     * may hold the same id more than once, which is harmless because it is only checked with
     * contains.
     */
    private val filterDpId = arrayListOf<Int>()

    init {
        // The constructor needs an Activity as its context: any other Context makes this cast
        // throw ClassCastException. The Activity is used for network error tips.
        activity = context as Activity
    }

    /**
     * Returns an empty list for null or empty input, and no title is added in that case. Otherwise
     * it returns a title entry plus one entry per group. The entry's mItemName is the group's dp
     * names joined by spaces, with the trailing space trimmed; each name comes from the device's
     * own dpName map first. For example, dp 1 named "Light" by the device and dp 2 with no device
     * name but group name "Fan" give "Light Fan".
     */
    private fun initMcGroups(mcGroups: List<MenuSwitchDetailBean.McGroupsBean>?): List<MenuSwitchBean> {
        if (mcGroups.isNullOrEmpty()) return emptyList()
        val mcMenuList = mutableListOf<MenuSwitchBean>()
        mcMenuList.add(
            MenuSwitchBean(
                mName = context.resources.getString(R.string.thing_device_bind_set_multi_control),
                mType = 0,
                mIsSelector = false
            )
        )
        val deviceBean = getDeviceBean(devId)
        for (mcGroupsBean in mcGroups) {
            val groupDetailBeans = mcGroupsBean.groupDetail
            val dpList = mutableListOf<Int>()
            val dpName = StringBuffer()
            groupDetailBeans?.forEach {
                dpList.add(it.dpId)
                val dpNames = deviceBean.dpName
                // An empty or missing map gives "" and a missing key gives null; either way the
                // next line falls back to the name carried by the group.
                var name = if (dpNames.isNullOrEmpty()) "" else dpNames[it.dpId.toString()]
                if (name.isNullOrEmpty()) name = it.dpName
                dpName.append("$name ")
                filterDpId.add(it.dpId)
            }
            mcMenuList.add(
                MenuSwitchBean(
                    mName = mcGroupsBean.groupName,
                    mItemName = dpName.toString().trimEnd().toString(),
                    mItemDpList = dpList,
                    mType = 1
                )
            )
        }
        return mcMenuList
    }

    /**
     * Builds the rules section in the same way as the groups section, except the entries carry no
     * dp list. Each rule's dpList is read without a null check, so it must be non-null.
     */
    private fun initParentRules(rulesList: List<MenuSwitchDetailBean.ParentRulesBean>?): List<MenuSwitchBean> {
        if (rulesList.isNullOrEmpty()) return emptyList()
        val rulesMenuList = mutableListOf<MenuSwitchBean>()
        rulesMenuList.add(
            MenuSwitchBean(
                mName = context.resources.getString(R.string.thing_device_bind_set_auto),
                mType = 0,
                mIsSelector = false
            )
        )
        val deviceBean = getDeviceBean(devId)
        for (rule in rulesList) {
            val dpBeanList = rule.dpList
            val dpName = StringBuffer()
            dpBeanList.forEach {
                val dpNames = deviceBean.dpName
                var name = if (dpNames.isNullOrEmpty()) "" else dpNames[it.dpId.toString()]
                if (name.isNullOrEmpty()) name = it.dpName
                dpName.append("$name ")
                filterDpId.add(it.dpId)
            }
            rulesMenuList.add(
                MenuSwitchBean(
                    mName = rule.name,
                    mItemName = dpName.toString().trimEnd().toString(),
                    mType = 1
                )
            )
        }
        return rulesMenuList
    }

    /**
     * Builds the selectable key entries, one per data point that no group or rule uses. They are
     * then sorted by mDpId; sortBy is stable and also moves the title entry according to its own
     * mDpId.
     */
    private fun initDataPoints(dataPointsBeans: List<MenuSwitchDetailBean.DatapointsBean>?): List<MenuSwitchBean> {
        if (dataPointsBeans.isNullOrEmpty()) return emptyList()
        val dpMenuList = mutableListOf<MenuSwitchBean>()
        dpMenuList.add(
            MenuSwitchBean(
                mName = context.resources.getString(R.string.thing_device_bind_key),
                mType = 0,
                mIsSelector = false
            )
        )
        val deviceBean = getDeviceBean(devId)
        val dpSchemaMap: MutableMap<String, SchemaBean> = deviceBean.schemaMap.toMutableMap()
        val schemaMap: MutableMap<String, String> = java.util.HashMap()
        if (dpSchemaMap.isNotEmpty()) {
            for ((_, value) in dpSchemaMap) {
                schemaMap[value.id] = value.schemaType
            }
        }
        for (dp in dataPointsBeans) {
            // Data points already shown in a multi-control group or rule are skipped
            if (filterDpId.contains(dp.dpId)) continue
            val dpNames = deviceBean.dpName
            var name = if (dpNames.isNullOrEmpty()) "" else dpNames[dp.dpId.toString()]
            if (name.isNullOrEmpty()) name = dp.name
            dpMenuList.add(
                MenuSwitchBean(
                    mDpId = dp.dpId,
                    mName = name,
                    mType = 1,
                    mIsSelector = true
                )
            )
        }
        // Only the title entry left: nothing to show
        if (dpMenuList.size == 1) return emptyList()
        if (dpMenuList.size > 1) {
            dpMenuList.sortBy { it.mDpId }
        }
        return dpMenuList
    }

    /**
     * Offers the gateways from MeshFilterUtils.getMeshBindList by name. If there are none, it
     * shows an information dialog and stops. A pick's index maps straight back into bindList
     * because nickNameList was filled in the same order.
     */
    fun addToMesh() {
        val nickNameList = ArrayList<String>()
        val bindList = MeshFilterUtils.getMeshBindList(devId)
        bindList.forEach {
            nickNameList.add(it.name)
        }
        if (nickNameList.isEmpty()) {
            ThingCommonDialog.Builder(context)
                .setMessage(context.resources.getString(R.string.thing_control_unavailable_gateway))
                .setPositiveButton(
                    context.resources.getString(R.string.thing_confirm)
                ).show()
            return
        }

        val msg = context.resources.getString(R.string.thing_control_dev_need_bind_to_gateway)
        createAddMeshDialog(
            context,
            msg,
            nickNameList,
            object : OnDialogCallBack by (Proxy.newProxyInstance(
                OnDialogCallBack::class.java.classLoader,
                arrayOf(OnDialogCallBack::class.java),
                NO_OP_HANDLER
            ) as OnDialogCallBack) {

                override fun onSelected(index: Int, option: CharSequence) {
                    val gwId = bindList[index].devId
                    iPanelDeviceSwitchView.showLoading()
                    // Asks the view model to bind this device to the chosen gateway after the
                    // loading indicator is shown.
                    viewModel.bleToGateWay(gwId, devId)
                }
            }
        )
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // Request failed
            1008 -> {
                NetworkErrorHandler.showErrorTip(
                    activity,
                    (msg.obj as Result<*>).errorCode,
                    (msg.obj as Result<*>).error
                )
            }
            // Switch binding list loaded
            1009 -> {
                // This cast is unchecked. A null result.obj passes null to all three builders, so
                // the view receives an empty list.
                val result = msg.obj as Result<MenuSwitchDetailBean>
                val bean = result.obj
                // Must be cleared before the groups and rules are rebuilt, or ids from an earlier
                // response would keep hiding data points.
                filterDpId.clear()
                val mcMenuList = initMcGroups(bean?.mcGroups)
                val parentMenuList = initParentRules(bean?.parentRules)
                val dpMenuList = initDataPoints(bean?.datapoints)
                menuList.clear()
                // The list is shown as data points, then groups, then rules, which is not the
                // order in which they were built.
                menuList.addAll(dpMenuList)
                menuList.addAll(mcMenuList)
                menuList.addAll(parentMenuList)
                iPanelDeviceSwitchView.updateList(menuList)
                iPanelDeviceSwitchView.panelHideLoading()
            }
        }
        // The base handling runs for every message, including the two handled above, and its
        // return value is passed on.
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the model after the base presenter's teardown.
        mModel.onDestroy()
    }

    fun getDevSwitchList() {
        // dpId and schemaType may be null and are passed on unchanged.
        mModel.getSwitchBindevList(devId, sourceDevId, dpId, schemaType)
    }

    fun getDeviceBean(devId: String): DeviceBean {
        return BusinessInjectManager.getInstance().deviceCoreCache.getDeviceBean(devId)
    }

    fun needBind(): Boolean {
        return MeshFilterUtils.isSubDeviceNeedBind(devId)
    }
}
