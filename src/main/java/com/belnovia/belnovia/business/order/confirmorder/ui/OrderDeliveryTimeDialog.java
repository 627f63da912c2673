/*
 * Bottom dialog for choosing a service time. Before showing it, the caller fills deliveryTime,
 * serviceName, goodsImages, planList and optionally selectedPlanId. onContentViewCreated wires the
 * close and confirm buttons, shows the provider name cut to 8 characters and loads one thumbnail
 * per goods image. It then marks the plan matching selectedPlanId and hands planList to the
 * adapter. The adapter renders the same list instance, so the selected flags set here are exactly
 * what the rows show, and getSelectedPlanTime reads the same flags to fill the summary line.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.ShopGoodsExtServiceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务时间弹框
 */
public class OrderDeliveryTimeDialog extends BaseDialogFragment {

    public static final int DEFAULT_VALUE = 0;
    public AppCompatTextView serviceTimeView;
    public AppCompatTextView serviceView;
    /**
     * 内容列表适配器
     */
    public OrderDeliveryTimeAdapter adapter;

    /**
     * 服务提供方的商品图片
     */
    public List<String> goodsImages;

    /**
     * 服务提供方名称
     */
    public String serviceName;

    public ShopGoodsExtServiceBean service;
    /**
     * 服务时间列表
     */
    public ArrayList<OrderPlanBean> planList = new ArrayList<>();

    /**
     * Shown unchanged in the dialog header.
     */
    public String deliveryTime;

    public OnSelectListener selectListener;
    /**
     * When non-empty, this id overrides whatever selected flags planList already holds.
     */
    public String selectedPlanId;

    /**
     * 选择配送方式的监听
     */
    public interface OnSelectListener {
        /**
         * 配送方式选择完成
         */
        void onSelected();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_order_delivery_time;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * 数据初始化
     *
     * @param view
     */
    @Override
    public final void onContentViewCreated(View view) {
        IconFontTextView closeIconFontTextView = view.findViewById(R.id.tv_order_delivery_time_close);
        SuperButton superButton = view.findViewById(R.id.tv_delivery_time_dialog_confirm);
        // Close and confirm share one listener class, told apart by the codes 0 and 1.
        closeIconFontTextView.setOnClickListener(new DeliveryTimeClickListener(this, 0));
        superButton.setOnClickListener(new DeliveryTimeClickListener(this, 1));
        AppCompatTextView deliveryTimeView = view.findViewById(R.id.tv_order_detail_delivery_time);
        AppCompatTextView goodsView = view.findViewById(R.id.tv_order_detail_delivery_from);
        LinearLayoutCompat deliveryContainer = view.findViewById(R.id.ll_order_detail_goods);
        serviceTimeView = view.findViewById(R.id.tv_order_detail_delivery_server_time);
        serviceView = view.findViewById(R.id.tv_order_detail_delivery_server);
        deliveryTimeView.setText(deliveryTime);
        // 服务名称，超过8个字截断
        String service = "";
        if (!TextUtils.isEmpty(serviceName)) {
            // Names longer than 8 characters keep the first 8 plus "..."; for example, a
            // 10-character name shows 8 characters and "...", while an 8-character name is shown
            // whole.
            service = serviceName.length() > 8 ? serviceName.substring(0, 8) + "..." : serviceName;
        }
        // 服务名称为空则不显示服务提供方提示
        if (TextUtils.isEmpty(service)) {
            goodsView.setText(service);
        } else {
            goodsView.setText("（服务提供方：" + service + "）");
        }
        deliveryContainer.removeAllViews();
        // goodsImages must be non-null here; each url gets its own inflated thumbnail view.
        for (int i = 0; i < goodsImages.size(); i++) {
            View goodsLayout = LayoutInflater.from(getContext()).inflate(R.layout.item_order_detail_delivery, null);
            AppCompatImageView goodsImage = goodsLayout.findViewById(R.id.tv_order_detail_delivery_goods_image);

            //加载图片，设置占位图
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = goodsImage;
            builder.url = goodsImages.get(i);
            // The placeholder drawable fills the image view until the url's image is loaded.
            builder.placeholderResId = R.drawable.app_goods_img_default;
            new ImageLoaderOptions(builder).load();

            deliveryContainer.addView(goodsLayout);
        }

        RecyclerView freightRecycler = view.findViewById(R.id.rv_order_delivery_time_recycler);
        freightRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderDeliveryTimeAdapter();
        freightRecycler.setAdapter(adapter);
        adapter.g = new OrderDialogCallback(this, 2);

        ArrayList<OrderPlanBean> data;

        // With no selected id the existing flags are kept; otherwise, for plans with ids A, B and
        // C and a selected id of B, the flags become 0, 1 and 0.
        if (TextUtils.isEmpty(selectedPlanId)) {
            data = planList;
        } else {
            for (int i = 0; i < planList.size(); i++) {
                if (selectedPlanId.equals(planList.get(i).getPlanId())) {
                    planList.get(i).setSelected(1);
                } else {
                    planList.get(i).setSelected(0);
                }
            }
            data = planList;
        }
        // Both branches hand over the same planList instance.
        adapter.setNewData(data);

        long selectedPlanTime = getSelectedPlanTime();
        // -1 means no plan is flagged, so both service lines are hidden; 0 means the no-time
        // option was chosen and shows the wait-for-merchant text.
        if (selectedPlanTime == -1) {
            serviceView.setVisibility(View.GONE);
            serviceTimeView.setVisibility(View.GONE);
        } else if (selectedPlanTime == 0L) {
            serviceView.setVisibility(View.VISIBLE);
            serviceTimeView.setVisibility(View.VISIBLE);
            serviceTimeView.setText("暂不选择，等待商家与我联系");
        } else {
            serviceView.setVisibility(View.VISIBLE);
            serviceTimeView.setVisibility(View.VISIBLE);
            serviceTimeView.setText(TimeUtil.formatDateTime(selectedPlanTime));
        }
    }

    public final long getSelectedPlanTime() {
        // The first flagged plan wins, and -1 comes back when none is flagged, which cannot clash
        // with real times or the 0L option.
        for (int i = 0; i < planList.size(); i++) {
            if (planList.get(i).getSelected() == 1) {
                return planList.get(i).getPlanTime();
            }
        }
        return -1;
    }

}
