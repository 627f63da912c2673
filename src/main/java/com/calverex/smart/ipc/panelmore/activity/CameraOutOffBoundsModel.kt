/*
 * Builds the list of camera functions for the out-off-bounds panel and turns it into display
 * items. The switch function is always added. The settings function and a common item that posts
 * MSG_OUT_OFF_BOUNDS_LINE_CLICK are added only while the switch's current value is true.
 * getListShowData rebuilds that list on every call and keeps only the supported functions.
 * onOperate sends an operation to the first listed function whose id matches.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panelmore.func.FuncCommonItem
import com.calverex.smart.ipc.panelmore.func.FuncOutOffBoundsSet
import com.calverex.smart.ipc.panelmore.func.FuncOutOffBoundsSwitch
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel

class CameraOutOffBoundsModel(ctx: Context?, devId: String?, handler: SafeHandler?) : BasePanelMoreModel(ctx, devId, handler) {
    private val mFuncList = ArrayList<ICameraFunc>()

    private val mData = ArrayList<IDisplayableItem<*>>()

    init {
        initFuncList()
    }

    /**
     * Clears the list first, because both init and getListShowData call this; without the clear,
     * each refresh would append duplicate functions.
     */
    private fun initFuncList() {
        mFuncList.clear()
        val foobs = FuncOutOffBoundsSwitch(mMQTTCamera)
        mFuncList.add(foobs)
        // When the switch is off, the list holds just the switch function, so no settings rows are
        // shown.
        if (foobs.currentValue)  {
            mFuncList.add(FuncOutOffBoundsSet(mMQTTCamera))
            mFuncList.add(
                FuncCommonItem(
                    MSG_OUT_OFF_BOUNDS_LINE_CLICK,
                    mMQTTCamera,
                    R.string.ipc_smart_crossline_frame_settings,
                    "ipc_crossline_switch",
                    null
                )
            )
        }
    }

    /**
     * Always returns the same mData instance, so a list returned earlier is emptied and refilled
     * by later calls.
     */
    fun getListShowData(): MutableList<IDisplayableItem<*>> {
        initFuncList()
        mData.clear()
        val supportedFuns = mFuncList.filter { o -> o.isSupport }
        supportedFuns.forEach { func -> mData.addAll(func.getDisplayableItemClassType(mContext)) }
        return mData
    }

    fun onOperate(id: String?, type: ICameraFunc.OPERATE_TYPE, status: Boolean) {
        // A match is either an equal id or a given id that contains the function's id: for
        // example, "abc_set" matches a function with id "abc". List order decides ties. With a
        // null id, only the equality check can succeed. No match means nothing runs.
        val func = mFuncList.find { f -> f.id == id || id?.contains(f.id) == true }
        func?.onOperate(id, type, status, mHandler)
    }

    fun isSupportMultiOutOffBounds(): Boolean  {
        // Gives false when the camera is null or the query is not true.
        return mMQTTCamera?.querySupportByDPCode("out_bounds_mro_set") == true
    }

    companion object {
        /**
         * 越界侦测
         */
        const val MSG_OUT_OFF_BOUNDS_CLICK = 1689

        /**
         * 越界侦测线设置
         */
        const val MSG_OUT_OFF_BOUNDS_LINE_CLICK = 1690
    }
}
