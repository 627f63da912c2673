/*
 * Binds each prize entry to an app_item_prize_list_content row. It loads the goods image with a
 * default placeholder and shows the name, with a tag added for self-support entries. It then fills
 * the time, spec, count, price and rank texts and sends the receive button to /view/acceptAward
 * with the entry's apply and SKU ids. Rows start empty; the activity supplies them through
 * setNewData and addData.
 */
package com.belnovia.belnovia.business.prize.prizelist.ui;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.prize.prizelist.model.PrizeListBean;
import com.belnovia.belnovia.widget.TagTextView;

public class PrizeListAdapter extends BaseQuickAdapter<PrizeListBean.ListBean, BaseViewHolder> {

    public PrizeListAdapter() {
        // Starts with no data list; rows arrive from the activity's observer.
        super(R.layout.app_item_prize_list_content, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, PrizeListBean.ListBean bean) {

        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.url = bean.getImgUrl();
        builder.targetView = helper.getView(R.id.iv_prize_list_goods);
        builder.placeholderResId = R.drawable.app_goods_img_default;
        new ImageLoaderOptions(builder).load();

        TagTextView goodsNameTextView = (TagTextView) helper.getView(R.id.tv_prize_goods_name);
        // An empty or null name clears the text, so a reused row does not keep an earlier prize's
        // name.
        if (!TextUtils.isEmpty(bean.getGoodsName())) {
            if (bean.getIsSelfSupport() == 1) {
                goodsNameTextView.setContentAndTag(bean.getGoodsName(), mContext.getResources().getString(R.string.prize_list_tag));
            } else {
                goodsNameTextView.setText(bean.getGoodsName());
            }
        } else {
            goodsNameTextView.setText("");
        }

        helper.setText(R.id.tv_prize_list_prize_time, mContext.getResources().getString(R.string.prize_list_prize_time, bean.getTime()));
        // The spec line is shown only for a non-empty spec, but its text is set either way.
        helper.setGone(R.id.tv_prize_list_spec, !TextUtils.isEmpty(bean.getSpec()));
        helper.setText(R.id.tv_prize_list_spec, mContext.getResources().getString(R.string.prize_list_prize_spec, bean.getSpec()));
        // The count is turned into a String with + "" before going into the format resource.
        helper.setText(R.id.tv_prize_list_goods_count, mContext.getResources().getString(R.string.prize_list_prize_num, bean.getNum() + ""));
        helper.setText(R.id.tv_prize_list_goods_price, bean.getMarkingPrice());
        helper.setGone(R.id.tv_prize_list_to_receive, !bean.isIsGet());
        helper.setText(R.id.tv_prize_list_prize_rank, bean.getTagName());
        // The listener is set again on every bind and captures this bean, so a reused row sends
        // the ids of the entry it now shows.
        helper.getView(R.id.tv_prize_list_to_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/view/acceptAward")
                        .withInt("apply_id", bean.getApplyId())
                        .withLong("sku_id", bean.getSkuId())
                        .navigation();
            }
        });
    }
}
