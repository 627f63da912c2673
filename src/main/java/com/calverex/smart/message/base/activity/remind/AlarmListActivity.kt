/*
 * Lets the user pick which of a device's alarm configs are selected and saves that choice.
 * launchForResult passes a device id and server type as extras. onCreate reads them, sets up a
 * toolbar with a save action and the list, and asks the view model for the configs. The activity
 * keeps the latest loaded list, flips the isSelected flag of its items when select-all is tapped,
 * and sends the whole list back on save. A successful save shows a toast and finishes with
 * RESULT_OK, carrying the view model's value under SELECT_NUM.
 */
package com.calverex.smart.message.base.activity.remind

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.message.R
import com.calverex.smart.message.base.activity.remind.adapter.AlarmListAdapter
import com.calverex.smart.message.base.activity.remind.usecase.ServerType
import com.calverex.smart.message.base.activity.remind.viewmodel.AlarmRemindViewModel
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.personal.message.core.bean.WarnDeviceConfig
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon
import com.calverex.smart.widget.common.toast.ThingCommonToastManager
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum
import com.calverex.stencil.base.activity.BaseActivity

class AlarmListActivity : BaseActivity() {

    /**
     * Created on first use, which is the load request in initObserver.
     */
    private val alarmViewModel by lazy { ViewModelProvider(this, AlarmRemindViewModel.factory)[AlarmRemindViewModel::class.java] }
    private val mAdapter = AlarmListAdapter()
    /**
     * Holds the same objects the adapter shows. Select-all changes their isSelected flag in place,
     * and save sends them as they stand.
     */
    private var list: ArrayList<WarnDeviceConfig> = arrayListOf()
    /**
     * Tracks only the last select-all tap, not the rows. It starts false, so the first tap selects
     * every row even if some were already ticked by hand.
     */
    private var isAllSelect = false
    private var deviceId: String = ""
    private var serverType = ServerType.NONE

    private fun initBundle() {
        // A missing extra becomes an empty string rather than null.
        deviceId = intent.getStringExtra(DEVICE).orEmpty()
        serverType = ServerType.getValue(intent.getStringExtra(SERVER_TYPE))
    }

    private fun initMyToolbar() {
        initToolbar()
        title = getString(R.string.thing_select_deivce_warn)
        setDisplayHomeAsUpEnabled(ToolbarIcon.CLOSE.resId, null)
        setDisplayRightRedSave(AlarmListClickListener(this, 1))
    }

    private fun saveDeviceConfigList() {
        // Nothing loaded means nothing to save, so the page closes without a request.
        if (list.isEmpty()) {
            finishActivity()
            return
        }
        alarmViewModel.updateDeviceConfigList(deviceId, serverType, list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.personal_activity_alarm_list)
        initBundle()
        initMyToolbar()
        initView()
        initObserver()
    }

    private fun initObserver() {
        // Starts the load. The results arrive through the deviceConfigList observer below.
        alarmViewModel.getDeviceConfigList(deviceId, serverType)
        alarmViewModel.errorTipLiveData.observe(this) {
            NetworkErrorHandler.showErrorTip(this, it.first, it.second)
        }
        alarmViewModel.deviceConfigList.observe(this) {
            // The new list replaces the old one, so select-all and save act on whatever loaded
            // last.
            list = it
            mAdapter.setData(list)
        }
        alarmViewModel.saveDeviceConfigError.observe(this) {
            ThingCommonToastManager.newBuilder(this)
                .style(ThingCommonToastStyleEnum.ERROR)
                .content(it)
                .show()
        }
        alarmViewModel.saveDeviceConfigSuccess.observe(this) {
            ThingCommonToastManager.newBuilder(this)
                .style(ThingCommonToastStyleEnum.SUCCESS)
                .content(getString(R.string.save_success))
                .show()
            // The launching intent is reused as the result, with the view model's value added
            // under SELECT_NUM.
            setResult(RESULT_OK, intent.putExtra(SELECT_NUM, it))
            finishActivity()
        }
    }

    override fun getPageName(): String {
        return AlarmListActivity::class.java.name
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this)
        // With no item animator, rows change without animation when setData binds them again.
        findViewById<RecyclerView>(R.id.rvList).itemAnimator = null
        findViewById<RecyclerView>(R.id.rvList).adapter = mAdapter
        findViewById<TextView>(R.id.tvSelect).setOnClickListener(AlarmListClickListener(this, 0))
    }

    private fun toggleSelectAll() {
        isAllSelect = !isAllSelect
        // Example: three rows, one ticked, and isAllSelect false. A tap sets the flag true, ticks
        // all three rows and shows the deselect label. A second tap clears all three.
        if (isAllSelect) findViewById<TextView>(R.id.tvSelect).text = getString(R.string.thing_deselect) else findViewById<TextView>(R.id.tvSelect).text = getString(
            R.string.thing_select)
        for (item in list) {
            item.isSelected = isAllSelect
        }
        // The rows were changed in place, so the same list is handed back to redraw them.
        mAdapter.setData(list)
    }

    companion object {

        const val SELECT_NUM = "select"

        /** The select-all label: selects every alarm, or none once all are. */
        @JvmStatic
        fun onSelectAllClicked(activity: AlarmListActivity, view: View?) = activity.toggleSelectAll()

        /** The title bar's save. */
        @JvmStatic
        fun onSaveClicked(activity: AlarmListActivity, view: View?) = activity.saveDeviceConfigList()

        private const val DEVICE = "device_id"
        private const val SERVER_TYPE = "server_type"

        @JvmStatic
        fun launchForResult(
            activity: Activity,
            deviceId: String,
            serverType: ServerType,
            requestCode: Int
        ) {
            // These extras are read back in initBundle. The server type travels as its value.
            val intent = Intent(activity, AlarmListActivity::class.java)
            intent.putExtra(DEVICE, deviceId)
            intent.putExtra(SERVER_TYPE, serverType.value)
            activity.startActivityForResult(intent, requestCode)
        }

    }

}
