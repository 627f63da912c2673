package com.calverex.android.universal.base;

import java.io.File;
import java.util.UUID;

/**
 * The environment of one mini-app container: its id (used in reports) and the folders its plugins
 * write to. Plugins append file names straight to the folders, so each ends with a separator.
 * Until the container sets them they lie under the process's temporary folder (the app's cache
 * folder on Android).
 */
public class TUNIExtraEnv {
    private String envId = UUID.randomUUID().toString();
    private String assetsDir;
    private String cacheDir;
    private String tempDir;

    public String getEnvId() {
        return envId;
    }

    public void setEnvId(String envId) {
        this.envId = envId;
    }

    public String getAssetsDir() {
        if (assetsDir == null) {
            assetsDir = defaultDir("assets");
        }
        return assetsDir;
    }

    public void setAssetsDir(String assetsDir) {
        this.assetsDir = withSeparator(assetsDir);
    }

    public String getCacheDir() {
        if (cacheDir == null) {
            cacheDir = defaultDir("cache");
        }
        return cacheDir;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = withSeparator(cacheDir);
    }

    public String getTempDir() {
        if (tempDir == null) {
            tempDir = defaultDir("temp");
        }
        return tempDir;
    }

    public void setTempDir(String tempDir) {
        this.tempDir = withSeparator(tempDir);
    }

    private String defaultDir(String name) {
        File dir = new File(new File(System.getProperty("java.io.tmpdir"), "tuni" + File.separator + envId), name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    private static String withSeparator(String dir) {
        if (dir == null || dir.endsWith(File.separator)) {
            return dir;
        }
        return dir + File.separator;
    }
}
