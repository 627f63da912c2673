/*
 * Finds, checks and deletes album images and videos through MediaStore and plain files, and hands
 * the results back on the UI thread. Queries and deletions run on the IO scheduler through Async,
 * then finish on the UI scheduler with the caller's callback. Album queries read the external
 * Files table, build MediaBean entries, and keep only those whose URI can still be queried and
 * opened. On Android 11 and up, content URIs that raise RecoverableSecurityException are gathered
 * and passed to a system delete request, launched from a headless PermissionFragment that this
 * class adds once and reuses.
 */
package com.calverex.smart.album.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.core.content.ContentResolverCompat
import androidx.core.os.CancellationSignal
import com.tencent.liteav.beauty.g_2
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.album.bean.MimeType
import com.calverex.smart.album.extend.duration
import com.calverex.smart.album.extend.getFragmentActivity
import com.calverex.smart.album.extend.mimeType
import com.calverex.smart.album.extend.resolution
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.asynclib.Async
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.asynclib.rx.functions.Call
import com.calverex.smart.asynclib.rx.observers.Finish
import java.io.File

class AlbumTools(val context: Context) {

    /**
     * The external Files table holds images and videos together, so one query with a media_type
     * filter covers both.
     */
    private val queryURI = MediaStore.Files.getContentUri("external")

    /**
     * Columns read for each row; DURATION is read only for rows whose MIME type is video.
     */
    private val projection = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.DISPLAY_NAME,
        MediaStore.Files.FileColumns.DATE_MODIFIED,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.SIZE,
        MediaStore.Video.Media.DURATION
    )

    /**
     * Created on the first delete request and kept, so later requests reuse the same attached
     * fragment.
     */
    private var permissionFragment: PermissionFragment? = null

    /**
     * Replaced by each album query, so cancelQuery only reaches the most recent one.
     */
    private var cancellationSignal: CancellationSignal? = null

    /**
     * True only when a query on the URI yields at least one row and opening an input stream does
     * not throw; any exception is logged and counts as false, and a null URI is false.
     */
    private fun checkRight(uri: Uri?) = if (uri == null) {
        false
    } else {
        val contentResolver = context.contentResolver
        val readAble = kotlin.runCatching {
            contentResolver.query(uri, null, null, null, null)?.use {
                it.moveToFirst()
            } ?: false
        }.onFailure {
            L.e(TAG, "1.Check Uri Error: " + it.message)
        }.getOrDefault(false)
        val existAble = kotlin.runCatching {
            // A null stream does not count as a failure here; only a thrown exception makes this
            // check false.
            contentResolver.openInputStream(uri)?.use { }
            true
        }.onFailure {
            L.e(TAG, "2. Check File Exist Error: " + it.message)
        }.getOrDefault(false)
        readAble && existAble
    }

    private fun getPermissionFragment(): PermissionFragment? {
        val baseFragment = permissionFragment
        return if (baseFragment == null) {
            val newPermission = PermissionFragment()
            // Returns null when the context does not lead to a FragmentActivity, so callers must
            // handle a missing fragment.
            val fragmentManager = context.getFragmentActivity()?.supportFragmentManager ?: return null
            fragmentManager?.beginTransaction()?.add(newPermission, "PermissionFragment")?.commitAllowingStateLoss()
            // Runs the add right away so the fragment is attached before
            // startIntentSenderForResult is called on it.
            fragmentManager?.executePendingTransactions()
            permissionFragment = newPermission

            newPermission
        } else {
            baseFragment
        }
    }

    /**
     * 通知相册删除
     */
    fun notifyAlbumDeleteFile(context: Context, file: File) {
        // Only image and video MIME types reach MediaStore; any other file type leaves the index
        // untouched.
        val mimeType = file.mimeType(context)
        runCatching {
            if (MimeType.isImage(mimeType)) {
                // The match is on the exact path, so "/a/b.jpg" does not match "/a/b.jpg.bak".
                val where = MediaStore.Images.Media.DATA + " = ?"
                context.contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, arrayOf(file.absolutePath))
                    .takeIf { it > 0 }
                    ?.let {
                        L.d(TAG, "notify Album delete image success")
                    }
            } else if (MimeType.isVideo(mimeType)) {
                val where = MediaStore.Video.Media.DATA + " = ?"
                context.contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, where, arrayOf(file.absolutePath))
                    .takeIf { it > 0 }
                    ?.let {
                        L.d(TAG, "notify Album delete video success")
                    }
            }
        }.onFailure { error ->
            error.printStackTrace()
        }
    }

    /**
     * 删除文件，实现通过Uri删除内部和外部存储中的文件
     * @property deleteUris 需要删除的Uri，记得处理权限问题（关注android 10 File API）
     * @property context FragmentContext
     * @property callBack 删除回调，先回调已直接删除的Uri；Android 11 及以上需用户确认的Uri在用户同意后再次回调，或者直接使用[deleteFile]方法
     */
    @SuppressLint("NewApi")
    fun deleteFiles(context: Context, mediaUris: List<Uri>?, callBack: ((List<Uri>) -> Unit)?) {
        // Deletion runs on the IO scheduler, and the directly deleted URIs are delivered to
        // callBack on the UI scheduler.
        Async.action(object : Call<List<Uri>>() {
            override fun call(): List<Uri> {
                val deleteUris = arrayListOf<Uri>()
                val requestUris = arrayListOf<Uri>()
                mediaUris?.forEach { uri ->
                    when (uri.scheme) {
                        ContentResolver.SCHEME_CONTENT -> {
                            kotlin.runCatching {
                                // parseId throws when the last path segment is not a number; that
                                // lands in onFailure and drops the URI.
                                val id = ContentUris.parseId(uri)
                                if (context.contentResolver.delete(uri, "${MediaStore.Images.Media._ID}=?", arrayOf("$id")) > 0) {
                                    deleteUris.add(uri)
                                }
                            }.onFailure {
                                it.printStackTrace()
                                // Only a RecoverableSecurityException on Android 11 or later
                                // queues the URI for user consent; other failures just leave it
                                // out of the result.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && it is RecoverableSecurityException) {
                                    requestUris.add(uri)
                                }
                            }
                        }

                        ContentResolver.SCHEME_FILE -> {
                            uri.path?.let { path ->
                                val file = File(path)
                                // A missing file is skipped without logging and is not reported as
                                // deleted.
                                if (file.exists()) {
                                    if (file.delete()) {
                                        // Removes the stale MediaStore row so the gallery stops
                                        // listing the deleted file.
                                        notifyAlbumDeleteFile(context, file)
                                        deleteUris.add(uri)
                                    } else {
                                        g_2.j("removeFiles method delete file fail, file is ", path, TAG)
                                    }
                                }
                            }
                        }

                        else -> {

                        }
                    }
                }
                // Posts the consent dialog to the UI thread. If the user agrees, callBack fires a
                // second time with the queued URIs, so callers may receive two callbacks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    requestUserToDeleteUris(context, requestUris, callBack)
                }
                return deleteUris
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui()).finish(object : Finish<List<Uri>>() {
            override fun finish(result: List<Uri>) {
                callBack?.invoke(result)
            }
        })
    }

    /**
     *  查询媒体文件
     *  @property albums 获取相册信息，如果相册名称位空则不从相册查找，反之则只从指定相册查找
     *  @property filePaths 获取文件路径信息，如果文件路径为空则不从文件中查找，反之则只从指定文件路径查找
     *  @property callBack 查询结果回调
     */
    fun queryMedia(context: Context, albums: Array<String>?, filePaths: Array<String>? , callBack: (List<MediaBean>) -> Unit) {
        Async.action(object : Call<List<MediaBean>>() {
            override fun call(): List<MediaBean> {
                val mediasList = arrayListOf<MediaBean>()
                albums?.let {
                    val list = queryMediaFromAlbum(context, it)
                    mediasList.addAll(list)
                }
                filePaths?.let {
                    val list = queryMediaFromFile(context, it)
                    mediasList.addAll(list)
                }
                // Album and file results are merged, sorted oldest first, then reversed, so
                // createTime 1000, 3000, 2000 come out as 3000, 2000, 1000.
                mediasList.sortBy { it.createTime }
                return mediasList.reversed()
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui()).finish(object : Finish<List<MediaBean>>() {
            // A null result means callBack is not called at all.
            override fun finish(result: List<MediaBean>?) {
                result?.let {
                    callBack.invoke(it)
                }
            }
        })
    }

    fun queryMediaFromAlbum(context: Context, albums: Array<String>): List<MediaBean> {
        val mediasList = arrayListOf<MediaBean>()
        // With albums Camera and Screenshots, the selection ends in (bucket=? OR bucket=?), and
        // the args are the image type, the video type, Camera and Screenshots; placeholders and
        // args must stay in this order.
        val selection = "(media_type=? OR media_type=?) " +
                "AND ${MediaStore.Files.FileColumns.SIZE}>0 " +
                "AND (${MediaStore.Images.Media.BUCKET_DISPLAY_NAME}=?" +
                albums.drop(1).joinToString("") { " OR ${MediaStore.Images.Media.BUCKET_DISPLAY_NAME}=?" } +
                ")"
        val selectionArgs = mutableListOf(
            "${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}",
            "${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}",
            *albums
        )
        kotlin.runCatching {
            cancellationSignal = CancellationSignal()
            // Rows come back newest modified first, and the signal lets cancelQuery stop this
            // query from another thread.
            val cursor = ContentResolverCompat.query(context.contentResolver, queryURI, projection, selection, selectionArgs.toTypedArray(), MediaStore.MediaColumns.DATE_MODIFIED + "  " + "desc", cancellationSignal)
            try { while (cursor != null && cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                val mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))
                // The row id is appended to the table that matches its type, so an image with id
                // 42 gets the Images URI ending in /42; other types fall back to the Files URI.
                val contentUri = when {
                    MimeType.isImage(mimeType) -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    MimeType.isVideo(mimeType) -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    else -> queryURI
                }
                MediaBean().let { media ->
                    media.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                    media.mediaUri = ContentUris.withAppendedId(contentUri, id)
                    media.mimeType = mimeType
                    // DATE_MODIFIED is in seconds; multiplying by 1000 gives milliseconds, so 5
                    // becomes 5000, matching File.lastModified in queryMediaFromFile.
                    media.createTime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)).toLong() * 1000
                    if (MimeType.isVideo(mimeType)) {
                        media.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                        media.resolution = media.mediaUri?.let { uri -> uri.resolution(context) }
                    }
                    mediasList.add(media)
                }
            } } finally {
                cursor?.close()
            }
        }.onFailure {
            // A cancel or query error ends the loop; rows read before it are kept and are still
            // filtered below.
            it.printStackTrace()
            cancellationSignal = null
        }
        // Each entry is queried and opened once more, which drops rows whose file is gone or
        // unreadable.
        return mediasList.filter { media -> checkRight(media.mediaUri) }
    }

    fun queryMediaFromFile(context: Context, filePaths: Array<String>): List<MediaBean> {
        val mediasList = arrayListOf<MediaBean>()
        filePaths.forEach {
            val mediaDir = File(it)
            // Lists only the direct children of each path; a path that is missing or is not a
            // directory gives null and is skipped.
            mediaDir.listFiles()?.forEach { file ->
                val mediaUri = Uri.fromFile(file)
                val mimeType = file.mimeType(context)
                if (MimeType.isImage(mimeType) || MimeType.isVideo(mimeType)) {
                    MediaBean().let { media ->
                        media.name = file.name
                        media.mediaUri = mediaUri
                        media.mimeType = mimeType
                        // lastModified is already in milliseconds, so no scaling is needed as in
                        // the album query.
                        media.createTime = file.lastModified()
                        if (MimeType.isVideo(mimeType)) {
                            media.duration = file.duration()
                            media.resolution = media.mediaUri?.resolution(context)
                        }
                        mediasList.add(media)
                    }
                }
            }
        }
        return mediasList
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun requestUserToDeleteUris(context: Context, deleteUris: List<Uri>, callBack: ((List<Uri>) -> Unit)?) {
        // The system dialog must be launched on the UI thread, because deleteFiles calls this from
        // its IO worker.
        ThreadEnv.ui().execute {
            if (deleteUris.isNotEmpty()) {
                val mediaIntent = MediaStore.createDeleteRequest(context.contentResolver, deleteUris)
                kotlin.runCatching {
                    getPermissionFragment()?.let { fragment ->
                        fragment.callBack = { requestCode, resultCode ->
                            if (requestCode == REQUEST_PERM_DELETE && resultCode == Activity.RESULT_OK) {
                                callBack?.invoke(deleteUris)
                            }
                        }
                        fragment.startIntentSenderForResult(mediaIntent.intentSender, REQUEST_PERM_DELETE, null, 0, 0, 0, null)
                    } ?: L.e(TAG, "requestUserToDeleteUris method invoke fail, permissionFragment must add in a fragmentActivity")
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
    }

    /**
     * 删除文件，实现通过Uri删除内部和外部存储中的文件
     * @property mediaUri 需要删除的Uri，记得处理权限问题（关注android 10 File API）
     * @property context FragmentContext
     * @property callBack 删除回调，Android 10 以下和10 以上都可以使用，但是建议直接使用[deleteFiles]方法
     */
    @SuppressLint("NewApi")
    fun deleteFile(context: Context, mediaUri: Uri?, callBack: ((Boolean) -> Unit)?) {
        // A null URI does nothing and never calls callBack.
        mediaUri?.let {
            // Reports true when the URI was in the returned list. On Android 11 and later, a URI
            // needing consent first reports false, then true once the user agrees.
            deleteFiles(context, arrayListOf(it)) { uris ->
                callBack?.invoke(uris.isNotEmpty())
            }
        }
    }

    fun cancelQuery() {
        // Cancels the current album query, if there is one; file-path queries do not use the
        // signal.
        cancellationSignal?.cancel()
    }

    companion object {

        /**
         * Checked in the fragment callback so that only this request's result triggers the delete
         * callback.
         */
        private const val REQUEST_PERM_DELETE = 100

        private const val TAG = "AlbumTools"
    }
}
