/*
 * Runs the home permission management screen: a list built by RecyclerViewManager from four row
 * delegates, refilled whenever viewModel.cellData changes. Rows, retry buttons and the transfer
 * dialog are wired to PmsManagerCallbacks or PmsManagerClickListener objects built with an index;
 * the companion's static functions take the activity as a parameter and call its private handlers,
 * which show confirm or input dialogs and then call the view model. Role pages open through an
 * activity-result launcher, and an OK result flags roles as changed and reloads the role list. An
 * ownership transfer runs as a flow under a full-page loader and closes the screen on success.
 * Closing always returns three change flags to the caller under result code 10010.
 */
package com.calverex.smart.family.main.view.activity.pms

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.calverex.smart.uispec.list.operate.OnItemClickListener
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.common.ktx.getResString
import com.calverex.smart.family.base.BaseStateActivity
import com.calverex.smart.family.base.bean.ThingResult
import com.calverex.smart.family.base.utils.FamilyInputDialogUtils
import com.calverex.smart.family.bean.MemberBean
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.FamilyMemberAdapter
import com.calverex.smart.family.main.view.adapter.role.cell.SubTitleTextBean
import com.calverex.smart.family.main.view.adapter.role.cell.TitleTextBean
import com.calverex.smart.family.main.view.adapter.role.cell.subtitle.SubtitleDelegate
import com.calverex.smart.family.main.view.adapter.role.cell.switch_.SwitchTextDelegate
import com.calverex.smart.family.main.view.adapter.role.cell.title.TitleDelegate
import com.calverex.smart.family.main.view.databinding.FamilyActivityFamilyPermissionManageBinding
import com.calverex.smart.family.main.vm.FamilyPmsManagerViewModel
import com.calverex.smart.family.utils.StatUtil
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.manager.RecyclerViewManager
import com.calverex.smart.uispec.list.plug.empty.EmptyDelegate
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.uispecs.component.util.Utils
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.stencil.utils.ActivityUtils
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The unchecked-cast suppression covers the casts of PmsManagerCallbacks to the
 * ActivityResultCallback and OnItemClickListener types below.
 */
@Suppress("UNCHECKED_CAST")
@ThingPageRoute(path = "permission_manage")
class FamilyPmsManagerActivity : BaseStateActivity() {

    /**
     * These functions take the activity as a parameter rather than using an instance. Because they
     * sit in its companion, they can reach its private members such as viewModel, hasChangedRole
     * and the handlers.
     */
    companion object {
        /**
         * Passed to setResult in onBackPressed. It is a custom code, not RESULT_OK, so the caller
         * has to check for this value.
         */
        const val KEY_FAMILY_PMS_MANAGER_BACK = 10010

        @JvmStatic
        fun onInitViewRetryClick(activity: FamilyPmsManagerActivity, view: View) {
            // Hides the error page and shows the list again before reloading, so the user does not
            // stay on the error view while the request runs.
            activity.updateErrorLayout(false)
            activity.viewModel.loadData()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /** A role page's result: a role added or changed reloads the roles. */
        @JvmStatic
        fun onRoleResult(activity: FamilyPmsManagerActivity, result: ActivityResult) {
            // Any other result code, such as a cancelled role page, leaves hasChangedRole and the
            // role list as they were.
            if (result.resultCode == Activity.RESULT_OK) {
                activity.hasChangedRole = true
                activity.viewModel.getFamilyRoleList()
            }
        }

        /** The add-role row. */
        @JvmStatic
        fun onTitleItemClick(activity: FamilyPmsManagerActivity, bean: TitleTextBean) = activity.handleAddRoleClick()

        /** A role or owner row. */
        @JvmStatic
        fun onSubtitleItemClick(activity: FamilyPmsManagerActivity, bean: SubTitleTextBean) = activity.handleSubtitleClick(bean)

        /** A member picked in the transfer dialog. */
        @JvmStatic
        fun onTransferMemberSelected(activity: FamilyPmsManagerActivity, bean: MemberBean, position: Int) =
            activity.showTransferConfirm(bean)

        /**
         * Unlike onInitViewRetryClick, this only reloads. It does not hide the error layout first.
         */
        @JvmStatic
        fun onErrorLayoutRetryClick(activity: FamilyPmsManagerActivity, view: View) {
            // 重新获取
            activity.viewModel.loadData()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private lateinit var binding: FamilyActivityFamilyPermissionManageBinding
    /**
     * Holds the parsed intent data (homeId), the list cells, the permission change flag read in
     * onBackPressed, and the transfer flow.
     */
    private val viewModel by viewModels<FamilyPmsManagerViewModel>()

    // 家庭成员转让弹窗
    private var transferDialog: Dialog? = null

    // 角色添加或编辑
    private lateinit var addOrEditRoleResult: ActivityResultLauncher<Intent>

    // 是否有改变过创建者
    private var hasChangedTransferOwner = false

    // 是否有改变过角色
    private var hasChangedRole = false

    // Manager
    private val recyclerViewManager: RecyclerViewManager = RecyclerViewManager()

    //region 初始化view、数据、vm

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = FamilyActivityFamilyPermissionManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding is inflated and set before super.onCreate. If the base class's onCreate goes
        // on to call initView, binding is already assigned when initView reads it.
        super.onCreate(savedInstanceState)
    }

    /**
     * The intent is parsed first because later calls, such as turn2RoleAddOrEditActivity and the
     * transfer statistics, read viewModel.homeId.
     */
    override fun initView() {
        // 解析参数
        intent.apply { viewModel.parseIntent(this) }
        // 初始化toolbar
        initToolbar()
        hideTitleBarLine()
        setTitle(getString(R.string.family_perms_manage))
        setDisplayHomeAsUpEnabled()
        // 初始化列表
        recyclerViewManager.init(
            binding.rcvFamilyPmsList,
            generateUIDelegateList(),
            LinearLayoutManager(this)
        )
        // 初始化异常页
        binding.layoutEmpty.tvRetry.setOnClickListener(PmsManagerClickListener(this, 1))
    }

    /**
     * The cellData observer pushes every emitted list to recyclerViewManager, so the list always
     * shows the view model's latest cells.
     */
    override fun initData() {
        // 加载数据
        viewModel.loadData()
        // 监听page状态变化
        initStateObserver(viewModel)
        // 监听列表数据变化
        viewModel.cellData.observe(this) { data ->
            recyclerViewManager.updateDataNotify(data)
        }
        // 监听角色添加或编辑
        addOrEditRoleResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PmsManagerCallbacks(this, 0) as ActivityResultCallback<ActivityResult>)
    }
    //endregion

    //region state
    override fun onLoading() {
        // Loading state: the error layout is hidden and the list is shown.
        binding.layoutEmpty.root.visibility = View.GONE
        binding.rcvFamilyPmsList.visibility = View.VISIBLE
    }

    override fun showErrorLayout() {
        // Shows the error layout and hides the list.
        updateErrorLayout(true)
    }

    override fun getPageName(): String {
        return "FamilyPmsManagerActivity"
    }
    //endregion

    //region generate List DelegateList
    private fun generateUIDelegateList(): ArrayList<BaseUIDelegate<*, *>> {
        // Returns one delegate per kind of row: a placeholder, the add-role title row, the role
        // and owner subtitle rows, and the permission switch row. Row clicks go to callbacks built
        // with indexes 2 (title) and 1 (subtitle).
        val list = ArrayList<BaseUIDelegate<*, *>>()

        // 占位
        list.add(EmptyDelegate(this))

        // 角色添加
        list.add(TitleDelegate(this).apply {
            setOnItemClick(PmsManagerCallbacks(this@FamilyPmsManagerActivity, 2) as OnItemClickListener<TitleTextBean>)
        })

        // 角色管理&家庭创建者
        list.add(SubtitleDelegate(this).apply {
            setOnItemClick(PmsManagerCallbacks(this@FamilyPmsManagerActivity, 1) as OnItemClickListener<SubTitleTextBean>)
        })

        // 开启和关闭家庭权限
        list.add(SwitchTextDelegate(this).apply {
            // Runs the permission handling first and then records the click for analytics against
            // the switch view.
            setOnSwitchListener { switchCompat, isChecked ->
                handleFamilyPmsSwitch(isChecked)
                SensorsDataAutoTrackHelper.trackViewOnClick(switchCompat)
            }
        })

        return list
    }
    //endregion

    /**
     * 添加角色 处理点击事件
     */
    private fun handleAddRoleClick() {
        // When checkAddRoleEnable returns true, no page opens. A dialog shows the limit from
        // getRoleCreateLimit formatted into the message, for example a limit of 10 becomes part of
        // the text. It has a single got-it button whose listeners do nothing. Otherwise the role
        // page opens with role type -1.
        if (viewModel.checkAddRoleEnable()) {
            val message = getString(R.string.family_perms_role_limit).format(viewModel.getRoleCreateLimit())
            FamilyDialogUtils.showConfirmAndCancelDialog(
                this,
                message,
                null,
                getString(R.string.got_it),
                null,
                false,
                object : FamilyDialogUtils.ConfirmAndCancelListener {
                    override fun onConfirmClick() {
                    }

                    override fun onCancelClick() {
                    }
                }
            )
        } else {
            // 创建角色不限制
            turn2RoleAddOrEditActivity(-1)
        }
    }

    /**
     * 开启(关闭)家庭权限管理 处理点击事件
     */
    private fun handleFamilyPmsSwitch(isChecked: Boolean) {
        // Only permission types 2 and 3 are handled. For type 2, turning on asks for confirmation
        // and turning off closes the permission at once. For type 3, turning on asks for a
        // password and turning off asks for confirmation. Any other type does nothing here.
        when {
            viewModel.checkFamilyPmsType(2) -> {
                if (isChecked) showPermissionOpenTip() else viewModel.closeFamilyPermission()
            }
            viewModel.checkFamilyPmsType(3) -> {
                if (isChecked) showPermissionOpenTipWithPwdDialog() else showCloseFamilyPmsDialog()
            }
        }
    }

    /**
     * 处理列表点击事件
     */
    private fun handleSubtitleClick(data: SubTitleTextBean) {
        // Dispatches on the row's type string. 10002 starts the transfer flow. 10003 and 10004
        // open the role page with role type 1 and 0. 10005 opens it with type -1 and the row's
        // role info. Any other type is ignored.
        when (data.type) {
            "10002" -> {
                // 转让家庭权限 处理点击事件
                onTransferClick()
            }
            "10003" -> {
                // 创建家庭角色
                turn2RoleAddOrEditActivity(1)
            }
            "10004" -> {
                // 创建家庭角色
                turn2RoleAddOrEditActivity(0)
            }
            "10005" ->{
                // If the row has no bundle, roleInfo is null and the extra is sent as null.
                turn2RoleAddOrEditActivity(-1, data.bundle?.getString("keyRoleInfo"))
            }
        }
    }

    /**
     * 邀请码受限提示
     */
    internal fun inviteCodeLimitError(msg: String?) {
        // Shows the server message with only a got-it button. Both listener callbacks are empty,
        // so closing it takes no further action.
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this, msg, null, resources.getString(R.string.got_it), null, false,
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                }

                override fun onCancelClick() {
                }
            }
        )
    }

    /**
     * 转让家庭权限点击事件
     */
    private fun onTransferClick() {
        // The check receives the activity. When it fails, no transfer dialog is shown.
        if (!viewModel.checkIsFamilyManagerPower(this)) return
        showTransferDialog(viewModel.filterCanTransferMember())
    }

    /**
     * 关闭家庭管理需密码
     */
    private fun showCloseFamilyPmsDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this,
            getString(R.string.family_permision_closetip_title),
            getString(R.string.family_permision_closetip_desc),
            getString(R.string.thing_confirm),
            getString(R.string.thing_cancel),
            object : BooleanConfirmAndCancelListener {
                // Confirm closes the permission. Cancel sets the switch state back to on, undoing
                // the user's toggle to off.
                override fun onConfirm(obj: Any): Boolean {
                    // 关闭家庭管理权限
                    viewModel.closeFamilyPermission()
                    return true
                }

                override fun onCancel(obj: Any): Boolean {
                    // 取消关闭
                    viewModel.updateFamilyPermissionSwitchState(true)
                    return true
                }
            })
    }


    /**
     * 开启家庭管理权限提示
     */
    private fun showPermissionOpenTip() {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this,
            getString(R.string.family_permision_opentip_title),
            getString(R.string.family_permision_opentip_desc),
            getString(R.string.family_permision_confirm),
            getString(R.string.family_permision_cancel),
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(obj: Any): Boolean {
                    // 开启家庭管理权限
                    viewModel.openFamilyPermission("")
                    return true
                }

                override fun onCancel(obj: Any): Boolean {
                    // 取消开启
                    viewModel.updateFamilyPermissionSwitchState(false)
                    return true
                }
            })
    }


    private fun showPermissionOpenTipWithPwdDialog() {
        FamilyInputDialogUtils.showInputDialog(this,
            getString(R.string.family_permision_open_inputpwd_title),
            getString(R.string.family_permision_open_inputpwd_desc),
            getString(R.string.family_permision_open_inputpwd_hint),
            "",
            getString(R.string.family_permision_confirm),
            getString(R.string.family_permision_cancel),
            object : FamilyDialogUtils.SaveListener {
                // A non-empty password opens the permission. An empty one only shows a toast and
                // sends no request. Both paths return false.
                override fun onConfirm(pwd: String): Boolean {
                    if (!TextUtils.isEmpty(pwd)) {
                        viewModel.openFamilyPermission(pwd)
                    } else {
                        ThingToast.show(
                            this@FamilyPmsManagerActivity, getString(R.string.family_permision_open_inputpwd_canot_empty)
                        )
                    }
                    return false
                }

                override fun onCancel() {
                    // Cancelling the password dialog sets the switch state back to off.
                    viewModel.updateFamilyPermissionSwitchState(false)
                }
            })
    }

    private fun showTransferConfirm(memberBean: MemberBean) {
        // The selected member's name is formatted into the confirmation message.
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this,
            getString(R.string.family_transfer_family_owner_to_confirm_tips).format(memberBean.memberName),
            null,
            getString(R.string.thing_confirm),
            getString(R.string.cancel),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    // Confirming closes the member list dialog before the transfer starts.
                    // Cancelling leaves the list open so another member can be picked.
                    transferDialog?.dismiss()
                    doTransferOwner(memberBean.memberId)
                }

                override fun onCancelClick() {
                }
            })
    }

    private fun showTransferDialog(memberList: List<MemberBean>?) {
        // When there are no members to transfer to (null or empty list), neither the statistic nor
        // the dialog is produced.
        if (memberList.isNullOrEmpty()) return
        StatUtil.setFamilyStatEvent(
            "5b4d42aad6c52fb01da95477eb5eefe1", viewModel.homeId, viewModel.mCurMemberBen?.memberId
        )
        transferDialog = ThingCommonDialog.Builder(this).setTitle(getResString(R.string.family_transfer_family_owner_to)).setCustomView(RecyclerView(this).apply {
            // The list is one third of the display height, for example 2400 px gives 800 px.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getScreenDispalyHeight(this@FamilyPmsManagerActivity) / 3)
            val adapter = FamilyMemberAdapter(
                this@FamilyPmsManagerActivity, memberList
            )
            layoutManager = LinearLayoutManager(this@FamilyPmsManagerActivity)
            this.adapter = adapter
            // Member taps go to a callback built with index 3. The companion maps the selected
            // member to showTransferConfirm.
            adapter.setOnItemClick(PmsManagerCallbacks(this@FamilyPmsManagerActivity, 3))
        }).setFromBottom(true).setDismissOnTouchOutside(true).setCancelable(true).show()
    }

    private fun turn2RoleAddOrEditActivity(roleType: Int, roleInfo: String? = null) {
        // The role page receives the home id, the role info (which may be null) and the role type.
        // Its result comes back to the callback registered in initData.
        Intent(this, FamilyPmsSetActivity::class.java).apply {
            putExtra("keyHomeId", viewModel.homeId)
            putExtra("keyRoleInfo", roleInfo)
            putExtra("keyRoleType", roleType)
            addOrEditRoleResult.launch(this)
            ActivityUtils.overridePendingTransition(
                this@FamilyPmsManagerActivity, 3
            )
        }
    }

    /**
     * The list and the error layout are always set to opposite visibility. Each call also rebinds
     * the retry button to a new listener built with index 0.
     */
    private fun updateErrorLayout(isError: Boolean) {
        binding.rcvFamilyPmsList.visibility = if (isError) View.GONE else View.VISIBLE
        binding.layoutEmpty.root.visibility = if (isError) View.VISIBLE else View.GONE
        binding.layoutEmpty.tvRetry.setOnClickListener(PmsManagerClickListener(this, 0))
    }

    private fun updateLoading(show: Boolean) {
        // Shows or hides the full-page loading view for this activity.
        if (show) ProgressUtils.showLoadingViewFullPage(this)
        else ProgressUtils.hideLoadingViewFullPage()
    }

    private fun doTransferOwner(memberId: Long) {
        // The flow is collected in lifecycleScope, so collection stops if the activity is
        // destroyed. onStart shows the loader before the first emission, and each result hides it
        // again.
        lifecycleScope.launch {
            viewModel.transferOwner(memberId)
                .onStart {
                    updateLoading(true)
                }.collect { result ->
                    // 加载动画消失
                    updateLoading(false)

                    if (result is ThingResult.Failure) {
                        val errorCode = result.errorCode
                        val errorMsg = result.errorMsg
                        // The invitation-code limit error opens a dialog with the message. Every
                        // other failure only shows the message as a toast.
                        if ("INVITATION_CODE_FOR_LOCATION_OVER_LIMIT" == errorCode) {
                            inviteCodeLimitError(errorMsg)
                        } else {
                            ThingToast.show(this@FamilyPmsManagerActivity, errorMsg)
                        }
                    }

                    if (result is ThingResult.Success) {
                        // The flag is set before onBackPressed runs, so the result sent to the
                        // caller reports the ownership change.
                        hasChangedTransferOwner = true
                        onBackPressed()
                    }
                }
        }
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed so that it is attached when the activity
        // finishes. The three booleans are read by whichever screen launched this one, and the
        // permission flag comes from the view model.
        setResult(
            KEY_FAMILY_PMS_MANAGER_BACK, Intent().putExtras(
                bundleOf(
                    "hasChangedTransferOwner" to hasChangedTransferOwner,
                    "hasChangedFamilyPermission" to viewModel.hasChangedFamilyPermission,
                    "hasChangedRole" to hasChangedRole
                )
            )
        )
        super.onBackPressed()
    }
}
