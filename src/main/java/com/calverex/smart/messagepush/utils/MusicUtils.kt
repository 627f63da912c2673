package com.calverex.smart.messagepush.utils

import com.calverex.smart.android.base.utils.PreferencesUtil

/**
 * The track last seen playing ("title - artist") and the music app that played it, kept so that a
 * connected band can be told what plays and the app can be woken to play again.
 */
object MusicUtils {
    private const val KEY_MUSIC_INFO = "message_push_music_info"
    private const val KEY_MUSIC_APP = "message_push_music_app"

    /** The track last seen, "" when none. */
    @JvmStatic
    fun getMusicInfo(): String = PreferencesUtil.getString(KEY_MUSIC_INFO, "") ?: ""

    @JvmStatic
    fun saveMusicInfo(info: String?) {
        PreferencesUtil.set(KEY_MUSIC_INFO, info ?: "")
    }

    @JvmStatic
    fun clearMusicInfo() {
        PreferencesUtil.set(KEY_MUSIC_INFO, "")
    }

    /** The package of the music app last seen playing, null when none. */
    @JvmStatic
    fun getMusicAppName(): String? = PreferencesUtil.getString(KEY_MUSIC_APP, "")?.takeIf { it.isNotEmpty() }

    @JvmStatic
    fun saveMusicAppName(packageName: String?) {
        PreferencesUtil.set(KEY_MUSIC_APP, packageName ?: "")
    }
}
