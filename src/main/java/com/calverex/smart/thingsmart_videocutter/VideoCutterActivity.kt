/*
 * Lets the user choose a time range of one video and exports that range to a new MP4, returning a
 * JSON description of the result to the caller. onCreate reads the input JSON, sets the shared
 * maximum clip length in Config, hands the video URI to clipManager, then sets up the player and
 * the listeners. Each videoInfoLD emission loads thumbnails, starts playback and sizes the clip
 * container. Selection callbacks from the container seek the player and update
 * clipManager.videoClip, while a 20 ms handler loop keeps playback inside that range. The next
 * button stops that work, cuts the range on an IO thread and hands the file to gotoFinish.
 */
package com.calverex.smart.thingsmart_videocutter

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.net.toUri
import androidx.lifecycle.Observer

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import com.calverex.smart.thingsmart_videocutter.bean.ClipInfo
import com.calverex.smart.thingsmart_videocutter.bean.VideoInfo
import com.calverex.smart.thingsmart_videocutter.helper.VideoMergeUtil
import com.calverex.smart.thingsmart_videocutter.helper.getFile
import com.calverex.smart.thingsmart_videocutter.helper.makeFilePath
import com.calverex.smart.thingsmart_videocutter.helper.ThumbUtil
import com.calverex.smart.thingsmart_videocutter.listener.MergeVideoListener
import com.calverex.smart.thingsmart_videocutter.player.VideoPlayerOfExoPlayer
import com.calverex.smart.thingsmart_videocutter.ui.ClipContainer
import com.calverex.smart.thingsmart_videocutter.ui.ClipManager
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton
import com.calverex.stencil.base.activity.BaseActivity

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONObject

@ThingPageRoute(path = "videocutter")
class VideoCutterActivity: BaseActivity() {
    companion object {
        /**
         * Read once when the class is loaded, before any onCreate overwrites
         * Config.maxClipSectionMSec. A later launch without maxClipDuration can then restore this
         * default instead of keeping the previous caller's limit.
         */
        private val defaultMaxClipSectionMSec = Config.maxClipSectionMSec
    }

    private val videoPlayer = VideoPlayerOfExoPlayer(this)
    private val clipManager = ClipManager(this)
    private var button: LoadingButton? = null
    private val thumbUtil = ThumbUtil(this)

    /**
     * Runs on the main looper, so any message it receives reruns updatePlayPosition, which
     * reschedules itself. It also carries thumbnail posts onto the main thread.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            updatePlayPosition()
        }
    }

    /**
     * The video seeks to the new start in both cases. It plays when the gesture has finished and
     * stays paused while the user is still dragging.
     */
    private fun changeVideoArea(startMillSec: Long, finished: Boolean) {
        videoPlayer.seekToPosition(startMillSec)
        if (finished) {
            videoPlayer.startPlayer()
        } else {
            videoPlayer.pausePlayer()
        }
    }

    /**
     * Runs on whichever thread calls it, so frame and metadata extraction happen there and only
     * the JSON result and finish() are posted to the UI thread. The result is a one-element array
     * with keys path (cover image of frame 0, only if it decoded), videoUri, size in bytes and
     * duration in whole seconds.
     */
    fun gotoFinish(destPath: String) {
        val destUri = destPath.toUri()
        val retr = MediaMetadataRetriever()
        retr.setDataSource(this, destUri)
        val image = retr.getFrameAtTime(0)
        val file: File? =
            if (image == null) null else getFile(image, this)
        val durationStr: String? = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // The value is null when the retriever reports no duration, and then the duration key is
        // left out of the result.
        val duration = durationStr?.toInt()

        // Released before the UI post, since the frame file and duration have already been taken
        // from it.
        retr.release()
        runOnUiThread {
            val videojson = JSONObject()
            val jsonArray = JSONArray()
            if (file != null) videojson.put("path", Uri.fromFile(file))
            videojson.put("videoUri", destUri.toString())
            videojson.put("size", File(destPath).length())
            if (duration != null) {
                // Milliseconds are truncated to seconds, e.g. 15900 becomes 15.
                videojson.put("duration", duration / 1000)
            }
            jsonArray.put(videojson)
            val resultIntent = Intent()
            resultIntent.putExtra("videoListJson", jsonArray.toString())
            setResult(Activity.RESULT_OK, resultIntent)
            // Undoes the setState(1) made when the next button was tapped.
            button?.setState(0)
            finish()
        }
    }

    private fun initListener() {
        // Thumbnail callbacks are posted through mHandler so addThumbnail runs on the main thread
        // whatever thread ThumbUtil uses.
        clipManager.videoInfoLD.observe(this, object : Observer<VideoInfo> {
            override fun onChanged(t: VideoInfo) {
                thumbUtil.getThumb(
                    t.mMediaPath,
                    t.thumbGap,
                    t.thumbCount
                ) { bitmap: String, index: Int ->
                    mHandler.post {
                        findViewById<ClipContainer>(
                            R.id.clipContainer
                        ).addThumbnail(
                            index, bitmap
                        )
                    }
                }
                videoPlayer.setMediaSource(t.mMediaPath)
                videoPlayer.startPlayer()
                findViewById<ClipContainer>(R.id.clipContainer).initRecyclerList(t.thumbCount)
                // The call is deferred through the view's queue so updateInfo runs after
                // initRecyclerList has set up the list for thumbCount items.
                findViewById<ClipContainer>(R.id.clipContainer).post {
                    findViewById<ClipContainer>(
                        R.id.clipContainer
                    ).updateInfo(t.duration, t.thumbCount)
                }
                // Starts the 20 ms position loop once a video is loaded.
                updatePlayPosition()
            }
        })
        clipManager.videoClipLD.observe(this, object : Observer<ClipInfo> {
            override fun onChanged(t: ClipInfo) {
                // UTC makes the millisecond values format as elapsed time rather than clock time,
                // e.g. 75000 ms shows as 01:15.
                val formatter = SimpleDateFormat("mm:ss", Locale.getDefault())
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                val startTime = formatter.format(Date(t.startClipMillSec))
                val endTime = formatter.format(Date(t.endClipMillSec))
                val toast = findViewById<TextView>(R.id.toast_msg_tv)
                toast.text = "$startTime - $endTime"
            }
        })
        findViewById<ClipContainer>(R.id.clipContainer).setCallback(object : ClipContainer.Callback {
            // Edits the existing ClipInfo in place and reposts it, so the mm:ss label above
            // refreshes. If no clip exists yet, only the seek happens.
            override fun onSelectionChang(startMillSec: Long, endMillSec: Long, finished: Boolean) {
                changeVideoArea(startMillSec, finished)
                val videoClip = clipManager.videoClip
                videoClip?.let {
                    videoClip.startClipMillSec = startMillSec
                    videoClip.endClipMillSec = endMillSec
                    clipManager.videoClipLD.postValue(videoClip)
                }
            }

            // Preview drags only move the playhead; the selected range stays unchanged.
            override fun onPreviewChang(startMillSec: Long, finished: Boolean) {
                changeVideoArea(startMillSec, finished)
            }
        })

        button = findViewById(R.id.tv_next)
        button?.setState(0)
        // Stopping thumbnails, pausing and clearing mHandler keep the position loop from seeking
        // while the export runs. The work starts on an IO thread after 200 ms. If videoInfo,
        // videoClip or externalCacheDir is null, nothing is exported and the button keeps state 1.
        button?.setOnClickListener { v: View? ->
            button?.setState(1)
            thumbUtil.stop()
            videoPlayer.pausePlayer()
            mHandler.removeCallbacksAndMessages(null)
            ThreadEnv.io().executeDelay({
                val info = clipManager.videoInfo
                info?.let {
                    val videoClip = clipManager.videoClip
                    videoClip?.let {
                        val externalCacheDir = externalCacheDir
                        externalCacheDir?.let {
                            // The output path is
                            // <externalCache>/video_cutter/VIDEO<currentMillis>.mp4, so each
                            // export gets a new name. A null result becomes an empty output path.
                            val outFile = makeFilePath(
                                "${externalCacheDir.absolutePath}/video_cutter",
                                "/VIDEO" + System.currentTimeMillis() + ".mp4"
                            )
                            val outputPath: String =
                                if (outFile == null) "" else outFile.getPath() ?: ""

                            VideoMergeUtil().mergeVideo(
                                info.mMediaPath,
                                outputPath,
                                videoClip.startClipMillSec,
                                videoClip.endClipMillSec,
                                object : MergeVideoListener {
                                    // The callback may arrive off the main thread, so the button
                                    // reset and toast are posted through the button view. Type 1
                                    // means the video track was not found, 2 means the audio track
                                    // was not found, and any other value gives the generic merge
                                    // failure message.
                                    override fun failure(type: Int) {
                                        L.e(
                                            pageName,
                                            "VideoMergeUtil failure: $type"
                                        )
                                        button?.let {
                                            it.post {
                                                button?.setState(0)
                                                val strResroucesId = when (type) {
                                                    1 -> R.string.get_video_track_index_fail
                                                    2 -> R.string.get_audio_track_index_fail
                                                    else -> R.string.merge_video_fail
                                                }
                                                showToast(getString(strResroucesId))
                                            }
                                        }
                                    }

                                    override fun success() {
                                        L.i(
                                            pageName,
                                            "VideoMergeUtil success"
                                        )
                                        // gotoFinish is called on the callback's thread and moves
                                        // its UI work to the UI thread itself.
                                        gotoFinish(outputPath)
                                    }
                                }
                            )
                        }
                    }
                }
            }, 200)
        }
    }

    /**
     * The player is initialised and set up before the view is attached.
     */
    private fun settingPlayer() {
        videoPlayer.initPlayer()
        videoPlayer.setupPlayer()
        videoPlayer.setPlayerView(findViewById(R.id.player_view_exo))
    }

    /**
     * Keeps playback inside the selected range and moves the progress marker. With start 2000 and
     * end 8000, position 8100 seeks back to 2000, position 1500 seeks forward to 2000, and
     * position 5000 only updates the marker. Before a clip exists both bounds are 0, so any
     * position seeks to 0.
     */
    fun updatePlayPosition() {
        val currentPosition = videoPlayer.getPlayerCurrentPosition()
        val videoClip = clipManager.videoClip

        val endMillSec = videoClip?.endClipMillSec ?: 0L
        val startMillSec = videoClip?.startClipMillSec ?: 0L

        if (currentPosition >= endMillSec) {
            if (startMillSec <= 0) {
                videoPlayer.seekToPosition(0L)
            } else {
                videoPlayer.seekToPosition(startMillSec)
            }
        } else {
            if (currentPosition < startMillSec) {
                videoPlayer.seekToPosition(startMillSec)
            } else {
                findViewById<ClipContainer>(R.id.clipContainer).setProgress(currentPosition.toLong())
            }
        }

        // Removing the pending tick first keeps a single loop alive even when this is called from
        // several places.
        mHandler.removeMessages(1)
        mHandler.sendEmptyMessageDelayed(1, 20)
    }

    override fun getPageName(): String = "VideoCutterActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_clip)
        initToolbar()
        setDisplayHomeAsUpEnabled()

        val videoListJson = intent.getStringExtra("videoListJson")
        // If the extra is missing, empty or an empty array, the page stays blank: no player, no
        // listeners and no data. Only the first array element is used.
        if (TextUtils.isEmpty(videoListJson)) {
            return
        }
        val videoJsonArry = JSONArray(videoListJson)
        if (videoJsonArry.length() <= 0) {
            return
        }

        val videoJson = videoJsonArry.getJSONObject(0)
        val videoUri = videoJson.getString("videoUri")

        if (videoJson.has("maxClipDuration")) {
            // maxClipDuration is given in seconds, e.g. 30 becomes 30000 ms.
            Config.maxClipSectionMSec = videoJson.getLong("maxClipDuration") * 1000
            L.i("VideoCutterActivity", "maxClipSectionMSec=" + Config.maxClipSectionMSec)
        } else {
            Config.maxClipSectionMSec = defaultMaxClipSectionMSec
        }
        clipManager.setData(videoUri!!)
        settingPlayer()
        initListener()

    }

    override fun onDestroy() {
        super.onDestroy()
        thumbUtil.release()
        videoPlayer.releasePlayer()

        // Drops any pending tick so the loop stops touching the released player.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Pausing and clearing the handler stop the position loop while the page is hidden.
        videoPlayer.pausePlayer()
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Restarts the loop only once a video is loaded, since before that the videoInfoLD
        // observer starts it.
        if (clipManager.videoInfo != null) {
            updatePlayPosition()
        }
    }



}
