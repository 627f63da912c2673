/*
 * Shows up to six products of an expanded coupon, followed by a "check more" row. Both that row's
 * button and every product image call the one checkListener set by the owner, so the owner decides
 * what "more" means. getItemCount adds the extra row, and onBindViewHolder treats the last
 * position as that row. Because holders are recycled, each bind sets the visibility of the button
 * and the promotion tag again.
 */
package com.belnovia.belnovia.business.usercenter.coupon.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.coupon.model.CouponProductListBean;

import java.util.List;

/**
 * 我的优惠券  “我的优惠券” 栏里可用商品列表的adapter
 */
public class MyCouponProductAdapter extends RecyclerView.Adapter {

    /**
     * Only the first six entries are ever shown; the list is not copied.
     */
    public List<CouponProductListBean.CouponProductBean> products;
    public Context context;

    public MyCouponProductAdapter(Context context, List<CouponProductListBean.CouponProductBean> products) {
        this.context = context;
        this.products = products;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //引入条目布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.app_fragment_item_my_coupon_list_product,parent,false);

        return new CouponProductViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CouponProductViewHolder couponProductViewHolder = (CouponProductViewHolder)holder;
        // The last position is always the button row, even when products is empty: an empty list
        // gives one row holding only the button.
        if (position == getItemCount() - 1){//查看更多按钮设置
            couponProductViewHolder.checkMoreButton.setVisibility(View.VISIBLE);
            couponProductViewHolder.checkMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkListener != null){
                        checkListener.onClick();
                    }
                }
            });
        }else{//产品信息设置
            couponProductViewHolder.checkMoreButton.setVisibility(View.GONE);
            // The tag is hidden first so a recycled holder does not keep the previous product's
            // label.
            couponProductViewHolder.promotionTag.setVisibility(View.GONE);
            CouponProductListBean.CouponProductBean product = products.get(position);
            // A null product shows neither image nor tag, but its image still gets the click
            // listener.
            if (product != null){
                if (!TextUtils.isEmpty(product.getImgUrl())){
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.targetView = couponProductViewHolder.imageView;
                    builder.url = product.getImgUrl();
                    builder.placeholderResId = R.drawable.app_goods_img_default;
                    ImageLoaderOptions opt = builder.build();
                    opt.load();
                }
                // Only the first promotion's name is shown, and only when it is not empty.
                if (null != product.getPromotions() && product.getPromotions().size() > 0
                        && !TextUtils.isEmpty(product.getPromotions().get(0).getName())){
                    couponProductViewHolder.promotionTag.setVisibility(View.VISIBLE);
                    couponProductViewHolder.promotionTag.setText(product.getPromotions().get(0).getName());
                }else{
                    couponProductViewHolder.promotionTag.setVisibility(View.GONE);
                }

            }
            couponProductViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkListener != null){
                        checkListener.onClick();
                    }
                }
            });
        }
    }

    /* 下边的interface的用来在适配器中设置当前实例使用的监听事件，在创建引用对象时over ride里写的就是当前引用实例的监听事件
     * */
    public interface CheckProductOnClickListener{
        void onClick();
    }
    /**
     * Left null, both taps do nothing; the null checks run at click time, so a listener set after
     * binding still works.
     */
    public CheckProductOnClickListener checkListener;

    @Override
    public final int getItemCount() {
        // Null gives 0 rows. More than six products gives 7 rows, for example ten products show
        // rows 0–5 plus the button at row 6. Otherwise the row count is size + 1, so three
        // products give four rows.
        return products == null ? 0 : products.size()>6 ? 7 : products.size()+1;
    }

    public class CouponProductViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView imageView;
        public SuperButton promotionTag;
        public SuperButton checkMoreButton;

        public CouponProductViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_coupon_can_use_product_url);
            promotionTag = itemView.findViewById(R.id.tv_promotion_tag);
            checkMoreButton = itemView.findViewById(R.id.button_check_more_product);
        }
    }
}
