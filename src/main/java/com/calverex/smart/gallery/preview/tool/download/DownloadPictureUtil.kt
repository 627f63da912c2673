/*
 * Fetches the encoded bytes of an image through the Fresco pipeline, writes them to a file named
 * after the URL's last path segment, and reports the outcome to an IDownloadResult. The two public
 * functions match step for step, except that one creates the file with FileUtils.createNewFile and
 * the other with FileUtils.createCacheFile. Both subscribe on one shared executor, so every
 * callback runs on a worker thread and callers must switch threads for UI work.
 */
package com.calverex.smart.gallery.preview.tool.download

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.memory.PooledByteBufferInputStream
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calverex.smart.gallery.preview.tool.util.FileUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

object DownloadPictureUtil {

    /**
     * Cached pool: it creates threads as concurrent downloads need them and reuses idle ones,
     * shared by both functions for the life of the object.
     */
    private val subscribeExecutor = Executors.newCachedThreadPool()


    /**
     * 通过 Fresco 下载图片，并保存为新文件
     */
    fun downloadPicture(
        context: Context,
        url: String,
        downloadResult: IDownloadResult
    ) {
        // An empty URL returns silently, with no callback at all.
        if (TextUtils.isEmpty(url))
            return
        val uri = Uri.parse(url)
        // Asks for the undecoded bytes rather than a bitmap, so the saved file holds the image
        // data in its encoded format.
        val dataSource = Fresco.getImagePipeline().fetchEncodedImage(
            ImageRequestBuilder.newBuilderWithSource(uri).build(), context
        )
        // Each call subscribes on a shared cached thread pool, so every callback below runs
        // off the main thread.
        dataSource.subscribe(object :
            BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            override fun onNewResultImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                // A result that is not final is reported through onDownloadFailed instead of being
                // waited out.
                if (!dataSource.isFinished) {
                    downloadResult.onDownloadFailed()
                    return
                }
                val result = dataSource.result
                // A finished source with a null result gives no callback, so the caller hears
                // neither success nor failure.
                if (result != null) {
                    // Cloned so the bytes stay referenced while they are written; the finally
                    // block closes both the clone and the original.
                    val reference = result.clone()
                    try {
                        val byteBuffer = reference.get()

                        // 将byteBuffer转换为输入流
                        val pooledByteBufferInputStream = PooledByteBufferInputStream(byteBuffer)

                        // 保存图片
                        val pictureName =
                            url.substring(url.lastIndexOf(File.separator) + 1)
                        // The name is the URL text after its last File.separator, which is '/' on
                        // Android, e.g. .../img/a.jpg gives a.jpg; a query string stays in the
                        // name.
                        val file = FileUtils.createNewFile(
                            context, pictureName
                        )
                        // A null file means FileUtils could not create it; this return still runs
                        // the finally block, which releases the buffer.
                        if (file == null) {
                            downloadResult.onDownloadFailed()
                            return
                        }

                        // 写入文件
                        val stream = FileUtils.readFromStream(pooledByteBufferInputStream)
                        FileUtils.writeToStream(file.toString(), stream)
                        // Success carries the path string of the written file.
                        downloadResult.onDownloadSuccess(file.toString())
                    } catch (e: IOException) {
                        downloadResult.onDownloadFailed()
                        e.printStackTrace()
                    } finally {
                        result.close()
                        reference.close()
                    }
                }
            }

            override fun onProgressUpdate(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                // Fresco reports progress as a float from 0 to 1; e.g. 0.427 times 100 is 42.7,
                // truncated by toInt to 42.
                val progress = (dataSource.progress * 100).toInt()
                downloadResult.onDownloadProgress(progress)
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                // Network or pipeline errors end here, and the cause is not passed to the caller.
                downloadResult.onDownloadFailed()
            }
        }, subscribeExecutor)
    }


    /**
     * 下载原图，并保存到本地缓存文件中
     */
    fun loadOriginalImageToCache(
        context: Context,
        url: String,
        downloadResult: IDownloadResult
    ) {
        if (TextUtils.isEmpty(url))
            return
        val uri = Uri.parse(url)
        val dataSource = Fresco.getImagePipeline().fetchEncodedImage(
            ImageRequestBuilder.newBuilderWithSource(uri).build(), context
        )
        dataSource.subscribe(object :
            BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            override fun onNewResultImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                if (!dataSource.isFinished) {
                    downloadResult.onDownloadFailed()
                    return
                }
                val result = dataSource.result
                if (result != null) {
                    val reference = result.clone()
                    try {
                        val byteBuffer = reference.get()

                        // 将byteBuffer转换为输入流
                        val pooledByteBufferInputStream = PooledByteBufferInputStream(byteBuffer)

                        // 保存图片
                        val pictureName =
                            url.substring(url.lastIndexOf(File.separator) + 1)
                        // Unlike downloadPicture, the target file comes from createCacheFile; the
                        // rest of this subscriber follows the same steps as the one above.
                        val file = FileUtils.createCacheFile(
                            context, pictureName
                        )
                        if (file == null) {
                            downloadResult.onDownloadFailed()
                            return
                        }

                        // 写入文件
                        val stream = FileUtils.readFromStream(pooledByteBufferInputStream)
                        FileUtils.writeToStream(file.toString(), stream)
                        downloadResult.onDownloadSuccess(file.toString())
                    } catch (e: IOException) {
                        downloadResult.onDownloadFailed()
                        e.printStackTrace()
                    } finally {
                        result.close()
                        reference.close()
                    }
                }
            }

            override fun onProgressUpdate(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                val progress = (dataSource.progress * 100).toInt()
                downloadResult.onDownloadProgress(progress)
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                downloadResult.onDownloadFailed()
            }
        }, subscribeExecutor)
    }
}
