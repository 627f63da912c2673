/*
 * Builds the cell list for a family permission-management screen and drives turning permission
 * control on and off through flows from the permission and family use cases. loadData zips the
 * permission-type flow with the role-list flow into one list. It starts with a spacer and switch
 * cell unless permType is 1, then adds role cells when permType is 1 or permState is 1. Opening
 * and closing permission edit the same posted list in place: it is cut back to the switch cell
 * and, after opening, the role cells are appended again. parseIntent should run first, because
 * homeId and the member list come from the intent and every request uses homeId.
 */
package com.calverex.smart.family.main.vm

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.family.api.AbsFamilyBusinessService
import com.calverex.smart.family.base.BizResponseData
import com.calverex.smart.family.base.bean.NetRequestState
import com.calverex.smart.family.base.bean.ThingResult
import com.calverex.smart.family.base.bean.isSuccess
import com.calverex.smart.family.base.share.BaseRoleViewModel
import com.calverex.smart.family.bean.FamilyBean
import com.calverex.smart.family.bean.FamilyPermissionBean
import com.calverex.smart.family.bean.HomeRoleInfoBean
import com.calverex.smart.family.bean.MemberBean
import com.calverex.smart.family.callback.IFamilyDataCallback
import com.calverex.smart.family.main.model.impl.FamilyPermissionUseCase
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.role.cell.SubTitleTextBean
import com.calverex.smart.family.main.view.adapter.role.cell.SwitchTextBean
import com.calverex.smart.family.main.view.adapter.role.cell.TitleTextBean
import com.calverex.smart.family.usecase.interf.IFamilyUseCase
import com.calverex.smart.family.utils.StatUtil
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.plug.empty.EmptyBean
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class FamilyPmsManagerViewModel(private val currApplication: Application) :
    BaseRoleViewModel(currApplication) {

    /**
     * Created through ClassLoaderManager on first use, not when the view model is built.
     */
    private val familyUseCase: IFamilyUseCase by lazy {
        ClassLoaderManager.newInstance<IFamilyUseCase>()
    }

    private val familyPermissionUseCase: FamilyPermissionUseCase by lazy {
        ClassLoaderManager.newInstance<FamilyPermissionUseCase>()
    }

    private val userPlugin: IThingUserPlugin by lazy {
        ClassLoaderManager.newInstance<IThingUserPlugin>()
    }

    /**
     * closeFamilyPmsSucc and getFamilyRoleList cast the current value to MutableList and edit it
     * in place, so values posted here are built as mutable lists.
     */
    private val _cellData: MutableLiveData<List<IUIItemBean>> = MutableLiveData<List<IUIItemBean>>()

    val cellData: LiveData<List<IUIItemBean>> = _cellData

    /**
     * Filled by parseIntent from the "familybean" extra, and null when that extra is absent.
     */
    var familyBean: FamilyBean? = null

    /**
     * Cached from the last successful permission load, so checkFamilyPmsType returns false for
     * every type until loadData has succeeded.
     */
    private var familyPermissionBean: FamilyPermissionBean? = null

    /**
     * Parsed from the KEY_MEMBER_LIST_JSON extra; while it is null, filterCanTransferMember
     * returns null and no transfer cell is added.
     */
    private var memberList: List<MemberBean>? = null

    /**
     * The current user's own member entry, set as a side effect of filterCanTransferMember and
     * loadFamilyMember; transferOwner sends its memberId with the stat event.
     */
    var mCurMemberBen: MemberBean? = null

    /**
     * Replaced each time pkgRoleCellData builds role cells, and read by checkAddRoleEnable and
     * getRoleCreateLimit.
     */
    private var homeRoleInfo: HomeRoleInfoBean? = null

    /**
     * Becomes true after an open or close request succeeds, and nothing here resets it.
     */
    var hasChangedFamilyPermission = false

    /**
     * zip pairs the first emission of each flow, and an empty result ends in ErrorLayout. For
     * example, permType 2 with permState 0 gives [spacer, switch off], which counts as Success.
     * permType 1 skips the switch and adds the role cells directly.
     */
    fun loadData() {
        viewModelScope.launch {
            getFamilyPermissionTypeFlow().zip(getFamilyRoleListFlow()) { permission, role ->
                val result = mutableListOf<IUIItemBean>()
                if (permission.isSuccess && role.isSuccess) {
                    if (permission is ThingResult.Success) {
                        val permissionBean = permission.data
                        familyPermissionBean = permissionBean
                        // The on/off switch is shown only when the permission type is not 1.
                        if (!checkFamilyPmsType(1)) {
                            result.add(createEmptyBean())
                            val subTitleTextBean = SwitchTextBean()
                            subTitleTextBean.text =
                                currApplication.getString(R.string.family_perms_manage)
                            subTitleTextBean.subtitle =
                                currApplication.getString(R.string.family_perms_manage_functional_desc)
                            subTitleTextBean.isOpen = permissionBean?.permState == 1
                            result.add(subTitleTextBean)
                        }
                    }

                    // A successful result whose data is null leaves permState null, so this is
                    // false and no role cells are added unless permType is 1.
                    val isAdminPermState = familyPermissionBean?.permState == 1
                    if (checkFamilyPmsType(1) || isAdminPermState) {
                        if (role is ThingResult.Success) {
                            pkgPmsLimitWhenOpen(role.data, result)
                        }
                    }
                } else {
                    // A failure in either flow leaves the list empty, which the collector turns
                    // into ErrorLayout.
                    result.clear()
                }
                result
            }.onStart {
                updateProgressState(NetRequestState.LoadingInPage())
            }.collect {
                if (it.isEmpty()) {
                    updateEndState(NetRequestState.ErrorLayout())
                } else {
                    updateEndState(NetRequestState.Success())
                }
                _cellData.value = it
            }
        }
    }

    private fun getFamilyPermissionTypeFlow(): Flow<ThingResult<FamilyPermissionBean>> {
        return familyPermissionUseCase.getFamilyPermissionType(homeId)
    }

    /**
     * Called after permission is opened. It first cuts the list back to the switch cell and then
     * appends fresh role cells, so earlier role cells are not duplicated. If nothing has been
     * posted yet, it draws nothing.
     */
    fun getFamilyRoleList()
    {
        viewModelScope.launch {
            getFamilyRoleListFlow()
                .onStart { updateProgressState(NetRequestState.LoadingInPage()) }
                .collect {
                    when(it)
                    {
                        is ThingResult.Success ->{
                            val data = it.data
                            updateEndState(NetRequestState.Success())
                            closeFamilyPmsSucc()
                            _cellData.value?.let { list ->
                                val newList = list as MutableList
                                pkgPmsLimitWhenOpen(data,newList)
                                _cellData.value = newList
                            }
                        }
                        is ThingResult.Failure ->{
                            updateEndState(NetRequestState.ErrorToast(it.errorCode, it.errorMsg))
                        }
                    }
                }
        }
    }

    /**
     * Returns false when no permission data has been loaded yet.
     */
    fun checkFamilyPmsType(type: Int): Boolean {
        familyPermissionBean
            ?.let {
                if (it.permType == type) {
                    return true
                }
            }
        return false
    }

    /**
     * Drops the current user, recording that entry in mCurMemberBen, and keeps only members whose
     * memberStatus is 2. For example, [self(2), B(2), C(1)] gives [B].
     */
    fun filterCanTransferMember(): List<MemberBean>? {
        val uid = userPlugin.userInstance?.user?.uid
        return memberList?.run {
            mutableListOf<MemberBean>().apply {
                forEach {
                    if (it.uid == uid) {
                        mCurMemberBen = it
                    }
                    if (it.uid != uid) {
                        add(it)
                    }
                }
            }.filter {
                it.memberStatus == 2
            }
        }
    }

    /**
     * Returns true once the number of roles has reached the creation limit. For example, 3 roles
     * with a limit of 3 gives true. With no role info loaded it returns false.
     */
    fun checkAddRoleEnable(): Boolean {
        val roleList = homeRoleInfo?.roleList
        if (homeRoleInfo != null) {
            return (roleList?.size ?: 0) >= getRoleCreateLimit()
        }
        return false;
    }

    /**
     * homeId falls back to 0 when the intent has no family bean.
     */
    fun parseIntent(intent: Intent) {
        familyBean = intent.getSerializableExtra("familybean") as? FamilyBean
        homeId = familyBean?.homeId ?: 0L
        intent.getStringExtra(KEY_MEMBER_LIST_JSON)?.let {
            memberList = JSON.parseArray(it, MemberBean::class.java)
        }
    }

    /**
     * Only an explicit false for isFamilyManagerPower blocks; a null bean or a null flag passes.
     * When blocked, the tip is shown through the AbsFamilyBusinessService found by interface name,
     * and no tip appears if that service is not found.
     */
    fun checkIsFamilyManagerPower(activity: Activity): Boolean {
        if (familyBean?.isFamilyManagerPower != false) {
            return true
        }
        val service = MicroServiceManager.getInstance().findServiceByInterface<AbsFamilyBusinessService>(
            AbsFamilyBusinessService::class.java.name)
        service?.showNoManagerPermissionTip(activity)
        return false
    }

    // 打开权限控制功能
    fun openFamilyPermission(pwd: String)
    {
        // On success the role cells are reloaded. On failure the switch cell is set back to off
        // and an error dialog is shown.
        viewModelScope.launch {
            openFamilyPermissionFlow(pwd)
                .onStart { updateProgressState(NetRequestState.LoadingFullPage())  }
                .collect{
                    when(it)
                    {
                        is ThingResult.Success ->{
                            updateEndState(NetRequestState.Success())
                            getFamilyRoleList()
                            hasChangedFamilyPermission = true
                        }
                        is ThingResult.Failure ->{
                            updateEndState(NetRequestState.ErrorDialog(it.errorCode, it.errorMsg))
                            updateFamilyPermissionSwitchState(false)
                        }
                    }
                }
        }
    }

    private fun openFamilyPermissionFlow(pwd: String) : Flow<ThingResult<Boolean>>
    {
        return familyPermissionUseCase.verifyFamilyPermission(homeId, pwd)
    }

    // 关闭权限控制功能
    fun closeFamilyPermission()
    {
        // On success the cells after the switch are removed. On failure the switch cell is set
        // back to on.
        viewModelScope.launch {
            closeFamilyPermissionFlow()
                .onStart { updateProgressState(NetRequestState.LoadingFullPage())  }
                .collect{
                    when(it)
                    {
                        is ThingResult.Success->{
                            updateEndState(NetRequestState.Success())
                            closeFamilyPmsSucc()
                            hasChangedFamilyPermission = true
                        }
                        is ThingResult.Failure->{
                            updateEndState(NetRequestState.ErrorDialog(it.errorCode, it.errorMsg))
                            updateFamilyPermissionSwitchState(true)
                        }
                    }
                }
        }
    }

    private fun closeFamilyPermissionFlow(): Flow<ThingResult<Boolean>>
    {
        return familyPermissionUseCase.closeFamilyPermission(homeId)
    }

    /**
     * Changes the first SwitchTextBean in place and posts the same list again so observers
     * refresh; the list is posted again even when it holds no switch.
     */
    fun updateFamilyPermissionSwitchState(checked: Boolean)
    {
        val list = _cellData.value
        val switchTextBean: SwitchTextBean? = list?.find { it : IUIItemBean ->
            it is SwitchTextBean
        } as? SwitchTextBean
        switchTextBean?.isOpen = checked
        list?.let { _cellData.value = it }
    }

    // 关闭成功后同步 UI
    internal fun closeFamilyPmsSucc()
    {
        // Keeps the cells up to and including the first switch cell and clears the whole list when
        // there is none. For example, [spacer, switch, spacer, admin, member] finds index 1, and
        // the cells after it are removed.
        _cellData.value?.let {
            var index = -1
            for (i in 0 until it.size)
            {
                if (it[i] is SwitchTextBean) {
                    index = i
                    break
                }
            }
            val mData = it as MutableList
            if (index != -1) {
                mData.removeAll(it.subList(index + 1, it.size))
            } else {
                mData.clear()
            }
            _cellData.value = mData
        }
    }

    /**
     * Appends, in order: a spacer, the admin and member cells, the custom role cells, the add-role
     * cell if custom roles are supported, then a spacer and the transfer cell if any member can
     * take ownership.
     */
    private fun pkgPmsLimitWhenOpen(list: HomeRoleInfoBean?,data: MutableList<IUIItemBean>)
    {
        data.add(createEmptyBean())
        data.addAll(pkgStandardRoleCell())
        data.addAll(pkgRoleCellData(list))
        if (isSupportCustomRole()) {
            val addRoleBean = TitleTextBean(CELL_TYPE_ADD_ROLE)
            addRoleBean.text = currApplication.getString(R.string.family_perms_add_role)
            data.add(addRoleBean)
        }

        filterCanTransferMember()?.let { list ->
            if (list.isNotEmpty()) {
                data.add(createEmptyBean())
                data.add(SubTitleTextBean(CELL_TYPE_TRANSFER).apply {
                    text = currApplication.getString(R.string.family_transfer_family_owner)
                })
            }
        }
    }

    /**
     * Each callback result is sent into the flow, and awaitClose keeps it open until the collector
     * cancels. Members kept here are other users whose memberStatus is not 1 and whose account is
     * not empty, a different rule from filterCanTransferMember. A response without data sends
     * Success with a null list.
     */
    fun loadFamilyMember():Flow<ThingResult<List<MemberBean>>> = callbackFlow {
        val callback = object : IFamilyDataCallback<BizResponseData<List<MemberBean>?>> {
            override fun onSuccess(result: BizResponseData<List<MemberBean>?>?) {
                val uid = userPlugin.userInstance?.user?.uid
                val list = result?.data?.let { members ->
                    mutableListOf<MemberBean>().apply{
                        members.forEach {
                            if (TextUtils.equals(it.uid, uid)) {
                                mCurMemberBen = it
                            }
                            //保证不会传递本人、也不会传递未激活账户
                            if (!TextUtils.equals(it.uid, uid) && it.memberStatus != 1 && !it.account.isNullOrEmpty() ) {
                                add(it)
                            }
                        }
                    }
                }
                trySend(ThingResult.Success(list))
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                trySend(ThingResult.Failure(errorCode, errorMsg))
            }
        }
        familyUseCase.getFamilyMemberList(homeId, callback)
        awaitClose()
    }

    /**
     * A 16dp spacer cell in the b1 theme color, placed between groups of cells.
     */
    private fun createEmptyBean(): EmptyBean {
        return EmptyBean().apply {
            this.heightDp = 16
            this.color = R.color.thing_theme_color_b1
        }
    }

    private fun pkgStandardRoleCell(): List<SubTitleTextBean> {
        val manager = SubTitleTextBean(CELL_TYPE_ROLE_ADMIN).apply {
            this.text = currApplication.getString(R.string.thing_manager)
            this.subtitle = currApplication.getString(R.string.family_member_jurisdiction_manager_sub)
        }

        val member = SubTitleTextBean(CELL_TYPE_ROLE_MEMBER).apply {
            this.text = currApplication.getString(R.string.family_ordinary_member)
            this.subtitle = currApplication.getString(R.string.family_member_jurisdiction_normal_sub)
        }

        return listOf(manager, member)
    }

    /**
     * Also stores the role info for the limit checks. Each custom role cell carries its role
     * serialized as JSON in its bundle under KEY_ROLE_INFO_JSON.
     */
    private fun pkgRoleCellData(homeRoleInfo: HomeRoleInfoBean?): List<SubTitleTextBean> {
        this.homeRoleInfo = homeRoleInfo
        return homeRoleInfo?.roleList?.map {
            SubTitleTextBean(CELL_TYPE_CUSTOM_ROLE).apply {
                this.text = it.roleName
                this.subtitle =
                    currApplication.getString(R.string.family_perms_role_custom_desc)
                this.bundle = bundleOf(KEY_ROLE_INFO_JSON to JSON.toJSONString(it))
                this.isCustomBtn = true
            }
        } ?: emptyList()
    }

    fun getRoleCreateLimit(): Int {
        return homeRoleInfo?.roleCreateLimit ?: 0
    }

    /**
     * A "support_home_role" value from PackConfig takes precedence, and the resource boolean is
     * the default.
     */
    private fun isSupportCustomRole(): Boolean {
        return PackConfig.getBoolean("support_home_role", currApplication.resources.getBoolean(R.bool.support_home_role))
    }

    /**
     * Records a stat event with homeId and the current member's memberId before sending the
     * request. Success always emits true, whatever Boolean the callback passes.
     */
    fun transferOwner(memberId: Long): Flow<ThingResult<Boolean>> = callbackFlow {
        StatUtil.setFamilyStatEvent("6f3307b1614db9d2ce7f610b5af60d7d",
            homeId, mCurMemberBen?.memberId)
        val callback = object : IFamilyDataCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                trySend(ThingResult.Success(true))
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                trySend(ThingResult.Failure(errorCode,errorMsg))
            }
        }
        familyUseCase.transferOwner(homeId, memberId, callback)
        awaitClose()
    }

    /**
     * The CELL_TYPE strings are the type ids given to the cells built above.
     */
    companion object {
        const val KEY_HOME_ID = "keyHomeId"
        const val KEY_MEMBER_LIST_JSON = "keyMemberListJson"
        const val CELL_TYPE_ADD_ROLE = "10001"
        const val CELL_TYPE_CUSTOM_ROLE = "10005"
        const val CELL_TYPE_TRANSFER = "10002"
        const val CELL_TYPE_ROLE_ADMIN = "10003"
        const val CELL_TYPE_ROLE_MEMBER = "10004"
        const val KEY_ROLE_INFO_JSON = "keyRoleInfo"
        const val KEY_ROLE_TYPE = "keyRoleType"
    }
}
