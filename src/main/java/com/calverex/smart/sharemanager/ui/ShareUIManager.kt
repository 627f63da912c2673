/*
 * Shows share channels either in a bottom dialog holding a horizontal RecyclerView or in a
 * RecyclerView the caller owns. Each call creates its own RecyclerViewManager, binds it to
 * ShareWayDelegate rows and pushes the item list. Overloads without an item list take the default
 * non-reinvite items from ShareToolHelper. The dialog builders keep the dialog in a Ref.ObjectRef
 * because the click and cancel lambdas are created before showBottomCustomDialog returns the
 * dialog.
 */
package com.calverex.smart.sharemanager.ui

import android.app.Dialog
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.sharemanager.bean.ShareItemBean
import com.calverex.smart.sharemanager.ui.adapter.ShareWayDelegate
import com.calverex.smart.sharemanager.ui.widget.DividerListItemDecoration
import com.calverex.smart.uispec.list.manager.RecyclerViewManager
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import kotlin.jvm.internal.Ref

object ShareUIManager {

    //设置点击ShareWayView选项后的操作(直接使用默认的底部弹窗选择后续操作)
    fun getShareWayChooseDialog(context: Context, listener: ShareItemClickListener): Dialog? {
        return getShareWayChooseDialog(context, ShareToolHelper.getShareTypeItems(false), listener)
    }

    fun setRecyclerViewData(mShareWayRv: RecyclerView, listener: ShareItemClickListener) {
        setRecyclerViewData(mShareWayRv, ShareToolHelper.getShareTypeItems(false), listener)
    }

    //设置点击ShareWayView选项后的操作(直接使用默认的底部弹窗选择后续操作)
    fun getShareWayChooseDialog(
        context: Context,
        data: List<ShareItemBean>,
        listener: ShareItemClickListener
    ): Dialog? {
        val customDialog = Ref.ObjectRef<Dialog>()
        val recyclerView = RecyclerView(context)
        recyclerView.addItemDecoration(
            DividerListItemDecoration(context, 10)
        )
        val shareWayManager = RecyclerViewManager()
        //先关闭弹窗再回调选择的分享方式
        shareWayManager.init(recyclerView, listOf(ShareWayDelegate(context, ShareItemClickListener { type ->
            customDialog.element?.let {
                it.dismiss()
                customDialog.element = null
            }
            listener.onShareItemClick(type)
        })), LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        shareWayManager.updateDataNotify(data)
        // Cancel dismisses through the same ref and clears it, so whichever of cancel or an item
        // click comes first is the only dismissal.
        val dialog = FamilyDialogUtils.showBottomCustomDialog(context, context.resources.getString(R.string.family_share_invite_title), context.resources.getString(R.string.cancel), true, false, recyclerView) {
            customDialog.element?.let {
                it.dismiss()
                customDialog.element = null
            }
        }
        // Set only after the dialog exists; until then both lambdas see null and skip dismissal.
        customDialog.element = dialog
        return dialog
    }



    fun setRecyclerViewData(
        mShareWayRv: RecyclerView,
        data: List<ShareItemBean>,
        listener: ShareItemClickListener
    ) {
        setRecyclerViewData(
            mShareWayRv,
            data,
            listOf(ShareWayDelegate(mShareWayRv.context, listener))
        )
    }

    fun setRecyclerViewData(
        mShareWayRv: RecyclerView,
        data: List<ShareItemBean>,
        generateDelegate: List<ShareWayDelegate>
    ) {
        val shareWayManager = RecyclerViewManager()
        // The view's existing layout manager is passed through unchanged, so row orientation is
        // whatever the caller configured.
        shareWayManager.init(mShareWayRv, generateDelegate, mShareWayRv.layoutManager)
        shareWayManager.updateDataNotify(data)
    }


    /**
     * Unlike the listener overload, item clicks here go straight to the caller's delegate, so only
     * cancel dismisses this dialog; after a choice it stays open unless the caller dismisses it.
     */
    fun getShareWayChooseDialog(
        context: Context,
        data: MutableList<ShareItemBean?>,
        generateDelegate: ShareWayDelegate
    ): Dialog? {
        val customDialog = Ref.ObjectRef<Dialog>()
        val recyclerView = RecyclerView(context)
        recyclerView.addItemDecoration(
            DividerListItemDecoration(context, 10)
        )
        val shareWayManager = RecyclerViewManager()
        shareWayManager.init(recyclerView, listOf(generateDelegate), LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        shareWayManager.updateDataNotify(data)
        val dialog = FamilyDialogUtils.showBottomCustomDialog(context, context.resources.getString(R.string.family_share_invite_title), context.resources.getString(R.string.cancel), true, false, recyclerView) {
            customDialog.element?.let {
                it.dismiss()
                customDialog.element = null
            }
        }
        customDialog.element = dialog
        return dialog
    }

}
