/*
 * Binds one service-order row. That covers phone visibility, the technician's avatar and name, a
 * five-slot star rating and a status icon. It also fills the item's price and quantity, the
 * service-project lines and material lines with their totals, the visit time and the address. Each
 * dynamic section clears its container before adding views, because BaseQuickAdapter reuses
 * holders. Status 10 marks an order not yet accepted: the phone is hidden and the name shows a
 * waiting placeholder.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.orderdetail.model.GoodsOrderBean;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderServerBean;
import com.belnovia.belnovia.business.order.orderdetail.model.ServiceListBean;

import java.util.List;

public class OrderServerAdapter extends BaseQuickAdapter<OrderServerBean.ListBean, BaseViewHolder>{

    public OrderServerAdapter() {
        // The adapter starts with a null data list; rows appear only once data is supplied to it.
        super(R.layout.app_order_server_item, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, OrderServerBean.ListBean item) {
        // 设置ui数据
        if (item.getOrderStatus() == 10) {
            // Status 10 hides both phone views whatever the phone value is.
            holder.setVisible(R.id.tv_order_server_master_phone,false);
            holder.setVisible(R.id.tv_order_server_master_phone_icon,false);
        } else {
            // For any other status, the phone views are shown only when the phone string is
            // non-empty.
            if (TextUtils.isEmpty(item.getPhone())) {
                holder.setVisible(R.id.tv_order_server_master_phone,false);
                holder.setVisible(R.id.tv_order_server_master_phone_icon,false);
            } else {
                holder.setVisible(R.id.tv_order_server_master_phone,true);
                holder.setVisible(R.id.tv_order_server_master_phone_icon,true);
            }
        }
        // Both IDs are registered even when hidden, so the adapter's child-click listener gets
        // taps on either view when it is visible.
        holder.addOnClickListener(R.id.tv_order_server_master_phone, R.id.tv_order_server_master_phone_icon);


        // 加载头像
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        // The avatar loads from getHeadImage into the row's image view, with the master icon
        // drawable as the placeholder.
        builder.targetView = holder.getView(R.id.iv_order_server_master_image);
        builder.url = item.getHeadImage();
        builder.placeholderResId = R.drawable.app_order_server_master_icon;
        builder.build().load();

        // 姓名
        holder.setText(R.id.tv_order_server_master_name, item.getOrderStatus() == 10 ? "待服务人员接单" : item.getPartName());
        // 评分
        LinearLayoutCompat llStartLayout = holder.getView(R.id.ll_order_server_master_star);

        // A rating of 0 or less hides the row. Otherwise five star views are always added, and
        // only the first star of them get the solid glyph and orange colour. For example, star 3
        // fills slots 0 to 2 and leaves slots 3 and 4 as the layout defines; any value of 5 or
        // more fills all five.
        int star = item.getStar();
        if (star <= 0) {
            // 若当前项没有没有评分，　则将评分隐藏
            llStartLayout.setVisibility(View.GONE);
        } else {
            llStartLayout.setVisibility(View.VISIBLE);
            // 先移除控件
            llStartLayout.removeAllViews();
            // 创建评分控件
            for (int i = 0; i < 5; i++) {
                // Star views are inflated without a parent and take their size from the container
                // they are added to.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_server_star, null);
                if (i < star) {
                    IconFontTextView starTextView = view.findViewById(R.id.tv_order_server_star);
                    starTextView.setText(mContext.getString(R.string.icon_font_solid_star));
                    starTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa812));
                }
                llStartLayout.addView(view);
            }
        }
        // 服务状态图标
        int iconResId = R.drawable.app_order_server_accepting;
        // Statuses 60 and 80 share the completed icon, and 110 shows cancelled. Any status not
        // listed keeps the accepting icon set above.
        if (item.getOrderStatus() == 10) {
            iconResId = R.drawable.app_order_server_accepting;
        } else if (item.getOrderStatus() == 20) {
            iconResId = R.drawable.app_order_server_accepted;
        } else if (item.getOrderStatus() == 30) {
            iconResId = R.drawable.app_order_server_in_service;
        } else if (item.getOrderStatus() == 60 || item.getOrderStatus() == 80) {
            iconResId = R.drawable.app_order_server_complete;
        } else if (item.getOrderStatus() == 110) {
            iconResId = R.drawable.app_order_server_cancel;
        }
        holder.setImageResource(R.id.iv_order_server_state, iconResId);
        // 商品名称
        holder.setText(R.id.tv_order_server_project_dec, item.getBizName());
        // 商品数量和价格
        holder.setText(R.id.tv_order_server_project_price, "￥" + StringUtil.fenToYuan(String.valueOf(item.getPrice())) + "x" + item.getQty());

        // 维修项目
        List<ServiceListBean> projectList = item.getServiceList();
        // Empty or null service lists hide the whole project section, and its totals are not
        // written.
        LinearLayoutCompat project = holder.getView(R.id.ll_order_server_project);
        if (projectList == null || projectList.size() == 0) {
            project.setVisibility(View.GONE);
        } else {
            project.setVisibility(View.VISIBLE);
            LinearLayoutCompat projectListLayout = holder.getView(R.id.ll_order_server_project_list);
            projectListLayout.removeAllViews();
            for (ServiceListBean pro : projectList) {
                View proList = LayoutInflater.from(mContext).inflate(R.layout.app_item_order_server_material, null);
                AppCompatTextView mInfo = proList.findViewById(R.id.tv_order_server_item_material_dec);
                AppCompatTextView mPrice = proList.findViewById(R.id.tv_order_server_item_material_price);
                mInfo.setText(pro.getFeeName());
                // The line reads ￥, then the converted price, then x, then the quantity. For
                // example, price 1500 and quantity 2 give ￥ + fenToYuan("1500") + x2.
                mPrice.setText("￥" + StringUtil.fenToYuan(String.valueOf(pro.getPrice())) + "x" + pro.getQty());
                projectListLayout.addView(proList);
            }
            // The totals are written only when the project list is non-empty.
            holder.setText(R.id.tv_order_server_pro_price, StringUtil.fenToYuan(String.valueOf(item.getServiceOrdersTotalFee())));
            holder.setText(R.id.tv_order_server_project_real_price, StringUtil.fenToYuan(String.valueOf(item.getServiceOrdersPaidFee())));
        }

        // 维修所需材料信息
        List<GoodsOrderBean> materialList = item.getGoodsOrders();
        LinearLayoutCompat llMaterialLayout = holder.getView(R.id.ll_order_server_material);
        // Material lines follow the same rule as projects: an empty or null list hides the section
        // and skips its totals.
        if (materialList == null || materialList.size() == 0) {
            // 如果没有材料，则金额隐藏
            llMaterialLayout.setVisibility(View.GONE);
        } else {
            llMaterialLayout.setVisibility(View.VISIBLE);
            LinearLayoutCompat llMaterialList = holder.getView(R.id.ll_order_server_material_list);
            llMaterialList.removeAllViews();
            // 创建材料控件
            for (GoodsOrderBean material : materialList) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.app_item_order_server_material, null);
                AppCompatTextView mInfo = view.findViewById(R.id.tv_order_server_item_material_dec);
                AppCompatTextView mPrice = view.findViewById(R.id.tv_order_server_item_material_price);
                mInfo.setText(material.getProductName());
                // Materials use getNum for the quantity, where service projects use getQty, while
                // the line format stays the same.
                mPrice.setText("￥" + StringUtil.fenToYuan(String.valueOf(material.getPrice())) + "x" + material.getNum());
                llMaterialList.addView(view);
            }
            // 材料费用
            holder.setText(R.id.tv_order_server_material_price, StringUtil.fenToYuan(String.valueOf(item.getGoodsOrdersTotalFee())));
            holder.setText(R.id.tv_order_server_material_real_price, StringUtil.fenToYuan(String.valueOf(item.getGoodsOrdersPaidFee())));
        }

        // 上门时间
        if (item.getApplyServerTime() == 0L) {
            // A time of 0 means no visit time was chosen, so the row shows 暂不选择，请商家联系我 (not
            // chosen, merchant please contact me).
            holder.setText(R.id.tv_order_server_time, "暂不选择，请商家联系我");
        } else {
            // Any non-zero value is treated as a timestamp and formatted by
            // TimeUtil.formatDateTime.
            holder.setText(R.id.tv_order_server_time, TimeUtil.formatDateTime(item.getApplyServerTime()));
        }
        // 地址
        holder.setText(R.id.tv_order_server_address, item.getAddress());
    }
}
