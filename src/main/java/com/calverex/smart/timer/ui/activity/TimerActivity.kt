/*
 * Shows a device's alarm timers as a list and lets the user add, edit, delete and switch them on
 * or off. onCreate reads the intent extras first, then builds the toolbar and views, then creates
 * the view model, whose use case wraps a repository chosen by whether a task name was given. The
 * list starts with an empty adapter and is filled when the view model's data arrives. Five view
 * model LiveData streams are observed through TimerActivityObserver, each with its own integer
 * code. The companion functions take the activity as an argument and apply results to its adapter
 * and views.
 */
package com.calverex.smart.timer.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.timer.sdk.data.ThingTimerService
import com.calverex.smart.timer.sdk.repository.api.ITimerRepository
import com.calverex.smart.timer.ui.R
import com.calverex.smart.timer.ui.adapter.TimerListAdapter
import com.calverex.smart.timer.ui.repository.DpTimerRepository
import com.calverex.smart.timer.ui.repository.TimerRepository
import com.calverex.smart.timer.ui.view.BleReconnectDialog
import com.calverex.smart.timer.ui.viewmodel.TimerViewModel
import com.calverex.smart.timer.usecase.api.ITimerUseCase
import com.calverex.smart.timer.usecase.impl.TimerUseCaseManager
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.CommonUtil
import com.calverex.smart.utils.DialogUtil
import com.calverex.smart.widget.loading.ThingLoadingToastController
import com.calverex.smart.widget.loading.api.IThingLoadingToastController
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.bean.AlarmDpBean

/**
 * Alarm add, delete and modify page
 */
open class TimerActivity : BaseActivity(), View.OnClickListener {
    /**
     * A new controller is built on each show request, and dismiss only closes the most recently
     * built one.
     */
    private var mLoadingDialog: IThingLoadingToastController? = null
    @JvmField
    var mViewModel: TimerViewModel? = null
    @JvmField
    var mAlarmDpBeanList: List<AlarmDpBean>? = null
    @JvmField
    var mTimerListAdapter: TimerListAdapter? = null
    @JvmField
    var mGwId: String = ""
    @JvmField
    var mDevId: String = ""
    /**
     * Read from EXTRA_GROUP_ID, 0 when that extra is absent, and handed to the adapter.
     */
    @JvmField
    var mGroupId: Long = 0L
    /**
     * Set to an empty string when the extra is missing; getRepository picks TimerRepository for an
     * empty name and DpTimerRepository otherwise.
     */
    @JvmField
    var mTaskName: String? = null
    /**
     * 0 means the toolbar keeps its default color.
     */
    @JvmField
    var mTitleColor: Int = 0
    @JvmField
    var mBleReconnectDialog: BleReconnectDialog? = null

    companion object {
        const val EXTRA_GWID = "extra_gwid"
        const val EXTRA_DEVID = "extra_devid"
        const val EXTRA_DP = "extra_dp"
        const val EXTRA_TASK_NAME = "extra_task_name"
        const val EXTRA_REPEAT_MODE = "extra_repeat_mode"
        const val EXTRA_GROUP_ID = "extra_group_id"

        //The title bar color
        const val EXTRA_TITLE_BACKGROUND_COLOR = "extra_title_background_color"

        @JvmStatic
        fun onListChanged(activity: TimerActivity, list: List<AlarmTimerBean?>?) = with(activity) {
            if (list.isNullOrEmpty()) {
                showEmptyView()
            } else {
                mTimerListAdapter?.data = list
                if (mTimerListAdapter?.itemCount == 0) {
                    showEmptyView()
                } else {
                    findViewById<RelativeLayout>(R.id.rl_list_background_tips).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_lv_clock_time).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_timer_tip).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_add_clock_time).visibility = View.VISIBLE
                    mTimerListAdapter?.notifyDataSetChanged()
                }
            }
        }

        @JvmStatic
        fun onLoadingChanged(activity: TimerActivity, show: Boolean) = with(activity) {
            if (show) {
                mLoadingDialog = ThingLoadingToastController.newBuilder()
                mLoadingDialog?.show(this)
            } else {
                mLoadingDialog?.dismiss()
            }
        }

        @JvmStatic
        fun showErrorTip(activity: TimerActivity, result: Result<*>) {
            NetworkErrorHandler.showErrorTip(activity, result.errorCode, result.error)
        }

        @JvmStatic
        fun toggleTimerSwitch(activity: TimerActivity, groupId: String?) = with(activity) {
            val bean = mTimerListAdapter?.data?.firstOrNull {
                (it as AlarmTimerBean).groupId == groupId
            } as AlarmTimerBean? ?: return@with
            if (bean.status == 1) {
                bean.status = 0
            } else {
                bean.status = 1
            }
            mTimerListAdapter?.setSwitchButtonChecked(bean)
        }

        @JvmStatic
        fun removeTimerById(activity: TimerActivity, groupId: String?) = with(activity) {
            val timerBean = mTimerListAdapter?.data?.firstOrNull {
                (it as AlarmTimerBean).groupId == groupId
            } ?: return@with
            mTimerListAdapter!!.deleteData(timerBean)
            if (mTimerListAdapter!!.itemCount < 1) {
                showEmptyView()
            }
        }
    }

    private fun initAdapter(list: List<AlarmTimerBean?>) {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rv_lv_clock_time).layoutManager = linearLayoutManager
        val is24Hour = CommonUtil.isTimeMode12Hour(applicationContext)
        // Reads the untyped "enableFilter" extra, which defaults to false.
        val enableFilter = intent.getBooleanExtra("enableFilter", false)
        val adapter = TimerListAdapter(
            this,
            R.layout.panel_list_device_detail_time,
            list,
            is24Hour,
            enableFilter
        )
        adapter.dpBean = mAlarmDpBeanList
        adapter.devId = mDevId
        adapter.setGroupId(mGroupId)
        // The view model receives the adapter's modify events, such as switch changes.
        adapter.setOnModifyTimerListener(mViewModel)
        // The bounds check skips taps whose position no longer fits the current data.
        adapter.setOnItemClickListener { _, position ->
            if (position >= 0 && adapter.data != null && adapter.data.size > position) {
                startSettingTimer(adapter.data[position] as AlarmTimerBean)
            }
        }
        // A long press asks for delete confirmation; -1 marks a row without a valid position.
        adapter.setOnItemLongClickListener { _, position ->
            if (position != -1 && adapter.data != null && adapter.data.size > position) {
                showDeleteConfirmDialog(position)
            }
        }
        findViewById<RecyclerView>(R.id.rv_lv_clock_time).adapter = adapter
        mTimerListAdapter = adapter
    }

    /**
     * A missing string extra keeps the field's default value. EXTRA_DP is parsed with fastjson as
     * a JSON array of AlarmDpBean, and the empty-list fallback also covers a parse that returns
     * null. As a result, mAlarmDpBeanList is non-null for the view model and the adapter.
     */
    private fun initExtraData() {
        intent.getStringExtra(EXTRA_GWID)?.let {
            mGwId = it
        }
        intent.getStringExtra(EXTRA_DEVID)?.let {
            mDevId = it
        }
        mGroupId = intent.getLongExtra(EXTRA_GROUP_ID, 0)
        mTaskName = intent.getStringExtra(EXTRA_TASK_NAME) ?: ""
        intent.getStringExtra(EXTRA_DP)?.let {
            mAlarmDpBeanList = JSON.parseArray(it, AlarmDpBean::class.java)
        }
        if (mAlarmDpBeanList == null) {
            mAlarmDpBeanList = ArrayList<AlarmDpBean>()
        }
        mTitleColor = intent.getIntExtra(EXTRA_TITLE_BACKGROUND_COLOR, 0)
    }

    /**
     * The dialog shows only a cancel button, whose handler does nothing beyond closing it.
     */
    private fun showAlarmOutLimitDialog() {
        DialogUtil.customDialog(
            this,
            null,
            getString(R.string.timer_add_out_limited),
            getString(R.string.cancel_tip),
            null,
            null
        ) { _, _ -> }.show()
    }

    private fun showDeleteConfirmDialog(position: Int) {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this,
            null,
            getString(R.string.thing_time_delete_tip),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    // The position is looked up when the user confirms, so it indexes the
                    // adapter's data as it is at that moment.
                    mViewModel?.deleteTimer(mTimerListAdapter!!.data[position] as AlarmTimerBean)
                }

                override fun onCancelClick() {
                }
            })
    }

    private fun showEmptyView() {
        findViewById<RelativeLayout>(R.id.rl_list_background_tips).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rv_lv_clock_time).visibility = View.GONE
        findViewById<TextView>(R.id.tv_timer_tip).visibility = View.GONE
        findViewById<TextView>(R.id.tv_add_clock_time).visibility = View.GONE
    }

    /**
     * The repeat mode extra defaults to 0. createUseCase runs while the initData arguments are
     * evaluated, after mViewModel is assigned, so its non-null assertion holds.
     */
    open fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(TimerViewModel::class.java)
        mViewModel?.initData(
            mDevId, mGwId, intent.getIntExtra(EXTRA_REPEAT_MODE, 0),
            mTaskName, mAlarmDpBeanList, createUseCase()
        )
    }

    open fun getRepository(): ITimerRepository<AlarmTimerBean> {
        val thingBleTimerInstance = ThingTimerService()
        // A null or empty task name selects the plain repository.
        return if (mTaskName.isNullOrEmpty()) {
            TimerRepository(thingBleTimerInstance, null)
        } else {
            DpTimerRepository(
                thingBleTimerInstance,
                mTaskName,
                mDevId
            ) as ITimerRepository<AlarmTimerBean>
        }
    }

    /**
     * Both the add button and the empty-state button route to onClick.
     */
    open fun initView() {
        findViewById<TextView>(R.id.tv_add_clock_time).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_empty_func).setOnClickListener(this)
        hideTitleBarLine()
        title = getString(R.string.timer)
        setDisplayHomeAsUpEnabled()
        if (mTitleColor != 0) {
            mToolBar.setBackgroundColor(mTitleColor)
        }
    }

    open fun initViewModel() {
        createViewModel()
        initViewModelObserve()
    }

    /**
     * Codes 0 to 4 stand for list data, loading, error tip, switch update and delete, in that
     * order.
     */
    open fun initViewModelObserve() {
        mViewModel?.listData?.observe(this, TimerActivityObserver(this, 0))
        mViewModel?.showLoading?.observe(this, TimerActivityObserver(this, 1))
        mViewModel?.showErrorTip?.observe(this, TimerActivityObserver(this, 2))
        mViewModel?.updateListSwitch?.observe(this, TimerActivityObserver(this, 3))
        mViewModel?.deleteTimer?.observe(this, TimerActivityObserver(this, 4))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 comes from editing and 2 from adding, matching startSettingTimer. The
            // list is reloaded only when that page returns RESULT_OK.
            if (requestCode == 1 || requestCode == 2) {
                mViewModel?.getInfo()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_add_clock_time -> {
                // Adding is allowed only when an adapter exists and holds fewer than 30 timers.
                // For example, 29 timers opens the setting page, while 30 or a missing adapter
                // shows the limit dialog.
                if (mTimerListAdapter != null && mTimerListAdapter?.data?.size!! < 30) {
                    startSettingTimer(null)
                } else {
                    showAlarmOutLimitDialog()
                }

            }
            // The empty-state button skips the limit check, since it is visible only when the list
            // is empty.
            R.id.tv_empty_func -> {
                startSettingTimer(null)
            }
        }
    }

    /**
     * The order matters: extras must be read before createViewModel uses mDevId, mTaskName and the
     * dp list, and the view model must exist before the adapter registers it as a listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.panel_activity_alarm)
        initExtraData()
        initToolbar()
        initView()
        initViewModel()
        // The adapter starts empty and is filled once getInfo's result reaches onListChanged.
        initAdapter(java.util.ArrayList<AlarmTimerBean?>())
        initData()
    }

    /**
     * A null timerInfo means a new timer and uses request code 2; an existing timer uses request
     * code 1. The bundle carries the view model's wrapper under "GWTIMER" plus every extra this
     * activity was started with, so the "addAlarm" page receives the same device and dp data.
     */
    open fun startSettingTimer(timerInfo: AlarmTimerBean?) {
        val bundle = Bundle()
        //Timing task data
        bundle.putParcelable("GWTIMER", mViewModel?.getAlarmTimerWrapperBean(timerInfo))
        bundle.putAll(intent.extras)
        val urlBuilder = UrlRouter.makeBuilder(
            this, "addAlarm",
            bundle, if (timerInfo == null) 2 else 1
        )
        UrlRouter.execute(urlBuilder)
    }

    open fun createUseCase(): ITimerUseCase {
        // The view model is passed to the use case as well as holding it, so use case callbacks
        // reach the view model.
        return TimerUseCaseManager.getNewTimerUseCase(getRepository(), mViewModel!!)
    }

    override fun getPageName(): String {
        return "TimerActivity"
    }

    open fun initData() {
        // Asks the view model to load the timer list, whose result arrives through the observed
        // LiveData.
        mViewModel?.getInfo()
    }
}
