/*
 * Shows local media in a four-column grid, lets the user pick items for deletion, and opens a
 * detail screen for a tapped item. onCreate builds the theme, layout, grid, toolbar and presenter
 * in that order; the first onResume checks storage permission and asks the AlbumPresenter to query
 * media, which comes back through updateData. The status field drives a small state machine (101
 * browsing, 100 selecting, 102 all selected) that setViewStatus, the adapter's click callbacks and
 * the toolbar menu share to switch the delete bar, cancel text, back icon and select-all title.
 */
package com.calverex.smart.album.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.calverex.smart.album.R
import com.calverex.smart.album.adapter.AlbumAdapter
import com.calverex.smart.album.bean.IMediaBean
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.album.contract.AlbumContract
import com.calverex.smart.album.extend.getTypedValueByAttribute
import com.calverex.smart.album.extend.gone
import com.calverex.smart.album.extend.visible
import com.calverex.smart.album.presenter.AlbumPresenter
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.dialog.FamilyDialog
import com.calverex.smart.uispecs.component.dialog.FooterConfirmAndCancelManager
import com.calverex.smart.uispecs.component.dialog.TitleManager
import com.calverex.smart.utils.CommonUtil
import com.calverex.smart.utils.ToastUtil
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.ActivityUtils

open class AlbumActivity:BaseActivity(), AlbumContract.View {

    /**
     * Guards onResume so the automatic media query runs only on the first resume; later refreshes
     * come from onActivityResult after the detail screen returns.
     */
    private var isFirst = true
    lateinit var tvCancel:TextView
    var mPresenter: AlbumPresenter? = null
    var mExtraAlbumNames: Array<String>? = null
    var mExtraAbsolutePaths: Array<String>? = null
    var mAlbumAdapter: AlbumAdapter? = null
    lateinit var albumListRv: RecyclerView
    lateinit var deleteFilesRl:RelativeLayout
    lateinit var albumEmpty: TextView
    var mExtraSupportDownload = false
    lateinit var itemSelect: MenuItem

    companion object {
        /**
         * Used as the request code when starting AlbumContentActivity, not as a result code;
         * onActivityResult matches on it to re-query media.
         */
        const val RESULT_DELETE = 100
        const val EXTRA_ALBUM_THEME = "extra_album_theme"
        const val EXTRA_ABSOLUTE_PATHS = "extra_absolute_paths"
        const val EXTRA_ALBUM_NAMES: String = "extra_album_names"
        const val EXTRA_CAMERA_NAV_TITLE: String = "ipc_album_nav_title"
        const val EXTRA_SUPPORT_DOWNLOAD: String = "extra_support_download"

        /**
         * Value 0x65 is 101, the same number the status field uses for browsing, so this constant
         * names both the permission request and the browsing state.
         */
        private const val REQUEST_CODE_PERMISSION = 0x65
    }

    // 101: browsing, 100: selecting, 102: all selected
    var status = REQUEST_CODE_PERMISSION

    override fun getPageName(): String {
        val stringExtra = intent.getStringExtra(EXTRA_CAMERA_NAV_TITLE)
        return if (stringExtra.isNullOrEmpty()) {
            getString(R.string.ipc_photo_album_title)
        } else stringExtra
    }

    override fun isAdaptTheme(): Boolean = false

    override fun isUseCustomTheme(): Boolean = true

    /**
     * initTheme must run before setContentView so the chosen style applies to inflated views.
     * initToolbar fills tvCancel and itemSelect, which setViewStatus needs. initPresenter comes
     * after initData because it reads the album name and path extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTheme()
        setContentView(R.layout.activity_local_album)
        initData()
        initView()
        initToolbar()
        initPresenter()
    }

    open fun initData() {
        mExtraAbsolutePaths = intent.getStringArrayExtra(EXTRA_ABSOLUTE_PATHS)
        mExtraAlbumNames = intent.getStringArrayExtra(EXTRA_ALBUM_NAMES)
        mExtraSupportDownload = intent.getBooleanExtra(EXTRA_SUPPORT_DOWNLOAD,false)
    }

    /**
     * viewType 0 items take all four columns, as a full-width row. Any other type, or a null
     * adapter, takes one cell.
     */
    open fun initRecyclerView() {
        albumListRv = findViewById(R.id.album_list)

        mAlbumAdapter = this.getAdapter()

        val gridLayoutManager = GridLayoutManager(this, 4)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType: Int? = mAlbumAdapter?.getItemViewType(position)
                return if (viewType != null) {
                    if (viewType == 0) {
                        4
                    } else {
                        1
                    }
                } else {
                    1
                }
            }
        }
        this.albumListRv.addItemDecoration(object : RecyclerView.ItemDecoration()  {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the last adapter position gets a bottom inset of thing_dp_50, so the final
                // row can scroll above the delete bar. All other items get zero offsets.
                val itemPosition = parent.getChildAdapterPosition(view)
                parent.adapter?.let {
                    if (itemPosition == it.itemCount - 1) {
                        outRect.bottom = resources.getDimension(R.dimen.thing_dp_50).toInt()
                    } else {
                        outRect.set(0,0,0,0)
                    }
                }
            }
        })
        this.albumListRv.layoutManager = gridLayoutManager
        this.albumListRv.adapter = mAlbumAdapter
    }

    override fun initSystemBarColor() {
        // A missing extra defaults to 2. Any value other than 1 gives a white bar with
        // dark-content flag true. Value 1 gives a #161616 bar.
        val theme: Int =
            intent.getIntExtra(EXTRA_ALBUM_THEME, 2)
        val whiteTheme = theme != 1
        CommonUtil.initSystemBarColor(this,
            if (whiteTheme) {
                Color.WHITE
            } else {
                Color.parseColor("#161616")
            }, true, whiteTheme)
    }

    open fun initTheme() {
        val theme: Int =
            intent.getIntExtra(EXTRA_ALBUM_THEME, 2)
        // Only value 2, also the default, picks the white style. Every other value, including 1
        // and 3, picks the black style.
        val isWhiteTheme = theme == 2

        if (isWhiteTheme) {
            setTheme(R.style.Album_WhiteTheme)
        } else {
            setTheme(R.style.Album_BlackTheme)
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        setBackIcon()
        title = getPageName()
        // Tapping the cancel text clears the adapter selection and returns to browsing. The text
        // stays hidden until selection mode starts.
        tvCancel = setDisplayHomeAsCancel {
            mAlbumAdapter?.cancel()
            setViewStatus(REQUEST_CODE_PERMISSION)
        }
        tvCancel.gone()

        setMenu(R.menu.camera_localvideo_menu_toolbar) {
            // The menu item toggles state through the adapter's transformStatus, and only when the
            // adapter holds at least one item. The listener always returns true, so the click
            // counts as handled.
            mAlbumAdapter?.let {
                if (it.itemCount > 0) {
                    setViewStatus(it.transformStatus())
                }
            }
            true
        }
        val menu = mToolBar.menu
        itemSelect = menu.findItem(R.id.action_choice)
    }

    open fun initView() {
        initRecyclerView()
        deleteFilesRl = findViewById(R.id.delete_files)
        deleteFilesRl.setOnClickListener(AlbumActivityClickListener(this))
        albumEmpty = findViewById(R.id.album_empty)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from AlbumContentActivity, whatever its result code, triggers a fresh query,
        // so deletions made there show up in the grid.
        if (requestCode == RESULT_DELETE) {
            mPresenter?.queryMedia()
        }
    }

    override fun onDestroy() {
        mPresenter?.onDestroy()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_PERMISSION -> {
                for (string in permissions) {
                    L.i("AlbumActivity", "onRequestPermissionsResult =${string} grantResults =${JSON.toJSONString(grantResults)}")
                }
                // Only grantResults[0], the first permission requested, decides the outcome. An
                // empty array, which can happen when the request is interrupted, shows the same
                // storage toast as a denial.
                if(grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        mPresenter?.queryMedia()
                    } else {
                        ToastUtil.shortToast(
                            this,
                            R.string.pps_open_storage
                        )
                    }
                } else {
                    ToastUtil.shortToast(
                        this,
                        R.string.pps_open_storage
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * The first resume comes after onCreate, so mPresenter already exists when queryMedia runs
     * here.
     */
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            queryMedia()
        }
    }

    open fun queryMedia() {
        var permissions = arrayOf<String>(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // From Android 13 (TIRAMISU) on, the code skips the runtime check and queries directly;
        // the emptied array means the request branch never fires there. Below that level, read and
        // write permissions must both be granted.
        val permissionIsGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = arrayOf()
            true
        } else {
            (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        }
        if (permissionIsGranted) {
            mPresenter?.queryMedia()
        } else {
            L.i("AlbumActivity", "requestPermissions ")
            if (permissions.isNotEmpty()) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSION)
            }
        }
    }

    open fun setBackIcon() {
        setDisplayHomeAsUpEnabled(getTypedValueByAttribute(this, R.attr.album_toolbar_back_icon).resourceId,
            null);
    }

    /**
     * From browsing (101), any target enters selection mode. It shows the delete bar and cancel
     * text, removes the navigation icon and its listener, and clears any selection. Example:
     * setViewStatus(100) while status is 101 takes this branch and then stores 100. Leaving to 101
     * restores the back icon. Other moves only change the menu title: 102 shows deselect, anything
     * else shows select all.
     */
    fun setViewStatus(to: Int) {
        if (this.status == REQUEST_CODE_PERMISSION) {
            deleteFilesRl.visible()
            tvCancel.visible()
            mToolBar.navigationIcon = null
            mToolBar.setNavigationOnClickListener(null)
            itemSelect.title = getString(R.string.thing_ez_select_all)
            mAlbumAdapter?.selectNone()
        } else if (to == REQUEST_CODE_PERMISSION) {
            deleteFilesRl.gone()
            tvCancel.gone()
            setBackIcon()
            mAlbumAdapter?.selectNone()
            itemSelect.title = getString(R.string.select_more)
        } else if (to == 102) {
            itemSelect.title = getString(R.string.thing_ez_deselect)
        } else {
            itemSelect.title = getString(R.string.thing_ez_select_all)
        }
        this.status = to
    }

    /**
     * Open so subclasses can supply their own adapter. initRecyclerView stores the result in
     * mAlbumAdapter, which the listener callbacks below read.
     */
    open fun getAdapter(): AlbumAdapter {
        return AlbumAdapter(this,
            object : AlbumAdapter.OnItemClickListener {
                override fun onClick(v: View) {
                    // In selection mode a tap only syncs the all-selected state. If every item is
                    // now selected, both adapter and activity move to 102. If the state was 102
                    // and one item is now unselected, both drop back to 100.
                    if (status != REQUEST_CODE_PERMISSION) {
                        if (mAlbumAdapter?.checkSelectAll() == true) {
                            mAlbumAdapter?.status = 102
                            status = 102
                            itemSelect.title = getString(R.string.thing_ez_deselect)
                        } else {
                            if (status == 102) {
                                mAlbumAdapter?.status = 100
                                status = 100
                                itemSelect.title = getString(R.string.thing_ez_select_all)
                            }
                        }
                    } else {
                        // In browsing mode the tapped view's tag must hold a MediaBean. The full
                        // list is handed to AlbumContentActivity through its static mMediaList
                        // rather than the Intent. The position is that bean's index in the list.
                        val mediaBean: MediaBean = v.tag as MediaBean
                        val mediaList: ArrayList<MediaBean>? = mAlbumAdapter?.getAllMediaBean()
                        AlbumContentActivity.mMediaList = mediaList
                        val intent = Intent(this@AlbumActivity, AlbumContentActivity::class.java)
                        intent.putExtra("position", mediaList?.indexOf(mediaBean))
                        intent.putExtra(EXTRA_SUPPORT_DOWNLOAD, mExtraSupportDownload)
                        // The camera uuid extra is forwarded unchanged from the intent that
                        // started this activity.
                        intent.putExtra("extra_camera_uuid", getIntent().getStringExtra(
                            "extra_camera_uuid"))
                        ActivityUtils.startActivityForResult(this@AlbumActivity, intent, RESULT_DELETE, 0,false)
                    }
                }

                override fun onLongClick(v: View?): Boolean {
                    // A long press only acts while browsing. It enters selection through the same
                    // transformStatus path as the menu, then returns false.
                    if (status == REQUEST_CODE_PERMISSION) {
                        mAlbumAdapter?.let {
                            setViewStatus(it.transformStatus())
                        }
                        deleteFilesRl.visible()
                    }
                    return false
                }
            }
        )
    }

    override fun updateData(mediaBeans: List<IMediaBean>) {
        mAlbumAdapter?.updateFiles(mediaBeans)
        // An empty list hides the grid with INVISIBLE rather than GONE and shows the empty-album
        // text. The adapter is updated in both cases.
        if (mediaBeans.isNotEmpty()) {
            albumListRv.visibility = View.VISIBLE
            albumEmpty.visibility = View.GONE
        } else {
            albumListRv.visibility = View.INVISIBLE
            albumEmpty.visibility = View.VISIBLE
        }
    }

    open fun initPresenter() {
        mPresenter = AlbumPresenter(this,this,
            mExtraAlbumNames,
            mExtraAbsolutePaths
        )
    }

    private class AlbumActivityClickListener(val activity: AlbumActivity) :View.OnClickListener {
        override fun onClick(v: View?) {
            // Returns early only when the presenter reports no selected files. A null presenter
            // makes the expression null, which is not true, so the dialog still opens.
            if (activity.mPresenter?.let {
                    !it.hasSelectFiles()
                } == true) {
                return
            }
            FooterConfirmAndCancelManager(activity, activity.getString(R.string.thing_cancel), activity.getString(R.string.thing_delete),object :
                BooleanConfirmAndCancelListener {
                // Confirm deletes through the presenter, then clears the adapter selection and
                // returns the screen to browsing. Both callbacks return true.
                override fun onConfirm(t: Any?): Boolean {
                    activity.mPresenter?.deleteFiles()
                    activity.mAlbumAdapter?.cancel()
                    activity.setViewStatus(REQUEST_CODE_PERMISSION)
                    return true
                }

                override fun onCancel(t: Any?): Boolean {
                    return true
                }

            }).let {
                it.setConfirmAndCancelColor(ContextCompat.getColor(activity, R.color.orange_58),
                    ContextCompat.getColor(activity, R.color.uispecs_text_color_title_second))
                // Builds a cancelable dialog with the delete hint as its title and the
                // cancel/delete footer set up above.
                FamilyDialog.Builder.create()
                    .TitleBuild(TitleManager(activity, activity.getString(R.string.ipc_album_delete_hint),true))
                    .FooterBuild(it)
                    .CancelBuild(true)
                    .build()
                    .show(activity)
            }
        }
    }
}
