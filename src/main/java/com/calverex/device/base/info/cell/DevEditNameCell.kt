/*
 * Shows a name row whose subtitle is the current device or group name, and opens a rename dialog
 * when it is tapped. It shares the activity-scoped DevEditViewModel. onCreate takes the starting
 * name and title from the device bean and then from the group bean, and observes currentDevName to
 * keep the subtitle up to date. onBindView writes both texts and sets the arrow icon's visibility.
 * The click handler checks the same admin and service conditions as the arrow.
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
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData

/**
 * @Description: 通用修改设备名称 适配多设备类型
 */
@ArcherCell(name = "set_name",type = CellType.DEFAULT)
class DevEditNameCell: AbsBaseArcherCell() {
    lateinit var viewModel: DevEditViewModel
    lateinit var dataBinding: CellEditViewBinding
    val TAG = "DeviceEditCell"

    var title = ""

    var currentDevName = ""

    var context: Context? = null

    override fun onCreate(context: Context?) {
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DevEditViewModel::class.java)
        // This refresh runs before the name and title are filled in below.
        containerControl.updateCell(this)
        // The device name and title are used only when the name is non-null and non-empty;
        // otherwise both stay empty.
        viewModel.deviceBean?.let {
            it.name?.let { name->
                if (!TextUtils.isEmpty(name)) {
                    currentDevName =name
                    title =context.getString(R.string.thing_activator_dev_name) ?: ""
                }
            }
        }
        // The group check runs after the device check, so when both beans are non-null the group
        // name and rename title are the ones kept; the group name is taken without an empty check.
        viewModel.mGroupBean?.let {
            currentDevName =it.name
            title =context.getString(R.string.group_rename)?:""
        }

        // Only the subtitle text follows this value; the title set above does not change.
        viewModel.currentDevName.observe(context as LifecycleOwner,{
            currentDevName = it
            containerControl.updateCell(this)
        })
        this.context =context
    }


    /**
     * Returns true when no custom service is registered, so renaming is allowed unless a
     * registered service says otherwise.
     */
    private fun isSupportDevRename(): Boolean {
        var isSupport = true
        val devEditCustomService: AbsDevEditConstructionCustomService? = MicroServiceManager.getInstance()
            .findServiceByInterface(AbsDevEditConstructionCustomService::class.java.name)
        devEditCustomService?.let {
            isSupport = devEditCustomService.isSupportDevRename()
        }
        return isSupport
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
        dataBinding.tvTitle.text = title
        dataBinding.tvSubTitle.text =currentDevName
        if(viewModel.isAdmin&&isSupportDevRename()){
            dataBinding.ivMore.visibility = View.VISIBLE
        }
        else{
            // INVISIBLE hides the arrow but keeps its space in the layout, so the row keeps the
            // same width.
            dataBinding.ivMore.visibility = View.INVISIBLE
        }
        view.setOnClickListener {
            // The same check as the arrow is repeated here, so a row without the arrow ignores
            // taps.
            if(viewModel.isAdmin&&isSupportDevRename()) {
                viewModel.showRenameDialog()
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
