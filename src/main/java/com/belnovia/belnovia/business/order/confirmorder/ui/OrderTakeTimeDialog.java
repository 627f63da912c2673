/*
 * Lets the user pick a pickup time from timeList in a full-width dialog anchored to the bottom.
 * TakeTimeAdapter draws each option: a non-positive date stands for "no time chosen", status 0
 * marks a row as not selectable, and selected 1 marks the checked row. Binding a selected row
 * writes its date into selectedTime. Close and OK go through TakeTimeClickListener with codes 0
 * and 1, and row taps go through CardSelectClickListener with the row position.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderDeliveryTimeBean;

import java.util.List;

/**
 * Description：订单确认页选择取货时间弹窗
 */
public class OrderTakeTimeDialog extends DialogFragment {
    public static final int DEFAULT_CODE = 0;

    /**可选时间**/
    public List<OrderDeliveryTimeBean.ListBean> timeList;
    /**当前选中时间**/
    public long selectedTime = -1;
    /**
     * Created in onViewCreated; its items are the same reference as timeList.
     */
    public TakeTimeAdapter adapter;

    /**确定监听**/
    public OnClickOkListener listener;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //去除背景上的阴影部分
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final Window window = getDialog().getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Bottom gravity plus full width makes the window sit as a sheet along the bottom edge.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去除标题，等价于在style中加入<item name="android:windowNoTitle">true</item>
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Before this inflate, the title feature is removed, because requestFeature must run
        // before the dialog's content is set.
        return inflater.inflate(R.layout.app_confirm_order_take_time_dialog, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        IconFontTextView closeView = view.findViewById(R.id.tv_app_take_time_close);
        RecyclerView recyclerView = view.findViewById(R.id.rv_app_order_take_time);
        SuperButton okButton = view.findViewById(R.id.tv_app_take_time_bottom_ok_btn);

        // Close uses code 0 and OK uses code 1 on the same listener class.
        closeView.setOnClickListener(new TakeTimeClickListener(this, 0));
        okButton.setOnClickListener(new TakeTimeClickListener(this, 1));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TakeTimeAdapter();
        recyclerView.setAdapter(adapter);
        
        // timeList is read once here, so it must be set before the view is created.
        // notifyDataSetChanged then redraws the list that was attached a few lines earlier.
        adapter.items = timeList;
        adapter.notifyDataSetChanged();
    }

    // 时间适配器
    public class TakeTimeAdapter extends  RecyclerView.Adapter {
        /**
         * A reference to the enclosing dialog, kept on the adapter.
         */
        public final OrderTakeTimeDialog dialog = OrderTakeTimeDialog.this;

        public List<OrderDeliveryTimeBean.ListBean> items;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view
                    = LayoutInflater.from(getActivity()).inflate(R.layout.app_order_take_time_item, parent, false);
            return new TakeTimeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final TakeTimeViewHolder viewHolder = (TakeTimeViewHolder) holder;
            // A date of 0 or below is shown as the "no time chosen, please contact me" option
            // instead of a formatted time.
            long itemTime = items.get(position).getDate();
            if (itemTime > 0) {
                viewHolder.timeText.setText(TimeUtil.formatDateTime(itemTime));
            } else {
                viewHolder.timeText.setText("暂不选择，请商家与我联系");
            }

            // Status 0 rows are greyed, show the status badge, and get their click listener
            // cleared. The clear is needed because a recycled holder could otherwise keep the
            // listener from a selectable row.
            if (items.get(position).getStatus() == 0) {
                viewHolder.timeText.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_999999));
                viewHolder.statusButton.setVisibility(View.VISIBLE);
                viewHolder.itemLayout.setOnClickListener(null);
            } else {
                viewHolder.timeText.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_333333));
                viewHolder.statusButton.setVisibility(View.GONE);
                //item点击事件
                viewHolder.itemLayout.setOnClickListener(new CardSelectClickListener(this, position, 0));

                // 0 不选中
                // 1 选中
                if (items.get(position).getSelected() == 1) {
                    // selectedTime is set as a side effect of binding, so it reflects a selected
                    // row only once that row has been bound; until then it keeps its initial -1.
                    selectedTime = itemTime;
                    viewHolder.selectIcon.setText(getString(R.string.icon_font_select_solid));
                    viewHolder.selectIcon.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_ffa813));
                } else {
                    viewHolder.selectIcon.setText(getString(R.string.icon_font_unselect));
                    viewHolder.selectIcon.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_999999));
                }
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 when timeList was null, so the dialog shows an empty list.
            return items == null ? 0 : items.size();
        }

        public class TakeTimeViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout itemLayout;
            public AppCompatTextView timeText;
            public IconFontTextView selectIcon;
            public SuperButton statusButton;

            /**
             * Looks up the row container, time text, select icon and status badge once per holder.
             */
            public TakeTimeViewHolder(@NonNull View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.rl_app_order_take_time_item);
                timeText = itemView.findViewById(R.id.tv_app_order_take_time_time);
                selectIcon = itemView.findViewById(R.id.tv_app_order_take_time_icon);
                statusButton = itemView.findViewById(R.id.tv_app_order_take_time_icon_status);
            }
        }
    }

    /**
     * Receives the chosen time, as a long, when OK is confirmed.
     */
    public interface OnClickOkListener {
        void onOkClick(long time);
    }


}
