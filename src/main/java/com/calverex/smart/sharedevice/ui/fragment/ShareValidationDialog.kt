/*
 * Shows a bottom sheet where the user chooses how long a device share stays valid: forever, or
 * until a date picked on a DatePicker. The starting state comes from the activity's presenter:
 * isShareForever decides which row is checked, and otherwise validTime is sliced into year, month
 * and day to seed the picker and the date label. Tapping either row swaps the check boxes and
 * shows or hides the picker through set4EverChecked, and Finish passes the choice to
 * presenter.editShareDate. onStart sizes the window for pads or phones.
 */
package com.calverex.smart.sharedevice.ui.fragment

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.sharedevice.R
import com.calverex.smart.sharedevice.presenter.DevShareDetailPresenter
import com.calverex.smart.sharedevice.ui.DevShareDetailActivity
import com.calverex.smart.sharedevice.utils.TimeUtil
import com.calverex.smart.uispecs.component.CheckBoxWithAnim
import com.calverex.smart.uispecs.component.util.Utils
import com.calverex.stencil.utils.PadUtil

class ShareValidationDialog : DialogFragment() {

    // The page's presenter, so a dialog the fragment manager makes anew (after a rotation, say) finds it too.
    private val presenter: DevShareDetailPresenter get() = (requireActivity() as DevShareDetailActivity).mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the Dialog is built, so it must run here;
        // STYLE_NO_TITLE drops the title bar.
        setStyle(STYLE_NO_TITLE, R.style.FamilyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.sharedevice_layout_dev_share_detail, container, false)
        // For a forever share the picker is still seeded, with today's date, so switching to the
        // date row starts from today.
        val share4Ever = presenter.isShareForever()
        set4EverChecked(view, share4Ever)
        val tvValidDate: TextView? = view.findViewById(R.id.tv_valid_date)

        // validTime is expected as "yyyy?MM?dd..."
        val validTime = if (share4Ever) "" else presenter.validTime
        val currentYear: Int = if (share4Ever) {
            TimeUtil.getCurrentYear()
        } else {
            // Year, month and day come from characters 0–3, 5–6 and 8–9, skipping the separators
            // at 4 and 7; a string shorter than ten characters throws
            // StringIndexOutOfBoundsException, and a non-digit there throws NumberFormatException.
            validTime.substring(0, 4).toInt()
        }
        val currentMonth: Int = if (share4Ever) {
            TimeUtil.getCurrentMonth()
        } else {
            validTime.substring(5, 7).toInt()
        }
        val currentDay: Int = if (share4Ever) {
            TimeUtil.getCurrentDay()
        } else {
            validTime.substring(8, 10).toInt()
        }



        // Numbers are not zero-padded, so month 3 and day 9 print as "3.9" after the year.
        tvValidDate?.text = "${currentYear}.${currentMonth}.${currentDay}"
        val datePicker = view.findViewById<DatePicker>(R.id.datePicker)
        // DatePicker months run 0–11, so month 3 is passed in as 2 and the listener adds 1 back
        // for the label.
        datePicker?.init(currentYear, currentMonth - 1, currentDay) { _, year, monthOfYear, dayOfMonth ->
            tvValidDate?.text = "$year.${monthOfYear + 1}.$dayOfMonth"
        }
        datePicker?.let { setDatePickerDividerColor(it) }

        (view.findViewById<View>(R.id.cb_valid_forever) as? CheckBoxWithAnim)?.isClickable = false
        (view.findViewById<View>(R.id.cb_valid_date) as? CheckBoxWithAnim)?.isClickable = false

        view.findViewById<View?>(R.id.tv_cancel)?.setOnClickListener{

            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        view.findViewById<View?>(R.id.tv_finish)?.setOnClickListener{

            // State is read back from the dialog window at tap time, and month + 1 turns the
            // picker's month back into 1–12 for the presenter.
            val is4Ever =
                (dialog!!.window!!.findViewById<View>(R.id.cb_valid_forever) as CheckBoxWithAnim)
                    .isChecked
            val datePicker =
                dialog!!.window!!.findViewById<View>(R.id.datePicker) as DatePicker
            presenter.editShareDate(is4Ever, datePicker.year, datePicker.month + 1, datePicker.dayOfMonth)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }
        view.findViewById<View?>(R.id.ll_valid_forever)?.setOnClickListener{

            set4EverChecked(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        view.findViewById<View?>(R.id.rl_valid_date)?.setOnClickListener{

            set4EverChecked(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        view.findViewById<View?>(R.id.ll_sheet)?.setBackgroundResource(R.drawable.uispecs_bg_dialog)
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog ?: return
        val window: Window = dialog.window ?: return
        window.setWindowAnimations(R.style.dialogBottomAnimation)
        // A pad gets the popup width from PadUtil, wrapped height and bottom gravity raised by
        // thing_theme_dimen_p3; a phone gets full width and the screen height.
        if (PadUtil.isPad()) {
            val layoutParams = window.attributes
            val outSize: IntArray = PadUtil.getPadPopupSizeSpec(window.context)
            layoutParams.width = outSize[0]
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.y = resources.getDimensionPixelSize(R.dimen.thing_theme_dimen_p3)
            window.attributes = layoutParams
        } else {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.getScreenHeight(window.context)
            )
        }
    }

    /**
     * Views not found, or a null view, are skipped; INVISIBLE rather than GONE keeps the picker's
     * space, so the sheet keeps its height.
     */
    private fun set4EverChecked(view: View?, share4Ever: Boolean) {
        val cbValidForever: CheckBoxWithAnim? = view?.findViewById(R.id.cb_valid_forever) as? CheckBoxWithAnim
        if (cbValidForever != null) {
            cbValidForever.isChecked = share4Ever
        }
        val cbValidData: CheckBoxWithAnim? = view?.findViewById(R.id.cb_valid_date) as? CheckBoxWithAnim
        if (cbValidData != null) {
            cbValidData.isChecked = share4Ever.not()
        }
        view?.findViewById<View?>(R.id.rl_date_pick)?.visibility = if (share4Ever) View.INVISIBLE else View.VISIBLE
        view?.findViewById<TextView?>(R.id.tv_valid_date)?.visibility = if (share4Ever) View.INVISIBLE else View.VISIBLE
    }

    // Styles the year/month/day NumberPickers inside the DatePicker's inner layout.
    private fun setDatePickerDividerColor(datePicker: DatePicker) {
        ((((datePicker.getChildAt(0) as LinearLayout)
            .getChildAt(0)) as LinearLayout)).let {
            // The casts expect the spinner layout, with the NumberPickers two LinearLayouts down,
            // and throw ClassCastException otherwise; these setters exist only from API 29, so
            // older versions change nothing.
            for (index: Int in 0 until it.childCount) {
                (it.getChildAt(index) as NumberPicker).let { picker ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        picker.setTextSize(resources.getDimension(R.dimen.thing_dp_24))
                        picker.setTextColor(resources.getColor(R.color.thing_theme_color_b6_n1))
                        picker.setSelectionDividerHeight(0)
                    }
                }
            }
        }
    }

    /**
     * The fragment's view is null before onCreateView and after it is destroyed, and then nothing
     * changes.
     */
    private fun set4EverChecked(share4Ever: Boolean) {
        val view: View? = view
        set4EverChecked(view, share4Ever)
    }

    /**
     * This override and the four after it call super first, then report the same event to the
     * Sensors Data fragment tracker.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
