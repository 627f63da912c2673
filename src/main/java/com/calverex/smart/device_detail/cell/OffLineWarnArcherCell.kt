/*
 * Shows and drives an on/off switch for a device's offline warning inside the device detail page.
 * On creation the cell takes the activity's shared DeviceDetailViewModel and its repository, then
 * getCellShow applies any cached OfflineBean at once and afterwards asks the repository for
 * support, status and text. Each result is written back to the cache and followed by
 * containerControl.updateCell. Visibility comes from mShow through show(). Toggling the switch
 * uploads the new state, updates the cache and, when turning it on, shows the warning text in a
 * dialog.
 */
package com.calverex.smart.device_detail.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSON
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.bean.OfflineBean
import com.calverex.smart.device_detail.databinding.DetailItemOfflineWarnBinding
import com.calverex.smart.device_detail.utils.CacheUtil
import com.calverex.device.base.info.util.PanelLogRecorder
import com.calverex.smart.device_detail.utils.isThirdPartMatter
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.homepage.utils.StatUtil
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.ToastUtil

import kotlinx.coroutines.launch

/**
 * # OffLineWarnArcherCell
 *
 * **描述**
 * 离线告警 View 业务类
 *
 *
 * @constructor 创建 [OffLineWarnArcherCell]
 */
@ArcherCell(name = "off_line_warn", type = CellType.DEFAULT)
class OffLineWarnArcherCell : AbsBaseArcherCell() {

    /**
     * Log tag used by onCreate and by the coroutine error handlers.
     */
    val TAG = "DeviceInfoArcherCell"

    // viewBinding
    lateinit var dataBinding: DetailItemOfflineWarnBinding

    /**
     * Switch state: null until filled from the cache or the repository, and onBindView treats null
     * as off.
     */
    var mOffLineStatusBean: Boolean? = null
        set(value) {
            field = value
        }

    /**
     * Filled only from the cached OfflineBean text.
     */
    var mOffLineWarnText: String? = null
        set(value) {
            field = value
        }

    /**
     * Returned by show(). It starts false, so the cell stays hidden until the cache or the
     * repository reports the feature as shown.
     */
    var mShow = false
        set(value) {
            field = value
        }

    lateinit var viewModel: DeviceDetailViewModel

    var deviceRepo: IDeviceRepository? = null

    override fun onCreate(context: Context?) {
        // The context must be an AppCompatActivity or the cast throws. Using the activity as the
        // owner gives this cell the same view model instance as the rest of the page.
        viewModel = (ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java) as DeviceDetailViewModel).also {
            L.e(TAG, "onCreate${it}")
        }
        // May be null. Every repository call below then yields null, which is handled as
        // unsupported or failed.
        deviceRepo = viewModel.iDeviceRepository
        // Needs viewModel and deviceRepo assigned first, because it reads both.
        getCellShow()
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.detail_item_offline_warn, parent, false)
    }

    override fun onBindView(view: View): IThingBaseData? {
        dataBinding = DetailItemOfflineWarnBinding.bind(view)
        with(dataBinding) {
            menuListTitle.text = view.context.resources.getString(R.string.thing_activator_off_line_warn)
            // isChecked is set before addListener, so the state restored here is not sent to
            // onSwitchChecked through the listener this bind installs.
            sbSubtitle.isChecked = mOffLineStatusBean ?: false
            addListener()
        }
        // The cell hands no data object back to the container.
        return null
    }

    @SensorsDataInstrumented
    private fun onSwitchChecked(context: Context, buttonView: CompoundButton, isChecked: Boolean) {
        val config = hashMapOf<String, Any>(
            // 是否开启
            "isOn" to isChecked
        )
        // Records the toggle with the panel log recorder, passing only the isOn flag.
        PanelLogRecorder.getInstance().handleLog(
            9,
            config
        )
        statOfflineRemindEvent(isChecked) //点击事件进行数据上报
        // Without a device id nothing is uploaded, and the method only reports the click to the
        // analytics helper.
        val devid = viewModel.mDevId ?: run {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            return
        }
        // Runs in viewModelScope, so the request is cancelled only when the view model is cleared,
        // not when this view is rebound.
        viewModel.viewModelScope.launch {
            try {
                val newStatus = deviceRepo?.uploadOffLineWarnStatus(devid, isChecked)
                // A null result (no repository) and false both count as failure. The method shows
                // a toast and returns before mOffLineStatusBean or the cache change.
                if (newStatus == null || !newStatus) {
                    // 更新状态失败
                    ToastUtil.shortToast(
                        dataBinding.root.context,
                        R.string.thing_activator_status_change_failure
                    )
                    return@launch
                }
                com.calverex.smart.device_detail.utils.StatUtil.setSubFunctionEvent(
                    "off_line_warn",
                    viewModel,
                    viewModel.deviceBean
                ) //设置子功能点击事件上报
                // Stored only after the upload succeeded. The catch block below relies on this to
                // tell whether the change went through.
                mOffLineStatusBean = isChecked
                // Turning the warning off caches show=true, status=false and empty text, and shows
                // no dialog.
                if (!isChecked) {
                    // 设置缓存
                    viewModel.deviceBean?.let {
                        CacheUtil.setCache(
                            devBean = it,
                            cacheName = CacheUtil.OFF_LINE_WARN,
                            bean = OfflineBean(
                                show = true,
                                status = false,
                                text = ""
                            )
                        )
                    }

                    return@launch
                }
                /**
                 * 更新确认警告文本
                 */
                val result = deviceRepo?.getOffLineWarnText()
                if (result != null) {
                    // 设置缓存
                    viewModel.deviceBean?.let {
                        CacheUtil.setCache(
                            devBean = it,
                            cacheName = CacheUtil.OFF_LINE_WARN,
                            bean = OfflineBean(
                                show = true,
                                status = true,
                                text = result
                            )
                        )
                    }
                    // Both listener methods are empty, so the dialog only displays the text and
                    // takes no action.
                    FamilyDialogUtils.showConfirmAndCancelDialog(
                        context,
                        "",
                        result,
                        context.getResources().getString(R.string.cancel_tip),
                        "",
                        object : FamilyDialogUtils.ConfirmAndCancelListener {
                            override fun onConfirmClick() {
                            }

                            override fun onCancelClick() {
                            }
                        }
                    )
                }
            } catch (e: Exception) {
                L.e(TAG, e.stackTraceToString())
                // A toast appears only when the failure happened before mOffLineStatusBean was
                // updated. For example, an exception in getOffLineWarnText after a successful
                // upload leaves the state equal to isChecked, so no toast is shown.
                if (mOffLineStatusBean != isChecked) {
                    // 更新状态失败
                    ToastUtil.shortToast(
                        dataBinding.root.context,
                        R.string.thing_activator_status_change_failure
                    )
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    /**
     * 更新 cell 的显示与否
     */
    private fun getCellShow() {
        // A null deviceBean skips everything and leaves mShow false.
        viewModel.deviceBean?.let { deviceBean ->

            if (isThirdPartMatter(deviceBean)) {
                //如果为第三方matter设备，则隐藏此功能
                return
            }

            // An empty string means nothing is cached for this device.
            val cellBeanJson: String = CacheUtil.getCache(
                devBean = deviceBean,
                cacheName = CacheUtil.OFF_LINE_WARN
            )
            if (cellBeanJson.isNotEmpty()) {
                val cellBean = JSON.parseObject(cellBeanJson, OfflineBean::class.java)
                mOffLineStatusBean = cellBean.status
                mOffLineWarnText = cellBean.text
                mShow = cellBean.show
                // Displays the cached values at once, before the repository answers.
                containerControl.updateCell(this)
            }
            viewModel.viewModelScope.launch {
                try {
                    val devId = deviceBean.devId
                    val status = deviceRepo?.getIsSupportOffLine(devId)
                    // Unsupported or unknown support hides the cell and caches that hidden state.
                    if (status == null || !status) {
                        makeCellVisible(deviceBean)
                        return@launch
                    }
                    mShow = true

                    // A missing status falls back to false and a missing text falls back to an
                    // empty string.
                    val newStatus = deviceRepo?.getOffLineWarnStatus(devId) ?: false
                    mOffLineStatusBean = newStatus

                    val text = deviceRepo?.getOffLineWarnText() ?: ""

                    val bean = OfflineBean(
                        show = mShow,
                        status = mOffLineStatusBean ?: false,
                        text = text
                    )

                    CacheUtil.setCache(
                        devBean = deviceBean,
                        cacheName = CacheUtil.OFF_LINE_WARN,
                        bean = bean
                    )

                    containerControl.updateCell(this@OffLineWarnArcherCell)
                } catch (e: Exception) {
                    // Any exception hides the cell and overwrites the cache, even if the cached
                    // pass above had shown it.
                    makeCellVisible(deviceBean)
                }
            }
        }

    }

    /**
     * 隐藏当前组件
     */
    private fun makeCellVisible(deviceBean: DeviceBean) {
        // Writes a hidden, off and empty-text bean so the next cached pass also starts hidden,
        // then asks the container to refresh.
        mShow = false
        CacheUtil.setCache(
            devBean = deviceBean,
            cacheName = CacheUtil.OFF_LINE_WARN,
            bean = OfflineBean(
                show = false,
                status = false,
                text = ""
            )
        )
        containerControl.updateCell(this)
    }

    /**
     * 统计离线提醒事件
     */
    private fun statOfflineRemindEvent(isChecked: Boolean) {
        // Fixed analytics event id, sent together with the arguments built below.
        val eventId = "thing_gFbW1cc01T1CWkNdA1vh3Xq2hNFv1Do9"
        val args = mutableMapOf<String, String>()
        val deviceBean = viewModel.deviceBean ?: return
        args["pid"] = deviceBean.productId
        // Category fields are added only when the device has a productBean.
        if (deviceBean.productBean != null) {
            args["category"] = deviceBean.productBean.category
            args["category_code"] = deviceBean.productBean.categoryCode
        }
        args["subId"] = deviceBean.devId
        // Boolean values are sent as the strings "1" or "0".
        args["result"] = if (isChecked) "1" else "0"
        args["is_simulation_device"] = if (deviceBean.isVirtual) "1" else "0"
        StatUtil.setStatEvent(eventId, args)
    }

    fun addListener() {
        // Context is captured once per bind and passed to every later toggle, where it is used for
        // the dialog.
        val context = dataBinding.root.context

        dataBinding.sbSubtitle.setOnCheckedChangeListener { buttonView, isChecked ->
             onSwitchChecked(context, buttonView, isChecked)
        }
    }

    /**
     * Lifecycle callbacks from here on have empty bodies, so the cell keeps no state across pause,
     * stop or restore.
     */
    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    }

    /**
     * Returns whichever value the cache, the repository or makeCellVisible wrote last.
     */
    override suspend fun show(): Boolean {
        return mShow
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

}
