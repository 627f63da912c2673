/*
 * Declares the home-page scene service over rule type T: a stream of (SceneType, Boolean) tab
 * pairs with a Channel counterpart, plus local-flow, remote, filtered and refresh ways to load the
 * simple-scene list, each optionally scoped by homeId.
 */
package com.calverex.smart.scene.business.aircraft.service

import com.calverex.scene.core.model.ILinkageRule
import com.calverex.smart.api.service.MicroService
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * 主场景的基础服务
 */
abstract class PlugHomeScenePedestalService<T : ILinkageRule> : MicroService() {

    /**
     * 首页主场景tab数据流
     */
    abstract val sceneTab: Flow<Pair<SceneType, Boolean>>

    /**
     * Carries the same SceneType and Boolean pairs as sceneTab, but a Channel hands each element
     * to a single receiver and keeps no latest value for collectors that start later.
     */
    abstract val internalSceneTab: Channel<Pair<SceneType, Boolean>>

    /**
     * 获取简单场景列表
     * @return Flow<List<T>> 场景列表数据流
     */
    abstract fun getSimpleSceneAll(homeId: Long? = null): Flow<List<T>>

    /**
     * 获取远程简单场景列表
     * @return Result<List<T>> 场景列表结果
     */
    abstract suspend fun getRemoteSimpleSceneAll(homeId: Long? = null): Result<List<T>>

    /**
     * 获取简单场景列表 ，并且移除不需要展示的场景信息
     * @return List<T> 场景列表
     */
    abstract suspend fun getSceneAll(homeId: Long? = null): List<T>

    /**
     * 刷新简单场景列表
     */
    abstract suspend fun refreshSimpleSceneAll(homeId: Long? = null)
}
