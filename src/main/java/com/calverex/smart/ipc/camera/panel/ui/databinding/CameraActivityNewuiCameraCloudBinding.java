/*
 * Connects the views of the camera_activity_newui_camera_cloud layout to typed fields. inflate
 * builds the view tree from the layout resource and hands its root to bind. bind looks up every
 * required child by id, wraps two included layouts in their own binding objects, and passes all
 * references to the private constructor. Any missing child stops binding with a
 * NullPointerException naming that id, so a caller either gets a binding with every field set or
 * gets no binding at all. Every field is final and set once, so an instance holds no other state.
 */
package com.calverex.smart.ipc.camera.panel.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.camera.uiview.timerrulerview.CloudTimebarView;
import com.calverex.smart.camera.uiview.view.CameraCloudStorageVideoController;
import com.calverex.smart.camera.uiview.view.CameraCloudVideoOpera;
import com.calverex.smart.camera.uiview.view.CameraFullScreenOperateLayout;
import com.calverex.smart.camera.uiview.view.ChronometerLayout;
import com.calverex.smart.camera.uiview.view.FlickerImageView;
import com.calverex.smart.camera.uiview.view.MobileNetworkTipLayout;
import com.calverex.smart.camera.uiview.view.PhotoLayout;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.ui.databinding.CameraFullScreenToolBarBinding;
import com.calverex.smart.ipc.camera.ui.databinding.TopBarLayoutBinding;

/**
 * Holds one reference per required view. Instances come only from bind, reached directly or
 * through inflate, because the constructor is private.
 */
public final class CameraActivityNewuiCameraCloudBinding implements ViewBinding {
  /**
   * The inflated or supplied root. bind casts it to RelativeLayout, so a root of any other class
   * fails with ClassCastException before an instance is built.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding object of the included top bar, built by bind from the view with id action_bar_layout.
   * The field holds that object, not the raw view.
   */
  @NonNull
  public final TopBarLayoutBinding actionBarLayout;

  @NonNull
  public final ImageView animBirdRecognition;

  @NonNull
  public final ConstraintLayout birdRecognitionLayout;

  @NonNull
  public final LinearLayout birdRecognitionLoadingLayout;

  @NonNull
  public final CameraCloudStorageVideoController cameraCloudController;

  @NonNull
  public final LoadingImageView cameraCloudLoadingImg;

  @NonNull
  public final CameraCloudVideoOpera cameraCloudOpera;

  @NonNull
  public final RelativeLayout cameraCloudOperaRl;

  @NonNull
  public final TextView cameraCloudOverWarning;

  @NonNull
  public final CloudTimebarView cameraCloudTimeBar;

  @NonNull
  public final FrameLayout cameraCloudTimeFl;

  @NonNull
  public final ThingCameraView cameraCloudVideoView;

  @NonNull
  public final CameraFullScreenOperateLayout cameraFullScreenOl;

  /**
   * Like actionBarLayout, this holds the binding built from the view under
   * camera_full_screen_tool_bar rather than the view itself.
   */
  @NonNull
  public final CameraFullScreenToolBarBinding cameraFullScreenToolBar;

  @NonNull
  public final FlickerImageView cameraIvPhoto;

  @NonNull
  public final MobileNetworkTipLayout cameraNetworkLayout;

  @NonNull
  public final PhotoLayout cameraPhotoLayout;

  @NonNull
  public final ChronometerLayout cameraRecordLy;

  @NonNull
  public final RelativeLayout cloudLayout;

  @NonNull
  public final RelativeLayout cloudVideoLayout;

  @NonNull
  public final CardView cvCloudPlayPreview;

  /**
   * Typed only as View, so bind accepts a view of any class under divide_time.
   */
  @NonNull
  public final View divideTime;

  @NonNull
  public final TextView emptyContent;

  @NonNull
  public final LinearLayout emptyContentLl;

  @NonNull
  public final ImageView ivAiDetectConfig;

  @NonNull
  public final ImageView ivBirdRecognitionClose;

  @NonNull
  public final ImageView ivCameraCloudMute;

  @NonNull
  public final ImageView ivCameraFullPlay;

  @NonNull
  public final ImageView ivCloudCalendar;

  @NonNull
  public final ImageView ivCloudFullScreen1;

  @NonNull
  public final ImageView ivCloudPlay;

  @NonNull
  public final DecryptImageView ivCloudPlayPreview;

  @NonNull
  public final ImageView ivCloudRecordEmpty;

  /**
   * Typed as RelativeLayout whatever its name suggests. bind throws ClassCastException if the view
   * under ll_cloud_ai_tag_list is another class; the same holds for llTimePiece.
   */
  @NonNull
  public final RelativeLayout llCloudAiTagList;

  @NonNull
  public final LinearLayout llCloudRecordEmpty;

  @NonNull
  public final LinearLayout llCloudViewSpeedContainer;

  @NonNull
  public final RelativeLayout llTimePiece;

  /**
   * The same object as rootView. bind casts the root instead of looking it up, so the two fields
   * always refer to one view.
   */
  @NonNull
  public final RelativeLayout rlCameraPanel;

  @NonNull
  public final RelativeLayout rlDayList;

  /**
   * Nothing in this class attaches an adapter to this or the other RecyclerView fields.
   */
  @NonNull
  public final RecyclerView rvCloudAiTagList;

  @NonNull
  public final RecyclerView rvCloudRecordGroupList;

  @NonNull
  public final RecyclerView rvCloudRecordList;

  @NonNull
  public final RecyclerView rvDayList;

  @NonNull
  public final Button storageOperaBtn;

  @NonNull
  public final TextView tvCloudFullScreenSpeedPlay;

  @NonNull
  public final TextView tvCloudPlayBubble;

  @NonNull
  public final TextView tvCloudRecordEmpty;

  @NonNull
  public final TextView tvCloudSpeedPlay;

  private CameraActivityNewuiCameraCloudBinding(@NonNull RelativeLayout rootView,
      @NonNull TopBarLayoutBinding actionBarLayout, @NonNull ImageView animBirdRecognition,
      @NonNull ConstraintLayout birdRecognitionLayout,
      @NonNull LinearLayout birdRecognitionLoadingLayout,
      @NonNull CameraCloudStorageVideoController cameraCloudController,
      @NonNull LoadingImageView cameraCloudLoadingImg, @NonNull CameraCloudVideoOpera cameraCloudOpera,
      @NonNull RelativeLayout cameraCloudOperaRl, @NonNull TextView cameraCloudOverWarning,
      @NonNull CloudTimebarView cameraCloudTimeBar, @NonNull FrameLayout cameraCloudTimeFl,
      @NonNull ThingCameraView cameraCloudVideoView,
      @NonNull CameraFullScreenOperateLayout cameraFullScreenOl,
      @NonNull CameraFullScreenToolBarBinding cameraFullScreenToolBar,
      @NonNull FlickerImageView cameraIvPhoto, @NonNull MobileNetworkTipLayout cameraNetworkLayout,
      @NonNull PhotoLayout cameraPhotoLayout, @NonNull ChronometerLayout cameraRecordLy,
      @NonNull RelativeLayout cloudLayout, @NonNull RelativeLayout cloudVideoLayout,
      @NonNull CardView cvCloudPlayPreview, @NonNull View divideTime,
      @NonNull TextView emptyContent, @NonNull LinearLayout emptyContentLl,
      @NonNull ImageView ivAiDetectConfig, @NonNull ImageView ivBirdRecognitionClose,
      @NonNull ImageView ivCameraCloudMute, @NonNull ImageView ivCameraFullPlay,
      @NonNull ImageView ivCloudCalendar, @NonNull ImageView ivCloudFullScreen1,
      @NonNull ImageView ivCloudPlay, @NonNull DecryptImageView ivCloudPlayPreview,
      @NonNull ImageView ivCloudRecordEmpty, @NonNull RelativeLayout llCloudAiTagList,
      @NonNull LinearLayout llCloudRecordEmpty, @NonNull LinearLayout llCloudViewSpeedContainer,
      @NonNull RelativeLayout llTimePiece, @NonNull RelativeLayout rlCameraPanel,
      @NonNull RelativeLayout rlDayList, @NonNull RecyclerView rvCloudAiTagList,
      @NonNull RecyclerView rvCloudRecordGroupList, @NonNull RecyclerView rvCloudRecordList,
      @NonNull RecyclerView rvDayList, @NonNull Button storageOperaBtn,
      @NonNull TextView tvCloudFullScreenSpeedPlay, @NonNull TextView tvCloudPlayBubble,
      @NonNull TextView tvCloudRecordEmpty, @NonNull TextView tvCloudSpeedPlay) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.animBirdRecognition = animBirdRecognition;
    this.birdRecognitionLayout = birdRecognitionLayout;
    this.birdRecognitionLoadingLayout = birdRecognitionLoadingLayout;
    this.cameraCloudController = cameraCloudController;
    this.cameraCloudLoadingImg = cameraCloudLoadingImg;
    this.cameraCloudOpera = cameraCloudOpera;
    this.cameraCloudOperaRl = cameraCloudOperaRl;
    this.cameraCloudOverWarning = cameraCloudOverWarning;
    this.cameraCloudTimeBar = cameraCloudTimeBar;
    this.cameraCloudTimeFl = cameraCloudTimeFl;
    this.cameraCloudVideoView = cameraCloudVideoView;
    this.cameraFullScreenOl = cameraFullScreenOl;
    this.cameraFullScreenToolBar = cameraFullScreenToolBar;
    this.cameraIvPhoto = cameraIvPhoto;
    this.cameraNetworkLayout = cameraNetworkLayout;
    this.cameraPhotoLayout = cameraPhotoLayout;
    this.cameraRecordLy = cameraRecordLy;
    this.cloudLayout = cloudLayout;
    this.cloudVideoLayout = cloudVideoLayout;
    this.cvCloudPlayPreview = cvCloudPlayPreview;
    this.divideTime = divideTime;
    this.emptyContent = emptyContent;
    this.emptyContentLl = emptyContentLl;
    this.ivAiDetectConfig = ivAiDetectConfig;
    this.ivBirdRecognitionClose = ivBirdRecognitionClose;
    this.ivCameraCloudMute = ivCameraCloudMute;
    this.ivCameraFullPlay = ivCameraFullPlay;
    this.ivCloudCalendar = ivCloudCalendar;
    this.ivCloudFullScreen1 = ivCloudFullScreen1;
    this.ivCloudPlay = ivCloudPlay;
    this.ivCloudPlayPreview = ivCloudPlayPreview;
    this.ivCloudRecordEmpty = ivCloudRecordEmpty;
    this.llCloudAiTagList = llCloudAiTagList;
    this.llCloudRecordEmpty = llCloudRecordEmpty;
    this.llCloudViewSpeedContainer = llCloudViewSpeedContainer;
    this.llTimePiece = llTimePiece;
    this.rlCameraPanel = rlCameraPanel;
    this.rlDayList = rlDayList;
    this.rvCloudAiTagList = rvCloudAiTagList;
    this.rvCloudRecordGroupList = rvCloudRecordGroupList;
    this.rvCloudRecordList = rvCloudRecordList;
    this.rvDayList = rvDayList;
    this.storageOperaBtn = storageOperaBtn;
    this.tvCloudFullScreenSpeedPlay = tvCloudFullScreenSpeedPlay;
    this.tvCloudPlayBubble = tvCloudPlayBubble;
    this.tvCloudRecordEmpty = tvCloudRecordEmpty;
    this.tvCloudSpeedPlay = tvCloudSpeedPlay;
  }

  /**
   * Meets the ViewBinding contract with the narrower RelativeLayout type, so callers can use the
   * root without a cast. It returns the view that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. As a result, the layout_ attributes on the XML
   * root are not turned into layout params at this point.
   */
  @NonNull
  public static CameraActivityNewuiCameraCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, then optionally attaches it. attachToParent true needs a non-null parent,
   * because the code calls parent.addView directly.
   */
  @NonNull
  public static CameraActivityNewuiCameraCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching. The parent only supplies layout params for the root,
    // and the explicit addView below does the attaching. Inflating with true would instead return
    // parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.camera_activity_newui_camera_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Takes a root inflated from this layout, whether by inflate or elsewhere. Views are looked up
   * in a fixed order, and the first absent one ends the search. Only that id is reported, even if
   * later ones are also absent.
   */
  @NonNull
  public static CameraActivityNewuiCameraCloudBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block; its id is then reported below.
    int id;
    // Control can leave this labeled block only through break, because the success path returns
    // from inside it. The code after the block therefore runs only on failure.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed.
      // For example, with no camera_cloud_time_bar in the tree, id equals
      // R.id.camera_cloud_time_bar when control leaves the block, and the remaining lookups are
      // skipped.
      id = R.id.action_bar_layout;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // rather than throwing when nothing matches.
      View actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }
      // The view found for the include goes to that layout's binding class, and the field keeps
      // the resulting object.
      TopBarLayoutBinding binding_actionBarLayout = TopBarLayoutBinding.bind(actionBarLayout);

      // Every remaining view follows this pattern. Adding a view takes a field, a constructor
      // parameter with its argument in the matching position, and a set-id, lookup and null check
      // here, because the constructor takes its arguments by position.
      id = R.id.anim_bird_recognition;
      ImageView animBirdRecognition = ViewBindings.findChildViewById(rootView, id);
      if (animBirdRecognition == null) {
        break missingId;
      }

      id = R.id.bird_recognition_layout;
      ConstraintLayout birdRecognitionLayout = ViewBindings.findChildViewById(rootView, id);
      if (birdRecognitionLayout == null) {
        break missingId;
      }

      id = R.id.bird_recognition_loading_layout;
      LinearLayout birdRecognitionLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (birdRecognitionLoadingLayout == null) {
        break missingId;
      }

      id = R.id.camera_cloud_controller;
      // The result is assigned to the declared type with no check. If the view under this id is of
      // another class, the assignment throws ClassCastException instead of reaching the missingId
      // report.
      CameraCloudStorageVideoController cameraCloudController = ViewBindings.findChildViewById(rootView, id);
      if (cameraCloudController == null) {
        break missingId;
      }

      id = R.id.camera_cloud_loading_img;
      LoadingImageView cameraCloudLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraCloudLoadingImg == null) {
        break missingId;
      }

      id = R.id.camera_cloud_opera;
      CameraCloudVideoOpera cameraCloudOpera = ViewBindings.findChildViewById(rootView, id);
      if (cameraCloudOpera == null) {
        break missingId;
      }

      id = R.id.camera_cloud_opera_rl;
      RelativeLayout cameraCloudOperaRl = ViewBindings.findChildViewById(rootView, id);
      if (cameraCloudOperaRl == null) {
        break missingId;
      }

      id = R.id.camera_cloud_over_warning;
      TextView cameraCloudOverWarning = ViewBindings.findChildViewById(rootView, id);
      if (cameraCloudOverWarning == null) {
        break missingId;
      }

      id = R.id.camera_cloud_time_bar;
      CloudTimebarView cameraCloudTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (cameraCloudTimeBar == null) {
        break missingId;
      }

      id = R.id.camera_cloud_time_fl;
      FrameLayout cameraCloudTimeFl = ViewBindings.findChildViewById(rootView, id);
      if (cameraCloudTimeFl == null) {
        break missingId;
      }

      id = R.id.camera_cloud_video_view;
      ThingCameraView cameraCloudVideoView = ViewBindings.findChildViewById(rootView, id);
      if (cameraCloudVideoView == null) {
        break missingId;
      }

      id = R.id.camera_full_screen_ol;
      CameraFullScreenOperateLayout cameraFullScreenOl = ViewBindings.findChildViewById(rootView, id);
      if (cameraFullScreenOl == null) {
        break missingId;
      }

      id = R.id.camera_full_screen_tool_bar;
      // Looked up as a plain View because only the binding built from it is kept.
      View cameraFullScreenToolBar = ViewBindings.findChildViewById(rootView, id);
      if (cameraFullScreenToolBar == null) {
        break missingId;
      }
      CameraFullScreenToolBarBinding binding_cameraFullScreenToolBar = CameraFullScreenToolBarBinding.bind(cameraFullScreenToolBar);

      id = R.id.camera_iv_photo;
      FlickerImageView cameraIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cameraIvPhoto == null) {
        break missingId;
      }

      id = R.id.camera_network_layout;
      MobileNetworkTipLayout cameraNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraNetworkLayout == null) {
        break missingId;
      }

      id = R.id.camera_photo_layout;
      PhotoLayout cameraPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraPhotoLayout == null) {
        break missingId;
      }

      id = R.id.camera_record_ly;
      ChronometerLayout cameraRecordLy = ViewBindings.findChildViewById(rootView, id);
      if (cameraRecordLy == null) {
        break missingId;
      }

      id = R.id.cloud_layout;
      RelativeLayout cloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudLayout == null) {
        break missingId;
      }

      id = R.id.cloud_video_layout;
      RelativeLayout cloudVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudVideoLayout == null) {
        break missingId;
      }

      id = R.id.cv_cloud_play_preview;
      CardView cvCloudPlayPreview = ViewBindings.findChildViewById(rootView, id);
      if (cvCloudPlayPreview == null) {
        break missingId;
      }

      id = R.id.divide_time;
      View divideTime = ViewBindings.findChildViewById(rootView, id);
      if (divideTime == null) {
        break missingId;
      }

      id = R.id.empty_content;
      TextView emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.empty_content_ll;
      LinearLayout emptyContentLl = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentLl == null) {
        break missingId;
      }

      id = R.id.iv_ai_detect_config;
      ImageView ivAiDetectConfig = ViewBindings.findChildViewById(rootView, id);
      if (ivAiDetectConfig == null) {
        break missingId;
      }

      id = R.id.iv_bird_recognition_close;
      ImageView ivBirdRecognitionClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBirdRecognitionClose == null) {
        break missingId;
      }

      id = R.id.iv_camera_cloud_mute;
      ImageView ivCameraCloudMute = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraCloudMute == null) {
        break missingId;
      }

      id = R.id.iv_camera_full_play;
      ImageView ivCameraFullPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraFullPlay == null) {
        break missingId;
      }

      id = R.id.iv_cloud_calendar;
      ImageView ivCloudCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudCalendar == null) {
        break missingId;
      }

      id = R.id.iv_cloud_full_screen_1;
      ImageView ivCloudFullScreen1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudFullScreen1 == null) {
        break missingId;
      }

      id = R.id.iv_cloud_play;
      ImageView ivCloudPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudPlay == null) {
        break missingId;
      }

      id = R.id.iv_cloud_play_preview;
      DecryptImageView ivCloudPlayPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudPlayPreview == null) {
        break missingId;
      }

      id = R.id.iv_cloud_record_empty;
      ImageView ivCloudRecordEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudRecordEmpty == null) {
        break missingId;
      }

      id = R.id.ll_cloud_ai_tag_list;
      RelativeLayout llCloudAiTagList = ViewBindings.findChildViewById(rootView, id);
      if (llCloudAiTagList == null) {
        break missingId;
      }

      id = R.id.ll_cloud_record_empty;
      LinearLayout llCloudRecordEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llCloudRecordEmpty == null) {
        break missingId;
      }

      id = R.id.ll_cloud_view_speed_container;
      LinearLayout llCloudViewSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCloudViewSpeedContainer == null) {
        break missingId;
      }

      id = R.id.ll_time_piece;
      RelativeLayout llTimePiece = ViewBindings.findChildViewById(rootView, id);
      if (llTimePiece == null) {
        break missingId;
      }

      // The root is not searched for, since findChildViewById never returns the root itself.
      // Instead the field is filled by casting the root, which throws ClassCastException for a
      // root that is not a RelativeLayout. id is left unchanged because no break can happen before
      // it is reassigned.
      RelativeLayout rlCameraPanel = (RelativeLayout) rootView;

      id = R.id.rl_day_list;
      RelativeLayout rlDayList = ViewBindings.findChildViewById(rootView, id);
      if (rlDayList == null) {
        break missingId;
      }

      id = R.id.rv_cloud_ai_tag_list;
      RecyclerView rvCloudAiTagList = ViewBindings.findChildViewById(rootView, id);
      if (rvCloudAiTagList == null) {
        break missingId;
      }

      id = R.id.rv_cloud_record_group_list;
      RecyclerView rvCloudRecordGroupList = ViewBindings.findChildViewById(rootView, id);
      if (rvCloudRecordGroupList == null) {
        break missingId;
      }

      id = R.id.rv_cloud_record_list;
      RecyclerView rvCloudRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rvCloudRecordList == null) {
        break missingId;
      }

      id = R.id.rv_day_list;
      RecyclerView rvDayList = ViewBindings.findChildViewById(rootView, id);
      if (rvDayList == null) {
        break missingId;
      }

      id = R.id.storage_opera_btn;
      Button storageOperaBtn = ViewBindings.findChildViewById(rootView, id);
      if (storageOperaBtn == null) {
        break missingId;
      }

      id = R.id.tv_cloud_full_screen_speed_play;
      TextView tvCloudFullScreenSpeedPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudFullScreenSpeedPlay == null) {
        break missingId;
      }

      id = R.id.tv_cloud_play_bubble;
      TextView tvCloudPlayBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPlayBubble == null) {
        break missingId;
      }

      id = R.id.tv_cloud_record_empty;
      TextView tvCloudRecordEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudRecordEmpty == null) {
        break missingId;
      }

      // This is the last required lookup. Once it passes, every local is non-null and the return
      // below is reached.
      id = R.id.tv_cloud_speed_play;
      TextView tvCloudSpeedPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudSpeedPlay == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as rlCameraPanel, so both
      // fields share one instance.
      return new CameraActivityNewuiCameraCloudBinding((RelativeLayout) rootView,
          binding_actionBarLayout, animBirdRecognition, birdRecognitionLayout,
          birdRecognitionLoadingLayout, cameraCloudController, cameraCloudLoadingImg,
          cameraCloudOpera, cameraCloudOperaRl, cameraCloudOverWarning, cameraCloudTimeBar,
          cameraCloudTimeFl, cameraCloudVideoView, cameraFullScreenOl, binding_cameraFullScreenToolBar,
          cameraIvPhoto, cameraNetworkLayout, cameraPhotoLayout, cameraRecordLy, cloudLayout,
          cloudVideoLayout, cvCloudPlayPreview, divideTime, emptyContent, emptyContentLl,
          ivAiDetectConfig, ivBirdRecognitionClose, ivCameraCloudMute, ivCameraFullPlay,
          ivCloudCalendar, ivCloudFullScreen1, ivCloudPlay, ivCloudPlayPreview, ivCloudRecordEmpty,
          llCloudAiTagList, llCloudRecordEmpty, llCloudViewSpeedContainer, llTimePiece,
          rlCameraPanel, rlDayList, rvCloudAiTagList, rvCloudRecordGroupList, rvCloudRecordList,
          rvDayList, storageOperaBtn, tvCloudFullScreenSpeedPlay, tvCloudPlayBubble,
          tvCloudRecordEmpty, tvCloudSpeedPlay);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name; a
    // missing iv_cloud_play, for example, gives a string of the form package:id/iv_cloud_play,
    // which identifies the view better than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the method's @NonNull return contract. No
    // partial binding is ever built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
