package com.calverex.smart.scene.pedestal.repo.api

import com.calverex.smart.scene.model.StatusConditions
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The scene being edited (S), with its conditions (C), status conditions and actions (A): every
 * change replaces the edited scene in editScene and sets hasChange. A null index appends.
 */
interface EditScenePedestalRepository<C, A, S> {
    val editScene: StateFlow<S?>

    /** The same flow as editScene, writable. */
    val internalEditScene: MutableStateFlow<S?>

    val editStatusConditions: StateFlow<StatusConditions<C>?>

    /** A rename of the edited scene. */
    val nameEvent: Flow<Result<S>>

    var hasChange: Boolean

    fun setEditScene(scene: S?)

    fun sortAction(sortActions: List<A>)

    fun updateAction(sceneActions: List<A>, index: Int?)

    fun updateActionList(sceneActions: List<A>)

    fun updateCondition(sceneConditions: C, index: Int?)

    fun updateStatusCondition(statusConditions: C, index: Int?)

    fun removeAction(action: A)

    fun removeCondition(condition: C)

    fun removeStatusCondition(statusConditions: C)

    fun resetEditStatusConditions()
}
