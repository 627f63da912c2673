package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.aldetec.hanwei.common.widgets.IconFontTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the layout that MusicListActivity inflates; every child view is a required, final reference.
 */
public final class ActivityMusicListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consTitle;

  @NonNull
  public final ImageView ivMusicCover;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final RecyclerView rvMusicList;

  @NonNull
  public final IconFontTextView tvBack;

  @NonNull
  public final TextView tvMusicContent;

  @NonNull
  public final TextView tvMusicListTitle;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final IconFontTextView tvTitleShare;

  /**
   * The arguments map to fields by position, in the order the screen passes them.
   */
  public ActivityMusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consTitle,
      @NonNull ImageView ivMusicCover,
      @NonNull ImageView ivTop,
      @NonNull NestedScrollView nestScroll,
      @NonNull RecyclerView rvMusicList,
      @NonNull IconFontTextView tvBack,
      @NonNull TextView tvMusicContent,
      @NonNull TextView tvMusicListTitle,
      @NonNull TextView tvMusicTitle,
      @NonNull TextView tvNum,
      @NonNull TextView tvTitle,
      @NonNull IconFontTextView tvTitleShare) {
    this.rootView = rootView;
    this.consTitle = consTitle;
    this.ivMusicCover = ivMusicCover;
    this.ivTop = ivTop;
    this.nestScroll = nestScroll;
    this.rvMusicList = rvMusicList;
    this.tvBack = tvBack;
    this.tvMusicContent = tvMusicContent;
    this.tvMusicListTitle = tvMusicListTitle;
    this.tvMusicTitle = tvMusicTitle;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.tvTitleShare = tvTitleShare;
  }

  /**
   * Returns the outer ConstraintLayout, the view to hand to setContentView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
