/*
 * Stores on the device whether a guide has been shown under a string key, reading and writing
 * booleans through PreferencesUtil. Each entry is bound to one menu view id. Every entry reads and
 * writes the same way, so the id only decides, via getById, whether a view has a store at all.
 */
package com.calverex.smart.homepage.mask

import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.api.R

/**
 * 控制已经展示过了的key在本机的存储。
 */
internal enum class GuideShownProviderAndSaver private constructor(
    private val viewId: Int
) : IGuideShownProvider, IGuideShownSaver {

    IPCGuideShownProviderAndSaverCompat(viewId = R.id.iv_menu_ipc),
    SceneGuideShownProviderAndSaverCompat(viewId = R.id.iv_menu_second),
    SecurityGuideShownProviderAndSaver(viewId = R.id.iv_menu_security),
    EnergyManagementShownProviderAndSaverCompat(viewId = R.id.iv_menu_energy);

    override fun provide(key: String): Boolean {
        val hasShown = PreferencesUtil.getBoolean(key)
        L.d(TAG, "provider with key:${key}, hasShown -> $hasShown")
        return hasShown
    }

    override fun save(key: String, hasShown: Boolean) {
        L.d(name, "save with key:${key}, hasShown: $hasShown")
        PreferencesUtil.set(key, hasShown)
    }

    companion object {

        private const val TAG = "GuideShownProviderAndSaver"

        /**
         * Checks the entries in declaration order and returns null for an id that no entry is
         * bound to.
         */
        fun getById(viewId: Int): GuideShownProviderAndSaver? {
            for (value in values()) {
                if (value.viewId == viewId) return value
            }
            return null
        }
    }
}
