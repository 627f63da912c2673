package com.calverex.smart.scene.repository.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4
import androidx.room.PrimaryKey
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.repository.repository.actionEntity2SceneAction
import com.calverex.smart.scene.repository.repository.conditionEntity2SceneCondition
import com.calverex.smart.scene.repository.repository.mapToEntity
import com.calverex.smart.scene.repository.repository.preConditionEntity2PreCondition

/**
 * A scene as the local cache keeps it (FTS4, so Room adds an implicit rowid). index (column position) holds the
 * scene's place in the list it was loaded with; the lists go through the registered Converters.
 */
@Fts4
@Entity(tableName = "scenesFts")
data class SceneEntity(
    @ColumnInfo(name = "match_type")
    var matchType: Int = 0,
    @ColumnInfo(name = "sub_match_type")
    var subMatchType: Int = 0,
    @ColumnInfo(name = "owner_id")
    var ownerId: String? = null,
    @ColumnInfo(name = "scene_id")
    var sceneId: String? = null,
    @ColumnInfo(name = "cover_icon")
    var coverIcon: String? = null,
    @ColumnInfo(name = "name")
    var name: String? = null,
    @ColumnInfo(name = "conditions")
    var conditions: List<ConditionEntity>? = null,
    @ColumnInfo(name = "status_conditions")
    var statusConditions: List<ConditionEntity>? = null,
    @ColumnInfo(name = "display_color")
    var displayColor: String? = null,
    @ColumnInfo(name = "actions")
    var actions: List<ActionEntity>? = null,
    @ColumnInfo(name = "enabled")
    var enabled: Boolean = false,
    @ColumnInfo(name = "bound_for_panel")
    var boundForPanel: Boolean = false,
    @ColumnInfo(name = "stick_on_top")
    var stickyOnTop: Boolean = false,
    @ColumnInfo(name = "bound_for_wifi_panel")
    var boundForWiFiPanel: Boolean = false,
    @ColumnInfo(name = "new_local_scene", defaultValue = "false")
    var isNewLocalScene: Boolean = false,
    @ColumnInfo(name = "local_linkage")
    var isLocalLinkage: Boolean = false,
    @ColumnInfo(name = "linkage_type")
    var linkageType: Int? = null,
    @ColumnInfo(name = "arrow_icon_url")
    var arrowIconUrl: String? = null,
    @ColumnInfo(name = "preconditions")
    var preConditions: List<PreConditionEntity>? = null,
    @ColumnInfo(name = "panel_type")
    var panelType: Int = 0,
    @ColumnInfo(name = "disable_time")
    var disableTime: Long = 0L,
    @ColumnInfo(name = "full_data")
    var fullData: Boolean = false,
    @ColumnInfo(name = "roomids")
    var roomIds: List<String>? = null,
    @ColumnInfo(name = "position")
    var index: Int = 0,
    @ColumnInfo(name = "outOfWork")
    var outOfWork: Int = 0,
    @ColumnInfo(name = "rule_genre")
    var ruleGenre: Int = 0,
    @ColumnInfo(name = "categorys")
    var categorys: List<String>? = null,
    @ColumnInfo(name = "gw_id")
    var gwId: String? = null
) {
    /** SQLite's own row id of the FTS row; 0 until the row is stored, so an insert gets a new one. */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "rowid")
    var rowid: Int = 0

    /** Tap-to-run or automation, by the same rule as the scene it came from. */
    fun sceneType(): SceneType = mapToNormalScene().sceneType()

    /**
     * Takes over what the saved scene holds; the row (rowid) and its place in the list (index)
     * stay as they are.
     */
    fun updateFields(scene: NormalScene) {
        val entity = scene.mapToEntity(index)
        matchType = entity.matchType
        subMatchType = entity.subMatchType
        ownerId = entity.ownerId
        sceneId = entity.sceneId
        coverIcon = entity.coverIcon
        name = entity.name
        conditions = entity.conditions
        statusConditions = entity.statusConditions
        displayColor = entity.displayColor
        actions = entity.actions
        enabled = entity.enabled
        boundForPanel = entity.boundForPanel
        stickyOnTop = entity.stickyOnTop
        boundForWiFiPanel = entity.boundForWiFiPanel
        isNewLocalScene = entity.isNewLocalScene
        isLocalLinkage = entity.isLocalLinkage
        linkageType = entity.linkageType
        arrowIconUrl = entity.arrowIconUrl
        preConditions = entity.preConditions
        panelType = entity.panelType
        disableTime = entity.disableTime
        fullData = entity.fullData
        roomIds = entity.roomIds
        outOfWork = entity.outOfWork
        ruleGenre = entity.ruleGenre
        categorys = entity.categorys
        gwId = entity.gwId
    }

    /** The scene back from the cache; the placeholder condition of a condition-less scene stays in. */
    fun mapToNormalScene(): NormalScene {
        return NormalScene().also {
            it.matchType = matchType
            it.subMatchType = subMatchType
            it.ownerId = ownerId
            it.id = sceneId
            it.coverIcon = coverIcon
            it.name = name
            it.conditions = conditions?.map { entity -> conditionEntity2SceneCondition(entity) }
            it.statusConditions = statusConditions?.map { entity -> conditionEntity2SceneCondition(entity) }
            it.displayColor = displayColor
            it.actions = actions?.map { entity -> actionEntity2SceneAction(entity) }
            it.isEnabled = enabled
            it.isBoundForPanel = boundForPanel
            it.isStickyOnTop = stickyOnTop
            it.isBoundForWiFiPanel = boundForWiFiPanel
            it.isNewLocalScene = isNewLocalScene
            it.isLocalLinkage = isLocalLinkage
            it.linkageType = linkageType
            it.arrowIconUrl = arrowIconUrl
            it.preConditions = preConditions?.map { entity -> preConditionEntity2PreCondition(entity) }
            it.panelType = panelType
            it.disableTime = disableTime
            it.isFullData = fullData
            it.roomIds = roomIds
            it.outOfWork = outOfWork
            it.ruleGenre = ruleGenre
            it.categorys = categorys
            it.gwId = gwId
        }
    }
}
