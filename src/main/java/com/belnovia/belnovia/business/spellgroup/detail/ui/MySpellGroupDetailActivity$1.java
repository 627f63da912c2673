/*
 * Renders the spell-group detail each time the detail LiveData emits. It stores the bean on the
 * activity and fills in the product image, name and prices. It then picks the status views, result
 * text, bottom buttons and lower fragment from the bean's status, creator, cut-in and user-level
 * values. Statuses 1 to 5 are handled by three parallel switches, and any other status leaves
 * those views as they were. The button listeners it installs either call back into the activity's
 * applyGroupBuying or route to the main page, and the load-more listener drives the recommendation
 * fragment it adds.
 */
package com.belnovia.belnovia.business.spellgroup.detail.ui;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.countdown.CustomerCountDownUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;
import com.belnovia.belnovia.business.pay.paycomplete.ui.UserGroupAdapter;
import com.belnovia.belnovia.business.smartscale.SharedRouteClickListener;
import com.belnovia.belnovia.business.spellgroup.detail.model.MySpellGroupDetailBean;
import com.belnovia.belnovia.common.recommend.ui.GoodsRecommendFragment;
import com.belnovia.belnovia.common.vipsuit.ui.VipSuitFragment;

import app.text.LogUtils;

import java.util.List;

class MySpellGroupDetailActivity$1 implements Observer<MySpellGroupDetailBean> {

  /**
   * Activity whose views this observer writes; it is set once in the constructor.
   */
  public final MySpellGroupDetailActivity activity;

  @Override
  public final void onChanged(MySpellGroupDetailBean bean) {
    // Ends the loading indicator that reloadData shows before it requests the detail.
    this.activity.hideCommonLoading();
    // Kept on the activity because share() reads prices, times, image and group size from it, so
    // share() needs this set before it runs.
    this.activity.detailBean = bean;
    // When the flag is 1, a confirm dialog is shown, and its confirm action in
    // MySpellGroupDetailActivity$3 opens goods detail with the bean's activity type and id. The
    // same flag later chooses the left button's action for non-creators in status 1.
    if(bean.getShowCreateTip() == 1) {
      ConfirmDialogFragment.Builder dialogBuilder = new ConfirmDialogFragment.Builder();
      dialogBuilder.title = this.activity.getString(R.string.spell_group_confirm_receipt_dialog_title);
      dialogBuilder.confirmMsg = this.activity.getString(R.string.spell_group_go_for_group);
      dialogBuilder.cancelMsg = this.activity.getString(R.string.spell_group_go_for_group_think);
      dialogBuilder.setListener(new MySpellGroupDetailActivity$3(this.activity, bean));
      dialogBuilder.show(this.activity.getSupportFragmentManager());
    }

    //加载商品图
    ImageLoaderOptions.Builder imageBuilder = new ImageLoaderOptions.Builder();
    imageBuilder.targetView = this.activity.goodsImage;
    imageBuilder.url = bean.getImgUrl();
    imageBuilder.placeholderResId = R.drawable.app_goods_img_default;
    g_2.g(imageBuilder);
    this.activity.goodsDescription.setText(bean.getGoodsName());
    this.activity.priceText.setText(bean.getSellingPrice());
    // The marking price is inserted into a format string resource; initView has already given this
    // view a strike-through.
    this.activity.markingPriceText.setText(this.activity.getResources().getString(R
            .string.spell_group_marking_price, bean.getMarkingPrice()));
    //拼团状态
    switch(bean.getStatus()) {
      // Status 1 is split by creator: the creator sees the remaining-people count and countdown,
      // and others see the spell_group_complete label. Statuses 2 and 3 show the success
      // background with different labels, and 4 and 5 show the fail background.
      case 1:
        if(bean.getIsCreator() == 1) {
          this.activity.buyingStatusLayout.setVisibility(View.VISIBLE);
          this.activity.statusNameContainer.setVisibility(View.GONE);
          // Example: a group size of 5 with 3 joined shows 2. With endTime 1000 and currentTime
          // 940, the countdown below gets 60 seconds, passed as 60000 ms.
          int remainPeople = bean.getGroupSize() - bean.getGroupCount();
          this.activity.remainPeopleText.setText(String.valueOf(remainPeople));
          //剩余时间单位为秒
          CustomerCountDownUtil.startCountDown((bean.getEndTime() - bean
                  .getCurrentTime()) * 1000L, this.activity.remainTimeCountdown);
        } else {
          this.activity.buyingStatusLayout.setVisibility(View.GONE);
          this.activity.statusNameContainer.setVisibility(View.VISIBLE);
          this.activity.statusBgImage.setImageResource(R.drawable.app_spell_group_detail_success);
          this.activity.statusNameText.setText(R.string.spell_group_complete);
        }
        break;
      case 2:
        this.activity.buyingStatusLayout.setVisibility(View.GONE);
        this.activity.statusNameContainer.setVisibility(View.VISIBLE);
        this.activity.statusBgImage.setImageResource(R.drawable.app_spell_group_detail_success);
        this.activity.statusNameText.setText(R.string.spell_group_success);
        break;
      case 3:
        this.activity.buyingStatusLayout.setVisibility(View.GONE);
        this.activity.statusNameContainer.setVisibility(View.VISIBLE);
        this.activity.statusBgImage.setImageResource(R.drawable.app_spell_group_detail_success);
        this.activity.statusNameText.setText(R.string.spell_group_cut_in_success);
        break;
      case 4:
      case 5:
        this.activity.buyingStatusLayout.setVisibility(View.GONE);
        this.activity.statusNameContainer.setVisibility(View.VISIBLE);
        this.activity.statusBgImage.setImageResource(R.drawable.app_spell_group_detail_fail);
        this.activity.statusNameText.setText(R.string.spell_group_fail);
        // Only this branch changes the label's text colour; the other branches leave whatever
        // colour the view already has.
        this.activity.statusNameText.setTextColor(-13946824);
    }

    //参团人列表，最多显示15个
    List<MySpellGroupDetailBean.GroupUsersBean> groupUsers = bean.getGroupUsers();
    // A null or empty list skips the adapter update, so the grid keeps its previous items and span
    // count, which is 1 from initView on first load.
    if(groupUsers != null && groupUsers.size() != 0) {
      int showCount;
      if(bean.getStatus() == 4) {
        // Status 4 shows one slot more than the real users, capped at 15: 3 users give 4 slots, 13
        // give 14, and 14 or more give 15.
        showCount = groupUsers.size() < 14?groupUsers.size() + 1:15;
        this.activity.userGroupAdapter.itemCount = showCount;
      } else {
        // Other statuses size the grid by group size, capped at 15: size 3 gives 3 and size 20
        // gives 15, even when fewer users have joined.
        showCount = bean.getGroupSize() > 15?15:bean.getGroupSize();
        this.activity.userGroupAdapter.itemCount = showCount;
      }

      UserGroupAdapter adapter = this.activity.userGroupAdapter;
      adapter.groupUsers = groupUsers;
      // displayCount holds the real users, while itemCount can be larger. The extra slots have no
      // user behind them.
      adapter.displayCount = groupUsers.size();
      // A full refresh is used because itemCount, the user list and displayCount all change
      // together.
      adapter.notifyDataSetChanged();
      // At most 5 columns: 3 slots give 3 columns, and 12 slots give 5 columns over 3 rows.
      int spanCount = showCount > 5?5:showCount;
      this.activity.gridLayoutManager.setSpanCount(spanCount);
    }

    //拼团结果提示文本
    switch(bean.getStatus()) {
      case 1:
        // Creators in status 1 get no result text. Others see how many places remain; for example,
        // size 5 and count 3 give 加入成功，还剩 2 人.
        if(bean.getIsCreator() == 1) {
          this.activity.resultWarningText.setVisibility(View.GONE);
        } else {
          this.activity.resultWarningText.setVisibility(View.VISIBLE);
          this.activity.resultWarningText.setText(LogUtils.newBuilderFromString("加入成功，还剩 ").append(bean.getGroupSize() - bean.getGroupCount()).append(" 人").toString());
        }
        break;
      case 2:
      case 3:
        this.activity.resultWarningText.setVisibility(View.VISIBLE);
        // Both success statuses show the joined count; only a user who is not cut in also gets the
        // 拼团已结束 suffix.
        if(bean.getIsCutIn() == 1) {
          this.activity.resultWarningText.setText(LogUtils.newBuilderFromString("拼团成功 ").append(bean.getGroupCount()).append(" 人").toString());
        } else {
          this.activity.resultWarningText.setText(LogUtils.newBuilderFromString("拼团成功 ").append(bean.getGroupCount()).append(" 人，拼团已结束").toString());
        }
        break;
      case 4:
      case 5:
        // Statuses 4 and 5 set only the text, leaving the view's visibility as an earlier emission
        // or the layout left it.
        this.activity.resultWarningText.setText(LogUtils.newBuilderFromString("拼团失败 ").append(bean.getGroupCount()).append(" 人，拼团已结束").toString());
    }

    //按钮设置
    switch(bean.getStatus()) {
      case 1:
        // In status 1 the right button always invites friends through applyGroupBuying. Buttons
        // hidden with GONE here are not made visible again by later emissions.
        if(bean.getIsCreator() == 1) {
          this.activity.leftButton.setVisibility(View.GONE);
          this.activity.rightButton.setText(R.string.spell_group_invite_friend_join);
          this.activity.rightButton.setOnClickListener(new MySpellGroupDetailActivity$5(this.activity));
        } else {
          // Non-creators with the create-tip flag get a left button using ActionClickListener with
          // code 10; otherwise it uses the shared SPELL_GROUP_DETAIL_BACK_TO_MAIN_2 listener.
          if(bean.getShowCreateTip() == 1) {
            this.activity.leftButton.setText(R.string.spell_group_go_for_group);
            this.activity.leftButton.setOnClickListener(new ActionClickListener(bean, 10));
          } else {
            this.activity.leftButton.setText(R.string.spell_group_go_for_stroll);
            this.activity.leftButton.setOnClickListener(SharedRouteClickListener.SPELL_GROUP_DETAIL_BACK_TO_MAIN_2);
          }

          this.activity.rightButton.setText(R.string.spell_group_invite_friend_join);
          this.activity.rightButton.setOnClickListener(new MySpellGroupDetailActivity$6(this.activity));
        }
        break;
      case 2:
      case 3:
        // Cut-in users keep a stroll button on the left and can continue inviting on the right;
        // other users get only the stroll button, placed on the right.
        if(bean.getIsCutIn() == 1) {
          this.activity.leftButton.setText(R.string.spell_group_go_for_stroll);
          this.activity.leftButton.setOnClickListener(new MySpellGroupDetailActivity$7());
          this.activity.rightButton.setText(R.string.spell_group_invite_friend_join_continue);
          this.activity.rightButton.setOnClickListener(new MySpellGroupDetailActivity$8(this.activity));
        } else {
          this.activity.leftButton.setVisibility(View.GONE);
          this.activity.rightButton.setText(R.string.spell_group_go_for_stroll);
          this.activity.rightButton.setOnClickListener(new MySpellGroupDetailActivity$9());
        }
        break;
      case 4:
      case 5:
        this.activity.leftButton.setVisibility(View.GONE);
        this.activity.rightButton.setText(R.string.spell_group_go_for_stroll);
        this.activity.rightButton.setOnClickListener(new MySpellGroupDetailActivity$4());
    }

    // A user level above 2 gets the recommendation fragment with load more enabled. Levels 2 and
    // below get the member-benefits fragment and icon, with load more disabled.
    if(bean.getUserLevel() > 2) {
      //加载精选推荐并开启上拉加载
      FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
      GoodsRecommendFragment fragment = GoodsRecommendFragment.newInstance(R.drawable.app_vip_suit_title_left_icon, R.drawable.app_vip_suit_title_right_icon, -1, 0);
      // Each emission adds another fragment to the same container, and nothing here removes the
      // previous one.
      transaction.add(R.id.fl_app_my_spell_group_fragment_container, fragment);
      // commitAllowingStateLoss commits even after the activity has saved its state instead of
      // throwing, so the change can be lost if that state is restored.
      transaction.commitAllowingStateLoss();
      this.activity.memberEquityIcon.setVisibility(View.GONE);
      this.activity.refreshLayout.setEnableLoadMore(true);
      this.activity.refreshLayout.B=false;
      // Load more is bound to the fragment just added, so this listener is replaced on every
      // emission.
      this.activity.refreshLayout.setOnLoadMoreListener(new MySpellGroupDetailActivity$10(fragment));
    } else {
      //加载会员权益并禁用上拉加载
      FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
      VipSuitFragment vipSuitFragment = new VipSuitFragment();
      transaction.add(R.id.fl_app_my_spell_group_fragment_container, vipSuitFragment);
      transaction.commitAllowingStateLoss();
      this.activity.memberEquityIcon.setVisibility(View.VISIBLE);
      this.activity.memberEquityIcon.setOnClickListener(new ActionClickListener(this.activity, 9));
      this.activity.refreshLayout.setEnableLoadMore(false);
      this.activity.refreshLayout.B=false;
    }

  }

    public MySpellGroupDetailActivity$1(MySpellGroupDetailActivity activity) {
        this.activity = activity;
    }
}
