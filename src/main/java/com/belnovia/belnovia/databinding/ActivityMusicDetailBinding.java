package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.aldetec.hanwei.common.webview.BaseWebView;
import com.aldetec.hanwei.common.widgets.IconFontTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the layout that MusicDetailActivity inflates; every child view is a required, final reference.
 */
public final class ActivityMusicDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivMusicPlay;

  @NonNull
  public final ImageView ivMusicPlayNext;

  @NonNull
  public final ImageView ivMusicPrevious;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SeekBar musicsPlayerSeekbar;

  @NonNull
  public final IconFontTextView tvBack;

  @NonNull
  public final TextView tvMusicCurrentPosition;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final TextView tvMusicTotalPosition;

  @NonNull
  public final IconFontTextView tvShare;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final BaseWebView webView;

  /**
   * The arguments map to fields by position, in the order the screen passes them.
   */
  public ActivityMusicDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMusic,
      @NonNull ImageView ivMusicPlay,
      @NonNull ImageView ivMusicPlayNext,
      @NonNull ImageView ivMusicPrevious,
      @NonNull LinearLayout llContent,
      @NonNull SeekBar musicsPlayerSeekbar,
      @NonNull IconFontTextView tvBack,
      @NonNull TextView tvMusicCurrentPosition,
      @NonNull TextView tvMusicTitle,
      @NonNull TextView tvMusicTotalPosition,
      @NonNull IconFontTextView tvShare,
      @NonNull TextView tvSubTitle,
      @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.ivMusic = ivMusic;
    this.ivMusicPlay = ivMusicPlay;
    this.ivMusicPlayNext = ivMusicPlayNext;
    this.ivMusicPrevious = ivMusicPrevious;
    this.llContent = llContent;
    this.musicsPlayerSeekbar = musicsPlayerSeekbar;
    this.tvBack = tvBack;
    this.tvMusicCurrentPosition = tvMusicCurrentPosition;
    this.tvMusicTitle = tvMusicTitle;
    this.tvMusicTotalPosition = tvMusicTotalPosition;
    this.tvShare = tvShare;
    this.tvSubTitle = tvSubTitle;
    this.webView = webView;
  }

  /**
   * Returns the outer LinearLayout, the view to hand to setContentView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
