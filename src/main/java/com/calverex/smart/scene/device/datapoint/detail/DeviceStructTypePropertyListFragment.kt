package com.calverex.smart.scene.device.datapoint.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel
import com.calverex.smart.scene.device.datapoint.detail.struct.mapToPropertyUIDataList
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import dagger.hilt.android.AndroidEntryPoint

/**
 * The first page of a struct data point's condition: its properties with the value each is set
 * to. Tapping a property opens its detail page (a value or an option page); the screen's "next"
 * saves the condition once a property is set.
 */
@AndroidEntryPoint
class DeviceStructTypePropertyListFragment : Hilt_DeviceStructTypePropertyListFragment() {

    private val viewModel: ConditionDatapointListViewModel by activityViewModels()

    /** The condition genre (trigger or status) the screen was opened for. */
    val conditionGenre: Int
        get() = arguments?.getInt(EXTRA_CONDITION_GENRE, CONDITION_STYLE_TRIGGER) ?: CONDITION_STYLE_TRIGGER

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = StructDatapointPropertyListAdapter { _, property ->
            viewModel.gotoStructPropertyDetail(property.propertyKey, property.propertyOption)
        }
        (view as RecyclerView).adapter = adapter
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.conditionDpBean.collect { bean ->
                bean?.deviceConditionData?.structTypeData?.let { adapter.submitList(it.mapToPropertyUIDataList()) }
            }
        }
    }

    companion object {
        private const val EXTRA_CONDITION_GENRE = "extra_condition_genre"

        fun newInstance(conditionGenre: Int): DeviceStructTypePropertyListFragment =
            DeviceStructTypePropertyListFragment().apply {
                arguments = Bundle().apply { putInt(EXTRA_CONDITION_GENRE, conditionGenre) }
            }
    }
}
