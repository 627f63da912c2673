package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.view.CameraCarouselView;

public final class CameraActivityMjepgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumBack;

  @NonNull
  public final ImageView albumDelete;

  @NonNull
  public final ImageView albumDownload;

  @NonNull
  public final LinearLayout albumOpera;

  @NonNull
  public final ImageView albumShare;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final CameraCarouselView ccvContentImage;

  @NonNull
  public final View ccvContentSelected;

  @NonNull
  public final FrameLayout cvContent;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvImageItemDate;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final View viewSeparator1;

  private CameraActivityMjepgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView albumBack, @NonNull ImageView albumDelete, @NonNull ImageView albumDownload, @NonNull LinearLayout albumOpera, @NonNull ImageView albumShare, @NonNull TextView albumTitle, @NonNull CameraCarouselView ccvContentImage, @NonNull View ccvContentSelected, @NonNull FrameLayout cvContent, @NonNull RecyclerView rvImages, @NonNull TextView tvImageItemDate, @NonNull TextView tvSubTitle, @NonNull View viewSeparator1) {
    this.rootView = rootView;
    this.albumBack = albumBack;
    this.albumDelete = albumDelete;
    this.albumDownload = albumDownload;
    this.albumOpera = albumOpera;
    this.albumShare = albumShare;
    this.albumTitle = albumTitle;
    this.ccvContentImage = ccvContentImage;
    this.ccvContentSelected = ccvContentSelected;
    this.cvContent = cvContent;
    this.rvImages = rvImages;
    this.tvImageItemDate = tvImageItemDate;
    this.tvSubTitle = tvSubTitle;
    this.viewSeparator1 = viewSeparator1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityMjepgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityMjepgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_activity_mjepg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityMjepgBinding bind(@NonNull View rootView) {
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

      id = R.id.album_download;
      ImageView albumDownload = ViewBindings.findChildViewById(rootView, id);
      if (albumDownload == null) {
        break missingId;
      }

      id = R.id.album_opera;
      LinearLayout albumOpera = ViewBindings.findChildViewById(rootView, id);
      if (albumOpera == null) {
        break missingId;
      }

      id = R.id.album_share;
      ImageView albumShare = ViewBindings.findChildViewById(rootView, id);
      if (albumShare == null) {
        break missingId;
      }

      id = R.id.album_title;
      TextView albumTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.ccv_content_image;
      CameraCarouselView ccvContentImage = ViewBindings.findChildViewById(rootView, id);
      if (ccvContentImage == null) {
        break missingId;
      }

      id = R.id.ccv_content_selected;
      View ccvContentSelected = ViewBindings.findChildViewById(rootView, id);
      if (ccvContentSelected == null) {
        break missingId;
      }

      id = R.id.cv_content;
      FrameLayout cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tv_image_item_date;
      TextView tvImageItemDate = ViewBindings.findChildViewById(rootView, id);
      if (tvImageItemDate == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.view_separator1;
      View viewSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator1 == null) {
        break missingId;
      }

      return new CameraActivityMjepgBinding((ConstraintLayout) rootView, albumBack, albumDelete, albumDownload, albumOpera, albumShare, albumTitle, ccvContentImage, ccvContentSelected, cvContent, rvImages, tvImageItemDate, tvSubTitle, viewSeparator1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
