/*
 * Shows the items of the static mMediaList in a full-screen ViewPager2, starting at the index from
 * the "position" extra. Each page has a date and time title, video seek controls, share, delete,
 * an optional download and bird identification for images. onCreate runs initData, initToolbar,
 * initView, initPresenter and initBirdService in that order. The page callback keeps
 * mCurrentPosition and mCurrentMediaBean current, and every button acts on that bean. Seek bar
 * touches, page scrolls and restarts reach the adapter as payload-carrying notifyItemChanged calls
 * on the current item.
 */
package com.calverex.smart.album.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calverex.commonFileProvider.ThingUniFileProvider
import com.calverex.smart.album.R
import com.calverex.smart.album.adapter.AlbumContentAdapter
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.album.contract.AlbumContentContract
import com.calverex.smart.album.extend.parseDuration
import com.calverex.smart.album.extend.visibleOrGone
import com.calverex.smart.album.presenter.AlbumContentPresenter
import com.calverex.smart.album.utils.AlbumUtils
import com.calverex.smart.album.utils.DateFormatUtils
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.camera.utils.MediaScannerUtils
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter
import com.calverex.smart.ipc.panel.api.recognition.AbsCameraBirdIdentityService
import com.calverex.smart.ipc.panel.api.recognition.IRecognitionPresenter
import com.calverex.smart.ipc.panel.api.recognition.IRecognitionView
import com.calverex.smart.ipc.panel.api.recognition.bean.RecognitionServiceEnum
import com.calverex.smart.uispecs.component.SeekBar
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.dialog.FamilyDialog
import com.calverex.smart.uispecs.component.dialog.FooterConfirmAndCancelManager
import com.calverex.smart.uispecs.component.dialog.TitleAndTipManager
import com.calverex.smart.uispecs.component.dialog.TitleManager
import com.calverex.smart.utils.CommonUtil
import com.calverex.smart.utils.ToastUtil
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.ActivityUtils
import java.io.File
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Declared open so a subclass can supply its own adapter, sharing and download handling through
 * the open adapter, shareMedia and onDownBeginClick members.
 */
open class AlbumContentActivity : BaseActivity(), AlbumContentContract.View,
    AlbumContentAdapter.OnAlbumContentAdapterListener {
    /**
     * Found once in initBirdService. It is null when no such service is registered, and then every
     * bird action that goes through it does nothing.
     */
    private var absCameraBirdIdentityService: AbsCameraBirdIdentityService? = null
    private var albumDeleteIv: ImageView? = null
    private var albumDownloadIv: ImageView? = null
    private var albumShareIv: ImageView? = null
    private var albumSubtitleTv: TextView? = null
    private var albumTitleTv: TextView? = null
    private var albumViewpager2: ViewPager2? = null
    private var albumBirdIdentity: ImageView? = null
    private var animBirdRecognition: ImageView? = null
    /**
     * Overlay shown while identification runs. It is public so AlbumBirdRecognitionView can hide
     * it when recognition ends.
     */
    var birdRecognitionLayout: ConstraintLayout? = null
    private var clToolBar: ConstraintLayout? = null
    private var ivBirdRecognitionClose: ImageView? = null
    private var mAlbumContentAdapter: AlbumContentAdapter? = null
    /**
     * Assigned in initBirdService. AlbumBirdResultListener sends its status replies through it and
     * ignores them while it is null.
     */
    var mBirdRecognitionView: IRecognitionView? = null
    private var mCurrentMediaBean: MediaBean? = null
    /**
     * Index of the page on screen. It is -1 when the extra is missing, and then initData leaves
     * the page.
     */
    private var mCurrentPosition = 0
    /**
     * Camera id taken from the "extra_camera_uuid" extra. A null id skips all bird identification
     * setup in initBirdService.
     */
    private var mDevId: String? = ""
    private var mImmersionAnimator: ValueAnimator? = null
    private var mPresenter: AlbumContentPresenter? = null
    private var mgCurrentTimeTv: TextView? = null
    private var mgTotalTimeTv: TextView? = null
    private var mgVideoSeekBar: SeekBar? = null
    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Only ever changes from false to true, so a later negative reply cannot hide a button that an
     * earlier reply enabled.
     */
    private var isSupportBirdService = false
    private var isSupportDownload = false

    /**
     * The bird button is visible only when identification is supported and the current item is an
     * image. For example, on a supported device a video page hides the button, and swiping to an
     * image shows it again. Runs on every page change and after each support reply.
     */
    private fun birdIdentityBtnVisible() {
        val isSupport = isSupportBirdService
        val isCloudMedia: Boolean
        // Without the button view there is nothing to toggle.
        val birdIdentity = albumBirdIdentity ?: return
        val currentCloudMedia = mCurrentMediaBean
        isCloudMedia =
            currentCloudMedia != null && currentCloudMedia.isImage && isSupport

        birdIdentity.visibleOrGone(isCloudMedia)
    }

    /**
     * Offers to buy the identification service. AlbumBirdRecognitionView.onServiceExpire calls
     * this when the status check reports DEFAULT, NEVER or EXPIRE.
     */
    internal fun buyCloudStorage() {
        val build = FooterConfirmAndCancelManager(
            this, getString(R.string.thing_cancel),
            getString(R.string.scene_buy), object : BooleanConfirmAndCancelListener {
                override fun onConfirm(obj: Any): Boolean {
                    val presenter: IRecognitionPresenter
                    val birdService = absCameraBirdIdentityService
                    // Without the bird service or its presenter, confirm only returns true and
                    // buys nothing.
                    presenter = birdService?.presenter ?: return true
                    presenter.buyCloudStorage(mDevId)
                    return true
                }

                override fun onCancel(obj: Any): Boolean {
                    return true
                }
            })

        build.setConfirmAndCancelColor(
            ContextCompat.getColor(this, R.color.orange_58),
            ContextCompat.getColor(
                this,
                R.color.uispecs_text_color_title_second
            )
        )
        FamilyDialog.Builder.create()
            .TitleBuild(
                TitleAndTipManager(
                    this, getString(R.string.thing_warm_tips),
                    getString(R.string.bird_id_no_tips), true
                )
            )
            .FooterBuild(build).CancelBuild(true).build().show(this)
    }

    /**
     * Asks for confirmation before deleting the current item. The pager itself is updated later in
     * onDeleteMediaFinish, not here.
     */
    private fun deleteCurrentMedia() {
        val build = FooterConfirmAndCancelManager(
            this,
            getString(R.string.thing_cancel),
            getString(R.string.thing_delete),
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(obj: Any): Boolean {
                    val presenter = mPresenter
                    if (presenter != null) {
                        // Deletes whichever bean is current when confirm is tapped, not the one
                        // current when the dialog opened.
                        presenter.deleteFile(mCurrentMediaBean)
                        return true
                    }
                    return true
                }

                override fun onCancel(obj: Any): Boolean {
                    return true
                }
            })
        build.setConfirmAndCancelColor(
            ContextCompat.getColor(this, R.color.orange_58),
            ContextCompat.getColor(
                this,
                R.color.uispecs_text_color_title_second
            )
        )

        FamilyDialog.Builder.create()
            .TitleBuild(
                TitleManager(
                    this,
                    getString(R.string.ipc_album_delete_hint),
                    true
                )
            )
            .FooterBuild(build)
            .CancelBuild(true).build().show(this)
    }

    /**
     * Starts the loading animation, finds the identification service and binds an
     * AlbumBirdRecognitionView to it. It then sends two independent support checks, capability and
     * service status, whose replies may arrive in either order.
     */
    private fun initBirdService() {
        val drawable: Drawable?
        drawable = getDrawable(R.drawable.bird_recognition_loading)
        // Only an animated drawable is started; a static one is still set on the view unchanged.
        if (drawable is Animatable) {
            (drawable as Animatable).start()
        }
        val mBirdIv = animBirdRecognition
        if (mBirdIv != null) {
            mBirdIv.setImageDrawable(drawable)
        }
        absCameraBirdIdentityService = MicroServiceManager.getInstance()
            .findServiceByInterface(
                AbsCameraBirdIdentityService::class.java.name
            ) as AbsCameraBirdIdentityService?
        val recognitionView = AlbumBirdRecognitionView(
            this
        )
        mBirdRecognitionView = recognitionView
        // Everything below needs the device id. When the id is null, no presenter is created, no
        // check is sent and the bird buttons get no click listeners.
        mDevId?.let {
            absCameraBirdIdentityService?.initPresenter(
                it, recognitionView
            )
            // The presenter's onCreate runs before the checks are sent; onDestroy ends it again in
            // the activity's onDestroy.
            absCameraBirdIdentityService?.presenter?.onCreate()
            absCameraBirdIdentityService?.presenter?.getBirdIdentityCapacity(
                it, object : Business.ResultListener<Boolean?> {
                    override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                        // A failed reply leaves the flag as it was and only re-evaluates the
                        // button.
                        if (!isSupportBirdService) {
                            isSupportBirdService = false
                        }
                        birdIdentityBtnVisible()
                    }

                    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                        // For example, a capability reply of true sets the flag, and a later
                        // service reply of NEVER cannot reset it, because the flag is written only
                        // while it is still false.
                        if (!isSupportBirdService) {
                            isSupportBirdService = bizResult ?: false
                        }
                        birdIdentityBtnVisible()
                    }
                })
            // The button click sends this same "bird_identify" status query again through
            // AlbumBirdResultListener. Here the reply only decides whether the button is shown.
            absCameraBirdIdentityService?.presenter?.getBirdIdentityService(
                "bird_identify", object : Business.ResultListener<RecognitionServiceEnum?> {
                    override fun onFailure(bizResponse: BusinessResponse?, bizResult: RecognitionServiceEnum?, apiName: String?) {
                        if (!isSupportBirdService) {
                            isSupportBirdService = false
                        }
                        birdIdentityBtnVisible()
                    }

                    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: RecognitionServiceEnum?, apiName: String?) {
                        // A null status leaves the flag unchanged.
                        if (bizResult != null) {
                            if (!isSupportBirdService) {
                                // Only RUNNING counts as support.
                                isSupportBirdService = when (bizResult) {
                                    RecognitionServiceEnum.DEFAULT,
                                    RecognitionServiceEnum.NEVER, RecognitionServiceEnum.EXPIRE -> {
                                        false
                                    }

                                    RecognitionServiceEnum.RUNNING -> {
                                        true
                                    }
                                }
                            }
                        }
                        birdIdentityBtnVisible()
                    }
                })
            // Both listeners exist only when a device id is present, because they are set inside
            // this block.
            if (albumBirdIdentity != null) {
                albumBirdIdentity?.setOnClickListener { view ->
                    handleBirdIdentityClick(this, view)
                }
            }
            if (ivBirdRecognitionClose != null) {
                ivBirdRecognitionClose?.setOnClickListener { view -> handleBirdCloseClick(this, view) }
            }
        }
    }

    /**
     * Reads the camera id and the start position. The position must be a valid index into
     * mMediaList. A missing position (-1) or a null list sends the user back instead.
     */
    private fun initData() {
        mDevId = intent.getStringExtra("extra_camera_uuid")
        val intExtra = intent.getIntExtra("position", -1)
        mCurrentPosition = intExtra
        if (intExtra != -1) {
            // mMediaList is static, so the caller must fill it before starting this page;
            // onDestroy clears it again.
            val list = mMediaList
            if (list != null) {
                mCurrentMediaBean = list[intExtra]
                return
            }
        }
        ActivityUtils.back(this)
    }

    override fun getPageName(): String {
        return TAG
    }

    /**
     * Binds the views and their listeners, gives the adapter the data from mMediaList and opens
     * the pager at mCurrentPosition. It needs the position and bean that initData sets.
     */
    private fun initView() {
        clToolBar = findViewById(R.id.cl_tool_bar)
        mgVideoSeekBar = findViewById(R.id.mg_video_seek_bar)
        mgTotalTimeTv = findViewById(R.id.mg_total_time)
        mgCurrentTimeTv = findViewById(R.id.mg_current_time)
        albumTitleTv = findViewById(R.id.album_title)
        albumSubtitleTv = findViewById(R.id.album_subtitle)
        albumViewpager2 = findViewById(R.id.album_viewpager2)
        albumShareIv = findViewById(R.id.album_share)
        albumDeleteIv = findViewById(R.id.album_delete)
        albumDownloadIv = findViewById(R.id.album_download)
        albumBirdIdentity = findViewById(R.id.album_bird_identity)
        animBirdRecognition = findViewById(R.id.anim_bird_recognition)
        birdRecognitionLayout = findViewById(R.id.bird_recognition_layout)
        ivBirdRecognitionClose = findViewById(R.id.iv_bird_recognition_close)
        if (albumShareIv != null) {
            albumShareIv?.setOnClickListener { view -> handleShareClick(this, view) }
        }
        if (albumDeleteIv != null) {
            albumDeleteIv?.setOnClickListener { view -> handleDeleteClick(this, view) }
        }
        // The download button appears only when the "extra_support_download" extra was true.
        albumDownloadIv?.let {
            it.visibleOrGone(isSupportDownload)
        }
        if (albumDownloadIv != null) {
            albumDownloadIv?.setOnClickListener { view -> handleDownloadClick(this, view) }
        }
        // Each read of the open adapter getter builds a new adapter, so it is read once here and
        // kept in the field.
        mAlbumContentAdapter = adapter
        mAlbumContentAdapter?.updateData(mMediaList)
        mAlbumContentAdapter?.setOnAlbumContentAdapterListener(this)
        albumViewpager2?.setAdapter(mAlbumContentAdapter)
        // false jumps straight to the start page without a scroll animation.
        albumViewpager2?.setCurrentItem(mCurrentPosition, false)
        val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // The callback's own copy of the last selected page. The payload sent when a scroll
            // starts targets this page.
            private var currentPosition = mCurrentPosition
            private var lastState = 0

            // Every page selection updates the current bean, the bird button and the title
            // together. onNotifyDataSetChanged also calls this directly.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                mCurrentPosition = position
                mCurrentMediaBean = mAlbumContentAdapter?.getItemBean(position)
                birdIdentityBtnVisible()
                onCurrentMediaChanged()
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Notify the page being left once a scroll starts from idle
                if (lastState == 0 && state != 0) {
                    val adapter: RecyclerView.Adapter<*>?
                    when (state) {
                        else -> {
                            adapter = mAlbumContentAdapter
                            if (null != adapter) {
                                // Payload 100 goes only to the item at currentPosition, which is
                                // the page selected before this scroll began.
                                adapter.notifyItemChanged(currentPosition, 100)
                            }
                        }
                    }
                }
                // Remembering the previous state makes the notification fire once per scroll that
                // leaves idle (state 0), not on every state change during that scroll.
                lastState = state
            }
        }
        this.onPageChangeCallback = onPageChangeCallback
        albumViewpager2?.registerOnPageChangeCallback(onPageChangeCallback)
        val onSeekBarProgressChangeListener = object : SeekBar.OnProgressChangeListener {

            // Only changes made by the user notify the adapter, with payload 102. Progress set
            // from code, such as by onVideoProgressChanged or the reset to 0, only updates the
            // time label.
            override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                val adapter: RecyclerView.Adapter<*>?
                if (fromUser) {
                    adapter = mAlbumContentAdapter
                    if (null != adapter) {
                        adapter.notifyItemChanged(mCurrentPosition, 102)
                    }
                }
                if (mgCurrentTimeTv != null) {
                    // The seek bar value is formatted as a duration for the current-time label.
                    mgCurrentTimeTv?.text = value.toLong().parseDuration()
                }
            }

            // The start of a touch reaches the current item as payload 103.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                val adapter: RecyclerView.Adapter<*>?
                adapter = mAlbumContentAdapter
                if (null != adapter) {
                    adapter.notifyItemChanged(mCurrentPosition, 103)
                }
            }

            // The end of a touch reaches the current item as payload 104.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val adapter: RecyclerView.Adapter<*>?
                adapter = mAlbumContentAdapter
                if (null != adapter) {
                    adapter.notifyItemChanged(mCurrentPosition, 104)
                }
            }
        }
        if (mgVideoSeekBar != null) {
            mgVideoSeekBar?.setScrubberColor(-0x1)
        }
        if (mgVideoSeekBar != null) {
            mgVideoSeekBar?.setTrackColor(-0x1)
        }
        if (mgVideoSeekBar != null) {
            mgVideoSeekBar?.setRippleColor(-0x1)
        }
        if (mgVideoSeekBar != null) {
            mgVideoSeekBar?.setThumbColor(
                -0x1, -0x1
            )
        }
        if (mgVideoSeekBar != null) {
            mgVideoSeekBar?.setIndicatorPopupEnabled(false)
        }
        if (mgVideoSeekBar != null) {
            mgVideoSeekBar?.setOnProgressChangeListener(onSeekBarProgressChangeListener)
        }
        // Fills in the title and controls for the starting page.
        onCurrentMediaChanged()
    }

    /**
     * Refreshes the title, subtitle and video controls from mCurrentMediaBean.
     */
    private fun onCurrentMediaChanged() {
        // The system 12/24-hour setting picks the time part: "24" selects HH:mm, and any other
        // value or no value selects a hh:mm.
        val is24Hour = "24" == Settings.System.getString(contentResolver, "time_12_24")
        val ymdFormat = DateFormatUtils.getYMDFormat(this)
        // The pattern is the date pattern, one space, then the time pattern. The date output has
        // the date pattern's length only when its fields have a fixed width.
        val sb = StringBuilder(ymdFormat)
        if (is24Hour) {
            sb.append(" HH:mm")
        } else {
            sb.append(" a hh:mm")
        }
        val pattern = sb.toString()
        try {
            val format: Format = SimpleDateFormat(
            pattern, Locale.getDefault())
            val formatted = format.format(mCurrentMediaBean?.createTime)
            // Title shows the date part, subtitle the time part
            val textView = albumTitleTv
            if (textView != null) {
                // For example, with a 10-character date pattern, characters 0 to 10 (the date plus
                // the space) become the title. The rest, either HH:mm or the am/pm marker followed
                // by hh:mm, becomes the subtitle.
                val mid = formatted.substring(0, ymdFormat.length + 1).trim()
                textView.text = mid
            }
            val subtitleTv = albumSubtitleTv
            if (subtitleTv != null) {
                val subtitle = formatted.substring(ymdFormat.length + 1).trim()
                subtitleTv.text = subtitle
            }
        } catch (e: Exception) {
            // A null createTime, or a formatted string shorter than the split point, throws. The
            // error is logged and the title and subtitle keep their previous text.
            val sb2 = StringBuilder("Date format error:")
            L.e(
                TAG, sb2.append(
                    mCurrentMediaBean?.createTime
                ).toString()
            )
        }

        val isVideo = mCurrentMediaBean?.isVideo ?: false
        // INVISIBLE rather than GONE keeps the space of the video controls in the layout on image
        // pages.
        val show = if (isVideo) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        val seekBar = mgVideoSeekBar
        if (seekBar != null) {
            seekBar.setVisibility(show)
        }
        val totalTimeTv = mgTotalTimeTv
        if (totalTimeTv != null) {
            totalTimeTv.setVisibility(show)
        }
        val currentTimeTv = mgCurrentTimeTv
        if (currentTimeTv != null) {
            currentTimeTv.setVisibility(show)
        }
        val seekBar2 = mgVideoSeekBar
        if (seekBar2 != null) {
            // Each newly shown item starts its progress at 0.
            seekBar2.setProgress(0)
        }
        val totalTime = mgTotalTimeTv
        if (totalTime != null) {
            val bean: MediaBean? = mCurrentMediaBean
            totalTime.setText((if (bean != null) bean.duration else null).parseDuration())
        }
    }

    /**
     * Shows the recognition overlay and starts identification on the current item's file, passing
     * the current time in milliseconds as a string first argument.
     * AlbumBirdRecognitionView.onRecognitionStart calls this once the service status is RUNNING.
     */
    fun startBirdIdentity() {
        val bridRecognitionLayout = birdRecognitionLayout
        if (bridRecognitionLayout != null) {
            bridRecognitionLayout.setVisibility(View.VISIBLE)
        }
        // Looks the service up again here instead of using absCameraBirdIdentityService.
        val birdIdentityService =
            MicroServiceManager.getInstance()
                .findServiceByInterface(
                    AbsCameraBirdIdentityService::class.java.name
                ) as AbsCameraBirdIdentityService?
        val mediaBean = mCurrentMediaBean
        if (mediaBean != null) {
            val uri = mediaBean.getMediaUri() ?: return
            // The media URI is resolved to a filesystem path before it is passed on as a File.
            val file =
                File(MediaScannerUtils.getPathFromURI(this, uri))
            if (birdIdentityService != null) {
                val presenter = birdIdentityService.presenter
                if (presenter != null) {
                    presenter.startBirdIdentity(
                        StringBuilder("").append(
                                System.currentTimeMillis()
                            ).toString(),
                            file
                        )
                }
            }
        }
    }

    public override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled(R.drawable.thingsmart_back_white, null)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album_content)
        // Read before initView, which applies it to the download button.
        isSupportDownload = getIntent().getBooleanExtra("extra_support_download", false)
        initData()
        initToolbar()
        initView()
        initPresenter()
        // Runs last because it needs mDevId from initData and the bird views from initView.
        initBirdService()
    }

    /**
     * Callback after the presenter's delete completes, with the bean that was deleted.
     */
    override fun onDeleteMediaFinish(mediaBean: MediaBean) {
        val albumContentAdapter = mAlbumContentAdapter ?: return
        // While other items remain, the deleted item is removed and the page stays. Deleting the
        // only remaining item ends the page with result code 100 instead.
        if (albumContentAdapter.getItemCount() > 1) {
            mAlbumContentAdapter?.removeItem(mediaBean)
            return
        }
        setResult(100)
        ActivityUtils.back(this)
    }

    /**
     * Releases the album presenter and clears the static list, so the next launch must supply a
     * new one. It also ends the identification presenter started in initBirdService.
     */
    public override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
        mMediaList = null
        val absCameraBirdIdentityService = absCameraBirdIdentityService
        var presenter: IBasePresenter<*, *>? = null
        presenter = absCameraBirdIdentityService?.presenter
        presenter?.onDestroy()
    }

    /**
     * Sends payload 101 to the current item when the page returns from being stopped.
     */
    public override fun onRestart() {
        super.onRestart()
        val adapter = mAlbumContentAdapter
        if (null != adapter) {
            adapter.notifyItemChanged(mCurrentPosition, 101)
        }
    }

    /**
     * Fades the controls out when immersed (alpha 0) and back in otherwise (alpha 1). The animated
     * and the direct path change the same eight views.
     */
    override fun onSwitchImmersionMode(isImmersed: Boolean, isAnimate: Boolean) {
        var immersionAnimator = mImmersionAnimator
        if (immersionAnimator != null) {
            // Cancels a running fade first, so two animators never write the alphas at the same
            // time.
            immersionAnimator.cancel()
        }
        val to = if (isImmersed) 0.0f else 1.0f
        if (isAnimate) {
            val shareIv = albumShareIv
            immersionAnimator = if (shareIv != null) {
                // The fade starts from the share icon's current alpha, so a reversal mid-fade
                // continues from there. For example, immersing at alpha 0.4 animates from 0.4 to 0
                // over 300 ms.
                ValueAnimator.ofFloat(shareIv.getAlpha(), to)
                    .setDuration(300)
            } else {
                // Without the share icon there is no animator, and no view changes alpha on this
                // path.
                null
            }
            mImmersionAnimator = immersionAnimator
            if (immersionAnimator != null) {
                immersionAnimator.addUpdateListener { animator ->
                    applyImmersionAlpha(this, animator)
                }
            }
            val valueAnimator = mImmersionAnimator
            if (valueAnimator != null) {
                valueAnimator.start()
            }
            return
        }
        // The non-animated path sets the final alpha at once.
        if (albumDownloadIv !=
            null
        ) {
            albumDownloadIv?.setAlpha(to)
        }
        if (albumShareIv != null) {
            albumShareIv?.setAlpha(to)
        }
        if (albumDeleteIv != null) {
            albumDeleteIv?.setAlpha(to)
        }
        if (clToolBar != null) {
            clToolBar?.setAlpha(to)
        }
        if (mgVideoSeekBar != null) {
            mgVideoSeekBar?.setAlpha(to)
        }
        if (mgTotalTimeTv != null) {
            mgTotalTimeTv?.setAlpha(to)
        }
        if (mgCurrentTimeTv != null) {
            mgCurrentTimeTv?.setAlpha(to)
        }
        if (albumBirdIdentity != null) {
            albumBirdIdentity?.setAlpha(to)
        }
    }

    /**
     * Mirrors a reported playback position and length on the seek bar.
     */
    override fun onVideoProgressChanged(progress: Int, max: Int) {
        val seekBar = mgVideoSeekBar
        if (seekBar != null) {
            seekBar.setProgress(progress)
        }
        val seekBar2 = mgVideoSeekBar
        if (seekBar2 != null) {
            seekBar2.setMax(max)
        }
    }

    /**
     * Sends the item through an ACTION_SEND intent with its URI as EXTRA_STREAM. A null item or a
     * null URI does nothing.
     */
    open fun shareMedia(media: MediaBean?) {
        if (media != null) {
            val uri = media.getMediaUri() ?: return
            val intent = Intent("android.intent.action.SEND")
            var uriForFileWithDefaultAuthor: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // File URIs must go through the file provider on API 24+
                    if ("file" == uri.scheme) {
                        uriForFileWithDefaultAuthor = ThingUniFileProvider.getUriForFileWithDefaultAuthor(
                                applicationContext, uri.toFile()
                            )
                    } else {
                        uriForFileWithDefaultAuthor = uri
                    }
                    intent.putExtra("android.intent.extra.STREAM", uriForFileWithDefaultAuthor)
                    // The MIME type here comes from mCurrentMediaBean rather than from the
                    // argument. The two are the same when the share button calls this.
                    intent.type = mCurrentMediaBean?.mimeType
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                intent.putExtra("android.intent.extra.STREAM", uri)
                intent.type = media.getMimeType()
                startActivity(intent)
            }
        }
    }

    private fun initPresenter() {
        mPresenter = AlbumContentPresenter(this, this)
    }

    /**
     * Each read builds a new adapter, so a subclass overrides this getter to supply its own.
     */
    open val adapter: AlbumContentAdapter
        get() = AlbumContentAdapter(this)
    /**
     * Current progress of the seek bar, or 0 when there is no seek bar.
     */
    override val seekBarProgress: Int
        get() {
            val seekBar = mgVideoSeekBar
            return if (seekBar != null) {
                seekBar.progress
            } else 0
        }

    override fun initSystemBarColor() {
        CommonUtil.initSystemBarColor(this, Color.BLACK, true, false)
    }

    public override fun isAdaptTheme(): Boolean {
        return false
    }

    /**
     * Compares with equals, so the adapter treats any bean equal to the current one as selected.
     */
    override fun isSelected(mediaBean: MediaBean): Boolean {
        return mCurrentMediaBean == mediaBean
    }

    public override fun isUseCustomTheme(): Boolean {
        return true
    }

    /**
     * Download hook. Returning true stops the built-in download handling before any copy or toast.
     */
    open fun onDownBeginClick(bean: MediaBean?): Boolean {
        return false
    }

    /**
     * Re-runs onPageSelected for the pager's current item. After the adapter's data changes, such
     * as a removal, the current bean, bird button and title then match the page shown.
     */
    override fun onNotifyDataSetChanged() {
        val viewPager = albumViewpager2 ?: return
        val currentPosition = viewPager.getCurrentItem()
        onPageChangeCallback?.onPageSelected(currentPosition)
    }

    companion object {
        const val ACTIVITY_EXTRA_POSITION: String = "position"

        const val TAG: String = "AlbumContentActivity"

        /**
         * Items shown by the pager, supplied by the launching code before start. onDestroy sets it
         * back to null.
         */
        var mMediaList: List<MediaBean>? = null

        /**
         * Gives the onDownBeginClick hook the first chance, then copies an existing file to the
         * gallery and shows a success toast.
         */
        private fun handleDownloadClick(activity: AlbumContentActivity, view: View) {
            val mediaBean = activity.mCurrentMediaBean
            if (mediaBean == null) {
                return
            }
            if (activity.onDownBeginClick(mediaBean)) {
                return
            }

            // Only file URIs whose file still exists are copied to the gallery. A file that is gone
            // shows no success.
            if (mediaBean.isFileUri) {
                val uri = mediaBean.getMediaUri()
                if (uri != null) {
                    val file = uri.toFile()
                    if (file.exists()) {
                        AlbumUtils.saveToAlbum(
                            activity, file.absolutePath, mediaBean.getMimeType(), false
                        )
                    } else {
                        return
                    }
                }
            }
            ToastUtil.shortToast(activity, activity.getString(R.string.success))
        }

        private fun handleShareClick(activity: AlbumContentActivity, v: View) {
            activity.shareMedia(activity.mCurrentMediaBean)
        }

        /**
         * Applies one animation frame to the same views that the non-animated path sets.
         */
        private fun applyImmersionAlpha(activity: AlbumContentActivity, animator: ValueAnimator) {
            val animatedValue = animator.animatedValue as Float
            activity.albumDownloadIv?.setAlpha(animatedValue)
            activity.albumShareIv?.setAlpha(animatedValue)
            activity.albumDeleteIv?.setAlpha(animatedValue)
            activity.clToolBar?.setAlpha(animatedValue)
            activity.mgVideoSeekBar?.setAlpha(animatedValue)
            activity.mgTotalTimeTv?.setAlpha(animatedValue)
            activity.mgCurrentTimeTv?.setAlpha(animatedValue)
            activity.albumBirdIdentity?.setAlpha(animatedValue)
        }

        /**
         * Hides the overlay and cancels the identification that is running.
         */
        private fun handleBirdCloseClick(activity: AlbumContentActivity, v: View) {
            activity.birdRecognitionLayout?.setVisibility(View.GONE)
            var presenter: IRecognitionPresenter? = null
            val birdService = activity.absCameraBirdIdentityService
            if (birdService != null) {
                presenter = birdService.presenter
            }
            presenter?.cancelBirdIdentity()
        }

        /**
         * Each tap queries the service status again. AlbumBirdResultListener then either starts
         * identification or offers to buy the service.
         */
        private fun handleBirdIdentityClick(activity: AlbumContentActivity, v: View) {
            val birdService = activity.absCameraBirdIdentityService
            var presenter: IRecognitionPresenter? = null
            if (birdService != null) {
                presenter = birdService.presenter
            }
            presenter?.getBirdIdentityService("bird_identify", AlbumBirdResultListener(activity))
        }

        private fun handleDeleteClick(activity: AlbumContentActivity, v: View) {
            activity.deleteCurrentMedia()
        }
    }
}
