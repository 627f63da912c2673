package com.calverex.smart.personal.clearcache

import android.content.Context
import android.os.Build
import android.os.Environment
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppClearCacheService
import com.calverex.smart.android.common.utils.FileUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.clearcache.api.ClearCacheService
import com.calverex.smart.panelapi.AbsRNContainerClearCacheService
import com.calverex.smart.rntab.api.AbsPanelTabService
import com.calverex.smart.thingmodule_annotation.ThingService
import com.calverex.stencil.utils.StorageUtil
import java.io.File

@ThingService("com.calverex.smart.clearcache.api.ClearCacheService")
class ClearCacheServiceImpl : ClearCacheService() {
    private var mCacheDirList: MutableList<String>? = null

    /**
     * A null context is ignored. Deletion runs on the IO scheduler, so this returns before any
     * file is touched.
     */
    override fun clearCache(context: Context?) {
        if (context == null) return
        ThreadEnv.io().execute {
            doClearCache(context)
        }
    }

    override fun clearCacheSync(context: Context?) {
        context?.let { doClearCache(it) }
    }

    override fun getCacheSize(context: Context?): String {
        return StorageUtil.getStorageSizeForM(getCacheDir(context))
    }

    private fun doClearCache(context: Context) {
        // Pids and uiids from the panel tab service go into the exclude list that every file path
        // is checked against.
        val exclude = mutableListOf<String>()
        (MicroServiceManager.getInstance().findServiceByInterface(AbsPanelTabService::class.java.name) as AbsPanelTabService?)?.let {
            exclude.addAll(it.panelPids)
            exclude.addAll(it.panelUiids)
        }
        val cacheDirs = getCacheDir(context)
        // One failing directory stops the remaining ones, but the mini app and RN container caches
        // below are still cleared.
        try {
            for (cacheDir in cacheDirs) {
                deleteFile(File(cacheDir), exclude)
            }
        } catch (e: Exception) {
            L.e(TAG, e.message)
        }
        (MicroContext.findServiceByInterface(AbsMiniAppClearCacheService::class.java.name) as AbsMiniAppClearCacheService?)?.clearCache()
        (MicroContext.findServiceByInterface(AbsRNContainerClearCacheService::class.java.name) as AbsRNContainerClearCacheService?)?.clearCache()
    }

    /**
     * Built on the first call with a non-null context and reused afterwards; later calls never
     * rebuild it.
     */
    private fun getCacheDir(context: Context?): List<String> {
        context ?: return emptyList()
        if (mCacheDirList == null) {
            mCacheDirList = mutableListOf()
            mCacheDirList?.apply {
                add(StorageUtil.getThingCacheDirectory().toString() + "/h5")
                add(StorageUtil.getThingCacheDirectory().toString() + "/i18n")
                add(StorageUtil.getThingDeletableCacheDirectory())
                add(StorageUtil.getInternalCacheDirectory(context, null).absolutePath + "/splash")
                val camera_path =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
                        MicroContext.getApplication()
                            .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path ?: ""
                    } else {
                        @Suppress("DEPRECATION")
                        Environment.getExternalStorageDirectory().absolutePath
                    }
                add("$camera_path/Camera/Cache/")
                (MicroContext.findServiceByInterface(AbsMiniAppClearCacheService::class.java.name) as AbsMiniAppClearCacheService?)?.cacheDir?.let {
                    addAll(it)
                }
            }
        }
        return mCacheDirList!!
    }

    /**
     * A file is kept when its path contains some exclude entry; every other file under the tree is
     * deleted.
     */
    private fun deleteFile(file: File?, exclude: List<String>) {
        file ?: return
        if (!file.exists()) {
            return
        }
        if (!file.isDirectory) {
            var needExclude = false
            for (path in exclude) {
                if (file.absolutePath.contains(path)) {
                    needExclude = true
                    break
                }
            }
            if (!needExclude) {
                FileUtil.deleteFileSafely(file)
            }
        } else {
            val fileList = file.listFiles()
            // A directory is deleted only when it is already empty at this point; one emptied by
            // the loop below remains.
            if (fileList.isNullOrEmpty()) {
                FileUtil.deleteFileSafely(file)
                return
            }
            for (subFile in fileList) {
                deleteFile(subFile, exclude)
            }
        }
    }

    companion object {
        const val TAG = "ClearCacheServiceImpl"
    }
}
