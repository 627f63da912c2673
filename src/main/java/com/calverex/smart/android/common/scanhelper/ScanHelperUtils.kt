/*
 * Groups stateless helpers that @JvmStatic exposes as Java static methods. They build
 * RelativeLayout params and ARouter postcards, move Async chains onto the UI thread, and look up
 * DeviceBeans from two different data sources. They also post messages to a SafeHandler, fail
 * coroutine continuations and compare the current ROM name. The object holds no state, so the
 * helpers can be called in any order.
 */
package com.calverex.smart.android.common.scanhelper

import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.asynclib.Async
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.base.utils.ThingRomUtils
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel
import com.calverex.smart.paneltab.ui.ThingPanelTabMiniAppProxy
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.stencil.utils.MessageUtil
import kotlin.coroutines.Continuation

object ScanHelperUtils {
    // 辅助函数：创建 LayoutParams
    @JvmStatic
    fun createLayoutParams(width: Int, height: Int, alignRule: Int, matchParentRule: Int): RelativeLayout.LayoutParams {
        // Both rules are added without an anchor view, so alignRule and matchParentRule must be
        // verb rules that take no subject, such as parent-alignment rules.
        return RelativeLayout.LayoutParams(width, height).apply {
            addRule(alignRule)
            addRule(matchParentRule)
        }
    }

    // 辅助函数：创建 Postcard
    @JvmStatic
    fun buildPostcard(path: String, key: String, value: Int): Postcard {
        return ARouter.getInstance().build(path).withInt(key, value)
    }

    // 辅助函数：在 UI 线程使用 Async
    @JvmStatic
    fun <T> Async<T>.nextOnUiThread(expression: String): Async<T> {
        // nextOn can yield null here. The expression text is used only to build the
        // NullPointerException message thrown in that case.
        return nextOn(ThreadEnv.ui()) ?: throw NullPointerException("$expression must not be null")
    }

    /**
     * Passes a fixed expression string, so a null result reports "nextOn(ThreadEnv.ui()) must not
     * be null".
     */
    @JvmStatic
    fun <T> deliverOnUi(async: Async<T>): Async<T> = async.nextOnUiThread("nextOn(ThreadEnv.ui())")

    // 辅助函数：获取 DeviceBean
    @JvmStatic
    fun getDeviceBean2(mDevId: String): DeviceBean? {
        // Reads through the IPC SDK's home proxy, unlike getDeviceBean, which goes through
        // ThingHomeSdk and also accepts a null id.
        return ThingIPCSdk.getHomeProxy().dataInstance.getDeviceBean(mDevId)
    }

    @JvmStatic
    fun getDeviceBean(devId: String?): DeviceBean? = ThingHomeSdk.getDataInstance().getDeviceBean(devId)

    // 辅助函数：获取指定位置的子 Fragment
    @JvmStatic
    fun getFragmentAt(proxy: ThingPanelTabMiniAppProxy, index: Int): Any {
        // Throws IndexOutOfBoundsException when index is outside the current fragment list. The
        // result is untyped, so callers must cast it.
        return proxy.childFragmentManager.fragments[index]
    }

    // 辅助函数：发送消息
    @JvmStatic
    fun sendMessage(obj: Int, send_camera_seek_ok: Int, nT_TYPE_PLAYBACK_TYPE_CHANGE: Int, playbackHandler: SafeHandler) {
        // obj is the first parameter here but the last argument to getMessage, which receives
        // (send_camera_seek_ok, nT_TYPE_PLAYBACK_TYPE_CHANGE, obj) in that order.
        playbackHandler.sendMessage(MessageUtil.getMessage(send_camera_seek_ok, nT_TYPE_PLAYBACK_TYPE_CHANGE, obj))
    }

    @JvmStatic
    fun sendErrorMessage(t: CameraNotifyModel, what: Int, arg1: Int, playbackHandler: SafeHandler) {
        // Only the model's errorMsg goes into the message, and what and arg1 are passed through
        // unchanged.
        playbackHandler.sendMessage(MessageUtil.getMessage(what, arg1, t.errorMsg))
    }

    // 辅助函数：ARouter 导航
    @JvmStatic
    fun navigateTo(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    // 辅助函数：记录错误
    @JvmStatic
    fun logError(e: String, recordType: Int, TAG: String) {
        // Concatenates with no separator, so e = "record failed " and recordType = 3 logs "record
        // failed 3".
        L.e(TAG, e + recordType)
    }

    @JvmStatic
    fun navigateToWithInt(path: String, key: String, value: Int) {
        // Same as buildPostcard followed by navigation(), for callers that need no further
        // postcard setup.
        ARouter.getInstance().build(path).withInt(key, value).navigation()
    }

    // 辅助函数：以失败结果恢复 Continuation
    @JvmStatic
    fun <T> resumeWithFailure(message: String?, continuation: Continuation<T>) {
        // Wraps the text in a plain Exception, so a null message produces an Exception whose
        // message is null.
        continuation.resumeWith(Result.failure(Exception(message)))
    }

    @JvmStatic
    fun <T> resumeWithError(message: String?, continuation: Continuation<T>) = resumeWithFailure(message, continuation)

    // 辅助函数：添加 SpaceItem
    @JvmStatic
    fun addSpaceItem(items: MutableList<in SpaceItem>) {
        // The `in` projection accepts lists of any supertype, such as MutableList<Any>.
        items.add(SpaceItem())
    }

    // 辅助函数：判断当前 ROM 名称
    @JvmStatic
    fun isRomName(romName: String): Boolean {
        // Uses exact, case-sensitive equality with the ROM info name.
        return romName == ThingRomUtils.getRomInfo().name
    }
}
