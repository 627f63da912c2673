/*
 * Runs a video consultation screen. It reads a TrtcConfigResModel from the intent, builds TRTC
 * room parameters from the model's first user, and routes SDK callbacks (room entry, remote users
 * arriving or leaving, video availability, network quality, mute) into layout updates and
 * presenter calls. A count of remote users drives the call timer and the room records, and when it
 * falls back to zero it either records the event (reservations) or ends the chat. TimeHandler
 * carries two kinds of message: what 1 updates the elapsed-time label every second, and what 2
 * notifies the doctor again while a reservation is still waiting. Optional IM login and group
 * lookup open a chat fragment, and confirm dialogs finish the inquiry through presenter results;
 * initView must run before initData, which uses the parameters, managers and layout created there.
 */
package com.quaretor.hk.member.sdk.view;

import app.bluetooth.receiver.TextJoiner;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.quaretor.hk.member.sdk.R;
import com.quaretor.hk.member.sdk.UMPInquiryAction;
import com.quaretor.hk.member.sdk.contract.TrtcVideoContract;
import com.quaretor.hk.member.sdk.model.DoctorInfoBean;
import com.quaretor.hk.member.sdk.model.EndTrtcBean;
import com.quaretor.hk.member.sdk.model.TrtcConfigResModel;
import com.quaretor.hk.member.sdk.presenter.TrtcVideoPresenter;
import com.quaretor.hk.member.sdk.util.DateTimeUtils;
import com.quaretor.hk.member.sdk.videoChat.RemoteUserConfigHelper;
import com.quaretor.hk.member.sdk.videoChat.TRTCCloudManager;
import com.quaretor.hk.member.sdk.videoChat.TRTCCloudManagerListener;
import com.quaretor.hk.member.sdk.videoChat.TRTCRemoteUserManager;
import com.quaretor.hk.member.sdk.videoChat.TRTCVideoLayoutManager;
import com.quaretor.hk.member.sdk.widget.DoctorDetailPopWindow;
import com.lorbetra.logger.LogUtil;

import app.text.LogUtils;

import it.sylera.com.commonlib.base.BaseActivity;
import it.sylera.com.commonlib.widgets.dialog.UmpConfirmDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UmpTrtcVideoActivity extends BaseActivity<TrtcVideoContract.Presenter>
        implements TRTCCloudManager.IView, TRTCCloudManagerListener
        , TRTCRemoteUserManager.IView ,TrtcVideoContract.View,View.OnClickListener {

  /**
   * Parsed from the "trtcConfig" intent extra in initView. Almost every callback reads the room
   * id, diagnosis id, doctor id or first user from it, so it must be set before any of them run.
   */
  public TrtcConfigResModel trtcConfigResModel;
  public ImageView exitIV;//退出按钮
  public ImageView ivCollect;//收藏
  public ImageView cameraIV;//摄像头
  public TextView timeTV;//时间显示
  public TextView networkStateTv;//网络状态显示
  public ImageView audioIV;//声音
  public TRTCVideoLayoutManager mTRTCVideoLayout;
  private TRTCCloud mTRTCCloud;
  private TRTCCloudDef.TRTCParams mTRTCParams;
  private TRTCCloudManager mTRTCCloudManager;
  private TRTCRemoteUserManager mTRTCRemoteUserManager;
  /**
   * Always TRTC_APP_SCENE_VIDEOCALL, set in initView and handed to TRTCCloudManager.
   */
  private int mAppScene;
  /**
   * Mirrors the last state reported through onMuteLocalAudio; the audio button asks for the
   * opposite of this value.
   */
  private boolean isAudioMute = false;
  /**
   * Remote users currently in the room, raised in onUserEnter and lowered in onUserExit. The
   * change from 0 to 1 and from 1 to 0 each trigger a room record.
   */
  private int userCount = 0;
  /**
   * Wall-clock millis taken in initView. The elapsed-time label counts from here, not from when
   * the other party joins, and initData compares it with the appointment end time.
   */
  private long startTime;
  private Handler timeHandler = null;
  private UmpChatFragment mUmpChatFragment;

  @Override
  public TXCloudVideoView getRemoteUserViewById(String userId, int streamType) {
    // Returns null, so no view comes from this lookup; remote views are allocated from
    // mTRTCVideoLayout in onVideoChange.
    return null;
  }

  @Override
  public void onEnterRoom(long elapsedTime) {
    // Records room state "1" for this diagnosis once the local user is in the room.
    mPresenter.roomRecord(trtcConfigResModel.getRoomId(), trtcConfigResModel.getDiagnosisId(), "1");
  }

  @Override
  public void onExitRoom(int reason) {
  }

  @Override
  public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
  }

  @Override
  public void onUserVideoAvailable(String userId, boolean available) {
    // An index other than -1 means the user is already in RemoteUserConfigHelper's list, which
    // this method takes to mean the user's view is already shown.
    int index = RemoteUserConfigHelper.getInstance().getRemoteUserConfigList().indexOf(userId);
    LogUtil.i("onUserVideoAvailable  index:  " + index + "available: " + available);
    /**
     * 按照用户ID维护一个View列表，注意参数中有一个 streamtype，用于标记主路和辅路
     * 每一路画面均需要占用一个 View 用于显示
     */
    if (available) {
      // Skips a repeated "available" event for a user that is already listed.
      if (index != -1) {
        return;
      }
      LogUtil.i("---添加userId画面: " + userId);
      onVideoChange(userId, 0, available);
    } else {
      // Nothing to remove for a user who was never listed.
      if (index == -1) {
        return;
      }
      LogUtil.i("---关闭userId画面: " + userId + "可见: " + available);
      mTRTCRemoteUserManager.removeRemoteUser(userId);
      mTRTCVideoLayout.recyclerCloudViewView(userId, 0);
      // The count falls only in onUserExit, when the user actually leaves the room.
    }
  }

  @Override
  public void onUserAudioAvailable(String userId, boolean available) {

  }

  @Override
  public void onSnapshotRemoteView(Bitmap bitmap) {

  }

  @Override
  public void onRemoteViewStatusUpdate(String streamId, boolean isNeed) {

  }

  @Override
  public int getContentView() {
    return R.layout.activity_trtc_video_ump;
  }

  @Override
  public boolean showTitle() {
    return false;
  }

  @Override
  public void initView() {
     // Every later step reads from this model, so the "trtcConfig" extra is required.
     trtcConfigResModel = (TrtcConfigResModel) getIntent().getSerializableExtra("trtcConfig");

    ivCollect= (ImageView) findViewById(R.id.iv_collect);
    llCollect= (LinearLayout) findViewById(R.id.ll_collect);
    llDoctorDetail= (LinearLayout) findViewById(R.id.ll_doctor_detail);
    llImageTextChat= (LinearLayout) findViewById(R.id.ll_image_text_chat);
    networkStateTv = (TextView) findViewById(R.id.network_state_tv);
    timeTV = (TextView) findViewById(R.id.timeTV);
    cameraIV = (ImageView) findViewById(R.id.cameraIV);
    exitIV = (ImageView) findViewById(R.id.exitIV);
    audioIV = (ImageView) findViewById(R.id.audioIV);
    mTRTCVideoLayout = findViewById(R.id.trtc_video_view_layout);

    timeTV.setOnClickListener(this);
    cameraIV.setOnClickListener(this);
    exitIV.setOnClickListener(this);
    audioIV.setOnClickListener(this);
    llImageTextChat.setOnClickListener(this);
    llDoctorDetail.setOnClickListener(this);
    llCollect.setOnClickListener(this);

    startTime = System.currentTimeMillis();
       LogUtil.i(LogUtils.newBuilderFromString("进入房间： diagnosisId:").append(trtcConfigResModel.getDiagnosisId()).append("roomId: ").append(trtcConfigResModel.getRoomId()).toString());

    mAppScene = TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL;//视频通话场景
    // Only the first entry of getUsers() is used, supplying both the TRTC user id and its token;
    // the room id comes from the same model.
    mTRTCParams = new TRTCCloudDef.TRTCParams(trtcConfigResModel.getSdkappid(), trtcConfigResModel.getUsers().get(0).getUserId(), trtcConfigResModel.getUsers().get(0).getUserToken(), trtcConfigResModel.getRoomId(), "", "");
    // 1.通话处理：TRTC SDK 初始化
    LogUtil.i("ENTER INIT TRTC SDK");
    // The process-wide TRTC SDK object, shared by both managers created below.
    mTRTCCloud = TRTCCloud.sharedInstance(mContext);
    mTRTCCloudManager = new TRTCCloudManager(mContext, mTRTCCloud, mTRTCParams, mAppScene);
    mTRTCCloudManager.setViewListener(this);
    mTRTCCloudManager.setTRTCListener(this);
    // Called after both listeners are set, so SDK callbacks reach this activity.
    mTRTCCloudManager.initTRTCManager();
    // 2.远端视频管理：远端视频管理类初始化
    mTRTCRemoteUserManager = new TRTCRemoteUserManager(mTRTCCloud, this);
    LogUtil.i(" initTRTCSDK ");
    // 3.视频布局管理：视频布局管理类初始化
    mTRTCVideoLayout.setMySelfUserId(mTRTCParams.userId);
    mTRTCVideoLayout.setIViewListener(new TRTCVideoLayoutManager.IView() {
      @Override
      public void updateDoctorView(String userId, boolean available) {
        LogUtil.i("用户点击了" + userId + "放大的视频窗口");
      }
    });
    LogUtil.i("startTime--" + startTime);
    // Created here but idle: no message is posted until onUserEnter or
    // notifyDr2AppointmentDiagnosisResult.
    timeHandler = new TimeHandler(this,startTime);

    // With IM on, joinGroup(null) logs in and fetches group info without a callback, only to
    // prepare the session. INVISIBLE rather than GONE keeps the chat entry's layout space.
    if (UMPInquiryAction.getInstance().isOpenIM()) {//如果启用Im
      joinGroup(null);
      llImageTextChat.setVisibility(View.VISIBLE);
    }else {
      llImageTextChat.setVisibility(View.INVISIBLE);
    }

    // When the first user's family-binding flag is 1, the collect and doctor-detail entries are
    // hidden.
    llCollect.setVisibility(trtcConfigResModel.getUsers().get(0).getIsBindFamily()==1?View.INVISIBLE:View.VISIBLE);
    llDoctorDetail.setVisibility(trtcConfigResModel.getUsers().get(0).getIsBindFamily()==1?View.INVISIBLE:View.VISIBLE);
  }

  @Override
  public void initData() {
    //视频视图
    TXCloudVideoView videoCloudView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId, 0);
    mTRTCCloudManager.setLocalPreviewView(videoCloudView);
    mTRTCCloudManager.startLocalPreview();
    mTRTCCloudManager.enterRoom();

    // Only for a reservation whose appointment window had not ended when the screen opened.
    // notifyDr2AppointmentDiagnosisResult then keeps notifying every 3 seconds until someone joins
    // or the window closes.
    if (trtcConfigResModel.isReservation() && startTime < trtcConfigResModel.getAppointmentEndTime()) {//预约，并且在预约时间前
      mPresenter.notifyDr2AppointmentDiagnosis(trtcConfigResModel.getDiagnosisId(), trtcConfigResModel.getDoctorId());
    }
    // The result drives the collect icon and the doctor-detail popup.
    mPresenter.getDoctorInfo(trtcConfigResModel.getDoctorId());
  }

  /**
   * If a view already exists for this user and stream type, it is released first and a fresh one
   * allocated. Recycling always uses stream 0, and the only caller passes 0.
   */
  private void onVideoChange(String userId, int streamType, boolean available) {
    TXCloudVideoView txCloudVideoView = mTRTCVideoLayout.findCloudViewView(userId, streamType);
    if (txCloudVideoView != null) {
      mTRTCRemoteUserManager.removeRemoteUser(userId);
      mTRTCVideoLayout.recyclerCloudViewView(userId, 0);
    }
    TXCloudVideoView videoView = mTRTCVideoLayout.allocCloudVideoView(userId, streamType);
    mTRTCRemoteUserManager.remoteUserVideoAvailable(userId, streamType, videoView);
  }

  @Override
  public void onMuteLocalAudio(boolean mute) {
    //声音变化
    if (mute) {
      isAudioMute = true;
      audioIV.setImageResource(R.drawable.audio_close);
    } else {
      isAudioMute = false;
      audioIV.setImageResource(R.drawable.audio_open);
    }
  }

  @Override
  public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
    // Guards against a quality callback arriving before the label is bound.
    if (networkStateTv == null) {
      return;
    }
    //网络状态显示，如果网络是卡顿
    // Cleared on every update so that a warning disappears once quality recovers.
    networkStateTv.setText("");
    // Codes 4, 5 and 6 are treated as poor. The local quality is checked before any remote
    // entry, so local trouble takes priority, even when no remote user is present.
    if (trtcQuality.quality == 4 || trtcQuality.quality == 5 || trtcQuality.quality == 6) {
      networkStateTv.setText(R.string.msg_network_is_poor);
      return;
    }
    // Reached only when local quality is acceptable. The first poor remote entry sets the
    // opposite-side message, and an empty list leaves the label blank.
    for (TRTCCloudDef.TRTCQuality TRTCQuality : arrayList) {
      if (TRTCQuality.quality == 4 || TRTCQuality.quality == 5 || TRTCQuality.quality == 6) {
        networkStateTv.setText(R.string.msg_opposite_network_poor);
        return;
      }
    }
  }

  @Override
  public void onUserEnter(String userId) {
    if (timeHandler != null) {
      // Starts the one-second tick; TimeHandler reposts what 1 after each update.
      timeHandler.sendEmptyMessageDelayed(1, 1000);
    }

    // Only on the first remote arrival: cancels pending doctor notifications (what 2) and records
    // state "2".
    if (++userCount == 1) {

      timeHandler.removeMessages(2);
      mPresenter.roomRecord(trtcConfigResModel.getRoomId(), trtcConfigResModel.getDiagnosisId(), "2");
    }
  }

  @Override
  public void onUserExit(String userId, int reason) {
    // onDestroy nulls this manager, so exit callbacks that arrive afterwards are ignored.
    if (mTRTCRemoteUserManager == null) {
      return;
    }
    mTRTCRemoteUserManager.removeRemoteUser(userId);
    mTRTCVideoLayout.recyclerCloudViewView(userId, 0);

    // The decrement happens inside the log call, so userCount is already lowered when checked
    // below.
    LogUtil.i(LogUtils.newBuilderFromString("onUserExit当前视频人数：").append(--userCount).toString());
    // When the last remote user leaves, a reservation records state "3" and the screen stays open.
    // Otherwise endVideoChat runs with both flags false, and endVideoChatResult then finishes or
    // shows the end dialog.
    if (userCount == 0) {
      if (trtcConfigResModel.isReservation()) {
        mPresenter.roomRecord(trtcConfigResModel.getRoomId(), trtcConfigResModel.getDiagnosisId(), "3");
      } else {
        mPresenter.endVideoChat(trtcConfigResModel.getDiagnosisId(), false,false);
      }
    }
  }

  @Override
  public void onError(int errCode, String errMsg, Bundle extraInfo) {
     LogUtil.i("errCode: " + errCode + "errMsg: " + errMsg);
  }

  /**
   * Static, holding the activity only through a WeakReference, so queued messages do not keep it
   * alive. Messages are dropped once it has been collected. The no-argument Handler constructor
   * binds to the Looper of the creating thread, here the one that ran initView.
   */
  public static final class TimeHandler extends Handler {
    public WeakReference<UmpTrtcVideoActivity> mActivityWeakReference;
    public long startTime;

    public TimeHandler(UmpTrtcVideoActivity activity, long startTime) {
      this.mActivityWeakReference = new WeakReference(activity);
      this.startTime = startTime;
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      UmpTrtcVideoActivity activity = mActivityWeakReference.get();
      if (activity == null) {
        return;
      }
      switch (msg.what) {
        case 1:
          // Elapsed whole seconds since startTime. For example, 125000 ms elapsed passes 125 to
          // DateTimeUtils.caulateTime.
          String timeText = DateTimeUtils.caulateTime((int) ((System.currentTimeMillis() - startTime) / 1000));
          activity.timeTV.setText(timeText);
          // Reschedules itself, so the tick runs until onDestroy clears the queue.
          sendEmptyMessageDelayed(1, 1000);
          break;
        case 2:
          // The result returns to notifyDr2AppointmentDiagnosisResult, which decides whether to
          // schedule another what 2.
          activity.mPresenter.notifyDr2AppointmentDiagnosis(activity.trtcConfigResModel.getDiagnosisId(), activity.trtcConfigResModel.getDoctorId());//通知医生
          break;
        default:
          break;
      }
    }
  }

  /**
   * Ensures the "calling a doctor" toast appears once despite repeated notifications.
   */
  private boolean promptedDoctor = false;

  @Override
  public void notifyDr2AppointmentDiagnosisResult(Boolean notifyDr2Success) {
    if (notifyDr2Success && !promptedDoctor) {
      promptedDoctor = true;
      showLongToast(getString(R.string.calling_a_doctor));
    }
    // Once anyone has joined, the notification loop stops here.
    if (userCount > 0) {
      return;
    }
    // If notifications keep returning and no one joins, a new one goes out about every 3 seconds
    // plus request time until the appointment end time passes. After that the end dialog appears.
    if (System.currentTimeMillis() < trtcConfigResModel.getAppointmentEndTime()) {//在预约时间内
      timeHandler.sendEmptyMessageDelayed(2, 3000);//通知医生
    } else {
      showEndDialog();
    }
  }

  private UmpConfirmDialog umpConfirmDialog;
  private void showEndDialog() {
    // Closes any earlier confirm dialog so only one is on screen.
    closeBaseDialog(umpConfirmDialog);
    umpConfirmDialog = new UmpConfirmDialog.Builder()
            .setIsShowLeft(false)
            .setContent(getString(R.string.the_consultation_is_over))
            .setRightTextColor(R.color.color_theme)
            .setRightBtn(mContext.getString(R.string.end_confirm))
            .create(mContext);
    // No left button and no outside dismiss: the right button, which finishes the activity, is the
    // only way out.
    umpConfirmDialog.setCanceledOnTouchOutside(false);
    umpConfirmDialog.setConfirmListener(new UmpConfirmDialog.ConfirmListener() {
      @Override
      public void onLeft(View view) {
      }

      @Override
      public void onRight(View view) {
        finish();
      }
    });
    umpConfirmDialog.show();
  }

  @Override
  public TrtcVideoContract.Presenter getPresenter() {
    // Factory used by BaseActivity to create mPresenter.
    return new TrtcVideoPresenter(this);
  }

  @Override
  public void roomRecord(String type, EndTrtcBean bean) {
    // A type of "0" closes the screen; other types leave it open.
    if ("0".equals(type)) {
      finish();
    }
  }

  @Override
  public void getDoctorInfoResult(DoctorInfoBean infoBean) {
    // Stored for clickCollectDoctor and showDoctorDetail, which both do nothing until it arrives.
    // The collect icon becomes visible only then.
    mDoctorInfoBean=infoBean;
    ivCollect.setVisibility(View.VISIBLE);
    ivCollect.setImageDrawable(mContext.getResources().getDrawable(mDoctorInfoBean.isFavorite() ? R.drawable.btn_collected : R.drawable.btn_collect));
    // Keeps an open detail popup in step with the new favourite state.
    if (doctorDetailPopWindow != null) {
      doctorDetailPopWindow.setCollectStatus(mDoctorInfoBean);
    }
  }

  @Override
  public void collectDoctorResult() {
    // Refetches so the icon shows the favourite state returned by the server.
    mPresenter.getDoctorInfo(trtcConfigResModel.getDoctorId());
  }

  /**
   * Bound in initView; the click handler and IM branch rely on them being non-null.
   */
  public LinearLayout llDoctorDetail,llCollect, llImageTextChat;

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    if (view.getId() == R.id.exitIV) {
      finishInquiry();
    } else if (view.getId() == R.id.audioIV) {
      // Asks for the opposite of the current state; the icon changes only when onMuteLocalAudio
      // reports back.
      mTRTCCloudManager.muteLocalAudio(!(isAudioMute));
    } else if (view.getId() == R.id.cameraIV) {
      mTRTCCloudManager.switchCamera();
    } else if (view.getId() == R.id.ll_collect) {
      clickCollectDoctor();
    } else if (view.getId() == R.id.ll_doctor_detail) {
      showDoctorDetail();
    } else if (view.getId() == R.id.ll_image_text_chat) {
      // Each tap logs in to IM again and fetches group info. The fragment is created once, and
      // only when the first result code is 0; otherwise showChatFragment shows a hint. Errors are
      // ignored.
      joinGroup(new V2TIMSendCallback<List<V2TIMGroupInfoResult>>() {
        @Override
        public void onProgress(int i) {
        }

        @Override
        public void onSuccess(List<V2TIMGroupInfoResult> outResults) {
          if (mUmpChatFragment == null && outResults != null && outResults.size() > 0 && outResults.get(0).getResultCode() == 0) {
            mUmpChatFragment = UmpChatFragment.newInstance();
          }
          if (!isImFragmentShow) {
            showChatFragment();
          }
        }

        @Override
        public void onError(int i, String s) {
        }
      });
    }
    // Analytics tracking for every click, whichever branch ran.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  private void clickCollectDoctor() {
    if (mDoctorInfoBean == null) {
      return;
    }
    // Toggles: a favourite doctor is uncollected, otherwise collected; collectDoctorResult then
    // refreshes the info.
    if (mDoctorInfoBean.isFavorite()) {
      mPresenter.cancelCollectDoctor(trtcConfigResModel.getDoctorId());
    } else {
      mPresenter.collectDoctor(trtcConfigResModel.getDoctorId());
    }
  }

  private DoctorInfoBean mDoctorInfoBean;
  private DoctorDetailPopWindow doctorDetailPopWindow;
  /**
   * True while the chat fragment is on screen; onBackPressed uses it to hide chat before offering
   * to finish.
   */
  private boolean isImFragmentShow;

  private void showDoctorDetail() {
    if (mDoctorInfoBean == null) {
      return;
    }
    // A new popup on each tap replaces the reference, so getDoctorInfoResult updates the latest
    // one.
    doctorDetailPopWindow = new DoctorDetailPopWindow(mContext, mDoctorInfoBean);
    doctorDetailPopWindow.setSelectOnItemListener(new DoctorDetailPopWindow.SelectOnItemListener() {
      @Override
      public void collect() {
        clickCollectDoctor();
      }
    });
    // networkStateTv only supplies the window token; the popup sits at the bottom of the screen.
    doctorDetailPopWindow.showAtLocation(networkStateTv, Gravity.BOTTOM, 0, 0);
  }

  private void showChatFragment() {
    try {
      if (mUmpChatFragment == null) {
        showHintMessage(getString(R.string.calling_a_doctor));
        return;
      }
      FragmentTransaction transactionLogin = getSupportFragmentManager().beginTransaction();
      // Shows the fragment if it is already added under the "mChatFragment" tag. Otherwise queued
      // commits are run first and it is added with a back stack entry.
      if (mUmpChatFragment.isAdded() && getSupportFragmentManager().findFragmentByTag("mChatFragment") != null) {
        transactionLogin.show(mUmpChatFragment);
      } else {
        getSupportFragmentManager().executePendingTransactions();
        transactionLogin.add(R.id.chat_fragment, mUmpChatFragment, "mChatFragment");
        transactionLogin.addToBackStack(null);
      }
      // commitAllowingStateLoss lets this commit even after state is saved, at the cost of losing
      // it on restore.
      transactionLogin.commitAllowingStateLoss();
      isImFragmentShow = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    // Clears both the tick and doctor notifications before leaving the room. Nulling the manager
    // fields makes onUserExit's guard return for late callbacks.
    if (timeHandler != null) {
      timeHandler.removeCallbacksAndMessages(null);
      timeHandler = null;
    }
    if (mTRTCCloudManager != null) {
      mTRTCCloudManager.exitRoom();
    }

    mTRTCCloudManager = null;
    mTRTCParams = null;
    mTRTCCloud = null;
    mTRTCRemoteUserManager = null;


    super.onDestroy();
  }

  @Override
  public void endVideoChatResult(boolean isSuccess) {
    // Success closes the screen; failure falls back to the end dialog.
    if (isSuccess) {
      finish();
    } else {
      showEndDialog();
    }
  }

  @Override
  public void onBackPressed() {
    // Back first hides an open chat, and only otherwise asks to finish the inquiry.
    if (isImFragmentShow) {
      hideChatFragment();
    } else {
      finishInquiry();
    }
  }

  public void hideChatFragment() {
    if (mUmpChatFragment == null) {
      showHintMessage(getString(R.string.calling_a_doctor));
      return;
    }
    getSupportFragmentManager()
            .beginTransaction()
            .hide(mUmpChatFragment)
            .commitAllowingStateLoss();
    isImFragmentShow = false;
  }

  private void finishInquiry() {
    closeBaseDialog(umpConfirmDialog);
    umpConfirmDialog = new UmpConfirmDialog.Builder()
            .setIsShowLeft(true)
            .setTitle(mContext.getString(R.string.prompt))
            .setContent(mContext.getString(R.string.label_is_confirm_finish_inquiry))
            .setLeftBtn(mContext.getString(R.string.abolish))
            .setLeftTextColor(R.color.color_theme)
            .setRightTextColor(R.color.color_theme)
            .setRightBtn(mContext.getString(R.string.affirm))
            .create(mContext);
    umpConfirmDialog.setConfirmListener(new UmpConfirmDialog.ConfirmListener() {
      @Override
      public void onLeft(View view) {
      }

      @Override
      public void onRight(View view) {
        // A reservation records state "0", whose roomRecord result finishes the activity.
        // Otherwise endVideoChat runs with the last flag true.
        if (trtcConfigResModel.isReservation()) {
          mPresenter.roomRecord(trtcConfigResModel.getRoomId(), trtcConfigResModel.getDiagnosisId(), "0");
        } else {
          mPresenter.endVideoChat(trtcConfigResModel.getDiagnosisId(), false,true);
        }
      }
    });
    umpConfirmDialog.show();
  }


  /**
   * Logs in to IM with the same user id and token as TRTC, then fetches the group whose id is the
   * diagnosis id. The callback may be null, as from initView. A failed login is only logged, so
   * the callback is never called.
   */
  private void joinGroup(V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
    V2TIMManager.getInstance().login(trtcConfigResModel.getUsers().get(0).getUserId(), trtcConfigResModel.getUsers().get(0).getUserToken(), new V2TIMCallback() {
      @Override
      public void onError(int i, String s) {
        LogUtil.i("IM登录错误: " + TextJoiner.join("logout failed. code: ", i, " errmsg: ", s));
      }

      @Override
      public void onSuccess() {
        ArrayList<String> groupIds = new ArrayList<>();
        groupIds.add(trtcConfigResModel.getDiagnosisId());
        V2TIMManager.getGroupManager().getGroupsInfo(groupIds, callback);
      }
    });
  }
}
