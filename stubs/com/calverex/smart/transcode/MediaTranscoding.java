// Stand-in for the SDK's media transcoder (com.calverex.smart.transcode, a MediaCodec decoder and
// encoder pipeline, not served). There is no video encoder here: a transform copies the source
// range of an MP4 to the output without re-encoding (mp4parser's ClippedTrack, from the video's key
// frame at or before the range's start to the first key frame at or after its end); the target
// formats' size and bit rate are not applied. The listener hears on the main thread.
package com.calverex.smart.transcode;

import android.content.Context;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.transcode.source.MediaRange;

import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.ClippedTrack;

import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MediaTranscoding {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Map<String, Future<?>> running = new ConcurrentHashMap<>();
    private final Map<String, TransformationListener> listeners = new ConcurrentHashMap<>();

    public MediaTranscoding(Context context) {
    }

    public void transform(String requestId, Uri inputUri, String outputFilePath, MediaFormat targetVideoFormat,
                          MediaFormat targetAudioFormat, TransformationListener listener, TransformationOptions options) {
        listeners.put(requestId, listener);
        main.post(() -> listener.onStarted(requestId));
        MediaRange range = options == null ? null : options.sourceMediaRange;
        running.put(requestId, worker.submit(() -> {
            try {
                clip(requestId, inputUri.getPath(), outputFilePath, range, listener);
                if (listeners.remove(requestId) != null) main.post(() -> listener.onCompleted(requestId, null));
            } catch (Exception e) {
                if (listeners.remove(requestId) != null) main.post(() -> listener.onError(requestId, e, null));
            } finally {
                running.remove(requestId);
            }
        }));
    }

    /** Writes the samples of each track of the source that fall in range (microseconds; null: all) to outPath. */
    private void clip(String requestId, String srcPath, String outPath, MediaRange range, TransformationListener listener) throws Exception {
        Movie movie = MovieCreator.build(srcPath);
        try {
            Track video = null;
            for (Track track : movie.getTracks()) if ("vide".equals(track.getHandler())) video = track;
            if (video == null) throw new IllegalArgumentException("no video track in " + srcPath);
            double[] videoTimes = sampleTimes(video);
            double start = range == null ? 0 : keyFrameTime(video, videoTimes, range.start / 1e6, false);
            double end = range == null ? Double.MAX_VALUE : keyFrameTime(video, videoTimes, range.end / 1e6, true);
            Movie piece = new Movie();
            int done = 0;
            for (Track track : movie.getTracks()) {
                double[] times = sampleTimes(track);
                piece.addTrack(new ClippedTrack(track, firstAtOrAfter(times, start), firstAtOrAfter(times, end)));
                float progress = ++done / (movie.getTracks().size() + 1f);
                main.post(() -> listener.onProgress(requestId, progress));
            }
            if (Thread.interrupted()) throw new InterruptedException("cancelled");
            try (FileOutputStream out = new FileOutputStream(outPath)) {
                new DefaultMp4Builder().build(piece).writeContainer(out.getChannel());
            }
        } finally {
            for (Track track : movie.getTracks()) track.close();
        }
    }

    /** The start time (s) of each sample of the track. */
    private static double[] sampleTimes(Track track) {
        double scale = track.getTrackMetaData().getTimescale();
        long[] durations = track.getSampleDurations();
        double[] times = new double[durations.length];
        long time = 0;
        for (int i = 0; i < times.length; i++) {
            times[i] = time / scale;
            time += durations[i];
        }
        return times;
    }

    /** The time of the video's key frame at or before (or, with after, at or after) seconds; past the last one, its end. */
    private static double keyFrameTime(Track video, double[] times, double seconds, boolean after) {
        long[] sync = video.getSyncSamples();
        double found = after ? Double.MAX_VALUE : 0;
        for (int i = 0; i < (sync == null || sync.length == 0 ? times.length : sync.length); i++) {
            double time = sync == null || sync.length == 0 ? times[i] : times[(int) sync[i] - 1];
            if (after && time >= seconds) return time;
            if (!after && time <= seconds) found = time;
        }
        return found;
    }

    private static long firstAtOrAfter(double[] times, double seconds) {
        for (int i = 0; i < times.length; i++) if (times[i] >= seconds) return i;
        return times.length;
    }

    public void cancel(String requestId) {
        Future<?> task = running.remove(requestId);
        TransformationListener listener = listeners.remove(requestId);
        if (task != null) task.cancel(true);
        if (listener != null) main.post(() -> listener.onCancelled(requestId, null));
    }

    public void release() {
        worker.shutdownNow();
    }
}
