/*
 * Converts scene data between the model classes and the database entity classes in both
 * directions: scenes, their conditions, actions and preconditions, plus cities and execution logs.
 * Saving a scene passes each nested list to the per-item converters and drops null items. The
 * entity-to-model helpers fill new model objects one field at a time. The model-to-entity
 * direction reads some fields through accessor methods such as id() and expr(), and turns
 * map-shaped data into typed objects with createFromMap. The reverse direction assigns entity
 * fields directly.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.scene.core.enumerate.CondType
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.ConditionExtraInfo
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.edit.PreCondition
import com.calverex.smart.scene.model.edit.PreConditionExpr
import com.calverex.smart.scene.model.log.ExecuteLogDetail
import com.calverex.smart.scene.repository.db.ActionEntity
import com.calverex.smart.scene.repository.db.ConditionEntity
import com.calverex.smart.scene.repository.db.LocationEntity
import com.calverex.smart.scene.repository.db.LogEntity
import com.calverex.smart.scene.repository.db.PreConditionEntity
import com.calverex.smart.scene.repository.db.SceneEntity

/**
 * sceneSource is stored in the entity's index field, not taken from any scene property, so the
 * caller chooses it. statusConditions, actions and preConditions stay null when the model lists
 * are null, unlike conditions.
 */
fun NormalScene.mapToEntity(sceneSource: Int): SceneEntity {
    return SceneEntity(
        matchType = this.matchType,
        subMatchType = this.subMatchType,
        ownerId = this.ownerId,
        sceneId = this.id,
        coverIcon = this.coverIcon,
        name = this.name,
        // A scene without conditions is stored with a single placeholder condition of entity type 99
        conditions = if (this.conditions.isNullOrEmpty())
            listOf(ConditionEntity().apply { entityType = 99 })
        else
            this.conditions!!.filterNotNull().map { sceneCondition2ConditionEntity(it) },
        statusConditions = this.statusConditions?.filterNotNull()?.map { sceneCondition2ConditionEntity(it) },
        displayColor = this.displayColor,
        actions = this.actions?.filterNotNull()?.map { sceneAction2ActionEntity(it) },
        enabled = this.isEnabled,
        boundForPanel = this.isBoundForPanel,
        stickyOnTop = this.isStickyOnTop,
        boundForWiFiPanel = this.isBoundForWiFiPanel,
        isNewLocalScene = this.isNewLocalScene,
        isLocalLinkage = this.isLocalLinkage,
        linkageType = this.linkageType,
        arrowIconUrl = this.arrowIconUrl,
        preConditions = this.preConditions?.filterNotNull()?.map { preCondition2PreConditionEntity(it) },
        panelType = this.panelType,
        disableTime = this.disableTime,
        fullData = this.isFullData,
        roomIds = this.roomIds,
        index = sceneSource,
        outOfWork = this.outOfWork,
        ruleGenre = this.ruleGenre,
        categorys = this.categorys,
        gwId = this.gwId
    )
}

/**
 * Copies the three fields directly, and expr is assigned as stored with no map conversion. This is
 * the inverse of preCondition2PreConditionEntity.
 */
fun preConditionEntity2PreCondition(preConditionEntity: PreConditionEntity): PreCondition {
    return PreCondition().also {
        it.id = preConditionEntity.id
        it.condType = preConditionEntity.condType
        it.expr = preConditionEntity.expr
    }
}

/**
 * Reads fields through the model's accessor methods and rebuilds expr as a PreConditionExpr from
 * the map the model returns.
 */
fun preCondition2PreConditionEntity(preCondition: PreCondition): PreConditionEntity {
    return PreConditionEntity(
        id = preCondition.id(),
        condType = preCondition.condType(),
        expr = PreConditionExpr.createFromMap(preCondition.expr())
    )
}

/**
 * Builds a new SceneAction and copies each ActionEntity field onto it, one assignment per field,
 * mirroring sceneAction2ActionEntity.
 */
fun actionEntity2SceneAction(actionEntity: ActionEntity): SceneAction {
    return SceneAction().also {
        it.id = actionEntity.id
        it.actionExecutor = actionEntity.actionExecutor
        it.executorProperty = actionEntity.executorProperty
        it.extraProperty = actionEntity.extraProperty
        it.entityId = actionEntity.entityId
        it.actionDisplay = actionEntity.actionDisplay
        it.actionDisplayNew = actionEntity.actionDisplayNew
        it.isDevDelMark = actionEntity.devDelMark
        it.entityName = actionEntity.entityName
        it.devIcon = actionEntity.devIcon
        it.isDevOnline = actionEntity.isDevOnline
        it.uiid = actionEntity.uiid
        it.productId = actionEntity.productId
        it.productPic = actionEntity.productPic
        it.deleteDevIcon = actionEntity.deleteDevIcon
        it.defaultIconUrl = actionEntity.defaultIconUrl
        it.uiInfo = actionEntity.uiInfo
        it.i18nTime = actionEntity.i18nTime
        it.pid = actionEntity.pid
        it.androidUiInfo = actionEntity.androidUiInfo
        it.relationGroup = actionEntity.relationGroup
    }
}

/**
 * The first five fields come from accessor methods and the rest from properties. A field added to
 * ActionEntity must be added here and in actionEntity2SceneAction, or it will not survive a save
 * and load.
 */
fun sceneAction2ActionEntity(sceneAction: SceneAction): ActionEntity {
    return ActionEntity(
        id = sceneAction.id(),
        actionExecutor = sceneAction.actionExecutor(),
        executorProperty = sceneAction.executorProperty(),
        extraProperty = sceneAction.extraProperty(),
        entityId = sceneAction.entityId(),
        actionDisplay = sceneAction.actionDisplay,
        actionDisplayNew = sceneAction.actionDisplayNew,
        devDelMark = sceneAction.isDevDelMark,
        entityName = sceneAction.entityName,
        devIcon = sceneAction.devIcon,
        isDevOnline = sceneAction.isDevOnline,
        uiid = sceneAction.uiid,
        productId = sceneAction.productId,
        productPic = sceneAction.productPic,
        deleteDevIcon = sceneAction.deleteDevIcon,
        defaultIconUrl = sceneAction.defaultIconUrl,
        uiInfo = sceneAction.uiInfo,
        i18nTime = sceneAction.i18nTime,
        pid = sceneAction.pid,
        androidUiInfo = sceneAction.androidUiInfo,
        relationGroup = sceneAction.relationGroup
    )
}

fun conditionEntity2SceneCondition(conditionEntity: ConditionEntity): SceneCondition {
    return SceneCondition().also {
        it.id = conditionEntity.id
        // A null stored condType is read back as CondType.EXPR_MATCH.type, so the model always
        // gets a condition type.
        it.condType = conditionEntity.condType ?: CondType.EXPR_MATCH.type
        // A null entityType becomes 0. The placeholder written by mapToEntity for scenes without
        // conditions keeps its 99.
        it.entityType = conditionEntity.entityType ?: 0
        it.entityId = conditionEntity.entityId
        it.entitySubIds = conditionEntity.entitySubIds
        it.expr = conditionEntity.expr
        it.extraInfo = conditionEntity.extraInfo
        it.defaultIconUrl = conditionEntity.defaultIconUrl
        it.iconUrl = conditionEntity.iconUrl
        it.entityName = conditionEntity.entityName
        it.exprDisplay = conditionEntity.exprDisplay
        it.productId = conditionEntity.productId
        it.productPic = conditionEntity.productPic
        it.isDevDelMark = conditionEntity.devDelMark
        it.deleteDevIcon = conditionEntity.deleteDevIcon
    }
}

/**
 * extraInfo is converted from the model's map form into a ConditionExtraInfo object. condType and
 * entityType are taken as the model's accessors return them.
 */
fun sceneCondition2ConditionEntity(sceneCondition: SceneCondition): ConditionEntity {
    return ConditionEntity(
        id = sceneCondition.id(),
        condType = sceneCondition.condType(),
        entityType = sceneCondition.entityType(),
        entityId = sceneCondition.entityId(),
        entitySubIds = sceneCondition.entitySubIds(),
        expr = sceneCondition.expr(),
        extraInfo = ConditionExtraInfo.createFromMap(sceneCondition.extraInfo()),
        defaultIconUrl = sceneCondition.defaultIconUrl,
        iconUrl = sceneCondition.iconUrl,
        entityName = sceneCondition.entityName,
        exprDisplay = sceneCondition.exprDisplay,
        productId = sceneCondition.productId,
        productPic = sceneCondition.productPic,
        devDelMark = sceneCondition.isDevDelMark,
        deleteDevIcon = sceneCondition.deleteDevIcon
    )
}

/**
 * countryCode is not part of LocationCity, so the caller supplies it and it is stored beside the
 * city fields.
 */
fun LocationCity.mapToEntity(countryCode: String): LocationEntity {
    return LocationEntity(
        area = this.area,
        province = this.province,
        city = this.city,
        cityId = this.cityId,
        pinyin = this.pinyin,
        countryCode = countryCode
    )
}

/**
 * The caller's execTime is stored on each detail row as relationId, and eventId is stored as
 * given. execStatus is stored as its value field rather than as the object.
 */
fun ExecuteLogDetail.mapToEntity(execTime: Long, eventId: String): LogEntity {
    return LogEntity(
        actionId = this.actionId,
        actionEntityId = this.actionEntityId,
        actionEntityName = this.actionEntityName,
        executeTime = this.executeTime,
        errorCode = this.errorCode,
        execStatus = this.execStatus.value,
        errorMsg = this.errorMsg,
        actionEntityUrl = this.actionEntityUrl,
        actionExecutor = this.actionExecutor,
        detail = this.detail,
        relationId = execTime,
        eventId = eventId
    )
}
