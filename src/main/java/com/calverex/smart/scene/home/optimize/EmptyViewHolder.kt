/*
 * Binds one empty-state row, choosing the tip text from the scene type and the image from the
 * given drawable id, and sends taps on the add button through the static onAddSceneClick to the
 * listener, which launches a new scene.
 */
package com.calverex.smart.scene.home.optimize

import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.EmptyItemBinding
import com.calverex.smart.scene.model.constant.SceneType

class EmptyViewHolder(
    private val binding: EmptyItemBinding,
    private val onSceneAddClickListener: OnSceneAddClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun binding(
        sceneType: Int,
        @DrawableRes
        resId: Int
    ) {
        binding.apply {
            // The automation type gets the automation tip; every other sceneType value, unknown
            // ones included, gets the scene tip.
            tvNoScene.setText(
                if (sceneType == SceneType.SCENE_TYPE_AUTOMATION.type) {
                    R.string.thing_auto_empty_tip
                } else {
                    R.string.thing_scene_empty_tip
                }
            )
            ivEmpty.setImageResource(resId)
            // Setting the listener on each bind replaces the previous one, so a recycled holder
            // keeps exactly one click handler.
            tvAddScene.setOnClickListener {
                onAddSceneClick(this@EmptyViewHolder, it)
            }
        }
    }

    companion object {
        /** The add button of the empty list: a new scene is started. */
        @JvmStatic
        fun onAddSceneClick(holder: EmptyViewHolder, view: View) {
            holder.onSceneAddClickListener.launchAddScene()
        }
    }
}
