/*
 * Shows the extra push settings as a list of switch rows and hands loading and toggling to a
 * presenter. onCreate builds the presenter with this activity as its view, sets up the list, then
 * asks the presenter to refresh, and the presenter answers through updateList. Each switch toggle
 * reaches the presenter through onSwitchChecked, and the presenter is told to finish in onDestroy.
 */
package com.calverex.smart.message.base.activity.nodisturb

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.message.R
import com.calverex.smart.message.base.controller.NoDisturbMoreSettingController
import com.calverex.smart.message.weiget.recycler.MenuItemDecoration
import com.calverex.stencil.adapter.MenuList2Adapter
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.bean.MenuBean

class NoDisturbMoreSettingActivity : BaseActivity(), NoDisturbMoreSettingController.NoDisturbMoreSettingView {
    /**
     * Created in onCreate before any list setup, so the switch listener and initData can reach it.
     */
    private lateinit var mPresenter: NoDisturbMoreSettingController.NoDisturbMoreSettingPresenter
    private lateinit var mAdapter: MenuList2Adapter


    private fun initMenu() {
        title = resources.getString(R.string.thing_message_more_push_setting_title)
        setDisplayHomeAsUpEnabled()
    }

    private fun initView() {
        //主内容区域
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_message_switch).layoutManager = linearLayoutManager
        mAdapter = MenuList2Adapter(this)
        // The decoration is given the list, its layout manager and the adapter.
        findViewById<RecyclerView>(R.id.rv_message_switch).addItemDecoration(
            MenuItemDecoration(
                findViewById<RecyclerView>(R.id.rv_message_switch),
                linearLayoutManager,
                mAdapter
            )
        )
        findViewById<RecyclerView>(R.id.rv_message_switch).adapter = mAdapter
        // The lambda calls the companion helper, which forwards the row and its new state to the
        // presenter.
        mAdapter.setOnSwitchCheckedListener { bean, isChecked -> onSwitchChecked(this, bean, isChecked) }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.personal_activity_no_disturb_more_setting)
        mPresenter = NoDisturbMoreSettingController.NoDisturbMoreSettingPresenter(this, this)
        initToolbar()
        initMenu()
        // List setup must come before initData: updateList writes to mAdapter, a lateinit field
        // that throws if the presenter answers before it is set.
        initView()
        initData()
    }

    override fun updateList(nodisturbSwitchList: List<MenuBean>) {
        // The whole list is replaced and redrawn each time, not updated row by row.
        mAdapter.setData(nodisturbSwitchList)
        mAdapter.notifyDataSetChanged()
    }

    private fun destroyPresenter() {
        mPresenter.onDestroy()
    }

    override fun onDestroy() {
        // Presenter cleanup runs before the base class tears the activity down.
        destroyPresenter()
        super.onDestroy()
    }

    private fun initData() {
        mPresenter.refresh()
    }

    override fun getPageName(): String {
        return TAG;
    }

    companion object {
        const val TAG = "NoDisturbMoreSettingActivity"

        /** A row's switch toggled: the presenter changes that push setting. */
        @JvmStatic
        fun onSwitchChecked(activity: NoDisturbMoreSettingActivity, bean: MenuBean, isChecked: Boolean) {
            activity.mPresenter.onSwitchChecked(bean, isChecked)
        }
    }
}
