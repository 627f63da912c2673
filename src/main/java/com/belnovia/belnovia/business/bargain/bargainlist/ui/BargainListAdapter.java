/*
 * Binds each bargain activity row by loading the goods image, showing the struck-through original
 * price, and splitting the activity price into whole and decimal parts. It then chooses button
 * texts, colours, the status tag and the sold-out badge from stock and status. A row counts as
 * sold out when stock is 0 or less and status is not 2; otherwise status picks the button texts.
 * OperationClickListener turns the same status into an ARouter navigation when the right button is
 * tapped. Because row views are recycled, both branches set visibility, text and colours afresh.
 */
package com.belnovia.belnovia.business.bargain.bargainlist.ui;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bargain.bargainlist.model.BargainListBean;

public class BargainListAdapter extends BaseQuickAdapter<BargainListBean.ListBean,BaseViewHolder> {
    /**
     * Starts with no data; the activity fills it with setNewData and addData.
     */
    public BargainListAdapter() {
        super(R.layout.app_item_bargain_list_content, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, BargainListBean.ListBean item) {
        //加载商品图片
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        //商品图
        builder.target = helper.getView(R.id.iv_bargain_list_goods);
        builder.imageUrl = item.getImgUrl();
        //占位图
        builder.placeHolderResId = R.drawable.app_goods_img_default;
        new ImageLoaderOptions(builder).load();
        //商品名称
        helper.setText(R.id.tv_bargain_list_goods_name, item.getGoodsName());
        //商品原价
        helper.setText(R.id.tv_bargain_list_line_price, item.getOriginalPrice() + mContext.getString(R.string.goods_price_unit));
        //商品原价划线
        TextView originalPriceTv = helper.getView(R.id.tv_bargain_list_line_price);
        //商品活动价整数部分
        TextView priceTv = helper.getView(R.id.tv_bargain_list_price);
        //商品活动价小数部分
        TextView decimalPriceTv = helper.getView(R.id.tv_bargain_list_decimal_price);
        // setFlags replaces every paint flag, so this sets strike-through plus anti-alias on each
        // bind, whatever a recycled view held before.
        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //处理商品活动价格
        String minPrice = item.getMinPrice();
        // A null or empty minPrice clears both price views.
        if (!TextUtils.isEmpty(minPrice)) {
            try {
                // split takes a regex, so the point is escaped. "19.90" gives ["19","90"]; "12."
                // gives ["12"] because trailing empty parts are dropped, which leads to ".00".
                String[] split = minPrice.split("\\.");
                //设置商品活动价格整数部分
                priceTv.setText("¥" + split[0]);
                //设置商品活动价格小数部分
                if (split.length > 1) {
                    decimalPriceTv.setText("." + split[1]);
                } else {
                    // A price with no decimal part, such as "20", is shown as "¥20" and ".00".
                    decimalPriceTv.setText(".00");
                }
            } catch (Exception e) {
            }
        } else {
            // Clears both views so a recycled row shows no stale price.
            priceTv.setText("");
            decimalPriceTv.setText("");
        }
        //右侧操作按钮
        TextView rightOperationTv = helper.getView(R.id.tv_bargain_list_operation_right);
        //左侧操作按钮
        TextView leftOperationTv = helper.getView(R.id.tv_bargain_list_operation_left);
        //商品售罄
        ImageView soldOut = helper.getView(R.id.iv_bargain_list_goods_sold_out);
        //活动状态标签
        RelativeLayout tagLayout = helper.getView(R.id.rl_bargain_list_tag);
        TextView tagTV = helper.getView(R.id.tv_bargain_list_tag);
        // Stock 0 with status 1 is drawn sold out, while stock 0 with status 2 takes the normal
        // branch and still offers payment.
        if (item.getStock() <= 0 && item.getStatus() != 2) {
            //商品售罄
            tagLayout.setVisibility(View.GONE);
            rightOperationTv.setText(mContext.getResources().getString(R.string.bargain_list_right_sold_out));
            // The same left text as status 0, filled with cheatNum.
            leftOperationTv.setText(mContext.getResources().getString(R.string.bargain_list_left_operate_default,item.getCheatNum()));
            leftOperationTv.setVisibility(View.VISIBLE);
            rightOperationTv.setBackgroundColor(mContext.getResources().getColor(R.color.color_999999));
            leftOperationTv.setBackgroundColor(mContext.getResources().getColor(R.color.color_99999999));
            // Disabling the button keeps any OperationClickListener left on a recycled view from
            // firing, since disabled views do not dispatch clicks.
            rightOperationTv.setEnabled(false);
            soldOut.setVisibility(View.VISIBLE);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            //正常
            rightOperationTv.setEnabled(true);
            // A fresh listener per bind captures this row's item, so a recycled view never acts on
            // an earlier row.
            rightOperationTv.setOnClickListener(new OperationClickListener(item));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // A status 0 row never shows the tag, even when statusName is set.
            if (!TextUtils.isEmpty(item.getStatusName()) && item.getStatus() != 0) {
                tagLayout.setVisibility(View.VISIBLE);
                tagTV.setText(item.getStatusName());
            } else {
                tagLayout.setVisibility(View.GONE);
            }
            soldOut.setVisibility(View.GONE);
            // Restores the active colours that a sold-out bind may have left grey on this recycled
            // view.
            rightOperationTv.setBackgroundColor(mContext.getResources().getColor(R.color.color_de3728));
            leftOperationTv.setBackgroundColor(mContext.getResources().getColor(R.color.color_ff9e88));
            //根据活动状态不同，设置文字显示和状态，左右按钮
            switch (item.getStatus()) {
                case 0://默认去砍价
                    rightOperationTv.setText(mContext.getResources().getString(R.string.bargain_list_right_operate_default));
                    leftOperationTv.setText(mContext.getResources().getString(R.string.bargain_list_left_operate_default,item.getCheatNum()));
                    leftOperationTv.setVisibility(View.VISIBLE);
                    break;
                case 1://砍价中去砍价
                    rightOperationTv.setText(mContext.getResources().getString(R.string.bargain_list_right_operate_bargain));
                    leftOperationTv.setText(mContext.getResources().getString(R.string.bargain_list_left_operate_bargain,item.getBargainNum()));
                    leftOperationTv.setVisibility(View.VISIBLE);
                    break;
                case 2://去支付
                    rightOperationTv.setText(mContext.getResources().getString(R.string.bargain_list_right_operate_wait_pay));
                    // INVISIBLE rather than GONE keeps the left slot's space, so the right button
                    // keeps its position.
                    leftOperationTv.setVisibility(View.INVISIBLE);
                    break;
                case 3://已支付
                    rightOperationTv.setText(mContext.getResources().getString(R.string.bargain_list_right_operate_payed));
                    leftOperationTv.setVisibility(View.INVISIBLE);
                    break;
                case 6://去下单
                    rightOperationTv.setText(mContext.getResources().getString(R.string.bargain_list_right_operate_order));
                    leftOperationTv.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Holds the row bean at the time of binding. Status 0 and any value other than 1, 2, 3 and 6
     * reach default and navigate nowhere.
     */
    public class OperationClickListener implements View.OnClickListener {
        public BargainListBean.ListBean bean;

        public OperationClickListener(BargainListBean.ListBean bean) {
            this.bean = bean;
        }

        @Override
        public final void onClick(View v) {
            //跳转到下一环节
            switch (bean.getStatus()) {
                case 1://砍价中去砍价
                    // Opens the continue-cut screen for the applied bargain, keyed by the int
                    // apply id.
                    ARouter.getInstance().build("/view/continueCut")
                            .withInt("apply_id", bean.getApplyId())
                            .navigation();
                    break;
                case 2://去支付
                    // Status 2 and 3 open the same order detail with identical extras, including
                    // key_need_to_main set to true.
                    ARouter.getInstance().build("/view/orderDetail")
                            .withString("ono", bean.getOno())
                            .withBoolean("key_need_to_main", true)
                            .navigation();
                    break;
                case 3://查看订单
                    ARouter.getInstance().build("/view/orderDetail")
                            .withString("ono", bean.getOno())
                            .withBoolean("key_need_to_main", true)
                            .navigation();
                    break;
                case 6://去下单
                    // Builds the order confirmation with activity and apply ids widened to long
                    // and a quantity fixed at 1.
                    RouteHelper.postcard("/view/confirmOrder", "api_type", 1)
                            .withLong("sku_id", bean.getPaySkuId())
                            .withInt("qty", 1)
                            .withLong("activity_id", (long) bean.getActivityId())
                            .withLong("apply_id", (long) bean.getApplyId())
                            .withString("activity_type", bean.getActivityType())
                            .navigation();
                    break;
                default:
                    break;
            }
        }
    }

}
