/*
 * Shows a full-screen, swipeable, zoomable preview of a list of photos passed in the launching
 * intent, with an optional page indicator, a toolbar, and up to three action buttons supplied by
 * the shared PreviewAction registry. onCreate builds the views first, then initData reads the
 * extras, fills the ImagePreviewAdapter and sets the start page. A page-change listener keeps
 * mCurrentSelectItem on the visible page, and the action buttons and the permission callback both
 * use it to choose the photo. When drag-to-close is requested, DragCloseHelper gets first look at
 * every touch through dispatchTouchEvent. Tapping an image calls back through onGalleryViewClick,
 * which shows or hides the toolbar, the action bar and the system bars together.
 */
package com.calverex.smart.gallery.preview.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.gallery.preview.PreviewAction
import com.calverex.smart.gallery.preview.R
import com.calverex.smart.gallery.preview.adapter.ImagePreviewAdapter
import com.calverex.smart.gallery.preview.contract.ImagePreviewContract
import com.calverex.smart.gallery.preview.presenter.ImagePreviewPresenter
import com.calverex.smart.gallery.preview.tool.util.DragCloseHelper
import com.calverex.smart.gallery.preview.viewpager.PreviewViewPager
import com.calverex.smart.gallery.preview.widget.bar.FuncItemView
import com.calverex.smart.gallery.preview.widget.indicatorView.ThingCirclePageIndicator
import com.calverex.smart.gallerypick.bean.PhotoInfo
import com.calverex.stencil.base.activity.BaseActivity

class ImagePreviewActivity : BaseActivity(), ImagePreviewContract.View, ImagePreviewAdapter.OnGalleryViewClickListener {

    private var rlPhotoContainer: RelativeLayout? = null
    private var flContainer: FrameLayout? = null
    private var viewPager: PreviewViewPager? = null
    private var toolbarContainer: FrameLayout? = null
    /**
     * Index of the page on screen; stays -1 until initData reads it from the pager, and is then
     * updated on each page change.
     */
    private var mCurrentSelectItem = -1
    /**
     * Largest zoom passed to the adapter; 3.0 unless the intent supplies IMAGE_ZOOM_SCALE.
     */
    private var maxZoomScale = 3.0f
    private var viewPagerAdapter: ImagePreviewAdapter? = null
    private var mIndicator: ThingCirclePageIndicator? = null

    private var mImmersionBar: ImmersionBar? = null
    private var mUriString: String? = null
    private var isDisplayIndicator = false
    private var isDisplayTitle = false
    private var isDragClose = false
    private var isContainActionItem = false
    private var mPhotoInfos: ArrayList<PhotoInfo>? = null
    private var mType: String? = null
    private var mDragCloseHelper: DragCloseHelper? = null
    private var pageSpacing = 30
    private var funcContainer: LinearLayout? = null
    private var funcView1: FuncItemView? = null
    private var funcView2: FuncItemView? = null
    private var funcView3: FuncItemView? = null


    /**
     * Created on first use, which can be a button click, the permission callback or onDestroy.
     */
    private val imagePreviewPresenter: ImagePreviewPresenter by lazy {
        ImagePreviewPresenter(this)
    }

    override fun getPageName(): String {
        return ImagePreviewActivity::class.java.simpleName
    }

    /**
     * Maps the first three registered action items onto the three fixed button views by position,
     * applying icon and optional title. A button with no matching item keeps its layout
     * visibility: with two items, funcView3 is left untouched. A shown item's actionResId must be
     * non-null because of the !!. With action items turned off, or with a null or empty list, all
     * three buttons are hidden.
     */
    private fun displayActionItem() {
        if (isContainActionItem && null != PreviewAction.instance.actionItems && PreviewAction.instance.actionItems!!.isNotEmpty()) {
            for (index in PreviewAction.instance.actionItems!!.indices.take(3)) {
                when (index) {
                    0 -> {
                        funcView1?.visibility = View.VISIBLE
                        funcView1?.setIconImageResource(PreviewAction.instance.actionItems!![0].actionResId!!)
                        if (isDisplayTitle) {
                            funcView1?.titleView?.visibility = View.VISIBLE
                            funcView1?.setTitle(PreviewAction.instance.actionItems!![0].actionTitle)
                        } else {
                            funcView1?.titleView?.visibility = View.GONE
                        }
                    }
                    1 -> {
                        funcView2?.visibility = View.VISIBLE
                        funcView2?.setIconImageResource(PreviewAction.instance.actionItems!![1].actionResId!!)
                        if (isDisplayTitle) {
                            funcView2?.titleView?.visibility = View.VISIBLE
                            funcView2?.setTitle(PreviewAction.instance.actionItems!![1].actionTitle)
                        } else {
                            funcView2?.titleView?.visibility = View.GONE
                        }
                    }
                    2 -> {
                        funcView3?.visibility = View.VISIBLE
                        funcView3?.setIconImageResource(PreviewAction.instance.actionItems!![2].actionResId!!)
                        if (isDisplayTitle) {
                            funcView3?.titleView?.visibility = View.VISIBLE
                            funcView3?.setTitle(PreviewAction.instance.actionItems!![2].actionTitle)
                        } else {
                            funcView3?.titleView?.visibility = View.GONE
                        }
                    }
                    else -> {
                        funcView1?.visibility = View.GONE
                        funcView2?.visibility = View.GONE
                        funcView3?.visibility = View.GONE
                    }
                }
            }
        } else {
            funcView1?.visibility = View.GONE
            funcView2?.visibility = View.GONE
            funcView3?.visibility = View.GONE
        }
    }

    /**
     * Needs initView and initFuncView to have run, since it fills the views they found. An empty
     * or missing photo list finishes the activity and sets nothing else up.
     */
    private fun initData() {
        mUriString = intent.getStringExtra(MESSAGE_MEDIA_URL)
        mType = intent.getStringExtra(MESSAGE_MEDIA_TYPE)
        mPhotoInfos = intent.getParcelableArrayListExtra(IMAGE_CONTENT_KEY)
        isDisplayIndicator = intent.getBooleanExtra(IMAGE_SHOW_INDICATOR, false)
        isDisplayTitle = intent.getBooleanExtra(IMAGE_DISPLAY_TITLE, false)
        isDragClose = intent.getBooleanExtra(IMAGE_DRAG_CLOSE_KEY, false)
        pageSpacing = intent.getIntExtra(IMAGE_PAGE_SPACE, 30)
        maxZoomScale = intent.getFloatExtra(IMAGE_ZOOM_SCALE, 3f)
        isContainActionItem = intent.getBooleanExtra(IMAGE_CONTAIN_ACTION_ITEM, false)
        val position = intent.getIntExtra(IMAGE_POSITION_KEY, 0)
        if (mPhotoInfos == null || mPhotoInfos!!.size == 0) {
            finish()
        } else {
            initFuncData()
            if (viewPagerAdapter == null) {
                viewPagerAdapter = ImagePreviewAdapter(this, ArrayList(), maxZoomScale)
                viewPagerAdapter!!.setGalleryViewClickListener(this)
            }
            viewPagerAdapter?.setData(mPhotoInfos!!)
            // The indicator is shown only when requested and when there are at least two photos to
            // page between.
            if (isDisplayIndicator) {
                if (mPhotoInfos!!.size == 1) {
                    mIndicator?.visibility = View.GONE
                } else {
                    mIndicator?.visibility = View.VISIBLE
                }
            } else {
                mIndicator?.visibility = View.GONE
            }
            viewPager?.adapter = viewPagerAdapter
            // An out-of-range start position, such as 5 with 3 photos, is ignored and the pager
            // keeps its current page.
            if (position in 0 until mPhotoInfos!!.size) {
                viewPager?.currentItem = position
            }
            // the initial page does not fire onPageSelected, so take the shown page here
            mCurrentSelectItem = viewPager?.currentItem ?: mCurrentSelectItem
            viewPagerAdapter!!.notifyDataSetChanged()
        }
    }


    /**
     * Drag-to-close must be set up before the first touch reaches dispatchTouchEvent; until then
     * mDragCloseHelper is null and touches go straight to the views.
     */
    private fun initFuncData() {
        if (isDragClose) {
            setDragClose()
        }
        displayActionItem()
    }

    private fun initFuncView() {
        funcContainer = findViewById(R.id.ll_func_container)
        funcView1 = findViewById(R.id.fv_content_1)
        funcView2 = findViewById(R.id.fv_content_2)
        funcView3 = findViewById(R.id.fv_content_3)
        funcView1?.setOnClickListener(funcView1OnClickListener)
        funcView2?.setOnClickListener(funcView2OnClickListener)
        funcView3?.setOnClickListener(funcView3OnClickListener)
    }

    /**
     * Reads the zoom scale here because the adapter takes it at construction. The listener and
     * indicator are bound to the pager before initData supplies the photos.
     */
    private fun initView() {
        rlPhotoContainer = findViewById(R.id.rl_photo_container)
        flContainer = findViewById(R.id.vp_container)
        viewPager = findViewById(R.id.vp_preview)
        toolbarContainer = findViewById(R.id.main_content)
        mIndicator = findViewById(R.id.indicator)
        maxZoomScale = intent.getFloatExtra(IMAGE_ZOOM_SCALE, maxZoomScale)
        viewPagerAdapter = ImagePreviewAdapter(this, ArrayList(), maxZoomScale)
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mCurrentSelectItem = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        viewPagerAdapter!!.setGalleryViewClickListener(this)
        viewPager?.adapter = viewPagerAdapter
        mIndicator?.setViewPager(viewPager)
    }

    /**
     * Lets the photo container and pager frame be dragged away, with a minimum scale of 0.2 and an
     * exit distance of 200 passed to the helper.
     */
    private fun setDragClose() {
        mDragCloseHelper = DragCloseHelper(this)
        mDragCloseHelper!!.setShareElementMode(true)
        mDragCloseHelper!!.setMinScale(0.2f) //设置最小缩放
        mDragCloseHelper!!.setMaxExitY(200) //设置拖动关闭临界条件
        mDragCloseHelper!!.setDragCloseViews(rlPhotoContainer, flContainer)
        mDragCloseHelper!!.setDragCloseListener(object : DragCloseHelper.OnDragCloseListener {
            // Only a close reported as coming from the shared element leaves the screen; otherwise
            // nothing happens here.
            override fun onDragClose(fromShare: Boolean) {
                if (fromShare) {
                    //从共享元素返回
                    onBackPressed()
                }
            }

            override fun onDragging(progress: Float) {
            }

            override fun intercept(): Boolean {
                return false
            }

            // The action bar is hidden while dragging and shown again if the drag is cancelled.
            override fun onDragStart() {
                funcContainer?.visibility = View.GONE
            }

            override fun onDragCancel() {
                funcContainer?.visibility = View.VISIBLE
            }
        })
    }


    /**
     * Keeps the ImmersionBar instance so hideStatusBar and showStatusBar can change the same bars
     * later.
     */
    private fun setFullScreen() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar?.statusBarColor(R.color.black)
        mImmersionBar?.init()
    }

    /**
     * Sets the back icon both through the base helper and directly on the toolbar, and paints the
     * toolbar container black to match the status bar.
     */
    private fun settingToolbar() {
        initToolbar()
        setDisplayHomeAsUpEnabled(R.drawable.icon_preview_back, null)
        mToolBar?.setNavigationIcon(R.drawable.icon_preview_back)
        findViewById<View>(R.id.main_content)?.setBackgroundResource(R.color.black)
        hideTitleBarLine()
    }

    /**
     * Toolbar visibility decides the toggle; the action bar and system bars follow it, so all of
     * them appear or disappear together.
     */
    private fun toggleFloatView() {
        if (toolbarContainer?.visibility == View.VISIBLE) {
            toolbarContainer?.visibility = View.GONE
            funcContainer?.visibility = View.GONE
            hideStatusBar()
        } else {
            showStatusBar()
            funcContainer?.visibility = View.VISIBLE
            toolbarContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * Passes action index 0, the current page index and that page's photo to the registered
     * handler, but only when the presenter's permission check returns true. The page index must
     * point into the adapter's data, because it is used directly as a list index. The click is
     * reported to analytics either way.
     */
    private val funcView1OnClickListener = View.OnClickListener { view ->
        if (imagePreviewPresenter.checkSelfPermission(this)) {
            PreviewAction.instance.invokeItemClick(this, 0, mCurrentSelectItem, viewPagerAdapter!!.getData()[mCurrentSelectItem] as PhotoInfo)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Same as the first button, but with action index 1.
     */
    private val funcView2OnClickListener = View.OnClickListener { view ->
        if (imagePreviewPresenter.checkSelfPermission(this)) {
            PreviewAction.instance.invokeItemClick(this, 1, mCurrentSelectItem, viewPagerAdapter!!.getData()[mCurrentSelectItem] as PhotoInfo)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Same as the first button, but with action index 2.
     */
    private val funcView3OnClickListener = View.OnClickListener { view ->
        if (imagePreviewPresenter.checkSelfPermission(this)) {
            PreviewAction.instance.invokeItemClick(this, 2, mCurrentSelectItem, viewPagerAdapter!!.getData()[mCurrentSelectItem] as PhotoInfo)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * When drag-to-close is on, an event the helper consumes never reaches the pager, so paging
     * and zooming only see touches the helper lets through.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        mDragCloseHelper?.let {
            if (it.handleEvent(ev)) {
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Order matters here. The layout must be set before any findViewById, setFullScreen must come
     * before toggling the bars, and views must exist before initData binds data to them.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.layout_phote_preview)
        setFullScreen()
        settingToolbar()
        initView()
        initFuncView()
        initData()
    }

    /**
     * Releases the presenter before the base activity is torn down.
     */
    override fun onDestroy() {
        imagePreviewPresenter.onDestroy()
        super.onDestroy()
    }

    /**
     * For request code 1, it walks the permissions in step with their results. For every granted
     * entry, it downloads the original URL of the current photo, or of the first photo when the
     * current index is out of range. A photo with a null originalUrl is skipped. Any other request
     * code is ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                var grantResult: Int
                var ints = 0
                val length = permissions.size
                while (ints < length) {
                    grantResult = grantResults[ints]
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        viewPagerAdapter?.let {
                            if (it.getData() != null) {
                                if (mCurrentSelectItem in 0 until it.getData().size) {
                                    (it.getData()[mCurrentSelectItem] as PhotoInfo).originalUrl?.let { url ->
                                        imagePreviewPresenter.downloadPicture(url)
                                    }
                                } else {
                                    (it.getData()[0] as PhotoInfo).originalUrl?.let { url ->
                                        imagePreviewPresenter.downloadPicture(url)
                                    }
                                }
                            }
                        }
                    }
                    ints++
                }
            }
            else -> {
                // NOP
            }
        }
    }

    /**
     * hideBar only records the choice; the chained init applies it to the window.
     */
    private fun hideStatusBar() {
        mImmersionBar?.apply {
            hideBar(BarHide.FLAG_HIDE_BAR)
        }?.init()
    }

    private fun showStatusBar() {
        mImmersionBar?.apply {
            hideBar(BarHide.FLAG_SHOW_BAR)
        }?.init()
    }

    /**
     * Overridden with no body; the status bar colour on this screen comes from setFullScreen.
     */
    override fun initSystemBarColor() {

    }

    /**
     * Called by the adapter when an image is tapped.
     */
    override fun onGalleryViewClick() {
        toggleFloatView()
    }

    /**
     * Intent extra keys; callers must put each value with the type read in initData (string,
     * parcelable list, boolean, int or float) or the default is used.
     */
    companion object {
        private val TAG = ImagePreviewActivity::class.java.simpleName
        const val MESSAGE_MEDIA_URL = "media_url"
        const val MESSAGE_MEDIA_TYPE = "media_type"
        const val IMAGE_CONTENT_KEY = "picture_content"
        const val IMAGE_CONFIGURATION_KEY = "configuration"
        const val IMAGE_SHOW_INDICATOR = "isShowIndicator"
        const val IMAGE_POSITION_KEY = "position"
        const val IMAGE_DISPLAY_TITLE = "isDisplayTitle"
        const val IMAGE_DRAG_CLOSE_KEY = "isDragClose"
        const val IMAGE_ZOOM_SCALE = "maxZoomScale"
        const val IMAGE_PAGE_SPACE = "pageSpace"
        const val IMAGE_CONTAIN_ACTION_ITEM = "isContainAction"
    }
}
