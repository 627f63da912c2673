/*
 * Provides a device detail list cell that shows a product instruction entry and opens its URL in a
 * web page when tapped. On creation it takes the activity-scoped DeviceDetailViewModel and its
 * repository, and getProductInstruction first restores visibility and the instruction from a
 * per-device cache, then queries the repository in the view model's coroutine scope. A missing,
 * invisible or URL-less result, or an exception, hides the cell and clears the cache, while a
 * changed result is shown and cached. mShow is the flag read by show(), and instructionBean
 * supplies the URL used by the click handler bound in onBindView.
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
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device.detail.bean.InstructionBean
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.bean.ProductInstructionCellBean
import com.calverex.smart.device_detail.databinding.DetailItemDeviceInfoBinding
import com.calverex.smart.device_detail.utils.CacheUtil
import com.calverex.device.base.info.util.PanelLogRecorder
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.utils.isThirdPartMatter
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository
import kotlinx.coroutines.launch

@ArcherCell(
    name = "product_instruction",
    type = CellType.DEFAULT,
)
class ProductInstructionArcherCell() : AbsBaseArcherCell() {

    val TAG = "ProductInstructionArcherCell"
    /**
     * Last instruction taken from cache or the repository; the click handler opens its url, so a
     * null value makes taps open nothing.
     */
    var instructionBean: InstructionBean? = null
    /**
     * Visibility answer returned by show(); set from the cache, set true by a new repository
     * result, and reset to false by makeCellVisible.
     */
    var mShow = false
    lateinit var dataBinding: DetailItemDeviceInfoBinding
    lateinit var viewModel: DeviceDetailViewModel
    var repo: IDeviceRepository? = null

    // Hides the cell and clears its cached state
    private fun makeCellVisible(deviceBean: DeviceBean) {
        // The guard means an already hidden cell triggers no cache write or container refresh.
        if (mShow) {
            mShow = false
            CacheUtil.setCache(deviceBean, CacheUtil.PRODUCT_INSTRUCTION, "")
            containerControl.updateCell(this)
        }
    }

    fun getProductInstruction() {
        val deviceBean = viewModel.deviceBean ?: return
        // Third-party Matter devices never query or show the instruction, so mShow stays false for
        // them.
        if (deviceBean.isThirdPartMatter()) return
        val strCache = CacheUtil.getCache(deviceBean, CacheUtil.PRODUCT_INSTRUCTION)
        // makeCellVisible stores an empty string, so a cleared cache skips parsing and leaves the
        // defaults in place until the network answer arrives.
        if (strCache.isNotEmpty()) {
            val beanCache: ProductInstructionCellBean = JSON.parseObject(strCache, ProductInstructionCellBean::class.java)
            mShow = beanCache.show
            if (mShow) {
                instructionBean = beanCache.instruction
                containerControl.updateCell(this)
            }
        }

        // The cached state gives an immediate display, and this query then confirms or replaces
        // it; a null repo also gives a null result and hides the cell.
        viewModel.viewModelScope.launch {
            try {
                val productInstruction = repo?.queryShowInstruction(deviceBean.productId)
                if (productInstruction == null) {
                    makeCellVisible(deviceBean)
                    return@launch
                }
                //productInstructionCell show ?
                if (!productInstruction.isVisible || productInstruction.url.isNullOrEmpty()) {
                    makeCellVisible(deviceBean)
                    return@launch
                }
                // Refresh and cache writes happen only when the result differs from the current
                // bean, avoiding redundant updates after a matching cached value.
                if (instructionBean != productInstruction) {
                    instructionBean = productInstruction
                    mShow = true
                    containerControl.updateCell(this@ProductInstructionArcherCell)
                    val productInstructionCellBean = ProductInstructionCellBean(mShow, instructionBean!!)
                    CacheUtil.setCache(deviceBean, CacheUtil.PRODUCT_INSTRUCTION, productInstructionCellBean)
                }
                //other case keep last state
            } catch (e: Exception) {
                L.d(TAG, e.message, e)
                makeCellVisible(deviceBean)
            }
        }
    }

    override suspend fun show(): Boolean {
        return mShow
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DetailItemDeviceInfoBinding.bind(view)
        dataBinding.menuListTitle.text = context.resources.getString(R.string.thing_device_detail_product_instruction)
        // Each tap records a statistic, logs panel event 18 with the app key and language only
        // when an app key exists, then routes to "thingweb" with the instruction url and a blank
        // title.
        dataBinding.root.setOnClickListener {
            StatUtil.setSubFunctionEvent("product_instruction", viewModel, viewModel.deviceBean)
            val map = HashMap<String, Any>(2)
            if (ThingSmartSdk.getAppkey() != null) {
                map["key"] = ThingSmartSdk.getAppkey()
                map["lang"] = ThingSecurityPreferenceGlobalUtil.getString("lang")
                PanelLogRecorder.getInstance().handleLog(18, map)
            }
            instructionBean?.let {
                UrlRouter.execute(
                    UrlRouter.makeBuilder(context, "thingweb")
                        .putString("Uri", it.url)
                        .putString("Title", " ")
                )
            }
        }
        // No bound data object is produced for this cell.
        return null
    }

    override fun onCreate(context: Context?) {
        // The context must be an AppCompatActivity or the cast throws; the view model is shared
        // with that activity, which supplies deviceBean and the repository.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        L.e(TAG, "onCreate$viewModel")
        repo = viewModel.iDeviceRepository
        // Runs after viewModel and repo are set, since getProductInstruction reads both.
        getProductInstruction()
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.detail_item_device_info, parent, false)
    }

    /**
     * The remaining lifecycle and result callbacks are left empty because this cell keeps no state
     * that needs saving or releasing through them.
     */
    override fun onDestroy() {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onStop() {

    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

    }
}
