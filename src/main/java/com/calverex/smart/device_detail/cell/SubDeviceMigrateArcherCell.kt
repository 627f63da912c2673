/*
 * Shows a device-detail row that opens sub-device migration, but only once the device qualifies.
 * onCreate takes the activity-scoped DeviceDetailViewModel and its repository, then calls
 * loadCellShow. loadCellShow first applies a cached "show" flag so the row can appear at once,
 * then asks the repository whether the gateway is enabled and corrects mShow and the cache if
 * needed. The container reads mShow through show(), and updateCell is called after each change. A
 * tap records statistics and passes the device id to a migration service looked up through
 * MicroServiceManager.
 */
package com.calverex.smart.device_detail.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemDeviceInfoBinding
import com.calverex.smart.device_detail.utils.CacheUtil
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.utils.isThirdPartMatter
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.homepage.utils.StatUtil as HomepageStatUtil
import com.calverex.smart.migration.api.AbsMigrationGWService
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository
import kotlinx.coroutines.launch

@ArcherCell(name = "sub_device_migrate", type = CellType.DEFAULT)
class SubDeviceMigrateArcherCell : AbsBaseArcherCell() {

    lateinit var dataBinding: DetailItemDeviceInfoBinding
    lateinit var viewModel: DeviceDetailViewModel
    var mContext: Context? = null

    var repo: IDeviceRepository? = null
    private val TRANSFERSTATUS = "transferStatus"

    val TAG = "DeviceInfoArcherCell"

    /**
     * Visibility state returned by show(). Every place that changes it also calls
     * containerControl.updateCell on this cell.
     */
    var mShow: Boolean = false

    // Hides the cell and clears the cached visibility state
    private fun makeCellVisible(deviceBean: DeviceBean) {
        mShow = false
        containerControl.updateCell(this@SubDeviceMigrateArcherCell)
        CacheUtil.setCache(deviceBean, CacheUtil.SUB_DEVICE_MIGRATE, "")
    }

    /**
     * Returns early for shared devices or when isThirdPartMatter holds, so mShow stays false and
     * the row stays hidden.
     */
    fun loadCellShow() {
        val deviceBean = viewModel.deviceBean ?: return
        if (deviceBean.isShare) {
            return
        }

        if (isThirdPartMatter(deviceBean)) {
            return
        }

        // An empty string means nothing is cached. Only JSON that contains a "show" key changes
        // mShow. For example, a cache of {"show":true} sets mShow to true and updates the row
        // before the network answer arrives.
        val cache = CacheUtil.getCache(deviceBean, CacheUtil.SUB_DEVICE_MIGRATE)
        if (cache.isNotEmpty()) {
            val jsonParse = JSON.parseObject(cache)
            if (jsonParse.containsKey("show")) {
                mShow = jsonParse.getBoolean("show")
                if (mShow) {
                    containerControl.updateCell(this@SubDeviceMigrateArcherCell)
                }
            }
        }

        // Runs in viewModelScope, so the query ends when the ViewModel is cleared. A null repo
        // gives a null result, which is handled the same as false.
        viewModel.viewModelScope.launch {
            try {
                val result = repo?.queryGatewayEnable(deviceBean.devId)
                if (result != null && result) {
                    // The guard skips a redundant updateCell and cache write when the cache
                    // already made the row visible.
                    if (mShow == false) {
                        mShow = true
                        containerControl.updateCell(this@SubDeviceMigrateArcherCell)

                        CacheUtil.setCache(
                            deviceBean,
                            CacheUtil.SUB_DEVICE_MIGRATE,
                            mapOf("show" to true)
                        )
                    }
                } else {
                    // Hides the row only if it is currently shown. For example, if the cache said
                    // true and the query returns false, the cache is reset to "", so the next load
                    // skips parsing.
                    if (mShow) {
                        makeCellVisible(deviceBean)
                    }
                }
            } catch (exception: Exception) {
                // Any failure of the query is treated like a negative answer.
                if (mShow) {
                    makeCellVisible(deviceBean)
                }
            }
        }
    }

    /**
     * This can be false on the first call even for an eligible device, until the asynchronous
     * query finishes and triggers updateCell.
     */
    override suspend fun show(): Boolean {
        return mShow
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.detail_item_device_info, parent, false)
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DetailItemDeviceInfoBinding.bind(view)
        dataBinding.menuListTitle.text =
            context.resources.getString(R.string.thing_migration_toolbar_title)
        dataBinding.root.setOnClickListener(ClickDispatchListener(this@SubDeviceMigrateArcherCell, context))
        return null
    }

    /**
     * The context must be an AppCompatActivity, otherwise the cast throws. viewModel and repo must
     * be assigned before loadCellShow, which reads both.
     */
    override fun onCreate(context: Context?) {
        viewModel = ViewModelProvider((context as AppCompatActivity)).get(
            DeviceDetailViewModel::class.java
        )
        L.e(TAG, "onCreate$viewModel")
        mContext = context
        repo = viewModel.iDeviceRepository

        loadCellShow()
    }

    private fun onMigrateClick(
        context: Context,
    ) {
        StatUtil.setSubFunctionEvent("sub_device_migrate", viewModel, viewModel.deviceBean)

        HomepageStatUtil.setStatOpenPageEvent("device_migrate_page")
        getMigrationStateAndGo(context)
    }


    /**
     * If mDevId is null, the coroutine ends without navigating. If no service is found, the
     * non-null cast throws, and the catch only logs it.
     */
    private fun getMigrationStateAndGo(context: Context) {
        viewModel.viewModelScope.launch {
            try {
                val devId = viewModel.mDevId ?: return@launch
                val service: AbsMigrationGWService =
                    (MicroServiceManager.getInstance().findServiceByInterface(AbsMigrationGWService::class.java.name) as AbsMigrationGWService)
                service.gotoMigrateWithDevID(
                    context, devId, null
                )
            } catch (e: Exception) {
                L.e(TAG, e.message, e)
            }
        }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onDestroy() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
    }

    override fun onStop() {

    }

    /**
     * Keeps the cell and the bound view's context. onMigrateClick runs before the click is
     * reported to the analytics helper.
     */
    private class ClickDispatchListener(
        private val cell: SubDeviceMigrateArcherCell,
        private val context: Context
    ) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View) {
            cell.onMigrateClick(context)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)

        }
    }

}
