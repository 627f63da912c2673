// Stand-in for the SDK's media transcoder (com.calverex.smart.transcode, a MediaCodec decoder and
// encoder pipeline, not served). There is no video encoder here: a transform starts, then ends in
// an error, and no file is written.
package com.calverex.smart.transcode;

import android.content.Context;
import android.media.MediaFormat;
import android.net.Uri;

public class MediaTranscoding {

    public MediaTranscoding(Context context) {
    }

    public void transform(String requestId, Uri inputUri, String outputFilePath, MediaFormat targetVideoFormat,
                          MediaFormat targetAudioFormat, TransformationListener listener, TransformationOptions options) {
        listener.onStarted(requestId);
        listener.onError(requestId, new IllegalStateException("no video encoder to transcode " + inputUri), null);
    }

    public void cancel(String requestId) {
    }

    public void release() {
    }
}
