package com.calverex.smart.commonbiz.iconfont;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.api.MicroContext;

import java.io.File;

/**
 * The downloaded icon font: its file in the app's files, and the icon names the cloud gave with
 * it (kept under "fonts_icon_name" as a JSON object of name to glyph).
 */
public class IconFontUtils {

    private static final String FONT_FILE = "iconfont.ttf";

    public static String getFontsDirectory() {
        return new File(MicroContext.getApplication().getFilesDir(), "fonts").getAbsolutePath();
    }

    public static String getFontsAllPath() {
        return new File(getFontsDirectory(), FONT_FILE).getAbsolutePath();
    }

    public static void deleteFontsFile() {
        File file = new File(getFontsAllPath());
        if (file.exists()) {
            file.delete();
        }
    }

    /** True when a downloaded font and its icon names are there. */
    public static boolean needUseDownloadIconFont() {
        return new File(getFontsAllPath()).isFile() && !TextUtils.isEmpty(getIconFontMap());
    }

    public static String getIconFontMap() {
        return ThingSecurityPreferenceGlobalUtil.getString("fonts_icon_name");
    }

    public static String getIconFontContent(String name) {
        String map = getIconFontMap();
        if (TextUtils.isEmpty(map) || TextUtils.isEmpty(name)) {
            return "";
        }
        try {
            JSONObject names = JSON.parseObject(map);
            String glyph = names == null ? null : names.getString(name);
            return glyph == null ? "" : glyph;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
