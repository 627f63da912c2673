/*
 * Switches the scene header between the read-only and name-editing layouts according to an
 * edit-mode flag, and a null flag is ignored. Editing hides the name text, effective time and
 * local tip, then shows an enabled edit field with the keyboard. Leaving edit mode restores the
 * name text and works out again which info rows to show.
 */
package com.calverex.smart.scene.construct.detail

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.calverex.smart.scene.business.extensions.effectiveTime
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.widget.ThingEditText
import kotlinx.coroutines.flow.FlowCollector

/**
 * 根据名称编辑模式开关，切换界面为可编辑或只读。
 */
class NameEditModeCollector(
    private val activity: SceneDetailActivity
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        value ?: return
        val b = activity.binding
        if (value) {
            b.tvSceneName.visibility = View.GONE
            b.etSceneName.visibility = View.VISIBLE
            b.etSceneName.setEnable(true)
            b.etSceneName.editText?.let {
                it.requestFocus()
                // Focus is taken at once, but the keyboard is requested 200 ms later.
                b.etSceneName.postDelayed({
                    showSoftInput(activity, it)
                }, 200)
            }
            b.tvEffectiveTime.visibility = View.GONE
            b.viewEffectiveTipSpace.visibility = View.GONE
            b.tvLocalTip.visibility = View.GONE
        } else {
            b.tvSceneName.visibility = View.VISIBLE
            b.etSceneName.visibility = View.GONE
            b.etSceneName.setEnable(false)
            val effectiveTime = (activity.viewModel.sceneDetail.value as? NormalScene)?.let {
                it.effectiveTime(activity)
            }
            // Effective time is shown only for a NormalScene whose effectiveTime is non-empty.
            b.tvEffectiveTime.visibility = if (effectiveTime.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The tip and spacer change only when the tip has text. The spacer then shows only if
            // effective time is also visible.
            if (!b.tvLocalTip.text.isNullOrEmpty()) {
                b.tvLocalTip.visibility = View.VISIBLE
                b.viewEffectiveTipSpace.visibility = if (b.tvEffectiveTime.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            }
        }
    }

    private fun showSoftInput(activity: SceneDetailActivity, targetView: ThingEditText) {
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager?
        imm?.run { showSoftInput(targetView, 0) }
    }
}
