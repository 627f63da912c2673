/*
 * Identifies a configuration by namespace, group and config name, together with their colon-joined
 * path. Instances come from parse, which passes the string to a static ConfigPathCache. That
 * cache's create splits the string on the separator and fills in a namespace when only two
 * segments are given. equals and hashCode use the three parts, and path is derived from them, so
 * it agrees with both.
 */
package com.calverex.smart.android.tangram.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.smart.android.tangram.impl.TangramCoreDependence;
import com.calverex.smart.android.tangram.utils.CacheValueStorage;
import com.calverex.smart.android.tangram.utils.Preconditions;
import com.calverex.smart.android.tangramcore.R;

import java.util.Arrays;

public final class ConfigPath {

    /**
     * The separator between paths
     */
    public static final String PATH_SEPARATOR = ":";

    private static CacheValueStorage<String, ConfigPath> cache = new ConfigPathCache();

    private ConfigPath(@NonNull String namespace, @NonNull String group, @NonNull String configName) {
        this.namespace = namespace;
        this.group = group;
        this.configName = configName;
        // Example: namespace "ns", group "g" and name "n" give path "ns:g:n".
        path = namespace + PATH_SEPARATOR + group + PATH_SEPARATOR + configName;
    }

    private String namespace;

    private String group;

    private String configName;

    private String path;

    public String getConfigName() {
        return configName;
    }

    public String getGroup() {
        return group;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof ConfigPath) {
            ConfigPath impl = (ConfigPath) obj;
            if (impl.namespace.equals(namespace)
                    && impl.configName.equals(configName)
                    && impl.group.equals(group)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the hash codes of the same three fields that equals compares.
        return Arrays.hashCode(new int[]{namespace.hashCode(), group.hashCode(), configName.hashCode()});
    }

    public static ConfigPath parse(String path) {
        return cache.get(path);
    }


    public static class ConfigPathCache extends CacheValueStorage<String, ConfigPath> {

        static public final byte[] NAMESPACE = new byte[]{(byte) 97, (byte) 98, (byte) 99};
        /**
         * Each character is a NAMESPACE byte plus a fixed offset, masked to 0–255; together they
         * form the leading part of the default namespace.
         */
        static public final char[] VALUE = new char[]{(char) (0xFF & (NAMESPACE[0] + 19)), (char) (0xFF & (NAMESPACE[1] + 19)), (char) (0xFF & (NAMESPACE[2] + 22)), (char) (0xFF & (NAMESPACE[0] + 0))};

        private ConfigPathCache() {
        }

        @Override
        public ConfigPath create(String path) {
            // The context is fetched before any check, so every call needs the core dependence to
            // supply a micro context interface, even for three-segment paths that never use it.
            Context context = TangramCoreDependence.getInstance().getMicroContextInterface().getContext();
            ConfigPath result;
            Preconditions.checkNotNull(path);
            // split treats the separator as a regular expression and drops trailing empty
            // segments, so "g:n:" yields two segments.
            String[] paths = path.split(PATH_SEPARATOR);
            // With three or more segments the first three are used and later ones are ignored, so
            // "ns:g:n:x" gives namespace "ns"; an empty part as in "ns::n" fails the argument
            // check.
            if (paths.length > 2) {
                Preconditions.checkArgument(!TextUtils.isEmpty(paths[0]) && !TextUtils.isEmpty(paths[1]) && !TextUtils.isEmpty(paths[2]),
                        "Illegal path format: " + path);
                result = new ConfigPath(paths[0], paths[1], paths[2]);
            } else {
                // Exactly two non-empty segments become group and name; a single segment or an
                // empty string fails here.
                Preconditions.checkArgument(paths.length == 2 && !TextUtils.isEmpty(paths[0]) && !TextUtils.isEmpty(paths[1]),
                        "Illegal path format: " + path);
                // A non-empty resource value is used as the namespace unchanged.
                final String tmpNamespace = context.getString(R.string.tangram_namespace);
                String namespace;
                // Without a configured namespace, build the default one
                if(TextUtils.isEmpty(tmpNamespace)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < VALUE.length; i++) {
                        stringBuilder.append(VALUE[i]);
                    }
                    stringBuilder.append("client");
                    namespace = stringBuilder.toString();
                } else {
                    namespace = tmpNamespace;
                }
                result = new ConfigPath(namespace, paths[0], paths[1]);
            }
            return result;
        }


    }
}
