/*
 * Supplies the scene list for a relation as a Flow, putting a preference-stored JSON copy ahead of
 * the database results on the first call only. getCacheFlow builds a database Flow that is
 * filtered by sceneType when one is given. On the first call it concatenates the stored list in
 * front of that Flow, then flips the shared coldLaunch flag. Every later call returns the database
 * Flow alone. The stored lists live under keys of the form "relationId&sceneType", written and
 * removed by the cache helpers at the bottom of the file.
 */
package com.calverex.smart.scene.repository.util

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.sec.storage.ThingSecurityUserSharePreferenceUtil
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.repository.db.SceneDataBase
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

/**
 * @description: 作为数据库加载的预缓存机制
 * ■ 整体逻辑分冷启动和热启动两种情况：冷启动时先发出mmkv缓存，再拼接数据库的Flow；之后直接返回数据库的Flow
 */
object CacheLoaderUtil {

    /**
     * 用于区分是否冷启动，首次调用后标记为热启动
     */
    @Volatile
    private var coldLaunch = true

    /**
     * Assigned only in the cold-launch branch and returned at the end of that same call; the warm
     * branch returns before reaching it.
     */
    private lateinit var cacheFlow: Flow<List<NormalScene>>

    @FlowPreview
    fun getCacheFlow(
        relationId: Long,
        sceneDb: SceneDataBase,
        sceneType: Int? = null
    ): Flow<List<NormalScene>> {

        // A null sceneType reads every scene of the relation; otherwise only scenes of that type
        // are read.
        val daoFlow = (if (sceneType == null) {
            DBUtil.getDbSceneAll(relationId.toString(), sceneDb)
        } else {
            DBUtil.getDbScenesByType(relationId.toString(), sceneType, sceneDb)
        }).catch { throwable ->
            L.e("DefaultScenePedestalRepository-dbFlow", throwable.message, throwable)
            // catch logs the error and does not rethrow, so collectors see normal completion after
            // a database failure. A message containing that text also sends an analytics event.
            throwable.message?.let {
                if (it.contains("file is not a database")) {
                    RepositoryAnalysisUtil.eventMap("thing_xz3n741ev9u749aepms6iaafh8be5obg")
                }
            }
        }.onCompletion {
            L.i("DefaultScenePedestalRepository-dbFlow", "relationId=$relationId-{sceneType=$sceneType} onComplete.")
        }

        if (coldLaunch) {
            val flowArray = arrayOf(
                getMMKVCache(relationId.toString(), sceneType),
                daoFlow.map { map ->
                    L.i("DefaultScenePedestalRepository", "Concat Dd flow{sceneType=$sceneType} map, list: ${map?.size}")
                    // A null database list is turned into an empty list, so downstream code always
                    // receives a non-null List.
                    map?.map { e ->
                        e.mapToNormalScene()
                    } ?: emptyList()
                },
            )
            // flattenConcat collects the two Flows in array order. For example, with 3 cached
            // scenes and a later database result of 5, the collector gets the list of 3 and then
            // the list of 5.
            cacheFlow = flowOf(*flowArray).flattenConcat()

            // Launch first complete
            coldLaunch = false
        } else {
            return daoFlow.map { map ->
                L.i("DefaultScenePedestalRepository", "Dd flow{sceneType=$sceneType} map, list: ${map?.size}")
                map?.map { e ->
                    e.mapToNormalScene()
                } ?: emptyList()
            }
        }

        return cacheFlow
    }

    /**
     * Reads the manual-scene key and the automation key and appends them in that order. This
     * yields the combined list used when no sceneType is given.
     */
    private fun getAllCachedScenes(relationId: String): List<NormalScene> {
        // 获取手动场景的mmkv缓存
        val localScenesContent = ThingSecurityUserSharePreferenceUtil.getString(relationId + "&" + SceneType.SCENE_TYPE_MANUAL.type, "")
        // 获取自动化场景的缓存
        val localAutomationContent =
            ThingSecurityUserSharePreferenceUtil.getString(relationId + "&" + SceneType.SCENE_TYPE_AUTOMATION.type, "")

        L.i("DefaultScenePedestalRepository", "MMKVCache content: $localScenesContent\n$localAutomationContent")
        val sceneList: MutableList<NormalScene> = mutableListOf()
        // 缓存不为空，合并所有缓存的场景
        if (localScenesContent.isNotEmpty()) {
            // A null result from parseArray adds nothing instead of failing addAll.
            sceneList.addAll(JSON.parseArray(localScenesContent, NormalScene::class.java) ?: emptyList())
        }
        if (localAutomationContent.isNotEmpty()) {
            sceneList.addAll(JSON.parseArray(localAutomationContent, NormalScene::class.java) ?: emptyList())
        }
        return sceneList
    }

    /**
     * Reads only the single "relationId&sceneType" key.
     */
    private fun getCachedScenesByType(relationId: String, sceneType: Int): List<NormalScene> {
        // 根据sceneType查询不同的缓存信息
        val localContent = ThingSecurityUserSharePreferenceUtil.getString(relationId + "&" + sceneType, "")
        L.i("DefaultScenePedestalRepository", "MMKVCache content by sceneType: $sceneType is: $localContent")
        val sceneList: MutableList<NormalScene> = mutableListOf()
        // 缓存不为空，合并所有缓存的场景
        if (localContent.isNotEmpty()) {
            sceneList.addAll(JSON.parseArray(localContent, NormalScene::class.java) ?: emptyList())
        }
        return sceneList
    }

    /**
     * 冷启动获取缓存的Flow数据
     *
     * @param relationId 关联id
     * @param sceneType 页面的sceneType
     */
    private fun getMMKVCache(relationId: String, sceneType: Int?): Flow<List<NormalScene>> {
        val sceneList = if (null == sceneType) {
            getAllCachedScenes(relationId)
        } else {
            getCachedScenesByType(relationId, sceneType)
        }

        // When nothing is cached, the returned Flow completes without emitting. The concatenation
        // then moves straight on to the database Flow.
        return if (sceneList.isNotEmpty()) {
            flow {
                L.i("DefaultScenePedestalRepository", "MMKVCache{sceneType=$sceneType} emit, value size: ${sceneList.size}")
                emit(sceneList)
            }
        } else {
            flow {
                L.e("DefaultScenePedestalRepository", "MMKVCache{sceneType=$sceneType} no emit")
            }
        }
    }

    /**
     * Save the scene list as json to mmkv, keyed by relationId
     */
    fun cacheSceneJson(relationId: Long?, value: List<NormalScene>?) {
        // The key is the relation id alone, so getMMKVCache, which reads "id&type" keys, does not
        // read this entry.
        ThingSecurityUserSharePreferenceUtil.set(relationId?.toString(), JSON.toJSONString(value))
    }

    /**
     * Save the scene list as json to mmkv, keyed by relationId and sceneType
     */
    fun cacheSceneJsonByType(relationId: Long?, sceneType: Int, value: List<NormalScene>?) {
        // Kotlin string templating turns a null relationId into the text "null", giving a key such
        // as "null&1".
        ThingSecurityUserSharePreferenceUtil.set("$relationId" + "&" + sceneType, JSON.toJSONString(value))
    }

    /**
     * Delete the cache keyed by relationId
     */
    fun deleteRelationCache(relationId: Long?) {
        // Removes the entry under the bare relation id, matching the key written by
        // cacheSceneJson.
        ThingSecurityUserSharePreferenceUtil.remove(relationId?.toString())
    }

    /**
     * Delete the cache keyed by relationId and sceneType
     */
    fun deleteRelationCacheByType(relationId: Long?, sceneType: Int) {
        // Builds the same "id&type" key as cacheSceneJsonByType, so it removes exactly the entry
        // that method wrote.
        ThingSecurityUserSharePreferenceUtil.remove("$relationId" + "&" + sceneType)
    }

}
