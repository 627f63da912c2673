package com.calverex.smart.scene.condition.member

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.core.domain.condition.LoadDeviceCondListUseCase
import com.calverex.smart.scene.core.domain.condition.LoadEditDeviceDetailUseCase
import com.calverex.smart.scene.core.domain.condition.LoadLockDeviceMemberListUseCase
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase
import com.calverex.smart.scene.model.condition.ConditionExtraInfo
import com.calverex.smart.scene.model.condition.DeviceData
import com.calverex.smart.scene.model.condition.LockDeviceMember
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.repository.util.RelationUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The "a family member comes home" condition of a door lock (entity type 11): the home's members
 * with the ones the condition names checked. Tapping a member checks or unchecks it; saving puts
 * the condition (the lock, the checked member ids, their names) into the scene being edited, in
 * place of the condition at lockIndex when one is edited. The condition's name is the lock kind's
 * name in the home's device condition list (loaded afresh when a condition is edited).
 */
@HiltViewModel
class LockMemberViewModel @Inject constructor(
    private val loadLockDeviceMemberListUseCase: LoadLockDeviceMemberListUseCase,
    private val loadDeviceCondListUseCase: LoadDeviceCondListUseCase,
    private val loadEditDeviceDetailUseCase: LoadEditDeviceDetailUseCase,
    private val loadEditSceneUseCase: LoadEditSceneUseCase,
    private val updateEditConditionUseCase: UpdateEditConditionUseCase,
) : ViewModel() {

    /** The lock the condition is on. */
    var deviceId: String? = null

    /** The lock member kind of the home's device conditions, null until loaded or when not offered. */
    private var lockCondKind: DeviceData? = null

    private val _lockMemberList = MutableStateFlow<List<LockDeviceMember>>(emptyList())
    val lockMemberList: StateFlow<List<LockDeviceMember>> = _lockMemberList

    /** Loads the members, checking the ones the condition at lockIndex (when editing) names. */
    fun loadLockCondition(lockIndex: Int?) {
        viewModelScope.launch {
            // A failed load (logged by the use case) shows no member.
            val members = loadLockDeviceMemberListUseCase(null).data ?: emptyList()
            val condition = lockIndex?.takeIf { it >= 0 }?.let { index ->
                loadEditSceneUseCase(Unit).first().data?.conditions?.getOrNull(index)
            }?.takeIf { it.entityType == LOCK_ENTITY_TYPE }
            if (deviceId == null) {
                deviceId = condition?.entityId
            }
            lockCondKind = if (condition != null) {
                loadEditDeviceDetailUseCase(Pair(RelationUtil.getRelationId(), LOCK_ENTITY_TYPE)).data
            } else {
                loadDeviceCondListUseCase(Unit).first().data?.firstOrNull { it.entityType == LOCK_ENTITY_TYPE }
            }
            val checkedIds = condition?.entitySubIds?.split(",")?.mapNotNull { it.trim().toLongOrNull() }.orEmpty()
            _lockMemberList.value = members.map { it.copy(checked = it.memberId in checkedIds) }
        }
    }

    /** Checks the members given that are unchecked and unchecks the ones that are checked. */
    fun updateLockMemberList(memberIds: List<Long>) {
        _lockMemberList.value = _lockMemberList.value.map {
            if (it.memberId in memberIds) it.copy(checked = !it.checked) else it
        }
    }

    /** Saves the condition with the checked members; nothing is saved without a lock or a member. */
    fun saveLockCondition(display: String, lockIndex: Int?) {
        val lockId = deviceId ?: return
        val checked = _lockMemberList.value.filter { it.checked }
        if (checked.isEmpty()) {
            L.i(TAG, "no member checked, nothing saved")
            return
        }
        val ids = checked.joinToString(",") { it.memberId.toString() }
        val condition = SceneCondition().apply {
            entityId = lockId
            entityType = LOCK_ENTITY_TYPE
            entityName = lockCondKind?.entityName
            entitySubIds = ids
            condType = 1
            expr = mutableListOf<Any>(listOf("\$member", "in", ids))
            exprDisplay = display
            extraInfo = ConditionExtraInfo().apply {
                members = checked.joinToString(",") { it.memberName.orEmpty() }
            }
        }
        viewModelScope.launch {
            updateEditConditionUseCase(Pair(condition, lockIndex?.takeIf { it >= 0 }))
        }
    }

    companion object {
        private const val TAG = "LockMemberViewModel"
        private const val LOCK_ENTITY_TYPE = 11
    }
}
