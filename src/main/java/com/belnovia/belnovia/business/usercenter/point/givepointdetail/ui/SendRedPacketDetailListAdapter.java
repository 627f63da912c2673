/*
 * Binds one row per receiver of the packet: avatar, name, time received and amount in points. The
 * amount is red and the lucky badge is shown when isLucky is 1, and a send-time row is shown when
 * dateMode is 1. The adapter holds the activity's list by reference, so rows reflect that list
 * after the activity calls notifyDataSetChanged. Only one view type is created, and
 * onBindViewHolder depends on that when it casts.
 */
package com.belnovia.belnovia.business.usercenter.point.givepointdetail.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.point.givepointdetail.model.GivePointDetailBean;

import java.util.ArrayList;

public class SendRedPacketDetailListAdapter extends RecyclerView.Adapter {

    /**
     * Supplies the context for inflating rows, resolving colors and strings, and loading images.
     */
    public BaseActivity activity;
    public ArrayList<GivePointDetailBean.MyPacketBean.ListBean> items;

    /**
     * A value of 1 shows each row's send-time line; any other value, including the default 0,
     * hides it.
     */
    public int dateMode;

    public SendRedPacketDetailListAdapter(BaseActivity activity, ArrayList<GivePointDetailBean.MyPacketBean.ListBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns IncomeListViewHolder.
        IncomeListViewHolder viewHolder = (IncomeListViewHolder) holder;
        GivePointDetailBean.MyPacketBean.ListBean item = items.get(position);
        // A null entry skips all binding for that row.
        if (item != null) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.imageView = viewHolder.avatarView;
            builder.url = item.getReceivedImgUrl();
            builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
            builder.build().load();
            viewHolder.nameText.setText(item.getReceivedName());
            // Date and hour are joined with three spaces, the same format used for the send time.
            viewHolder.timeText.setText(item.getReceivedDate() + "   " + item.getReceivedHour());
            // Both branches set the color and the badge visibility. Holders are reused across
            // positions, so a lucky row's red text and badge would otherwise carry over to a
            // non-lucky row.
            if (item.getIsLucky() == 1) {
                viewHolder.valueText.setTextColor(ContextCompat.getColor(activity, R.color.color_e74d4d));
                viewHolder.valueText.setText(StringUtil.stripDecimalPart(StringUtil.formatAmountSpannable(activity, String.valueOf(item.getReceivedAmount()), 12F, 12F).toString()) + " " + activity.getResources().getString(R.string.user_center_mine_point));
                viewHolder.luckyLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.valueText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                viewHolder.valueText.setText(StringUtil.stripDecimalPart(StringUtil.formatAmountSpannable(activity, String.valueOf(item.getReceivedAmount()), 12F, 12F).toString()) + " " + activity.getResources().getString(R.string.user_center_mine_point));
                viewHolder.luckyLayout.setVisibility(View.GONE);
            }
            // Visibility is set in both branches for the same reuse reason as the lucky badge.
            if (dateMode == 1) {
                viewHolder.sendTimeText.setText(item.getCreateDate() + "   " + item.getCreateHour());
                viewHolder.sendTimeLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sendTimeLayout.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // and leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.app_item_send_red_packet_list, parent, false);
        return new IncomeListViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows, not an error.
        return items ==null ? 0:items.size();
    }

    /**
     * Looks up each row's views once per inflated row, so binding only sets values on them.
     */
    public class IncomeListViewHolder extends RecyclerView.ViewHolder {

        public CircularImageView avatarView;//领取人头像
        public TextView nameText;//领取人姓名
        public TextView timeText;//领取时间
        public TextView valueText;//赠送领取金额
        public TextView sendTimeText;//发包时间
        public LinearLayout luckyLayout;//幸运儿布局
        public RelativeLayout sendTimeLayout;//发包时间布局

        public IncomeListViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.point_get_red_packet_user_avatar);
            nameText = itemView.findViewById(R.id.tv_get_red_packet_user_name);
            timeText = itemView.findViewById(R.id.tv_get_red_packet_time);
            valueText = itemView.findViewById(R.id.tv_get_red_packet_value);
            sendTimeText = itemView.findViewById(R.id.tv_red_packet_send_time);
            luckyLayout = itemView.findViewById(R.id.ll_get_red_packet_luck_max);
            sendTimeLayout = itemView.findViewById(R.id.rl_red_packet_send_time);
        }
    }
}
