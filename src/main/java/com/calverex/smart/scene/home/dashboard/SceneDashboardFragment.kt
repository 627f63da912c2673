package com.calverex.smart.scene.home.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import android.widget.FrameLayout
import com.calverex.smart.scene.business.dpc.ISceneDashboardViewController
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.RecommendScene
import dagger.hilt.android.AndroidEntryPoint

/**
 * The older scene card of the app's home dashboard: the tap-to-run scenes and the recommended
 * scenes, drawn by the dashboard controller. Replaced by the DPC dashboard.
 */
@Deprecated("unused, replace by dpc")
@AndroidEntryPoint
class SceneDashboardFragment : Hilt_SceneDashboardFragment() {

    companion object {
        fun newInstance(): SceneDashboardFragment = SceneDashboardFragment()
    }

    private val viewModel: SceneDashboardViewModel by viewModels()
    private var controller: ISceneDashboardViewController? = null
    private var manuals: List<NormalScene>? = null
    private var recommends: List<RecommendScene>? = null

    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            refreshRecommendData()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val controller = SceneDashBoardController(
            onExecuteManual = { scene, _ -> viewModel.clickScene(requireActivity(), scene.id, "home") },
            startForResult = startForResult,
            unlikeRecommend = { id -> viewModel.unlikeRecommendScene(id) },
            newDislikeRecommend = null,
        )
        this.controller = controller
        val root = FrameLayout(inflater.context)
        root.addView(controller.initView(inflater.context, root))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.navigationActions.collect { it.navigation(requireActivity(), childFragmentManager) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.manualList.collect {
                manuals = it
                bind()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.recommendList.collect {
                recommends = it
                bind()
            }
        }
        refreshRecommendData()
    }

    /** Draws the current lists; the card is hidden while there is no scene to show. */
    private fun bind() {
        view?.visibility = if (manuals.isNullOrEmpty() && recommends.isNullOrEmpty()) View.GONE else View.VISIBLE
        controller?.bindDataToView(recommends, manuals)
    }

    override fun onDestroyView() {
        controller = null
        super.onDestroyView()
    }

    fun refreshRecommendData() {
        viewModel.refreshRecommendData()
    }
}
