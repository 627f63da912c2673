package com.calverex.smart.scene.business.dpc

import android.content.Context

/**
 * Scene clicks have two overloads. Only the one taking a Context can be called from source, and
 * source defaults to an empty string in both.
 */
interface ISceneDashboadViewModel {

    /**
     * 加载推荐的情景列表
     */
    fun loadDashboardRecommendList()

    /**
     * 清空推荐的情景列表
     */
    fun emptyDashboardRecommendList()

    /**
     * 刷新手动执行的场景列表
     */
    fun refreshManualList()

    /**
     * scene clicked for mood panel or recommend panel.
     * @param sceneId the clicked scene id
     * @param source the source of show scene caused the click action. the source of mood panel will be mood, and recommend will be recommend.
     *
     */
    @Deprecated(message = "Multi-window mode has poor compatibility, not recommend to use.",
        replaceWith = ReplaceWith("sceneClicked(activity, sceneId, source)"),
        level = DeprecationLevel.HIDDEN
    )
    /**
     * DeprecationLevel.HIDDEN hides this overload from Kotlin source, so new calls must use the
     * Context overload. It stays in the binary, so already compiled callers keep linking.
     */
    fun sceneClicked(sceneId: String, source: String = "")

    /**
     * scene clicked for mood panel or recommend panel.
     * @param context the activity to launch the scene.
     * @param source the source of show scene caused the click action. the source of mood panel will be mood, and recommend will be recommend.
     * @param context activity页面作为入参
     * @param sceneId 点击的情景号
     * @param source 来源
     */
    fun sceneClicked(context: Context, sceneId:String, source:String = "")

    /**
     * 不喜欢推荐的情景
     * @param recommendId 推荐id
     * @param recommendSource 推荐来源
     */
    fun dislikeRecommendScene(recommendId:String, recommendSource:String)

    /**
     * 不喜欢推荐的场景
     * @param scenceId 情景id
     */
    @Deprecated(message = "not recommend to use", replaceWith = ReplaceWith("dislikeRecommendScene(recommendId, recommendSource)"))
    fun unlikeRecommendScene(scenceId: Long)

    /**
     * 永远不在首页显示该场景
     */
    fun neverShowScene()

    fun onDestroy()
}
