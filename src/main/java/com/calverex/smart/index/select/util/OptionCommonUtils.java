package com.calverex.smart.index.select.util;

import android.text.TextUtils;

import com.calverex.smart.index.select.api.IThingOptionEntity;
import com.calverex.smart.index.select.model.LocatedAreaOptionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the index-select list.
 */
public final class OptionCommonUtils {

    private OptionCommonUtils() {
    }

    /**
     * The options whose name or spelling contains the input (case ignored), in list order; the
     * located entry is never a match.
     */
    public static List<IThingOptionEntity> getSelectedOption(List<IThingOptionEntity> all, String input) {
        List<IThingOptionEntity> result = new ArrayList<>();
        if (all == null || TextUtils.isEmpty(input)) {
            return result;
        }
        String key = input.toLowerCase(Locale.ROOT);
        for (IThingOptionEntity option : all) {
            if (option == null || option instanceof LocatedAreaOptionEntity) {
                continue;
            }
            String name = option.getName() == null ? "" : option.getName().toLowerCase(Locale.ROOT);
            String pinyin = option.getPinyin() == null ? "" : option.getPinyin().toLowerCase(Locale.ROOT);
            if (name.contains(key) || pinyin.contains(key)) {
                result.add(option);
            }
        }
        return result;
    }

    /** The section of a spelling: its first letter in upper case, or "#" when it starts otherwise. */
    public static String sectionOf(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        char c = Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
