// Stand-in for iFlytek's SDK (not served): a file or address the voice player plays.
package com.iflytek.voiceplatform.media.player.source;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class UriPlayable implements Playable {
    private final Uri uri;

    public UriPlayable(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void setDataSource(Context context, MediaPlayer player) throws IOException {
        player.setDataSource(context, uri);
    }
}
