/*
 * Shows the detail of one recommended scene and lets the user add it to the home, edit its
 * conditions and actions, open shopping pages or mark it as uninteresting. onCreate reads the
 * intent extras and asks RecommendDetailViewModel to load either a serialized RecommendScene or a
 * string id, closing at once when neither is given. The view model's flows are collected on
 * lifecycleScope and handed to collector classes that receive this activity and call back its
 * public methods, such as showContentLoading, hideContentLoading, setBtnAddBackgroundColor and
 * launchShopping. The toolbar back button, the failure page back button and the empty-input exit
 * each call finish, which clears the view model's edit state. Each of them then sends a success
 * callback with type 0 and no data to both optional RN router services.
 */
package com.calverex.smart.scene.recommend.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.scene.business.extensions.pushMap
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.RouterManager
import com.calverex.smart.scene.business.util.SceneUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.rn.RecommendCallbackBean
import com.calverex.smart.scene.recommend.R
import com.calverex.smart.scene.recommend.databinding.RecommendDetailActivityBinding
import com.calverex.smart.scene.recommend.service.RecommendAnalysisUtil
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.widget.common.action_sheet.ThingCommonActionSheet
import com.calverex.smart.widget.common.action_sheet.api.IThingCommonActionSheet
import dagger.hilt.android.AndroidEntryPoint

/**
 *
 * 智能推荐详情
 */
@AndroidEntryPoint
class RecommendDetailActivity : Hilt_RecommendDetailActivity() {

    /**
     * Public so the collector classes and onAddRecommendClick can reach the shared loading,
     * editing and saving state through this activity.
     */
    val viewModel: RecommendDetailViewModel by viewModels()

    /**
     * Assigned first in onCreate, so every init method must run after the inflate there.
     */
    lateinit var binding: RecommendDetailActivityBinding
    /**
     * Must be assigned in initContentViews before initActionRv attaches it to rvAction.
     */
    lateinit var actionAdapter: RecommendActionAdapter
    /**
     * Optional tracking id from the intent; when non-null, shopping URLs are passed through
     * AnalysisUtil.generatorTrackURL and the id is sent with the add-click analytics.
     */
    var utmRtId: String? = null

    /**
     * Never null after onCreate: an absent extra becomes an empty string. It is passed to
     * unlikeRecommendScene and to the analytics calls.
     */
    lateinit var source: String

    /**
     * Transparent system bars are why initFailView and transparentStatusBar add the status bar
     * height to their views.
     */
    override fun initSystemBarColor() {
        UIUtil.transparentSystemBar(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecommendDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val recommendStringId = intent.getStringExtra(EXTRA_RECOMMEND_STRING_ID)
        utmRtId = intent.getStringExtra(EXTRA_RECOMMEND_UTM_RTID)
        source = intent.getStringExtra(EXTRA_RECOMMEND_SOURCE) ?: ""
        // The nullable cast lets a missing extra yield null instead of throwing; a serialized
        // scene takes priority over the string id.
        val recommendScene = intent.getSerializableExtra(EXTRA_RECOMMEND_DATA) as RecommendScene?
        if (recommendScene != null) {
            viewModel.loadRecommendDetail(recommendScene)
        } else {
            // Both null and an empty string count as absent and lead to the close-and-callback
            // branch.
            if (!recommendStringId.isNullOrEmpty()) {
                viewModel.loadRecommendDetail(recommendStringId)
            } else {
                // 为空时关闭页面
                finish()
                // Each router service is optional, so with ?. a missing service is simply skipped
                // and the other one still gets the same payload.
                MicroServiceUtil.rnRouterService?.callbackSuccess(
                    "key_recommend_detail_router",
                    JSON.toJSONString(
                        RecommendCallbackBean().apply {
                            status = true
                            type = 0
                            data = null
                        }
                    )
                )
                MicroServiceUtil.sceneRnRouterService?.callbackSuccess(
                    "key_recommend_detail_router",
                    JSON.toJSONString(
                        RecommendCallbackBean().apply {
                            status = true
                            type = 0
                            data = null
                        }
                    )
                )
            }
        }
        // Views are set up after the load request. The flows are collected only once the activity
        // is started, so load results are handled by the collectors from that point on.
        initFailView()
        setToolbar()
        initHeaderViews()
        initContentViews()

        // launchWhenStarted suspends collection while the activity is stopped and resumes it when
        // it starts again.
        lifecycleScope.launchWhenStarted {
            viewModel.saveRecommendResult.collect(SaveRecommendCollector(this@RecommendDetailActivity))
        }
    }

    private fun initContentViews() {
        // One listener is shared by the condition and action adapters, so both route taps through
        // the current editScene value.
        val onRecommendClickListener = object : OnRecommendClickListener {
            override fun onActionClick(actionPosition: Int) {
                // -1 is the value RecyclerView uses for NO_POSITION, so taps on items that are no
                // longer bound are ignored.
                if (actionPosition == -1) {
                    return
                }
                // Returns quietly when editScene holds no NormalScene or the scene has no action
                // list.
                val action =
                    (viewModel.editScene.value.data as NormalScene?)?.actions?.get(actionPosition)
                        ?: return
                val actionExecutor = action.actionExecutor
                // Only these two notification executors report a notify-click event. The executor
                // name is mapped through pushMap to the push type that the analytics expects.
                if (actionExecutor == "smsSend" || actionExecutor == "mobileVoiceSend") {
                    RecommendAnalysisUtil.exposeRecommendNotifyClick(pushMap[actionExecutor]!!)
                }
                // The position is passed along with the action so the edit screen knows which list
                // entry it belongs to.
                SceneUtil.launchEditAction(action, this@RecommendDetailActivity, actionPosition)
            }

            override fun onConditionClick(conditionPosition: Int) {
                if (conditionPosition == -1) {
                    return
                }
                val condition =
                    (viewModel.editScene.value.data as NormalScene?)?.conditions?.get(
                        conditionPosition
                    )
                // A null scene or condition list means nothing is launched.
                condition?.let {
                    SceneUtil.launchEditCondition(
                        it,
                        this@RecommendDetailActivity,
                        conditionPosition
                    )
                }
            }

            override fun onShoppingService(serviceType: String) {
                // The click is recorded before the mobile-binding check, so it is counted even
                // when that check stops the flow.
                RecommendAnalysisUtil.recommendOnShoppingClickSince5X0(utmRtId)
                if (ConfigUtil.isNeedToBindMobile(this@RecommendDetailActivity, serviceType)) {
                    return
                }
                // Picks the first push entry whose pushType equals pushMap[serviceType], for
                // example "smsSend" mapped to its push type, or uses an empty string when none
                // matches.
                val shopUrl =
                    viewModel.pushList.firstOrNull { it.pushType == pushMap[serviceType] }?.shopUrl
                        ?: ""
                var trackedUrl = shopUrl
                // The tracked URL falls back to the plain shop URL when generatorTrackURL returns
                // null.
                utmRtId?.let {
                    trackedUrl = AnalysisUtil.generatorTrackURL(shopUrl, it) ?: shopUrl
                }
                // The last argument is 1 for "mobileVoiceSend" and 2 for any other service type,
                // such as "smsSend".
                RouterManager.launchServiceShopping(
                    this@RecommendDetailActivity,
                    trackedUrl,
                    if (serviceType == "mobileVoiceSend") 1 else 2
                )
            }

            override fun onShoppingDevice(productId: String) {
                // The URL result comes back later through the productUrl or publicProductUrl flows
                // collected in initHeaderViews.
                viewModel.getProductUrl(productId)
            }
        }
        val conditionAdapter = RecommendConditionAdapter(onRecommendClickListener)
        // Removing the item animator stops change animations when the adapter is refreshed from
        // editScene.
        binding.rvCondition.itemAnimator = null
        binding.rvCondition.adapter = conditionAdapter
        actionAdapter = RecommendActionAdapter(onRecommendClickListener)
        initActionRv()
        lifecycleScope.launchWhenStarted {
            // EditSceneCollector receives conditionAdapter directly; the action adapter is reached
            // through the actionAdapter field.
            viewModel.editScene.collect(
                EditSceneCollector(
                    this@RecommendDetailActivity,
                    conditionAdapter
                )
            )
        }
        // Service status results are handled only while the activity is resumed, which includes
        // the refresh started in onActivityResult after returning from a service page.
        lifecycleScope.launchWhenResumed {
            viewModel.loadServiceStatusOnce.collect(LoadServiceStatusCollector(this@RecommendDetailActivity))
        }
    }

    private fun initFailView() {
        // The back icon is made taller by the status bar height and gets the same extra top
        // padding, so it sits below the transparent status bar. For example, 56 px plus a 24 px
        // status bar gives 80 px, with 24 px more padding on top.
        val layoutParams = binding.ivFailBack.layoutParams
        val statusHeight = UIUtil.getStatusBarHeight()
        layoutParams.height += statusHeight
        binding.ivFailBack.setPadding(
            binding.ivFailBack.paddingLeft,
            binding.ivFailBack.paddingTop + statusHeight,
            binding.ivFailBack.paddingRight,
            binding.ivFailBack.paddingBottom
        )
        binding.ivFailBack.layoutParams = layoutParams
        // Reload asks again by the string id extra, and only when that extra is non-empty.
        binding.tvReloadBtn.setOnClickListener {
            if (!intent.getStringExtra(EXTRA_RECOMMEND_STRING_ID).isNullOrEmpty()) {
                viewModel.loadRecommendDetail(intent.getStringExtra(EXTRA_RECOMMEND_STRING_ID)!!)
            }
        }
        // Same exit as the toolbar back: finish first, then report to both router services.
        binding.ivFailBack.setOnClickListener {
            finish()
            MicroServiceUtil.rnRouterService?.callbackSuccess(
                "key_recommend_detail_router",
                JSON.toJSONString(
                    RecommendCallbackBean().apply {
                        status = true
                        type = 0
                        data = null
                    }
                )
            )
            MicroServiceUtil.sceneRnRouterService?.callbackSuccess(
                "key_recommend_detail_router",
                JSON.toJSONString(
                    RecommendCallbackBean().apply {
                        status = true
                        type = 0
                        data = null
                    }
                )
            )
        }
    }

    private fun setToolbar() {
        transparentStatusBar()
        // The layout's own toolbar becomes the action bar, so onCreateOptionsMenu inflates its
        // menu into it; the default title is hidden.
        setSupportActionBar(binding.actionBarLayout)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val drawable = ContextCompat.getDrawable(this, R.drawable.scene_white_back)
        drawable?.let {
            // The back drawable is tinted white to show over the header.
            DrawableCompat.setTint(it, Color.WHITE)
        }
        binding.actionBarLayout.navigationIcon = drawable
        // Toolbar back sends the same success callback pair as the other exit paths.
        binding.actionBarLayout.setNavigationOnClickListener {
            finish()
            MicroServiceUtil.rnRouterService?.callbackSuccess(
                "key_recommend_detail_router",
                JSON.toJSONString(
                    RecommendCallbackBean().apply {
                        status = true
                        type = 0
                        data = null
                    }
                )
            )
            MicroServiceUtil.sceneRnRouterService?.callbackSuccess(
                "key_recommend_detail_router",
                JSON.toJSONString(
                    RecommendCallbackBean().apply {
                        status = true
                        type = 0
                        data = null
                    }
                )
            )
        }
    }

    /**
     * Each call adds the status bar height again, so it must run only once, as setToolbar does.
     */
    private fun transparentStatusBar() {
        val layoutParams = binding.actionBarLayout.layoutParams
        val statusHeight = UIUtil.getStatusBarHeight()
        layoutParams.height += statusHeight
        binding.actionBarLayout.setPadding(
            binding.actionBarLayout.paddingLeft,
            binding.actionBarLayout.paddingTop + statusHeight,
            binding.actionBarLayout.paddingRight,
            binding.actionBarLayout.paddingBottom
        )
        binding.actionBarLayout.layoutParams = layoutParams
    }

    private fun initHeaderViews() {
        // Each flow gets its own coroutine, because collect suspends and one coroutine could
        // collect only one flow.
        lifecycleScope.launchWhenStarted {
            viewModel.recommendScene.collect(RecommendSceneCollector(this@RecommendDetailActivity))
        }
        lifecycleScope.launchWhenStarted {
            viewModel.dislikeRecommendResult.collect(DislikeResultCollector(this@RecommendDetailActivity))
        }
        lifecycleScope.launchWhenStarted {
            viewModel.productUrl.collect(ProductUrlCollector(this@RecommendDetailActivity))
        }
        lifecycleScope.launchWhenStarted {
            viewModel.publicProductUrl.collect(PublicProductUrlCollector(this@RecommendDetailActivity))
        }
        lifecycleScope.launchWhenStarted {
            viewModel.requestDetailResult.collect(RequestDetailCollector(this@RecommendDetailActivity))
        }
    }

    private fun initActionRv() {
        binding.rvAction.apply {
            itemAnimator = null
            adapter = actionAdapter
        }
    }

    private fun showBottomDialog() {
        // The sheet has one option, so any selection unlikes the scene; the result arrives through
        // dislikeRecommendResult.
        ThingCommonActionSheet.Builder(this)
            .setOptionsAllCaps(false)
            .setOptions(
                listOf(
                    getString(R.string.scene_un_interest)
                ),
                object : IThingCommonActionSheet.OnSelectListener {
                    override fun onSelect(
                        actionSheet: IThingCommonActionSheet,
                        i: Int,
                        option: CharSequence
                    ) {
                        viewModel.unlikeRecommendScene(source)
                        // Analytics are sent only when a scene has been loaded; the unlike request
                        // itself is sent either way.
                        val recommendScene = viewModel.recommendScene.value
                        if (recommendScene != null) {
                            RecommendAnalysisUtil.recommendDetailUnlike(
                                recommendScene,
                                source,
                                viewModel.serviceStatus
                            )
                        }
                    }
                }
            )
            .show()
    }

    /**
     * In OEM builds the destination is the domain returned for the "smart_mall" and
     * "personalCenter" query, falling back to shpopUrl when that result is empty, and no tracking
     * id is appended. Otherwise shpopUrl must be non-empty and gets the utmRtId tracking when
     * present. In both cases the analytics follow the launch.
     */
    fun launchShopping(shpopUrl: String) {
        var shopUrlToLaunch = ""
        if (ConfigUtil.isOem) {
            val userPlugin = PluginManager.service(IThingUserPlugin::class.java)
            if (userPlugin != null && userPlugin.userInstance != null) {
                // The URL is only known inside the async callback, so the launch and analytics
                // happen there; on error nothing is launched.
                userPlugin.userInstance.queryDomainByBizCodeAndKey(
                    "smart_mall",
                    "personalCenter",
                    object : IThingDataCallback<String> {
                        override fun onSuccess(result: String?) {
                            shopUrlToLaunch = if (result.isNullOrEmpty()) shpopUrl else result
                            L.d(TAG, "launch home to shopCartTab, final shopUrl: $shopUrlToLaunch")
                            RouterManager.launchShoppingDevice(this@RecommendDetailActivity, shopUrlToLaunch)
                            val scene = viewModel.recommendScene.value
                            if (scene != null) {
                                RecommendAnalysisUtil.shoppingRecommendDevice(scene, source, viewModel.serviceStatus)
                            }
                        }

                        override fun onError(errorCode: String?, errorMessage: String?) {}
                    })
            }
        } else if (shpopUrl.isNotEmpty()) {
            var trackedUrl = shpopUrl
            utmRtId?.let {
                trackedUrl = AnalysisUtil.generatorTrackURL(trackedUrl, it) ?: trackedUrl
            }
            shopUrlToLaunch = trackedUrl
            L.d(TAG, "launchShoppingDevice, final shopUrl: $shopUrlToLaunch")
            RouterManager.launchShoppingDevice(this, shopUrlToLaunch)
            val scene = viewModel.recommendScene.value
            if (scene != null) {
                RecommendAnalysisUtil.shoppingRecommendDevice(scene, source, viewModel.serviceStatus)
            }
        }
    }

    /**
     * colorStr is a hex color without '#', for example "FF5A00", which becomes "#FF5A00". The
     * button background must be a GradientDrawable for the cast. A null color keeps the current
     * background, but the click listener is still set.
     */
    fun setBtnAddBackgroundColor(colorStr: String?, recommendScene: RecommendScene) {
        val btnAddRecommend = binding.btnAddRecommend
        colorStr?.let {
            (btnAddRecommend.background as GradientDrawable).setColor(Color.parseColor("#$colorStr"))
        }
        btnAddRecommend.setOnClickListener {
            onAddRecommendClick(this, recommendScene, it)
        }
    }

    /**
     * Hides the content, header and add button while the full-page loading view is shown.
     */
    fun showContentLoading() {
        binding.nslRecommendContent.visibility = View.GONE
        binding.appbar.visibility = View.GONE
        binding.btnAddRecommend.visibility = View.GONE
        ProgressUtils.showLoadingViewFullPage(this)
    }

    /**
     * success shows the content and hides the failure layer; failure does the opposite, leaving
     * only the reload and back controls.
     */
    fun hideContentLoading(success: Boolean) {
        ProgressUtils.hideLoadingViewFullPage()
        if (success) {
            binding.nslRecommendContent.visibility = View.VISIBLE
            binding.appbar.visibility = View.VISIBLE
            binding.btnAddRecommend.visibility = View.VISIBLE
            binding.llLoadFailedLayer.visibility = View.GONE
        } else {
            binding.appbar.visibility = View.GONE
            binding.nslRecommendContent.visibility = View.GONE
            binding.btnAddRecommend.visibility = View.GONE
            binding.llLoadFailedLayer.visibility = View.VISIBLE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.scene_toolbar_recommend, menu)
        val menuItem = menu.findItem(R.id.action_menu_more)
        // The more menu, and with it the unlike action, is shown only to admins.
        menuItem.isVisible = RelationUtil.isAdmin()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_menu_more) {
            showBottomDialog()
        }
        // The super result is returned even after the more item is handled here.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Overriding finish clears the edit state on every finish call, including those made from the
     * exit callbacks above.
     */
    override fun finish() {
        viewModel.clearEdit()
        super.finish()
    }

    /**
     * Only the request code is checked; the result code and data are ignored. Returning from
     * either service page reloads the status of that service.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == EXTERNAL_MOBILE_SERVICE_REQ_CODE) {
            viewModel.loadServiceStatus("mobileVoiceSend")
        } else if (requestCode == EXTERNAL_SMS_SERVICE_REQ_CODE) {
            viewModel.loadServiceStatus("smsSend")
        }
    }

    companion object {
        private const val TAG = "RecommendSceneDetail"

        /**
         * Request codes that map back to "mobileVoiceSend" and "smsSend" in onActivityResult.
         */
        private const val EXTERNAL_MOBILE_SERVICE_REQ_CODE = 1
        private const val EXTERNAL_SMS_SERVICE_REQ_CODE = 2

        /** The add button tapped: the recommended scene is saved to the home. */
        @JvmStatic
        fun onAddRecommendClick(activity: RecommendDetailActivity, recommendScene: RecommendScene, view: View) {
            // The add-click analytics are recorded before the admin restriction check, so they
            // count even when saving is refused.
            RecommendAnalysisUtil.recommendAddClickSince5X0(activity.utmRtId, recommendScene.recommendSource)
            RelationUtil.adminWithRestrictionCheck(activity) {
                // The save runs only when the check invokes the lambda; its outcome arrives
                // through saveRecommendResult, collected in onCreate.
                activity.viewModel.saveRecommendScene()
            }
        }

        @Deprecated("unused, \u975eapp\u539f\u751f\u8df3\u8f6c\u63a8\u8350\u573a\u666f\u8be6\u60c5\uff0c\u63a8\u8350\u573a\u666f\u8be6\u60c5\u6570\u636e\u7531\u5177\u4f53\u4e1a\u52a1\u65b9\u83b7\u5f97\u540e\u4f20\u5165\uff0crecommendId\u65e0\u7528")
        private const val EXTRA_RECOMMEND_ID = "extra_recommend_id"
        /**
         * Keys for the intent extras; onCreate reads the data, string id, tracking id and source
         * keys.
         */
        private const val EXTRA_RECOMMEND_DATA = "extra_recommend_data"
        private const val EXTRA_RECOMMEND_STRING_ID = "extra_recommend_string_id"
        private const val EXTRA_RECOMMEND_UTM_RTID = "extra_recommend_utm_rtid"
        private const val EXTRA_RECOMMEND_SOURCE = "extra_recommend_source"

        @Deprecated("Not recommend to use", ReplaceWith("launchRecommendDetail(context, recommendStringId, utmRtId, source)"))
        fun launchRecommendDetail(
            context: Context,
            recommendId: Long,
            source: String = "template",
            recommendScene: RecommendScene? = null
        ) {
            // A passed scene is put as a Serializable extra, which onCreate loads in preference to
            // any id.
            val intent = Intent(context, RecommendDetailActivity::class.java)
            intent.putExtra(EXTRA_RECOMMEND_ID, recommendId)
            intent.putExtra(EXTRA_RECOMMEND_SOURCE, source)
            recommendScene?.let {
                intent.putExtra(EXTRA_RECOMMEND_DATA, recommendScene)
            }
            context.startActivity(intent)
        }

        @Deprecated("Not recommend to use", ReplaceWith("launchRecommendDetailForResult(context, resultLauncher, recommendId, source)"))
        fun launchRecommendDetailForResult(
            resultLauncher: ActivityResultLauncher<Intent>? = null,
            context: Context,
            recommendId: Long,
            source: String = "home",
            recommendScene: RecommendScene? = null
        ) {
            // The resultLauncher, when given, lets the caller receive this activity's result;
            // otherwise a plain start is used.
            val intent = Intent(context, RecommendDetailActivity::class.java)
            intent.putExtra(EXTRA_RECOMMEND_ID, recommendId)
            recommendScene?.let {
                intent.putExtra(EXTRA_RECOMMEND_DATA, it)
                intent.putExtra(EXTRA_RECOMMEND_SOURCE, source)
            }
            if (resultLauncher != null) {
                resultLauncher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }

        fun launchRecommendDetail(
            context: Context,
            recommendId: String,
            utmRtId: String? = null,
            source: String = "template"
        ) {
            // Starts the detail screen by string id; onCreate loads the scene through the view
            // model.
            val intent = Intent(context, RecommendDetailActivity::class.java)
            intent.putExtra(EXTRA_RECOMMEND_STRING_ID, recommendId)
            intent.putExtra(EXTRA_RECOMMEND_SOURCE, source)
            utmRtId?.let {
                intent.putExtra(EXTRA_RECOMMEND_UTM_RTID, it)
            }
            context.startActivity(intent)
        }

        fun launchRecommendDetailForResult(
            context: Context,
            resultLauncher: ActivityResultLauncher<Intent>? = null,
            recommendStringId: String?,
            utmRtId: String? = null,
            source: String = "home_device"
        ) {
            // A null or empty recommendStringId makes onCreate finish at once and send the empty
            // success callbacks.
            val intent = Intent(context, RecommendDetailActivity::class.java)
            intent.putExtra(EXTRA_RECOMMEND_STRING_ID, recommendStringId)
            intent.putExtra(EXTRA_RECOMMEND_SOURCE, source)
            utmRtId?.let {
                intent.putExtra(EXTRA_RECOMMEND_UTM_RTID, it)
            }
            // Without a launcher the activity is started normally, and no result is delivered to
            // the caller.
            if (resultLauncher != null) {
                resultLauncher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
