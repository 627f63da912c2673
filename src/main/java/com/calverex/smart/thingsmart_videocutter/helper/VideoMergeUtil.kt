package com.calverex.smart.thingsmart_videocutter.helper

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.thingsmart_videocutter.listener.MergeVideoListener

import java.io.FileOutputStream

import org.mp4parser.IsoFile
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.Track
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.container.mp4.MovieCreator
import org.mp4parser.muxer.tracks.ClippedTrack

/**
 * Writes the chosen piece of an MP4 video to a new MP4 without decoding it: the samples of its video and audio
 * tracks that fall in the piece are copied into the new file's tracks.
 */
class VideoMergeUtil {

    /**
     * Copies startMs..endMs of the video at srcPath to outPath. The piece starts on the video's key frame at or before
     * startMs (a piece can't start between key frames without decoding) and ends on the first key frame at or after
     * endMs, or at the video's end. Tells the listener on the calling thread: failure 1 when the video has no video
     * track, 2 when it has no audio track, 3 when reading or writing fails.
     */
    fun mergeVideo(srcPath: String, outPath: String, startMs: Long, endMs: Long, listener: MergeVideoListener) {
        try {
            val movie = MovieCreator.build(srcPath)
            try {
                val video = movie.tracks.firstOrNull { it.handler == "vide" }
                if (video == null) {
                    listener.failure(1)
                    return
                }
                if (movie.tracks.none { it.handler == "soun" }) {
                    listener.failure(2)
                    return
                }
                val videoTimes = sampleTimes(video)
                val start = keyFrameTime(video, videoTimes, startMs / 1000.0, false)
                val end = keyFrameTime(video, videoTimes, endMs / 1000.0, true)
                val piece = Movie()
                for (track in movie.tracks) {
                    val times = sampleTimes(track)
                    val from = times.indexOfFirst { it >= start }.let { if (it < 0) times.size else it }
                    val to = times.indexOfFirst { it >= end }.let { if (it < 0) times.size else it }
                    piece.addTrack(ClippedTrack(track, from.toLong(), to.toLong()))
                }
                FileOutputStream(outPath).use { out -> DefaultMp4Builder().build(piece).writeContainer(out.channel) }
            } finally {
                movie.tracks.forEach { it.close() }
            }
        } catch (e: Exception) {
            L.e(TAG, "cut of $srcPath failed: ${e.message}")
            listener.failure(3)
            return
        }
        listener.success()
    }

    /** The start time (s) of each sample of the track. */
    private fun sampleTimes(track: Track): DoubleArray {
        val scale = track.trackMetaData.timescale.toDouble()
        val times = DoubleArray(track.sampleDurations.size)
        var time = 0L
        for (i in times.indices) {
            times[i] = time / scale
            time += track.sampleDurations[i]
        }
        return times
    }

    /**
     * The time of the track's key frame at or before (or, with after, at or after) seconds; past the last one, the
     * track's end. times: the track's sample start times.
     */
    private fun keyFrameTime(track: Track, times: DoubleArray, seconds: Double, after: Boolean): Double {
        val syncSamples = track.syncSamples
        val keyTimes = if (syncSamples == null || syncSamples.isEmpty()) times.toList() else syncSamples.map { times[(it - 1).toInt()] }
        return if (after) {
            keyTimes.firstOrNull { it >= seconds } ?: Double.MAX_VALUE
        } else {
            keyTimes.lastOrNull { it <= seconds } ?: 0.0
        }
    }

    companion object {
        private const val TAG = "VideoMergeUtil"

        /** The video's length in ms, from its MP4 header. */
        fun getDuration(path: String): Long {
            IsoFile(path).use { file ->
                val header = file.movieBox.movieHeaderBox
                return header.duration * 1000 / header.timescale
            }
        }
    }
}
