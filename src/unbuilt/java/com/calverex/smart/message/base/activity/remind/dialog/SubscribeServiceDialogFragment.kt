package com.calverex.smart.message.base.activity.remind.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import com.calverex.basic.pad.ThingPadUtil
import com.calverex.basic.split.LargeScreen
import com.calverex.smart.message.R
import com.calverex.smart.message.base.activity.remind.viewmodel.SubscribeServiceViewModel

/**
 * Dialog that offers to subscribe to the service, sharing its view model with the host activity.
 */
class SubscribeServiceDialogFragment : DialogFragment() {

    override fun getTheme(): Int {
        return R.style.FullDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.personal_subcribe_service_dialog_fragment, container)
    }

    private val viewModel: SubscribeServiceViewModel by activityViewModels()

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart(), which shows the dialog, so the window exists when resized.
        // Only normal pad layouts cap the width; elsewhere the FullDialog theme sizes it.
        if (LargeScreen.showAsNormalPad(requireContext())) {
            val maxPadDialogWidth = ThingPadUtil.getMaxWidthForDialogOnPad(requireContext())
            dialog?.window?.setLayout(maxPadDialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvSubscribe).setOnClickListener {
            viewModel.openServer()
            dismiss()
        }
        // Tapping the backdrop only closes the dialog; unlike tvFinish, it never calls finish() on
        // the view model.
        requireView().findViewById<FrameLayout>(R.id.rootView).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvFinish).setOnClickListener {
            dismiss()
            // The view model is scoped to the activity, so calling it after dismiss() still
            // reaches the host's state.
            viewModel.finish()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SubscribeServiceDialogFragment {
            val fragment = SubscribeServiceDialogFragment()
            return fragment
        }
    }
}
