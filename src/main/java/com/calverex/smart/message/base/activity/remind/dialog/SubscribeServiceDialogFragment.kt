/*
 * Shows a full-screen subscription prompt whose subscribe text, backdrop and finish text each get
 * a SubscribeServiceClickHandler carrying the fragment and an index of 0, 1 or 2. The companion
 * functions k, j and l dismiss the dialog, and k and l also call the view model shared with the
 * host activity.
 */
package com.calverex.smart.message.base.activity.remind.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import app.message.remind.SubscribeServiceClickHandler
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

    /**
     * Scoped to the host activity, so the same instance outlives this dialog; it is only usable
     * once the fragment is attached.
     */
    private val viewModel: SubscribeServiceViewModel by activityViewModels()

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then. On pads the width is capped
        // and the height wraps; elsewhere the theme's sizing stays.
        if (LargeScreen.showAsNormalPad(requireContext())) {
            val maxPadDialogWidth = ThingPadUtil.getMaxWidthForDialogOnPad(requireContext())
            dialog?.window?.setLayout(maxPadDialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvSubscribe).setOnClickListener(SubscribeServiceClickHandler(this, 0))
        // rootView covers the backdrop, so taps outside the content also get a handler.
        requireView().findViewById<FrameLayout>(R.id.rootView).setOnClickListener(SubscribeServiceClickHandler(this, 1))
        requireView().findViewById<TextView>(R.id.tvFinish).setOnClickListener(SubscribeServiceClickHandler(this, 2))
    }

    companion object {
        @JvmStatic
        fun newInstance(): SubscribeServiceDialogFragment {
            val fragment = SubscribeServiceDialogFragment()
            return fragment
        }

        /** Subscribe: the page opens the service's purchase. */
        @JvmStatic
        fun k(fragment: SubscribeServiceDialogFragment, view: View) {
            // The view model is activity-scoped, so the call still takes effect after the dismiss
            // below.
            fragment.viewModel.openServer()
            fragment.dismiss()
        }

        /** The backdrop: closes the dialog only. */
        @JvmStatic
        fun j(fragment: SubscribeServiceDialogFragment, view: View) = fragment.dismiss()

        /** Finish: closes the dialog and its page. */
        @JvmStatic
        fun l(fragment: SubscribeServiceDialogFragment, view: View) {
            // Dismisses first, then asks the shared view model to finish.
            fragment.dismiss()
            fragment.viewModel.finish()
        }
    }
}
