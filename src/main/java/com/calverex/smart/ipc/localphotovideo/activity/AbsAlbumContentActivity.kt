/*
 * Shows a list of local photos and videos as a swipeable full-screen pager, with share, delete, a
 * fade-out "immersion" mode and a seek bar for video pages. onCreate takes the start index from
 * the intent and the list from ShareBeanListUtil, builds a LocalAlbumContentAdapter over it, and
 * then asks the subclass for the presenter. Subclasses also supply the share path and the photo
 * and video-cover listeners. mCurrentPosition and mCurrentMediaBean follow the visible page
 * through the page callback and after deletes. Seek bar, scroll and lifecycle events reach the
 * page as notifyItemChanged payloads, while the adapter's and presenter's view callbacks drive the
 * seek bar and toolbar alpha.
 */
package com.calverex.smart.ipc.localphotovideo.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.calverex.commonFileProvider.ThingUniFileProvider
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.utils.CameraTimeUtil
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.camera.ui.databinding.ActivityLocalAlbumContentBinding
import com.calverex.smart.ipc.localphotovideo.adapter.LocalAlbumContentAdapter
import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean
import com.calverex.smart.ipc.localphotovideo.presenter.IAlbumContentPresenter
import com.calverex.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools
import com.calverex.smart.ipc.localphotovideo.utils.ShareBeanListUtil
import com.calverex.smart.ipc.localphotovideo.view.ICommonAlbumContentView
import com.calverex.smart.ipc.localphotovideo.view.LocalAlbumVideoView
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.uispecs.component.SeekBar
import com.calverex.smart.utils.CommonUtil
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.ActivityUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.properties.Delegates

abstract class AbsAlbumContentActivity : BaseActivity(), ICommonAlbumContentView, LocalAlbumContentAdapter.OnAlbumContentAdapterListener {

    companion object {
        const val TAG = "AlbumContentActivity"

        /**
         * Fallback total-time text when neither the file's metadata nor the bean has a duration.
         */
        private const val PROGRESS_0 = "00:00"
        /**
         * Intent extra holding the start index; when it is absent the default of -1 makes initData
         * close the screen.
         */
        const val ACTIVITY_EXTRA_POSITION = "position"
        /**
         * Result code set whenever a delete completes, so the caller learns the album changed.
         */
        const val RESULT_DELETE = 100
    }

    private lateinit var binding: ActivityLocalAlbumContentBinding

    private var mPresenter: IAlbumContentPresenter? = null

    /**
     * Local copy of the shared list; on delete it is edited together with the adapter so indices
     * into it stay in step with the pager.
     */
    private var mMediaList = ArrayList<MediaContentBean>()

    internal var mAlbumContentAdapter: LocalAlbumContentAdapter? = null

    private var mImmersionAnimator: ValueAnimator? = null

    /**
     * Each new value is pushed to the adapter. Before initView creates the adapter the safe call
     * drops it, which is why the adapter is also given currentPosition on construction.
     */
    internal var mCurrentPosition by Delegates.observable(0) { _, _, newValue ->
        mAlbumContentAdapter?.currentPosition = newValue
    }
    /**
     * Bean of the visible page; title, share type, delete and isSelected all act on it, and it
     * stays null if initData bails out.
     */
    var mCurrentMediaBean: MediaContentBean? = null
    var tvError: View? = null

    override fun getPageName(): String {
        return TAG
    }

    /**
     * initData must run before initView because the adapter and pager read mMediaList and
     * mCurrentPosition; the presenter is fetched last and only used later by delete.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocalAlbumContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        CommonUtil.setTranslucentStatus(this, true)

        initData()
        initView()
        initPresenter()
    }

    /**
     * Any failure here closes the screen: a missing position or an empty or absent shared list.
     */
    private fun initData() {
        mCurrentPosition = intent.getIntExtra(ACTIVITY_EXTRA_POSITION, -1)
        val sharedList = ShareBeanListUtil.getData()
        L.d(TAG, "use ShareBeanListUtil")
        sharedList?.let {
            mMediaList.addAll(it)
        }
        if (mCurrentPosition == -1 || mMediaList.isEmpty()) {
            L.e(TAG, "initDta err, position: $mCurrentPosition")
            ActivityUtils.back(this)
        } else {
            mCurrentMediaBean = mMediaList[mCurrentPosition]
        }

    }

    private fun initView() {
        tvError = binding.albumErrorTipIg
        binding.albumBack.setOnClickListener {
            ActivityUtils.back(this)
        }
        binding.albumShare.setOnClickListener {
            shareMedia(getSharePath())
        }
        binding.albumDelete.setOnClickListener {
            deleteCurrentMedia()
        }

        mAlbumContentAdapter = LocalAlbumContentAdapter(
            this,
            getShowPhotoListener(),
            getShowVideoCoverListener()
        ).also {
            it.currentPosition = mCurrentPosition
        }

        mAlbumContentAdapter?.updateData(mMediaList)
        mAlbumContentAdapter?.setOnAlbumContentAdapterListener(this)
        val viewPager2 = binding.albumViewpager2
        viewPager2.adapter = mAlbumContentAdapter
        // false jumps straight to the start page without a scroll animation.
        viewPager2.setCurrentItem(mCurrentPosition, false)

        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // Page selected but not yet refreshed since the last drag began; -1 means nothing is
            // pending.
            private var currentPosition = -1

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // When the user starts moving away from the last selected page, that page gets one
                // payload-100 refresh; resetting to -1 keeps it to once per selection.
                if (state != ViewPager2.SCROLL_STATE_IDLE && currentPosition >= 0) {
                    val position = currentPosition
                    viewPager2.post {
                        mAlbumContentAdapter?.notifyItemChanged(position, 100)
                    }
                    currentPosition = -1
                }
            }

            override fun onPageSelected(position: Int) {
                // Captured before the assignment below so a reselection of the same page can be
                // told apart and skipped.
                val old = mCurrentPosition
                currentPosition = position
                this@AbsAlbumContentActivity.mCurrentPosition = position

                mCurrentMediaBean = mAlbumContentAdapter?.getItemBean(position)
                // Posted so the refresh runs after the pager finishes its current layout work
                // rather than during the callback.
                viewPager2.post {
                    if (old != position) {
                        mAlbumContentAdapter?.notifyItemChanged(currentPosition)
                    }
                }

                this@AbsAlbumContentActivity.onCurrentMediaChanged()
            }
        })

        val onProgressChangeListener = object : SeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                // Only drags by the user notify the page; progress set through
                // onVideoProgressChanged just updates the time label.
                if (fromUser) {
                    mAlbumContentAdapter?.notifyItemChanged(mCurrentPosition, 102)
                }
                L.d(TAG, "position: $value")
                // Same parser as getDuration uses for the metadata duration, so progress is in the
                // same unit as the total time.
                val time = DeviceLocalAlbumTools.parseDuration(value.toLong())
                binding.mgCurrentTime.text = time
            }

            // Payloads 103 and 104 bracket a drag on the seek bar for the current page.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mAlbumContentAdapter?.notifyItemChanged(mCurrentPosition, 103)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mAlbumContentAdapter?.notifyItemChanged(mCurrentPosition, 104)
            }
        }

        val mgVideoSeekBar = binding.mgVideoSeekBar
        // -1 as an ARGB int is opaque white, so every part of the bar is drawn white.
        mgVideoSeekBar.setScrubberColor(-1)
        mgVideoSeekBar.setTrackColor(-1)
        mgVideoSeekBar.setRippleColor(-1)
        mgVideoSeekBar.setThumbColor(-1, -1)
        mgVideoSeekBar.setIndicatorPopupEnabled(false)
        mgVideoSeekBar.setOnProgressChangeListener(onProgressChangeListener)
        onCurrentMediaChanged()
    }

    /**
     * Nothing is deleted until the user confirms; the presenter does the work and reports back
     * through onDeleteMediaFinish.
     */
    private fun deleteCurrentMedia() {
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
            this,
            getString(R.string.ipc_album_delete_hint),
            "",
            getString(R.string.thing_delete),
            getString(R.string.thing_cancel),
            ContextCompat.getColor(this, R.color.orange_58),
            ContextCompat.getColor(this, R.color.uispecs_text_color_title_second),
            true,
            false
        ) { _, clickType ->
            if (clickType == DialogBuilder.CLICK.TYPE_CONFIRM) {
                mPresenter?.deleteFile(mCurrentMediaBean)
            }
            true
        }?.show()
    }

    /**
     * Splits one formatted timestamp into a date title and a time subtitle. For a 10-character
     * date pattern the 24-hour pattern is the date plus " HH:mm"; the first 11 characters,
     * trimmed, become the title and the rest the subtitle. In 12-hour mode the subtitle starts
     * with the AM/PM marker. The split assumes the date prints exactly as many characters as its
     * pattern has.
     */
    internal fun onCurrentMediaChanged() {
        mCurrentMediaBean?.let {
            // The system "time_12_24" setting picks 24-hour time only when it reads "24"; any
            // other value, including unset, gives 12-hour time.
            val isUse24 = "24" == Settings.System.getString(contentResolver, "time_12_24")
            val sdfYMD = CameraTimeUtil.getYMDFormat()
            val di = if (isUse24) " HH:mm" else " a hh:mm"
            try {
                val simpleDateFormat = SimpleDateFormat(sdfYMD + di, Locale.getDefault())
                val formatMsg = simpleDateFormat.format(it.createTime)
                binding.albumTitle.text = formatMsg.substring(0, sdfYMD.length + 1).trim()
                binding.albumSubtitle.text = formatMsg.substring(sdfYMD.length + 1).trim()
            } catch (e: Exception) {
                L.e(TAG, "Date format error:" + it.createTime)
            }

            // Every page change hides the video controls and resets progress; they come back only
            // when updateView is called with View.VISIBLE.
            updateView(View.INVISIBLE)
        }
    }

    /**
     * Reads the file's duration in milliseconds through MediaMetadataRetriever. If that fails or
     * returns nothing, it falls back to the bean's stored duration and then to "00:00".
     */
    private fun getDuration(filePath: String): String {
        var duration = ""
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(filePath)
            val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            durationStr?.let {
                duration = durationStr
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // Released in finally so the retriever is freed even when setDataSource throws.
            mmr.release()
        }

        L.d(TAG, "duration: $duration")

        if (TextUtils.isEmpty(duration)) {
            return mCurrentMediaBean?.duration ?: PROGRESS_0
        }

        return DeviceLocalAlbumTools.parseDuration(duration.toLong())
    }

    private fun shareMedia(mediaPath: String) {
        if (TextUtils.isEmpty(mediaPath)) {
            return
        }
        val share = Intent(Intent.ACTION_SEND)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                share.putExtra(
                    Intent.EXTRA_STREAM, ThingUniFileProvider.getUriForFileWithDefaultAuthor(
                        applicationContext, File(mediaPath)
                    )
                )
                // media type 1 is a photo, anything else is shared as a video
                val isPhoto = mCurrentMediaBean?.type == 1
                share.type = if (isPhoto) "image/jpeg" else "video/mp4"
                startActivity(share)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(mediaPath)))
            val isPhoto = mCurrentMediaBean?.type == 1
            share.type = if (isPhoto) "image/jpeg" else "video/mp4"
            startActivity(share)
        }
    }

    /**
     * Example: with three items and the last (index 2) shown, deleting it leaves two. After the
     * pager settles (hence the post), currentItem is clamped to at most 1 and that bean becomes
     * current and retitled.
     */
    override fun onDeleteMediaFinish(mediaBean: MediaContentBean) {
        setResult(RESULT_DELETE)
        mAlbumContentAdapter?.let {
            // While other pages remain, the page is removed in place. Deleting the only page left
            // closes the screen instead.
            if (it.itemCount > 1) {
                mMediaList.remove(mediaBean)
                mAlbumContentAdapter?.removeItem(mediaBean)
                binding.albumViewpager2.post {
                    mCurrentPosition = binding.albumViewpager2.currentItem.coerceAtMost(mMediaList.size - 1)
                    mCurrentMediaBean = mMediaList[mCurrentPosition]
                    onCurrentMediaChanged()
                }
            } else {
                ActivityUtils.back(this)
            }
        }
    }

    /**
     * Lets the adapter ask, using the bean's equals, whether a bean is the visible one.
     */
    override fun isSelected(mediaBean: MediaContentBean): Boolean {
        return mCurrentMediaBean == mediaBean
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the shared list so it is not kept after this screen is gone.
        ShareBeanListUtil.setData(null)
    }

    override fun onRestart() {
        super.onRestart()
        // Refreshes the visible page with payload 101 when the screen comes back from the stopped
        // state.
        mAlbumContentAdapter?.notifyItemChanged(mCurrentPosition, 101)
    }

    /**
     * Fades the toolbar, share and delete buttons and the video controls in or out together.
     */
    override fun onSwitchImmersionMode(
        isImmersed: Boolean,
        isAnimate: Boolean,
    ) {
        // Cancels a running fade so two animators never set alpha at the same time.
        mImmersionAnimator?.cancel()
        val alpha = if (isImmersed) 0f else 1f
        if (isAnimate) {
            // Starts from the share button's current alpha, so a reversed fade continues from
            // where the last one stopped instead of jumping; the fade lasts 300 ms.
            mImmersionAnimator = ValueAnimator.ofFloat(binding.albumShare.alpha, alpha)
                .setDuration(300)

            mImmersionAnimator?.addUpdateListener {
                val currentAlpha = it.animatedValue as Float
                binding.run {
                    albumShare.alpha = currentAlpha
                    albumDelete.alpha = currentAlpha
                    clToolBar.alpha = currentAlpha
                    mgVideoSeekBar.alpha = currentAlpha
                    mgTotalTime.alpha = currentAlpha
                    mgCurrentTime.alpha = currentAlpha
                }
            }

            mImmersionAnimator?.start()
        } else {
            binding.run {
                albumShare.alpha = alpha
                albumDelete.alpha = alpha
                clToolBar.alpha = alpha
                mgVideoSeekBar.alpha = alpha
                mgTotalTime.alpha = alpha
                mgCurrentTime.alpha = alpha
            }
        }
    }

    /**
     * Called with the video's playback position to keep the bar and its time label in step.
     */
    override fun onVideoProgressChanged(progress: Int, max: Int) {
        binding.mgVideoSeekBar.progress = progress
        binding.mgVideoSeekBar.max = max
    }

    override fun getSeekBarProgress(): Int {
        return binding.mgVideoSeekBar.progress
    }

    /**
     * The grey multiply tint is the only visual sign that sharing is disabled.
     */
    fun setShareButtonEnabled(enable: Boolean) {
        binding.albumShare.isEnabled = enable
        if (enable) {
            binding.albumShare.clearColorFilter()
        } else {
            binding.albumShare.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
        }
    }

    /**
     * Also resets progress to 0 on each call. When shown, the total time is read from the share
     * path's file on the calling thread.
     */
    fun updateView(visibility: Int) {
        binding.mgVideoSeekBar.visibility = visibility
        binding.mgTotalTime.visibility = visibility
        binding.mgCurrentTime.visibility = visibility

        binding.mgVideoSeekBar.progress = 0
        if (visibility == View.VISIBLE) {
            val path = getSharePath()
            binding.mgTotalTime.text = getDuration(path)
        }
    }

    /**
     * May be null, in which case confirming a delete does nothing.
     */
    private fun initPresenter() {
        mPresenter = getPresenter()
    }

    /**
     * Subclass hooks: the presenter, the path to share and to read durations from, and the
     * listeners the adapter uses to show photos and video covers.
     */
    abstract fun getPresenter(): IAlbumContentPresenter?

    abstract fun getSharePath(): String

    abstract fun getShowPhotoListener(): LocalAlbumContentAdapter.ShowPhotoListener

    abstract fun getShowVideoCoverListener(): LocalAlbumVideoView.ShowVideoCoverListener
}
