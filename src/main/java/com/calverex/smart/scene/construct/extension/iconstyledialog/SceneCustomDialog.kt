/*
 * A dialog that only stores a content manager and a centering flag set by callers, with static
 * helpers that check for a device back key and for a vivo brand.
 */
package com.calverex.smart.scene.construct.extension.iconstyledialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.KeyCharacterMap
import android.view.KeyEvent

class SceneCustomDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    var mContentManager: ISceneContentManager? = null
    private var isCenter: Boolean = false

    fun setContentViewPagerManager(contentManager: ISceneContentManager?) {
        mContentManager = contentManager
    }

    fun setIsCenter(isCenter: Boolean) {
        this.isCenter = isCenter
    }

    companion object {
        private const val BRAND_VIVO = "vivo"

        /**
         * True when the device has no back key; the context argument is never read.
         */
        fun checkDeviceHasNavigationBar2(context: Context?): Boolean {
            return !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
        }

        fun isVivo(): Boolean {
            // Both sides are lowercased, so a brand reported as "VIVO" or "Vivo" also matches.
            return TextUtils.equals(BRAND_VIVO.lowercase(), Build.BRAND.lowercase())
        }
    }
}
