/*
 * Shows a full-width dialog anchored to the bottom that lists payment channels from a PayListBean,
 * each row with an icon, a channel name and a selected mark. The caller must set payList before
 * the dialog's view is created, since onViewCreated reads it to fill the adapter. The close icon
 * and the OK button both hand off to DialogClickListener with different action codes. Each row
 * hands off to OrderAdapterItemClickListener with its position.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.orderdetail.model.PayListBean;

import java.util.List;

/**
 * 支付方式选择弹窗
 */
public class OrderPayTypeDialog extends DialogFragment {

    /**
     * Base action code for DialogClickListener: the close icon uses this value and the OK button
     * uses it plus one.
     */
    public static final int INITIAL_FLAG = 0;

    /**
     * 适配器
     */
    public PayAdapter adapter;

    public String selectedChannel;
    public OnClickOkListener okListener;

    /**
     * 传入支付方式
     */
    public PayListBean payList;

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog has been created, so its window exists; the transparent
        // background, bottom gravity and match-parent width make the dialog sit as a sheet across
        // the bottom of the screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested here, before the inflated content is attached
        // to the dialog window; Android rejects requestFeature once content has been added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.app_order_pay_type_dialog, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IconFontTextView closeIcon = view.findViewById(R.id.tv_app_pay_type_close);
        RecyclerView recyclerView = view.findViewById(R.id.rv_app_pay_type_list);
        SuperButton okBtn = view.findViewById(R.id.tv_app_pay_type_bottom_ok_btn);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PayAdapter();
        recyclerView.setAdapter(adapter);
        // The list is set after the adapter is attached, so notifyDataSetChanged is what makes the
        // rows appear; a null list shows zero rows through getItemCount.
        adapter.items = payList.getList();
        adapter.notifyDataSetChanged();
        closeIcon.setOnClickListener(new DialogClickListener(this, INITIAL_FLAG));
        okBtn.setOnClickListener(new DialogClickListener(this, INITIAL_FLAG + 1));
    }

    /**
     * 适配器
     */
    public class PayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * 列表项
         */
        public List<PayListBean.ListBean> items;
        /**
         * Keeps the enclosing dialog reachable from the adapter object itself.
         */
        public final OrderPayTypeDialog outerDialog = OrderPayTypeDialog.this;

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PayViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.app_order_confirm_pay_type, parent, false));
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only pay types "13" and "14" set an icon glyph and color; any other type leaves the
            // icon view as the layout or a previously bound row left it.
            PayViewHolder payViewHolder = (PayViewHolder) holder;
            if ("13".equals((this.items.get(position).getPayType()))) {
                payViewHolder.iconView.setText(getString(R.string.icon_font_weixin));
                payViewHolder.iconView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_00C800));
            } else if ("14".equals((this.items.get(position).getPayType()))) {
                payViewHolder.iconView.setText(getString(R.string.icon_font_zhifubao_small));
                payViewHolder.iconView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_02a9f1));
            }

            payViewHolder.nameView.setText(this.items.get(position).getChannelName());
            // A selected value of exactly 1 draws the solid mark in color_ffa813; every other
            // value draws the unselected mark in color_d0d0d0.
            if (this.items.get(position).getSelected() == 1) {
                payViewHolder.selectView.setText(getActivity().getString(R.string.icon_font_select_solid));
                payViewHolder.selectView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_ffa813));
            } else {
                payViewHolder.selectView.setText(getActivity().getString(R.string.icon_font_unselect));
                payViewHolder.selectView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_d0d0d0));
            }
            // A new listener is made on every bind, carrying the row position and the code 2, so a
            // recycled row reports the position it is currently bound to.
            payViewHolder.itemLayout.setOnClickListener(new OrderAdapterItemClickListener(this, position, 2));
        }

        @Override
        public final int getItemCount() {
            // Guards the time before items is assigned, when the list is still null.
            return this.items == null ? 0 : this.items.size();
        }

        /**
         * 支付列表视图
         */
        public class PayViewHolder extends RecyclerView.ViewHolder {

            /**
             * 支付icon
             */
            public IconFontTextView iconView;

            /**
             * 支付渠道名
             */
            public TextView nameView;

            /**
             * 选择状态
             */
            public IconFontTextView selectView;

            /**
             * 父容器
             */
            public RelativeLayout itemLayout;

            /**
             * @param itemView 视图
             */
            public PayViewHolder(@NonNull View itemView) {
                // Looks up the four row views once so that onBindViewHolder can reuse them on
                // every bind.
                super(itemView);
                iconView = itemView.findViewById(R.id.tv_app_confirm_order_pay_type_icon);
                nameView = itemView.findViewById(R.id.tv_app_confirm_order_pay_type_name);
                selectView = itemView.findViewById(R.id.tv_app_confirm_order_pay_type_select);
                itemLayout = itemView.findViewById(R.id.rl_app_confirm_order_pay_item);
            }
        }
    }

    public interface OnClickOkListener {
        /**
         * Callback that receives the chosen pay type as a string.
         */
        void onOkClicked(String payType);
    }


}
