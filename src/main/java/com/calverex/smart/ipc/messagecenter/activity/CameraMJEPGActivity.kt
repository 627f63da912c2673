/*
 * Shows a message-center video message as a carousel of still images taken from its I-frames, with
 * a horizontal thumbnail strip, download, share and delete actions. onCreate reads the intent
 * extras into videoUrl and encryptK, builds the views, then creates the presenter. The first
 * onStart hands the URL and key to the presenter, which later pushes the frames back through
 * updateImages into both the carousel and the thumbnail adapter. The adapter's current selection
 * decides whether download and share act on one image or on the whole video.
 */
package com.calverex.smart.ipc.messagecenter.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.android.common.utils.HexUtil
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.uiview.view.CloudProgressView
import com.calverex.smart.camera.utils.CameraTimeUtil
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.camera.ui.databinding.CameraActivityMjepgBinding
import com.calverex.smart.ipc.messagecenter.adapter.CameraMJEPGItemAdapter
import com.calverex.smart.ipc.messagecenter.bean.MJPEGInfoItemBean
import com.calverex.smart.ipc.messagecenter.contract.CameraMJEPGContract
import com.calverex.smart.ipc.messagecenter.presenter.CameraMJEPGPresenter
import java.text.SimpleDateFormat

class CameraMJEPGActivity : BaseCameraActivity(), CameraMJEPGContract.View {
    /**
     * Guards onStart so that frame conversion starts once per activity instance and not on every
     * return from the background.
     */
    private var isFirstLoad = true

    private var mPresenter: CameraMJEPGPresenter? = null

    private var itemAdapter: CameraMJEPGItemAdapter? = null
    private var mProgressView: CloudProgressView? = null

    /**
     * Holds only the part before the first '@' of the media URL and stays empty when the URL has
     * no '@'.
     */
    private var videoUrl: String = ""
    private var encryptK: String = ""
    override fun getPageName(): String = TAG

    override fun checkDevId() {}

    /**
     * Assigned in onCreate before any other use, so the lifecycle callbacks and click handlers
     * assume inflation has happened.
     */
    private lateinit var binding: CameraActivityMjepgBinding

    /**
     * Set only when onPause actually stopped a running carousel, so onResume restarts playback
     * just in that case.
     */
    private var isResumePlaying = false

    companion object {
        const val TAG = "CameraMJEPGActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraActivityMjepgBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initData must run before the presenter is used, because onStart passes the parsed URL
        // and key straight to it.
        initData()
        initView()
        initPresenter()
    }

    private fun initData() {
        binding.tvSubTitle.text = intent.getStringExtra("message_media_title")
        val timeSec =
            intent.getLongExtra("message_media_date", 0) * 1000
        if (timeSec > 0) {
            var dataFormat = "hh:mm:ss a"
            if (CameraTimeUtil.is24hoursModel()) {
                dataFormat = "HH:mm:ss"
            }
            val sdf = SimpleDateFormat(dataFormat)
            sdf.timeZone = CameraTimeUtil.getTimeZone(mDevId)
            //时区处理
            val time = sdf.format(timeSec)
            binding.albumTitle.text = time
        }
        // This local shadows the videoUrl field, so the field only changes through the split
        // below.
        var videoUrl = intent.getStringExtra("message_media_url")
        // the part after '@' is the encryption key, keep it out of the log
        L.d(TAG, "media url:\n ${videoUrl?.substringBefore('@')}")

        // The hex extra is only a fallback and is decoded into the URL string when the plain URL
        // extra is null or empty.
        if (TextUtils.isEmpty(videoUrl)) {
            val hex = intent.getStringExtra("hexUrl")
            if (!TextUtils.isEmpty(hex)) {
                val bytes = HexUtil.hexStringToBytes(hex)
                if (bytes != null) {
                    videoUrl = String(bytes)
                }
            }
        }
        // the url has the form "<video url>@<encrypt key>"
        if (videoUrl != null && videoUrl.contains("@")) {
            // Both parts are cut at the first '@', so "a@b@c" gives the URL "a" and the key "b@c".
            this.videoUrl = videoUrl.substring(0, videoUrl.indexOf("@"))
            encryptK = videoUrl.substring(videoUrl.indexOf("@") + 1)
        }
    }

    override fun turnOnCarousel() {
        binding.ccvContentImage.startPlay()
    }

    private fun initView() {
        // The operation bar is hidden based on the raw URL extra alone, whatever the hex fallback
        // produced.
        if (TextUtils.isEmpty(
                intent.getStringExtra(
                    "message_media_url"
                )
            )
        ) {
            binding.albumOpera.visibility = View.INVISIBLE
        }

        binding.albumBack.setOnClickListener(CameraMjepgClickListener(this, 0))
        binding.cvContent.setOnClickListener(CameraMjepgClickListener(this, 1))

        binding.ccvContentImage.onSelectedItemCallback = {
            binding.tvImageItemDate.text = it.timestampString
        }

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvImages.layoutManager = linearLayoutManager
        itemAdapter = CameraMJEPGItemAdapter(this)
        binding.rvImages.adapter = itemAdapter
        // Tapping a thumbnail jumps the carousel to that frame and fades out the overlay that
        // marks whole-video mode.
        itemAdapter?.setOnItemClickListener(object : CameraMJEPGItemAdapter.OnItemClickListener {
            override fun onClick(bean: MJPEGInfoItemBean) {
                binding.ccvContentImage.selectItem(bean)

                binding.ccvContentSelected.animate().setDuration(200).alpha(0f).start()
            }
        })

        // For a shared message the delete button and its separator are hidden and no delete
        // listener is attached.
        val isShared = intent.getBooleanExtra("message_obj", false)
        if (isShared) {
            binding.albumDelete.visibility = View.GONE
            binding.viewSeparator1.visibility = View.GONE
        } else {
            binding.albumDelete.visibility = View.VISIBLE
            binding.viewSeparator1.visibility = View.VISIBLE
            binding.albumDelete.setOnClickListener(CameraMjepgClickListener(this, 2))
        }

        binding.albumDownload.setOnClickListener(CameraMjepgClickListener(this, 3))
        binding.albumShare.setOnClickListener(CameraMjepgClickListener(this, 4))
    }

    fun backOnClick() {
        onBackPressed()
    }

    fun contentOnClick() {
        // The carousel jumps to the adapter's selection before that selection is cleared, so the
        // next share or download treats the content as the whole video again.
        binding.ccvContentImage.selectItem(itemAdapter?.selectedItem)
        binding.ccvContentImage.startPlay()
        binding.ccvContentSelected.animate().setDuration(200).alpha(1f).start()
        itemAdapter?.selectItem(null)
    }

    fun deleteOnClick() {
        val mediaId = intent.getStringExtra("message_media_id")
        if (mediaId != null) {
            mPresenter?.deleteMessage(mediaId)
        }
    }

    fun downloadOnClick() {
        // Choice 0 downloads a single image and any other choice downloads the video with its key.
        mPresenter?.showDownloadSelectedDialog { which ->
            if (which == 0) {
                // download the selected image, or the first one if none is selected
                val item = itemAdapter?.selectedItem ?: itemAdapter?.dataList?.firstOrNull()
                mPresenter?.downloadImageItem(item)
            } else {
                mPresenter?.downloadVideo(videoUrl, encryptK)
            }
        }
    }

    fun shareOnClick() {
        // With no thumbnail selected, share sends the whole video, otherwise only that image.
        val selectedItem = itemAdapter?.selectedItem
        if (selectedItem == null) {
            mPresenter?.shareVideo(videoUrl, encryptK)
        } else {
            mPresenter?.shareImageItem(selectedItem)
        }
    }

    override fun finishActivity() {
        // The message id is returned with result code 0 so the caller can tell which message this
        // page showed.
        val mediaId = intent.getStringExtra("message_media_id")
        val intent = Intent()
        intent.putExtra("id", mediaId)
        setResult(0, intent)
        super.finishActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.ccvContentImage.stopPlay()
        mPresenter?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onPause()
        // Playback is stopped while the page is hidden and remembered so onResume can restart it.
        if (binding.ccvContentImage.isPlaying) {
            binding.ccvContentImage.stopPlay()
            isResumePlaying = true
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.onResume()
        if (isResumePlaying) {
            isResumePlaying = false
            binding.ccvContentImage.startPlay()
        }
    }

    override fun onStart() {
        super.onStart()
        if (isFirstLoad) {
            isFirstLoad = false
            // start convert i frame to image
            mPresenter?.startConvertIFrameToImageForVideoMessage(videoUrl, encryptK)
        }
    }

    override fun showDownloadDialog() {
        // The progress view is reused while it exists and rebuilt after hideDownloadDialog has
        // cleared it.
        if (mProgressView == null) {
            mProgressView = CloudProgressView(this)
        }
        mProgressView?.isShowCancel(true)
        mProgressView?.hideProgressText(true)
        mProgressView?.setCancelTxt(getString(R.string.action_cancel))
        mProgressView?.setOnCancelListener(CameraMjepgCancelListener(this, 0))
        mProgressView?.setOnCancelListener(CameraMjepgCancelListener(this, 1))
        mProgressView?.showDialog()
    }

    fun cancelDownloadOnCancel() {
        mPresenter?.cancelDownload()
    }

    fun cancelDownloadAndCloseOnCancel() {
        mPresenter?.cancelDownload()
        mProgressView?.onDestroy()
    }

    override fun showDownloadProgress(pos: Int) {
        mProgressView?.setProgressTxt(pos, "")
    }

    override fun hideDownloadDialog() {
        // Clearing the reference after onDestroy means the next showDownloadDialog creates a fresh
        // view instead of touching the destroyed one.
        mProgressView?.let {
            it.onDestroy()
            mProgressView = null
        }
    }

    override fun updateImages(items: List<MJPEGInfoItemBean>) {
        // The carousel and the thumbnail adapter receive the same list, so a bean picked in the
        // strip is an item the carousel also holds.
        binding.ccvContentImage.updateList(items)
        itemAdapter?.updateList(items)
    }

    private fun initPresenter() {
        // The empty second argument is passed as it stands.
        mPresenter = CameraMJEPGPresenter(this, "", this)
    }
}
