package com.calverex.smart.scene.recommend.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.recommend.R
import com.calverex.smart.scene.recommend.detail.RecommendDetailActivity

/**
 * The scenes recommended for one device, offered over the device's page: one row per scene by its
 * name; a row opens the recommendation's detail, where it can be added, and the dialog closes once
 * a scene was added; the close button closes it.
 */
class RecommendDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "RecommendDialogFragment"
        private const val ARG_RECOMMEND_SCENES = "arg_recommend_scenes"

        fun newInstance(scenes: ArrayList<RecommendScene>): RecommendDialogFragment =
            RecommendDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_RECOMMEND_SCENES, scenes)
                }
            }

        /** The close button: the dialog goes away. */
        @JvmStatic
        fun onViewClicked(fragment: RecommendDialogFragment, view: View) {
            fragment.dismissAllowingStateLoss()
        }

        /** Back from a recommendation's detail: once its scene was added, the dialog closes. */
        @JvmStatic
        fun onDetailResult(fragment: RecommendDialogFragment, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    /** Registered with the fragment, before it is started, as result launchers must be. */
    private val detailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onDetailResult(this, it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val pad = (16 * resources.displayMetrics.density).toInt()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val scenes = requireArguments().getSerializable(ARG_RECOMMEND_SCENES) as? ArrayList<RecommendScene> ?: arrayListOf()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
        }
        root.addView(TextView(context).apply {
            setText(R.string.thing_home_Intelligent_recommendation)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setTextColor(Color.parseColor("#FF222222"))
        })
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        scenes.forEach { scene ->
            list.addView(TextView(context).apply {
                text = scene.name
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColor(Color.parseColor("#FF222222"))
                setPadding(0, pad / 2, 0, pad / 2)
                setOnClickListener { openDetail(scene) }
            })
        }
        root.addView(ScrollView(context).apply { addView(list) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(TextView(context).apply {
            setText(R.string.scene_execute_result_close)
            setTextColor(Color.parseColor("#FFFF5A28"))
            setPadding(0, pad / 2, 0, 0)
            setOnClickListener { onViewClicked(this@RecommendDialogFragment, it) }
        })
        return root
    }

    /** The recommendation opens by its id, as the device's recommendations do ("home_device"). */
    private fun openDetail(scene: RecommendScene) {
        RecommendDetailActivity.launchRecommendDetailForResult(
            requireContext(),
            detailLauncher,
            scene.recommendId
        )
    }
}
