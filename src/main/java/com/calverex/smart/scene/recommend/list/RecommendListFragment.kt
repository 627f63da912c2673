package com.calverex.smart.scene.recommend.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.model.constant.SceneType
import dagger.hilt.android.AndroidEntryPoint

/**
 * The scenes of one type (automations or tap-to-run) recommended to the current home, two per
 * row; tapping one opens it the way the recommend service routes it.
 */
@Deprecated(message = "Not in using since scene tab optimize(since odm490)")
@AndroidEntryPoint
class RecommendListFragment : Hilt_RecommendListFragment() {

    companion object {
        private const val ARG_SCENE_TYPE = "scene_type"

        fun newInstance(sceneType: SceneType): RecommendListFragment = RecommendListFragment().apply {
            arguments = Bundle().apply { putInt(ARG_SCENE_TYPE, sceneType.type) }
        }
    }

    private val viewModel: RecommendListViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = GridLayoutManager(inflater.context, 2) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = RecommendListAdapter(onRecommendClickListener = { scene, _ ->
            MicroServiceUtil.recommendService?.recommendListUnifiedRoute(requireActivity(), scene, "smart")
        })
        (view as RecyclerView).adapter = adapter
        val isManual = requireArguments().getInt(ARG_SCENE_TYPE) == SceneType.SCENE_TYPE_MANUAL.type
        val list = if (isManual) viewModel.recommendManualList else viewModel.recommendAutomationList
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            list.collect { adapter.submitList(it ?: emptyList()) }
        }
        viewModel.refreshRecommendList()
    }
}
