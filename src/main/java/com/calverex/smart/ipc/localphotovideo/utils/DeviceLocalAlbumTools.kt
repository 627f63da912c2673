/*
 * Deletes local album files, checks whether local images and videos are readable, loads them
 * through Fresco, and formats playback durations. The instance methods wrap blocking file deletion
 * in RxJava observables that run on the io scheduler and deliver results on the Android main
 * thread. The companion object holds stateless helpers, apart from one lazily built executor
 * supplier that every bitmap fetch shares. Image loads and bitmap fetches both build a Fresco
 * request for the file URI with the disk cache turned off.
 */
package com.calverex.smart.ipc.localphotovideo.utils

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.bluetooth.receiver.TextJoiner
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.facebook.imageformat.ImageFormat
import com.facebook.imageformat.ImageFormatChecker
import com.facebook.imagepipeline.core.DefaultExecutorSupplier
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calverex.smart.camera.utils.L
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale

class DeviceLocalAlbumTools {
    /**
     * 删除单个文件
     */
    fun removeFile(path: String, callBack: AlbumDeleteCallback?) {
        // The emitter reports the result of File.delete, and observing on the main thread means
        // onResult runs on the UI thread; a null callback simply drops the result.
        Observable.create<Boolean> { emitRemoveFile(path, it) }.subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe { callBack?.onResult(it) }
    }

    /**
     * 删除多个文件
     */
    fun removeFiles(paths: List<String>) {
        // The empty subscriber only starts the work, because the single emitted value is constant
        // and per-file failures show up only in the log written by emitRemoveFiles.
        Observable.create<Int> { emitRemoveFiles(paths, it) }.subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe {
            }
    }

    /**
     * 判断文件是否已缓存在本地
     */
    fun isCache(path: String): Boolean {
        // Only Fresco's decoded-bitmap memory cache is consulted, keyed by the same file URI form
        // that the Fresco load helpers below request.
        val inBitmapMemoryCache = Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.fromFile(File(path)))
        // True if either TextJoiner.fileExists reports the path or Fresco already holds a decoded
        // bitmap for the file URI.
        return TextJoiner.fileExists(path) || inBitmapMemoryCache
    }

    private var mCallback: AlbumCallback? = null

    fun setCallback(callback: AlbumCallback) {
        mCallback = callback
    }

    /**
     * 判断文件类型（图片）
     */
    private fun checkIsImageFile(fileName: String): Boolean {
        // Takes the text after the last dot; with no dot lastIndexOf gives -1, so the whole name
        // is compared. Lowercasing makes "IMG.JPG" count as an image.
        val end: String =
            fileName.substring(fileName.lastIndexOf(".") + 1).lowercase(Locale.getDefault())
        return "jpeg" == end || "png" == end || "jpg" == end
    }

    /**
     * 判断文件类型（视频）
     */
    private fun checkIsVideoFile(fileName: String): Boolean {
        // Same extension rule as checkIsImageFile, so "CLIP.MP4" matches but "clip.mov" does not.
        val end: String =
            fileName.substring(fileName.lastIndexOf(".") + 1).lowercase(Locale.getDefault())
        return "mp4" == end
    }

    interface AlbumDeleteCallback {
        fun onResult(isSuccess: Boolean)
    }

    interface AlbumCallback {
        fun onError(msg: String?)
    }

    companion object {
        private const val TAG = "AlbumTools"
        private const val TYPE_PHOTO = 1
        private const val TYPE_VIDEO = 2
        /**
         * Built on first access and then reused by every later getBitmapViaFresco call.
         */
        private val sExecutorSupplier: Lazy<DefaultExecutorSupplier> = lazy {
            DefaultExecutorSupplier(5)
        }


        /**
         * 判断视频文件是否损坏
         */
        fun checkVideoAvailable(fileName: String): Boolean {
            val file: File = File(fileName)
            var retriever: MediaMetadataRetriever? = null
            // A file counts as playable only when the retriever can read a duration; a missing or
            // unreadable file makes setDataSource throw, which lands in the catch and returns
            // false.
            return try {
                retriever = MediaMetadataRetriever()
                retriever.setDataSource(file.absolutePath)
                val duration: String? =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                L.i(TAG, "checkVideoAvailable duration $duration")
                duration != null
            } catch (e: Exception) {
                L.e(TAG, "$fileName checkVideoAvailable err: $e")
                false
            } finally {
                // Runs on both paths; retriever is still null if the constructor itself threw,
                // hence the safe call.
                retriever?.release()
            }
        }

        /**
         * 判断图片文件是否损坏
         */
        fun checkImgAvailable(fileName: String): Boolean {
            // Reads the file contents through Fresco's format checker instead of trusting the
            // extension, so a file whose bytes match no known format yields UNKNOWN and false.
            return ImageFormatChecker.getImageFormat(fileName) != ImageFormat.UNKNOWN
        }

        /**
         * 删除本地缓存文件
         */
        fun deleteLocalFile(path: String) {
            val file: File = File(path)
            // A missing file is skipped silently, and the result of delete appears only in the log
            // line.
            if (file.exists()) {
                L.i(TAG, "delete $path} ${file.delete()}")
            }
        }

        /**
         * 通过fresco把图片加载到控件，返回是否加载成功
         */
        fun loadImgViaFresco(
            ig: DraweeView<GenericDraweeHierarchy>,
            path: String
        ): Observable<Boolean> {
            L.d(TAG, "load $path")
            // Nothing happens until subscription, and each subscriber builds a new request and
            // replaces the view's controller. No scheduler is set here, so the caller chooses the
            // thread.
            return Observable.create<Boolean> {
                emitLoadImage(path, ig, it)
            }
        }

        /**
         * 通过fresco加载图片
         */
        fun emitLoadImage(
            path: String,
            ig: DraweeView<GenericDraweeHierarchy>,
            emitter: ObservableEmitter<Boolean>
        ) {
            // With the disk cache off, the local file is decoded directly and no copy is written
            // to Fresco's disk cache.
            val request: ImageRequest = ImageRequestBuilder.newBuilderWithSource(
                Uri.fromFile(
                    File(
                        path
                    )
                )
            ).disableDiskCache().build()
            ig.controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                .setControllerListener(object : BaseControllerListener<ImageInfo?>() {
                    // The failure and final-image callbacks each emit one Boolean and then
                    // complete, so a subscriber gets a single outcome for each load.
                    override fun onFailure(id: String?, throwable: Throwable?) {
                        super.onFailure(id, throwable)
                        emitter.onNext(false)
                        emitter.onComplete()
                    }

                    override fun onFinalImageSet(
                        id: String?,
                        imageInfo: ImageInfo?,
                        anim: Animatable?
                    ) {
                        super.onFinalImageSet(id, imageInfo, anim)
                        emitter.onNext(true)
                        emitter.onComplete()
                    }
                }).build()
        }

        /**
         * 通过fresco获取本地图片的Bitmap
         */
        fun getBitmapViaFresco(path: String, callback: (Bitmap?) -> Unit) {
            // One shared five-thread supplier serves every call. The callback runs on its
            // background pool, not the main thread.
            val mExecutorSupplier: Lazy<DefaultExecutorSupplier> = sExecutorSupplier
            val request: ImageRequest = ImageRequestBuilder.newBuilderWithSource(
                Uri.fromFile(File(path))
            ).disableDiskCache()
                .build()
            // The companion object is passed as the caller context. Fresco owns the bitmap handed
            // to onNewResultImpl, so a callback that needs it after returning should copy it.
            Fresco.getImagePipeline().fetchDecodedImage(request, this)
                .subscribe(object : BaseBitmapDataSubscriber() {
                    override fun onNewResultImpl(bitmap: Bitmap?) {
                        callback.invoke(bitmap)
                    }

                    // Failure reaches the caller as a null bitmap.
                    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>?>) {
                        L.e(TAG, "getBitmapViaFresco onFailureImpl")
                        callback.invoke(null)
                    }
                }, mExecutorSupplier.value.forBackgroundTasks())
        }

        /**
         * 播放时间格式化
         */
        fun parseDuration(time: Long): String {
            // Zero short-circuits to "00:00". Any other value is treated as milliseconds and split
            // into hours, minutes and seconds.
            if (time == 0L) {
                return "00:00"
            }
            var hour: Int = (time / 3600000).toInt()
            var leftTime = time - 60 * hour * 60 * 1000
            var minute =
                (leftTime / 60000).toInt()
            leftTime -= 60 * minute * 1000
            var second =
                (leftTime / 1000).toInt()
            // A leftover fraction of a second rounds up. Example: 59,500 ms gives second 59 with
            // remainder 500, so it carries to minute 1, second 0 and prints "01:00"; 3,725,400 ms
            // gives 1 h 2 min 5 s plus 400 ms and prints "1:02:06".
            if (leftTime % 1000 > 0) {
                if (second >= 59) {
                    if (minute < 59) {
                        minute = ++minute
                    } else {
                        hour = ++hour
                        minute = 0
                    }
                    second = 0
                } else {
                    second = ++second
                }
            }
            val str = StringBuilder()
            // Hours appear only when nonzero and are not padded, while minutes and seconds are
            // always two digits.
            if (hour > 0) {
                str.append(hour).append(":")
            }
            if (minute >= 10) {
                str.append(minute).append(":")
            } else {
                str.append('0').append(minute).append(":")
            }
            if (second >= 10) {
                str.append(second)
            } else {
                str.append('0').append(second)
            }
            return str.toString()
        }

        /**
         * 删除多个文件
         */
        private fun emitRemoveFiles(paths: List<String>, emitter: ObservableEmitter<Int>) {
            // A file that fails to delete is logged, and the loop goes on with the remaining
            // paths.
            paths.forEach { path ->
                val file = File(path)
                if (file.exists()) {
                    if (!file.delete()) {
                        L.e(TAG, "removeFiles method delete file fail, file is $path")
                    }
                }
            }
            // The constant 1 is sent whatever the per-file outcomes were.
            emitter.onNext(1)
            emitter.onComplete()
        }

        /**
         * 删除单个文件并发送删除结果
         */
        private fun emitRemoveFile(path: String, emitter: ObservableEmitter<Boolean>) {
            val file: File = File(path)
            // Unlike emitRemoveFiles there is no exists check; for a missing file delete returns
            // false, and that false is emitted as the result.
            val delete = file.delete()
            emitter.onNext(delete)
            emitter.onComplete()
        }
    }
}
