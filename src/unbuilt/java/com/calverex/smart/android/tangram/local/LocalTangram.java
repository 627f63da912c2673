/*
 * Local store of tangram configs for the current process. The singleton maps each config path to a
 * header that can load its JSON text, caches the parsed ThingJson objects, and records paths that
 * were asked for but had no header. On construction it picks a root folder per environment and
 * process, then registers a file-backed header for each file already there. Lookups try the cache
 * first and then the header. invalidHeader swaps in a new header, evicts the cached entry and
 * flags it invalid so token holders reload.
 */
package com.calverex.smart.android.tangram.local;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.calverex.smart.android.tangram.impl.TangramCoreDependence;
import com.calverex.smart.android.tangram.model.ConfigPath;
import com.calverex.smart.android.tangram.model.TangramPath;
import com.calverex.smart.android.tangram.model.ThingJson;
import com.calverex.utilscore.config.ThingApiConfig;
import com.calverex.utilscore.core.ThingUtilsCore;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalTangram {
    /**
     * Folder names are chosen by environment: preview, daily, or otherwise the default root.
     */
    private static final String CONFIG_ROOT_PRE = "tangram_config_root_pre";
    private static final String CONFIG_ROOT_DAILY = "tangram_config_root_daily";
    private static final String CONFIG_ROOT = "tangram_config_root";
    private static final String ASSETS_PATH = "tangram_config_root";

    /**
     * Maps a path to the header that loads that path's content; invalidHeader replaces entries.
     */
    private ConcurrentMap<ConfigPath, ConfigHeader> mHeaders = new ConcurrentHashMap<>();

    /**
     * Paths that were looked up with no header. The value is only the path string, so the keys act
     * as a set.
     */
    private Map<ConfigPath, String> mMissMatch = new ConcurrentHashMap<>();

    /**
     * Parsed configs keyed by path; invalidHeader evicts entries and the next lookup refills them.
     */
    private volatile ConcurrentMap<ConfigPath, ThingJson> mQuick
            = new  ConcurrentHashMap<>();

    private File mRootDir;
    private Context mCtx;
    private volatile static LocalTangram sInstance;

    private LocalTangram(Context ctx) {
        mCtx = ctx;
        ThingApiConfig.EnvConfig envConfig = ThingUtilsCore.getEnv();
        // Any other environment value, including null, keeps the default root.
        String configRoot = CONFIG_ROOT;
        if (envConfig == ThingApiConfig.EnvConfig.PREVIEW) {
            configRoot = CONFIG_ROOT_PRE;
        } else if (envConfig == ThingApiConfig.EnvConfig.DAILY){
            configRoot = CONFIG_ROOT_DAILY;
        }
        String processName = TangramCoreDependence.getInstance()
                .getMicroContextInterface().getProcessName();
        // Per-process folder, e.g. filesDir/processName/tangram_config_root_daily in the daily
        // environment.
        mRootDir = new File(mCtx.getFilesDir(), processName + File.separator + configRoot);
        // The mkdirs result is ignored. If the folder is missing, loadDataFilesHeaders sees that
        // and registers nothing.
        mRootDir.mkdirs();
        loadDataFilesHeaders();
    }

    /**
     * Only the context from the first call is used; contexts passed to later calls are ignored.
     */
    public static LocalTangram get(Context ctx) {
        if (sInstance == null) {
            synchronized (LocalTangram.class) {
                if (sInstance == null) {
                    sInstance = new LocalTangram(ctx);
                }
            }
        }
        return sInstance;
    }

    /**
     * Each file name in the root becomes a header keyed by its parsed path. When two names parse
     * to the same path, the last one listed wins.
     */
    private void loadDataFilesHeaders() {
        if (!mRootDir.exists()) {
            return;
        }
        String[] files = mRootDir.list();
        if (files == null || files.length <= 0) {
            return;
        }
        for (String fileName : files) {
            ConfigHeader ch = createFileConfigHeader(fileName);
            mHeaders.put(ch.getTangramPath().getPath(), ch);
        }
    }

    /**
     * Reads the asset tangram_path_config.json, expecting an object with a paths array of strings,
     * and returns their parsed paths. Empty strings are skipped. A missing asset, bad JSON or any
     * other exception is printed, and whatever was collected up to that point is returned,
     * possibly an empty set.
     */
    public Set<ConfigPath> getPreLoadHeaders() {

        AssetManager manager = mCtx.getAssets();
        Set<ConfigPath> configPathSet = new HashSet<>();
        try (InputStream inputStream = manager.open("tangram_path_config.json");
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {

            StringBuilder strBuild = new StringBuilder();
            String valueAtom;
            // Lines are joined without newlines; JSON does not need whitespace between tokens.
            while ((valueAtom = reader.readLine()) != null) {
                strBuild.append(valueAtom);
            }
            if (strBuild.length() <= 0) {
                return configPathSet;
            }
            JSONObject jsonHeaders = new JSONObject(strBuild.toString());
            JSONArray headers = jsonHeaders.optJSONArray("paths");
            if (headers == null || headers.length() <= 0) {
                return configPathSet;
            }

            for (int i = 0; i < headers.length(); i++) {
                String pathStr = headers.optString(i);
                if (!TextUtils.isEmpty(pathStr)) {
                    configPathSet.add(ConfigPath.parse(pathStr));
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return configPathSet;
    }



    /**
     * Installs header for the path and retires the previous one. If the old header came from a
     * different source, it is asked to delete its config. Otherwise it is only flagged invalid, so
     * a pick() already loading from it notices the swap. The cached ThingJson is then removed and
     * flagged invalid, so ConfigManager tokens holding it reload on their next query. A null path
     * or header does nothing.
     */
    @WorkerThread
    public void invalidHeader(ConfigPath path, ConfigHeader header) {
        if (path == null || header == null) {
            return;
        }
        ConfigHeader ch = mHeaders.put(path, header);
        if (ch != null) {
            if (!ch.getTangramPath().getPathSource().equals(header.getTangramPath().getPathSource())) {
                ch.deleteConfig();
            } else {
                ch.invaildOnly();
            }
        }

        ThingJson thingJson = mQuick.remove(path);
        if (thingJson != null) {
            thingJson.valid = false;
        }

    }

    /**
     * Unlike queryByPath, this loads from the given header rather than the registered one, and it
     * caches only when putCache is true. putCacheSafe may return an instance that was already
     * cached instead of the one just parsed.
     */
    public ThingJson queryByConfigHeader(ConfigHeader configHeader, boolean putCache) {
        ThingJson thingJson = mQuick.get(configHeader.getTangramPath().getPath());
        if (thingJson == null) {
            thingJson = generateThingJson(configHeader);
            if (thingJson != null && putCache) {
                 thingJson = putCacheSafe(thingJson, configHeader);
            }
        }

        return thingJson;
    }

    /**
     * A cache hit is returned directly; otherwise pick loads through the registered header. Null
     * means there was no header, or the content was empty or unparsable.
     */
    public ThingJson queryByPath(ConfigPath path) {
        ThingJson thingJson = mQuick.get(path);
        if (thingJson == null) {
            thingJson = pick(path);
        }
        return thingJson;
    }

    private ThingJson pick(ConfigPath path) {

        // A miss records the path in mMissMatch so the path can be listed later through
        // getMissMatch.
        ConfigHeader configHeader = mHeaders.get(path);
        if (configHeader == null) {
            mMissMatch.put(path, path.getPath());
            return null;
        }

        ThingJson thingJson = generateThingJson(configHeader);
        if (!configHeader.valid) {
            // header was replaced meanwhile: prefer the cached value, else load from the new header
            thingJson = mQuick.get(path);
            if (thingJson != null) {
                return thingJson;
            }
            // The map is read again to get the replacing header. If none is registered, thingJson
            // stays null and null is returned.
            configHeader = mHeaders.get(path);
            if (configHeader != null) {
                thingJson = generateThingJson(configHeader);
            }
        }

        if (thingJson != null) {
            // configHeader is the replacing header when one was reloaded. The result of
            // putCacheSafe is dropped, so this call returns its own parsed instance even if
            // another one ends up cached.
            putCacheSafe(thingJson, configHeader);
        }

        return  thingJson;
    }

    /**
     * Stores the value unless one is already there. In that case a still-valid source overwrites
     * the cached value, while an invalidated source yields to it and the cached value is returned.
     * Example: two threads load the same path, the first inserts A, and the second, whose header
     * is valid, replaces A with B and returns B.
     */
    private ThingJson putCacheSafe(ThingJson thingJson, ConfigHeader from) {
        ThingJson thingJson1 = null;
        ConfigPath configPath = from.getTangramPath().getPath();
        thingJson1 = mQuick.putIfAbsent(configPath, thingJson);
        if (thingJson1 != null) {
            if (from.valid) {
                mQuick.put(configPath, thingJson);
            } else {
                thingJson = thingJson1;
            }
        }
        return thingJson;
    }

    /**
     * Empty or null content yields null; malformed JSON is printed and also yields null.
     */
    private ThingJson generateThingJson(ConfigHeader configHeader) {
        ThingJson thingJson = null;
        String jsonConfig = configHeader.loadConfigContent();
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                thingJson = new ThingJson(jsonConfig, configHeader.getTangramPath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return thingJson;
    }

    /**
     * Creates a file-backed header under the current root without registering it in mHeaders.
     */
    public ConfigHeader createFileConfigHeader(String config) {
        return new FileConfigHeader(mCtx, mRootDir, config);
    }

    public ConfigHeader createFileConfigHeader(TangramPath tangramPath) {
        return new FileConfigHeader(mCtx, mRootDir, tangramPath);
    }

    @WorkerThread
    public void clearMissMatch() {
       mMissMatch.clear();
    }

    @WorkerThread
    public ConcurrentMap<ConfigPath, ConfigHeader> getFileHeaders() {
        return mHeaders;
    }

    @WorkerThread
    public Queue<ConfigPath> getMissMatch() {
        // A snapshot of the missed paths; later adds or clears do not change the returned queue.
        return new LinkedList<>(mMissMatch.keySet());
    }

    public void  insertMissMatch(ConfigPath path) {
        mMissMatch.put(path, path.getPath());
    }


    /**
     * Overwrites the cached value without the valid-flag check that putCacheSafe applies.
     */
    public void  putCacheunsafe(ThingJson thingJson, ConfigPath path) {
        mQuick.put(path, thingJson);
    }

    public ThingJson queryInCache (ConfigPath path) {
        return mQuick.get(path);
    }

}
