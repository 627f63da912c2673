package com.calverex.smart.scene.construct.guide

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.RouterManager
import com.calverex.smart.scene.business.util.SceneUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The construct guide's action page: the kinds of action (device, smart, message, delay ...) the
 * scene being built can run. A tapped kind opens its screen; once that screen reports an action
 * made, the guide hands over to the scene detail.
 */
@AndroidEntryPoint
class ConstructActionFragment : Hilt_ConstructActionFragment() {

    companion object {
        private const val TAG = "EditScene_ConstructAction"

        /**
         * An action screen's result: when it made the action, the scene detail opens (with the
         * guide's biz type and action) and the guide closes; otherwise the page stays.
         */
        @JvmStatic
        fun onCreateActionResult(fragment: ConstructActionFragment, result: ActivityResult) {
            L.i(TAG, "create action result: ${result.resultCode}")
            if (result.resultCode != Activity.RESULT_OK) return
            val activity = fragment.activity ?: return
            MicroServiceUtil.getConstructService()
                ?.launchBizSceneDetailActivity(
                    activity, null,
                    activity.intent.getStringExtra("biz_type"),
                    activity.intent.getStringExtra("action"))
            activity.finish()
        }
    }

    private val viewModel: ConstructGuideViewModel by activityViewModels()

    private val createActionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCreateActionResult(this, it)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ConstructActionAdapter { item ->
            val jumpUrl = item.extendItem?.jumpUrl
            // Extended actions open their own page; the others their create screen.
            if (jumpUrl != null) {
                RouterManager.launchUrlInUnified(requireActivity(), jumpUrl)
            } else {
                SceneUtil.launchCreateAction(item.actionType, requireActivity(), createActionLauncher)
            }
        }
        (view as RecyclerView).adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actionItemList.collect { adapter.submitList(it) }
            }
        }
    }
}
