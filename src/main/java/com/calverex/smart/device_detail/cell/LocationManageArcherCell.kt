/*
 * Shows a location-permission row on the device detail screen for devices whose location
 * management the location plugin service supports. Its subtitle says whether location use is
 * allowed. onCreate stores the activity-scoped DeviceDetailViewModel and the context, then asks
 * the container to update this cell. show both decides visibility and records the allowed state in
 * allowd, which onBindView reads, so show must run before binding for the subtitle to be current.
 * A tap opens the plugin's location manager with a request code, and a matching successful result
 * makes onActivityResult ask the container to update the cell again.
 */
package com.calverex.smart.device_detail.cell

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemRightSubtitleBinding
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.utils.isThirdPartMatter
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.location.api.IPluginLocationManagerService

/*
    @Description 位置管理
  **/

@ArcherCell(name = "location_manage",type = CellType.DEFAULT)
class LocationManageArcherCell : AbsBaseArcherCell() {

    val TAG = "DeviceInfoArcherCell"


    lateinit var viewModel: DeviceDetailViewModel
    lateinit var dataBinding: DetailItemRightSubtitleBinding
    var mContext: Context? = null

    //是否允许iot使用位置信息，默认是不允许
    var allowd:Boolean = false;

    /**
     * The service is looked up lazily once. When it is null, show returns false and the click does
     * nothing.
     */
    val locationPluginService: IPluginLocationManagerService? by lazy {
        MicroContext.findServiceByInterface<IPluginLocationManagerService>(IPluginLocationManagerService::class.java.name)
    }

    val locationDimensionKey: String = "location-dimensionKey-"
    /**
     * This request code is passed to goLocationManager and checked again in onActivityResult, so
     * both uses must keep the same value.
     */
    val INTENT_ACTION_LOCATION_ACCESS_SETTINGS: Int = 0x00309

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Any result other than RESULT_OK is ignored, so the subtitle keeps its previous text.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when(requestCode) {
            INTENT_ACTION_LOCATION_ACCESS_SETTINGS -> {
                // Only a result intent carrying this action triggers the update. A null intent
                // makes the comparison false.
                if("LOCATION_ACCESS_SETTINGS_CHANGED" == data?.action){
                    containerControl.updateCell(this)

                }
            }
        }
    }

    override suspend fun show(): Boolean? {
        val deviceBean = viewModel.deviceBean ?: return false

        if (deviceBean.isThirdPartMatter()) {
            return false
        }
        if (!viewModel.isAdmin) {
            return false
        }
        // A missing service counts as unsupported. allowd changes only for supported devices, and
        // an unsupported device's row is hidden anyway.
        val support = locationPluginService?.isSupportDeviceLocationManage(deviceBean.devId) ?: false
        if (support) {
            // The status arrives as a string, and only exactly "true" sets allowd. Any other
            // value, or a missing service, reads as not allowed.
            var isAllowd = locationPluginService?.getDeviceLocationStatus(deviceBean.devId) ?: "false";
            allowd = isAllowd.equals("true")
        }
        return support
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DetailItemRightSubtitleBinding.bind(view)
        dataBinding.menuListTitle.text = context.resources.getString(R.string.thing_device_detail_location_auth_manage)

        var text = ""

        if(allowd){
            text = context.getString(R.string.thing_location_auth_apply_allowed)
        }else{
            text = context.getString(R.string.thing_location_auth_apply_not_allowed)
        }

        // The shared layout's red dot is hidden and its subtitle shown, because this row uses only
        // the subtitle.
        dataBinding.ivRedDot.visibility = View.GONE;
        dataBinding.menuListSubTitle.visibility = View.VISIBLE;
        dataBinding.menuListSubTitle.text = text;
        dataBinding.root.setOnClickListener {
            StatUtil.setSubFunctionEvent("location_manage", viewModel, viewModel.deviceBean)
            // Two statistics events are recorded before navigation: the sub-function tap and the
            // name of the opened page.
            com.calverex.smart.homepage.utils.StatUtil.setStatOpenPageEvent("device_location_manage_page")
            locationPluginService?.goLocationManager(mContext, viewModel.mDevId,INTENT_ACTION_LOCATION_ACCESS_SETTINGS)
        }
        return null
    }

    override fun onCreate(context: Context?) {
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        L.e(TAG, "onCreate$viewModel")
        mContext = context
        // Asks the container to update this cell as soon as the view model and context are set.
        containerControl.updateCell(this)
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.detail_item_right_subtitle, parent, false)
        return view
    }

    override fun onDestroy() {

    }

    override fun onPause() {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

    }

    override fun onResume() {

    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onStop() {

    }


}
