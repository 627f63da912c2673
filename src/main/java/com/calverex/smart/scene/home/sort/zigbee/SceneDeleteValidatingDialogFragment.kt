package com.calverex.smart.scene.home.sort.zigbee

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum

/**
 * Shown while a scene stored on a Zigbee gateway is checked with the gateway or deleted from it:
 * a spinner, the scene's name and what is going on. It cannot be closed by the user; the screen
 * that opened it dismisses it when the gateway answers.
 */
class SceneDeleteValidatingDialogFragment : DialogFragment() {

    companion object {
        const val EXTRA_ACTION_TYPE = "extra_action_type"
        const val EXTRA_SCENE_NAME = "extra_scene_name"

        /** actionType is the ordinal of a [ValidateSceneActionEnum]. */
        @JvmStatic
        fun newInstance(actionType: Int, sceneName: String): SceneDeleteValidatingDialogFragment {
            return SceneDeleteValidatingDialogFragment().apply {
                arguments = bundleOf(EXTRA_ACTION_TYPE to actionType, EXTRA_SCENE_NAME to sceneName)
            }
        }
    }

    private var nameView: TextView? = null
    private var stateView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back never closes it while the gateway works.
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        val context = inflater.context
        val pad = dp(24)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
            addView(ProgressBar(context))
            nameView = TextView(context).apply {
                setTextColor(Color.BLACK)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = Gravity.CENTER
                setPadding(0, dp(12), 0, 0)
            }
            addView(nameView)
            stateView = TextView(context).apply {
                setTextColor(Color.DKGRAY)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                gravity = Gravity.CENTER
                setPadding(0, dp(4), 0, 0)
            }
            addView(stateView)
        }
    }

    override fun onStart() {
        super.onStart()
        // Read on every start: the opener replaces the arguments when it shows the dialog again.
        val actionType = arguments?.getInt(EXTRA_ACTION_TYPE, -1) ?: -1
        nameView?.text = arguments?.getString(EXTRA_SCENE_NAME).orEmpty()
        stateView?.setText(
            if (actionType == ValidateSceneActionEnum.ACTION_DELETE_SCENE.ordinal) {
                R.string.scene_is_deleting
            } else {
                R.string.scene_is_validating
            }
        )
    }

    private fun dp(value: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics
    ).toInt()
}
