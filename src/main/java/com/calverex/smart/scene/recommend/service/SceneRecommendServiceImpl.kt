/*
 * Routes users to recommended scenes, requests device-based recommendations, and builds the
 * adapters and fragments that show recommendations. A recommendation with no jump URL opens the
 * detail page through a lazily created router. Otherwise it is sent to a mini app, an H5 page or
 * an RN page according to its jump type. The device recommendation requests return the result
 * saved in shared preferences by an earlier successful response at once. Fresh data reaches the
 * caller later through the callback classes, which also overwrite the saved JSON. The list
 * adapters record click analytics and exposure, and may add tracking to a scene's jump URL before
 * routing.
 */
package com.calverex.smart.scene.recommend.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.interfaces.ILoadDataListener
import com.calverex.smart.scene.business.interfaces.IRecommendWithDevicesResult
import com.calverex.smart.scene.business.interfaces.IRecommendWithDevicesV1Result
import com.calverex.smart.scene.business.interfaces.SceneListViewExposureApi
import com.calverex.smart.scene.business.service.SceneRecommendExposureService
import com.calverex.smart.scene.business.service.SceneRecommendService
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.RouterManager
import com.calverex.smart.scene.business.util.SharePreferenceUtil
import com.calverex.smart.scene.lib.service.recommend.RecommendService
import com.calverex.smart.scene.list.plug.api.recommend.IPlugSceneRecommendRouter
import com.calverex.smart.scene.list.plug.api.recommend.bean.RecommendDetailRouter
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.recommend.DeviceRecommendScene
import com.calverex.smart.scene.model.recommend.RecommendPlainScene
import com.calverex.smart.scene.recommend.dashboard.DashboardRecommendAdapter
import com.calverex.smart.scene.recommend.dialog.RecommendDialogFragment
import com.calverex.smart.scene.recommend.dialog.RecommendDialogManager
import com.calverex.smart.scene.recommend.list.RecommendListAdapter
import com.calverex.smart.scene.recommend.list.RecommendListFragment
import com.calverex.smart.scene.recommend.list.RecommendListTitleAdapter
import com.calverex.smart.scene.recommend.optimize.SceneHomePageExtImpl
import com.calverex.smart.thingmodule_annotation.ThingService

/**
 * The annotation value is the fully qualified name of the SceneRecommendService base class that
 * this implementation extends.
 */
@ThingService("com.calverex.smart.scene.business.service.SceneRecommendService")
class SceneRecommendServiceImpl:SceneRecommendService() {
    companion object {
        private const val TAG = "SceneRecommend"
    }

    /**
     * Created on first use and then shared by every detail-launch method, the adapter click
     * handlers and onDestroy.
     */
    private val mPlugSceneRecommendRouter: IPlugSceneRecommendRouter by lazy {
        PlugSceneRecommendRouterInitializer()
    }

    /**
     * May be null. When it is, the list click handlers skip the click exposure report but still do
     * the rest of the click flow.
     */
    private val sceneRecommendExposureService: SceneRecommendExposureService? by lazy {
        SceneRecommendExposureServiceInitializer()
    }

    /**
     * @param jumpUrl 存在则根据jumpType进行跳转，不存在则按照recommendId打开推荐详情弹窗
     */
    private fun recommendUnifiedRoute(
        context: Context,
        recommendId: String,
        recommendSource: String,
        jumpType: String?,
        jumpUrl: String?,
        source: String?,
        rtId: String? = null,
        launcher: ActivityResultLauncher<Intent>? = null
    ) {
        // An empty or null jumpUrl always opens the detail page by string ID, and jumpType is
        // ignored. The launcher may be null. When it is given, the caller can receive the detail
        // page's result.
        if (jumpUrl.isNullOrEmpty()) {
            mPlugSceneRecommendRouter.launchRecommendDetailForResult(
                context,
                launcher,
                RecommendDetailRouter(
                    recommendStringId = recommendId,
                    source = source.orEmpty(),
                    utmRtId = rtId
                )
            )
            return
        }
        // Mini app and RN targets get the recommendation ID in this bundle. The H5 launch below
        // only gets the URL.
        val param = Bundle().apply { putString("recommendSceneId", recommendId) }
        // The match is exact and case-sensitive. For example, a jumpType of "h5" or null falls
        // through to the else branch, which only logs and opens nothing.
        when (jumpType) {
            "mini" -> {
                RouterManager.launchMiniApp(context, jumpUrl, param)
            }
            "H5" -> {
                RouterManager.launchWebContent(
                    context,
                    jumpUrl
                )
            }
            "RN" -> {
                RouterManager.launchRN(context, jumpUrl, param)
            }
            else -> L.i(TAG, "unknown jumpType: $jumpType")
        }
    }

    /**
     * This is the device-recommendation entry point. A null source becomes "home_device", and rtId
     * is passed on to the detail router as utmRtId.
     */
    override fun deviceRecommendUnifiedRoute(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        recommendSceneData: DeviceRecommendScene.RecommendSceneData,
        rtId: String,
        source: String?
    ) {
        val recommendId = recommendSceneData.recommendId
        val recommendSource = recommendSceneData.recommendSource
        val jumpType = recommendSceneData.jumpType
        val jumpUrl = recommendSceneData.jumpUrl
        recommendUnifiedRoute(
            context = context,
            recommendId = recommendId,
            recommendSource = recommendSource,
            jumpType = jumpType,
            jumpUrl = jumpUrl,
            source = source ?: "home_device",
            rtId = rtId,
            launcher = launcher
        )
    }

    /**
     * Opens the detail page by numeric ID with no result launcher, so the caller receives no
     * result.
     */
    override fun launchRecommendDetail(context: Context, id: Long, scene: RecommendScene?, source: String) {
        mPlugSceneRecommendRouter.launchRecommendDetail(
            context,
            RecommendDetailRouter(
                recommendId = id,
                recommendScene = scene,
                source = source
            )
        )
    }

    @Deprecated(
        message = "Not recommend to use",
        replaceWith = ReplaceWith("deviceRecommendUnifiedRoute(context, recommendSceneData, source)")
    )
    /**
     * The router always gets a null launcher and the fixed source "home_device" here.
     */
    override fun launchRecommendDetailForResult(context: Activity, recommendId: String?) {
        mPlugSceneRecommendRouter.launchRecommendDetailForResult(
            context,
            null,
            RecommendDetailRouter(
                recommendStringId = recommendId,
                source = "home_device",
            ),
        )
    }

    /**
     * The network request and the return value are separate. The method returns the list saved by
     * an earlier successful response straight away, and the new response arrives only through
     * result. DeviceIdsResultCallback then replaces the saved list if the new one is not empty.
     */
    override fun requestRecommendSceneWithDeviceIds(
        devIds: String,
        result: IRecommendWithDevicesResult?
    ): MutableList<RecommendPlainScene>? {
        RecommendService.requestRecommendSceneWithDeviceIds(
            RelationUtil.relationId_2,
            devIds,
            1,
            DeviceIdsResultCallback(result)
        )
        return JSON.parseArray(
            SharePreferenceUtil.getDeviceRecommendScene(),
            RecommendPlainScene::class.java
        )
    }

    override fun requestRecommendSceneWithDevList(
        devIds: String,
        source: String?,
        result: IRecommendWithDevicesV1Result?
    ): DeviceRecommendScene? {
        // The saved value is read before the request starts. The return value is therefore the
        // earlier result, even if the callback writes a new one before this method returns.
        val lastResult = SharePreferenceUtil.getDeviceRecommendSceneV1()
        RecommendService.requestRecommendSceneWithDevList(
            RelationUtil.relationId_2,
            devIds,
            source,
            DevListResultCallback(result)
        )
        // The saved JSON is parsed into a LinkedHashMap, which keeps the key order of the JSON.
        // For example, a saved {"a":[…],"b":[…]} gives size 2 and keys [a, b]. No saved value
        // means null is returned, and the caller must wait for the callback.
        return if (lastResult != null) {
            val scene = DeviceRecommendScene(
                JSON.parseObject(
                    lastResult,
                    object : TypeReference<LinkedHashMap<String, List<DeviceRecommendScene.RecommendSceneData>>>() {})
            ).also {
                L.i(TAG, "last result got, DeviceRecommendScene.size: ${it.size}, " +
                        "keySet: ${it.keys}, value list: ${it.values}")
            }
            scene
        } else {
            null
        }
    }

    @Deprecated(
        message = "not recommend to use",
        replaceWith = ReplaceWith("providerDashboardRecommendAdapter(context, startForResult, newDislikeRecommend)")
    )
    /**
     * Older variant whose dislike callback takes a single Long. A click opens the detail page for
     * a result with source "home" and then records a home click event.
     */
    override fun providerDashboardRecommendAdapter(
        context: Context,
        startForResult: ActivityResultLauncher<Intent>,
        unlikeRecommend: (Long) -> Unit
    ): ListAdapter<RecommendScene, RecyclerView.ViewHolder> = DashboardRecommendAdapter(
        unlikeRecommend = unlikeRecommend,
        launchRecommendDetail = { recommendScene ->
            mPlugSceneRecommendRouter.launchRecommendDetailForResult(context, startForResult, RecommendDetailRouter(
                recommendStringId = recommendScene.recommendId,
                recommendScene = recommendScene,
                source = "home",
            ))

            RecommendAnalysisUtil.homeRecommendClick(recommendScene)
        }
    )

    /**
     * Same click behaviour as the deprecated variant, but the dislike callback receives two
     * strings.
     */
    override fun providerDashboardRecommendAdapter(
        context: Context,
        startForResult: ActivityResultLauncher<Intent>,
        newDislikeRecommend: (String, String) -> Unit
    ): ListAdapter<RecommendScene, RecyclerView.ViewHolder> {
        return DashboardRecommendAdapter(
            newDislikeRecommend = newDislikeRecommend,
            launchRecommendDetail = { recommendScene ->
                mPlugSceneRecommendRouter.launchRecommendDetailForResult(context, startForResult, RecommendDetailRouter(
                    recommendStringId = recommendScene.recommendId,
                    recommendScene = recommendScene,
                    source = "home",
                ))

                RecommendAnalysisUtil.homeRecommendClick(recommendScene)
            }
        )
    }

    /**
     * Returns a new instance on every call, so callers that need shared state must keep the
     * instance they get.
     */
    override fun provideSceneHomePageImpl(): SceneHomePageExtImpl {
        return SceneHomePageExtImpl()
    }

    /**
     * Opens the detail page by string ID without a result launcher.
     */
    override fun launchRecommendDetail(context: Context, recommendId: String, source: String) {
        mPlugSceneRecommendRouter.launchRecommendDetail(
            context,
            RecommendDetailRouter(
                recommendStringId = recommendId,
                source = source
            )
        )
    }

    @Deprecated(message = "since v4.4.0")
    override fun launchRecommendDetailForResult(
        launcher: ActivityResultLauncher<Intent>?,
        context: Context,
        id: Long,
        source: String,
        scene: RecommendScene?
    ) {
        // Opens the detail page by numeric ID. The result goes to the given launcher if one is
        // supplied.
        mPlugSceneRecommendRouter.launchRecommendDetailForResult(
            context,
            launcher,
            RecommendDetailRouter(
                recommendId = id,
                recommendScene = scene,
                source = source
            )
        )
    }

    override fun launchRecommendDetailForResult(
        launcher: ActivityResultLauncher<Intent>?,
        context: Context,
        recommendId: String?,
        source: String,
        scene: RecommendScene?
    ) {
        // Same as the numeric-ID variant but identifies the recommendation by string ID.
        mPlugSceneRecommendRouter.launchRecommendDetailForResult(
            context, launcher, RecommendDetailRouter(
                recommendStringId = recommendId,
                recommendScene = scene,
                source = source
            )
        )
    }

    override fun exposeTemplateRecommend(recommendScene: RecommendScene, position: Int) {
        // Position is passed through unchanged to the exposure analytics for the template list.
        RecommendAnalysisUtil.exposeTemplateRecommendList(recommendScene, position)
    }

    override fun getRecommendDeviceCount(): Int {
        // The value comes straight from ConfigUtil, so changing the device recommendation count is
        // a config change, not a change here.
        return ConfigUtil.homeDeviceRecCount
    }

    @Deprecated(
        message = "It doesn't seem to be in use, because I haven't found a business partner for the time being"
    )
    override fun getRecommendDialogFragmentName(): String? {
        // Returns the dialog fragment's class name so a caller can create it by name.
        return RecommendDialogFragment::class.java.name
    }

    @Deprecated(
        message = "It doesn't seem to be in use, because I haven't found a business partner for the time being"
    )
    override fun getRecommendDialogActivityName(): String? {
        return ""
    }

    override fun loadRecommendData(activity: Activity, devId: String, listener: ILoadDataListener?) {
        // All loading state for the recommendation dialog lives in the shared
        // RecommendDialogManager instance, keyed by nothing more here than the activity and device
        // ID.
        RecommendDialogManager.getInstance().loadRecommendData(activity, devId, listener)
    }

    @Deprecated(message = "There is no need to call it from 5.10.0 onwards, it will be discarded and the call will be invalid.")
    override fun matchScene(activity: Activity) {
        // Intentionally empty
    }

    override fun onDestroy(activity: Activity?) {
        // Calling this creates the lazy router if no earlier call has used it.
        mPlugSceneRecommendRouter.onDestroy(activity)
    }

    /**
     * Used by the list adapters' click handlers. No launcher or rtId is passed, so a detail page
     * opened from here returns no result to the caller.
     */
    override fun recommendListUnifiedRoute(
        context: Context,
        recommendScene: RecommendScene,
        source: String
    ) {
        val recommendId = recommendScene.recommendId
        val recommendSource = recommendScene.recommendSource
        val jumpType = recommendScene.jumpType
        val jumpUrl = recommendScene.jumpUrl
        recommendUnifiedRoute(
            context = context,
            recommendId = recommendId,
            recommendSource = recommendSource,
            jumpType = jumpType,
            jumpUrl = jumpUrl,
            source = source
        )
    }

    @Deprecated(message = "Not in using since scene tab optimize(since odm490)")
    override fun providerRecommendAutomationFragment(): Fragment {
        // Builds a recommendation list fragment that shows only automation scenes.
        return RecommendListFragment.newInstance(SceneType.SCENE_TYPE_AUTOMATION)
    }

    @Deprecated(message = "Not in using since scene tab optimize(since odm490)")
    override fun providerRecommendManualFragment(): Fragment {
        // Builds a recommendation list fragment that shows only manual scenes.
        return RecommendListFragment.newInstance(SceneType.SCENE_TYPE_MANUAL)
    }

    override fun providerRecommendAutomationAdapter(context: Context): ListAdapter<RecommendScene, RecyclerView.ViewHolder> {
        // An exposure API is only obtained when the context is a LifecycleOwner and the exposure
        // service is found. Otherwise it stays null. In that case no scene ID is generated and the
        // jump URL is not rewritten with tracking.
        val exposureApi: SceneListViewExposureApi? = if (context is LifecycleOwner) {
            val exposureService =
                MicroContext.findServiceByInterface<SceneRecommendExposureService>(
                    SceneRecommendExposureService::class.java.name
                )
            exposureService?.run {
                obtainSceneRecommendExposureApi(context)
            }
        } else {
            null
        }

        // The click steps run in a fixed order: template click analytics, click exposure, scene ID
        // generation, analytics with that scene ID, optional tracking rewrite of the jump URL,
        // then routing. Routing comes last so it uses the rewritten URL.
        return RecommendListAdapter(
            onRecommendClickExtListener = { rv, recommend, position, posJumpUrl ->
                RecommendAnalysisUtil.templateRecommendClick(recommend)
                var sceneId: String? = null
                sceneRecommendExposureService?.run {
                    // The view holder is null if that adapter position is not currently laid out.
                    // It is still passed to the exposure call as null.
                    val viewHolder = rv?.findViewHolderForAdapterPosition(position)
                    onRecommendSceneClickExposure(
                        position,
                        viewHolder,
                        exposureApi?.curItemViewReportApi,
                        "template"
                    )
                }
                sceneId = exposureApi?.generateRandomString()
                RecommendAnalysisUtil.sceneRecommendClickSince550(recommend, posJumpUrl, sceneId)
                if (null != recommend.jumpUrl && sceneId != null) {
                    val trackURL: String =
                        AnalysisUtil.generatorTrackURL(recommend.jumpUrl, sceneId)
                    recommend.setJumpUrl(trackURL)

                }
                L.i(TAG, "recommendScene{pos: ${posJumpUrl}} onClick final jumpUrl: ${recommend.jumpUrl}")
                recommendListUnifiedRoute(context, recommend, "template")
            }
        )
    }

    override fun providerManualTitleAdapter(titleRes: Int?): ListAdapter<String, RecyclerView.ViewHolder> {
        // Both title adapter providers return the same adapter type, differing only in the title
        // resource passed in.
        return RecommendListTitleAdapter(titleRes)
    }

    override fun providerAutomationTitleAdapter(titleRes: Int?): ListAdapter<String, RecyclerView.ViewHolder> {
        return RecommendListTitleAdapter(titleRes)
    }

    override fun providerRecommendManualAdapter(context: Context): ListAdapter<RecommendScene, RecyclerView.ViewHolder> {
        // Uses the same exposure API rules as the automation adapter: present only for a
        // LifecycleOwner context when the exposure service is found.
        val exposureApi: SceneListViewExposureApi? = if (context is LifecycleOwner) {
            val exposureService =
                MicroContext.findServiceByInterface<SceneRecommendExposureService>(
                    SceneRecommendExposureService::class.java.name
                )
            exposureService?.run {
                obtainSceneRecommendExposureApi(context)
            }
        } else {
            null
        }

        // Same click flow as the automation adapter: analytics, exposure, optional tracking
        // rewrite of the jump URL, then routing with source "template".
        return RecommendListAdapter(
            onRecommendClickExtListener = { rv, recommend, position, posJumpUrl ->
                RecommendAnalysisUtil.templateRecommendClick(recommend)
                var sceneId: String? = null
                sceneRecommendExposureService?.run {
                    // Looked up by adapter position. It is null when that row is not laid out, and
                    // the exposure call receives null.
                    val viewHolder = rv?.findViewHolderForAdapterPosition(position)
                    // 借助上发曝光的点击事件，补点一下曝光
                    onRecommendSceneClickExposure(
                        position,
                        viewHolder,
                        exposureApi?.curItemViewReportApi,
                        "template"
                    )
                }
                sceneId = exposureApi?.generateRandomString()
                RecommendAnalysisUtil.sceneRecommendClickSince550(recommend, posJumpUrl, sceneId)
                if (null != recommend.jumpUrl && sceneId != null) {
                    // Runs only when both the jump URL and the scene ID are non-null. The
                    // rewritten URL replaces the one stored on the clicked item.
                    val trackURL: String =
                        AnalysisUtil.generatorTrackURL(recommend.jumpUrl, sceneId)
                    recommend.setJumpUrl(trackURL)

                }
                L.i(TAG, "recommendScene{pos: ${posJumpUrl}} onClick final jumpUrl: ${recommend.jumpUrl}")
                recommendListUnifiedRoute(context, recommend, "template")
            }
        )
    }
}
