/*
 * Builds a HomeTheme either from the skin_theme JSON in the pack config, falling back to the
 * bundled string resource, or from drawable resources named per tab. parseCustomTheme maps each
 * tab name to a drawable name and resolves it with getIdentifier. It returns a never-expiring
 * theme with fixed mask colors and half alpha, or null when no tab has a background.
 */
package com.calverex.smart.home.theme.api

import android.content.Context
import android.content.res.Resources

import com.alibaba.fastjson.JSON
import com.calverex.smart.appshell.config.TabConfig
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.theme.config.ThemeConfig
import com.calverex.smart.theme.config.util.ColorUtil
import com.calverex.smart.thingpackconfig.PackConfig

/**
 * <p>parse app skin theme from pack config</p>
 *
 */
internal fun parseNgSkinTheme(resources: Resources): HomeTheme? {
    // Any parse or lookup failure is caught and reported as null, as is an empty JSON string.
    try {
        val json = PackConfig.getString("skin_theme", resources.getString(R.string.skin_theme))
        themeDebug("parse NG SKIN:${json}")
        if (null != json && json.isNotEmpty()) {
            return JSON.parseObject(json, HomeTheme::class.java)
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return null
}

internal fun parseCustomTheme(context: Context, list: List<TabConfig>): HomeTheme? {
    val kv = HashMap<String, String>()
    val wholeHouseService = serviceOf(AbsWholeHouseService::class)
    // Whole-house support changes only the device tab's drawable name.
    val deviceKey = if (null != wholeHouseService && wholeHouseService.isSupportWholeHouse()) {
        "thing_diyhome_background_image"
    } else {
        "thing_home_background_image"
    }

    kv["thing_device"] = deviceKey
    kv["thing_scene"] = "thing_scene_background_image"
    kv["thing_personal"] = "thing_profile_background_image"
    kv["thing_smart_tab"] = "thing_smart_background_image"
    kv["thing_scene_light"] = "thing_light_background_image"
    kv["thing_diy_room"] = "thing_room_background_image"

    val config = ArrayList<String>()
    //collect data to ArrayList
    list.forEach {
        // An empty string is kept for each tab without a background, so backgroundImages stays
        // index-aligned with the tab list.
        val res = kv[it.name] ?: ""
        if (res.isNotEmpty()) {
            val resId = getIdentifier(context, res)
            if (resId != 0) {
                themeDebug("parse CUSTOM BG: res for key: ${it.name} : $resId")
                config.add("android.resource://${context.packageName}/${resId}")
            } else {
                themeDebug("parse CUSTOM BG: no res for key: ${it.name}")
                config.add("")
            }
        } else {
            config.add("")
        }
    }
    //only build a theme when at least one background was resolved
    var empty = true
    config.forEach { url ->
        if (url.isNotEmpty()) {
            empty = false
        }
    }
    return if (!empty) {
        val theme = HomeTheme()
        // INFINITE on both ends makes isHomeThemeEnabled always true for this theme.
        theme.startTime = "INFINITE"
        theme.endTime = "INFINITE"
        theme.backgroundImageMaskColor = ColorUtil.appendAlphaChannel(
            "#F6F7FB", (ThemeConfig.getLightThemeBean().maskAlpha * 255).toInt().toString(16)
        )
        theme.darkBackgroundImageMaskColor = ColorUtil.appendAlphaChannel(
            "#3C3C3C", (ThemeConfig.getDarkThemeBean().maskAlpha * 255).toInt().toString(16)
        )
        theme.backgroundImages = config
        theme.tabAlpha = 0.5f
        theme.alpha = 0.5f
        theme
    } else {
        null
    }
}

/**
 * Returns 0 both when no drawable of that name exists and when the lookup throws.
 */
internal fun getIdentifier(context: Context, name: String): Int {
    return try {
        context.resources.getIdentifier(name, "drawable", context.packageName)
    } catch (e: java.lang.Exception) {
        0
    }
}
