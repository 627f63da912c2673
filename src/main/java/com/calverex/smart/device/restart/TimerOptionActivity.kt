/*
 * Lets the user pick the repeat days of a timer, carried as a seven-character string of '0' and
 * '1' flags. onCreate reads the incoming string, builds the list from the view model's rows, then
 * hands the string to the view model. Row clicks go to the view model, whose observed option is
 * pushed into the adapter for redraw. Both back paths return the current option.
 */
package com.calverex.smart.device.restart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.device.restart.adapter.TimerDayOptionListAdapter
import com.calverex.smart.device.restart.viewmodel.TimerOptionViewModel
import com.calverex.stencil.base.activity.BaseActivity

/**
 * 选择时间闹钟单重复事件的界面，默认单次
 */
class TimerOptionActivity :
    BaseActivity() {
    private var itemOption: String? = null
    private val viewModel by viewModels<TimerOptionViewModel>()
    private var adapter: TimerDayOptionListAdapter? = null

    private fun goBack() {
        val intent = Intent()
        // The result key matches the one read in initExtra, so the caller gets back the same kind
        // of flag string it sent.
        intent.putExtra("device_timer_loop", viewModel.mOption.value)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun initExtra() {
        // A missing extra falls back to all zeros, so itemOption is non-null from here on and
        // initViewModel always passes it on.
        itemOption = intent.getStringExtra("device_timer_loop") ?: "0000000"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timer_remark)
        hideTitleBarLine()
        initToolbar()
        initExtra()
        initTitle()
        initMenu()
        // initRV must run before initViewModel: option updates are written into the adapter, and
        // onOptionChanged does nothing while the adapter is null.
        initRV()
        initViewModel()
    }


    private fun initMenu() {
        setDisplayHomeAsUpEnabled {
            onBackPressed()
        }
    }

    private fun initTitle() {
        setTitle(com.calverex.smart.base.R.string.repeat)
    }

    private fun initRV() {
        adapter = TimerDayOptionListAdapter(
            this,
            R.layout.panel_list_choose_clock_day,
            viewModel.getListData()
        )
        adapter?.mOnItemClickListener = viewModel
        findViewById<RecyclerView>(R.id.rv_choose_clock_day).adapter = adapter
    }

    private fun initViewModel() {
        viewModel.mOption.observe(this) { onOptionChanged(this, it) }
        itemOption?.let { viewModel.initData(it) }
    }

    override fun onBackPressed() {
        //通过按键返回时的处理
        goBack()
    }


    override fun getPageName(): String {
        return "TimerRemarkActivity"
    }

    companion object {
        /** Shows the new repeat-day flags (the observer of the view model's option). */
        @JvmStatic
        fun onOptionChanged(activity: TimerOptionActivity, option: String) {
            activity.adapter?.mOption = option
            activity.adapter?.notifyDataSetChanged()
        }
    }
}
