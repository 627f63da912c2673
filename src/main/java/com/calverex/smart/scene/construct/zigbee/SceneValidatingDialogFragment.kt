/*
 * Shows a blocking progress dialog while a scene is checked or deleted. A caller builds it through
 * newInstance, which stores the action type and scene name in the arguments. onCreateView inflates
 * the layout and traps the back key. onViewCreated then reads the arguments, starts the looping
 * alpha animation and picks the status text.
 */
package com.calverex.smart.scene.construct.zigbee

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.fragment.app.DialogFragment

import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.databinding.SceneDialogZigbeeValidateBinding
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum

class SceneValidatingDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView; onViewCreated reads it, so it must not run before the view is inflated.
     */
    private lateinit var binding: SceneDialogZigbeeValidateBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SceneDialogZigbeeValidateBinding.inflate(inflater, container, false)
        // Swallow the back key so the dialog can't be dismissed while validating
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the name view gets null text and stays blank.
        binding.tvSceneName.text = arguments?.getString(EXTRA_SCENE_NAME)
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_scene_zigbee_alpha)
        binding.ivValidateAnim.startAnimation(animation)
        // Together with the back-key listener, this means only the hosting code can close the
        // dialog.
        dialog?.setCanceledOnTouchOutside(false)
        // Defaults to the "validating" text; it switches only when the stored int equals the
        // ordinal of ACTION_DELETE_SCENE.
        var delete = false
        if (arguments != null) {
            // requireArguments is reached only inside the null check, so a missing bundle falls
            // back to the validating text instead of throwing.
            if (requireArguments().getInt(EXTRA_ACTION_TYPE) == ValidateSceneActionEnum.ACTION_DELETE_SCENE.ordinal) {
                delete = true
            }
        }
        binding.tvIsValidating.text =
            requireContext().getString(if (delete) R.string.scene_is_deleting else R.string.scene_is_validating)
    }

    companion object {
        private const val EXTRA_ACTION_TYPE = "extra_action_type"
        private const val EXTRA_SCENE_NAME = "extra_scene_name"

        @JvmStatic
        fun newInstance(
            actionType: Int,
            sceneName: String
        ): SceneValidatingDialogFragment {
            // Callers must pass an enum ordinal as actionType, since onViewCreated compares
            // against ordinal.
            return SceneValidatingDialogFragment().apply {
                val bundle = Bundle()
                bundle.putInt(EXTRA_ACTION_TYPE, actionType)
                bundle.putString(EXTRA_SCENE_NAME, sceneName)
                arguments = bundle
            }
        }
    }

}
