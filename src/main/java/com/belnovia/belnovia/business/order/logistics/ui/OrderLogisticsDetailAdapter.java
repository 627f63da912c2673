/*
 * Renders a parcel's tracking history as a vertical timeline in a RecyclerView. Each row shows one
 * history entry's status text and time, and the row's position decides which markers and connector
 * lines appear. The caller assigns historyList and orderStatus directly through the public fields.
 * RecyclerView then calls getItemCount, onCreateViewHolder and onBindViewHolder. If the list
 * changes afterwards, the caller must notify the adapter before rows redraw. Each row is inflated
 * once into a DetailViewHolder, which caches the views that binding toggles.
 */
package com.belnovia.belnovia.business.order.logistics.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsDetailBean;

import java.util.List;

public class OrderLogisticsDetailAdapter extends RecyclerView.Adapter{
    /**
     * 包裹物流信息
     */
    public List<OrderLogisticsDetailBean.ExpressHistoryBean> historyList;
    /**
     * 上下文
     */
    public Context context;
    /**
     * 订单状态
     */
    public int orderStatus;

    /**
     * Only the context is taken here. It inflates rows and resolves text colors, so it must stay
     * non-null for as long as the adapter binds.
     */
    public OrderLogisticsDetailAdapter(Context mContext) {
        context = mContext;
    }

    /**
     * Picks one of three layouts by position. The first row gets the red marker, dark text and no
     * top line. The last row, when it is not also the first, gets no bottom line. Any other row
     * gets both lines. Every branch sets every toggled view, because a recycled holder keeps the
     * visibility from its previous position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // The cast holds because onCreateViewHolder only ever returns DetailViewHolder.
        DetailViewHolder viewHolder = (DetailViewHolder) holder;
        viewHolder.desc.setText(historyList.get(pos).getStatus());
        viewHolder.time.setText(historyList.get(pos).getTime());
        // A one-item list enters this branch, not the last-row branch, so the size check further
        // down also covers it.
        if (pos == 0) {
            //第一条记录
            if (orderStatus == 1) {
                // When orderStatus is 1, the plain circle is swapped for the completion icon and
                // the title is shown, on the first row only.
                viewHolder.tagCircle.setVisibility(View.GONE);
                viewHolder.tagComplete.setVisibility(View.VISIBLE);
                viewHolder.title.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tagCircle.setVisibility(View.VISIBLE);
                viewHolder.tagComplete.setVisibility(View.GONE);
                viewHolder.title.setVisibility(View.GONE);
            }
            // INVISIBLE hides the line but keeps its space in the layout, unlike GONE.
            viewHolder.topLine.setVisibility(View.INVISIBLE);
            viewHolder.tag.setVisibility(View.GONE);

            viewHolder.tagRed.setVisibility(View.VISIBLE);

            // For example, with size 1, pos 0 is also the last index, so the bottom line is
            // removed. With size 3 it stays to join row 1.
            if (pos == historyList.size() - 1) {
                viewHolder.bottomLine.setVisibility(View.GONE);
            } else {
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
            }
            viewHolder.desc.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            viewHolder.time.setTextColor(ContextCompat.getColor(context, R.color.color_333333));

        } else if (pos == historyList.size() - 1) {
            //最后一条记录
            viewHolder.tagCircle.setVisibility(View.VISIBLE);
            viewHolder.tagComplete.setVisibility(View.GONE);
            viewHolder.title.setVisibility(View.GONE);
            // The last row ends the timeline, so it has no bottom connector.
            viewHolder.bottomLine.setVisibility(View.GONE);
            viewHolder.topLine.setVisibility(View.VISIBLE);
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tagRed.setVisibility(View.GONE);
            viewHolder.desc.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            viewHolder.time.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        } else {
            viewHolder.tagCircle.setVisibility(View.VISIBLE);
            viewHolder.tagComplete.setVisibility(View.GONE);
            viewHolder.title.setVisibility(View.GONE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
            viewHolder.topLine.setVisibility(View.VISIBLE);
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tagRed.setVisibility(View.GONE);
            viewHolder.desc.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            viewHolder.time.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.app_order_logistics_detail_item, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        // onBindViewHolder is only called for positions below this count.
        return historyList == null ? 0 : historyList.size();
    }

    /**
     * Finds each view by id once per inflated row, so binding does no id lookups.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout tagCircle;
        public IconFontTextView tagComplete;
        public View tag;
        public View tagRed;
        public View topLine;
        public View bottomLine;
        public TextView title;
        public TextView desc;
        public TextView time;


        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_app_logistics_detail_title);
            desc = itemView.findViewById(R.id.tv_app_logistics_detail_dec);
            time = itemView.findViewById(R.id.tv_app_logistics_detail_time);

            tagCircle = itemView.findViewById(R.id.ll_app_logistics_detail_tag_circle);
            tagComplete = itemView.findViewById(R.id.tv_app_logistics_detail_tag_complete);
            tag = itemView.findViewById(R.id.v_app_order_logistics_detail_tag);
            tagRed = itemView.findViewById(R.id.v_app_order_logistics_detail_tag_red);
            topLine = itemView.findViewById(R.id.v_app_order_logistics_detail_top_line);
            bottomLine = itemView.findViewById(R.id.v_app_logistics_detail_line_bottom);
        }
    }
}
