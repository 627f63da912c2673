/*
 * Dialog for choosing a reminder time as hours and minutes on two ThingPicker wheels, starting
 * from a total minute count passed as an argument. The save path adds the wheels into a total
 * minute count and passes it to setMinute on RemindTimeViewModel. This ViewModel is scoped to the
 * activity, so the host page reads the same instance. Backdrop and cancel only dismiss. Lifecycle
 * callbacks forward to the analytics helper.
 */
package com.calverex.smart.message.base.activity.remind.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.message.remind.RemindTimeClickHandler
import com.calverex.basic.pad.ThingPadUtil
import com.calverex.basic.split.LargeScreen
import com.calverex.smart.message.R
import com.calverex.smart.message.base.activity.remind.viewmodel.RemindTimeViewModel
import com.calverex.smart.widget.ThingPicker
import kotlin.jvm.JvmStatic

class RemindTimeDialogFragment : DialogFragment() {

    companion object {

        /**
         * Argument key for the starting total in minutes.
         */
        private const val DEFAULT_MINUTE = "minute"

        @JvmStatic
        fun newInstance(defaultMinute: Int): RemindTimeDialogFragment {
            val fragment = RemindTimeDialogFragment()
            fragment.arguments = Bundle().apply {
                putInt(DEFAULT_MINUTE, defaultMinute)
            }
            return fragment
        }

        /** The backdrop: closes without saving. */
        @JvmStatic
        fun n(fragment: RemindTimeDialogFragment, view: View) {
            fragment.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /** Cancel: closes without saving. */
        @JvmStatic
        fun k(fragment: RemindTimeDialogFragment, view: View) = n(fragment, view)

        /** Save: closes and hands the wheels' total to the page. */
        @JvmStatic
        fun j(fragment: RemindTimeDialogFragment, view: View) {
            fragment.dismiss()
            // Converts the hour wheel to minutes, so 2 hours and 15 minutes are saved as 135.
            val hour = fragment.requireView().findViewById<ThingPicker>(R.id.pickerHour).value * 60
            val minute = fragment.requireView().findViewById<ThingPicker>(R.id.pickerMinute).value
            fragment.viewModel.setMinute(hour + minute)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Activity scope lets the host page and this dialog share one RemindTimeViewModel.
     */
    private val viewModel by activityViewModels<RemindTimeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.personal_remind_dialog_fragment, container)
    }

    override fun getTheme(): Int {
        return R.style.FullDialog
    }

    override fun onStart() {
        super.onStart()
        // On pads the dialog is no wider than the pad maximum, and its height wraps the content.
        if (LargeScreen.showAsNormalPad(requireContext())) {
            dialog?.window?.setLayout(ThingPadUtil.getMaxWidthForDialogOnPad(requireContext()),
                WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the start is 1 minute. With arguments that lack the key, getInt gives
        // 0.
        val allMinute = arguments?.getInt(DEFAULT_MINUTE) ?: 1
        // For example, 90 splits into 1 hour and 30 minutes.
        var h = allMinute / 60
        val m = allMinute % 60

        // The hour wheel only reaches 23, so 1500 minutes (25 h) starts at 23 h 0 min.
        if (h > 23) h = 23

        val hour = getString(R.string.thing_hour)
        val minute = getString(R.string.thing_minute)

        getView()!!.findViewById<ThingPicker>(R.id.pickerHour).apply {
            // Each wheel entry shows the number followed by the localized unit.
            setFormatter { "$it $hour" }
            minValue = 0
            maxValue = 23
            value = h
            showItemCount = 3
        }
        getView()!!.findViewById<ThingPicker>(R.id.pickerMinute).apply {
            setFormatter { "$it $minute" }
            minValue = 0
            maxValue = 59
            value = m
            showItemCount = 3
        }

        // Tapping the root layout outside the content, or cancel, closes without saving.
        getView()!!.findViewById<FrameLayout>(R.id.rootView).setOnClickListener(RemindTimeClickHandler(this, 0))
        getView()!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(RemindTimeClickHandler(this, 1))
        getView()!!.findViewById<TextView>(R.id.tv_save).setOnClickListener(RemindTimeClickHandler(this, 2))

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * This and the following overrides only report visibility changes to the analytics helper
     * after the normal Fragment handling.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
