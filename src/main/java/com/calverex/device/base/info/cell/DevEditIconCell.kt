/*
 * Shows an edit-image row on the device or group edit screen and opens the image editor when it is
 * tapped. Its state comes from a DevEditViewModel scoped to the hosting activity. onCreate works
 * out whether the row is visible and what its title is, then observes isShowItem so the visibility
 * can change later. show() reports that visibility to the container. onBindView writes the title
 * and attaches a click handler that checks the admin flag, the visibility and the custom service
 * each time the row is tapped.
 */
package com.calverex.device.base.info.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.calverex.device.base.info.R
import com.calverex.device.base.info.api.custom.AbsDevEditConstructionCustomService
import com.calverex.device.base.info.databinding.CellEditViewBinding
import com.calverex.device.base.info.viewmodel.DevEditViewModel
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData

/**
 * @Description: 通用修改设备icon 适配多设备类型
 */
@ArcherCell(name = "set_icon", type = CellType.DEFAULT)
class DevEditIconCell : AbsBaseArcherCell() {
    lateinit var viewModel: DevEditViewModel
    lateinit var dataBinding: CellEditViewBinding
    val TAG = "DeviceEditCell"

    var title = ""

    var isShow = false

    var context: Context? = null

    override suspend fun show(): Boolean  {
        return isShow
    }

    override fun onCreate(context: Context?) {
        // The cast throws ClassCastException unless the context is an AppCompatActivity; the view
        // model is scoped to that activity, so any other cell asking the same activity for it gets
        // the same instance.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DevEditViewModel::class.java)
        // Group mode reads the group hide flag and device mode reads the device hide flag; the row
        // is visible when the matching flag is false.
        isShow = if (viewModel.mIsGroup) {
            !viewModel.isHideGroupIconItem()
        } else {
            !viewModel.isHideDevIconItem()
        }
        // This refresh runs before the title is chosen below.
        containerControl.updateCell(this)
        if (viewModel.mIsGroup) {
            if (viewModel.mGroupBean != null) {
                // The title is set only when a group bean exists; otherwise it stays the empty
                // string.
                title = context.getString(R.string.thing_activator_dev_img) ?: ""
            }
        }else{
            val deviceBean = viewModel.deviceBean
            if (deviceBean != null) {
                // For a device, the title is set only when iconUrl is non-empty, so a device
                // without an icon URL gets a blank title.
                if (!TextUtils.isEmpty(deviceBean.iconUrl)) {
                    title = context.getString(R.string.thing_activator_dev_img) ?: ""
                }
            }
        }

        //通用修改设备Icon按钮改变显示隐藏
        viewModel.isShowItem.observe(context as LifecycleOwner,{
            isShow =it
            containerControl.updateCell(this)
        })
        this.context =context
    }

    /**
     * Returns true when no custom service is registered, so only a registered service can turn
     * icon editing off.
     */
    private fun isSupportEditIcon(): Boolean {
        var edit = true
        val devEditCustomService: AbsDevEditConstructionCustomService? = MicroServiceManager.getInstance()
            .findServiceByInterface(AbsDevEditConstructionCustomService::class.java.name)
        devEditCustomService?.let {
            edit = devEditCustomService.isSupportEditIcon()
        }
        return edit
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onCreateView(parent: ViewGroup): View? {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return inflater.inflate(
            R.layout.cell_edit_view,
            parent,
            false
        )
    }

    override fun onBindView(view: View): IThingBaseData? {
        dataBinding = CellEditViewBinding.bind(view)
        L.e(TAG,"editIcon 1 onBindView")
        dataBinding.tvTitle.text = title
        L.e(TAG, "editIcon onBindView $isShow")
        //通用修bottomItem 设备icon点击
        view.setOnClickListener {
            //管理员权限点击切 切允许修改icon
            if (viewModel.isAdmin && isShow&&isSupportEditIcon()) {
                viewModel.editDevOrGroupImage()
            }
        }
        return null
    }

    override fun onDestroy() {
    }

    override fun onStop() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

    }
}
