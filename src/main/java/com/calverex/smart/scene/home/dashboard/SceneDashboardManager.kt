/*
 * Connects a scene dashboard fragment to a view model taken from the scene tab view model service,
 * and passes the view model's flows on to the callback, navigation and toasts. Call init first: it
 * sets the viewModel field that the controller callbacks, the activity result handler, refreshData
 * and onDestroy all share. Controller callbacks run scenes and dislike recommendations through the
 * view model. Results from pages started by the controller reload or clear the recommendation
 * list. After onDestroy clears the field, each later call through it is skipped by its safe call.
 */
package com.calverex.smart.scene.home.dashboard

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.dpc.ISceneDashboardCallBack
import com.calverex.smart.scene.business.dpc.ISceneDashboardViewController
import com.calverex.smart.scene.business.dpc.ISceneDashboardViewManager
import com.calverex.smart.scene.business.util.DpcUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.RouterManager
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.exposure.SceneDashboardExposureManager
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.succeeded
import com.calverex.smart.widget.common.action_sheet.ThingCommonActionSheet
import com.calverex.smart.widget.common.action_sheet.api.IThingCommonActionSheet
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum
import kotlinx.coroutines.flow.collectLatest

class SceneDashboardManager : ISceneDashboardViewManager {

    companion object {
        const val TAG: String = "SceneDashboardManager"

        @JvmStatic
        fun handleActivityResult(manager: SceneDashboardManager, mContext: Context, result: ActivityResult) {
            manager.handleActivityResult(mContext, result)
        }
    }

    /**
     * Stays null if init has not run, if the service is missing, or if the service returns a
     * different type. onDestroy sets it back to null.
     */
    private var viewModel: SceneDashboardDPCViewModel? = null

    override fun init(mFragment: Fragment, mContext: Context, callBack: ISceneDashboardCallBack) {
        val viewModelService = DpcUtil.getSceneTabViewModelService()
        val iViewModel = viewModelService?.getViewModel(mFragment, mContext)
        // as? gives null instead of throwing when the service returns some other view model type.
        viewModel = iViewModel as? SceneDashboardDPCViewModel

        // launchWhenStarted suspends this collector while the fragment is below STARTED and
        // resumes it when the fragment starts again.
        mFragment.lifecycleScope.launchWhenStarted {
            L.d(TAG, "launchWhenStarted, collect relationId.")
            // The view model is read once, when the coroutine starts. If it is null then, this
            // collector never starts, even if the field is set later.
            viewModel?.let {
                it.relationId?.collectLatest { relationId ->
                    L.i(TAG, "on collect relationId: $relationId")
                    // A relationId of 0 is ignored, and a value equal to lastRefreshRelationId is
                    // too. For example, if the last refresh used 5, collecting 5 does nothing and
                    // collecting 7 calls refreshData. If onDestroy has already cleared the field,
                    // refreshData still runs, but its calls are skipped.
                    if (relationId != 0L){
                        if (viewModel == null){
                            refreshData()
                        } else if (viewModel!!.lastRefreshRelationId.get() != relationId) {
                            L.d(TAG, "relationId changed, refresh data")
                            refreshData()
                        }
                    }
                }
            }
        }

        mFragment.lifecycleScope.launchWhenCreated {
            L.d(TAG, "launchWhenCreated, collect dashboardManualList")
            viewModel?.dashboardManualList?.collect {
                L.i(
                    TAG,
                    "on collect dashboardManualList, size: ${it.size}"
                )
                // The manual list goes in the second argument with null in the first, so the
                // callback can tell which list changed.
                callBack.onResult(null, it)

            }
        }

        mFragment.lifecycleScope.launchWhenCreated {
            L.d(TAG, "launchWhenCreated, collect dashboardRecommendList")
            viewModel?.dashboardRecommendList?.collect {
                L.i(
                    TAG,
                    "on collect dashboardRecommendList, size: ${it?.size ?: 0}"
                )
                callBack.onResult(it, null)
            }
        }

        mFragment.lifecycleScope.launchWhenStarted {
            viewModel?.navigationActions?.collect {
                // Each navigation action is run with this fragment's child fragment manager, and
                // only while the fragment is started.
                it.navigation(mContext, mFragment.childFragmentManager)
            }
        }

        mFragment.lifecycleScope.launchWhenStarted {
            viewModel?.unlikeRecommendResult?.collect {
                // Failed results show nothing. The unlike and dislike collectors show the same
                // success toast.
                if (it.succeeded) {
                    UIUtil.showToast(
                        mContext,
                        mContext.getString(R.string.thing_scene_recom_not_interest_toast),
                        ThingCommonToastStyleEnum.SUCCESS
                    )
                }
            }
        }

        mFragment.lifecycleScope.launchWhenStarted {
            viewModel?.dislikeRecommendResult?.collect {
                if (it.succeeded) {
                    UIUtil.showToast(
                        mContext,
                        mContext.getString(R.string.thing_scene_recom_not_interest_toast),
                        ThingCommonToastStyleEnum.SUCCESS
                    )
                }
            }
        }
    }

    override fun getSceneDashboardController(
        mContext: Context,
        mFragment: Fragment
    ): ISceneDashboardViewController {
        // Each call registers a new result launcher. The AndroidX fragment API requires
        // registration before the fragment is created, so call this early in the fragment's setup.
        return SceneDashBoardController(
            onExecuteManual = { sceneBean: NormalScene, position: Int ->
                viewModel?.validateExecuteData(mContext, sceneBean.id, "home")
                // 点击统计
                SceneDashboardExposureManager.instance.clickToExpose(sceneBean)
            },
            startForResult = mFragment.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                handleActivityResult(mContext, result)
            },
            null,
            newDislikeRecommend = { recommendId: String, recommendSource: String ->
                val titleList = if (RelationUtil.isAdmin()) {
                    listOf(
                        mContext.getString(R.string.scene_un_interest),
                        mContext.getString(R.string.thing_home_dont_show_again),
                    )
                } else {
                    listOf(mContext.getString(R.string.scene_un_interest))
                }
                showBottomDialog(mContext, titleList, recommendId, recommendSource)
            }
        )
    }

    private fun showBottomDialog(
        context: Context,
        list: List<String>,
        recommendId: String,
        recommendSource: String
    ) {
        ThingCommonActionSheet.Builder(context)
            .setOptionsAllCaps(false)
            .setOptions(list, object : IThingCommonActionSheet.OnSelectListener {
                override fun onSelect(
                    actionSheet: IThingCommonActionSheet,
                    index: Int,
                    option: CharSequence
                ) {
                    // Each index matches the position of its title in the list built by
                    // getSceneDashboardController.
                    when (index) {
                        0 -> viewModel?.dislikeRecommendScene(recommendId, recommendSource)
                        1 -> viewModel?.neverShowScene()
                    }
                }
            })
            .show()
    }

    /**
     * Reloads or clears the recommend list depending on the result of the launched page.
     */
    private fun handleActivityResult(mContext: Context, result: ActivityResult) {
        // Any other result code, such as RESULT_CANCELED, is ignored. RESULT_OK also opens the
        // scene tab after asking for a reload.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                viewModel?.loadDashboardRecommendList()
                RouterManager.launchSceneTab(mContext)
            }
            Activity.RESULT_FIRST_USER -> {
                viewModel?.emptyDashboardRecommendList()
            }
        }
    }

    override fun onDestroy() {
        viewModel?.onDestroy()
        // Clearing the field turns every later method call here into a no-op.
        viewModel = null
    }

    override fun refreshData() {
        // This starts two separate loads. Their results come back through the manual and recommend
        // collectors set up in init, not as return values.
        L.i(TAG, "try refreshData, manual list & recommend list")
        viewModel?.refreshManualList()
        viewModel?.loadDashboardRecommendList()
    }

}
