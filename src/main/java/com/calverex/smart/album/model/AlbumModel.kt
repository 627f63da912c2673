/*
 * Loads the album's media through AlbumTools and turns the flat result into a list with a date
 * header inserted wherever the creation date changes. findAllFiles passes the query result through
 * parseBean before handing it to the caller. deleteFiles sends URIs to AlbumTools and reports back
 * only the entries whose URIs come back. onDestroy cancels a query that is still running.
 */
package com.calverex.smart.album.model

import android.content.Context
import android.text.TextUtils
import com.calverex.smart.album.bean.IMediaBean
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.album.bean.MediaTimeBean
import com.calverex.smart.album.contract.AlbumContract
import com.calverex.smart.album.utils.AlbumTools
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import java.text.SimpleDateFormat
import java.util.Locale

open class AlbumModel(
    ctx: Context,
    handler: SafeHandler,
    private val mExtraAlbumNames: Array<String>?,
    private val mExtraAbsolutePaths: Array<String>?
) : BaseModel(ctx, handler), AlbumContract.Model {

    val mTools: AlbumTools = AlbumTools(ctx)

    override fun findAllFiles(callBack: (List<IMediaBean>) -> Unit) {
        mTools.queryMedia(mContext, mExtraAlbumNames, mExtraAbsolutePaths) { callBack.invoke(parseBean(it)) }
    }

    override fun deleteFiles(medias: List<IMediaBean>, callBack: (List<IMediaBean>) -> Unit) {
        // Only MediaBean entries with a URI are sent; all other entries are dropped without
        // notice.
        val deleteUris = medias.filter { it is MediaBean && it.mediaUri != null }.map { (it as MediaBean).mediaUri!! }
        mTools.deleteFiles(mContext, deleteUris) {
            // Here `it` is the collection handed back by mTools.deleteFiles, so media whose URI is
            // not in it are left out of the result.
            val deleteMedias = medias.filter { item ->  item is MediaBean && it.contains(item.mediaUri) }
            callBack(deleteMedias)
        }
    }

    open fun parseBean(mediaBeans: List<MediaBean>): List<IMediaBean> {
        val beans = ArrayList<IMediaBean>()
        val timeFormat = getTimeFormat()
        // An empty pattern from an overridden getTimeFormat falls back to yyyy-MM-dd.
        val format = if (TextUtils.isEmpty(timeFormat)) {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        } else {
            SimpleDateFormat(timeFormat, Locale.getDefault())
        }
        // Starting empty makes the first item open a header.
        var preTime = ""
        mediaBeans.forEach { item ->
            val currentTime = format.format(item.createTime)
            // The list is assumed sorted by createTime: dates A, A, B give header A, item, item,
            // header B, item, but A, B, A would repeat header A.
            if (!TextUtils.equals(preTime, currentTime)) {
                val timeBean = MediaTimeBean()
                timeBean.title = currentTime
                beans.add(timeBean)
                preTime = currentTime
            }
            beans.add(item)
        }
        return beans
    }

    override fun getTimeFormat(): String {
        return "yyyy-MM-dd"
    }

    /**
     * Stops a query still running so its callback does not fire after teardown.
     */
    override fun onDestroy() {
        mTools.cancelQuery()
    }
}
