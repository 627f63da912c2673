/*
 * Builds and filters the settings rows for the object outline page from an ordered list of camera
 * functions. These are the outline switch, the outline display switch and four enum items for
 * frame width, colour, fps and style. Each read of listShowData rebuilds the rows. Later entries
 * appear only while the entries they depend on are supported and switched on. On creation the
 * model requests the product's setting abilities. The result, success or failure, decides whether
 * the outline display item is hidden, and the model then reports 1203, which the presenter handles
 * by redrawing the list. View events are routed to the first matching function through onOperate.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.camera.base.business.PanelBusiness
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panel.api.bean.ProductAbilityVO
import com.calverex.smart.ipc.panelmore.func.FuncCommonEnumItem
import com.calverex.smart.ipc.panelmore.func.FuncObjectOutline
import com.calverex.smart.ipc.panelmore.func.FuncObjectOutlineDisplay
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel

class CameraObjectOutlineModel(
    ctx: Context?, devId: String?, handler: SafeHandler?
) : BasePanelMoreModel(ctx, devId, handler) {
    /**
     * The same list instance is cleared and refilled on every read of listShowData, so any earlier
     * returned reference changes along with it.
     */
    private val mData: MutableList<IDisplayableItem<*>> = ArrayList()
    /**
     * Insertion order in init is the display order and also the matching order used by onOperate.
     */
    private val mFuncList: MutableList<ICameraFunc> = ArrayList()
    /**
     * 1690 and 1691 are the same codes the presenter handles with a success toast and a failure
     * toast.
     */
    private val funcObjectOutline = FuncObjectOutline(
        1690,
        1691, mMQTTCamera, devId
    )
    private val funcObjectOutlineDisplay = FuncObjectOutlineDisplay(
        1690,
        1691, mMQTTCamera, devId
    )
    /**
     * Assigned in init, after the function list has been filled.
     */
    private val mPanelBusiness: PanelBusiness
    val listShowData: List<IDisplayableItem<*>>
        get() {
            // Clearing first keeps repeated reads from piling up duplicate rows.
            mData.clear()
            ScanHelperUtils.addSpaceItem(mData)
            for (func in mFuncList) {
                if (func.isSupport) {
                    // The outline switch is listed whenever it is supported, regardless of its own
                    // state, and is followed by a spacer.
                    if (func is FuncObjectOutline) {
                        mData.addAll(func.getDisplayableItemClassType(mContext))
                        ScanHelperUtils.addSpaceItem(mData)
                        continue
                    }
                    // the other items are only listed while the outline is switched on
                    if (!(funcObjectOutline.isSupport && funcObjectOutline.isOpen)) continue
                    if (func is FuncObjectOutlineDisplay) {
                        mData.addAll(func.getDisplayableItemClassType(mContext))
                        continue
                    }
                    // frame settings additionally need the outline display switched on
                    if (!(funcObjectOutlineDisplay.isSupport && funcObjectOutlineDisplay.isOpen)) continue
                    // Only the four frame enum items get this far. For example, with the outline
                    // open but the display switch closed, the list holds a spacer, the outline
                    // rows, a spacer and the display rows, with no frame items.
                    mData.addAll(func.getDisplayableItemClassType(mContext))
                }
            }
            return mData
        }

    init {
        mFuncList.add(funcObjectOutline)
        mFuncList.add(funcObjectOutlineDisplay)
        mFuncList.add(
            FuncCommonEnumItem(
                1430, mMQTTCamera,
                R.string.ipc_frame_width, "ipc_frame_width",
                null, "camerasetting_smart_frame_width"
            )
        )
        mFuncList.add(
            FuncCommonEnumItem(
                1431, mMQTTCamera,
                R.string.ipc_frame_color, "ipc_frame_color",
                null, "camerasetting_smart_frame_color"
            )
        )
        mFuncList.add(
            FuncCommonEnumItem(
                1432,
                mMQTTCamera,
                R.string.ipc_frame_fps,
                "ipc_frame_fps",
                null,
                "camerasetting_smart_frame_fps"
            )
        )
        mFuncList.add(
            FuncCommonEnumItem(
                1433, mMQTTCamera,
                R.string.ipc_frame_style, "ipc_frame_style",
                null, "camerasetting_smart_frame_style"
            )
        )
        mPanelBusiness = PanelBusiness()
        // The listener result arrives later, so the list may be shown first, before isAbilityHide
        // has been set by either branch.
        mPanelBusiness.getIPCSettingAbility(devId, object :
            Business.ResultListener<ProductAbilityVO>() {
            override fun onFailure(
                businessResponse: BusinessResponse?,
                productAbilityVO: ProductAbilityVO?,
                s: String?
            ) {
                // On failure the display item is not hidden, and 1203 is still reported so the
                // view redraws anyway.
                funcObjectOutlineDisplay.isAbilityHide = false
                resultSuccess(1203, null)
            }

            override fun onSuccess(
                businessResponse: BusinessResponse?,
                productAbilityVO: ProductAbilityVO?,
                s: String?
            ) {
                var isHideOutlineInSmartFrame = false
                // the product's extended config may ask to hide the outline display item
                if (productAbilityVO != null && productAbilityVO.extConfig != null) {
                    // The safe call can yield null, and comparing with true turns that into false.
                    isHideOutlineInSmartFrame =
                        productAbilityVO.extConfig?.contains("isHideOutlineInSmartFrame") == true
                }
                funcObjectOutlineDisplay.isAbilityHide = isHideOutlineInSmartFrame
                resultSuccess(1203, null)
            }
        })
    }

    /**
     * Only the first entry whose id matches, by equality or as a prefix, gets the operation. An
     * unknown id does nothing.
     */
    fun onOperate(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean) {
        // Matching is by the function's id being a prefix of the incoming id. For example,
        // incoming "ab_1" reaches a function with id "ab", but incoming "ab" does not reach one
        // with id "ab_1".
        for (func in mFuncList) {
            if (func.id == id || func.id?.let { id.startsWith(it) } == true) {
                func.onOperate(id, type, status, mHandler)
                break
            }
        }
    }

    override fun onDestroy() {
        // Also tears down the PanelBusiness created in init, which issued the ability request.
        super.onDestroy()
        mPanelBusiness.onDestroy()
    }
}
