package com.calverex.smart.scene.construct.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.construct.detail.ConditionItemNavigation
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The construct guide's condition page: tap-to-run first, then the kinds of condition the home
 * offers (extended ones included). A tapped kind is checked by the guide's view model, which opens
 * its screen, says why it can't, or, for tap-to-run, moves the guide on to the action page.
 */
@AndroidEntryPoint
class ConstructConditionFragment : Hilt_ConstructConditionFragment() {

    companion object {
        private const val TAG = "EditScene_ConstructCondition"
    }

    private val viewModel: ConstructGuideViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manualAdapter = ExtConstructConditionAdapter { item -> viewModel.clickConditionType(item) }
        val conditionAdapter = ConstructConditionAdapter { item -> viewModel.clickConditionType(item) }
        manualAdapter.submitList(viewModel.extConditionItemList)
        (view as RecyclerView).adapter = ConcatAdapter(manualAdapter, conditionAdapter)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.conditionItemList.collect { conditionAdapter.submitList(it) } }
                launch {
                    viewModel.navigationOnConditionClick.collect {
                        L.d(TAG, "${it.javaClass.name} navigate")
                        if (it is ConditionItemNavigation.NavigationToSaveManual) {
                            // The manual condition is made; its actions are chosen on the next page.
                            (activity as? ConstructGuideActivity)?.let { guide -> guide.binding.layoutGuide.vpConstructGuide.currentItem = 1 }
                        } else {
                            it.navigate(requireActivity())
                        }
                    }
                }
            }
        }
    }
}
