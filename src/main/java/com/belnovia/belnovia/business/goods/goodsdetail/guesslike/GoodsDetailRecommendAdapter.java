/*
 * Shows recommended goods in a RecyclerView as one title row followed by one cell per entry of
 * items. getItemCount adds one slot for the title, getItemViewType gives position 0 type 0x201 and
 * every other position 0x202, and onCreateViewHolder inflates the title or the item layout to
 * match. onBindViewHolder fills only item cells, mapping adapter position p to items[p - 1]. The
 * owning fragment supplies the activity and fills items; nothing in this adapter adds to the list
 * or calls a notify method.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.guesslike;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.device.net.ui.view.ViewClickDispatcher;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailRecommendBean;
import com.belnovia.belnovia.widget.CombinationMoneyView;

import java.util.ArrayList;

public class GoodsDetailRecommendAdapter extends RecyclerView.Adapter {

    /**
     * Serves as the inflater context in onCreateViewHolder and as the source of the exchange
     * string resource in onBindViewHolder.
     */
    public BaseActivity activity;
    /**
     * Holds the goods after the title row, so entry i appears at adapter position i + 1. The
     * constructor creates it empty, but the field is public and can be replaced, which is why
     * getItemCount still checks for null.
     */
    public ArrayList<GoodsDetailRecommendBean.ListBean> items;

    public GoodsDetailRecommendAdapter(BaseActivity activity) {
        this.items = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * 适配器绑定数据
     * @param holder holder
     * @param position position
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both view types are built as RecommendViewHolder in onCreateViewHolder, so this cast
        // holds for every holder this adapter creates.
        final RecommendViewHolder vHolder = (RecommendViewHolder)holder;
        // position 0 is the title row
        if (position != 0) {
            // Shifts past the title row: with three items the count is 4, and positions 1, 2 and 3
            // read items[0], items[1] and items[2].
            GoodsDetailRecommendBean.ListBean bean = items.get(position - 1);
            // A null entry is skipped entirely, so a recycled holder keeps the content it last
            // showed.
            if (bean != null) {
                // Every cell gets the same static listener; nothing tied to this position is
                // attached here.
                vHolder.rootLayout.setOnClickListener(ViewClickDispatcher.clickHandler10);

                // The image view, URL and placeholder are set on the builder before it is passed
                // on in the call below.
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.imageView = vHolder.imageView;
                builder.url = bean.getImgUrl();
                builder.placeholderResId = R.drawable.app_goods_img_default;
                g_2.g(builder);

                vHolder.nameView.setText(bean.getGoodsName());

                // String concatenation turns a null selling price into the text "null" followed by
                // the suffix.
                vHolder.priceView.setText(bean.getSellingPrice() + "元");

                // TextUtils.isEmpty is true for both null and "", so either hides the view; GONE
                // also frees its space in the layout. For example, "" hides the row, while "99.00"
                // shows it with "99.00".
                if (!TextUtils.isEmpty(bean.getVipPrice())) {
                    vHolder.vipPriceView.setVisibility(View.VISIBLE);
                    vHolder.vipPriceView.setPrice("" + bean.getVipPrice());
                } else {
                    vHolder.vipPriceView.setVisibility(View.GONE);
                }

                // Follows the same rule as the VIP price: a null or empty agent price hides the
                // view, anything else is shown as given.
                if (!TextUtils.isEmpty(bean.getAgentPrice())) {
                    vHolder.agentPriceView.setVisibility(View.VISIBLE);
                    vHolder.agentPriceView.setPrice("" + bean.getAgentPrice());
                } else {
                    vHolder.agentPriceView.setVisibility(View.GONE);
                }

                // A null exchange price becomes "null". The score is an int that defaults to 0, so
                // a missing score prints "0". The two values fill the format arguments in the
                // order price, then score.
                String exchangePrice = bean.getExchangePrice() + "";
                String exchangeScore = bean.getExchangeScore() + "";
                vHolder.exchangeView.setText(activity.getString(R.string.shopping_cart_exchange_price, exchangePrice, exchangeScore));
            }
        }
    }

    /**
     * 创建ViewHolder
     * @param parent parent
     * @param viewType viewType
     * @return RecyclerView.ViewHolder
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecommendViewHolder holder;
        // Only the title type gets the title layout; any other view type falls through to the item
        // layout.
        if (viewType == 0x201) {
            // attachToRoot is false because RecyclerView attaches the returned view itself; parent
            // is passed only so the layout params resolve.
            View view = LayoutInflater.from(activity).inflate(R.layout.app_goods_detail_list_recommend_title, parent, false);
            // The title view is wrapped in the same holder class. Any id lookup the title layout
            // cannot satisfy leaves that field null, which bind never touches because it skips
            // position 0.
            holder = new RecommendViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.app_goods_detail_list_recommend_item, parent, false);
            holder = new RecommendViewHolder(view);
        }
        return holder;
    }

    @Override
    public final int getItemCount() {
        // An empty or null list yields 0, so no title row appears on its own. Otherwise the title
        // adds one: four items give a count of 5.
        if (items == null || items.size() == 0) {
            return 0;
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Uses the same position <= 0 test as the fragment's span lookup, so the title row is also
        // the one that spans both columns.
        if (position <= 0) {
            // 推荐商品标题
            return 0x201;
        }
        return 0x202;
    }

    /**
     * 自定义ViewHolder
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each field is looked up once per holder in the constructor, so binding avoids repeated
         * findViewById calls.
         */
        public RelativeLayout rootLayout;
        public AppCompatImageView imageView;
        public TextView nameView;
        public TextView priceView;
        public CombinationMoneyView vipPriceView;
        public CombinationMoneyView agentPriceView;
        public TextView exchangeView;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_goods_detail_recommend_root);
            imageView = itemView.findViewById(R.id.iv_goods_detail_recommend_image);
            nameView = itemView.findViewById(R.id.tv_goods_detail_recommend_name);
            priceView = itemView.findViewById(R.id.tv_goods_detail_recommend_price);
            vipPriceView = itemView.findViewById(R.id.cmv_goods_detail_recommend_vip);
            agentPriceView = itemView.findViewById(R.id.cmv_goods_detail_recommend_proxy);
            exchangeView = itemView.findViewById(R.id.tv_goods_detail_recommend__exchange);
        }
    }
}
