// Stand-in for iFlytek's SDK (not served): something the voice player can play: it sets itself as the media
//   player's source.
package com.iflytek.voiceplatform.media.player.source;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public interface Playable {
    void setDataSource(Context context, MediaPlayer player) throws IOException;
}
