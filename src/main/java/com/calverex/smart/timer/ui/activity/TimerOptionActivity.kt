/*
 * Shows a list of repeat-day rows for a timer and returns the chosen day flags to the caller. The
 * caller passes the current flags as a string extra under EXTRA_ITEM_VALUE and may also pass a
 * toolbar color. Row taps go to TimerOptionViewModel. Its mOption LiveData is observed and copied
 * into the adapter, so the rows show only what the view model holds. Leaving by the back key or
 * the toolbar arrow finishes with RESULT_OK and puts the view model's current flags under the same
 * extra key.
 */
package com.calverex.smart.timer.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.timer.ui.R
import com.calverex.smart.timer.ui.adapter.TimerDayOptionListAdapter
import com.calverex.smart.timer.ui.viewmodel.TimerOptionViewModel
import com.calverex.stencil.base.activity.BaseActivity

class TimerOptionActivity : BaseActivity() {

    private var mode: String? = null
    private var mItemOption: String? = null
    /**
     * 0 means no color was passed, and the toolbar then keeps its theme color.
     */
    private var mTitleColor = 0
    private var mAdapter: TimerDayOptionListAdapter? = null

    private val mViewModel by viewModels<TimerOptionViewModel>()

    companion object {
        const val EXTRA_MODE = "mode"
        const val EXTRA_ITEM_VALUE = "extra_choose_day_mode"

        /** Shows the new repeat-day flags (the observer of the view model's option). */
        @JvmStatic
        fun onOptionChanged(activity: TimerOptionActivity, option: String) {
            activity.mAdapter?.mOption = option
            activity.mAdapter?.notifyDataSetChanged()
        }

        /** The toolbar's back arrow: leaves the page as the back key does, with the option picked. */
        @JvmStatic
        fun handleBackClick(activity: TimerOptionActivity, view: View?) {
            activity.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.timer_activity_option)
        hideTitleBarLine()
        initToolbar()
        // initExtra must run before initTitle and initViewModel, which read the fields it fills.
        // initRV runs before initViewModel so the first emitted option finds an adapter instead of
        // being skipped by the null-safe calls.
        initExtra()
        initTitle()
        initMenu()
        initRV()
        initViewModel()
    }

    private fun goBack() {
        val intent = Intent()
        // The LiveData value can be null if nothing was emitted, and the returned extra is then
        // null.
        intent.putExtra(EXTRA_ITEM_VALUE, mViewModel.mOption.value)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun initExtra() {
        mode = intent.getStringExtra(EXTRA_MODE)
        mItemOption = intent.getStringExtra(EXTRA_ITEM_VALUE)
        mTitleColor =
            intent.getIntExtra("extra_title_background_color", 0)
    }

    private fun initRV() {
        mAdapter =
            TimerDayOptionListAdapter(this, R.layout.panel_list_choose_clock_day, mViewModel.getListData()).apply {
                mOnItemClickListener = mViewModel
            }
        findViewById<RecyclerView>(R.id.rv_choose_clock_day).adapter = mAdapter
    }


    private fun initTitle() {
        setTitle(R.string.repeat)
        if (mTitleColor != 0) {
            mToolBar.setBackgroundColor(mTitleColor)
        }

    }


    private fun initViewModel() {
        mViewModel.mOption.observe(this) { onOptionChanged(this, it) }
        // Without an incoming extra the view model is not seeded, and the rows stay bound with an
        // empty flag string.
        mItemOption?.let { mViewModel.initData(it) }
    }

    private fun initMenu() {
        setDisplayHomeAsUpEnabled(View.OnClickListener { handleBackClick(this, it) })
    }

    override fun getPageName(): String {
        return ""
    }

    /**
     * The base method is not called, so every back press ends through goBack with RESULT_OK.
     */
    override fun onBackPressed() {
        goBack()
    }

}
