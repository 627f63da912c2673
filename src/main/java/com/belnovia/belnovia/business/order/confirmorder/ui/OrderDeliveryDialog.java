/*
 * Bottom-anchored dialog that lists the shop's delivery modes as rows, each with a name and a
 * selected or unselected icon. The caller must set deliveryModes, and the listener as needed,
 * before the view is created. onViewCreated finds the row container, wires the OK button and
 * builds the rows through populateItems. While building the rows, populateItems records the id and
 * name of the mode flagged as selected into selectedId and selectedName. A row click hands the
 * list and the row index to OrderConfirmItemClickListener, and onActivityCreated makes the window
 * transparent, full width and pinned to the bottom.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;

import java.util.List;

/**
 * 送达方式选择
 */
public class OrderDeliveryDialog extends DialogFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * 可选择的配送方式
     */
    public List<OrderConfirmBean.ShopListBean.DeliveryModeListBean> deliveryModes;
    public LinearLayoutCompat itemContainer;
    /**
     * 送达方式点击监听
     */
    public OnClickDeliveryListener listener;
    /**
     * Set only while populateItems runs and never reset there, so if no mode is flagged it keeps
     * its earlier value, which starts at 0.
     */
    public int selectedId;
    public String selectedName;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        itemContainer = view.findViewById(R.id.ll_app_delivery_item);
        SuperButton okBtn = view.findViewById(R.id.tv_app_delivery_bottom_ok_btn);
        okBtn.setOnClickListener(new DialogButtonClickListener(this, 2));
        // deliveryModes must already be set here, because populateItems calls size() on it.
        populateItems(deliveryModes);

    }

    public final void populateItems(List<OrderConfirmBean.ShopListBean.DeliveryModeListBean> deliveryModes) {
        // The container is emptied first so that calling populateItems again after a selection
        // change rebuilds the rows instead of appending to them.
        itemContainer.removeAllViews();
        for (int i = 0; i < deliveryModes.size(); i++) {
            // Inflated with a null parent, so the row's root layout_ attributes are dropped;
            // getActivity() is used throughout, so the dialog must be attached.
            View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm_order_delivery, null);
            // 整个可点击的item
            RelativeLayout itemView = layoutView.findViewById(R.id.rl_app_confirm_order_delivery_item);
            // 对应的文字说明
            AppCompatTextView itemDesc = layoutView.findViewById(R.id.tv_app_confirm_order_delivery_name);
            // 是不是选中的状态
            IconFontTextView itemStatus = layoutView.findViewById(R.id.tv_app_confirm_order_delivery_icon);
            // 文字说明和是否被选中
            itemDesc.setText(deliveryModes.get(i).getDeliveryModeName());
            // Only isSelect equal to 1 counts as selected; if several modes are flagged, the last
            // one wins selectedId and selectedName.
            if (deliveryModes.get(i).getIsSelect() == 1) {
                selectedId = deliveryModes.get(i).getDeliveryModeId();
                selectedName = deliveryModes.get(i).getDeliveryModeName();
                itemStatus.setText(getActivity().getString(R.string.icon_font_select_solid));
                itemStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_ffa813));
            } else {
                itemStatus.setText(getActivity().getString(R.string.icon_font_unselect));
                itemStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
            }

            // A copy of the loop index, so each row's listener keeps its own position.
            int finalI = i;
            // The listener gets the whole list and this row's index, so it can read or change any
            // mode in the list.
            itemView.setOnClickListener(new OrderConfirmItemClickListener(this, deliveryModes, finalI, 2));
            itemContainer.addView(layoutView);
        }
    }


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features have to be requested before the dialog's content is set, so the title
        // bar is removed here, before the layout is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.app_confirm_order_delivery_dialog, container);
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent window background lets the layout's own background show, and setLayout
        // makes the window span the full width.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity anchors the dialog to the screen bottom; the width is set again on the
        // attributes so both settings are applied together.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * 送达方式点击监听
     */
    public interface OnClickDeliveryListener {
        /**
         * 选中
         */
        void onItemClick(int which);

    }


}
