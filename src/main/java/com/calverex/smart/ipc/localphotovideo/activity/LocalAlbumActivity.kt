/*
 * Shows a device's local album as a four-column grid and lets the user open one item or select
 * several items to delete. Loading, thumbnails, reconnecting and deleting are handed to the
 * presenter, which reports back through the view callbacks such as updateData, updateViewState and
 * deleting. Selection mode is held in status and kept in step with the adapter, the menu item
 * title, the cancel text view and the delete bar. onCreate must read the album name before the
 * lazy presenter is first used, and views must be built before the toolbar.
 */
package com.calverex.smart.ipc.localphotovideo.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.CameraMultiLifeCycleUtils
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.uiview.utils.ThemeUtils
import com.calverex.smart.camera.uiview.utils.ViewUtils
import com.calverex.smart.camera.uiview.view.CloudProgressView
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.localphotovideo.adapter.LocalAlbumAdapter
import com.calverex.smart.ipc.localphotovideo.bean.IMediaBean
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.calverex.smart.ipc.localphotovideo.presenter.LocalAlbumPresenter
import com.calverex.smart.ipc.localphotovideo.utils.ShareBeanListUtil
import com.calverex.smart.ipc.localphotovideo.view.ILocalAlbumView
import com.calverex.smart.ipc.localphotovideo.view.ViewState
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import com.calverex.stencil.utils.ActivityUtils

/**
 * description : 相册页
 */
@ThingPageRoute(path = "ipc_device_album_panel")
class LocalAlbumActivity : BaseCameraActivity(), ILocalAlbumView {
    companion object {
        private const val TAG = "LocalCameraAlbumActivity"
    }

    private lateinit var content: Activity
    private lateinit var mAdapter: LocalAlbumAdapter
    /**
     * Set only by initMenu, which runs on the first non-empty updateData, so setViewStatus and the
     * selecting branch of onRVItemClick must run only after that.
     */
    private lateinit var itemSelect: MenuItem
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var rvAlbumList: RecyclerView
    private lateinit var tvStatus: TextView
    private lateinit var tvRetry: TextView
    private lateinit var rlDelete: RelativeLayout
    private lateinit var tvCancel: TextView

    /**
     * Built on first access, so it takes whatever mDevId and albumName hold at that moment;
     * onCreate assigns albumName before any code here touches the presenter.
     */
    private val mPresenter: LocalAlbumPresenter by lazy {
        LocalAlbumPresenter(this, this, mDevId, albumName)
    }

    /**
     * Created on demand by showProgress and set back to null by dismissProgress, so each delete
     * run gets a new progress view.
     */
    private var mProgressView: CloudProgressView? = null

    // 101: not selecting, 102: all selected, 100: partly selected
    private var status = 101
    /**
     * Keeps its default when the intent has no album_name extra.
     */
    private var albumName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_local_album)
        content = this
        // With no device bean, the activity finishes before any view or toolbar setup runs.
        if (ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId) == null) {
            L.e(TAG, "deviceBean is null")
            finish()
            return
        }
        intent?.apply {
            val name = getStringExtra("album_name")
            name ?: return@apply
            albumName = name
            L.i(TAG, "albumName: $albumName")
        }
        // initView must run before initToolbar so the adapter exists by the time the cancel action
        // can be used.
        initView()
        initToolbar()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        CameraMultiLifeCycleUtils.getInstance().setInMultiCameraPanel(false)
        mPresenter.pause()
    }

    override fun onResume() {
        super.onResume()
        CameraMultiLifeCycleUtils.getInstance().setInMultiCameraPanel(true)
        // Thumbnails are requested again only while the grid is showing, since the error and empty
        // states hide it.
        mPresenter.checkState()
        if (rvAlbumList.visibility == View.VISIBLE) {
            updateVisibleItem()
        }
    }

    /**
     * 更新媒体文件列表
     */
    override fun updateData(mediaBeans: List<IMediaBean>) {
        // initMenu is guarded and runs only once, however many loads come in.
        if (mediaBeans.isNotEmpty()) {
            initMenu()
        }
        mAdapter.updateFiles(mediaBeans)
        // Posting waits for layout, so the first and last visible positions match the new items
        // rather than returning -1 and skipping the thumbnail request.
        rvAlbumList.post { updateVisibleItem() }
    }

    /**
     * 更新组件的显示状态
     */
    override fun updateViewState(state: ViewState) {
        when (state) {
            ViewState.NORMAL -> {
                ViewUtils.setViewGone(tvStatus)
                ViewUtils.setViewVisible(rvAlbumList)
                ViewUtils.setViewGone(tvRetry)
            }

            // This branch leaves tvRetry as it was and also opens the reconnect dialog.
            ViewState.CONNECT_ERROR -> {
                ViewUtils.setViewGone(rvAlbumList)
                ViewUtils.setViewVisible(tvStatus)
                tvStatus.text = getString(R.string.ipc_errmsg_stream_connectfail)
                showReconnectDialog()
            }

            ViewState.DEVICE_OFFLINE -> {
                ViewUtils.setViewGone(rvAlbumList)
                ViewUtils.setViewVisible(tvStatus)
                ViewUtils.setViewGone(tvRetry)
                tvStatus.text = getString(R.string.equipment_offline)
            }

            ViewState.NO_SD_CARD -> {
                ViewUtils.setViewGone(rvAlbumList)
                ViewUtils.setViewVisible(tvStatus)
                ViewUtils.setViewGone(tvRetry)
                tvStatus.text = getString(R.string.pps_no_sdcard)
            }

            ViewState.SD_CARD_ERROR -> {
                ViewUtils.setViewGone(rvAlbumList)
                ViewUtils.setViewVisible(tvStatus)
                ViewUtils.setViewGone(tvRetry)
                tvStatus.text = getString(R.string.ipc_sdcard_state_abnormal_tip)
            }

            ViewState.EMPTY -> {
                ViewUtils.setViewGone(rvAlbumList)
                ViewUtils.setViewVisible(tvStatus)
                ViewUtils.setViewGone(tvRetry)
                tvStatus.text = getString(R.string.thing_no_data)
            }

            // The error panel replaces the list only when the adapter is empty; if items are
            // already shown, they stay in place.
            ViewState.ERROR -> {
                if (mAdapter.itemCount == 0) {
                    ViewUtils.setViewGone(rvAlbumList)
                    ViewUtils.setViewVisible(tvStatus)
                    ViewUtils.setViewVisible(tvRetry)
                    tvStatus.text = getString(R.string.thing_load_error)
                    tvRetry.text = getString(R.string.ipc_panel_monitor_retry)
                    // Each ERROR state sets a new listener, which replaces the previous one
                    // instead of adding to it.
                    tvRetry.setOnClickListener { v ->
                        mPresenter.getAllFiles()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                }
            }

            else -> {

            }
        }
    }

    /**
     * 删除成功
     */
    override fun deleteSuc() {
        // Success and failure both just close the progress view.
        dismissProgress()
    }

    /**
     * 删除失败
     */
    override fun deleteFailed() {
        dismissProgress()
    }

    /**
     * 删除过程中
     */
    override fun deleting() {
        // showProgress fills the bar to 100 at once and shows the message.
        showProgress(getString(R.string.ipc_cloud_delete))
    }

    /**
     * 获取页面名称
     */
    override fun getPageName(): String {
        return getString(R.string.ipc_photo_album_title)
    }

    /**
     * 显示加载框
     */
    override fun showLoading() {
        CameraDialogUtil.getInstance().showLoadingDialog(this, "", true)
    }

    /**
     * 隐藏加载框
     */
    override fun hideLoading() {
        CameraDialogUtil.getInstance().hideLoadingDialog()
    }

    /**
     *  更新item
     */
    override fun updateItem(index: Int) {
        mAdapter.notifyItemChanged(index)
    }

    /**
     * The title defaults to the album title string and is replaced by a non-empty
     * ipc_album_nav_title extra; the cancel text view stays hidden until selection mode starts.
     */
    override fun initToolbar() {
        super.initToolbar()
        // set icon
        val typedValue = ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_tool_backimage)
        setDisplayHomeAsUpEnabled(typedValue.resourceId, null)

        // set Title
        var title = getString(R.string.ipc_photo_album_title)
        if (intent != null) {
            val navigationTitle = intent.getStringExtra("ipc_album_nav_title")
            if (!navigationTitle.isNullOrEmpty()) {
                title = navigationTitle
            }
        }
        setTitle(title)

        // set Cancel
        tvCancel = setDisplayHomeAsCancel { v ->
            if (::mAdapter.isInitialized) {
                mAdapter.cancel()
                // From either selection state, an aim of 101 restores the back icon and hides the
                // delete bar.
                setViewStatus(101)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        ViewUtils.setViewGone(tvCancel)
    }

    private fun initView() {
        initRecyclerView()
        tvStatus = findViewById(R.id.camera_local_photo_status_tv)
        tvRetry = findViewById(R.id.camera_local_retry_tv)
        rlDelete = findViewById(R.id.delete_files)
        rlDelete.setOnClickListener { v ->
            handleDeleteFilesClick(v)
        }
    }

    private fun initRecyclerView() {
        rvAlbumList = findViewById(R.id.album_list)
        mAdapter = LocalAlbumAdapter(this, mDevId, object : LocalAlbumAdapter.OnItemClickListener {
            override fun onClick(v: View) {
                onRVItemClick(v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            override fun onLongClick(v: View): Boolean {
                onRVItemLongClick(v)
                return false
            }
        })

        // Four spans per row; the lookup below lets header rows take all four.
        gridLayoutManager = GridLayoutManager(this, 4)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // view type 0 is a title row spanning the full width
                return if (mAdapter.getItemViewType(position) == 0) {
                    4
                } else {
                    1
                }
            }
        }
        rvAlbumList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // 间隙
                val itemPosition = parent.getChildAdapterPosition(view)
                // With no adapter attached, no offsets are set.
                val itemCount = parent.adapter?.itemCount ?: return
                if (itemPosition == itemCount - 1) {
                    outRect.bottom = resources.getDimension(R.dimen.thing_dp_50).toInt()
                } else {
                    // Indexed assignment on Rect calls set(0, 0, 0, 0) and clears all four sides.
                    outRect[0, 0, 0] = 0
                }
            }
        })
        rvAlbumList.layoutManager = gridLayoutManager
        rvAlbumList.adapter = mAdapter
        // Thumbnails are requested only once scrolling stops, not on every frame of a fling.
        rvAlbumList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateVisibleItem()
                }
            }
        })

    }

    /**
     * 重连提示框
     */
    private fun showReconnectDialog() {
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
            this,
            getString(R.string.ipc_errmsg_stream_connectfail),
            "",
            getString(R.string.retry),
            getString(R.string.thing_cancel),
            true,
            false
        ) { builder, click ->
            handleReconnectClick(builder, click)
        }?.show()
    }

    /**
     * Only the confirm button reconnects; returning true covers every button.
     */
    private fun handleReconnectClick(dialog: DialogBuilder<*>?, type: DialogBuilder.CLICK?): Boolean {
        when (type) {
            DialogBuilder.CLICK.TYPE_CONFIRM -> {
                mPresenter.reconnect()
            }

            else -> {}
        }
        return true
    }

    /**
     * 更新屏幕可见item
     */
    private fun updateVisibleItem() {
        // Both positions are -1 when nothing is laid out, and in that case no request is made.
        val fp = gridLayoutManager.findFirstVisibleItemPosition()
        val ep = gridLayoutManager.findLastVisibleItemPosition()
        if (fp >= 0 && ep >= 0) {
            // Exceptions from the presenter are caught here so they do not escape scroll, resume
            // or post callbacks.
            try {
                mPresenter.showThumbnails(fp, ep)
            } catch (e: Exception) {
                L.e(TAG, "err: $e")
            }
        }
    }

    /**
     * RecyclerView 点击事件
     */
    private fun onRVItemClick(view: View?) {
        // In selection mode the adapter has already toggled the item. Example: at 100, tapping the
        // last unselected item makes checkSelectAll true, so status becomes 102 and the title
        // offers deselect; at 102, deselecting one item drops status to 100; at 100 with items
        // still unselected, nothing changes.
        if (status != 101) {
            if (mAdapter.checkSelectAll()) {
                mAdapter.setStatus(102)
                status = 102
                itemSelect.title = getString(R.string.thing_ez_deselect)
            } else if (status == 102) {
                mAdapter.setStatus(100)
                status = 100
                itemSelect.title = getString(R.string.thing_ez_select_all)
            }
        } else {
            // Outside selection mode, the tapped view's tag must be a LocalAlbumBean. The full
            // list is passed through ShareBeanListUtil rather than the intent, and only its index
            // goes as an extra.
            val bean = view?.tag as LocalAlbumBean
            val allBeans = mAdapter.getAllMediaBean()
            val intent = Intent(this, LocalAlbumContentActivity::class.java)
            ShareBeanListUtil.setData(allBeans)
            intent.putExtra("position", allBeans.indexOf(bean))
            intent.putExtra("extra_camera_uuid", mDevId)
            intent.putExtra("album_name", albumName)
            // Request code 100 is the one onActivityResult checks before reloading.
            ActivityUtils.startActivityForResult(
                this,
                intent,
                100,
                0,
                false
            )
        }
    }

    /**
     * RecyclerView 列表item长按事件
     */
    private fun onRVItemLongClick(v: View?) {
        // Long press only enters selection mode from 101; from 100 or 102 it does nothing.
        if (status == 101) {
            setViewStatus(mAdapter.transformStatus())
            ViewUtils.setViewVisible(rlDelete)
        }
    }

    /**
     * 设置View显示状态
     */
    private fun setViewStatus(aim: Int) {
        // The branch depends first on the current status and then on aim. Example: from 101, any
        // aim shows the selection UI; from 102, aim 101 leaves selection mode, 102 only changes
        // the title, and 100 sets the select-all title.
        if (status == 101) {
            ViewUtils.setViewVisible(rlDelete)
            ViewUtils.setViewVisible(tvCancel)
            // Removing the navigation icon and its listener leaves the cancel text as the only way
            // out of selection mode.
            mToolBar.navigationIcon = null
            mToolBar.setNavigationOnClickListener(null)
            itemSelect.title = getString(R.string.thing_ez_select_all)
            // Entering and leaving selection mode both start from an empty selection.
            mAdapter.selectNone()
        } else if (aim == 101) {
            ViewUtils.setViewGone(rlDelete)
            ViewUtils.setViewGone(tvCancel)
            val typedValue =
                ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_tool_backimage)
            setDisplayHomeAsUpEnabled(typedValue.resourceId, null)
            mAdapter.selectNone()
            itemSelect.title = getString(R.string.select_more)
        } else if (aim == 102) {
            itemSelect.title = getString(R.string.thing_ez_deselect)
        } else {
            itemSelect.title = getString(R.string.thing_ez_select_all)
        }
        status = aim
    }

    /**
     * 弹出 删除文件的选择框
     */
    private fun handleDeleteFilesClick(v: View?) {
        // With nothing selected, the tap is only tracked and no dialog opens.
        if (!mPresenter.hasSelectFiles()) {
            // 没有文件被选中
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // Delete and cancel buttons get their own text colours from resources.
        val dialog = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
            this,
            getString(R.string.ipc_album_delete_hint),
            "",
            getString(R.string.thing_delete),
            getString(R.string.thing_cancel),
            ContextCompat.getColor(this, R.color.orange_58),
            ContextCompat.getColor(this, R.color.uispecs_text_color_title_second),
            true,
            false
        ) { builder, click ->
            handleDeleteConfirm(builder, click)
        }
        dialog?.show()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun handleDeleteConfirm(
        dialog: DialogBuilder<*>?,
        click: DialogBuilder.CLICK?
    ): Boolean {
        // On confirm, deletion starts, the adapter selection is cleared and the screen leaves
        // selection mode. Any other button leaves the selection as it is.
        if (click == DialogBuilder.CLICK.TYPE_CONFIRM) {
            mPresenter.deleteFiles()
            mAdapter.cancel()
            setViewStatus(101)
        }
        return true
    }

    /**
     * 设置Toolbar 右侧的全选 图标
     */
    private fun initMenu() {
        // The guard keeps updateData from adding the menu again on later loads.
        if (!::itemSelect.isInitialized) {
            // 右侧 图标的点击事件
            setMenu(R.menu.camera_localvideo_menu_toolbar) { item ->
                if (::mAdapter.isInitialized && mAdapter.itemCount > 0) {
                    setViewStatus(mAdapter.transformStatus())
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                true
            }
            val menu = mToolBar.menu
            itemSelect = menu.findItem(R.id.action_choice)
        }
    }

    /**
     * 展示删除进度框
     */
    private fun showProgress(message: String) {
        // An existing progress view is reused if one is already shown.
        if (mProgressView == null) {
            mProgressView = CloudProgressView(this)
        }
        mProgressView?.isShowCancel(false)
        mProgressView?.setProgressWithAnimation(100, message)
        mProgressView?.showDialog()
    }

    /**
     * 取消 删除进度框
     */
    private fun dismissProgress() {
        if (mProgressView != null) {
            mProgressView?.onDestroy()
            mProgressView = null
        }
    }

    /**
     * 从单张图片页面返回的刷新
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 100 for the list to reload.
        if (requestCode == 100 && resultCode == 100) {
            // 刷新列表显示
            mPresenter.getAllFiles()
        }
    }
}
