/*
 * Renders one manual scene card: background color, cover icon, title, a status or action-count
 * subtitle and a checked indicator. A tap on the card sends the scene id to the click listener.
 * binding runs on every rebind, so each step sets or clears its view state instead of relying on a
 * fresh layout.
 */
package com.calverex.smart.scene.home.sort

import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import com.calverex.smart.scene.business.extensions.getCanExecuteActionNum
import com.calverex.smart.scene.business.extensions.sceneStatusType
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.ThingSceneManualCardManageBinding
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem
import androidx.recyclerview.widget.RecyclerView
import java.security.SecureRandom
import java.util.Locale

/**
 * 手动场景 ViewHolder
 */
internal class NormalManualManageViewHolder(private val binding: ThingSceneManualCardManageBinding,
                                            private val listener: OnManualManageClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    private val context = itemView.context

    companion object {
        const val TAG = "NormalManualManageViewHolder"
    }

    fun binding(manualScene: NormalSceneChooseItem) {
        setNormalLogic(manualScene)
        setSubTitle(manualScene)
        binding.cbLinkage.apply {
            setHasStroke(true)
            setStrokeColor(Color.WHITE)
            isChecked = manualScene.checked
            isClickable = false
        }
        // Taps are taken by the whole card; the checkbox is non-clickable and only mirrors
        // manualScene.checked, so a new checked state shows after the item is bound again.
        itemView.setOnClickListener {
            listener.clickManual(manualScene.id)
        }
    }

    /**
     * 普通卡片正常逻辑 (可以在线正常执行 都可以编辑)
     */
    private fun setNormalLogic(manualScene: NormalSceneChooseItem) {

        // With no stored color, a new index from 0 to 11 is drawn on each bind to pick from
        // scene_bg, so an uncolored scene can change color when it scrolls back into view.
        if (TextUtils.isEmpty(manualScene.displayColor)) {
            val i: Int = SecureRandom().nextInt(12)
            val sceneBgArray = context.resources.getStringArray(R.array.scene_bg)

            binding.rootContent.setBackgroundColor(Color.parseColor(sceneBgArray[i]));
        } else {
            // displayColor is stored without the leading hash, which is added here;
            // Color.parseColor throws IllegalArgumentException on a malformed value.
            binding.rootContent.setBackgroundColor(Color.parseColor("#${manualScene.displayColor}"));
        }

        if (!TextUtils.isEmpty(manualScene.coverIcon)) {
            binding.imgSdvIcon.setImageURI(manualScene.coverIcon)
            binding.imgSdvIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        } else {
            // Clearing both image and tint keeps a recycled holder from showing the previous
            // scene's icon.
            binding.imgSdvIcon.setImageDrawable(null)
            binding.imgSdvIcon.clearColorFilter()
        }
        // A null name leaves tvTitle's current text in place.
        manualScene.name?.let { binding.tvTitle.text = it }
    }

    /**
     * 设置副标题（展示状态）
     */
    private fun setSubTitle(manualScene: NormalSceneChooseItem) {
        // 根据当前状态设置展示类型
        val sceneUIState = manualScene.sceneStatusType()
        // Removed and offline states show a tip; any other state shows the count of executable
        // actions, formatted with the default locale.
        when (sceneUIState) {
            SceneStatusType.SCENE_STATE_HAS_REMOVED -> {
                binding.tvActionNum.text = context.getString(R.string.thing_scene_exception_tip_dev_remove)
            }

            SceneStatusType.SCENE_STATE_HAS_OFFLINE -> {
                binding.tvActionNum.text = context.getString(R.string.thing_scene_exception_tip_dev_offline)
            }

            else -> {
                val canExecuteActionNum = getCanExecuteActionNum(manualScene.actions)
                binding.tvActionNum.text =
                    String.format(Locale.getDefault(), context.getString(R.string.thing_scene_action_count), canExecuteActionNum)
            }
        }
    }
}
