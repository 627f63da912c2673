/*
 * Shows who has joined one group-buying order. reloadData binds the header views, sets up a
 * vertical member list and starts loading the detail for the routed applyId behind a loading
 * indicator. It also observes both the detail LiveData and the share LiveData. The adapter draws
 * rows from groupUsers: the creator's row gets a host label, a bordered avatar and initiator text,
 * and the last row has no divider. The observers and the failure callback are separate classes,
 * each built with this activity and a type code.
 */
package com.belnovia.belnovia.business.spellgroup.mine.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.spellgroup.detail.model.MySpellGroupDetailBean;
import com.belnovia.belnovia.business.spellgroup.detail.viewmodel.MySpellGroupDetailViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;

import java.util.List;

/**
 * 查看拼团成员页面
 */
@Route(path = "/view/checkGroupOrder")
public class CheckGroupOrderActivity extends AppBaseActivity {
    /** Default value read by the shared group-order callbacks. */
    public static final int DEFAULT_VALUE14 = 0;

    /**
     * Set from the "applyId" intent extra by the ARouter injector; stays 0 if the extra is
     * missing.
     */
    @Autowired(name = "applyId")
    public int applyId;

    public AppCompatImageView progressImage;
    public AppCompatTextView progressText;
    public AppCompatTextView successWarnText;
    public AppCompatTextView remainTimeText;
    public CountdownView remainTimeView;
    public FrameLayout inviteContainer;
    public AppCompatTextView inviteText;
    public CheckGroupOrderAdapter adapter;
    public MySpellGroupDetailBean detailBean;
    public ShareViewModel shareViewModel;
    public CommonShareBean shareBean;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_check_group_order;
    }

    /**
     * Views are looked up and the adapter attached before any observer is registered or the
     * request starts, so callbacks find them already set.
     */
    @Override
    public final void reloadData() {
        progressImage = findViewById(R.id.iv_app_my_spell_group_progress);
        progressText = findViewById(R.id.tv_app_my_spell_group_progress_text);
        successWarnText = findViewById(R.id.tv_app_my_spell_group_success_warn);
        remainTimeText = findViewById(R.id.tv_app_my_spell_group_remain_time_text);
        remainTimeView = findViewById(R.id.timer_app_my_spell_group_remain_time);
        inviteContainer = findViewById(R.id.fl_app_my_spell_group_invite_container);
        inviteText = findViewById(R.id.tv_app_my_spell_group_invite);

        RecyclerView mRcvList = findViewById(R.id.rv_app_check_group_order_list);
        mRcvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CheckGroupOrderAdapter();
        mRcvList.setAdapter(adapter);

        // Scoped to this activity by ViewModelProvider, so a configuration change returns the same
        // instance and the same detail LiveData.
        MySpellGroupDetailViewModel model = new ViewModelProvider(this).get(MySpellGroupDetailViewModel.class);
        // Registered before loadDetail; LiveData would also replay the latest value to an observer
        // that arrives later.
        model.detail.observe(this, new CheckGroupOrderObserver(this, 0));
        showCommonLoading();
        // Server failures from loadDetail go to this callback through onFailure2.
        model.loadDetail(applyId, new CheckGroupOrderCallback(this, 0));

        // Same owner, so the share view model lives as long as this activity. Its observer uses
        // type 1 where the detail observer uses 0.
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        shareViewModel.shareLiveData.observe(this, new CheckGroupOrderObserver(this, 1));
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_check_group_order;
    }

    /**
     * groupUsers is public and starts null, which gives zero rows until it is assigned. After
     * assigning, the adapter has to be notified so the rows are rebound.
     */
    public class CheckGroupOrderAdapter extends RecyclerView.Adapter {
        public List<MySpellGroupDetailBean.GroupUsersBean> groupUsers;

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_check_group_order_list, parent, false);
            return new CheckGroupOrderViewHolder(layout);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // groupUsers is not null here, because getItemCount returns 0 while it is null, so no
            // row gets bound.
            MySpellGroupDetailBean.GroupUsersBean bean = groupUsers.get(position);
            CheckGroupOrderViewHolder orderViewHolder = (CheckGroupOrderViewHolder) holder;
            // Only an isCreator of exactly 1 marks the initiator; 0 or any other value takes the
            // member branch.
            if (bean.getIsCreator() == 1) {
                orderViewHolder.hostLabel.setVisibility(View.VISIBLE);
                // Each branch sets every view it touches, so a holder recycled from a row of the
                // other kind is fully reset.
                orderViewHolder.avatarView.setBorderColor(-1618611);
                orderViewHolder.avatarView.setBorderWidth(UiUtil.dp2px(CheckGroupOrderActivity.this, 2f));
                orderViewHolder.identityText.setText(R.string.spell_group_initiator);
            } else {
                orderViewHolder.hostLabel.setVisibility(View.GONE);
                orderViewHolder.avatarView.setBorderColor(0);
                // dp2px of 0 gives 0 px, which clears the border width left by a creator row.
                orderViewHolder.avatarView.setBorderWidth(UiUtil.dp2px(CheckGroupOrderActivity.this, 0f));
                orderViewHolder.identityText.setText(R.string.spell_group_player);
            }

            // 加载头像
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            // A new builder per bind aims the load at this holder's avatar view, with the default
            // avatar drawable as placeholder.
            builder.target = orderViewHolder.avatarView;
            builder.url = bean.getAvatar();
            builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
            builder.build().load();

            orderViewHolder.nickNameText.setText(bean.getNickname());
            orderViewHolder.phoneText.setText(bean.getPhone());
            // The customer number fills the spell_group_user_id format string.
            orderViewHolder.idText.setText(CheckGroupOrderActivity.this.getResources()
                    .getString(R.string.spell_group_user_id, bean.getCustomerNum()));
            orderViewHolder.timeText.setText(bean.getCreateTime());

            // Only the last row hides its divider. With 3 members, positions 0 and 1 show it and
            // position 2 hides it; the else branch restores it on recycled holders.
            if (position == groupUsers.size() - 1) {
                orderViewHolder.dividerView.setVisibility(View.GONE);
            } else {
                orderViewHolder.dividerView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public final int getItemCount() {
            return groupUsers == null ? 0 : groupUsers.size();
        }

        /**
         * Finds each row view once at creation, so binds do not repeat findViewById.
         */
        public class CheckGroupOrderViewHolder extends RecyclerView.ViewHolder {
            public CircularImageView avatarView;
            public AppCompatTextView hostLabel;
            public AppCompatTextView nickNameText;
            public AppCompatTextView phoneText;
            public AppCompatTextView idText;
            public AppCompatTextView timeText;
            public AppCompatTextView identityText;
            public View dividerView;

            public CheckGroupOrderViewHolder(@NonNull View itemView) {
                super(itemView);
                avatarView = itemView.findViewById(R.id.civ_check_group_order_avatar);
                hostLabel = itemView.findViewById(R.id.tv_check_group_order_host);
                nickNameText = itemView.findViewById(R.id.tv_check_group_order_nick_name_value);
                phoneText = itemView.findViewById(R.id.tv_check_group_order_phone);
                idText = itemView.findViewById(R.id.tv_check_group_order_id);
                timeText = itemView.findViewById(R.id.tv_check_group_order_time);
                identityText = itemView.findViewById(R.id.tv_check_group_order_identity);
                dividerView = itemView.findViewById(R.id.app_check_group_order_item_divider);
            }
        }
    }
}
