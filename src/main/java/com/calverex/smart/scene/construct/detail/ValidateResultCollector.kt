/*
 * Shows the outcome of a scene validation emitted as a pass flag plus message. A pass opens the
 * validation result dialog built from the activity's operateSchema. A failure toasts the message
 * when one is present.
 */
package com.calverex.smart.scene.construct.detail

import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.construct.zigbee.SceneValidateResultDialogFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * 校验结果展示：通过则弹出校验对话框，失败则提示错误文案。
 */
class ValidateResultCollector(
    private val activity: SceneDetailActivity
) : FlowCollector<Pair<Boolean, String?>> {
    override suspend fun emit(value: Pair<Boolean, String?>) {
        if (value.first) {
            SceneValidateResultDialogFragment.newInstance(activity.operateSchema)
                .show(
                    activity.supportFragmentManager,
                    SceneValidateResultDialogFragment::class.java.name
                )
        } else {
            val errorMsg = value.second
            // A failure with a null message shows nothing.
            if (errorMsg != null) {
                UIUtil.showToast(activity, errorMsg)
            }
        }
    }
}
