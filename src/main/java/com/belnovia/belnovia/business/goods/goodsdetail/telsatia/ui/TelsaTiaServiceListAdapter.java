/*
 * Tag adapter for the service options in the SKU picker, reusing the spec list's tag layout. A
 * service with a non-empty name shows it, styled as selectable for status 0 or selected for status
 * 1; any other status keeps the layout's own styling. A service without a name becomes an
 * invisible tag.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.widgets.flowlayout.TagAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;

import java.util.List;

/**
 * 服务
 */

public class TelsaTiaServiceListAdapter extends TagAdapter<GoodsDetailBean.ServiceBean> {

    public Context context;

    public TelsaTiaServiceListAdapter(Context context, List<GoodsDetailBean.ServiceBean> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public final View getView(int position, GoodsDetailBean.ServiceBean item) {
        GoodsDetailBean.ServiceBean typeValue = (GoodsDetailBean.ServiceBean) item;
        View view = View.inflate(context, R.layout.app_item_sku_picker_tag_list, null);
        TextView tvType = view.findViewById(R.id.tv_app_sku_picker_type);
        if (!TextUtils.isEmpty(typeValue.getName())) {
            tvType.setText(typeValue.getName());
            // Only statuses 0 and 1 change the styling; other values leave the inflated defaults.
            if (typeValue.getStatus() == 0) {
                //可选状态
                tvType.setTextColor(context.getResources().getColor(R.color.color_333300));
                tvType.setBackgroundResource(R.drawable.app_sku_picker_list_type_default_bg);
            } else if (typeValue.getStatus() == 1) {
                //当前选中
                tvType.setBackgroundResource(R.drawable.app_sku_picker_list_type_clicked_bg);
                tvType.setTextColor(Color.parseColor("#FFA813"));
            }
        } else {
            // INVISIBLE rather than GONE, so the nameless tag still takes its space in the flow
            // layout.
            tvType.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
