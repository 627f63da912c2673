package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.squre.SqureImageView;

/** 歌曲播放器 */
public final class ActivitySmartMusicPlayingBinding implements ViewBinding {
    /**
     * Twelve final views, each assigned exactly once below.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final ImageView moreImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final SqureImageView coverImage;
    @NonNull
    public final ImageView playImage;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView nextImage;
    @NonNull
    public final SeekBar progressBar;
    @NonNull
    public final ImageView previousImage;
    @NonNull
    public final TextView durationText;

    /**
     * Six arguments are ImageView and three are TextView, so the compiler cannot catch a swap
     * among back, share, more, play, next and previous, or among title, time and duration text.
     */
    public ActivitySmartMusicPlayingBinding(@NonNull RelativeLayout rootLayout,
                                             @NonNull ImageView backImage, @NonNull ImageView shareImage,
                                             @NonNull ImageView moreImage, @NonNull TextView titleText,
                                             @NonNull SqureImageView coverImage, @NonNull ImageView playImage,
                                             @NonNull TextView timeText, @NonNull ImageView nextImage,
                                             @NonNull SeekBar progressBar, @NonNull ImageView previousImage,
                                             @NonNull TextView durationText) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.moreImage = moreImage;
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.playImage = playImage;
        this.timeText = timeText;
        this.nextImage = nextImage;
        this.progressBar = progressBar;
        this.previousImage = previousImage;
        this.durationText = durationText;
    }

    /**
     * Returns rootLayout; the SeekBar and image controls are read from their own fields, not
     * looked up under the root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
