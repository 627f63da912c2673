/*
 * Copies a device's old album files (jpg, jpeg and png images under external storage
 * Camera/<devId>, mp4 videos under Camera/Thumbnail/<devId>) into DCIM through MediaStoreManager,
 * for each "sp" category device in the current home. startMigrateIPCAlbum checks whether any
 * device needs it, then hands the filtered device list to migrateIpcAlbumDevices on the io thread.
 * Each device's per-file save callbacks bump a shared counter, and when it reaches the device's
 * file total, a ui-thread task counts that device as finished. A preference flag keyed devId +
 * "_migrateAlbum" marks a device as done, so later checks skip it.
 */
package com.calverex.smart.ipc.localphotovideo.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.base.HomeDataManagerUtil
import com.calverex.smart.camera.base.utils.FamilyManagerUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.PermissionUtils
import com.calverex.smart.camera.utils.SharedPreferencesUtil
import com.calverex.smart.sdk.bean.DeviceBean
import java.io.File
import kotlin.jvm.internal.Ref

object AlbumMigrateManager {

    private const val TAG = "AlbumMigrateManager"


    /**
     * This one instance handles every save, and cancelMigrateAlbum asks this same instance to
     * cancel its tasks.
     */
    private val mediaStoreManager = MediaStoreManager()


    @SuppressLint
    private fun checkIsImageFile(fileName: String): Boolean {
        // The suffix is whatever follows the last dot in the path, lowercased, so
        // "Camera/x/IMG.JPG" gives "jpg". A path with no dot keeps the whole string and matches
        // nothing.
        val suffix = fileName.substring(fileName.lastIndexOf(".") + 1).lowercase()
        return suffix == "jpeg" || suffix == "png" || suffix == "jpg"
    }

    @SuppressLint
    private fun checkIsVideoFile(fileName: String): Boolean {
        val suffix = fileName.substring(fileName.lastIndexOf(".") + 1).lowercase()
        return suffix == "mp4"
    }

    private fun finishMigrateAlbum(devId: String?) {
        if (TextUtils.isEmpty(devId)) {
            return
        }
        SharedPreferencesUtil.set(devId + "_migrateAlbum", true)
    }

    /**
     * A null or empty id counts as already migrated, so such a device is never offered for
     * migration.
     */
    private fun isFinishedMigrateAlbum(devId: String?): Boolean {
        if (TextUtils.isEmpty(devId)) {
            return true
        }
        return SharedPreferencesUtil.get(devId + "_migrateAlbum")
    }

    /**
     * 极简直接方式
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun startMigrateAlbum(context: Context, deviceId: String?, finishCallBack: () -> Unit) {
        if (deviceId == null) return
        if (!isNeedMigrateAlbum(deviceId)) return
        // 遍历旧版路径所有图片视频文件
        val list = File(getPhotoAlbumDir(deviceId)).listFiles()?.filter { checkIsImageFile(it.path) }
        val list2 =
            File(getVideoAlbumDir(deviceId)).listFiles()?.filter { checkIsVideoFile(it.path) }
        //进度累计总数量
        val totalCount = Ref.IntRef()
        // Photos and videos share one counter, so completion is reported only after both kinds are
        // done. For example, 3 photos and 2 videos give a total of 5.
        totalCount.element = (list?.size?:0) + (list2?.size ?: 0)

        //拆分存进度
        val num = Ref.IntRef()
        list?.forEach { file ->
            mediaStoreManager.saveImageFileIntoDCIM(
                context = context,
                imagePath = file.absolutePath,
                relativePath = "Camera/$deviceId",
                mime = "image/jpeg",
                isBinary = true, { _, _ ->
                    onPhotoMigrated(num, deviceId, totalCount, file, finishCallBack)
                },
            )
        }
        //存视频进度
        list2?.forEach { file ->
            mediaStoreManager.saveVideoFileIntoDCIM(
                context = context,
                videoPath = file.absolutePath,
                relativePath = "Camera/Thumbnail/$deviceId",
                mime = "video/mp4",
                isBinary = true, { _, _ ->
                    onVideoMigrated(num, deviceId, totalCount, file, finishCallBack)
                },
            )
        }

    }


    /**
     * The first argument is the running count and the third is the total. With a total of 5, the
     * fifth callback of either kind calls check.
     */
    private fun onVideoMigrated(sum: Ref.IntRef, devId: String?, num: Ref.IntRef, file: File, check: () -> Unit) {
        sum.element++
        L.i(
            TAG,
            "$devId migrating video :" + sum.element + '/' + num.element + ", " + file.name
        )
        if (sum.element >= num.element) {
            check()
        }
    }

    private fun onPhotoMigrated(sum: Ref.IntRef, devId: String?, num: Ref.IntRef, file: File, check: () -> Unit) {
        sum.element++
        L.i(
            TAG,
            "$devId migrating photo :" + sum.element + '/' + num.element + ", " + file.name
        )
        if (sum.element >= num.element) {
            check()
        }
    }

    /**
     * @param list: list of ipc device
     */
    private fun migrateIpcAlbumDevices(
        list: List<DeviceBean>?,
        context: Context,
        progress: (String) -> Unit,
        finishCallBack: () -> Unit,
    ) {
        // This counts devices that have reported. It is only incremented inside the ui-thread
        // task, so increments do not race.
        val finished = Ref.IntRef()
        list?.forEachIndexed { index, dev ->
            L.i(TAG, dev.name + "(" + dev.devId + ") migrate album start")
            startMigrateAlbum(context, dev.devId) {
                ThreadEnv.ui().execute {
                    // Progress shows the device's position in the list, not the finished count, so
                    // the first device reports "0/3" in a list of three.
                    progress("$index/${list.size}")
                    L.i(TAG, dev.name + "(" + dev.devId + ") migrate album end")
                    // finishCallBack is triggered once every device in the list has reported.
                    finished.element++
                    if (finished.element >= list.size) {
                        L.i(TAG, "all migrate album finish")
                        finishCallBack()
                    }
                }

            }
        }
    }

    /**
     * Returns true only on API 30 or higher, with legacy external storage and storage permission,
     * and when either old folder holds at least one matching file.
     */
    fun isNeedMigrateAlbum(deviceId: String?): Boolean {
        deviceId ?: return false
        //检查是否迁移过相册
        if (isFinishedMigrateAlbum(deviceId)) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageLegacy()) {
            //检查旧路径存储权限（兼容存量）
            if (!PermissionUtils.hasStoragePermission()) {
                return false
            }
            //检查旧版本路径是否有图片
            if (File(getPhotoAlbumDir(deviceId)).listFiles()?.find { checkIsImageFile(it.path) } != null) {
                return true
            }
            //检查是否有数据需要迁移
            if (File(getVideoAlbumDir(deviceId)).listFiles()
                    ?.find { checkIsVideoFile(it.path) } != null
            ) {
                return true
            }
            // The check passed, but no old files exist, so the device is recorded as done and is
            // skipped from now on.
            finishMigrateAlbum(deviceId)
        }
        return false
    }

    fun isNeedMigrateIPCAlbum(): Boolean {
        val homeB = HomeDataManagerUtil.getDataInstance()
            ?.getHomeBean(FamilyManagerUtils.getCurrentHomeId())
        // A null entry or null productBean compares unequal to "sp", so those entries are dropped.
        val deviceList = homeB?.deviceList?.filter { it?.productBean?.category == "sp" }?.toList()
        // Stops at the first device that still needs migration.
        deviceList?.forEach {
            //判断是否需要迁移
            if (isNeedMigrateAlbum(it?.devId)) {
                return true
            }
        }
        return false
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun startMigrateIPCAlbum(context: Context, progress: (String) -> Unit, finishCallBack: () -> Unit) {
        //判断是否需要迁移
        if (!isNeedMigrateIPCAlbum()) {
            return
        }
        val homeB = HomeDataManagerUtil.getDataInstance()
            ?.getHomeBean(FamilyManagerUtils.getCurrentHomeId())

        // Rebuilds the list and keeps only the devices that need migration, which scans their
        // folders again.
        val deviceList = homeB?.deviceList?.filter { it?.productBean?.category == "sp" }?.toList()
            ?.filter { isNeedMigrateAlbum(it?.devId) }?.toList()
        // Migration starts off the ui thread, while the per-device finish handling is posted back
        // to the ui thread.
        ThreadEnv.io().execute {
            migrateIpcAlbumDevices(deviceList, context, progress, finishCallBack)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun cancelMigrateAlbum() {
        mediaStoreManager.cancelAllTask()
    }

    @SuppressLint
    fun getPhotoAlbumDir(devId: String): String {
        // This is the old photo folder. Images are copied to DCIM under the same Camera/<devId>
        // relative path.
        return Environment.getExternalStorageDirectory().absolutePath + "/Camera/" + devId
    }


    @SuppressLint
    fun getVideoAlbumDir(devId:String): String {
        return Environment.getExternalStorageDirectory().absolutePath + "/Camera/Thumbnail/" + devId
    }
}
