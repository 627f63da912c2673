package com.calverex.smart.scene.business.aircraft.service

import com.calverex.scene.core.model.IAction
import com.calverex.scene.core.model.ICondition
import com.calverex.scene.core.model.ILinkageRule
import com.calverex.smart.api.service.MicroService
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 编辑页面的基础服务
 * @param P 条件类
 * @param T 动作类
 * @param E 场景类
 */
abstract class PlugEditScenePedestalService<P : ICondition, T : IAction, E : ILinkageRule> :
    MicroService() {

    /**
     * 编辑页面当前用户编辑后的场景信息
     */
    abstract val editScene: StateFlow<E?>

    /**
     * 编辑场景的可写数据流
     */
    abstract val internalEditScene: MutableStateFlow<E?>

    /**
     * 用户当前是否编辑过场景信息
     */
    abstract var hasChange: Boolean

    /**
     * 事件：重命名场景、重命名条件、重命名动作失败、重命名成功
     */
    abstract val nameEvent: Flow<Result<E>>

    /**
     * 配置编辑场景的对象
     */
    abstract fun setEditScene(simpleScene: E?)

    /**
     * 更新动作
     * @param actionList 动作列表
     * @param position 动作位置
     */
    abstract fun updateAction(actionList: List<T>, position: Int? = null)

    /**
     * 更新条件
     * @param conditionEntity 条件信息
     * @param position 条件位置
     */
    abstract fun updateCondition(conditionEntity: P, position: Int? = null)

    /**
     * 更新动作
     * @param list 动作列表
     */
    abstract fun updateActionList(list: List<T>)

    /**
     * 删除动作
     * @param actionEntity 动作
     */
    abstract fun removeAction(actionEntity: T)

    /**
     * 删除条件
     * @param conditionEntity 条件
     */
    abstract fun removeCondition(conditionEntity: P)

    /**
     * 场景排序
     * @param actionList 动作列表
     */
    abstract fun sortAction(actionList: List<T>)

    /**
     * 保存编辑场景
     * @param needSortDev 是否需要排序设备
     * @param homeId 家庭id
     * @param sceneBean 场景信息
     * @return E? 场景
     */
    abstract suspend fun saveEditScene(
        needSortDev: Boolean? = null,
        homeId: Long? = null,
        sceneBean: E
    ): E?

    /**
     * 保存场景
     * @param homeId 家庭id
     * @param sceneBean 场景信息
     * @return E? 场景
     */
    abstract suspend fun saveScene(
        homeId: Long? = null,
        sceneBean: E
    ): E?

    /**
     * 获取场景详情
     * @param homeId 家庭id
     * @param sceneId 场景id
     * @param isRefresh 是否需要获取最新数据
     * @return E? 可能为空
     */
    abstract suspend fun getSceneDetail(
        homeId: Long? = null,
        sceneId: String,
        isRefresh: Boolean
    ): E?

    /**
     * 获取本地场景所有Automation
     * @param homeId 家庭id
     * @param sceneId 场景id
     * @return E? 可能为空
     */
    abstract suspend fun getSimpleScene(
        homeId: Long? = null,
        sceneId: String
    ): E?

    /**
     * 获取网络场景所有Automation
     * @param homeId 家庭id
     * @param sceneId 场景id
     * @return E? 可能为空
     */
    abstract suspend fun getSceneDetailFromNet(
        homeId: Long? = null,
        sceneId: String
    ): E?

    /**
     * 获取网络场景所有Automation并且更新数据库
     * @param homeId 家庭id
     * @param sceneId 场景id
     */
    abstract suspend fun getSceneDetailData(homeId: Long? = null, sceneId: String): E?
}
