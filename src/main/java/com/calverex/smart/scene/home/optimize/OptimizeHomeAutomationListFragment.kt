package com.calverex.smart.scene.home.optimize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.calverex.smart.scene.business.eventbus.HideSkeletonModel
import com.calverex.smart.scene.business.eventbus.IHideSkeletonEvent
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.tab.SceneHomeViewModel
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.sdk.ThingSdk
import dagger.hilt.android.AndroidEntryPoint

/**
 * The automations page of the scene home: the list under a loading skeleton that goes when the list
 * reports its first data.
 */
@AndroidEntryPoint
class OptimizeHomeAutomationListFragment : Hilt_OptimizeHomeAutomationListFragment(), IHideSkeletonEvent {

    companion object {
        /** The list pulled down: the scene home refreshes its lists. */
        @JvmStatic
        fun onSwipeRefresh(fragment: OptimizeHomeAutomationListFragment) {
            fragment.homeViewModel.onSwipeRefresh()
        }

        const val TAG = "OptimizeHomeAutomationListFragment"

        fun newInstance(): OptimizeHomeAutomationListFragment = OptimizeHomeAutomationListFragment()
    }

    private val homeViewModel by viewModels<SceneHomeViewModel>({ requireParentFragment() })
    private val skeleton = HomeListSkeleton(TAG)
    private val containerId = R.id.scene_home_list_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThingSdk.getEventBus().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        skeleton.createView(
            inflater.context,
            containerId,
            homeViewModel.getAnimation(SceneType.SCENE_TYPE_AUTOMATION.type)
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        skeleton.addList(childFragmentManager, containerId) { OptimizeAutomationListFragment() }
    }

    override fun onEvent(model: HideSkeletonModel) {
        if (model.sceneType == SceneType.SCENE_TYPE_AUTOMATION) {
            view?.post { skeleton.hide() }
        }
    }

    override fun onDestroyView() {
        skeleton.release()
        super.onDestroyView()
    }

    override fun onDestroy() {
        ThingSdk.getEventBus().unregister(this)
        super.onDestroy()
    }
}
