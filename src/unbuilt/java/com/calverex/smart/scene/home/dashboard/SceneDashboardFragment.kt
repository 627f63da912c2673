package com.calverex.smart.scene.home.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint

/**
 * The older scene card of the app's home dashboard: the tap-to-run scenes and the recommended
 * scenes in one row, drawn by the dashboard controller. Replaced by the DPC dashboard.
 */
@Deprecated("unused, replace by dpc")
@AndroidEntryPoint
class SceneDashboardFragment : Hilt_SceneDashboardFragment() {

    companion object {
        fun newInstance(): SceneDashboardFragment = SceneDashboardFragment()
    }

    private val viewModel: SceneDashboardViewModel by viewModels()
    private var adapter: SceneDashboardAdapter? = null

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
        val list = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
        }
        adapter = SceneDashboardAdapter(inflater.context, controller, lifecycle).also { list.adapter = it }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.navigationActions.collect { it.navigation(requireActivity(), childFragmentManager) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.manualList.collect {
                adapter?.manuals = it
                submit()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.recommendList.collect {
                adapter?.recommends = it
                submit()
            }
        }
        refreshRecommendData()
    }

    /** One row while there is a scene to show, none otherwise; the row is redrawn with the new lists. */
    private fun submit() {
        val adapter = adapter ?: return
        if (adapter.manuals.isNullOrEmpty() && adapter.recommends.isNullOrEmpty()) {
            adapter.submitList(emptyList())
        } else {
            adapter.submitList(listOf(PlaceHolderBean()))
            adapter.notifyItemChanged(0)
        }
    }

    fun refreshRecommendData() {
        viewModel.refreshRecommendData()
    }
}
