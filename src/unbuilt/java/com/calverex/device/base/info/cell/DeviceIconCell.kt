/*
 * Shows the icon of the device or group being edited and lets an admin change it. onCreate gets
 * the DevEditViewModel scoped to the activity, takes the starting URL from the device (or else the
 * group), and observes the image URL and the visibility flag. Each change stores the new value and
 * asks containerControl to update the cell, which leads to onBindView. onBindView loads only http
 * or https URLs into the rounded image view and sets the click handler. Activity and permission
 * results are passed on to the same view model, so onCreate must run first, since viewModel is
 * lateinit.
 */
package com.calverex.device.base.info.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.calverex.device.base.info.R
import com.calverex.device.base.info.api.custom.AbsDevEditConstructionCustomService
import com.calverex.device.base.info.databinding.CellDevIconBinding
import com.calverex.device.base.info.viewmodel.DevEditViewModel
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import java.net.URL

@ArcherCell(name = "dev_icon", type = CellType.DEFAULT)
class DeviceIconCell : AbsBaseArcherCell() {

    val TAG = "DeviceEditCell"
    var imageUrl = ""
    var isClick = false

    lateinit var dataBinding: CellDevIconBinding
    lateinit var viewModel: DevEditViewModel
    lateinit var hierarchy: GenericDraweeHierarchy

    var context: Context? = null

    /**
     * Returns true when no custom service is registered, so icon editing is allowed by default; a
     * registered service decides through its isSupportEditIcon.
     */
    private fun isSupportEditIcon(): Boolean {
        return (MicroServiceManager.getInstance().findServiceByInterface<Any>(AbsDevEditConstructionCustomService::class.java.name) as AbsDevEditConstructionCustomService?)?.isSupportEditIcon ?: true
    }

    override fun onCreate(lifecycleContext: Context?) {
        // Throws ClassCastException unless the context is an AppCompatActivity; scoping to the
        // activity shares one DevEditViewModel across its cells.
        val owner = lifecycleContext as AppCompatActivity
        viewModel = ViewModelProvider(owner).get(DevEditViewModel::class.java)
        // Starting value only; the isShowItem observer below overwrites it whenever that LiveData
        // emits.
        isClick = if (viewModel.mIsGroup) {
            !viewModel.isHideGroupIconItem()
        } else {
            !viewModel.isHideDevIconItem()
        }
        L.e(TAG, "deviceIcon 1 onBindView")
        // The device URL takes priority: if deviceBean is non-null, its iconUrl (or "" when that
        // is null) replaces the group's.
        var iconUrl: String = viewModel?.mGroupBean?.iconUrl ?: ""
        if (viewModel?.deviceBean != null) {
            iconUrl = viewModel?.deviceBean?.iconUrl ?: ""
        }
        L.e(TAG, "deviceIcon onBindView sutitle:$iconUrl")
        imageUrl = iconUrl

        viewModel.setDefaultIconUrl(iconUrl)
        containerControl.updateCell(this)
        (lifecycleContext as LifecycleOwner).run {
            // Observers follow the activity lifecycle, so no updates arrive after it is destroyed.
            viewModel.getImageUrl().observe(this) {
                imageUrl = it
                containerControl.updateCell(this@DeviceIconCell)
            }
            viewModel.isShowItem().observe(this) {
                isClick=it
                containerControl.updateCell(this@DeviceIconCell)
            }
        }
        context = lifecycleContext
    }

    override fun onCreateView(parent: ViewGroup): View? {
        L.e(TAG, "deviceIcon cell onCreateView")
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_dev_icon, parent, false)
        return view
    }

    override fun onBindView(view: View): IThingBaseData? {
        dataBinding = CellDevIconBinding.bind(view)

        try {
            // With no URL, nothing is loaded and the method returns here.
            if (imageUrl.isNullOrEmpty()) return null
            val uriScheme = URL(imageUrl).toURI().scheme;
            L.e(TAG, "deviceIcon onBindView scheme:$uriScheme")
            if (uriScheme == "http" || uriScheme == "https") {

                // Builds a new hierarchy on each bind, with a 20 px corner radius and a 2000 ms
                // fade.
                hierarchy = GenericDraweeHierarchyBuilder.newInstance(context?.getResources()).setRoundingParams(RoundingParams.fromCornersRadius(20f))
                        .setFadeDuration(2000)
                        .build()
                dataBinding.sdPanelBaseInfoDevImg.setHierarchy(hierarchy)
                dataBinding.sdPanelBaseInfoDevImg.setImageURI(imageUrl)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        dataBinding.root.setOnClickListener {
            // Editing needs all three: admin rights, the current isClick value, and support from
            // the custom service.
            if (viewModel.isAdmin() && isClick) {

                if(isSupportEditIcon()){
                    viewModel.editDevOrGroupImage()
                }
            }
        }
        return null
    }

    override fun onPause() {
    }

    override fun onResume() {

    }

    override fun onStop() {

    }

    override fun onDestroy() {

    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results go to the shared view model, which handles them.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        viewModel.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
