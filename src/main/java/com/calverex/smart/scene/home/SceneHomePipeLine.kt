/*
 * Listens for scene-related events for the duration of the homepage and turns them into local and
 * remote refreshes. When run, it registers a homepage lifecycle listener that cancels mainScope on
 * fragment destruction, then starts three collectors on flows from the scene service: recommend
 * updates, scene updates and scene change events. Each collector drops events for other relation
 * IDs or with missing fields and launches a child coroutine that invokes a use case obtained from
 * the Hilt entry point. Because every coroutine descends from mainScope, one cancellation stops
 * all collectors and their pending children.
 */
package com.calverex.smart.scene.home

import android.app.Activity
import androidx.fragment.app.Fragment
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService
import com.calverex.smart.homepage.trigger.api.impl.DefaultLifecycleListener
import com.calverex.smart.pipelinemanager.core.task.AbsPipelineTask
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.business.aircraft.SceneActionExtPlugUtil
import com.calverex.smart.scene.business.util.MapUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailParam
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailUseCase
import com.calverex.smart.scene.core.domain.home.LoadSimpleSceneFromLocalUseCase
import com.calverex.smart.scene.core.domain.home.RefreshNormalListUseCase
import com.calverex.smart.scene.core.domain.home.SwitchAutomationParams
import com.calverex.smart.scene.core.domain.home.SwitchDbAutomationUseCase
import com.calverex.smart.scene.core.domain.recommend.RefreshRecommendListParams
import com.calverex.smart.scene.core.domain.recommend.RefreshUnifiedRecommendListUseCase
import com.calverex.smart.scene.model.home.SceneChangeTypeV1
import com.calverex.smart.scene.model.result.getData
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce

/**
 * 场景模块首页管线类，用于执行首页场景模块初始化逻辑。
 */
class SceneHomePipeLine : AbsPipelineTask() {
    companion object {
        const val TAG = "SceneHomePipeLineOnCreate"
    }

    /**
     * Uncaught failures from coroutines in mainScope end up here and are only logged, so a failing
     * use case neither crashes the process nor rethrows.
     */
    private val ceHandler = CoroutineExceptionHandler { context, throwable ->
        L.e(
            TAG,
            "$context catch exception: ${throwable.message}"
        )
    }

    /**
     * 首页Fragment销毁时取消此作用域内的所有协程
     */
    internal val mainScope = MainScope() + CoroutineName(TAG) + ceHandler

    /**
     * Resolved once when the task is constructed, so the MicroContext application must already be
     * available at that point.
     */
    internal val epa = EntryPointAccessors.fromApplication(
        MicroContext.getApplication().applicationContext,
        SceneInitEntryPoint::class.java
    )

    /**
     * Fetched once and reused by all three collectors as the source of their flows.
     */
    private val sceneService = epa.sceneService

    override fun run() {

        // The identity hash tells apart separate task instances in the log.
        L.i(TAG, "hash: ${Integer.toHexString(System.identityHashCode(this))} running...")

        // If no homepage trigger service is found, no listener is registered and nothing in this
        // method cancels mainScope.
        val homeService =
            MicroContext.findServiceByInterface<AbsHomepageTriggerService>(AbsHomepageTriggerService::class.java.name)

        homeService?.registerLifecycleListener(object : DefaultLifecycleListener() {

            // The fragment is not checked, so the first destroy callback delivered to this
            // listener cancels the whole scope.
            override fun onFragmentOnDestroy(activity: Activity, fragment: Fragment) {
                super.onFragmentOnDestroy(activity, fragment)
                // Unregistering first means this cancellation runs at most once per registration.
                homeService.unregisterLifecycleListener(this)
                // The isActive check skips a second cancel, and runCatching keeps any exception
                // thrown during cancellation from escaping the callback.
                if (mainScope.isActive) {
                    L.i(TAG, "$TAG cancel all Jobs.")
                    runCatching {
                        mainScope.cancel(CancellationException("$TAG cancel all Jobs."))
                    }
                }
            }
        })

        //feature: 推荐场景状态更新
        mainScope.launch(
            CoroutineName("RecommendSceneUpdate")
        ) {
            // catch only sees upstream errors; after logging, collection of this flow ends and
            // later recommend updates are no longer handled.
            sceneService.loadRecommendSceneUpdateFlow()
                .catch { e -> L.e(TAG, "RecommendSceneUpdateFlow cancelled: $e") }
                .collect { tmpV ->
                    L.i(TAG, "recommend scene operate on collect.")
                    // compareTo returning 0 means the two strings are equal, so only events whose
                    // ownerId matches relationId_2 pass.
                    if (RelationUtil.relationId_2.toString().compareTo(tmpV.ownerId) == 0) {
                        // An empty recommendId or a negative operateType (for example -1) drops
                        // the event, and so does a cancelled collector.
                        if (tmpV.recommendId.isNotEmpty() && tmpV.operateType >= 0 && isActive) {
                            L.i(
                                TAG,
                                "relationId: ${tmpV.ownerId} recommend list syncing..."
                            )
                            // The use case is looked up from the entry point on every qualifying
                            // event rather than cached.
                            val unifiedRefreshRecommendAllUC = epa.unifiedRefreshRecommendAllUC
                            //新建子协程执行
                            launch(
                                CoroutineName("RecommendSceneUpdate-RefreshRecommendList") + SupervisorJob(coroutineContext[Job])
                            ) {
                                // Runs under a fresh SupervisorJob parented to the collector's
                                // Job, so cancelling mainScope still reaches it. A failure here
                                // goes to ceHandler instead of cancelling the collector. Several
                                // quick events can start overlapping refreshes.
                                unifiedRefreshRecommendAllUC.invoke(
                                    RefreshRecommendListParams(
                                        RelationUtil.relationId_2,
                                        "TAB"
                                    )
                                )
                            }
                        }
                    }
                }
        }


        //场景更新 -- 迁移网关
        mainScope.launch(
            CoroutineName("SceneUpdate")
        ) {
            // Same structure as the recommend collector: an upstream error is logged and ends
            // collection for good.
            sceneService.loadSceneUpdateFlow()
                .catch { e -> L.e(TAG, "SceneUpdateFlow cancelled: $e") }
                .collect { tmpV ->
                    L.i(TAG, "scene gateway migration on collect.")
                    // Events for any relation other than relationId_2 are ignored.
                    if (RelationUtil.relationId_2.toString().compareTo(tmpV.relationId) == 0) {
                        //当前relationId相同的时候，才需要更新场景列表
                        if (tmpV.ruleId.isNotEmpty() && isActive) {
                            // Both use cases are resolved per event; an empty ruleId skips this
                            // and launches nothing.
                            val loadSimpleSceneUC = epa.loadSimpleSceneUC
                            val loadSceneDetailUC = epa.loadSceneDetailUC
                            //新建子协程执行
                            launch(
                                CoroutineName("SceneUpdate-RefreshSceneDetail") + SupervisorJob(coroutineContext[Job])
                            ) {
                                // The local lookup decides whether a detail reload is worth doing
                                // for this ruleId.
                                val simpleSceneResult = loadSimpleSceneUC.invoke(
                                    Pair(RelationUtil.relationId_2, tmpV.ruleId)
                                )
                                // When the scene is not found locally (null data), the detail load
                                // is skipped entirely.
                                if (simpleSceneResult.getData() != null) {
                                    L.i(
                                        TAG,
                                        "relationId: ${tmpV.relationId} gwId syncing..."
                                    )
                                    // Reloads the detail for the same relation and ruleId; the
                                    // true flag is passed through unchanged to the use case.
                                    loadSceneDetailUC.invoke(
                                        LoadSceneDetailParam(
                                            RelationUtil.relationId_2,
                                            tmpV.ruleId,
                                            true
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
        }


        //场景变更
        mainScope.launch(
            CoroutineName("SceneChange")
        ) {
            // debounce(500L) delivers only the last event of a burst. For example, ENABLE of scene
            // A at 0 ms followed by ADD of scene B at 200 ms yields only the ADD, at about 700 ms,
            // so A's switch is never applied.
            sceneService.loadSceneChangeFlow()
                .debounce(500L)
                .catch { e -> L.e(TAG, "SceneChangeFlow cancelled: $e") }
                .collect { tmpV ->
                    L.i(TAG, "scene change on collect. ${tmpV.sceneChangeType.name}, id: ${tmpV.sceneId}")
                    // Change types other than the five handled below are ignored.
                    when (tmpV.sceneChangeType) {
                        SceneChangeTypeV1.SCENE_ENABLE -> {
                            if(isActive)
                                // `this` is the collector's scope, so the launched switch becomes
                                // its child and is cancelled with mainScope.
                                switchDbAutomation(this, tmpV.sceneId, true)
                        }
                        SceneChangeTypeV1.SCENE_DISABLE -> {
                            if(isActive)
                                switchDbAutomation(this, tmpV.sceneId, false)
                        }
                        SceneChangeTypeV1.SCENE_ADD,
                        SceneChangeTypeV1.SCENE_DELETE,
                        SceneChangeTypeV1.SCENE_UPDATE -> {
                            /**
                             * 对于新增、删除、更新，需要更新一下普通列表数据
                             */
                            if(isActive)
                                // A single list refresh covers add, delete and update, because the
                                // event's scene ID is not used here.
                                syncNormalData(this)
                        }
                        else -> {}
                    }
                }
        }

        // launch only schedules the collectors, so this report runs without waiting for any of
        // them.
        MapUtil.reportPermissionAndLatlon(null, true)

        L.i(TAG, "run end...")
    }

    /**
     * Starts the list refresh as a supervised child of the given scope, then immediately refreshes
     * the linked-name container without waiting for that refresh to finish.
     */
    private fun syncNormalData(coroutineScope: CoroutineScope) {
        L.i(TAG, "syncNormalData ing...")
        val refreshNormalListUC = epa.refreshNormalListUC
        coroutineScope.launch(
            CoroutineName("SceneChange-RefreshNormalList") + SupervisorJob(coroutineScope.coroutineContext[Job])
        ) {
            refreshNormalListUC.invoke(
                RelationUtil.relationId_2
            )
        }
        // Skipped when no container is available.
        SceneActionExtPlugUtil.getLightLinkedNameGetterContainer()
            ?.refreshLinkedList()
    }

    /**
     * 禁用/启用 场景变更的自动化处理
     * @param sceneId 自动化ID
     * @param make  禁用(false)/启用(true)
     */
    private fun switchDbAutomation(
        coroutineScope: CoroutineScope,
        sceneId: String,
        make: Boolean
    ) {
        // make is true for SCENE_ENABLE and false for SCENE_DISABLE events.
        L.i(TAG, "sceneId: $sceneId make enable: $make ing...")
        //调用useCase
        val switchDbAutomationUC = epa.switchDbAutomationUC
        // Supervised like the other children: a failure is logged by ceHandler and the caller's
        // collector keeps running.
        coroutineScope.launch(
            CoroutineName("SceneChange-switchAutomation") + SupervisorJob(coroutineScope.coroutineContext[Job])
        ) {
            switchDbAutomationUC.invoke(SwitchAutomationParams(sceneId, make))
        }
    }

    /**
     * Installed in SingletonComponent and read through EntryPointAccessors.fromApplication, so
     * these bindings come from the application-level graph and not from an injected constructor.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SceneInitEntryPoint {
        //首页各方法扩展接口

        /**
         * 普通场景列表 同步远端列表数据
         */
        val refreshNormalListUC: RefreshNormalListUseCase

        /**
         * 从本地加载简单模式场景
         */
        val loadSimpleSceneUC: LoadSimpleSceneFromLocalUseCase

        /**
         * 加载场景详情
         */
        val loadSceneDetailUC: LoadSceneDetailUseCase

        /**
         * 禁用/启用 场景变更的数据库处理
         */
        val switchDbAutomationUC: SwitchDbAutomationUseCase

        /**
         * 同步远端数据
         */
        val unifiedRefreshRecommendAllUC: RefreshUnifiedRecommendListUseCase

        /**
         * Supplies the recommend-update, scene-update and scene-change flows that run() collects.
         */
        val sceneService: ISceneService
    }
}
