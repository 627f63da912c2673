/*
 * Shows a list row that tells the user how many scenes are invalid, ending in a tappable
 * highlighted suffix that opens the invalid-scene dialog. binding picks a tip string by scene
 * type, fills in the count, appends the suffix, then applies a theme to the content view. Taps go
 * through the companion onTipClick, which reaches the private listener given at construction.
 */
package com.calverex.smart.scene.home.optimize

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.business.util.HomeThemeUtil
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.SceneUiItemInvalidTitleBinding
import com.calverex.smart.scene.model.constant.SceneType

class InvalidTipViewHolder(
    private val binding: SceneUiItemInvalidTitleBinding,
    private val onInvalidTipClickListener: OnInvalidTipClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun binding(sceneType: Int, invalidCount: Int) = with(binding) {
        val context = root.context
        // Automation scenes get the smart tip; every other type, manual included, gets the manual
        // tip, with invalidCount filled in, for example 3.
        val tipText: String = if (sceneType == SceneType.SCENE_TYPE_AUTOMATION.type) {
            String.format(context.getString(R.string.thing_scene_invalid_smart_tip), invalidCount)
        } else {
            String.format(context.getString(R.string.thing_scene_invalid_manual_tip), invalidCount)
        }

        val enterText = context.getString(R.string.thing_scene_invalid_title_tip)

        // Only the trailing "enter" part is highlighted
        val spannableString = SpannableString(tipText + enterText)
        // The colour runs from tipText.length to the end, so a 20-character tip plus a 4-character
        // suffix colours indices 20 to 23.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_017AFF)),
            tipText.length,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tvTip.text = spannableString
        // Set on each bind, replacing any listener left from an earlier bind of this recycled
        // holder.
        tvTip.setOnClickListener {
            onTipClick(this@InvalidTipViewHolder, it)
        }

        // A theme is applied only for automation or manual; other types, or a null style service,
        // skip it.
        if (sceneType == SceneType.SCENE_TYPE_AUTOMATION.type) {
            HomeThemeUtil.getStyleService()?.applyTheme(content, "invalid_automation_tip")
        } else if (sceneType == SceneType.SCENE_TYPE_MANUAL.type) {
            HomeThemeUtil.getStyleService()?.applyTheme(content, "invalid_manual_tip")
        }
    }

    companion object {
        /** The tip tapped: the invalid-scene dialog opens. */
        @JvmStatic
        fun onTipClick(holder: InvalidTipViewHolder, view: View) {
            holder.onInvalidTipClickListener.launchSceneInvalidDialogActivity()
        }
    }
}
