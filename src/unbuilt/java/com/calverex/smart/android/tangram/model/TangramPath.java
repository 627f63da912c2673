/*
 * Pairs a ConfigPath with an app version and a config version. The versions are either cut out of
 * a source string shaped "namespace:group:name:appVersion:version" or given directly and joined
 * into that shape. Both are split on dots into integer arrays, which choiseNewOne compares to pick
 * the newer of two paths.
 */
package com.calverex.smart.android.tangram.model;

import android.text.TextUtils;

import com.calverex.smart.android.tangram.utils.Preconditions;

public class TangramPath {

    private ConfigPath path;

    private String version;

    private String appId;

    private String appVersion;

    /**
     * Dot-separated parts of appVersion as integers; versionCodes holds the same for version, and
     * each constructor fills both.
     */
    private int[] appVersionCodes;

    private int[] versionCodes;

    private String pathSource;

    /**
     * Escaped because split takes a regular expression, in which a bare dot matches any character.
     */
    private static final String DOT = "\\.";

    public ConfigPath getPath() {
        return path;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getVersion() {
        return version;
    }


    @Deprecated
    public String getAppId() {
        return appId;
    }

    public String getPathSource() {
        return pathSource;
    }

    public TangramPath(ConfigPath path, String appId, String pathSource) {
        this.path = path;
        this.appId = appId;
        this.pathSource = pathSource;
        parse(pathSource);
    }

    public TangramPath(ConfigPath path, String appId, String appVersion, String version) {
        this.path = path;
        this.appId = appId;
        this.appVersion = appVersion;
        this.version = version;
        appVersionCodes = parseVersion(appVersion);
        versionCodes = parseVersion(version);
        pathSource = new StringBuilder(path.getPath()).append(ConfigPath.PATH_SEPARATOR).append(appVersion).append(ConfigPath.PATH_SEPARATOR).append(version).toString();
    }

    private void parse(String path) {
        // The source must be strictly longer than the config path, and its first path-length
        // characters are dropped without checking that they match. Example: path "ns:g:n" and
        // source "ns:g:n:1.2:3" leave ":1.2:3", then "1.2:3", giving appVersion "1.2" and version
        // "3"; further segments are ignored.
        Preconditions.checkArgument(this.path.getPath().length() < path.length());
        String info = path.substring(this.path.getPath().length());
        if (info.startsWith(ConfigPath.PATH_SEPARATOR)) {
            info = info.substring(ConfigPath.PATH_SEPARATOR.length());
        }

        String[] infos = info.split(ConfigPath.PATH_SEPARATOR);
        Preconditions.checkArgument(infos.length >= 2 && !TextUtils.isEmpty(infos[0]) && !TextUtils.isEmpty(infos[1]), "config need version info");
        this.appVersion = infos[0];
        this.version = infos[1];
        appVersionCodes = parseVersion(appVersion);
        versionCodes = parseVersion(version);
    }

    private int[] parseVersion(String version) {
        // A null or empty version gives an empty array, which compare ranks below any non-empty
        // one; a non-numeric part such as "1.a" throws NumberFormatException.
        if (TextUtils.isEmpty(version)) {
            return new int[0];
        }
        String[] _versions = version.split(DOT);
        int[] result = new int[_versions.length];
        for (int i = 0; i < _versions.length; i++) {
            result[i] = Integer.parseInt(_versions[i]);
        }
        return result;
    }

    private int compare(int[] current, int[] target) {
        int result = 0;
        // Parts are compared left to right over the common prefix; if all are equal, the longer
        // array wins, so "1.2.0" ranks above "1.2".
        int length = Math.min(current.length, target.length);
        for (int i = 0; i < length; i++) {
            int value = current[i] - target[i];
            if (value > 0) {
                result = 1;
                break;
            } else if (value < 0) {
                result = -1;
                break;
            } else {
                continue;
            }
        }

        if(result == 0 && current.length != target.length) {
            return current.length > target.length ? 1 : -1;
        }

        return result;
    }

    /**
     * The app version decides first and the config version only breaks a tie; when both are equal,
     * this instance is returned.
     */
    public TangramPath choiseNewOne(TangramPath target) {
        int appCompare = compare(appVersionCodes, target.appVersionCodes);
        if (appCompare > 0) {
            return this;
        } else if (appCompare < 0) {
            return target;
        }
        int versionCompare = compare(versionCodes, target.versionCodes);
        if (versionCompare > 0) {
            return this;
        } else if (versionCompare < 0) {
            return target;
        }
        return this;
    }

}
