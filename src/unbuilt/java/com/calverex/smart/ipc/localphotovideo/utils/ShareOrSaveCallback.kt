/*
 * Packs five untyped values and a mode into one object that serves both as a save-into-DCIM result
 * callback and as a share-item click listener. Each event is forwarded to AlbumMigrateManager or
 * MyShareActivity. Every slot must hold the type that the casts in both handlers name.
 */
package com.calverex.smart.ipc.localphotovideo.utils

import android.view.View
import com.syverio.sharelib.callback.ShareItemClickListener
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailShareHelper
import com.belnovia.belnovia.business.myshare.model.MyShareGoodsBean
import com.belnovia.belnovia.business.myshare.ui.MyShareActivity
import com.belnovia.belnovia.common.share.model.CommonShareBean
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Callback for saving a file into the photo library.
 */
private typealias ShareFileCallback = MediaStoreManager.ISaveFileIntoDCIMCallback

/**
 * Callback for clicks on a share item.
 */
private typealias ShareFileItemCallback = ShareItemClickListener

internal class ShareOrSaveCallback(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val mode: Int
) : ShareFileCallback, ShareFileItemCallback {

    override fun onResult(success: Boolean, msg: String?) {
        // Mode 0 goes to the video handler, and every other mode, including the 2 set by the
        // secondary constructor, goes to the photo handler. A null or mismatched slot makes its
        // cast throw.
        when (mode) {
            0 -> {
                AlbumMigrateManager.onVideoMigrated(
                    first as Ref.IntRef, second as String, third as Ref.IntRef, fourth as File,
                    fifth as (() -> Unit), success, msg
                )
            }
            else -> {
                AlbumMigrateManager.onPhotoMigrated(
                    first as Ref.IntRef, second as String, third as Ref.IntRef, fourth as File,
                    fifth as (() -> Unit), success, msg
                )
            }
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        // Slots are read out of order here: third is cast to the share helper and second to the
        // share bean, which matches the order the secondary constructor stores them in.
        MyShareActivity.shareGoods(
            first as MyShareActivity,
            third as GoodsDetailShareHelper,
            second as CommonShareBean,
            fourth as MyShareGoodsBean,
            fifth as GoodsDetailBean, position
        )
    }

    constructor(
        shareCustomPlatform: MyShareActivity?,
        helper: GoodsDetailShareHelper?,
        shareJumpBean: CommonShareBean?,
        goods: MyShareGoodsBean?,
        goodsDetailBean: GoodsDetailBean?
    ) : this(shareCustomPlatform, shareJumpBean,
        helper, goods, goodsDetailBean, 2)
}
