/*
 * Static storage helpers. They sum file sizes under directories and format the total as KB or M,
 * and they pick public or app-specific media directories by API level. They read total and free
 * bytes of the data and external volumes through StatFs, and they choose cache directories.
 * getThingCacheDirectory saves the internal files path in preferences on first success and returns
 * the saved value afterwards, and getThingDeletableCacheDirectory builds on it. getCacheDirectory
 * tries getExternalCacheDirectory first, falls back to getInternalCacheDirectory, and creates the
 * directory it returns when it is missing.
 */
package com.calverex.stencil.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

@Deprecated
public class StorageUtil {
    private static final String TAG = "StorageUtil";
    private static final int ERROR = -1;
    //sd卡根目录地址常量
    private static final String ENV_EXTERNAL_STORAGE = "EXTERNAL_STORAGE";

    //sd卡缓存根目录地址
    private static final String ENV_SECONDARY_STORAGE = "SECONDARY_STORAGE";

    /**
     * Recursively adds the length of every regular file below the given directory; directory
     * entries add nothing themselves. Example: a folder holding a 100-byte file and a subfolder
     * with a 50-byte file returns 150.
     */
    public static long getFolderSize(java.io.File file) throws Exception {
        long size = 0;
        java.io.File[] fileList = file.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                size = size + getFolderSize(fileList[i]);
            } else {
                size = size + fileList[i].length();
            }
        }
        return size;
    }

    public static String getStorageSizeForM(List<String> appPaths) {
        long size = 0;
        for (String clinetPath : appPaths) {
            try {
                java.io.File file = new java.io.File(clinetPath);
                // If sizing a path throws, the += never runs, so that whole path counts as zero
                // and the loop goes on with the next path.
                size += getFolderSize(file);
            } catch (Exception e) {
                continue;
            }
        }
        return setFileSize(size);
    }

    /**
     * @param size
     *            字节大小
     * @return 格式化后的大小（KB 或 M）
     */
    public static String setFileSize(long size) {
        DecimalFormat df = new DecimalFormat( "###.##");
        // The byte count is first expressed in MiB to choose the unit; DecimalFormat "###.##"
        // keeps at most two decimals and drops trailing zeros.
        float f = ((float) size / (float) (1024 * 1024));
        // Below 1 MiB the result is in KB: 1536 bytes gives "1.5KB" and 0 gives "0KB", while
        // 3670016 bytes gives f = 3.5 and "3.5M".
        if (f < 1.0) {
            float f2 = (float) (size / (float) 1024);
            return df.format(new Float(f2).doubleValue()) + "KB";
        } else {
            return df.format(new Float(f).doubleValue()) + "M";
        }
    }

    private static boolean isAboveQ() {
        // True on API level 29 (Q) and above.
        return Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT;
    }

    public static File getExternalFile(String type) {
        // From Q on, the app-specific external files directory for the type is returned; below Q,
        // the shared public directory for that type.
        if (isAboveQ()) {
            return MicroContext.getApplication().getExternalFilesDir(type);
        } else {
            return Environment.getExternalStoragePublicDirectory(type);
        }
    }

    /**
     * 获取系统相册路径
     *
     * @return 系统相册路径
     */
    public static String getSystemAblumPath() {
        return getExternalFile(Environment.DIRECTORY_DCIM).getAbsolutePath();
    }

    /**
     * 是否支持外部存储
     * @return 支持结果
     * true：能，false：否
     * @deprecated
     */
    @Deprecated
    public static boolean externalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取Thing SDK可用内部存储总空间
     *
     * @return 存储大小
     * @see StorageUtil#getThingCacheDirectory
     * @deprecated
     */
    @Deprecated
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // The int block size and count are widened to long before multiplying, so the product does
        // not wrap: 4096-byte blocks × 1,000,000 blocks = 4,096,000,000 bytes.
        return totalBlocks * blockSize;
    }

    /**
     * 获取当前可用内部存储空间
     *
     * @return 存储大小
     * @see StorageUtil#getThingCacheDirectory
     * @deprecated
     */
    @Deprecated
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // Counts only the blocks available to the app, which can be fewer than all free blocks.
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * 获取当前可用外部存储空间
     *
     * @return 存储大小
     * @see StorageUtil#getThingCacheDirectory
     */
    public static long getAvailableExternalMemorySize() {
        // When external storage is not mounted the result is ERROR (-1), so callers must treat a
        // negative value as unknown rather than as a size.
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            return ERROR;
        }
    }

    /**
     * 获取Thing SDK可用外部存储总空间
     *
     * @return 存储大小
     * @see StorageUtil#getThingCacheDirectory
     */
    public static long getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } else {
            return ERROR;
        }
    }

    /**
     * 获取系统video路径
     */
    @Deprecated
    public static String getSystemVedioPath() {
        return getExternalFile(Environment.DIRECTORY_MOVIES).getAbsolutePath();
    }


    /**
     * 获取内部缓存目录，首次获取后保存在偏好设置中
     *
     * @return 内部缓存目录，获取失败时返回空字符串
     */
    public static String getThingCacheDirectory() {
        // A path saved by an earlier call wins, so later calls skip the filesystem lookup and keep
        // returning that same string.
        String cacheDirectory = com.calverex.smart.android.base.utils.PreferencesUtil.getString("thing_cache_internal_directory");
        if(!TextUtils.isEmpty(cacheDirectory)) {
            return cacheDirectory;
        }

        // On the first call the app's internal files directory is used and saved; the empty string
        // comes back only when that path is empty.
        cacheDirectory = ThingSmartSdk.getApplication().getFilesDir().getAbsolutePath();
        if(!TextUtils.isEmpty(cacheDirectory)){
            com.calverex.smart.android.base.utils.PreferencesUtil.set("thing_cache_internal_directory",cacheDirectory);
            return cacheDirectory;
        }

        return "";
    }

    /**
     * 获取缓存目录下的可删除目录
     *
     * @return 可删除目录路径
     */
    public static String getThingDeletableCacheDirectory() {
        String cacheDirectory = getThingCacheDirectory();
        if(TextUtils.isEmpty(cacheDirectory)) {
            return "";
        } else {
            // The result ends with a separator, e.g. "<files>/deletable/", so callers append names
            // directly; an empty cache directory gives "" instead.
            return cacheDirectory + File.separator + "deletable" + File.separator;
        }
    }


    /**
     * Gets the external cache directory, falling back to the internal one
     *
     * @param context   {@link Context}
     * @param cacheDirName The name of the desired cache info
     * @return Desired cache info, return null if not found
     * @deprecated
     */
    @Deprecated
    public static File getCacheDirectory(Context context, String cacheDirName) {
        // External storage is preferred; the internal location is used only when the external
        // lookup returned null.
        File appCacheDir = getExternalCacheDirectory(context, cacheDirName);
        if (appCacheDir == null) {
            appCacheDir = getInternalCacheDirectory(context, cacheDirName);
        }
        if (appCacheDir == null) {
            L.e("getCacheDirectory", "getCacheDirectory fail ,the reason is mobile phone unknown exception !");
        } else {
            // A failed mkdirs is only logged and the File is still returned, so callers cannot
            // assume the directory exists.
            if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
                L.e("getCacheDirectory", "getCacheDirectory fail ,the reason is make directory fail !");
            }
        }
        return appCacheDir;
    }

    /**
     * Method for returning an internal cache
     *
     * @param context   {@link Context}
     * @param cacheDirName The name of the desired cache info
     * @return The internal cache directory
     * @deprecated
     */
    @Deprecated
    public static File getInternalCacheDirectory(Context context, String cacheDirName) {
        File appCacheDir;
        // An empty name selects the app cache directory; a given name becomes a subdirectory of
        // the files directory, not of the cache directory.
        if (TextUtils.isEmpty(cacheDirName)) {
            appCacheDir = context.getCacheDir();
        } else {
            appCacheDir = new File(context.getFilesDir(), cacheDirName);
        }
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                L.e("getInternalDirectory", "getInternalDirectory fail ,the reason is make directory fail !");
            }
        }
        return appCacheDir;
    }

    /**
     * @param context   {@link Context}
     * @param cacheDirName The name of the desired cache info
     * @return Return null if the file not fund
     * @deprecated
     */
    @Deprecated
    public static File getExternalCacheDirectory(Context context, String cacheDirName) {
        File appCacheDir = null;
        // Null is returned when external storage is not mounted or the system gives no directory;
        // a failed mkdirs is only logged and the File is still returned.
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            if (TextUtils.isEmpty(cacheDirName)) {
                appCacheDir = context.getExternalCacheDir();
            } else {
                appCacheDir = context.getExternalFilesDir(cacheDirName);
            }
            if (appCacheDir == null) {
                L.e("getExternalDirectory", "getExternalDirectory fail ,the reason is sdCard unknown exception !");
            } else {
                if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
                    L.e("getExternalDirectory", "getExternalDirectory fail ,the reason is make directory fail !");
                }
            }
        } else {
            L.e("getExternalDirectory", "getExternalDirectory fail ,the reason is sdCard nonexistence or sdCard mount fail !");
        }
        return appCacheDir;
    }
}
