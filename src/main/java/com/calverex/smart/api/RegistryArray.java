package com.calverex.smart.api;

import android.content.Context;

/**
 * Reads a registry array of res/values (thing_service_registry, thing_route_registry,
 * thing_pipeline_registry): one "name=value" entry per item, in order.
 */
public final class RegistryArray {
    public interface Entry {
        void accept(String name, String value);
    }

    private RegistryArray() {
    }

    public static void forEach(Context context, String arrayName, Entry entry) {
        int id = context.getResources().getIdentifier(arrayName, "array", context.getPackageName());
        if (id == 0) return;
        for (String line : context.getResources().getStringArray(id)) {
            int eq = line.indexOf('=');
            if (eq > 0) entry.accept(line.substring(0, eq), line.substring(eq + 1));
        }
    }
}
