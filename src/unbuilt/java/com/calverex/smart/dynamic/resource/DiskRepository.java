/*
 * Keeps per-language string maps in a MemoryRepository and mirrors whole maps to MMKV. MMKV holds
 * one entry per language, made of "key=V=value" pairs joined by '|'. setStrings writes both
 * layers, while setString writes memory only. loadString copies every stored language into memory
 * on an IO thread and then sets the static cacheLoaded flag. Until that happens, getString falls
 * back on a memory miss to decoding the stored string, memoizing each decoded map in langCacheMap
 * under the whole serialized text.
 */
package com.calverex.smart.dynamic.resource;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.dynamic.resource.transform.Xml2StringUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * String repository backed by MMKV, with an in-memory repository in front.
 */
class DiskRepository implements StringRepository {
    /**
     * Regex for a literal '|', because String.split treats its argument as a pattern.
     */
    private static final String STRING_DIV = "\\|";
    private static final String KEY_VALUE_DIV = "=V=";
    private StringRepository memoryStringRepository;
    /**
     * Static and keyed by the full serialized text. A language whose stored text changes gets a
     * new entry, and identical text stored under two languages shares one map.
     */
    private static Map<String, Map<String, String>> langCacheMap = new HashMap<>();

    /**
     * Static, so loadString on any instance sets it for all instances; nothing in this class
     * resets it.
     */
    private static boolean cacheLoaded;

    public DiskRepository(Context context) {
        memoryStringRepository = new MemoryRepository();
    }

    @Override
    public void setString(String lang, String resName, String value) {
        memoryStringRepository.setString(lang, resName, value);
    }

    @Override
    public void setStrings(String lang, Map<String, String> strings) {
        memoryStringRepository.setStrings(lang, strings);
        saveStrings(lang, strings);
    }

    private void saveStrings(String lang, Map<String, String> strings) {
        // A null or empty map writes nothing, which also keeps serializeKeyValues from deleting a
        // character from an empty builder.
        if (strings == null || strings.size() == 0) {
            return;
        }
        String deserializeStr = serializeKeyValues(strings);
        MMKVTool.getInstance().putString(lang, deserializeStr);
    }

    @Override
    public Map<String, String> getStrings(String lang) {
        return memoryStringRepository.getStrings(lang);
    }

    @Override
    public String getString(String lang, String resName) {
        String value = memoryStringRepository.getString(lang, resName);
        // The disk fallback runs only before loadString has finished. Only values found through it
        // pass through Xml2StringUtil.transform; values found in memory are returned as stored. An
        // empty stored string gives null.
        if (null == value && !cacheLoaded) {
            String keyValueStr = MMKVTool.getInstance().getString(lang, "");
            if (TextUtils.isEmpty(keyValueStr)) {
                return null;
            } else {
                if (langCacheMap.containsKey(keyValueStr)) {
                    Map<String, String> keyValuesMaps = langCacheMap.get(keyValueStr);
                    if (keyValuesMaps.containsKey(resName)) {
                        value = keyValuesMaps.get(resName);
                        value = Xml2StringUtil.transform(value);
                    }
                } else {
                    Map<String, String> keyValueMap = deserializeKeyValues(keyValueStr);
                    langCacheMap.put(keyValueStr, keyValueMap);
                    if (keyValueMap.containsKey(resName)) {
                        value = keyValueMap.get(resName);
                        value = Xml2StringUtil.transform(value);
                    }
                }
            }
        }
        return value;
    }

    @Override
    public void loadString() {
        ThreadEnv.io().execute(() -> {
            // Load all languages saved on disk into memory
            String[] keys = MMKVTool.getInstance().allKeys();
            if (keys != null && keys.length > 0) {
                for (String key : keys) {
                    String str = MMKVTool.getInstance().getString(key, "");
                    Map<String, String> strings = deserializeKeyValues(str);
                    memoryStringRepository.setStrings(key, strings);
                }
            }
            // Set even when nothing was stored. From then on getString relies on memory alone and
            // returns null on a miss.
            cacheLoaded = true;
        });
    }

    @Override
    public void clearString() {
        // Calls MMKVTool.release() before clearing memory. cacheLoaded and langCacheMap keep their
        // contents.
        MMKVTool.release();
        if (memoryStringRepository != null) {
            memoryStringRepository.clearString();
        }
    }

    /**
     * For example, {a=x, b=y} becomes "a=V=x|b=V=y", in the map's iteration order. The trailing
     * '|' is deleted, so the map must not be empty.
     */
    private String serializeKeyValues(Map<String, String> strings) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : strings.entrySet()) {
            stringBuilder.append(entry.getKey()).append(KEY_VALUE_DIV).append(entry.getValue()).append("|");
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    /**
     * An entry is kept only if it contains "=V="; its first occurrence separates the key from the
     * value, so a value may be empty or contain "=V=". A value containing '|'
     * is cut across entries.
     */
    private Map<String, String> deserializeKeyValues(String keyValues) {
        Map<String, String> strings = new LinkedHashMap<>();
        String[] keyValuesArr = keyValues.split(STRING_DIV);
        // "a=V=x|b=V=y" splits into two entries and yields {a=x, b=y}. A single pair contains no
        // '|' and takes the else branch. An empty string gives one empty element with no "=V=", so
        // the result is an empty map.
        if (keyValuesArr.length >= 2) {
            for (String keyValue : keyValuesArr) {
                String[] keyValueArr = keyValue.split(KEY_VALUE_DIV, 2);
                if (keyValueArr.length == 2) {
                    strings.put(keyValueArr[0], keyValueArr[1]);
                }
            }
        } else { // A single key/value pair without "|"
            if (keyValues.contains(KEY_VALUE_DIV)) {
                String[] keyValueArr = keyValues.split(KEY_VALUE_DIV, 2);
                if (keyValueArr.length == 2) {
                    strings.put(keyValueArr[0], keyValueArr[1]);
                }
            }
        }
        return strings;
    }
}
