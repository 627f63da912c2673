/*
 * Drives the shared SceneDashboardExposureManager for the scene dashboard view. Reporting starts
 * when the page starts, when its homepage tab is entered and when the current home changes. It
 * finishes when the page stops or the tab is left. On create, homeId is seeded from the family
 * service and one collector of relationId is launched on the main dispatcher; each positive value
 * becomes the new homeId and restarts reporting. Each start releases the manager's previous
 * reporter, so repeated triggers do not stack reporters.
 */
package com.calverex.smart.scene.home.exposure

import android.app.Activity
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService
import com.calverex.smart.homepage.trigger.api.listener.ITabChangedListener
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.whileViewSubscribed
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.exposure.SceneDashboardExposureManager.Companion.SCENE_DASHBOARD_EXPOSURE_TAG
import com.calverex.smart.scene.home.exposure.SceneDashboardExposureManager.Companion.instance
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 场景面板，自动化埋点的 LifecycleObserver
 */
internal class SceneDashboardLifecycleObserver(private val contentView: View) :
    DefaultLifecycleObserver {


    init {
        // Tab enter and tab leave reuse the same start and finish steps as onStart and onStop.
        serviceOf<AbsHomepageTriggerService>()?.registerTabChangedListener(object :
            ITabChangedListener {
            override fun onTabEnter(activity: Activity?) {
                L.d(
                    SCENE_DASHBOARD_EXPOSURE_TAG,
                    "  expose " + " onTabEnter: "
                )
                exposureTaskOnStart()
            }

            override fun onTabLeave(activity: Activity?) {

                L.d(
                    SCENE_DASHBOARD_EXPOSURE_TAG,
                    "  expose " + "onTabLeave: "
                )
                exposureTaskOnStop()
            }
        });

    }

    fun exposureTaskOnStart() {
        // The list is looked up again on every call, so start always sees the RecyclerView's
        // current adapter.
        val rv = contentView.findViewById<RecyclerView>(R.id.Rv)

        instance.start(rv)
    }



    override fun onCreate(owner: LifecycleOwner) {
        instance.homeId = serviceOf<AbsFamilyService>()?.getCurrentHomeId() ?: 0
        mCoroutineScope.let {
            // The job check stops a second onCreate from launching another collector while one is
            // running.
            if (job == null) {
                job = it.launch(Dispatchers.Main) {
                    relationId.collect { houseId ->
                        if (houseId > 0){
                            L.d(TAG, "expose when shift home $houseId")
                            instance.homeId = houseId
                            exposureTaskOnStart()
                        }
                    }
                }
            }
        }

    }

    override fun onDestroy(owner: LifecycleOwner) {

        // Clearing the job lets a later onCreate launch a fresh collector on the same scope.
        job?.cancel()
        job = null
    }

    override fun onStart(owner: LifecycleOwner) {

        L.d(
            SCENE_DASHBOARD_EXPOSURE_TAG,
            "expose " + "on page start"
        )

        exposureTaskOnStart()
    }

    override fun onStop(owner: LifecycleOwner) {

        L.d(
            SCENE_DASHBOARD_EXPOSURE_TAG,
            "expose " + "on page stop"
        )

        exposureTaskOnStop()


    }


    private fun exposureTaskOnStop() {
        instance.finish()
    }



    private var job: Job? = null
    /**
     * The scope has no Job or dispatcher of its own; it is created when relationId is initialized
     * during construction.
     */
    private val mCoroutineScope: CoroutineScope by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CoroutineScope(
        EmptyCoroutineContext) }
    /**
     * The upstream is shared in mCoroutineScope under the whileViewSubscribed policy, and
     * relationId_2 is the value until upstream emits.
     */
    private val relationId = RelationUtil.relationId
        .stateIn(mCoroutineScope, whileViewSubscribed, RelationUtil.relationId_2)

    companion object {
        private const val TAG = "SceneDashboardExposure"
    }

}
