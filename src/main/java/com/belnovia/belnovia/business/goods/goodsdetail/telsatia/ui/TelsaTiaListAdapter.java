/*
 * Tag adapter that renders each SKU option item as a new tag view from the picker's shared tag
 * layout, showing the item's value. Styling follows the current status: 0 gets the selectable
 * default look, 1 the selected look with orange text, and any other value the unavailable
 * background with colour_999999.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.components.e_2;
import com.aldetec.hanwei.common.widgets.flowlayout.TagAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;

import java.util.List;

public class TelsaTiaListAdapter extends TagAdapter<GoodsDetailBean.GoodsSkuPackageBean.ItemsBean> {

    public Context context;

    public TelsaTiaListAdapter(Context context, List<GoodsDetailBean.GoodsSkuPackageBean.ItemsBean> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public final View getView(int position, GoodsDetailBean.GoodsSkuPackageBean.ItemsBean item) {
        GoodsDetailBean.GoodsSkuPackageBean.ItemsBean typeValue = (GoodsDetailBean.GoodsSkuPackageBean.ItemsBean) item;
        // A fresh view is inflated without a parent on every call; no view is reused between
        // positions.
        View view = View.inflate(context, R.layout.app_item_sku_picker_tag_list, null);
        TextView tvType = view.findViewById(R.id.tv_app_sku_picker_type);
        tvType.setText(typeValue.getValue());
        // Statuses 0 and 1 set both text colour and background; any other value gets the
        // unavailable background and passes colour_999999 to e_2.n.
        if (typeValue.getCurrentStatus() == 0) {
            tvType.setTextColor(context.getResources().getColor(R.color.color_333300));
            tvType.setBackgroundResource(R.drawable.app_sku_picker_list_type_default_bg);
        } else if (typeValue.getCurrentStatus() == 1) {
            //当前选中
            tvType.setBackgroundResource(R.drawable.app_sku_picker_list_type_clicked_bg);
            tvType.setTextColor(Color.parseColor("#FFA813"));
        } else {
            //不可选
            tvType.setBackgroundResource(R.drawable.app_sku_picker_list_type_unclicked_bg);
            e_2.n(context, R.color.color_999999, tvType);
        }
        return view;
    }
}
