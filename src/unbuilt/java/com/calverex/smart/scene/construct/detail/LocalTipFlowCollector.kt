/*
 * Fills the scene detail header from each emitted scene: the name, the effective time, the
 * effect-scope cell and a local or LAN tip label. The tip label opens a dialog with the longer tip
 * text when tapped. It reads the activity's binding and view model, and it may first open the
 * delete dialog. Tip and effective-time visibility depend on whether the name is being edited,
 * read once per emission. A null scene does nothing at all.
 */
package com.calverex.smart.scene.construct.detail

import android.view.View
import com.calverex.smart.scene.business.extensions.effectiveTime
import com.calverex.smart.scene.business.extensions.isAlreadyBoundPanel
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.LinkageType
import com.calverex.smart.scene.model.constant.PanelType
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.uispecs.component.ProgressUtils
import kotlinx.coroutines.flow.FlowCollector

internal class LocalTipFlowCollector(
    private val activity: SceneDetailActivity
) : FlowCollector<NormalScene?> {

    override suspend fun emit(normalScene: NormalScene?) {
        // Stops here once the activity is finishing, so no views are touched after that.
        if (activity.isFinishing) return
        if (normalScene != null) {
            ProgressUtils.hideLoadingViewInPage()
            // The delete dialog check runs on every non-null emission, before any view is filled.
            if (activity.autoShowDeleteDialog()) {
                activity.showDeleteDialog(DeleteDialogCallback(activity))
            }
            // Tips are only shown while the scene name is not being edited
            val showLocalTip = activity.viewModel.nameEditing.value != true
            val binding = activity.binding
            // A null name leaves the earlier name text in both the edit field and the label.
            normalScene.name?.let {
                binding.etSceneName.setEditTextStr(it)
                binding.tvSceneName.text = it
            }
            binding.tvEffectiveTime.text = normalScene.effectiveTime(activity)
            // This line only ever makes the view VISIBLE. Empty text or name editing leaves it in
            // whatever state it had before.
            if (!binding.tvEffectiveTime.text.isNullOrEmpty() && showLocalTip) {
                binding.tvEffectiveTime.visibility = View.VISIBLE
            }
            binding.cellEffectScope.visibility =
                if (normalScene.sceneType() == SceneType.SCENE_TYPE_AUTOMATION) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            if (binding.cellEffectScope.visibility == View.VISIBLE) {
                // A null condition list counts as 0 and gives empty info text. With 3 conditions,
                // the count string is formatted with 3.
                val size = normalScene.statusConditions?.size ?: 0
                binding.cellEffectScope.setInfoText(
                    if (size > 0) {
                        activity.getString(R.string.scene_status_condition_count, size)
                    } else {
                        ""
                    }
                )
                binding.cellEffectScope.setInfoTextEllipsizeEnd(true)
            }
            // The longer text shown in the tap dialog; each branch sets it with the matching
            // label.
            var localTip: String
            // This panel check is tested before the linkage type, so a scene that matches it gets
            // the manual tip even if its linkage type is LOCAL or LAN. The panel type is matched
            // against the enum ordinal.
            if ((normalScene.isAlreadyBoundPanel ||
                    activity.viewModel.localParam != null) &&
                normalScene.panelType == PanelType.NOT_ALL_DEVICES.ordinal
            ) {
                localTip = activity.getString(R.string.scene_local_manual_info)
                binding.tvLocalTip.text = activity.getString(R.string.scene_local_manual)
                binding.tvLocalTip.visibility =
                    if (showLocalTip) View.VISIBLE else View.GONE
                // The spacer between the two labels shows only when both are visible. Name editing
                // hides it because it hides the tip.
                binding.viewEffectiveTipSpace.visibility =
                    if (binding.tvLocalTip.visibility == View.VISIBLE &&
                        binding.tvEffectiveTime.visibility == View.VISIBLE
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            } else if (normalScene.linkageType == LinkageType.LOCAL.value) {
                localTip = activity.getString(R.string.scene_local_smart_info)
                binding.tvLocalTip.text = activity.getString(R.string.scene_local_smart)
                binding.tvLocalTip.visibility =
                    if (showLocalTip) View.VISIBLE else View.GONE
                binding.viewEffectiveTipSpace.visibility =
                    if (binding.tvLocalTip.visibility == View.VISIBLE &&
                        binding.tvEffectiveTime.visibility == View.VISIBLE
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            } else if (normalScene.linkageType == LinkageType.LAN.value) {
                localTip = activity.getString(R.string.scene_lan_linkage_info)
                binding.tvLocalTip.text = activity.getString(R.string.scene_lan_linkage)
                binding.tvLocalTip.visibility =
                    if (showLocalTip) View.VISIBLE else View.GONE
                binding.viewEffectiveTipSpace.visibility =
                    if (binding.tvLocalTip.visibility == View.VISIBLE &&
                        binding.tvEffectiveTime.visibility == View.VISIBLE
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            } else {
                // The tip view is cleared and hidden along with its spacer.
                localTip = ""
                binding.tvLocalTip.text = ""
                binding.tvLocalTip.visibility = View.GONE
                binding.viewEffectiveTipSpace.visibility = View.GONE
            }
            // The listener is set only when a tip label was set in this emission. It opens a
            // dialog with that emission's localTip.
            if (!binding.tvLocalTip.text.isNullOrEmpty()) {
                binding.tvLocalTip.setOnClickListener { v: View? ->
                    UIUtil.showTintDialog(activity, localTip)
                }
            }
        }
    }
}
