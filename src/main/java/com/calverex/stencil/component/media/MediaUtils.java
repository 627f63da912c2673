package com.calverex.stencil.component.media;

import android.content.Context;
import android.content.Intent;

/**
 * Plays a bell through PlayMediaService: the sound, whether the phone vibrates with it (with the
 * given pattern, or a default one), and whether sound and vibration repeat until stopMedia.
 */
public final class MediaUtils {
    /** Vibrate half a second, pause half a second. */
    private static final long[] DEFAULT_PATTERN = {0, 500, 500};

    private MediaUtils() {
    }

    public static void playMedia(Context context, boolean isShake, IMediaResource media) {
        playMedia(context, isShake, false, DEFAULT_PATTERN, false, media);
    }

    public static void playMedia(Context context, boolean isShake, boolean loop, IMediaResource media) {
        playMedia(context, isShake, loop, DEFAULT_PATTERN, loop, media);
    }

    public static void playMedia(Context context, boolean isShake, boolean loop, long[] pattern, boolean shakeLoop,
                                 IMediaResource media) {
        Intent intent = new Intent(context, PlayMediaService.class);
        intent.putExtra(PlayMediaService.INTENT_MEDIA_PLAY, media == null ? null : media.getMediaResourcePath());
        intent.putExtra(PlayMediaService.INTENT_MEDIA_SHAKE, isShake ? 1 : 0);
        intent.putExtra(PlayMediaService.INTENT_MEDIA_LOOP, loop);
        intent.putExtra(PlayMediaService.INTENT_MEDIA_SHAKE_LOOP, shakeLoop);
        intent.putExtra(PlayMediaService.INTENT_MEDIA_PATTERN, pattern == null ? DEFAULT_PATTERN : pattern);
        context.startService(intent);
    }

    /** Stops what plays and drops what waits: the service goes away with its queue. */
    public static void stopMedia(Context context) {
        context.stopService(new Intent(context, PlayMediaService.class));
    }
}
