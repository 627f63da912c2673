/*
 * Contract with a single member, which opens the external linkage screen from a Context using an
 * ExternalLinkageRouter.
 */
package com.calverex.smart.scene.edit.plug.api.action.protocol

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.edit.plug.api.action.bean.ExternalLinkageRouter

/**
 * The method has no default body, so every implementer must supply one; the launcher stays
 * optional.
 */
interface ILightSceneLinkageListContainer {
    /**
     * 跳转联动列表页面
     * @param context Context
     * @param launcher ActivityResultLauncher<Intent>? = null
     * @param router ExternalLinkageRouter
     */
    fun launchExternalLinkageActivity(context: Context, launcher: ActivityResultLauncher<Intent>? = null, router: ExternalLinkageRouter)

}
