/*
 * Builds the row list for a family role's permission screen and sends role changes through a use
 * case. parseIntent must run first: it reads the home id, role type and optional role JSON from
 * the intent, creates a placeholder custom role when none is given, and publishes the rows through
 * cellData. Later calls change customRoleBean and patch subtitles inside that same published list,
 * then reassign it so observers redraw. saveRole, removeRole and saveRoleName collect use case
 * flows in viewModelScope, report loading and end states through the base class, and close the
 * activity with RESULT_OK on success.
 */
package com.calverex.smart.family.main.vm

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.family.base.BaseViewModel
import com.calverex.smart.family.base.bean.NetRequestState
import com.calverex.smart.family.base.bean.ThingResult
import com.calverex.smart.family.main.model.IFamilyCustomRoleUseCase
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.role.cell.ClickTxtBean
import com.calverex.smart.family.main.view.adapter.role.cell.TitleTextBean
import com.calverex.smart.home.sdk.bean.CustomRoleBean
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.plug.empty.EmptyBean
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onStart

class FamilyPmsSetViewModel(private val application: Application) : BaseViewModel(application) {

    /**
     * Set from the intent in parseIntent, defaulting to 0 when the extra is absent: 0 is an
     * ordinary member, 1 an admin (see hasFamilyPms) and -1 a custom role; any other value gives
     * an empty role name.
     */
    var roleType = 0
    /**
     * Stays 0 when the intent has no home id; saveRole, removeRole and saveRoleName then return
     * without doing anything.
     */
    var homeId = 0L

    /**
     * Set only in parseIntent, true for a custom role that arrived without role JSON, meaning a
     * new role: renames stay local and removeRole refuses to run.
     */
    var isAddCustomRole = false

    /**
     * Becomes true only after the server accepts a rename in saveRoleName.
     */
    var hasUpdateRoleName = false

    // -1 表示自定义角色
    val isCustomRole: Boolean
        get() = roleType == -1

    /**
     * Created on first access, so only when a save, rename or remove actually runs.
     */
    private val familyPmsUseCase: IFamilyCustomRoleUseCase by lazy {
        createFamilyPmsUseCase()
    }

    /**
     * Holds the custom role's name, id and resource list; it stays null for types 0 and 1 unless
     * the intent carried role JSON.
     */
    var customRoleBean: CustomRoleBean? = null
    private val _cellData = MutableLiveData<List<IUIItemBean>>()
    val cellData: LiveData<List<IUIItemBean>> get() = _cellData

    /**
     * Written only while adding a new custom role, becoming true once the resource list is
     * non-empty.
     */
    val saveBtnEnableData = MutableLiveData<Boolean>()

    /**
     * 是管理员角色
     */
    private fun hasFamilyPms(): Boolean {
        return roleType == 1
    }

    /**
     * 编辑自定义角色
     */
    private fun isEditCustomRole(): Boolean {
        return !isAddCustomRole && isCustomRole
    }

    /**
     * resType 0 is devices, 1 scenes and 2 automations, as used by initCell. Ordinary members get
     * one fixed text for devices and another shared by scenes and automations, and admins get the
     * same text for all three. Custom roles count matching entries, so two entries with resType 1
     * give the scene row "2" followed by the rights text.
     */
    private fun getResourceCellDes(resType: Int): String {
        return when (roleType) {
            0 -> {
                if (resType == 0) {
                    application.getString(R.string.family_perms_member_rights)
                } else {
                    application.getString(R.string.family_perms_member_scene_rights)
                }
            }

            1 -> {
                application.getString(R.string.family_perms_admin_rights)
            }

            else -> {
                val count =
                    customRoleBean?.resourceList?.count { it.resType == resType } ?: 0
                pkgResourceCellDes(resType, count)
            }
        }
    }

    private fun getRoleName(): String? {
        return when (roleType) {
            0 -> application.getString(R.string.family_ordinary_member)
            1 -> application.getString(R.string.thing_manager)
            -1 -> customRoleBean?.roleName
            else -> ""
        }
    }

    /**
     * Row ids matter: "0" is the role name, "1" to "3" are the resource rows, "-1" marks both
     * read-only management rows and "4" is delete. updateRoleNameCell and updateSelectResourceType
     * find rows by these ids, so changing them breaks those lookups. Only custom roles get
     * clickable name and resource rows.
     */
    private fun initCell(): MutableList<IUIItemBean> {
        val cells = mutableListOf<IUIItemBean>()
        val cellEmpty = EmptyBean().apply {
            heightDp = 16
            color = R.color.thing_theme_color_b1
        }
        cells.add(cellEmpty)
        val roleNameCell = ClickTxtBean("0").apply {
            text = application.getString(R.string.family_perms_role_name)
            subtitle = getRoleName()
            isClickable = isCustomRole
        }
        cells.add(roleNameCell)

        cells.add(EmptyBean().apply {
            heightDp = 16
            color = R.color.thing_theme_color_b1
        })

        val resourceCellOfDevice = ClickTxtBean("1").apply {
            text = application.getString(R.string.device_title)
            subtitle =
                getResourceCellDes(0)
            isClickable = isCustomRole
        }
        cells.add(resourceCellOfDevice)

        val resourceCellOfScene = ClickTxtBean("2").apply {
            text = application.getString(R.string.thing_scene)
            subtitle =
                getResourceCellDes(1)
            isClickable = isCustomRole
        }
        cells.add(resourceCellOfScene)

        val resourceCellOfAutomation = ClickTxtBean("3").apply {
            text = application.getString(R.string.thing_automatic)
            subtitle =
                getResourceCellDes(2)
            isClickable = isCustomRole
        }
        cells.add(resourceCellOfAutomation)

        cells.add(EmptyBean().apply {
            heightDp = 16
            color = R.color.thing_theme_color_b1
        })

        // Both management rows share the id "-1", are never clickable, and show "available" only
        // for admins.
        val memberMgrCell = ClickTxtBean("-1").apply {
            text = application.getString(R.string.family_perms_member_management)
            subtitle = pkgMemberOrFamilyPmsCellDes()
            isClickable = false
        }
        cells.add(memberMgrCell)

        val familyMgrCell = ClickTxtBean("-1").apply {
            text = application.getString(R.string.family_perms_family_management)
            subtitle = pkgMemberOrFamilyPmsCellDes()
            isClickable = false
        }
        cells.add(familyMgrCell)

        cells.add(EmptyBean().apply {
            heightDp = 16
            color = R.color.thing_theme_color_b1
        })

        // The delete row appears only when editing an existing custom role, which matches
        // removeRole ignoring new roles.
        if (isEditCustomRole()) {
            cells.add(TitleTextBean("4").apply {
                text = application.getString(R.string.family_perms_delete_role)
                isCenterInParent = true
                textColor = ThingTheme.m2
            })
        }
        return cells
    }

    private fun pkgMemberOrFamilyPmsCellDes(): String {
        return if (hasFamilyPms()) {
            application.getString(R.string.family_perms_available)
        } else {
            application.getString(R.string.family_perms_no_permission)
        }
    }

    /**
     * The count goes directly before the rights text; a resType outside 0 to 2 yields an empty
     * string.
     */
    private fun pkgResourceCellDes(resType: Int, count: Int): String {
        return when (resType) {
            0, 1, 2 -> {
                StringBuilder().append(count)
                    .append(application.getString(R.string.family_perms_rights)).toString()
            }

            else -> {
                ""
            }
        }

    }

    /**
     * Edits the row object inside the current list, then reassigns that same list so LiveData
     * notifies observers. If no list was published yet, nothing changes.
     */
    internal fun updateRoleNameCell(roleName: String) {
        val list = _cellData.value
        list?.filterIsInstance<ClickTxtBean>()?.find { it.type == "0" }?.apply {
            subtitle = roleName
        }
        _cellData.value = list
    }

    /**
     * An absent intent skips reading but still builds the rows from the current fields.
     */
    fun parseIntent(intent: Intent?) {
        intent?.apply {
            homeId = getLongExtra("keyHomeId", 0)
            roleType = getIntExtra("keyRoleType", 0)
            getStringExtra("keyRoleInfo")?.let {
                customRoleBean = JSON.parseObject(it, CustomRoleBean::class.java)
            }
        }
        // A custom role with no role JSON counts as a new role and gets a bean carrying only the
        // default custom role name.
        if (isCustomRole) {
            isAddCustomRole = customRoleBean == null
            if (isAddCustomRole) {
                customRoleBean = CustomRoleBean().apply {
                    roleName = application.getString(R.string.family_perms_custom_role)
                }
            }
        }
        _cellData.value = initCell()
    }

    /**
     * A new role has no server id yet, so there is nothing to remove; for an existing role
     * customRoleBean must be set, since its roleId is read.
     */
    fun removeRole(activity: Activity) {
        if (homeId == 0L) {
            return
        }
        if (isAddCustomRole) {
            return
        }
        viewModelScope.launch {
            familyPmsUseCase.removeRole(
                homeId,
                customRoleBean!!.roleId
            ).onStart { updateProgressState(NetRequestState.LoadingFullPage()) }.collect {
                // The loading state is ended for every emitted result; a failure then reports an
                // error toast as well.
                updateEndState(NetRequestState.Success())
                if (it is ThingResult.Success) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.onBackPressed()
                }
                if (it is ThingResult.Failure) {
                    updateEndState(NetRequestState.ErrorToast(it.errorCode, it.errorMsg))
                }
            }
        }
    }

    /**
     * Sends the role name and the resource list serialized as a JSON string, passing null as the
     * second argument. Unlike remove and rename, a failure is shown as a dialog.
     */
    fun saveRole(activity: Activity) {
        if (homeId == 0L) {
            return
        }
        viewModelScope.launch {
            familyPmsUseCase.saveRole(
                homeId,
                null,
                customRoleBean?.roleName,
                JSON.toJSONString(customRoleBean?.resourceList)
            ).onStart { updateProgressState(NetRequestState.LoadingFullPage()) }.collect {
                if (it is ThingResult.Success) {
                    updateEndState(NetRequestState.Success())
                    activity.setResult(Activity.RESULT_OK)
                    activity.onBackPressed()
                }
                if (it is ThingResult.Failure) {
                    updateEndState(NetRequestState.ErrorDialog(it.errorCode, it.errorMsg))
                }
            }
        }
    }

    /**
     * For a new role the name only updates the bean and the row and is sent later by saveRole. For
     * an existing role, the row and bean change only after the server accepts the new name.
     */
    fun saveRoleName(roleName: String) {
        if (homeId == 0L) {
            return
        }
        if (isAddCustomRole) {
            updateRoleNameCell(roleName)
            customRoleBean?.roleName = roleName
            return
        }
        viewModelScope.launch {
            familyPmsUseCase.updateRoleName(
                homeId,
                customRoleBean!!.roleId, roleName
            ).onStart { updateProgressState(NetRequestState.LoadingFullPage()) }.collect {
                if (it is ThingResult.Success) {
                    updateRoleNameCell(roleName)
                    updateEndState(NetRequestState.Success())
                    customRoleBean?.roleName = roleName
                    hasUpdateRoleName = true
                }
                if (it is ThingResult.Failure) {
                    updateEndState(NetRequestState.ErrorToast(it.errorCode, it.errorMsg))
                }
            }
        }
    }

    /**
     * Handles the result of a resource selection: a missing type (-1) or a missing list leaves
     * everything unchanged. The returned list replaces the whole resource list, not only the
     * entries of that type.
     */
    fun updateSelectResourceType(intent: Intent?) {
        intent?.apply {
            val resourceListJson = getStringExtra("keySelectResourceListJson")
            val resourceList = resourceListJson?.let {
                JSON.parseArray(it,CustomRoleBean.RoleResourceBean::class.java)
            }

            val type = getIntExtra("keyResourceType", -1)

            if (type == -1 || resourceList == null) {
                return
            }
            // An empty or null list is replaced by the parsed list itself; otherwise the existing
            // list object is cleared and refilled in place.
            if (customRoleBean?.resourceList.isNullOrEmpty()) {
                customRoleBean?.resourceList = resourceList
            } else {
                customRoleBean?.resourceList?.apply {
                    clear()
                    addAll(resourceList)
                }
            }
            if (isAddCustomRole) {
                saveBtnEnableData.value = customRoleBean?.resourceList.isNullOrEmpty().not()
            }
            // Maps the resource type to its row id, for example type 1 to row "2", the scene row.
            val cellId = when (type) {
                0 -> "1"
                1 -> "2"
                2 -> "3"
                else -> null
            }
            cellId?.let { id ->
                _cellData.value.apply {
                    this?.filterIsInstance<ClickTxtBean>()?.find {
                        it.type == id
                    }?.apply {
                        subtitle = getResourceCellDes(type)
                    }
                }
                // Reassigns the unchanged list so observers see the subtitle edited in place.
                _cellData.value = _cellData.value
            }
        }
    }
}
