/*
 * Base description of one config source. It carries the context, the source name and the parsed
 * path, and subclasses supply the text through loadConfigContent. The valid flag starts true and
 * is cleared through invaildOnly when LocalTangram replaces this header with another from the same
 * source.
 */
package com.calverex.smart.android.tangram.local;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.tangram.model.ConfigPath;
import com.calverex.smart.android.tangram.model.TangramPath;
import com.calverex.smart.android.tangram.utils.Preconditions;
import com.calverex.smart.android.tangram.utils.Util;

public abstract class ConfigHeader {
    public Context mCtx;
    public String sourceFileName;
    public TangramPath path;
    /**
     * volatile because LocalTangram checks it in pick and putCacheSafe while invalidHeader may
     * clear it from a worker thread.
     */
    public volatile boolean valid = true;

    public ConfigHeader(Context mCtx, String configName) {
        this.mCtx = mCtx;
        Preconditions.checkArgument(!TextUtils.isEmpty(configName), "Config name cannot be empty");
        this.sourceFileName = configName;
        int appId = Util.getAppId(mCtx);
        this.path = new TangramPath(ConfigPath.parse(configName), appId + "",
                configName);
    }

    /**
     * The source name comes from the given path instead of being recomputed from a config name.
     */
    public ConfigHeader(Context mCtx, TangramPath tangramPath) {
        this.mCtx = mCtx;
        this.sourceFileName = tangramPath.getPathSource();
        this.path = tangramPath;
    }

    public abstract String loadConfigContent();

    public void storageConfig(String content) {

    }

    public TangramPath  getTangramPath() {
        return path;
    }

    public boolean deleteConfig() {
        return false;
    }

    public void invaildOnly() {
        this.valid = false;
    }

}
