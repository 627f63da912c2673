package com.calverex.smart.scene.home.execute

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The run result of a tap-to-run scene: its name and, action by action, whether the action
 * succeeded, failed or is still running; closes with its button.
 */
@AndroidEntryPoint
class ExecuteResultFragment : Hilt_ExecuteResultFragment() {

    companion object {
        const val TAG = "ExecuteResultFragment"
        private const val ARG_SCENE_ID = "scene_id"

        fun newInstance(sceneId: String): ExecuteResultFragment = ExecuteResultFragment().apply {
            arguments = Bundle().apply { putString(ARG_SCENE_ID, sceneId) }
        }

        /** The close button: the result dialog goes away. */
        @JvmStatic
        fun onCloseClick(fragment: ExecuteResultFragment, view: View) {
            fragment.dismissAllowingStateLoss()
        }
    }

    private val viewModel: ExecuteResultViewModel by viewModels()
    private lateinit var tvName: TextView
    private val adapter = ExecuteResultAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
        }
        tvName = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setTextColor(Color.parseColor("#FF222222"))
        }
        root.addView(tvName)
        root.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            adapter = this@ExecuteResultFragment.adapter
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(TextView(context).apply {
            setText(R.string.scene_execute_result_close)
            setTextColor(Color.parseColor("#FFFF5A28"))
            setPadding(0, pad / 2, 0, 0)
            setOnClickListener { onCloseClick(this@ExecuteResultFragment, it) }
        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.scene.collect { tvName.text = it?.name ?: "" }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.results.collect { adapter.submitList(it) }
        }
        if (savedInstanceState == null) {
            requireArguments().getString(ARG_SCENE_ID)?.let { viewModel.loadExecuteResult(it) }
        }
    }
}
