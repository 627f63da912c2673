/*
 * Shows round-album media full screen and overrides how an item is saved and shared. Images use a
 * bitmap file that AlbumRoundUtils finds by the bean's name; that file is saved to the album or
 * passed to the share service. Other media are sent by their mediaUri through a system chooser.
 * The share service is looked up lazily on first use, and the adapter is rebuilt on every read.
 */
package com.calverex.smart.album.activity

import android.content.ContentResolver
import android.content.Intent
import android.os.Build
import androidx.core.net.toFile
import com.calverex.commonFileProvider.ThingUniFileProvider
import com.calverex.smart.album.R
import com.calverex.smart.album.adapter.AlbumContentAdapter
import com.calverex.smart.album.adapter.RoundAlbumContentAdapter
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.album.utils.AlbumRoundUtils
import com.calverex.smart.album.utils.AlbumUtils
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.sharemanager.api.AbsShareManager
import com.calverex.smart.utils.ToastUtil
import java.io.File

class RoundAlbumContentActivity : AlbumContentActivity(){

    /**
     * Returns true for any image, whether or not its file was found, so the image counts as
     * handled. Null beans and non-images return false and are left to the caller.
     */
    override fun onDownBeginClick(mediaBean: MediaBean?):Boolean {
        mediaBean?.let {
            if (mediaBean.isImage()) {
                // Images are saved from a bitmap file looked up by name, not from mediaUri. Without
                // that file nothing is saved and no success is shown.
                val saveFile: File? = AlbumRoundUtils.getViewBitmapSaveFile(this@RoundAlbumContentActivity, mediaBean.name)
                if (saveFile != null && saveFile.exists()) {
                    AlbumUtils.saveToAlbum(this@RoundAlbumContentActivity, saveFile.absolutePath,
                        mediaBean.mimeType, true)
                    ToastUtil.shortToast(this@RoundAlbumContentActivity, getString(R.string.success))
                }
                return true
            }
        }
        return false
    }

    override fun shareMedia(mediaBean: MediaBean?) {
        mediaBean?.let {
            // A bean without mediaUri is skipped entirely, images included, even though the image
            // branch never reads the URI.
            val mediaUri = mediaBean.mediaUri ?: return
            if (mediaBean.isImage()){
                val file = AlbumRoundUtils.getViewBitmapSaveFile(this@RoundAlbumContentActivity, mediaBean.name)
                if (file != null && file.exists()){
                    val path = "file://${file.path}"
                    shareManager.doShareByImage(this@RoundAlbumContentActivity,path)
                }else{
                    L.e("AlbumContentActivity", "shareMedia file is null")
                    ToastUtil.showToast(this@RoundAlbumContentActivity, "file is null")
                }
                return
            }
            // Inside apply, this is the Intent, so createChooser wraps it, while startActivity
            // resolves to the activity.
            val intent = Intent(Intent.ACTION_SEND).apply{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        putExtra(Intent.EXTRA_STREAM, if (ContentResolver.SCHEME_FILE == mediaUri.scheme)
                            ThingUniFileProvider.getUriForFileWithDefaultAuthor(applicationContext, mediaUri.toFile()) else mediaUri)
                        type = mediaBean.mimeType
                        val chooser = Intent.createChooser(this, getString(R.string.action_more))
                        startActivity(chooser)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    putExtra(Intent.EXTRA_STREAM, mediaUri)
                    type = mediaBean.mimeType
                    val chooser = Intent.createChooser(this, getString(R.string.action_more))
                    startActivity(chooser)
                }
            }
        }
    }

    private val shareManager: AbsShareManager by lazy {
        MicroServiceManager.getInstance().findServiceByInterface<AbsShareManager>(AbsShareManager::class.java.name)
    }

    override val adapter: AlbumContentAdapter
        get() = RoundAlbumContentAdapter(this@RoundAlbumContentActivity)
}
