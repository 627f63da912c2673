/*
 * Records which normal scenes in a dashboard RecyclerView have been shown or clicked, and sends
 * analytics events carrying the home id, scene id and scene type. start obtains an item reporter
 * for the list from the reporter service. The reporter's expose callback maps each visible adapter
 * position to a scene through the bound recommend and manual lists. A scene is reported only while
 * the reporter's exposed count for its id is below one, and reporting it marks it exposed, so each
 * id is sent once per reporter. finish resets and releases the reporter; bindDataInView and homeId
 * should be set first so that positions and events match the current data.
 */
package com.calverex.smart.scene.home.exposure

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.exposure.api.AbsItemViewReporterService
import com.calverex.smart.homepage.exposure.api.ItemViewReporterApi
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.constant.SceneType

class SceneDashboardExposureManager {

    /**
     * Reporter for the list passed to start; it is null before start and after finish, and
     * exposure reporting is skipped while it is null.
     */
    private var itemViewReporterApi: ItemViewReporterApi? = null
    /**
     * Resolved on first use; if the service is missing, start creates no reporter.
     */
    private val absItemViewReporterService: AbsItemViewReporterService? by lazy {
        serviceOf(AbsItemViewReporterService::class)
    }


    var recommendList: List<RecommendScene>? = null
    var manualList: List<NormalScene>? = null
    var homeId: Long = 0L

    private fun exposeNormalScene(uiItem: NormalScene) {
        try {
            val sceneId = uiItem.id
            val sceneType = uiItem.sceneType()
            // Returns without reporting when no reporter exists.
            val exposedCount = itemViewReporterApi?.getDataExposedCount(sceneId) ?: return
            if (exposedCount < 1) {
                statServiceReportData(sceneId, sceneType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }




    /**
     * Adapter positions list the recommend scenes first and the manual scenes after them;
     * recommend positions yield null because only NormalScene items are reported. Example: with 2
     * recommend and 5 manual scenes, position 1 gives null and position 3 gives manualList[1].
     * When recommendList is null, the position indexes manualList directly. An index past the end
     * makes get throw, which is caught, and null is returned.
     */
    private fun getItemData(position: Int): NormalScene? {
        try {
            var p = position

            recommendList?.apply {
                when {
                    p < this.size -> {
                        return null
                    }
                    else -> {
                        p -= this.size
                    }
                }
            }

            manualList?.run {
                val item = get(p)
                return item
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun statServiceReportData(sceneId: String?, sceneType: SceneType?) {
        L.d(SCENE_DASHBOARD_EXPOSURE_TAG, "exposeNormalScene:$sceneId")
        try {
            // Marks the id as exposed so later callbacks read a count of at least one and skip it;
            // any exception here is caught below and no event is sent.
            itemViewReporterApi!!.exposedKeyData(sceneId)
            val obj: MutableMap<String, String> = HashMap()
            obj[SCENE_DASHBOARD_EXPOSURE_PARAM_homeId] = homeId.toString()
            obj[SCENE_DASHBOARD_EXPOSURE_PARAM_sceneId] = sceneId ?: ""
            obj[SCENE_DASHBOARD_EXPOSURE_PARAM_sceneType] = sceneType?.name ?: ""
            AnalysisUtil.eventMap(
                SCENE_DASHBOARD_EXPOSURE_EVENT,
                obj
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * A null argument keeps the previously bound list instead of clearing it.
     */
    fun bindDataInView(recommendList: List<RecommendScene>?, manualList: List<NormalScene>?) {
        recommendList?.apply {
            this@SceneDashboardExposureManager.recommendList = this@apply
        }

        manualList?.apply {
            this@SceneDashboardExposureManager.manualList = this@apply
        }
    }

    /**
     * A click also counts as an exposure: the scene is exposed first if it has not been already,
     * and the click event is sent every time.
     */
    fun clickToExpose(uiItem: NormalScene) {
        exposeNormalScene(uiItem)
        clickEventReport(uiItem.id, uiItem.sceneType())
    }

    private fun clickEventReport(sceneId: String?, sceneType: SceneType?) {
        L.d(
            SCENE_DASHBOARD_EXPOSURE_TAG,
            "clickToExpose:$sceneId"
        )
        val obj: MutableMap<String, String> =
            HashMap()
        obj[SCENE_DASHBOARD_EXPOSURE_PARAM_homeId] = homeId.toString()
        obj[SCENE_DASHBOARD_EXPOSURE_PARAM_sceneId] = sceneId ?: ""
        obj[SCENE_DASHBOARD_EXPOSURE_PARAM_sceneType] = sceneType?.name ?:""

        AnalysisUtil.eventMap(
            SCENE_DASHBOARD_CLICK_EVENT,
            obj
        )
    }


    /**
     * After this, exposure callbacks stop until start is called again.
     */
    fun finish() {
        itemViewReporterApi?.let {
            it.reset()
            it.release()
            itemViewReporterApi = null
        }
    }

    fun start(recyclerView: RecyclerView) {
        L.d(
            SCENE_DASHBOARD_EXPOSURE_TAG,
            "start  "
        )
        // 先释放之前的上报器
        itemViewReporterApi?.let {
            it.reset()
            it.release()
            itemViewReporterApi = null
        }

        // Without an adapter no reporter is created, and the old one has already been released, so
        // reporting stays off until a later start.
        if (recyclerView.adapter != null) {
            itemViewReporterApi = absItemViewReporterService?.getItemReporter(recyclerView)
            itemViewReporterApi?.let {
                // The same value is used for both the resume interval and the touch interval.
                var responseInterval = 3000
                it.setResumeInterval(responseInterval.toLong())
                it.setTouchInterval(responseInterval.toLong())
                it.onResume()
                L.d(SCENE_DASHBOARD_EXPOSURE_TAG, "onResume  ")
                // Passes this manager to the static handler so that it can reach the private list
                // lookup and exposure methods.
                it.setOnExposeCallback { allExposePosition, needReportPosition ->
                    onExposeCallback(recyclerView, this, allExposePosition, needReportPosition)
                }

            }

        }

    }


    companion object {

        /**
         * Shared instance driven by SceneDashboardLifecycleObserver; its lists, homeId and
         * reporter are shared by every caller of instance.
         */
        val instance = SceneDashboardExposureManager()


        const val SCENE_DASHBOARD_EXPOSURE_PARAM_sceneType = "sceneType"

        const val SCENE_DASHBOARD_EXPOSURE_PARAM_sceneId = "sceneId"

        const val SCENE_DASHBOARD_EXPOSURE_PARAM_homeId = "homeId"

        //点击埋点
        const val SCENE_DASHBOARD_CLICK_EVENT =
            "thing_sxuf2s7r0slekzat3gybm3f979ayzmct"

        //曝光埋点
        const val SCENE_DASHBOARD_EXPOSURE_EVENT =
            "thing_ngpg944ikclg9eqwkh0zbltdz391wt6x"

        const val SCENE_DASHBOARD_EXPOSURE_TAG = "SceneDashboardExposure"

        /** Reports the scenes shown at the exposed positions of the dashboard list. */
        @JvmStatic
        fun onExposeCallback(
            recyclerView: RecyclerView,
            manager: SceneDashboardExposureManager,
            allExposePosition: List<Int>?,
            needReportPosition: List<View>?
        ) {
            L.d(
                SCENE_DASHBOARD_EXPOSURE_TAG,
                "onExpose size" + allExposePosition?.size
            )
            if (allExposePosition != null) {
                val adapter: RecyclerView.Adapter<*>? = recyclerView.adapter
                // Positions outside 0 until itemCount are ignored, and a missing adapter gives 0,
                // so every position is then ignored; needReportPosition is not read.
                val itemCount = adapter?.itemCount ?: 0
                allExposePosition.forEach { pos ->
                    L.d(
                        SCENE_DASHBOARD_EXPOSURE_TAG,
                        "exposePosition： $pos"
                    )

                    if (pos >= 0 && pos < itemCount) {
                        val uiItem = manager.getItemData(pos)
                        uiItem?.apply {
                            manager.exposeNormalScene(uiItem)
                        }

                        if (uiItem == null) {
                            L.d(
                                SCENE_DASHBOARD_EXPOSURE_TAG,
                                "no find uiItem "
                            )
                        }
                    }
                }
            }
        }


    }

}
