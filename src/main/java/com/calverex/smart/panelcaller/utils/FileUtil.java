package com.calverex.smart.panelcaller.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Reads the panels' downloaded files. */
public final class FileUtil {

    private static final String TAG = "FileUtil";

    private FileUtil() {
    }

    /** True when the i18n JSON file (its texts by language) holds the texts of lang. */
    public static boolean isLangJsonRegionExists(String fileName, String lang) {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(lang)) {
            return false;
        }
        File file = new File(fileName);
        if (!file.isFile()) {
            return false;
        }
        try {
            JSONObject regions = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            return regions != null && regions.get(lang) != null;
        } catch (Exception e) {
            RNLog.e(TAG, "isLangJsonRegionExists " + e);
            return false;
        }
    }
}
