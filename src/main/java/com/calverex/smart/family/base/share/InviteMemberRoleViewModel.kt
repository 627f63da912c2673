/*
 * Keeps the role picked for a member being invited, stored as an Int code in selectRoleData with
 * the matching custom role kept beside it, and loads the home's role list. loadFamilyRoleList
 * collects the role-list flow from BaseRoleViewModel, stores the result in homeRoleInfo and
 * reports loading, success or error states. The getters read this shared state to give the role
 * name, custom role id and a role list.
 */
package com.calverex.smart.family.base.share

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.family.base.bean.NetRequestState
import com.calverex.smart.family.base.bean.ThingResult
import com.calverex.smart.family.bean.CustomRole
import com.calverex.smart.family.bean.HomeRoleInfoBean
import com.calverex.smart.family.main.view.R
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class InviteMemberRoleViewModel(private val currApplication: Application) : BaseRoleViewModel(currApplication) {

    val selectRoleData = MutableLiveData<Int>()

    /**
     * Stays -999 until initEditorAndMemberRole stores the editor's role.
     */
    var editorRole = -999

    /**
     * [selectRoleData] 为 -1 时取 [selectCustomRole] 中roleName
     *
     * [selectRoleData] 中--> 1:管理员； 0:普通成员；-1:自定义角色
     */
    val currRoleName: String? get() = when (selectRoleData.value) {
        1 -> currApplication.getString(R.string.thing_manager)
        0 -> currApplication.getString(R.string.family_ordinary_member)
        -1 -> selectCustomRole?.roleName
        else -> null
    }

    fun initEditorAndMemberRole(editorRole: Int, selectRole: Int?, selectCustomRole: CustomRole? = null) {
        this.editorRole = editorRole
        // A null selectRole falls back to 0, the same default the selectRole getter uses.
        selectRoleData.value = selectRole ?: 0
        this.selectCustomRole = selectCustomRole
    }


    fun updateSelectRole(role: Int, selectCustomRole: CustomRole? = null) {
        // The custom role is set before the LiveData value so that observers, notified at once by
        // setValue, read a currRoleName that matches the new code.
        this.selectCustomRole = selectCustomRole
        selectRoleData.value = role
    }

    var homeRoleInfo: HomeRoleInfoBean? = null

    /**
     * 自定义角色
     * [selectRoleData] 为-1时有效
     */
    var selectCustomRole: CustomRole? = null

    val customRole: CustomRole? get() = selectCustomRole

    val customRoleId: Long? get() = selectCustomRole?.let { it.roleId }

    val homeRoleList: MutableList<CustomRole>?
        get() {
            // Serializing roleList and parsing it back builds a fresh list of CustomRole objects
            // on each read.
            val customList = JSON.toJSONString(homeRoleInfo?.roleList)
            return JSON.parseArray(customList, CustomRole::class.java)
        }

    val selectRole get() = selectRoleData.value ?: 0

    fun loadFamilyRoleList() {
        viewModelScope.launch {
            getFamilyRoleListFlow()
                .onStart { updateProgressState(NetRequestState.LoadingInPage()) }
                .collect { result ->
                    if (result is ThingResult.Success) {
                        homeRoleInfo = result.data
                        updateEndState(NetRequestState.Success())
                    }

                    if (result is ThingResult.Failure) {
                        updateEndState(NetRequestState.ErrorToast(
                            result.errorCode, result.errorMsg))
                    }

                }
        }
    }
}
