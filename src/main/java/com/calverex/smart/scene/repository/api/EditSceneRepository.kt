package com.calverex.smart.scene.repository.api

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.StatusConditions
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.edit.PreCondition
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * @description The EditScene repository interface.
 */
interface EditSceneRepository {

    /**
     * Observe EditScene flow.
     */
    val editScene: StateFlow<NormalScene?>

    /**
     * Observe EditStatusConditions flow.
     */
    val editStatusConditions: StateFlow<StatusConditions<SceneCondition>?>

    /**
     * Set EditScene.
     *
     * @param scene The NormalScene.
     */
    fun setEditScene(
        scene: NormalScene?,
    )

    /**
     * Remove an action.
     *
     * @param action The SceneAction.
     */
    fun removeAction(
        action: SceneAction,
    )

    /**
     * Sort the actions.
     *
     * @param modifiedActions The list of modified SceneAction list.
     */
    fun sortAction(
        modifiedActions: List<SceneAction>,
    )

    /**
     * Update EffectScope.
     *
     * @param excludeWeek The week list.
     * @param matchRuleRelation The ConditionMatch.
     * @param conditionList The list of SceneCondition list.
     */
    fun updateEffectScope(
        excludeWeek: List<PreCondition>? = null,
        matchRuleRelation: ConditionMatch? = null,
        conditionList: List<SceneCondition>? = null,
    )

    /**
     * Update the extend condition.
     *
     * @param addCityId The city id.
     * @param excludeWeek The week list.
     * @param addCityName The city name.
     * @param addCityAddress The city address.
     * @param addServiceIds The phone call and SMS list.
     * @param matchType The ConditionMatch.
     */
    fun updateExtCondition(
        addCityId: String? = null,
        excludeWeek: List<PreCondition>? = null,
        addCityName: String? = null,
        addCityAddress: String? = null,
        isOpenHome: Boolean? = false,
        addServiceIds: List<Long> = ArrayList(),
        matchType: ConditionMatch? = null,
    )

    /**
     * Update an action.
     *
     * @param newSceneActions The SceneAction list.
     * @param modifyIndex The SceneAction index.
     */
    fun updateAction(
        newSceneActions: List<SceneAction>,
        modifyIndex: Int? = null,
    )

    /**
     * Update an action list.
     *
     * @param newActions The SceneAction list.
     */
    fun updateActionList(
        newActions: List<SceneAction>,
    )

    /**
     * Remove a condition.
     *
     * @param condition The SceneCondition.
     */
    fun removeCondition(
        condition: SceneCondition,
    )

    /**
     * Update the condition to EditStatusConditions.
     *
     * @param condition The SceneCondition.
     * @param index The modify index of SceneCondition.
     */
    fun updateStatusCondition(
        condition: SceneCondition,
        index: Int? = null,
    )

    /**
     * Update the condition.
     *
     * @param condition The SceneCondition.
     * @param index The modify index of SceneCondition.
     */
    fun updateCondition(
        condition: SceneCondition,
        index: Int? = null,
    )

    /**
     * Remove the condition from EditStatusConditions.
     *
     * @param condition The SceneCondition.
     */
    fun removeStatusCondition(
        condition: SceneCondition,
    )

    /**
     * Reset the EditStatusConditions.
     */
    fun resetEditStatusConditions()

    /**
     * The name event flow.
     */
    val nameEvent: Flow<Result<NormalScene?>?>

    /**
     * Whether the scene has been changed.
     */
    var hasChange: Boolean
}
