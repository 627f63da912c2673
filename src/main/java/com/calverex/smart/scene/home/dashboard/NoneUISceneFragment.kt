/*
 * A fragment with no UI of its own that runs an optional one-time Runnable when it is created.
 * While it is started, it collects navigation actions from the view model and performs each one on
 * the host activity and its child fragment manager. Scene clicks and detail launches are passed on
 * to the view model.
 */
package com.calverex.smart.scene.home.dashboard

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NoneUISceneFragment(
    private var runner: Runnable? = null
) : Hilt_NoneUISceneFragment() {

    private val viewModel: SceneDashboardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        runner?.run()
        runner = null

        lifecycleScope.launchWhenStarted {
            viewModel.navigationActions.collect {
                it.navigation(requireActivity(), childFragmentManager)
            }
        }

    }

    fun clickScene(sceneId: String, source: String) {
        viewModel.clickScene(requireActivity(), sceneId, source)
    }

    fun launchSceneDetail(sceneId: String) {
        viewModel.launchSceneDetail(sceneId)
    }

}
