/*
 * Shows a list of bargain records framed by one header row and one footer row. getItemCount adds
 * two to the record count. getItemViewType maps position 0 to the header, position
 * records.size()+1 to the footer and everything between to a record. onBindViewHolder subtracts
 * one from a record row's position to index records. One RecordViewHolder class serves all three
 * row kinds, and each bind branch touches only the fields of its own row. records and friendsCount
 * are public fields set from outside, and the adapter never notifies itself when they change.
 */
package com.belnovia.belnovia.business.bargain.mine.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.calverex.smart.device.net.ui.view.ViewClickDispatcher;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;
import com.belnovia.belnovia.business.bargain.mine.model.ContinueCutPriceBean;

import java.util.List;

/**
 * Description: 继续砍价-记录列表
 */
public class ContinueCutPriceRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**砍价记录*/
    public List<ContinueCutPriceBean.BargainListBean.ListBean> records;
    /**已有砍价小伙伴数*/
    public int friendsCount;

    /**
     * View type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; the values only need to differ from each other.
     */
    private static final int RECORD_TITLE_TYPE = 0x101;
    private static final int RECORD_ITEM_TYPE = 0x102;
    private static final int RECORD_BOTTOM_TYPE = 0x103;

    /**
     * Used both to inflate the three row layouts and to format the string resources while binding.
     */
    public Context context;

    public ContinueCutPriceRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * 创建ViewHolder
     * @param parent ViewGroup
     * @param viewType viewType
     * @return ViewHolder
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Picks the layout by view type; attachToRoot is false because RecyclerView attaches the
        // row itself.
        View view = null;
        switch (viewType) {
            case RECORD_TITLE_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.app_continue_cut_price_record_title, parent, false);
                break;
            case RECORD_ITEM_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.app_continue_cut_price_record_item, parent, false);
                break;
            case RECORD_BOTTOM_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.app_continue_cut_price_record_bottom, parent, false);
                break;
        }
        // The constructor resolves every view id, so any id missing from the inflated layout
        // leaves its field null.
        return new RecordViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns RecordViewHolder.
        RecordViewHolder viewHolder = (RecordViewHolder) holder;
        //判断Item的类型
        switch (getItemViewType(position)) {
            case RECORD_TITLE_TYPE:
                //已有砍价小伙伴
                viewHolder.haveFriendsText.setText(context.getString(R.string.my_cut_price_record_have_frinds, friendsCount));
                break;
            case RECORD_ITEM_TYPE:
                //position-1 = List的下标
                int index = position - 1;
                //头像
                ImageLoaderOptions.Builder imageBuilder = new ImageLoaderOptions.Builder();
                imageBuilder.targetView = viewHolder.image;
                // Record rows start after the header: with 3 records, position 1 reads records[0]
                // and position 3 reads records[2].
                imageBuilder.url = records.get(index).getImgUrl();
                imageBuilder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
                // build().load() uses the options assigned just above, so the target, url and
                // placeholder must be set before this call.
                imageBuilder.build().load();
                //昵称
                viewHolder.nameText.setText(records.get(index).getNickname());
                //描述
                if(friendsCount == 0) {
                    // The remark is hidden for every record while friendsCount is 0, even if the
                    // record has a remark. Visibility is set in both branches because a recycled
                    // row may arrive in either state.
                    viewHolder.descText.setVisibility(View.GONE);
                } else {
                    viewHolder.descText.setVisibility(View.VISIBLE);
                    viewHolder.descText.setText(records.get(index).getRemark());
                }
                //价格
                viewHolder.priceText.setText(context.getString(R.string.my_cut_price_price_unit, records.get(index).getPrice()));
                break;
            case RECORD_BOTTOM_TYPE:
                //我也要砍价
                viewHolder.cutButton.setOnClickListener(ViewClickDispatcher.clickHandler7);
                //规则说明
                viewHolder.ruleButton.setOnClickListener(new OnClickDelegate(this, 3));
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // Two extra rows cover the header and footer. For example, 3 records give 5 rows: 0 is the
        // header, 1 to 3 are records and 4 is the footer. A null list gives no rows at all, not
        // even the header or footer.
        return records == null ? 0 : records.size() + 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 is always the header. With 3 records, position 4 equals records.size()+1 and
        // becomes the footer.
        if(position == 0) {
            return RECORD_TITLE_TYPE;
        } else if(position == records.size() + 1) {
            return RECORD_BOTTOM_TYPE;
        } else {
            return RECORD_ITEM_TYPE;
        }
    }

    /**
     * 列表Item ViewHolder
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {

        /**
         * 砍价小伙伴人数
         */
        public TextView haveFriendsText;
        /**
         * 我也要砍价
         */
        public TextView cutButton;
        /**
         * 规则说明
         */
        public TextView ruleButton;
        /**
         * 头像
         */
        public CircularImageView image;
        /**
         * 昵称
         */
        public TextView nameText;
        /**
         * 描述
         */
        public TextView descText;
        /**
         * 价格
         */
        public TextView priceText;

        /**
         * Holds the views for all three row kinds. Each lookup runs once per holder, so binding
         * does no further searches.
         */
        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            haveFriendsText = itemView.findViewById(R.id.tv_app_continue_cut_record_have_frinds);
            cutButton = itemView.findViewById(R.id.tv_app_continue_cut_record_bottom_cut);
            ruleButton = itemView.findViewById(R.id.tv_app_continue_cut_record_bottom_rule);
            image = itemView.findViewById(R.id.iv_app_continue_cut_record_image);
            nameText = itemView.findViewById(R.id.tv_app_continue_cut_record_name);
            descText = itemView.findViewById(R.id.tv_app_continue_cut_record_dec);
            priceText = itemView.findViewById(R.id.tv_app_continue_cut_record_price);
        }
    }

}
