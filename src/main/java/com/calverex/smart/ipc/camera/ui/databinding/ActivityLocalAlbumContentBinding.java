package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.uispecs.component.SeekBar;

/** The views of activity_local_album_content (the device album's viewer page). */
public final class ActivityLocalAlbumContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumBack;

  @NonNull
  public final ImageView albumDelete;

  @NonNull
  public final TextView albumErrorTipIg;

  @NonNull
  public final ImageView albumShare;

  @NonNull
  public final TextView albumSubtitle;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final ViewPager2 albumViewpager2;

  @NonNull
  public final ConstraintLayout clToolBar;

  @NonNull
  public final TextView mgCurrentTime;

  @NonNull
  public final TextView mgTotalTime;

  @NonNull
  public final SeekBar mgVideoSeekBar;

  private ActivityLocalAlbumContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView albumBack, @NonNull ImageView albumDelete, @NonNull TextView albumErrorTipIg, @NonNull ImageView albumShare, @NonNull TextView albumSubtitle, @NonNull TextView albumTitle, @NonNull ViewPager2 albumViewpager2, @NonNull ConstraintLayout clToolBar, @NonNull TextView mgCurrentTime, @NonNull TextView mgTotalTime, @NonNull SeekBar mgVideoSeekBar) {
    this.rootView = rootView;
    this.albumBack = albumBack;
    this.albumDelete = albumDelete;
    this.albumErrorTipIg = albumErrorTipIg;
    this.albumShare = albumShare;
    this.albumSubtitle = albumSubtitle;
    this.albumTitle = albumTitle;
    this.albumViewpager2 = albumViewpager2;
    this.clToolBar = clToolBar;
    this.mgCurrentTime = mgCurrentTime;
    this.mgTotalTime = mgTotalTime;
    this.mgVideoSeekBar = mgVideoSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalAlbumContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalAlbumContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_local_album_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalAlbumContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.album_back;
      ImageView albumBack = ViewBindings.findChildViewById(rootView, id);
      if (albumBack == null) {
        break missingId;
      }

      id = R.id.album_delete;
      ImageView albumDelete = ViewBindings.findChildViewById(rootView, id);
      if (albumDelete == null) {
        break missingId;
      }

      id = R.id.album_error_tip_ig;
      TextView albumErrorTipIg = ViewBindings.findChildViewById(rootView, id);
      if (albumErrorTipIg == null) {
        break missingId;
      }

      id = R.id.album_share;
      ImageView albumShare = ViewBindings.findChildViewById(rootView, id);
      if (albumShare == null) {
        break missingId;
      }

      id = R.id.album_subtitle;
      TextView albumSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (albumSubtitle == null) {
        break missingId;
      }

      id = R.id.album_title;
      TextView albumTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.album_viewpager2;
      ViewPager2 albumViewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (albumViewpager2 == null) {
        break missingId;
      }

      id = R.id.cl_tool_bar;
      ConstraintLayout clToolBar = ViewBindings.findChildViewById(rootView, id);
      if (clToolBar == null) {
        break missingId;
      }

      id = R.id.mg_current_time;
      TextView mgCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (mgCurrentTime == null) {
        break missingId;
      }

      id = R.id.mg_total_time;
      TextView mgTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (mgTotalTime == null) {
        break missingId;
      }

      id = R.id.mg_video_seek_bar;
      SeekBar mgVideoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mgVideoSeekBar == null) {
        break missingId;
      }

      return new ActivityLocalAlbumContentBinding((ConstraintLayout) rootView, albumBack, albumDelete, albumErrorTipIg, albumShare, albumSubtitle, albumTitle, albumViewpager2, clToolBar, mgCurrentTime, mgTotalTime, mgVideoSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
