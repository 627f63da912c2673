package com.belnovia.belnovia.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.databinding.CommonTitleBarNormalBinding;
import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * View binding for the task centre's sign-in tab (fragment_task_sign): sign-in card and week,
 * health Q&A and clock-in, cash tasks and the recommended goods; TaskSignFragment looks the views
 * up itself.
 */
public final class FragmentTaskSignBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout consHealthQa;

  @NonNull
  public final FrameLayout goodsRecommendFragment;

  @NonNull
  public final AppItemClockInProgressBinding healthClock;

  @NonNull
  public final AppCompatImageView ivAppTaskCenterTitleBg;

  @NonNull
  public final ImageView ivQaFinish;

  @NonNull
  public final ImageView ivSignInBtnBg;

  @NonNull
  public final ImageView ivSignInBtnShadowBg;

  @NonNull
  public final LinearLayout llSignInWeak;

  @NonNull
  public final CommonTitleBarNormalBinding normalTitleBar;

  @NonNull
  public final SmartRefreshLayout refreshTaskCenter;

  @NonNull
  public final Switch switchPush;

  @NonNull
  public final LinearLayoutShape taskSignCash;

  @NonNull
  public final LinearLayoutShape taskSignEveryday;

  @NonNull
  public final LinearLayoutShape taskSignFirst;

  @NonNull
  public final SuperButton taskSignReceiveCash;

  @NonNull
  public final TextView tvHealthQaStatus;

  @NonNull
  public final TextView tvTaskCenterSignIn;

  @NonNull
  public final TextView tvTaskCenterSignInDay;

  @NonNull
  public final TextView tvToQa;

  public FragmentTaskSignBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout consHealthQa,
      @NonNull FrameLayout goodsRecommendFragment,
      @NonNull AppItemClockInProgressBinding healthClock,
      @NonNull AppCompatImageView ivAppTaskCenterTitleBg,
      @NonNull ImageView ivQaFinish,
      @NonNull ImageView ivSignInBtnBg,
      @NonNull ImageView ivSignInBtnShadowBg,
      @NonNull LinearLayout llSignInWeak,
      @NonNull CommonTitleBarNormalBinding normalTitleBar,
      @NonNull SmartRefreshLayout refreshTaskCenter,
      @NonNull Switch switchPush,
      @NonNull LinearLayoutShape taskSignCash,
      @NonNull LinearLayoutShape taskSignEveryday,
      @NonNull LinearLayoutShape taskSignFirst,
      @NonNull SuperButton taskSignReceiveCash,
      @NonNull TextView tvHealthQaStatus,
      @NonNull TextView tvTaskCenterSignIn,
      @NonNull TextView tvTaskCenterSignInDay,
      @NonNull TextView tvToQa) {
    this.rootView = rootView;
    this.consHealthQa = consHealthQa;
    this.goodsRecommendFragment = goodsRecommendFragment;
    this.healthClock = healthClock;
    this.ivAppTaskCenterTitleBg = ivAppTaskCenterTitleBg;
    this.ivQaFinish = ivQaFinish;
    this.ivSignInBtnBg = ivSignInBtnBg;
    this.ivSignInBtnShadowBg = ivSignInBtnShadowBg;
    this.llSignInWeak = llSignInWeak;
    this.normalTitleBar = normalTitleBar;
    this.refreshTaskCenter = refreshTaskCenter;
    this.switchPush = switchPush;
    this.taskSignCash = taskSignCash;
    this.taskSignEveryday = taskSignEveryday;
    this.taskSignFirst = taskSignFirst;
    this.taskSignReceiveCash = taskSignReceiveCash;
    this.tvHealthQaStatus = tvHealthQaStatus;
    this.tvTaskCenterSignIn = tvTaskCenterSignIn;
    this.tvTaskCenterSignInDay = tvTaskCenterSignInDay;
    this.tvToQa = tvToQa;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
