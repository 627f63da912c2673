/*
 * Wires an exposure reporter to a scene list RecyclerView and forwards the exposed item positions
 * and views to the recommend exposure service. start holds the object lock while it tears down any
 * previous reporter. Then, only for a ConcatAdapter-backed list, it takes a new reporter from the
 * reporter service, sets 3000 resume and touch intervals, registers the expose callback and calls
 * onResume. finish tears the current reporter down, and curItemViewReportApi returns whichever
 * reporter is live, or null.
 */
package com.calverex.smart.scene.recommend

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.basic.wrapper.utils.RandomStringGenerator
import com.calverex.smart.homepage.exposure.api.AbsItemViewReporterService
import com.calverex.smart.homepage.exposure.api.ItemViewReporterApi
import com.calverex.smart.scene.business.interfaces.SceneListViewExposureApi
import com.calverex.smart.scene.business.service.SceneRecommendExposureService

class SceneListViewExposureManager : SceneListViewExposureApi {

    /**
     * Volatile so curItemViewReportApi sees the latest reporter without taking the lock.
     */
    @Volatile
    private var itemViewReporterApi: ItemViewReporterApi? = null

    /**
     * Both services are looked up once, when the manager is built. If the reporter service is
     * null, start never creates a reporter. If the exposure service is null, the callback logs but
     * forwards nothing.
     */
    private var absItemViewReporterService = MicroContext.findServiceByInterface(AbsItemViewReporterService::class.java.name) as AbsItemViewReporterService?
    private var sceneRecommendExposureService = MicroContext.findServiceByInterface(SceneRecommendExposureService::class.java.name) as SceneRecommendExposureService?

    private fun tryReset() {
        itemViewReporterApi?.let {
            L.i(
                SCENE_EXPOSURE_TAG,
                "itemViewReporterApi reset"
            )
            // The reporter is reset before it is released. The field is then cleared so that a
            // later start or finish does not touch the released reporter.
            it.reset()
            it.release()
            itemViewReporterApi = null
        }
    }

    override fun start(sceneListType: Int?, recyclerView: RecyclerView, rtId: String?) {
        synchronized(this) {
            if (sceneListType != null) {
                L.d(SCENE_EXPOSURE_TAG, "tab: $sceneListType onResume")
            }
            // Resetting first means repeated start calls, such as one on each tab resume, leave
            // this manager holding at most one reporter.
            tryReset()

            // Only a ConcatAdapter-backed list gets a reporter; otherwise the reset above leaves
            // none, and curItemViewReportApi is null.
            if (recyclerView.adapter is ConcatAdapter) {
                //设置曝光观察
                itemViewReporterApi = absItemViewReporterService?.getItemReporter(recyclerView)
                itemViewReporterApi?.let { reporter ->
                    reporter.setResumeInterval(3000)
                    reporter.setTouchInterval(3000)
                    //上报的回调
                    reporter.setOnExposeCallback { exposePosition, exposeView ->
                        L.d(
                            SCENE_EXPOSURE_TAG,
                            "onExpose size: ${exposePosition.size}"
                        )
                        // The callback captures this call's recyclerView and rtId. Exposures are
                        // reported against them until the next start replaces the reporter.
                        sceneRecommendExposureService?.onSceneListExposure(
                            recyclerView,
                            exposePosition,
                            exposeView,
                            reporter,
                            rtId
                        )
                    }
                    // onResume runs last, after the intervals and callback are set, so the
                    // reporter starts fully configured.
                    reporter.onResume()
                }
            }
        }
    }

    override fun finish() {
        tryReset()
    }

    override fun generateRandomString(sceneListType: Int): String {
        // sceneListType is ignored, so every list type gets its id from the same generator.
        return RandomStringGenerator.generateRandomRtId()
    }

    override val curItemViewReportApi: ItemViewReporterApi?
        get() = itemViewReporterApi

    companion object {
        const val SCENE_EXPOSURE_TAG = "SceneRecommendExposure"
    }
}
