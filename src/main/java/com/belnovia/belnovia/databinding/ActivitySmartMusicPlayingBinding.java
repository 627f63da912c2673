/*
 * Holds the views of the song player screen under a RelativeLayout root: image buttons, text
 * labels, a SeekBar and a SqureImageView. Only the constructor fills it, copying each view to a
 * final field, and getRoot hands back that root. Finding the views and wiring listeners is left to
 * callers.
 */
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
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView collect;
    @NonNull
    public final ImageView fromIcon;
    @NonNull
    public final TextView fromName;
    @NonNull
    public final SqureImageView icon;
    @NonNull
    public final ImageView list;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView next;
    @NonNull
    public final SeekBar pb;
    @NonNull
    public final ImageView play;
    @NonNull
    public final TextView tips;

    /**
     * Order is the only guard here. back, collect, fromIcon, list, next and play are all
     * ImageView, and fromName, name and tips are all TextView. A swap within either group compiles
     * yet crosses the fields.
     */
    public ActivitySmartMusicPlayingBinding(@NonNull RelativeLayout rootLayout,
                                             @NonNull ImageView back, @NonNull ImageView collect,
                                             @NonNull ImageView fromIcon, @NonNull TextView fromName,
                                             @NonNull SqureImageView icon, @NonNull ImageView list,
                                             @NonNull TextView name, @NonNull ImageView next,
                                             @NonNull SeekBar pb, @NonNull ImageView play,
                                             @NonNull TextView tips) {
        this.rootLayout = rootLayout;
        this.back = back;
        this.collect = collect;
        this.fromIcon = fromIcon;
        this.fromName = fromName;
        this.icon = icon;
        this.list = list;
        this.name = name;
        this.next = next;
        this.pb = pb;
        this.play = play;
        this.tips = tips;
    }

    /**
     * Returns rootLayout typed as View, so RelativeLayout calls go through the field.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
