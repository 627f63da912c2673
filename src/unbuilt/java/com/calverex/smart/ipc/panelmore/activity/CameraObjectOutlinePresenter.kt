/*
 * Connects the object outline list view to a CameraObjectOutlineModel, which is created with this
 * presenter's handler. The initial rows are pushed at once, and message codes then drive the rest.
 * 1203, 1690 and 1691 hide loading and redraw the list, with 1690 and 1691 adding a success or
 * failure toast. Codes 1430 to 1433 each open the shared enum settings screen through the URL
 * router. That screen receives the datapoint code, the localized option labels, a preference key
 * and a default value. Switch and click events from the view go to the model's onOperate.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.os.Bundle
import android.os.Message
import bundleutil.BundleUtils
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.base.utils.UrlRouterUtils
import com.calverex.smart.camera.base.view.IBaseListView
import com.calverex.smart.camera.panelimpl.base.devicecontrol.operate.DPModel
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panelmore.presenter.BasePanelMorePresenter
import java.util.HashMap

class CameraObjectOutlinePresenter(
    context: Context?,
    private val mView: IBaseListView,
    devId: String?
) : BasePanelMorePresenter(context) {
    /**
     * Kept as a property because handleMessage and the navigation helper both need the context
     * after construction.
     */
    val context: Context? = context
    private val mModel: CameraObjectOutlineModel

    init {
        mModel = CameraObjectOutlineModel(context, devId, mHandler)
        setmModel(mModel)
        // The list is drawn before the ability request answers and is drawn again when 1203
        // arrives.
        mView.updateSettingList(mModel.listShowData)
    }

    /**
     * Every code, handled here or not, still reaches super.handleMessage, whose result is
     * returned.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1203 -> {
                mView.hideLoading()
                mView.updateSettingList(mModel.listShowData)
            }

            1691 -> {
                mView.hideLoading()
                mView.updateSettingList(mModel.listShowData)
                CameraToastUtil.shortToast(context, R.string.fail)
            }

            1690 -> {
                mView.hideLoading()
                mView.updateSettingList(mModel.listShowData)
                CameraToastUtil.shortToast(context, R.string.success)
            }

            1430 -> {
                // Navigation happens only when a context was supplied; with a null context these
                // codes do nothing here.
                context?.let {
                    // For frame width the screen gets dpCode "ipc_frame_width", preference key
                    // "ipc_camera_motion_iva_width" and default "thin". The other three cases
                    // follow the same pattern with their own keys.
                    gotoCameraSettingCommonEnumActivity(
                        mModel.devId, "ipc_frame_width",
                        context.getString(R.string.ipc_frame_width), DPModel.getIPCFrameWidthDpMultiLanguage(
                            context
                        ), "ipc_camera_motion_iva_width",
                        "thin"
                    )
                }
            }

            1431 -> {
                context?.let {
                    gotoCameraSettingCommonEnumActivity(
                        mModel.devId, "ipc_frame_color",
                        context.getString(R.string.ipc_frame_color), DPModel.getIPCFrameColorDpMultiLanguage(
                            context
                        ), "ipc_camera_motion_iva_color",
                        "red"
                    )
                }
            }

            1432 -> {
                context?.let {
                    gotoCameraSettingCommonEnumActivity(
                        mModel.devId, "ipc_frame_fps",
                        context.getString(R.string.ipc_frame_fps), DPModel.getIPCFrameFpsDpMultiLanguage(
                            context
                        ), "ipc_camera_motion_iva_fps",
                        "not"
                    )
                }
            }

            1433 -> {
                context?.let {
                    gotoCameraSettingCommonEnumActivity(
                        mModel.devId, "ipc_frame_style",
                        context.getString(R.string.ipc_frame_style), DPModel.getIPCFrameStyleDpMultiLanguage(
                            context
                        ), "ipc_camera_motion_iva_style",
                        "horn"
                    )
                }
            }
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }

    fun onSwitched(id: String?, isOpen: Boolean) {
        // Loading is shown before the operation and is hidden only when a 1203, 1690 or 1691
        // message comes back.
        mView.showLoading()
        id?.let {
            mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen)
        }
    }

    fun onClick(id: String?) {
        id?.let {
            // The status flag is passed as false for clicks, because only switch operations carry
            // a state.
            mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false)
        }
    }

    private fun gotoCameraSettingCommonEnumActivity(
        devId: String, dpCode: String, name: String, dpMultiLanguage: HashMap<String, String>,
        sp_k: String, sp_default_value: String
    ) {
        // The page title goes in under "activity_name" and the device id under
        // "extra_camera_uuid", alongside the extras added below.
        val bundle: Bundle = BundleUtils.createBundle("activity_name", name, "extra_camera_uuid", devId)
        bundle.putString("dpCode", dpCode)
        // The label map is stored as a Serializable, which works because HashMap implements
        // Serializable.
        bundle.putSerializable("dp_language", dpMultiLanguage)
        bundle.putString("sp_k", sp_k)
        bundle.putString("sp_default_value", sp_default_value)
        // The target screen is looked up by the route name "camera_setting_common_cache_enum".
        UrlRouterUtils.gotoActivity(context, bundle, "camera_setting_common_cache_enum")
    }
}
