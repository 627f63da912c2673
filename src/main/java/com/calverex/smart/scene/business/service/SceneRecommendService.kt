package com.calverex.smart.scene.business.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.api.service.MicroService
import com.calverex.smart.scene.business.ISceneHomePageExt
import com.calverex.smart.scene.business.interfaces.ILoadDataListener
import com.calverex.smart.scene.business.interfaces.IRecommendWithDevicesResult
import com.calverex.smart.scene.business.interfaces.IRecommendWithDevicesV1Result
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.recommend.DeviceRecommendScene
import com.calverex.smart.scene.model.recommend.RecommendPlainScene

/**
 *  如果有商户自定义推荐入口跳转逻辑，只需要继承类, 重写 :
 *   [providerRecommendAutomationFragment] 提供返回一个继承SceneRecommendAutomationFragment的实例、
 *   [providerRecommendManualFragment] 提供返回一个继承SceneRecommendManualFragment的实例
 *   [getRecommendDialogActivityName] 提供一个期望使用自定义Dialog类名
 *   [getRecommendDialogFragmentName] 提供一个期望使用自定义DialogFragment
 */
abstract class SceneRecommendService : MicroService() {
    // 加载推荐的数据
    abstract fun loadRecommendData(activity: Activity, storeId: String, listener: ILoadDataListener? = null)

    /**
     * This overload takes an Activity and is separate from the no-argument onDestroy inherited
     * from MicroService. Overriding this one does not replace the inherited one. Implementations
     * must accept a null activity.
     */
    abstract fun onDestroy(activity: Activity?)

    /**
     * 展开推荐卡片
     * 此接口目的在于，以组件化的方式提供显示推荐场景卡片的弹窗；
     */
    @Deprecated("since v4.4.0")
    abstract fun launchRecommendDetailForResult(
        launcher: ActivityResultLauncher<Intent>? = null,
        context: Context,
        tapId: Long,
        locationId: String,
        sceneGid: RecommendScene? = null
    )

    /**
     * 展开推荐卡片
     * 此接口目的在于，以组件化的方式提供显示推荐场景卡片的弹窗；
     * @param launcher 启动Activity的结果回调
     * @param context 上下文
     * @param ruleCode 家庭推荐时使用：场景Code，主动触发条件下或普通推荐情况下，为上报行为数据中的actionCode；
     *                 应用推荐情况下，为应用推荐的场景Code
     * @param locationId 原版本中的tapId字段，表示推荐场景的位置id。
     * @param sceneGid 场景更新时使用
     */
    abstract fun launchRecommendDetailForResult(launcher: ActivityResultLauncher<Intent>? = null, context: Context, ruleCode: String?, locationId: String, sceneGid: RecommendScene? = null)

    /**
     * 展开推荐卡片
     * 此接口目的在于，以组件化的方式提供显示推荐场景卡片的弹窗；
     * @param context 上下文
     * @param ruleCode 家庭推荐时使用：场景Code，主动触发条件下或普通推荐情况下，为上报行为数据中的actionCode；
     *             locationId 原版本中的tapId字段，表示推荐场景的位置id。
     */
    abstract fun launchRecommendDetail(context: Context, ruleCode: String, locationId: String,)
    /**
     * 展开推荐卡片
     * 此接口目的在于，以组件化的方式提供显示推荐场景卡片的弹窗；
     * @param source 场景推荐的入口类型
     */
    @Deprecated(
        "Not recommend to use",
        ReplaceWith("deviceRecommendUnifiedRoute(context, recommendSceneData, source)"),
        DeprecationLevel.WARNING)
    /**
     * Deprecated only at WARNING level, so existing calls still compile. It is told apart from the
     * other launchRecommendDetailForResult overloads by its Activity and String? parameters. The
     * suggested deviceRecommendUnifiedRoute needs a Context, a RecommendSceneData and a non-null
     * source. A caller moving to it must build the scene data itself and deal with a null source
     * first.
     */
    abstract fun launchRecommendDetailForResult(
        activity: Activity,
        source: String?
    )

    /**
     * 推荐Automation Tab 的UI渲染Adapter和跳转业务逻辑
     * 请优先覆写此方法
     * @param context
     * @param activityResultLauncher
     * @param newDislikeRecommend ((locationId, sceneId) -> Unit) method to call new `dislike` api
     */
    abstract fun providerDashboardRecommendAdapter(
        context: Context,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        newDislikeRecommend: ((locationId:String, sceneId:String) -> Unit)
    ): ListAdapter<RecommendScene, RecyclerView.ViewHolder>

    /**
     * 推荐Automation Tab 的UI渲染Adapter和跳转业务逻辑
     * @param context
     * @param activityResultLauncher
     * @param newDislikeRecommend ((sceneId:Long) -> Unit) method to call new `dislike` api
     */
    @Deprecated("not recommend to use", ReplaceWith("providerDashboardRecommendAdapter(context, startForResult, newDislikeRecommend)"))
    abstract fun providerDashboardRecommendAdapter(
        context: Context,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        newDislikeRecommend:((sceneId:Long) -> Unit)
    ): ListAdapter<RecommendScene, RecyclerView.ViewHolder>

    // Sence Tab 的UI渲染Adapter和跳转业务逻辑
    abstract fun providerRecommendAutomationAdapter(conText: Context): ListAdapter<RecommendScene, RecyclerView.ViewHolder>

    // Sence Tab 的UI渲染Adapter和跳转业务逻辑
    abstract fun providerRecommendManualAdapter(conText: Context): ListAdapter<RecommendScene, RecyclerView.ViewHolder>

    /**
     * Still abstract despite the deprecation, so every subclass must implement it. The class doc
     * names it as an override point for custom recommend entries. A Fragment instance can be
     * attached to only one host at a time.
     */
    @Deprecated("Not in using since scene tab optimize")
    abstract fun providerRecommendAutomationFragment():Fragment

    /**
     * Same rule as the automation fragment: deprecated but abstract, so subclasses must still
     * return a Fragment here.
     */
    @Deprecated("Not in using since scene tab optimize")
    abstract fun providerRecommendManualFragment():Fragment

    // 提供为Automation的Fragment的获取Adapter 头部的Title
    abstract fun providerAutomationTitleAdapter(
        count:Int? = null
    ) :ListAdapter<String, RecyclerView.ViewHolder>

    // 提供为Manual的Fragment的获取Adapter 头部的Title
    abstract fun providerManualTitleAdapter(
        count:Int? = null
    ) :ListAdapter<String, RecyclerView.ViewHolder>

    /**
     * Deprecated but abstract, so every subclass must still implement it. The nullable return type
     * lets an implementation return null, and callers must handle that case.
     */
    @Deprecated("It doesn't seem to be in use, because I haven't found a business partner for the time being")
    abstract fun getRecommendDialogActivityName(): String?

    @Deprecated("It doesn't seem to be in use, because I haven't found a business partner for the time being")
    abstract fun getRecommendDialogFragmentName(): String?

    /**
     * Open the recommended scene details page
     *
     * @param context
     * @param sceneId
     * @param entranceType
     * @param recommendScene
     */
    abstract fun launchRecommendDetail(
        context: Context,
        sceneId: Long,
        recommendScene: RecommendScene?,
        entranceType: String
    )

    /**
     * Match scene and execute the scene
     * @param activity
     */
    @Deprecated("There is no need to call it from 5.10.0 onwards, it will be discarded and the call will be invalid.")
    abstract fun matchScene(activity: Activity)

    /**
     * Initialize the number of devices loaded each time
     */
    abstract fun getRecommendDeviceCount(): Int

    /**
     * 获取 ISceneHomePageExt 实现类
     */
    abstract fun provideSceneHomePageImpl(): ISceneHomePageExt

    /**
     * Request recommended scenes with device list
     * @param source AutomationTab
     * @param uniqueCode
     * @param listener
     */
    abstract fun requestRecommendSceneWithDevList(
        source: String,
        uniqueCode: String? = null,
        listener: IRecommendWithDevicesV1Result?): DeviceRecommendScene?

    /**
     * Request recommended scenes with device ids
     * @param deviceIds
     * @param listener
     */
    abstract fun requestRecommendSceneWithDeviceIds(
        deviceIds: String,
        listener: IRecommendWithDevicesResult?): List<RecommendPlainScene>?

    /**
     * 原生的推荐场景列表点击路由
     * 使用它做Tap推荐列表的点击 Dashboard 和 Scene 已完成改造
     * @param context 传入页面的context
     * @param sceneItem 当前点击的场景item
     * @param source 埋点所需要的页面来源
     */
    abstract fun recommendListUnifiedRoute(context:Context, sceneItem: RecommendScene, source:String)
    /**
     *
     * 顶部沉浸式场景的点击动作
     * @param activityResultLauncher 执行后需要刷新页面时，会在onActivityResult返回INTENT_DATA_NEED_REFRESH，此时请刷新页面
     * @param context
     * @param recommendScene 卡片内容数据
     * @param source 埋点所需要的页面来源
     * @param sceneType 原生场景的type，用于定制化推荐 type uniSdkInstance!=null的情况
     */
    abstract fun deviceRecommendUnifiedRoute(context: Context,
                                             activityResultLauncher: ActivityResultLauncher<Intent>? = null,
                                             recommendScene: DeviceRecommendScene.RecommendSceneData,
                                             source:String,
                                             sceneType:String? = null)

    /**
     * 曝光模板推荐卡片
     * @param recommend 模板推荐卡片数据项 [RecommendScene]
     * @param msg 1：曝光，2：点击曝光
     */
    abstract fun exposeTemplateRecommend(recommend: RecommendScene, msg: Int = 1)
}
