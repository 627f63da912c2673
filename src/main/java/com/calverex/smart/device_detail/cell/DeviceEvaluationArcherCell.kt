/*
 * Decides whether to show the device evaluation entry on the device detail page and opens the
 * evaluation page when the entry is tapped. onCreate takes the view model from the hosting
 * activity, then isSupportEvaluation sets the show flag: first from a per-device cache so the
 * entry can appear at once, then from a repository query run in the view model's coroutine scope.
 * Each change to the flag is followed by containerControl.updateCell so the container re-reads
 * show(). The click handler logs statistics and forwards to an evaluation service found through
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
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device.evaluation.plug.api.AbsDeviceEvaluationService
import com.calverex.smart.device.evaluation.plug.api.IDeviceEvaluationService
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemDeviceInfoBinding
import com.calverex.smart.device_detail.utils.CacheUtil
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.utils.isThirdPartMatter
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository
import kotlinx.coroutines.launch

/**
 * Device detail cell that shows the device evaluation entry
 */
@ArcherCell(name = "device_evaluation", type = CellType.DEFAULT)
class DeviceEvaluationArcherCell : AbsBaseArcherCell() {

    val TAG = "DeviceEvaluationArcherCell"

    /**
     * Shared device detail view model
     */
    lateinit var viewModel: DeviceDetailViewModel

    /**
     * The variable that controls card display
     */
    var show = false

    var context: Context? = null

    /**
     * Data repository
     */
    var deviceRepository: IDeviceRepository? = null

    /**
     * ViewBinding
     *
     */
    lateinit var dataBinding: DetailItemDeviceInfoBinding

    /**
     * Uses the non-short-circuit or, so all three device checks are evaluated. A null bean or an
     * excluded device sets show to false without reading the cache or starting a query.
     */
    private fun isSupportEvaluation() {
        val bean = viewModel.deviceBean
        if (bean == null) {
            show = false
            return
        }
        // Shared, virtual and third-party Matter devices do not show the entry
        if (bean.isShare or bean.isVirtual or bean.isThirdPartMatter()) {
            show = false
            return
        }
        // A non-empty cached JSON with show true refreshes the cell before the network answer
        // arrives. For example, a cache of {"show":true} makes the entry visible immediately, and
        // the query below then confirms or changes it.
        val cache = CacheUtil.getCache(bean, CacheUtil.DEVICE_EVALUATION_KEY)
        if (cache.isNotEmpty()) {
            val jsonObject = JSON.parseObject(cache)
            // jsonObject contains a show field
            if (jsonObject.containsKey("show")) {
                show = jsonObject.getBoolean("show")
                if (show) {
                    containerControl.updateCell(this)
                }
            }
        }
        viewModel.viewModelScope.launch {
            try {
                // A non-null answer is cached and ends the coroutine. updateCell is called only
                // when the answer differs from the current flag. Cached true with a fresh true
                // therefore causes no second refresh.
                val evaluation = deviceRepository?.queryEvaluationEnable(bean.devId)
                if (evaluation != null) {
                    CacheUtil.setCache(bean, CacheUtil.DEVICE_EVALUATION_KEY, mapOf("show" to evaluation))
                    if (evaluation != show) {
                        show = evaluation
                        containerControl.updateCell(this@DeviceEvaluationArcherCell)
                    }
                    return@launch
                }
            } catch (e: Exception) {
                // a failed query hides the cell below
            }
            // Reached only when the repository is null, the query returns null or the query
            // throws. If the cached value had shown the entry, it is withdrawn here.
            if (show) {
                makeCellVisible(bean)
            }
        }
    }

    /**
     * Despite its name, this sets show to false and replaces the cached value with an empty
     * string. The next isSupportEvaluation then skips the cache branch and waits for the query.
     */
    private fun makeCellVisible(bean: DeviceBean) {
        show = false
        CacheUtil.setCache(bean, CacheUtil.DEVICE_EVALUATION_KEY, "")
        containerControl.updateCell(this)
    }

    override fun onCreate(context: Context?) {
        // The context must be an AppCompatActivity, otherwise the cast throws. ViewModelProvider
        // scoped to that activity returns the same DeviceDetailViewModel instance for the
        // activity. The repository must be read from it before isSupportEvaluation runs.
        viewModel = (context as AppCompatActivity).run {
            ViewModelProvider(this)[DeviceDetailViewModel::class.java].also {
                L.e(TAG, "onCreate$it")
            }
        }
        this.context = context
        deviceRepository = viewModel.iDeviceRepository
        isSupportEvaluation()

    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.detail_item_device_info, parent, false)
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        // 初始化
        dataBinding = DetailItemDeviceInfoBinding.bind(view).apply {
            menuListTitle.text = context.resources.getString(R.string.thing_device_detail_evaluation_entry_title)
        }
        // click entry
        viewModel.deviceBean?.let { bean ->
            dataBinding.root.setOnClickListener {
                onEvaluationEntryClick(this, context, bean, it)
            }
        }
        return null
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    override fun onStop() {

    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

    }

    /**
     * Returns whatever isSupportEvaluation last set. Between the cache read and the query result,
     * this is the cached value.
     */
    override suspend fun show(): Boolean {
        return show
    }

    companion object {

        @JvmStatic
        fun onEvaluationEntryClick(cell: DeviceEvaluationArcherCell, context: Context, bean: DeviceBean, view: View) {
            StatUtil.setSubFunctionEvent("device_evaluation", cell.viewModel, cell.viewModel.deviceBean)
            com.calverex.smart.homepage.utils.StatUtil.setStatOpenPageEvent("device_evaluation_page")
            val service: IDeviceEvaluationService? = MicroServiceManager.getInstance()
                .findServiceByInterface<AbsDeviceEvaluationService>(AbsDeviceEvaluationService::class.java.name)
            service?.goToDeviceEvaluationPage(context, bean.devId)
        }
    }

}
