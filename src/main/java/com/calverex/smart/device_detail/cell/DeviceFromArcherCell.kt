/*
 * Decides whether a detail-page cell shows who shared the current device or group, and shows that
 * sharer's name as its subtitle. onCreate gets the activity-scoped DeviceDetailViewModel, takes
 * its shared-device repository and calls requestShowInfo. requestShowInfo shows a cached name at
 * once, then refreshes it from the repository in a view-model coroutine. The name is kept in the
 * view model's panel name and visibility in show. Each change calls containerControl.updateCell,
 * and onBindView reads the panel name back.
 */
package com.calverex.smart.device_detail.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil
import com.calverex.smart.device.detail.bean.ShareInfoBean
import com.calverex.smart.device_detail.databinding.DetailItemDeviceFromBinding
import com.calverex.smart.device_detail.utils.CacheUtil
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceSharedRepository
import com.calverex.smart.utils.StringUtils
import kotlinx.coroutines.launch

@ArcherCell(name = "device_from", type = CellType.DEFAULT)
class DeviceFromArcherCell : AbsBaseArcherCell() {
    /**
     * Tag for the log line written in onCreate.
     */
    val TAG = "DeviceFromArcherCell"

    /**
     * Taken from the view model in onCreate; while it is null, the safe calls in the refresh
     * coroutines yield null info.
     */
    var repo: IDeviceSharedRepository? = null

    /**
     * lateinit and set in onCreate, so requestShowInfo and onBindView must not run before it.
     */
    lateinit var viewModel: DeviceDetailViewModel

    lateinit var dataBinding: DetailItemDeviceFromBinding

    /**
     * Works in two phases: a cached ShareInfoBean is shown immediately, then the repository result
     * replaces the cache and the name. The device and the group are checked in turn, and both
     * write the same panel name.
     */
    private fun requestShowInfo() {
        val deviceBean = viewModel.deviceBean

        val groupBean = viewModel.mGroupBean
        // 家庭设备分享
        if (deviceBean?.isShare == true) {
            if (FamilyConfigUtil.isSupportHomeManager()) {
                // The cache is keyed per bean under DEVICE_FROM_KEY; an empty string means no
                // entry and gives null below.
                val cache = CacheUtil.getCache(deviceBean, CacheUtil.DEVICE_FROM_KEY)
                val sharedInfoBean = getSharedInfoBean(cache)
                if (sharedInfoBean != null) {
                    viewModel.setPanelName(sharedInfoBean.name ?: "")
                    show = true
                    containerControl.updateCell(this)
                }
                // Runs in viewModelScope, so it is cancelled when the view model is cleared, not
                // with this cell. The scope's main dispatcher keeps the writes to show on the main
                // thread.
                viewModel.viewModelScope.launch {
                    try {
                        val info = repo?.getShareDevFromInfo(deviceBean.devId)
                        if (info != null) {
                            // Stores the fresh info so the next opening can show it from cache
                            // before deciding whether to redraw.
                            CacheUtil.setCache(deviceBean, CacheUtil.DEVICE_FROM_KEY, info)
                            // Redraws only when the fetched name differs from the one already
                            // shown from cache.
                            if (viewModel.getPanelName() != info.shareName) {
                                var shareName = info.shareName
                                // A share name equal to the sharer's email or mobile is masked. If
                                // it equals both, the phone masking runs second and wins, since
                                // both start from the raw shareName.
                                if (TextUtils.equals(info.shareName, info.email)) {
                                    shareName = StringUtils.emailDesensitization(info.shareName)
                                }
                                if (TextUtils.equals(info.shareName, info.mobile)) {
                                    shareName = StringUtils.phoneDesensitization(info.shareName)
                                }

                                viewModel.setPanelName(shareName)
                                show = true
                                containerControl.updateCell(this@DeviceFromArcherCell)
                            }
                        }
                        // A null result, including when repo is null, hides a cell that the cached
                        // name had made visible.
                        if (info == null && show) {
                            show = false
                            containerControl.updateCell(this@DeviceFromArcherCell)
                        }
                    } catch (e: Exception) {
                        // Any failure of the request hides the cell instead of keeping the cached
                        // name.
                        show = false
                        containerControl.updateCell(this@DeviceFromArcherCell)
                    }
                }
            }
        }
        // Without a group bean the method stops here, and any visibility set by the device branch
        // stays.
        if (groupBean == null) {
            return
        }

        // Follows the device branch but uses the group id. A group that is not shared, or no
        // home-manager support, sets show to false without calling updateCell.
        if (groupBean.isShare) {
            if (FamilyConfigUtil.isSupportHomeManager()) {
                val cache = CacheUtil.getCache(groupBean, CacheUtil.DEVICE_FROM_KEY)
                getSharedInfoBean(cache)?.let {
                    viewModel.setPanelName(it.name ?: "")
                    show = true
                    containerControl.updateCell(this)
                }
                viewModel.viewModelScope.launch {
                    try {
                        val info = repo?.getShareGroupFromInfo(groupBean.id)
                        if (info != null) {
                            CacheUtil.setCache(groupBean, CacheUtil.DEVICE_FROM_KEY, info)
                            if (viewModel.getPanelName() != info.shareName) {
                                var shareName = info.shareName
                                if (TextUtils.equals(info.shareName, info.email)) {
                                    shareName = StringUtils.emailDesensitization(info.shareName)
                                }
                                if (TextUtils.equals(info.shareName, info.mobile)) {
                                    shareName = StringUtils.phoneDesensitization(info.shareName)
                                }
                                viewModel.setPanelName(shareName)
                                show = true
                                containerControl.updateCell(this@DeviceFromArcherCell)
                            }
                        }
                    } catch (e: Exception) {
                        show = false
                        containerControl.updateCell(this@DeviceFromArcherCell)
                    }
                }
            } else {
                show = false
            }
        } else {
            show = false
        }
    }

    /**
     * Non-empty cache strings are JSON, parsed with fastjson into ShareInfoBean.
     */
    private fun getSharedInfoBean(str: String): ShareInfoBean? {
        if (str.isNotEmpty()) {
            return JSON.parseObject(str, ShareInfoBean::class.java)
        }
        return null
    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

    }

    /**
     * Returns the flag kept by requestShowInfo. It starts false, so the cell stays hidden until a
     * cached or fetched name arrives.
     */
    override suspend fun show(): Boolean {
        return show
    }

    var show: Boolean = false

    override fun onCreate(context: Context?) {
        // The cast requires the context to be an AppCompatActivity. The activity-scoped view model
        // is the same one DeviceInfoArcherCell obtains.
        viewModel = ViewModelProvider(context as AppCompatActivity)[DeviceDetailViewModel::class.java]
        L.e(TAG,"onCreate$viewModel")
        repo = viewModel.iDeviceSharedRepository
        // Must come after the repo assignment, or the refresh coroutines would always get null
        // info.
        requestShowInfo()
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context)
            .inflate(com.calverex.smart.device_detail.R.layout.detail_item_device_from, parent, false)

    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        // The binding is recreated on each bind, and the subtitle shows whatever panel name the
        // view model holds at that moment.
        dataBinding = DetailItemDeviceFromBinding.bind(view)
        dataBinding.apply {
            menuListTitle.text =
                context.resources.getString(com.calverex.smart.device_detail.R.string.thing_share_beshared)
            menuListSubTitle.text = viewModel.getPanelName()
            // Removes any compound drawables so the subtitle shows text only.
            menuListSubTitle.setCompoundDrawables(null, null, null, null)
        }
        return null
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onDestroy() {

    }

    override fun onStop() {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

    }
}
