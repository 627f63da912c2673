/*
 * Builds an Intent for SceneDetailActivity that carries the scene id, source, param and biz
 * fields, then starts it. The two business-scene creation sources start the page for a result.
 * Every other source uses a plain startActivity.
 */
package com.calverex.smart.scene.construct.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.calverex.stencil.utils.ActivityUtils
import java.io.Serializable

/**
 * 启动场景详情页动作。
 * 负责构造目标 Intent（含 source/param/ids）并区分普通场景与业务场景的启动方式。
 */
class LaunchSceneDetailAction(
    private val context: Context,
    private val source: String?,
    private val requestCode: Int?,
    private val sceneId: String?,
    private val param: Serializable?,
    private val bizType: String?,
    private val bizAction: String?
) : () -> Unit {
    override fun invoke() {
        val data = Intent(context, SceneDetailActivity::class.java).apply {
            putExtra("extra_scene_id", sceneId)
            putExtra("extra_source", source)
            putExtra("extra_param", param)
            putExtra("biz_type", bizType)
            putExtra("biz_action", bizAction)
        }
        // If context is not an Activity, the safe cast passes null to ActivityUtils. A null
        // requestCode falls back to 0.
        if (source == "createBizScene" || source == "createBizScene2") {
            ActivityUtils.startActivityForResult(
                (context as? Activity),
                data,
                requestCode ?: 0,
                0,
                false
            )
        } else {
            context.startActivity(data)
        }
    }
}
