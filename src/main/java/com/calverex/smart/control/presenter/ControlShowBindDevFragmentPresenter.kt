package com.calverex.smart.control.presenter

import android.content.Context
import android.os.Bundle
import android.os.Message
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.control.R
import com.calverex.smart.control.bean.GroupExprBean
import com.calverex.smart.control.dialog.OnDialogCallBack
import com.calverex.smart.control.dialog.createAddMeshDialog
import com.calverex.smart.control.model.BleGatewayViewModel
import com.calverex.smart.control.model.DevMultiLinkModel
import com.calverex.smart.control.utils.MeshFilterUtils
import com.calverex.smart.control.view.IPanelMultiShowBindFragmentView
import com.calverex.smart.device.multicontrol.bean.GroupMultiExprBean
import com.calverex.smart.device.multicontrol.bean.PanelMultiGroupLinkBean
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.ToastUtil
import com.calverex.smart.widget.common.dialog.ThingCommonDialog

/**
 * The multi-control group of one switch (the page's "devId" and "dpId" arguments): loads it, adds
 * and removes member switches, turns it on or off and renames it. Every change saves the whole
 * group; what the cloud answers is shown. A switch in no group yet shows itself alone, and the
 * group is made when it is first saved.
 */
class ControlShowBindDevFragmentPresenter(
    val context: Context,
    val mView: IPanelMultiShowBindFragmentView,
    bundle: Bundle?,
    val viewModel: BleGatewayViewModel
) : BasePresenter(context) {

    private val devId: String = bundle?.getString("devId") ?: ""
    private val dpId: String = bundle?.getString("dpId") ?: ""
    private val switchName: String? = bundle?.getString("switchName")
    private val defaultName: String = bundle?.getString("name") ?: ""
    private val mModel = DevMultiLinkModel(context, mHandler)
    private val mList = mutableListOf<GroupExprBean.GroupDetailBean>()
    private var mGroup: GroupMultiExprBean? = null
    private var maxBindValue = 0
    private var automation = false

    /** The page shows its loading view before it makes this presenter, which loads the group at once. */
    init {
        initData()
    }

    fun initData() {
        // The page of a device with no switch has nothing to load.
        if (dpId.isEmpty()) {
            mView.hideLoading()
            return
        }
        mModel.getMultiSwitchInfo(devId, dpId)
    }

    override fun handleMessage(msg: Message): Boolean {
        val result = msg.obj as Result<*>
        when (msg.what) {
            DevMultiLinkModel.WHAT_PANEL_MULTIL_LINK_INFO_LIST_SUC -> {
                val bean = result.obj as PanelMultiGroupLinkBean?
                maxBindValue = bean?.maxBindValue ?: 0
                automation = bean?.isAutomation ?: false
                showGroup(bean?.mcGroup)
            }
            DevMultiLinkModel.WHAT_PANEL_MULTIL_LINK_SUC -> showGroup(result.obj as GroupMultiExprBean?)
            DevMultiLinkModel.WHAT_PANEL_MULTIL_LINK_CHANGE_SUC -> {
                mGroup?.isEnabled = mView.mutilCheck()
                mView.hideLoading()
            }
            DevMultiLinkModel.WHAT_PANEL_MULTIL_LINK_INFO_LIST_FAIL -> {
                mView.hideLoading()
                ToastUtil.shortToast(context, result.error)
            }
            // A failed save shows the group again as the cloud has it.
            DevMultiLinkModel.WHAT_PANEL_MULTIL_LINK_FAIL -> {
                ToastUtil.shortToast(context, result.error)
                initData()
            }
            DevMultiLinkModel.WHAT_PANEL_MULTIL_LINK_CHANGE_FAIL -> {
                mView.hideLoading()
                ToastUtil.shortToast(context, result.error)
                mView.updateMutilCheck(mGroup?.isEnabled ?: false)
            }
        }
        return super.handleMessage(msg)
    }

    /** Shows the group's members with this page's own switch first, its state and its name. */
    private fun showGroup(group: GroupMultiExprBean?) {
        mGroup = group
        mList.clear()
        group?.groupDetail?.forEach {
            val detail = GroupExprBean.GroupDetailBean()
            detail.id = it.id
            detail.devId = it.devId
            detail.dpId = it.dpId.toString()
            detail.switchName = it.dpName
            mList.add(detail)
        }
        if (mList.isEmpty()) {
            val own = GroupExprBean.GroupDetailBean()
            own.devId = devId
            own.dpId = dpId
            own.switchName = switchName
            mList.add(own)
        }
        mList.sortBy { if (it.devId == devId && it.dpId == dpId) 0 else 1 }
        mView.updateAdapter(ArrayList(mList), maxBindValue)
        mView.updateMutilCheck(group?.isEnabled ?: false)
        mView.updateMutilName(if (group?.groupName.isNullOrEmpty()) defaultName else group!!.groupName)
        mView.hideLoading()
    }

    /** Saves the group with these members, name and state; the group's id (0 for a new one) is kept. */
    private fun save(members: List<GroupExprBean.GroupDetailBean>, name: String, enabled: Boolean) {
        val group = GroupMultiExprBean()
        group.id = mGroup?.id ?: 0L
        group.groupName = name
        group.isEnabled = enabled
        group.groupDetail = members.map {
            val detail = GroupMultiExprBean.GroupDetailBean()
            detail.id = it.id
            detail.devId = it.devId
            detail.dpId = it.dpId?.toIntOrNull() ?: 0
            detail.dpName = it.switchName
            detail
        }
        mView.showLoading()
        mModel.saveMutilControlSwitch(JSON.toJSONString(group))
    }

    /** The page's own switch (position 0) stays; other positions, such as -1 while the list changes, remove nothing. */
    fun deleteDataItem(position: Int) {
        if (position <= 0 || position >= mList.size) return
        val members = ArrayList(mList)
        members.removeAt(position)
        save(members, mView.mutilGroupName(), mView.mutilCheck())
    }

    /** Adds the switch dpId of device devId, as chosen on the device pages; id 0 is a member not saved yet. */
    fun addDataItem(devId: String?, dpId: Int, id: Long, switchName: String?) {
        val detail = GroupExprBean.GroupDetailBean()
        detail.id = id
        detail.devId = devId
        detail.dpId = dpId.toString()
        detail.switchName = switchName
        val members = ArrayList(mList)
        members.add(detail)
        save(members, mView.mutilGroupName(), mView.mutilCheck())
    }

    /** A saved group is turned on or off; one not saved yet is saved in that state. */
    fun changState(check: Boolean) {
        val group = mGroup
        if (group == null || group.id == 0L) {
            save(ArrayList(mList), mView.mutilGroupName(), check)
            return
        }
        mView.showLoading()
        if (check) {
            mModel.enableMutilControlSwitch(group.id)
        } else {
            mModel.disableMutilControlSwitch(group.id)
        }
    }

    /** The new name shows at once; a saved group is saved with it, a new one takes it when first saved. */
    fun showRenameDialog() {
        FamilyDialogUtils.showInputDialog(
            context,
            context.resources.getString(R.string.thing_control_rename_group),
            null,
            null,
            mView.mutilGroupName(),
            object : FamilyDialogUtils.SaveListener {
                override fun onConfirm(text: String): Boolean {
                    mView.updateMutilName(text)
                    val group = mGroup
                    if (group != null && group.id != 0L) {
                        save(ArrayList(mList), text, mView.mutilCheck())
                    }
                    return true
                }

                override fun onCancel() {
                }
            })
    }

    /** An automation drives this switch, so no devices are added to its group. */
    fun isAutomationState(): Boolean {
        return automation
    }

    /** The devices already in the group, each once. */
    fun getSeletedDevIds(): ArrayList<String> {
        val ids = ArrayList<String>()
        mList.forEach {
            if (it.devId != null && !ids.contains(it.devId)) ids.add(it.devId)
        }
        return ids
    }

    /**
     * Binds the Bluetooth sub-device devId to a gateway the user chooses; the view model tells how
     * it went. With no gateway to bind to, a notice is shown instead.
     */
    fun addToMesh(devId: String) {
        val bindList = MeshFilterUtils.getMeshBindList(devId)
        val nickNameList = bindList.map { it.name }
        if (nickNameList.isEmpty()) {
            ThingCommonDialog.Builder(context)
                .setMessage(context.resources.getString(R.string.thing_control_unavailable_gateway))
                .setPositiveButton(context.resources.getString(R.string.thing_confirm))
                .show()
            return
        }
        createAddMeshDialog(
            context,
            context.resources.getString(R.string.thing_control_dev_need_bind_to_gateway),
            nickNameList,
            object : OnDialogCallBack {
                override fun onSelected(index: Int, option: CharSequence) {
                    mView.showLoading()
                    viewModel.bleToGateWay(bindList[index].devId, devId)
                }

                override fun onCancel() {
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }
}
