/*
 * Routes each LiveData payload of the task-sign screen into the fragment's view binding and shared
 * fields. The kind given to the constructor fixes which payload type an instance expects and which
 * section it updates. Sign info (kind 2) rebuilds the sign-in node row, the signed-day counter and
 * the sign button, and records signInDays and luckyValue on the fragment. A sign result (kind 3)
 * reloads sign info and either opens a reward dialog or requests lottery info, and lottery info
 * (kind 5) opens a dialog that reads the luckyValue left by kind 2. Kinds 2 and 4 each store their
 * bean on the fragment and then call loadBackground. The remaining kinds toggle and fill the
 * reminder switch, the progress lists, health clock-in, Q&A and cash sections.
 */
package com.belnovia.belnovia.business.usercenter.task;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.SignInfoBean;
import com.belnovia.belnovia.business.smartscale.SharedRouteClickListener;
import com.belnovia.belnovia.business.usercenter.task.model.ProgressBean;
import com.belnovia.belnovia.business.usercenter.task.model.SummaryBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.HealthClockInBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.RemindStatusBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.SignResultBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.TaskCenterBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.TaskLuckyInfoBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.ui.TaskCenterLuckyDialogFragment;
import com.belnovia.belnovia.business.usercenter.taskcenter.ui.TaskCenterSignRewardDialogFragment;
import com.belnovia.belnovia.databinding.FragmentTaskSignBinding;
import com.belnovia.belnovia.push.TaskCenterPushDialogFragment;

import java.util.List;

/**
 * <pre>
 *     desc   : 观察者模式，更新UI数据
 * </pre>
 */
public final class TaskSignUpdateObserver implements Observer {

  public final TaskSignFragment fragment;
  /**
   * Selects the case in onChanged and with it the type that obj is cast to. A payload of the wrong
   * type for the kind throws ClassCastException, and any value outside 0 to 9 is handled as an
   * everyday ProgressBean.
   */
  public final int kind;

  public TaskSignUpdateObserver(TaskSignFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object obj) {
    switch (this.kind) {
      case 0:
        RemindStatusBean remindStatusBean = (RemindStatusBean) obj;
        fragment.remindStatus = remindStatusBean.getRemindStatus();
        // Reminders are on (status 1) but the system blocks this app's notifications, so the push
        // dialog is shown; the switch below is set from the status either way.
        if (fragment.remindStatus == 1 && !NotificationManagerCompat.from(fragment.activity).areNotificationsEnabled()) { // 开启通知
          TaskCenterPushDialogFragment taskCenterPushDialogFragment = new TaskCenterPushDialogFragment();
          taskCenterPushDialogFragment.show(fragment.activity.getSupportFragmentManager(), "push");
        }
        ((FragmentTaskSignBinding) fragment.binding).switchPush.setChecked(fragment.remindStatus == 1);
        return;
      case 1:
        // A null or empty list hides the first-task section. The false flag passed to
        // bindProgressList sets it apart from the everyday list in the default case, which passes
        // true.
        if (((ProgressBean) obj).getList() == null || ((ProgressBean) obj).getList().size() == 0) {
          ((FragmentTaskSignBinding) fragment.binding).taskSignFirst.setVisibility(View.GONE);
          return;
        }
        ((FragmentTaskSignBinding) fragment.binding).taskSignFirst.setVisibility(View.VISIBLE);
        fragment.bindProgressList(((ProgressBean) obj).getList(), ((FragmentTaskSignBinding) fragment.binding).taskSignFirst, false);
        return;
      case 2:
        SignInfoBean signInfoBean = (SignInfoBean) obj;
        fragment.signInfoBean = signInfoBean;
        fragment.loadBackground();
        ((FragmentTaskSignBinding) fragment.binding).ivSignInBtnShadowBg.setVisibility(View.GONE);
        // Cleared on every sign-info update so kind 5 cannot reuse a sequence from an earlier
        // payload; only the signed-today lottery branch below sets it again.
        fragment.luckyValue = "";
        List<SignInfoBean.NodesBean> nodes = signInfoBean.getNodes();
        SignInfoBean.NodesBean nodeBean = null;
        int count = 0;
        boolean isFind = false;
        if (nodes != null && nodes.size() > 0) {
          // One pass counts the signed (past) nodes and also picks the highlight node, setting
          // signInDays to its 1-based position. Example, signed today with past flags 1,1,0,0:
          // index 1 is past and its successor is not, so signInDays is 2. Not signed today with
          // the same flags: index 2 is the first unsigned node, so signInDays is 3. If no earlier
          // node matched, the last node is taken.
          for (int index = 0; index < nodes.size(); index++) {
            if (nodes.get(index).getIsPast() == 1) {
              //已签到
              count = count + 1;
            }
            //找到今天要进行签到或领奖的动画
            if (index == nodes.size() - 1 && nodeBean == null) {
              nodeBean = nodes.get(index);
              fragment.signInDays = index + 1;
              isFind = true;
            } else if (signInfoBean.getIsTodaySigned() == 1 && nodes.get(index).getIsPast() == 1 && nodes.get(index + 1).getIsPast() == 0) {
              //已签到
              nodeBean = nodes.get(index);
              fragment.signInDays = index + 1;
              isFind = true;
            } else if (signInfoBean.getIsTodaySigned() == 0 && nodes.get(index).getIsPast() == 0 && nodeBean == null) {
              //未签到
              nodeBean = nodes.get(index);
              fragment.signInDays = index + 1;
              isFind = true;
            }

            //设置节点
            SignInfoBean.NodesBean nodesBean = nodes.get(index);
            int luckNum = signInfoBean.getLotteryCount();
            // Each node is drawn into the row child at the same index; nodes beyond the row's
            // child count are still counted but get no view update.
            View child = ((FragmentTaskSignBinding) fragment.binding).llSignInWeak.getChildAt(index);
            if (child != null) {
              LinearLayoutShape signInStatus = child.findViewById(R.id.ll_sign_in_status);
              TextView signTextView = child.findViewById(R.id.tv_sign_in);
              TextView unitTextView = child.findViewById(R.id.tv_sign_in_desc);
              ImageView backgroundImage = child.findViewById(R.id.iv_sign_in_bg);
              TextView signDay = child.findViewById(R.id.tv_sign_in_status);
              ImageView signImage = child.findViewById(R.id.iv_sign_in_status);
              View unit = child.findViewById(R.id.tv_unit);
              unit.setVisibility(View.GONE);
              // Signed node: green status colour, tick image shown and day label hidden. Reward
              // type 2 shows the integral unit, 3 shows the gift unit plus the extra unit view,
              // and any other type hides both texts and uses a lottery background.
              if (nodesBean.getIsPast() == 1) {
                //已经签到
                signInStatus.setColorNormal(Color.parseColor("#2Bc25A"));
                signTextView.setVisibility(View.VISIBLE);
                unitTextView.setVisibility(View.VISIBLE);
                backgroundImage.setImageResource(R.drawable.app_task_center_sign_in_connot);
                signImage.setVisibility(View.VISIBLE);
                signDay.setVisibility(View.GONE);
                if (nodesBean.getRewardType() == 2) {
                  signTextView.setText(nodesBean.getRewardTypeValue());
                  unitTextView.setText(fragment.getResources().getString(R.string.sign_reward_type_integral));
                  signTextView.setVisibility(View.VISIBLE);
                  unitTextView.setVisibility(View.VISIBLE);
                } else if (nodesBean.getRewardType() == 3) {
                  signTextView.setText(nodesBean.getRewardTypeValue());
                  unit.setVisibility(View.VISIBLE);
                  unitTextView.setText(fragment.getResources().getString(R.string.sign_reward_type_gift));
                  signTextView.setVisibility(View.VISIBLE);
                  unitTextView.setVisibility(View.VISIBLE);
                } else {
                  signTextView.setVisibility(View.INVISIBLE);
                  unitTextView.setVisibility(View.INVISIBLE);
                  // isFind is true only on the pass that picked the highlight node, because it is
                  // reset at the end of every pass. So the half-lucky background marks just that
                  // node, and only while lottery draws remain.
                  if (luckNum > 0 && isFind) {
                    backgroundImage.setImageResource(R.drawable.app_task_center_sign_in_half_lucky);
                  } else {
                    backgroundImage.setImageResource(R.drawable.app_task_center_sign_in_connot_lucky);
                  }
                }
              } else {
                // Unsigned node: orange status colour with an "N天" day label. Reward types 2, 3
                // and 4 choose the background; any other type leaves whatever image the view
                // already had.
                signInStatus.setColorNormal(Color.parseColor("#ff7a44"));
                signImage.setVisibility(View.GONE);
                signDay.setVisibility(View.VISIBLE);
                signDay.setText(nodesBean.getNodeDay() + "天");
                signTextView.setVisibility(View.INVISIBLE);
                unitTextView.setVisibility(View.INVISIBLE);

                if (nodesBean.getRewardType() == 2) {
                  backgroundImage.setImageResource(R.drawable.app_task_center_sign_in_integral);
                } else if (nodesBean.getRewardType() == 3) {
                  backgroundImage.setImageResource(R.drawable.app_task_center_sign_in_gift);
                } else if (nodesBean.getRewardType() == 4) {
                  backgroundImage.setImageResource(R.drawable.app_task_center_sign_in_lucky);
                }
              }
            }

            isFind = false;
          }
        }
        //1.设置签到按钮状态
        //2.设置签到相关状态  抽奖 or 领取奖励
        //3.设置gif背景 礼物 or 抽奖
        String suffix = "已签到 " + count;
        String text = "已签到 " + count + " 天";
        SpannableString spanString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ed0000"));
        // Colours the count red. The span starts at index 3, the space after 已签到, and ends at the
        // length of the text without its " 天" tail. For count 5 the text is "已签到 5 天" and the
        // suffix length is 5, so span 3 to 5 covers " 5"; for count 12 it covers " 12".
        spanString.setSpan(foregroundColorSpan, 3, suffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((FragmentTaskSignBinding) fragment.binding).tvTaskCenterSignInDay.setText(spanString);
        // Signed today with draws left: the button shows the draw count in white and stays
        // clickable. Signed today without draws: grey signed-today text, not clickable. Not
        // signed: always clickable, showing the sign text, or the draw count when draws remain.
        if (signInfoBean.getIsTodaySigned() == 1) {
          //已签到
          if (signInfoBean.getIsShowLottery() == 1 && signInfoBean.getLotteryCount() > 0) {
            // The selected node's sequence becomes luckyValue, which kind 5 passes to the lucky
            // dialog as taskId.
            fragment.luckyValue = nodeBean.getTrdSeq();
            ((FragmentTaskSignBinding) fragment.binding).tvTaskCenterSignIn.setText(fragment.getResources().getString(R.string.task_center_sign_lucky, signInfoBean.getLotteryCount()));
            ((FragmentTaskSignBinding) fragment.binding).tvTaskCenterSignIn.setTextColor(fragment.getResources().getColor(R.color.color_ffffff));
            ImageLoaderOptions.Builder imageBuilder = new ImageLoaderOptions.Builder();
            imageBuilder.errorResId = R.drawable.app_task_center_sign_in_gif_bg;
            imageBuilder.targetView = ((FragmentTaskSignBinding) fragment.binding).ivSignInBtnBg;
            com.tencent.liteav.beauty.g_2.g(imageBuilder);
            ((FragmentTaskSignBinding) fragment.binding).ivSignInBtnShadowBg.setVisibility(View.VISIBLE);
            ((FragmentTaskSignBinding) fragment.binding).tvTaskCenterSignIn.setClickable(true);
          } else {
            ((FragmentTaskSignBinding) fragment.binding).tvTaskCenterSignIn.setText(fragment.getResources().getString(R.string.task_center_signed_today));
            ((FragmentTaskSignBinding) fragment.binding).tvTaskCenterSignIn.setTextColor(fragment.getResources().getColor(R.color.color_999999));
            ImageLoaderOptions.Builder imageBuilder = new ImageLoaderOptions.Builder();
            imageBuilder.errorResId = R.drawable.app_task_center_signed_bg;
            imageBuilder.targetView = ((FragmentTaskSignBinding) fragment.binding).ivSignInBtnBg;
            com.tencent.liteav.beauty.g_2.g(imageBuilder);
            ((FragmentTaskSignBinding) fragment.binding).tvTaskCenterSignIn.setClickable(false);
          }
        } else {
          ((FragmentTaskSignBinding) fragment.binding).tvTaskCenterSignIn.setClickable(true);
          ((FragmentTaskSignBinding) fragment.binding).tvTaskCenterSignIn.setText(fragment.getResources().getString(R.string.task_center_sign));
          ImageLoaderOptions.Builder imageBuilder = new ImageLoaderOptions.Builder();
          imageBuilder.errorResId = R.drawable.app_task_center_sign_in_gif_bg;
          imageBuilder.targetView = ((FragmentTaskSignBinding) fragment.binding).ivSignInBtnBg;
          com.tencent.liteav.beauty.g_2.g(imageBuilder);
          ((FragmentTaskSignBinding) fragment.binding).ivSignInBtnShadowBg.setVisibility(View.VISIBLE);
          // In this branch luckyValue stays cleared, even when the lottery text is shown.
          if (signInfoBean.getIsShowLottery() == 1 && signInfoBean.getLotteryCount() > 0) {
            ((FragmentTaskSignBinding) fragment.binding).tvTaskCenterSignIn.setText(fragment.getResources().getString(R.string.task_center_sign_lucky, signInfoBean.getLotteryCount()));
            ((FragmentTaskSignBinding) fragment.binding).tvTaskCenterSignIn.setTextColor(fragment.getResources().getColor(R.color.color_ffffff));
            ((FragmentTaskSignBinding) fragment.binding).tvTaskCenterSignIn.setClickable(true);
          }
        }
        return;
      case 3:
        SignResultBean signResultBean = (SignResultBean) obj;
        fragment.hideLoading();
        //签到 更新用户签到信息
        fragment.taskCenterViewModel.loadSignInfo();
        // Types 2 and 3, the integral and gift types also used in the node row, open the reward
        // dialog with the whole result. Type 4 requests lottery info for the result's sequence.
        // Any other type shows nothing.
        if (signResultBean.getRewardType() == 2 || signResultBean.getRewardType() == 3) {
          TaskCenterSignRewardDialogFragment taskCenterSignRewardDialogFragment = new TaskCenterSignRewardDialogFragment();
          taskCenterSignRewardDialogFragment.signResult = signResultBean;
          taskCenterSignRewardDialogFragment.show(fragment.activity.getSupportFragmentManager(), "");
        } else if (signResultBean.getRewardType() == 4) {
          //获取剩余抽奖次数
          fragment.taskCenterViewModel.loadLuckyInfo(signResultBean.getTrdSeq());
        }
        return;
      case 4:
        // Stored on the fragment before loadBackground runs; kind 2 does the same with
        // signInfoBean.
        fragment.taskCenterBean = (TaskCenterBean) obj;
        fragment.loadBackground();
        return;
      case 5:
        TaskLuckyInfoBean taskLuckyInfoBean = (TaskLuckyInfoBean) obj;
        fragment.hideLoading();
        TaskCenterLuckyDialogFragment taskCenterLuckyDialogFragment = new TaskCenterLuckyDialogFragment();
        // taskId comes from luckyValue as last set by kind 2. It is the highlight node's sequence
        // only when that update took the signed-today lottery branch; otherwise it is the cleared
        // value.
        String tag = fragment.luckyValue;
        taskCenterLuckyDialogFragment.luckyInfo = taskLuckyInfoBean;
        taskCenterLuckyDialogFragment.remainCount = taskLuckyInfoBean.getLeftDrawNum();
        taskCenterLuckyDialogFragment.taskId = tag;
        taskCenterLuckyDialogFragment.show(fragment.activity.getSupportFragmentManager(), "");
        return;
      case 6:
        // The string payload is not used; any value simply triggers a sign-info reload.
        String result = (String) obj;
        fragment.taskCenterViewModel.loadSignInfo();
        return;
      case 7:
        HealthClockInBean healthClockInBean = (HealthClockInBean) obj;
        ((FragmentTaskSignBinding) fragment.binding).healthClock.tvClockInNum.setText(String.valueOf(healthClockInBean.getGroupSum()));
        List<HealthClockInBean.ListBean> healthList = healthClockInBean.getList();
        if (healthList != null) {
          ((FragmentTaskSignBinding) fragment.binding).healthClock.llClockInList.setVisibility(View.VISIBLE);
          // Task kinds 11, 12 and 13 map to the first, second and third clock-in slots, and other
          // kinds are skipped. A later item of the same kind overwrites its slot, and an empty
          // list shows the container without rebinding anything.
          for (HealthClockInBean.ListBean listBean : healthList) {
            if (listBean.getTaskKind() == 11) {
              fragment.bindHealthClockItem(listBean, ((FragmentTaskSignBinding) fragment.binding).healthClock.tvTaskTitle, ((FragmentTaskSignBinding) fragment.binding).healthClock.tvProjectTitle, ((FragmentTaskSignBinding) fragment.binding).healthClock.llToClockIn1, ((FragmentTaskSignBinding) fragment.binding).healthClock.tvToClockIn, ((FragmentTaskSignBinding) fragment.binding).healthClock.ivClockInFinish, ((FragmentTaskSignBinding) fragment.binding).healthClock.tvClockSubTitle);
            } else if (listBean.getTaskKind() == 12) {
              fragment.bindHealthClockItem(listBean, ((FragmentTaskSignBinding) fragment.binding).healthClock.tvTaskTitle2, ((FragmentTaskSignBinding) fragment.binding).healthClock.tvProjectTitle2, ((FragmentTaskSignBinding) fragment.binding).healthClock.llToClockIn2, ((FragmentTaskSignBinding) fragment.binding).healthClock.tvToClockIn2, ((FragmentTaskSignBinding) fragment.binding).healthClock.ivClockInFinish2, ((FragmentTaskSignBinding) fragment.binding).healthClock.tvClockSubTitle2);
            } else if (listBean.getTaskKind() == 13) {
              fragment.bindHealthClockItem(listBean, ((FragmentTaskSignBinding) fragment.binding).healthClock.tvTaskTitle3, ((FragmentTaskSignBinding) fragment.binding).healthClock.tvProjectTitle3, ((FragmentTaskSignBinding) fragment.binding).healthClock.llToClockIn3, ((FragmentTaskSignBinding) fragment.binding).healthClock.tvToClockIn3, ((FragmentTaskSignBinding) fragment.binding).healthClock.ivClockInFinish3, ((FragmentTaskSignBinding) fragment.binding).healthClock.tvClockSubTitle3);
            }
          }
          return;
        } else {
          ((FragmentTaskSignBinding) fragment.binding).healthClock.llClockInList.setVisibility(View.GONE);
          return;
        }
      case 8:
        List<HealthClockInBean.ListBean> listBean = ((HealthClockInBean) obj).getList();
        if (listBean == null || listBean.size() <= 0) {
          ((FragmentTaskSignBinding) fragment.binding).consHealthQa.setVisibility(View.GONE);
          return;
        }
        ((FragmentTaskSignBinding) fragment.binding).consHealthQa.setVisibility(View.VISIBLE);
        // Only the first item's done flag drives the Q&A card. Done shows "继续答题" in orange with
        // the finished mark; not done shows "去答题" with the mark hidden.
        if (listBean.get(0).getIsDone() == 1) {
          ((FragmentTaskSignBinding) fragment.binding).tvToQa.setBackground(ContextCompat.getDrawable(fragment.activity, R.drawable.app_shape_to_clock_in_finish_bg));
          ((FragmentTaskSignBinding) fragment.binding).tvToQa.setText("继续答题");
          ((FragmentTaskSignBinding) fragment.binding).tvToQa.setTextColor(Color.parseColor("#FF9900"));
          ((FragmentTaskSignBinding) fragment.binding).tvHealthQaStatus.setText("今日已答");
          ((FragmentTaskSignBinding) fragment.binding).ivQaFinish.setVisibility(View.VISIBLE);
        } else {
          ((FragmentTaskSignBinding) fragment.binding).tvToQa.setBackground(ContextCompat.getDrawable(fragment.activity, R.drawable.app_shape_to_clock_in_bg));
          ((FragmentTaskSignBinding) fragment.binding).tvToQa.setTextColor(Color.parseColor("#50260A"));
          ((FragmentTaskSignBinding) fragment.binding).tvToQa.setText("去答题");
          ((FragmentTaskSignBinding) fragment.binding).tvHealthQaStatus.setText("今日未答");
          ((FragmentTaskSignBinding) fragment.binding).ivQaFinish.setVisibility(View.GONE);
        }
        return;
      case 9:
        SummaryBean summaryBean = (SummaryBean) obj;
        // Showing the cash section also attaches the shared route listener to the receive control.
        // Hiding the section leaves any listener set by an earlier payload in place.
        if (summaryBean.isShow()) {
          ((FragmentTaskSignBinding) fragment.binding).taskSignCash.setVisibility(View.VISIBLE);
          ((FragmentTaskSignBinding) fragment.binding).taskSignReceiveCash.setOnClickListener(SharedRouteClickListener.POST_RED_PACKET_EVENT);
          return;
        }
        ((FragmentTaskSignBinding) fragment.binding).taskSignCash.setVisibility(View.GONE);
        return;
      default:
        // Same handling as kind 1, but for the everyday section and with the flag set to true.
        if (((ProgressBean) obj).getList() == null || ((ProgressBean) obj).getList().size() == 0) {
          ((FragmentTaskSignBinding) fragment.binding).taskSignEveryday.setVisibility(View.GONE);
          return;
        }
        ((FragmentTaskSignBinding) fragment.binding).taskSignEveryday.setVisibility(View.VISIBLE);
        fragment.bindProgressList(((ProgressBean) obj).getList(), ((FragmentTaskSignBinding) fragment.binding).taskSignEveryday, true);
        return;
    }
  }
}
