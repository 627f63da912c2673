package com.calverex.smart.album.adapter

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.album.utils.AlbumRoundUtils

/** The round (ear) camera's album list: a picture's thumbnail is its round drawing. */
class RoundAlbumAdapter(private val mContext: Context, mOnItemClickListener: OnItemClickListener?) :
    AlbumAdapter(mContext, mOnItemClickListener) {

    override fun onBindMediaHolder(viewHolder: MediaViewHolder, mediaBean: MediaBean) {
        super.onBindMediaHolder(viewHolder, mediaBean)
        if (mediaBean.isImage()) {
            val uri = AlbumRoundUtils.getAlbumRoundUri(mContext, mediaBean.mediaUri, mediaBean.name)
            viewHolder.ivItem.controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).build())
                .build()
        }
    }
}
