/*
 * Reacts to the editable flag for the scene name. On true it adds a tinted edit icon to the name
 * TextView and makes a tap on the name switch the view model into name-editing mode. On false it
 * changes nothing, so an icon or listener set earlier stays in place.
 */
package com.calverex.smart.scene.construct.detail

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.TextViewDrawableShader
import kotlinx.coroutines.flow.FlowCollector

/**
 * 可编辑时为场景名称添加编辑图标，并绑定编辑点击。
 */
class NameEditIconCollector(
    private val activity: SceneDetailActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val b = activity.binding
        if (value) {
            val drawable = ContextCompat.getDrawable(
                b.tvSceneName.context,
                R.drawable.icon_edit_scene_name
            )
            // If the drawable resource cannot be loaded, no icon is set, but the click handler is
            // still attached below.
            if (drawable != null) {
                // Only the third of the four slots holds a drawable, and the icon is tinted with
                // the theme's B1 n3 colour.
                TextViewDrawableShader.setDrawable(
                    b.tvSceneName,
                    arrayOf<Drawable?>(null, null, drawable, null),
                    ColorStateList.valueOf(ThingTheme.B1().n3)
                )
            }
            // Every emit(true) attaches the listener again. The listener only enables editing and
            // reports the click to the analytics helper.
            UIUtil.preventRepeatedClick(
                b.tvSceneName,
                View.OnClickListener { view ->
                    // 点击名称进入编辑模式
                    activity.viewModel.enableNameEditing(true)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            )
        }
    }
}
