/*
 * Binds each group buy entry to a row with member avatars, the number of people still needed, a
 * countdown and a join button. Rows whose aggStatus is 1 show up to three avatars and hide the
 * member info, the remaining time and the countdown. Other rows show up to two avatars plus one
 * extra avatar view with no image loaded. Join clicks go to groupBuyListener, which the caller
 * assigns after construction, with the group id, aggStatus and row position.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.property.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.aldetec.hanwei.common.widgets.countdown.CustomerCountDownUtil;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GroupListBean;

import java.util.List;

public class GoodsDetailGroupListAdapter extends RecyclerView.Adapter {

    public FragmentActivity activity;

    /**
     * Stored as passed in. A null list gives zero rows, and a null entry is skipped by
     * onBindViewHolder.
     */
    public List<GroupListBean.GroupBean> groups;

    public GoodsDetailGroupListAdapter(FragmentActivity activity
    , List<GroupListBean.GroupBean> groups){
        this.activity = activity;
        this.groups = groups;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.app_fragment_item_goods_detail_group_list
                        , parent, false);
        return new GroupListViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder
            , final int position) {
        GroupListViewHolder vh = (GroupListViewHolder) holder;
        final GroupListBean.GroupBean bean = groups.get(position);
        if(bean != null){
            // Rows are recycled, so earlier avatars are cleared before new ones are added.
            vh.personLayout.removeAllViews();
            if(bean.getUsers() != null
            && bean.getUsers().size() > 0){
                if(bean.getAggStatus() == 1){
                    // Caps the count at three; for example, five users show the avatars at indices
                    // 0, 1 and 2.
                    int groupNum = bean.getUsers().size() > 3 ? 3 : bean.getUsers().size();
                    for(int index = 0; index < groupNum; index ++){
                        View view = View.inflate(activity
                                , R.layout.app_goods_detail_group_buy_people_avatar_view
                                , null);
                        CircularImageView civ = view.findViewById(R.id.group_list_user_avatar);
                        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                        builder.targetView = civ;
                        builder.url = bean.getUsers().get(index).getAvatar();
                        builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
                        builder.build().load();
                        vh.personLayout.addView(view);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                        // Each avatar steps 20dp further right, so the third sits at 40dp and they
                        // overlap. The view is inflated with no root, so its layout params exist
                        // only after addView, which is why the margin is set after adding.
                        params.leftMargin = index * UiUtil.dp2px(activity, 20.0F);
                    }
                }else{
                    // Groups that are not finished show at most two real avatars, leaving room for
                    // the extra view added after the last one.
                    int groupNum = bean.getUsers().size() > 2 ? 2 : bean.getUsers().size();
                    for(int index = 0; index < groupNum; index ++){
                        View view = View.inflate(activity
                                , R.layout.app_goods_detail_group_buy_people_avatar_view
                                , null);
                        CircularImageView civ = view.findViewById(R.id.group_list_user_avatar);
                        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                        builder.targetView = civ;
                        builder.url = bean.getUsers().get(index).getAvatar();
                        builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
                        builder.build().load();
                        vh.personLayout.addView(view);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                        params.leftMargin = index * UiUtil.dp2px(activity, 20.0F);
                        // After the last real avatar, one more avatar view goes one step further
                        // right: at 20dp with one user, or at 40dp with two users.
                        if(index == groupNum - 1){
                            View questionView = View.inflate(activity
                                    , R.layout.app_goods_detail_group_buy_people_avatar_view
                                    , null);
                            vh.personLayout.addView(questionView);
                            FrameLayout.LayoutParams questionParams = (FrameLayout.LayoutParams)
                                    questionView.getLayoutParams();
                            questionParams.leftMargin = (index + 1) * UiUtil.dp2px(activity, 20.0F);
                        }
                    }
                }
            }
            // The lambda captures this bean and position at bind time, but it reads
            // groupBuyListener only at click time. A listener assigned after binding still
            // receives the clicks, and a null listener makes the click do nothing.
            vh.goToGroupBuyButton.setOnClickListener(v -> {
                if(null!=groupBuyListener)groupBuyListener.onGroupBuyClick(bean.getGroupId()
                        ,bean.getAggStatus()
                        ,position);
            });
            if(bean.getAggStatus() == 1){//拼成功
                vh.memberInfoLayout.setVisibility(View.GONE);
                vh.remainderTimeText.setVisibility(View.GONE);
                vh.countdownView.setVisibility(View.GONE);
            }else{
                vh.memberInfoLayout.setVisibility(View.VISIBLE);
                vh.remainderTimeText.setVisibility(View.VISIBLE);
                vh.countdownView.setVisibility(View.VISIBLE);
                vh.remainderNumText.setText(bean.getRemainPeopleNum() + "人");
            }
            // getCountDown is treated as seconds and multiplied into milliseconds. The countdown
            // starts even for finished groups, whose countdown view is hidden.
            CustomerCountDownUtil.startCountDown(bean.getCountDown() * 1000L
                    ,vh.countdownView);
            // The end callback is empty, so an expired countdown leaves the row as it is.
            vh.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                }
            });
        }
    }

    @Override
    public final int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so each bind reuses them.
     */
    public static class GroupListViewHolder extends RecyclerView.ViewHolder{

        public TextView remainderNumText;
        public CountdownView countdownView;
        public TextView remainderTimeText;
        public SuperButton goToGroupBuyButton;
        public LinearLayout memberInfoLayout;
        public FrameLayout personLayout;

        public GroupListViewHolder(@NonNull View itemView) {
            super(itemView);
            remainderNumText = itemView.findViewById(R.id.tv_remainder_num);
            countdownView = itemView.findViewById(R.id.remainder_time_count_down);
            remainderTimeText = itemView.findViewById(R.id.tv_remainder_time);
            goToGroupBuyButton = itemView.findViewById(R.id.btn_go_to_group_buy);
            memberInfoLayout = itemView.findViewById(R.id.ll_remainder_member_info);
            personLayout = itemView.findViewById(R.id.fl_app_group_buy_person);
        }
    }

    /**
     * 跳转拼单回调
     */
    public interface OnClickGoToGroupBuyListener {
        /**
         * Called with the group id, the row's aggStatus passed as goodsType, and the adapter
         * position.
         */
        void onGroupBuyClick(String qgroupBuyId,int goodsType,int currentposition);
    }

    /**
     * 参团
     */
    public OnClickGoToGroupBuyListener groupBuyListener;
}
