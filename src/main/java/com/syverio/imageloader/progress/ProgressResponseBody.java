package com.syverio.imageloader.progress;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 请求结果的响应体
 * 提供读取源据
 * 提供进度传递
 */
public final class ProgressResponseBody extends ResponseBody {

    public String url;
    public ResponseBody body;
    public OnProgressListener listener;
    public BufferedSource source;
    /**
     * Listeners are posted to the main looper, so progress callbacks run on the UI thread.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    public interface OnProgressListener {
        /**
         * 进度回调
         *
         * @param url          下载地址
         * @param percent      进度（0-10000）
         * @param isCompleted 是否完成
         */
        void onProgress(String url, int percent, boolean isCompleted);
    }

    public ProgressResponseBody(String url, OnProgressListener listener, ResponseBody body) {
        this.url = url;
        this.listener = listener;
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The counting source is created once and cached, so every reader shares one byte total.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long totalBytesRead = 0L;
                long lastBytesRead = 0L;
                boolean endReported = false;

                @Override
                public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);

                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += bytesRead == -1 ? 0 : bytesRead;
                    // Reads that add no bytes, such as the final -1 at end of stream, produce no
                    // report, except one end of stream report when the length is unknown.
                    final long length = contentLength();
                    final boolean unknownEnd = bytesRead == -1 && length <= 0 && !endReported;
                    if((listener != null) && ((lastBytesRead != totalBytesRead) || unknownEnd)) {
                        lastBytesRead = totalBytesRead;
                        endReported = endReported || unknownEnd;
                        // Example: 2500 of 10000 bytes read gives 0.25, reported as 2500 on the 0
                        // to 10000 scale. Completion is flagged once progress reaches 1.0.
                        final float progress = length > 0 ? totalBytesRead / (length * 1.0f) : (unknownEnd ? 1.0f : 0f);
                        // progress is captured as a final value because the callback runs later on
                        // the main thread.
                        handler.post(() -> listener.onProgress(url,(int)(progress * 10000),progress >= 1.0f));
                    }
                    return bytesRead;
                }
            });
        }
        return source;
    }
}
