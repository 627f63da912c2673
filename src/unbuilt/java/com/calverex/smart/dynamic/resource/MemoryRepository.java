/*
 * Keeps strings in memory as an insertion-ordered two-level map from selector to key to text. Text
 * is stored as given, and each getString read passes it through Xml2StringUtil.transform.
 * getStrings returns a fresh copy, while setStrings may keep the caller's map itself. loadString
 * has an empty body.
 */
package com.calverex.smart.dynamic.resource;

import com.calverex.smart.dynamic.resource.transform.Xml2StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

class MemoryRepository implements StringRepository {

    private Map<String, Map<String, String>> strings = new LinkedHashMap<>();

    public MemoryRepository() {
    }

    @Override
    public String getString(String selector, String key) {
        if(strings == null) {
            strings = new LinkedHashMap<>();
            return null;
        }

        if(strings.containsKey(selector)) {

            // A selector that maps to null yields null.
            Map<String, String> selectors = strings.get(selector);

            if(selectors == null) {
                return null;
            }

            if(selectors.containsKey(key)) {
                String content = selectors.get(key);
                // The transform runs on every read instead of once when the text is stored.
                return Xml2StringUtil.transform(content);
            }
        }

        return null;
    }

    @Override
    public Map<String, String> getStrings(String selector) {
        if(strings == null) {
            strings = new LinkedHashMap<>();
            return new LinkedHashMap<>();
        }

        if(!strings.containsKey(selector)) {
            // An unknown selector gives a new empty map rather than null.
            return new LinkedHashMap<>();
        }

        return new LinkedHashMap<>(strings.get(selector));
    }

    @Override
    public void setString(String selector, String key, String string) {
        if(!strings.containsKey(selector)) {
            // A new selector gets its own small map, created with an initial capacity of 4.
            Map<String, String> map = new LinkedHashMap<>(4);
            map.put(key, string);
            strings.put(selector, map);
        } else {
            strings.get(selector).put(key, string);
        }
    }

    @Override
    public void setStrings(String selector, final Map<String, String> globalStrings) {
        if(!strings.containsKey(selector)) {
            // A new selector adopts globalStrings itself, so later changes the caller makes to
            // that map show here; for an existing selector the entries are merged, and incoming
            // values replace older ones for the same key.
            strings.put(selector, globalStrings);
        } else {
            for (Map.Entry<String, String> entry : globalStrings.entrySet()) {
                strings.get(selector).put(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public void clearString() {
        // Removes every selector, so later reads return null or empty maps until strings are set
        // again.
        strings.clear();
    }

    @Override
    public void loadString() {

    }
}
