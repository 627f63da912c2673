/*
 * Renders the order confirmation list as a RecyclerView adapter with one card per entry in
 * shopList. Each card shows the shop name, one detailed item or a strip of thumbnails, the
 * discount, the totals, the delivery mode, the service or delivery time rows, a buyer note and,
 * when orderType is 12, a two-stage deposit block. While binding, it also records the user's
 * current choices into the public lists deliveryModeBeans, shopGoodsExtServices and
 * buyerNoteBeans. The private maps key those entries by shopSplitFlag, so when a shop's card is
 * bound again its earlier entries are replaced rather than duplicated. Taps go to the two listener
 * interfaces or open a goods list dialog. Callers set shopList, plus orderPlans, buyerNotes,
 * readOnly and the listeners as needed, before the list is shown.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.DeliveryModeListBean;
import com.belnovia.belnovia.business.order.confirmorder.model.DepositPresaleBean;
import com.belnovia.belnovia.business.order.confirmorder.model.GoodsExtServiceBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderPlansBean;
import com.belnovia.belnovia.business.order.confirmorder.model.ShopGoodsExtServiceBean;
import com.belnovia.belnovia.business.order.confirmorder.model.SubOrderBuyerNoteBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.TagTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

//分单商品列表显示
public class OrderConfirmAdapter extends RecyclerView.Adapter {

    /**
     * One card per element. Every bind reads its shop by adapter position, so the list must not
     * change without a matching notify call.
     */
    public List<OrderConfirmBean.ShopListBean> shopList;//店铺列表
    /**
     * Flat list of the service selections for every bound shop whose businessId is 1. It is filled
     * only during binding, so a shop whose card has never been bound has no entries here.
     */
    public final ArrayList<ShopGoodsExtServiceBean> shopGoodsExtServices = new ArrayList<>();
    /**
     * Flat list of the chosen delivery mode per bound shop. A shop gets an entry only when it is
     * not virtual and has a non-empty delivery mode list.
     */
    public final ArrayList<DeliveryModeListBean> deliveryModeBeans = new ArrayList<>();
    /**
     * Remembers the bean last added to deliveryModeBeans for each shopSplitFlag, so a rebind can
     * remove exactly that stale bean before adding the new one.
     */
    private final Map<String, DeliveryModeListBean> deliveryModeBeanByShop = new HashMap<>();
    /**
     * Remembers, per shopSplitFlag, the service beans last added to shopGoodsExtServices, so a
     * rebind can take them out with removeAll before building fresh ones.
     */
    private final Map<String, List<ShopGoodsExtServiceBean>> serviceBeansByShop = new HashMap<>();
    /**
     * Notes supplied from outside. When this list is non-empty, each bind loads the shop's note
     * from here instead of from the note kept by the previous bind.
     */
    public List<SubOrderBuyerNoteBean> buyerNotes;
    /**
     * Holds one note bean per bound shop. The bean's note is kept current by the TextWatcher
     * attached to that card's EditText.
     */
    public final ArrayList<SubOrderBuyerNoteBean> buyerNoteBeans = new ArrayList<>();

    /**
     * Called when a service time row is tapped. While it is null, those taps do nothing.
     */
    public OnDeliveryTimeListener deliveryTimeListener;
    /**
     * Called when the shop-level delivery time row of a businessId 2 card is tapped. While it is
     * null, those taps do nothing.
     */
    public OnZiJiDeliveryTimeListener ziJiDeliveryTimeListener;
    /**
     * Serves as the context for inflating views, resources and the fragment manager. When it is an
     * OrderDepositRemainConfirmActivity, cards switch to the read-only remaining-payment display.
     */
    public AppBaseActivity activity;

    /**
     * When true, every service time row is hidden and its bean's applyServerTime is set to -1.
     */
    public boolean readOnly;//服务时间选择只读
    /**
     * A service row is offered a time picker only if this holds a non-empty plan list for the
     * shop's orgCode and the service's code.
     */
    public OrderPlansBean orderPlans;//服务日期
    /**
     * The value 12 turns on the per-item delivery time text and the deposit block.
     */
    public int orderType;//订单类型

    /**
     * shopList starts out null, so the list shows zero cards until a caller assigns it.
     */
    public OrderConfirmAdapter(AppBaseActivity activity, int orderType) {
        this.activity = activity;
        this.orderType = orderType;
    }

    /**
     * Looks up every view of app_confirm_order_list_item_view once per holder. The layout contains
     * both the single-item and the multi-item areas, and binding toggles which one is visible.
     */
    public static class OrderConfirmViewHolder extends RecyclerView.ViewHolder {
        public TextView shopNameText;
        public AppCompatTextView titleRightText;//配送范围提示
        public LinearLayoutCompat oneGoodsLayout,moreGoodsLayout;
        public SuperButton productTag;
        public View divider;//商品描述分割线
        public LinearLayoutCompat serviceList,moreGoodsList,descriptionList;

        //商品订单
        public AppCompatImageView goodsImage,cornerImage;
        public AppCompatTextView goodsNumText,deliveryTypeText;
        public TextView priceText,numText,tagText,couponPriceText;
        public TextView goodsRuleText,deliveryTimeText;//规格//配送时间
        public TagTextView goodsNameTag;
        public RelativeLayout deliveryRoot,couponRoot;//选择配送方式//优惠券ui

        public AppCompatTextView deliveryTimeDescText;//预约配送时间描述
        public View deliveryTimeDivider;//预约配送时间分割线
        public RelativeLayout deliveryTimeLayout;//配送时间
        //留言
        public AppCompatEditText noteEdit;//留言描述
        public AppCompatTextView noteChooseText;//留言选择框

        public AppCompatTextView totalNumText;//统计
        public AppCompatTextView totalPriceText;


        /**
         * Shown only when orderType is 12 and the shop has deposit presale data. Otherwise binding
         * hides it.
         */
        public ConstraintLayout depositInfoLayout;
        public TextView depositPriceText,priceNumStepOneText,priceNumStepTwoText,payStatusStepOneText,payStatusStepTwoText,
                priceTypeStepOneText,priceTypeStepTwoText;
        public View redPointStepOne,redPointStepTwo,redLineStepOne,redLineStepTwo;

        public OrderConfirmViewHolder(@NonNull View itemView) {
            super(itemView);
            shopNameText = itemView.findViewById(R.id.tv_app_order_confirm_shop_name);
            titleRightText = itemView.findViewById(R.id.tv_app_confirm_order_title_right);
            oneGoodsLayout = itemView.findViewById(R.id.ll_app_confirm_order_one_goods);
            goodsImage = itemView.findViewById(R.id.iv_app_confirm_order_item_image);
            cornerImage = itemView.findViewById(R.id.iv_app_confirm_order_item_corner_image);
            goodsNameTag = itemView.findViewById(R.id.tv_app_confirm_order_itam_name);
            goodsRuleText = itemView.findViewById(R.id.tv_app_confirm_order_item_rule);
            deliveryTimeText = itemView.findViewById(R.id.tv_app_confirm_order_item_delivery_time);
            priceText = itemView.findViewById(R.id.tv_app_confirm_order_item_price);
            numText = itemView.findViewById(R.id.tv_app_confirm_order_item_num);
            tagText = itemView.findViewById(R.id.tv_app_confirm_order_item_tag);
            productTag = itemView.findViewById(R.id.tv_app_order_confirm_product_tag);
            divider = itemView.findViewById(R.id.v_app_line);
            serviceList = itemView.findViewById(R.id.tv_app_confirm_order_service_list);
            descriptionList = itemView.findViewById(R.id.tv_app_confirm_order_description_list);

            moreGoodsLayout = itemView.findViewById(R.id.ll_app_confirm_order_more_goods);
            moreGoodsList = itemView.findViewById(R.id.ll_app_confirm_order_more);
            goodsNumText = itemView.findViewById(R.id.tv_app_confirm_order_goods_num);

            deliveryRoot = itemView.findViewById(R.id.rl_app_confirm_order_delivery_root);
            deliveryTypeText = itemView.findViewById(R.id.tv_app_confirm_order_delivery_type);

            deliveryTimeLayout = itemView.findViewById(R.id.rl_app_confirm_order_delivery_time);
            deliveryTimeDescText = itemView.findViewById(R.id.tv_app_order_delivery_time_dec);
            deliveryTimeDivider = itemView.findViewById(R.id.v_app_confirm_order_delivery_time_line);

            noteEdit = itemView.findViewById(R.id.et_app_order_note_dec);
            noteChooseText = itemView.findViewById(R.id.tv_app_order_note_text_choose);
            couponRoot = itemView.findViewById(R.id.rl_app_confirm_order_coupon_root);
            couponPriceText = itemView.findViewById(R.id.tv_confirm_order_coupon_price);
            totalNumText = itemView.findViewById(R.id.tv_app_confirm_order_goods_total_num);
            totalPriceText = itemView.findViewById(R.id.tv_app_confirm_order_goods_total_price);
            depositInfoLayout = itemView.findViewById(R.id.cl_deposit_pre_sell_amount_info);
            depositPriceText = itemView.findViewById(R.id.tv_deposit_pre_sell_price);
            priceNumStepOneText = itemView.findViewById(R.id.tv_price_num_step_one);
            priceNumStepTwoText = itemView.findViewById(R.id.tv_price_num_step_two);
            payStatusStepOneText = itemView.findViewById(R.id.tv_pay_status_step_one);
            payStatusStepTwoText = itemView.findViewById(R.id.tv_pay_status_step_two);
            priceTypeStepOneText = itemView.findViewById(R.id.tv_price_type_step_one);
            priceTypeStepTwoText = itemView.findViewById(R.id.tv_price_type_step_two);
            redPointStepOne = itemView.findViewById(R.id.v_red_point_step_one);
            redLineStepOne = itemView.findViewById(R.id.v_red_line_step_one);
            redPointStepTwo = itemView.findViewById(R.id.v_red_point_step_two);
            redLineStepTwo = itemView.findViewById(R.id.v_red_line_step_two);
        }
    }

    /**
     * 规格描述，各规格值以空格分隔
     */
    public final String formatSkuSpecs(List<OrderConfirmBean.ShopListBean.ItemListBean.SkuSpecsBean> skuSpec) {
        // The result is the prefix string followed by each spec value plus a space, so specs "Red"
        // and "XL" give prefix + "Red XL " with a trailing space. A null or empty list returns "",
        // which the caller uses to hide the row.
        if (skuSpec != null && skuSpec.size() != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(activity.getString(R.string.order_list_goods_rule_dec));
            int len = skuSpec.size();
            for (int i = 0; i < len; i++) {
                sb.append(skuSpec.get(i).getSpecValue()).append(" ");
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Walks backwards so that removing index i does not shift the indices still to be visited. It
     * removes every bean whose flag matches, comparing with Objects.equals so a null flag matches
     * null. It returns the note of the last bean removed, which is the lowest index. For example,
     * with matches at indices 0 and 2, index 2 goes first and the note of index 0 is returned. If
     * nothing matches, it returns null.
     */
    private String removeBuyerNoteBeans(String shopSplitFlag) {
        String note = null;
        for (int i = buyerNoteBeans.size() - 1; i >= 0; i--) {
            if (Objects.equals(shopSplitFlag, buyerNoteBeans.get(i).getShopSplitFlag())) {
                note = buyerNoteBeans.remove(i).getNote();
            }
        }
        return note;
    }

    @Override
    public int getItemCount() {
        return shopList == null ? 0 : shopList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates OrderConfirmViewHolder.
        OrderConfirmViewHolder merchantViewHoler = (OrderConfirmViewHolder) holder;
        //商铺名称
        merchantViewHoler.shopNameText.setText(shopList.get(position).getShopName());
        //商铺限制描述
        if (TextUtils.isEmpty(shopList.get(position).getDeliveryRangeHint())) {
            merchantViewHoler.titleRightText.setVisibility(View.GONE);
        } else {
            merchantViewHoler.titleRightText.setVisibility(View.VISIBLE);
            merchantViewHoler.titleRightText.setText(shopList.get(position).getDeliveryRangeHint());
        }
        //只显示一个商品
        if (shopList.get(position).getItemList() != null) {
            if (shopList.get(position).getItemList().size() == 1) {
                merchantViewHoler.oneGoodsLayout.setVisibility(View.VISIBLE);
                merchantViewHoler.moreGoodsLayout.setVisibility(View.GONE);
                OrderConfirmBean.ShopListBean.ItemListBean itemListBean = shopList.get(position).getItemList().get(0);
                //商品图片
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.imageView = merchantViewHoler.goodsImage;
                builder.url = itemListBean.getPicUrl();
                builder.placeholderResId = R.drawable.app_goods_img_default;
                // The placeholder stays visible until the picture URL loads or if it fails.
                new ImageLoaderOptions(builder).load();

                //CornerImgg角标
                if (TextUtils.isEmpty(itemListBean.getCornerImg())) {
                    merchantViewHoler.cornerImage.setVisibility(View.GONE);
                } else {
                    merchantViewHoler.cornerImage.setVisibility(View.VISIBLE);
                    ImageLoaderOptions.Builder cornerImageBuilder = new ImageLoaderOptions.Builder();
                    cornerImageBuilder.imageView = merchantViewHoler.cornerImage;
                    cornerImageBuilder.url = itemListBean.getCornerImg();
                    g_2.g(cornerImageBuilder);
                }

                //购物车商品状态
                if (itemListBean.getEnable() == 0) {
                    merchantViewHoler.tagText.setVisibility(View.VISIBLE);
                    if (itemListBean.getDisableType() == 1) {
                        merchantViewHoler.tagText.setText("不支持\n销售");
                    } else {
                        merchantViewHoler.tagText.setText("库存\n不足");
                    }
                } else {
                    merchantViewHoler.tagText.setVisibility(View.GONE);
                }
                // On the remaining-payment screen the overlay is hidden whatever enable says.
                if (activity instanceof OrderDepositRemainConfirmActivity) {
                    merchantViewHoler.tagText.setVisibility(View.GONE);
                }
                //预售送货时间
                if (orderType == 12) {
                    merchantViewHoler.deliveryTimeText.setVisibility(View.VISIBLE);
                    merchantViewHoler.deliveryTimeText.setText(itemListBean.getDeliveryTimeDesc());
                } else {
                    merchantViewHoler.deliveryTimeText.setVisibility(View.GONE);
                }


                //商品标签
                if (itemListBean.getGoodsTag() != null && itemListBean.getGoodsTag().size() != 0) {
                    merchantViewHoler.productTag.setVisibility(View.VISIBLE);
                    merchantViewHoler.productTag.setText(itemListBean.getGoodsTag().get(0).getTag());
                } else {
                    merchantViewHoler.productTag.setVisibility(View.GONE);
                }

                //商品规格
                if (TextUtils.isEmpty(formatSkuSpecs(itemListBean.getSkuSpec()))) {
                    merchantViewHoler.goodsRuleText.setVisibility(View.GONE);
                } else {
                    merchantViewHoler.goodsRuleText.setVisibility(View.VISIBLE);
                    merchantViewHoler.goodsRuleText.setText(formatSkuSpecs(itemListBean.getSkuSpec()));
                }
                //商品名称
                merchantViewHoler.goodsNameTag.setContentAndTag(itemListBean.getName(), "");
                //商品价格
                String priceText = StringUtil.centsToYuanSimple(itemListBean.getPrice());
                merchantViewHoler.priceText.setText(activity.getString(R.string.order_detail_total_pay_text, priceText));
                //商品数量
                merchantViewHoler.numText.setText(activity.getString(R.string.order_detail_product_number, itemListBean.getQty()));
                //商品描述列表
                if (itemListBean.getDescription() != null && itemListBean.getDescription().size() != 0) {
                    merchantViewHoler.descriptionList.setVisibility(View.VISIBLE);
                    merchantViewHoler.divider.setVisibility(View.VISIBLE);
                    merchantViewHoler.descriptionList.removeAllViews();
                    for (int i = 0; i < itemListBean.getDescription().size(); i++) {
                        View descriptionView = LayoutInflater.from(activity).inflate(R.layout.app_confirm_order_goods_description_item, null);
                        AppCompatTextView textView = descriptionView.findViewById(R.id.tv_app_confirm_order_dec_text);
                        textView.setText(itemListBean.getDescription().get(i).getValue());
                        merchantViewHoler.descriptionList.addView(descriptionView);
                    }
                } else {
                    merchantViewHoler.descriptionList.setVisibility(View.GONE);
                    merchantViewHoler.divider.setVisibility(View.GONE);
                }
            } else {
                merchantViewHoler.oneGoodsLayout.setVisibility(View.GONE);
                merchantViewHoler.moreGoodsLayout.setVisibility(View.VISIBLE);
                // The count shown is the shop's total quantity, not the number of thumbnails. For
                // example, one item with quantity 3 plus one suit child item shows 3 and draws one
                // thumbnail.
                int goodNum = shopList.get(position).getShopTotalQty();
                List<OrderConfirmBean.ShopListBean.ItemListBean> itemListBeanList;
                itemListBeanList = shopList.get(position).getItemList();

                // The strip is cleared before refilling so that a recycled holder does not keep
                // another shop's thumbnails.
                merchantViewHoler.moreGoodsList.removeAllViews();
                int len = itemListBeanList.size();
                for (int j = 0; j < len; j++) {
                    //排除套装子商品
                    if (itemListBeanList.get(j).getIsSuitChildGoods() != 1) {
                        View view = View.inflate(activity, R.layout.app_order_list_image_view, null);
                        AppCompatImageView images = view.findViewById(R.id.iv_app_order_list_goods_image);
                        AppCompatImageView cornerImages = view.findViewById(R.id.iv_app_order_list_corner_img);
                        SuperButton superButton = view.findViewById(R.id.tv_app_order_list_goods_tag);
                        TextView goodsTagText = view.findViewById(R.id.tv_app_confirm_order_item_tag);

                        // The overlay follows the same enable and disableType rules as the
                        // single-item layout.
                        if (itemListBeanList.get(j).getEnable() == 0) {
                            goodsTagText.setVisibility(View.VISIBLE);
                            if (itemListBeanList.get(j).getDisableType() == 1) {
                                goodsTagText.setText("不支持\n销售");
                            } else {
                                goodsTagText.setText("库存\n不足");
                            }
                        } else {
                            goodsTagText.setVisibility(View.GONE);
                        }

                        //CornerImage角标
                        if (TextUtils.isEmpty(itemListBeanList.get(j).getCornerImg())) {
                            cornerImages.setVisibility(View.GONE);
                        } else {
                            cornerImages.setVisibility(View.VISIBLE);
                            ImageLoaderOptions.Builder builderCorner = new ImageLoaderOptions.Builder();
                            builderCorner.imageView = cornerImages;
                            builderCorner.url = itemListBeanList.get(j).getCornerImg();
                            g_2.g(builderCorner);
                        }

                        // Only the first goods tag is shown on the thumbnail.
                        if (itemListBeanList.get(j).getGoodsTag() != null && itemListBeanList.get(j).getGoodsTag().size() != 0) {
                            superButton.setVisibility(View.VISIBLE);
                            superButton.setText(itemListBeanList.get(j).getGoodsTag().get(0).getTag());
                        } else {
                            superButton.setVisibility(View.GONE);
                        }

                        ImageLoaderOptions.Builder moreImageBuilder = new ImageLoaderOptions.Builder();
                        moreImageBuilder.imageView = images;
                        moreImageBuilder.url = itemListBeanList.get(j).getPicUrl();
                        moreImageBuilder.placeholderResId = R.drawable.app_goods_img_default;
                        g_2.g(moreImageBuilder);
                        merchantViewHoler.moreGoodsList.addView(view);
                    }
                }
                //商品总数
                merchantViewHoler.goodsNumText.setText(activity.getString(R.string.confirm_order_goods_total_num, goodNum));
                // Tapping the count opens the goods dialog with the full item list, suit children
                // included.
                merchantViewHoler.goodsNumText.setOnClickListener(new MultiActionClickListener(itemListBeanList));
            }
        }

        //优惠券
        long couponPrice = shopList.get(position).getShopTotalDiscount();
        if (couponPrice > 0L) {
            //优惠券
            merchantViewHoler.couponRoot.setVisibility(View.VISIBLE);
            String price = StringUtil.centsToYuanSimple(shopList.get(position).getShopTotalDiscount());
            String couponText = activity.getString(R.string.confirm_order_goods_discount, price);
            merchantViewHoler.couponPriceText.setText(couponText);
        } else {
            merchantViewHoler.couponRoot.setVisibility(View.GONE);
        }
        //商品统计
        if (shopList.get(position).getShopTotalScore() <= 0L) {
            merchantViewHoler.totalNumText.setText(activity.getString(R.string.confirm_order_goods_total_count, shopList.get(position).getShopTotalQty()));
            String priceText = StringUtil.centsToYuanSimple(shopList.get(position).getShopTotalAmount());
            merchantViewHoler.totalPriceText.setText(activity.getString(R.string.order_detail_total_pay_text, priceText));
        } else {
            merchantViewHoler.totalNumText.setText(activity.getString(R.string.confirm_order_exchange_total_count, shopList.get(position).getShopTotalQty()));
            String priceText = StringUtil.centsToYuanSimple(shopList.get(position).getShopTotalAmount());
            String integralText = String.valueOf(shopList.get(position).getShopTotalScore());
            merchantViewHoler.totalPriceText.setText(activity.getString(R.string.confirm_order_exchange_total_price, integralText, priceText));
        }

        //虚拟商品
        if (shopList.get(position).getItemList() != null && !shopList.get(position).getItemList().isEmpty() && shopList.get(position).getItemList().get(0).getVirtualGoods() == 1) {
            merchantViewHoler.deliveryRoot.setVisibility(View.VISIBLE);
            merchantViewHoler.deliveryTypeText.setText("无需配送");
        } else {
            //对应配送模式
            if (shopList.get(position).getDeliveryModeList() == null || shopList.get(position).getDeliveryModeList().size() == 0) {
                merchantViewHoler.deliveryRoot.setVisibility(View.GONE);
            } else {
                DeliveryModeListBean deliveryModeBean = new DeliveryModeListBean();
                deliveryModeBean.setShopSplitFlag(shopList.get(position).getShopSplitFlag());
                merchantViewHoler.deliveryRoot.setVisibility(View.VISIBLE);
                //默认配送方式
                String selectDelivery = "请选择配送方式";
                // If several modes have isSelect 1, the last one wins. If none does, the
                // placeholder text stays and the bean is recorded with no mode id set.
                for (int i = 0; i < shopList.get(position).getDeliveryModeList().size(); i++) {
                    if (shopList.get(position).getDeliveryModeList().get(i).getIsSelect() == 1) {
                        selectDelivery = shopList.get(position).getDeliveryModeList().get(i).getDeliveryModeName();
                        deliveryModeBean.setDeliveryModeId(shopList.get(position).getDeliveryModeList().get(i).getDeliveryModeId());
                    }
                }
                // Comparing with the placeholder decides the colour: grey for an unchosen mode,
                // dark for a chosen one.
                if ("请选择配送方式".equals(selectDelivery)) {
                    merchantViewHoler.deliveryTypeText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                } else {
                    merchantViewHoler.deliveryTypeText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                }
                merchantViewHoler.deliveryTypeText.setText(selectDelivery);
                // put returns the bean previously stored for this shop, and that bean is removed
                // from the flat list. On the first bind put returns null; remove(null) finds
                // nothing because only non-null beans are ever added, so the list is left
                // unchanged.
                deliveryModeBeans.remove(deliveryModeBeanByShop.put(shopList.get(position).getShopSplitFlag(), deliveryModeBean));
                deliveryModeBeans.add(deliveryModeBean);
            }
        }

        // BusinessId 1 shows one row per service, each with its own time. BusinessId 2 shows a
        // single shop-level delivery time row.
        if (shopList.get(position).getBusinessId() == 1) {
            merchantViewHoler.deliveryTimeLayout.setVisibility(View.GONE);
            merchantViewHoler.deliveryTimeDivider.setVisibility(View.GONE);
            //服务
            if (shopList.get(position).getGoodsExtService() == null || shopList.get(position).getGoodsExtService().size() == 0) {
                merchantViewHoler.serviceList.setVisibility(View.GONE);
            } else {//服务选择
                merchantViewHoler.serviceList.setVisibility(View.VISIBLE);
                // The fresh list is registered for the shop and the shop's old service beans are
                // removed from the flat list before the new ones are built. Without this, each
                // rebind would add a second copy of every service.
                merchantViewHoler.serviceList.removeAllViews();
                List<ShopGoodsExtServiceBean> shopServiceBeans = new ArrayList<>();
                List<ShopGoodsExtServiceBean> oldServiceBeans = serviceBeansByShop.put(shopList.get(position).getShopSplitFlag(), shopServiceBeans);
                if (oldServiceBeans != null) {
                    shopGoodsExtServices.removeAll(oldServiceBeans);
                }
                for (int e = 0; e < shopList.get(position).getGoodsExtService().size(); e++) {
                    // Each service gets its own inflated row holding the name, the price times
                    // quantity and a time row.
                    View serviceView = LayoutInflater.from(activity).inflate(R.layout.app_confirm_order_serve_item, null);
                    AppCompatTextView serveDescText = serviceView.findViewById(R.id.tv_app_confirm_order_serve_dec);
                    AppCompatTextView servePriceText = serviceView.findViewById(R.id.tv_app_confirm_order_serve_price);
                    GoodsExtServiceBean goodsExtService = shopList.get(position).getGoodsExtService().get(e);
                    serveDescText.setText(goodsExtService.getGoodsName());
                    String fee = activity.getString(R.string.confirm_order_serve_price_num, StringUtil.centsToYuanSimple(goodsExtService.getPrice()), goodsExtService.getQty());
                    servePriceText.setText(fee);

                    RelativeLayout deliveryTimeLayout = serviceView.findViewById(R.id.rl_app_confirm_order_delivery_time_new);
                    AppCompatTextView deliveryTimeDescText = serviceView.findViewById(R.id.tv_app_order_delivery_time_dec_new);
                    String orgCode = shopList.get(position).getOrgCode();

                    // hasOrder becomes true only if orderPlans has an entry with this shop's
                    // orgCode, containing an entry with this service's code, whose own plan list
                    // is non-empty. The labelled break leaves both loops at the first such match.
                    boolean hasOrder = false;
                    List<OrderPlansBean.ListBean> listBeans;
                    if (orderPlans != null && orderPlans.getList() != null && orderPlans.getList().size() != 0) {
                        listBeans = orderPlans.getList();
                        loop:
                        for (int pos = 0; pos < listBeans.size(); pos++) {
                            if (orgCode.equals(listBeans.get(pos).getOrgCode())) {
                                if (listBeans.get(pos).getOrderPlans() != null && listBeans.get(pos).getOrderPlans().size() > 0) {
                                    for (int pos2 = 0; pos2 < listBeans.get(pos).getOrderPlans().size(); pos2++) {
                                        if (goodsExtService.getServiceCode().equals(listBeans.get(pos).getOrderPlans().get(pos2).getServiceCode())) {
                                            if (listBeans.get(pos).getOrderPlans().get(pos2).getOrderPlans() != null && listBeans.get(pos).getOrderPlans().get(pos2).getOrderPlans().size() > 0) {
                                                hasOrder = true;
                                                break loop;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                    ShopGoodsExtServiceBean shopGoodsExtServiceBean = new ShopGoodsExtServiceBean();
                    shopGoodsExtServiceBean.setShopSplitFlag(shopList.get(position).getShopSplitFlag());
                    shopGoodsExtServiceBean.setQty(goodsExtService.getQty());
                    shopGoodsExtServiceBean.setId(goodsExtService.getId());
                    String serviceCode = goodsExtService.getServiceCode();
                    shopGoodsExtServiceBean.setServiceCode(serviceCode);
                    shopGoodsExtServiceBean.setServiceName(goodsExtService.getGoodsName());

                    // Collects the shopGoodsId of every item that offers this service code. The
                    // inner break adds each item at most once. For example, items 101 and 102
                    // offering code S and item 103 not offering it give [101, 102]. Each item's
                    // service list is read without a null check here.
                    List<OrderConfirmBean.ShopListBean.ItemListBean> itemList = shopList.get(position).getItemList();
                    List<Long> shopGoodsIds = new ArrayList<>();
                    for (int i = 0; i < itemList.size(); i++) {
                        for (int j = 0; j < itemList.get(i).getGoodsExtService().size(); j++) {
                            if (serviceCode.equals(itemList.get(i).getGoodsExtService().get(j).getServiceCode())) {
                                shopGoodsIds.add(itemList.get(i).getShopGoodsId());
                                break;
                            }
                        }
                    }
                    // The boxed ids are copied into a primitive array for the bean.
                    long[] a = new long[shopGoodsIds.size()];
                    for (int g = 0; g < shopGoodsIds.size(); g++) {
                        a[g] = shopGoodsIds.get(g);
                    }
                    shopGoodsExtServiceBean.setShopGoodsIds(a);
                    shopGoodsExtServiceBean.setApplyServerTime(goodsExtService.getApplyServerTime());
                    shopGoodsExtServiceBean.setDateCheck(goodsExtService.getDateCheck());
                    shopGoodsExtServiceBean.setServiceFlag(goodsExtService.getServiceFlag());
                    shopGoodsExtServiceBean.setDeliveryTime(goodsExtService.getDeliveryTime());
                    // The delivery time is a sentinel. A negative value means no time chosen yet
                    // and shows a grey prompt. Zero shows "not choosing for now". A positive value
                    // is formatted as a date-time; if formatting yields empty text, the label
                    // keeps its layout text.
                    if (goodsExtService.getDeliveryTime() < 0L) {
                        deliveryTimeDescText.setText("请选择服务时间");
                        deliveryTimeDescText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                    } else if (goodsExtService.getDeliveryTime() == 0L) {
                        deliveryTimeDescText.setText("暂不选择");
                        deliveryTimeDescText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));

                    } else {
                        String orderTime = TimeUtil.formatDateTime(goodsExtService.getDeliveryTime());
                        if (!TextUtils.isEmpty(orderTime)) {
                            deliveryTimeDescText.setText(orderTime);
                            deliveryTimeDescText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                        }

                    }
                    // The time row is shown and made tappable only when the shop supports local
                    // service, readOnly is false and hasOrder is true. In each other case the row
                    // is hidden and applyServerTime is set to -1.
                    if (shopList.get(position).getIsSupportLocal() == 1) {
                        if (!readOnly) {
                            if (hasOrder) {
                                deliveryTimeLayout.setVisibility(View.VISIBLE);
                                // The listener keeps the same bean instance that goes into the
                                // flat list, so whatever the callback writes to that bean is what
                                // shopGoodsExtServices holds.
                                deliveryTimeLayout.setOnClickListener(new ItemClickListener(goodsExtService, position, serviceCode, shopGoodsExtServiceBean));
                            } else {
                                deliveryTimeLayout.setVisibility(View.GONE);
                                shopGoodsExtServiceBean.setApplyServerTime(-1L);
                            }
                        } else {
                            deliveryTimeLayout.setVisibility(View.GONE);
                            shopGoodsExtServiceBean.setApplyServerTime(-1L);
                        }
                    } else {
                        deliveryTimeLayout.setVisibility(View.GONE);
                        shopGoodsExtServiceBean.setApplyServerTime(-1L);
                    }

                    // The bean goes into both the flat list and this shop's list, so the next
                    // rebind can find it and remove it.
                    shopGoodsExtServices.add(shopGoodsExtServiceBean);
                    shopServiceBeans.add(shopGoodsExtServiceBean);

                    merchantViewHoler.serviceList.addView(serviceView);
                }
            }
        } else if (shopList.get(position).getBusinessId() == 2) {
            // The shop-level time row uses the same sentinels as the service rows, reading the
            // shop's own deliveryTime.
            merchantViewHoler.deliveryTimeLayout.setVisibility(View.VISIBLE);
            merchantViewHoler.deliveryTimeDivider.setVisibility(View.VISIBLE);
            //送货时间
            if (shopList.get(position).getDeliveryTime() < 0L) {
                merchantViewHoler.deliveryTimeDescText.setText("请选择送货时间");
                merchantViewHoler.deliveryTimeDescText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
            } else if (shopList.get(position).getDeliveryTime() == 0L) {
                merchantViewHoler.deliveryTimeDescText.setText("暂不选择");
                merchantViewHoler.deliveryTimeDescText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
            } else {
                // A positive time is prefixed by the first service's name, for example "Install" +
                // " " + the formatted time. With no services the text starts with a space.
                String serviceName = "";
                if (shopList.get(position).getGoodsExtService() != null && shopList.get(position).getGoodsExtService().size() > 0) {
                    serviceName = shopList.get(position).getGoodsExtService().get(0).getGoodsName();
                }
                String orderTime = serviceName + " " + TimeUtil.formatDateTime(shopList.get(position).getDeliveryTime());
                if (!TextUtils.isEmpty(orderTime)) {
                    merchantViewHoler.deliveryTimeDescText.setText(orderTime);
                    merchantViewHoler.deliveryTimeDescText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                }
            }
            // The position and holder are fixed at bind time. The listener reads shopList at that
            // position when tapped.
            merchantViewHoler.deliveryTimeLayout.setOnClickListener(new ShopDeliveryTimeClickListener(position, merchantViewHoler));
        }

        //留言
        Object oldNoteWatcher = merchantViewHoler.noteEdit.getTag();
        if (oldNoteWatcher instanceof TextWatcher) {
            merchantViewHoler.noteEdit.removeTextChangedListener((TextWatcher) oldNoteWatcher);
        }
        // Drops this shop's old note beans and keeps their text, so when buyerNotes is empty, text
        // typed before a rebind is restored.
        String keptNote = removeBuyerNoteBeans(shopList.get(position).getShopSplitFlag());
        SubOrderBuyerNoteBean noteBean = new SubOrderBuyerNoteBean();
        noteBean.setShopSplitFlag(shopList.get(position).getShopSplitFlag());
        // A non-empty buyerNotes decides the text. A shop with no matching entry gets "", and the
        // cursor is placed at the end of any non-empty note.
        if (buyerNotes != null && buyerNotes.size() > 0) {
            String note = "";
            String shopSplitFlag = shopList.get(position).getShopSplitFlag();
            for (int i = 0; i < buyerNotes.size(); i++) {
                if (shopSplitFlag.equals(buyerNotes.get(i).getShopSplitFlag())) {
                    note = buyerNotes.get(i).getNote();
                    break;
                }
            }
            merchantViewHoler.noteEdit.setText(note);
            if (!TextUtils.isEmpty(note)) {
                merchantViewHoler.noteEdit.setSelection(note.length());
            }
            noteBean.setNote(note);
        } else {
            merchantViewHoler.noteEdit.setText(keptNote);
            noteBean.setNote(keptNote);
        }

        // Every edit is copied into noteBean, which is the shop's entry in buyerNoteBeans.
        TextWatcher noteWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                noteBean.setNote(text);
            }
        };
        // The watcher is attached after the initial setText, so loading the text does not fire it;
        // noteBean already holds that text. It is stored in the tag so the next bind can detach
        // it.
        merchantViewHoler.noteEdit.addTextChangedListener(noteWatcher);
        merchantViewHoler.noteEdit.setTag(noteWatcher);
        // From here on, this shop has exactly one note bean in buyerNoteBeans.
        buyerNoteBeans.add(noteBean);
        //订单是否可读
        if (activity instanceof OrderDepositRemainConfirmActivity) {
            if (!TextUtils.isEmpty(shopList.get(position).getBuyerNotes())) {
                merchantViewHoler.noteEdit.setText(shopList.get(position).getBuyerNotes());
            } else {
                merchantViewHoler.noteEdit.setText(" ");
            }
            merchantViewHoler.noteChooseText.setVisibility(View.GONE);
            merchantViewHoler.noteEdit.setEnabled(false);
        }


        //预售商品
        if (12 == orderType) {
            // Deposit data is optional per shop. When it is missing, the block is hidden.
            DepositPresaleBean depositPresale = shopList.get(position).getDepositPresale();
            if (depositPresale != null) {
                merchantViewHoler.depositInfoLayout.setVisibility(View.VISIBLE);
                merchantViewHoler.depositPriceText.setText("￥" + StringUtil.centsToYuan(depositPresale.getTotalPresalePrice()));
                if (depositPresale.getDeposit() != null) {
                    // Each stage shows its amount converted from cents and multiplied by the
                    // presale quantity, such as "￥50.00 x2".
                    merchantViewHoler.priceNumStepOneText.setText("￥" + StringUtil.centsToYuan(depositPresale.getDeposit().getAmount()) + " x" + depositPresale.getQty());
                }
                if (depositPresale.getRemaining() != null) {
                    merchantViewHoler.priceNumStepTwoText.setText("￥" + StringUtil.centsToYuan(depositPresale.getRemaining().getAmount()) + " x" + depositPresale.getQty());
                }

                // On the remaining-payment screen, stage one is greyed out as completed and stage
                // two is highlighted with its payment end time. Otherwise stage one is highlighted
                // as pending and stage two is greyed with its payment start time.
                if (activity instanceof OrderDepositRemainConfirmActivity) {
                    merchantViewHoler.payStatusStepOneText.setText("阶段1：已完成");
                    if (depositPresale.getRemaining() != null) {
                        // The remaining-payment time is multiplied by 1000 before it is formatted
                        // as month, day and time.
                        merchantViewHoler.payStatusStepTwoText.setText("阶段2：" + TimeUtil.formatDate(depositPresale.getRemaining().getPayEndTime() * 1000L, "MM月dd日 HH:mm:ss") + "截止支付");
                    }
                    merchantViewHoler.payStatusStepOneText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                    merchantViewHoler.priceNumStepOneText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                    merchantViewHoler.priceTypeStepOneText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                    merchantViewHoler.redPointStepOne.setBackgroundResource(R.drawable.app_shape_little_gray_circle_bg);
                    merchantViewHoler.redLineStepOne.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_999999));
                    merchantViewHoler.payStatusStepTwoText.setTextColor(ContextCompat.getColor(activity, R.color.color_ff5215));
                    merchantViewHoler.priceTypeStepTwoText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                    merchantViewHoler.priceNumStepTwoText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                    merchantViewHoler.redPointStepTwo.setBackgroundResource(R.drawable.app_shape_little_red_circle_bg);
                    merchantViewHoler.redLineStepTwo.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_ff5215));
                } else {
                    merchantViewHoler.payStatusStepOneText.setText("阶段1：待支付");
                    if (depositPresale.getRemaining() != null) {
                        merchantViewHoler.payStatusStepTwoText.setText("阶段2：" + TimeUtil.formatDate(depositPresale.getRemaining().getPayBeginTime() * 1000L, "MM月dd日 HH:mm:ss") + "开始支付");
                    }
                    merchantViewHoler.payStatusStepOneText.setTextColor(ContextCompat.getColor(activity, R.color.color_ff5215));
                    merchantViewHoler.priceNumStepOneText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                    merchantViewHoler.priceTypeStepOneText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                    merchantViewHoler.redPointStepOne.setBackgroundResource(R.drawable.app_shape_little_red_circle_bg);
                    merchantViewHoler.redLineStepOne.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_ff5215));
                    merchantViewHoler.payStatusStepTwoText.setTextColor(ContextCompat.getColor(activity, R.color.color_ff5215));
                    merchantViewHoler.priceTypeStepTwoText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                    merchantViewHoler.priceNumStepTwoText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                    merchantViewHoler.redPointStepTwo.setBackgroundResource(R.drawable.app_shape_little_red_circle_bg);
                    merchantViewHoler.redLineStepTwo.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_ff5215));
                }
            } else {
                merchantViewHoler.depositInfoLayout.setVisibility(View.GONE);
            }
        } else {
            merchantViewHoler.depositInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a tap on the shop-level time row of a businessId 2 card. It passes the shop's
     * current deliveryTime and the holder's label, so the listener can update that label directly.
     */
    private class ShopDeliveryTimeClickListener implements View.OnClickListener {

        private int pos;
        private OrderConfirmViewHolder holder;

        public ShopDeliveryTimeClickListener(int pos, OrderConfirmViewHolder holder) {
            this.pos = pos;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The position was captured at bind time. It points to the right shop only while
            // shopList keeps its order.
            int position = pos;
            OrderConfirmViewHolder viewHolder = holder;
            if (ziJiDeliveryTimeListener != null) {
                //送货时间
                ziJiDeliveryTimeListener.onZiJiDeliveryTimeSelected(shopList.get(position).getDeliveryTime(), viewHolder.deliveryTimeDescText);
            }
        }
    }

    /**
     * Handles a tap on one service's time row. It carries the tapped service and the bean recorded
     * in shopGoodsExtServices, so the listener can write the chosen time into that bean.
     */
    private class ItemClickListener implements View.OnClickListener {

        private GoodsExtServiceBean goodsExtService;
        private int pos;
        private String serviceCode;
        private ShopGoodsExtServiceBean shopGoodsExtServiceBean;

        public ItemClickListener(GoodsExtServiceBean goodsExtService, int pos, String serviceCode, ShopGoodsExtServiceBean shopGoodsExtServiceBean) {
            this.goodsExtService = goodsExtService;
            this.pos = pos;
            this.serviceCode = serviceCode;
            this.shopGoodsExtServiceBean = shopGoodsExtServiceBean;
        }

        private void onSelectDelivery(GoodsExtServiceBean goodsExtService, int position, String serviceCode, ShopGoodsExtServiceBean shopGoodsExtServiceBean) {
            if (deliveryTimeListener != null) {
                // The item list and the org code are read from shopList at tap time, using the
                // position captured at bind time.
                List<OrderConfirmBean.ShopListBean.ItemListBean> itemList = shopList.get(position).getItemList();
                // The listener finds the service's plans under the shop's provider (its orgCode); the service's
                // own code it reads from goodsExtService.
                deliveryTimeListener.onDeliveryTimeSelected(goodsExtService, shopList.get(position).getOrgCode(), itemList, shopGoodsExtServiceBean, shopGoodsExtServiceBean.getDeliveryTime());
            }
        }

        @Override
        public void onClick(View v) {
            onSelectDelivery(goodsExtService, pos, serviceCode, shopGoodsExtServiceBean);
        }
    }

    /**
     * Opens OrderGoodsListDialog with the item list the card was bound with, shown through the
     * activity's fragment manager.
     */
    private class MultiActionClickListener implements View.OnClickListener {

        private List<OrderConfirmBean.ShopListBean.ItemListBean> itemListBean;

        public MultiActionClickListener(List<OrderConfirmBean.ShopListBean.ItemListBean> itemListBean) {
            this.itemListBean = itemListBean;
        }

        @Override
        public void onClick(View v) {
            List<OrderConfirmBean.ShopListBean.ItemListBean> bean = itemListBean;
            OrderGoodsListDialog fragment = new OrderGoodsListDialog();
            fragment.goodsList = bean;
            fragment.show(activity.getSupportFragmentManager(), "asa");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the root pick up RecyclerView
        // layout params without being added twice.
        View view = LayoutInflater.from(activity).inflate(R.layout.app_confirm_order_list_item_view, parent, false);
        return new OrderConfirmViewHolder(view);
    }

    public interface OnSelectDeliveryListener {
    }

    /**
     * Called with the tapped service, the org code of the shop's service provider, the shop's full
     * item list, and the bean to update with the chosen time.
     */
    public interface OnDeliveryTimeListener {
        /**
         * deliveryTime is the bean's current value: negative when no time is chosen, 0 when the
         * user chose not to pick one, positive for a chosen time.
         */
        void onDeliveryTimeSelected(GoodsExtServiceBean goodsExtService, String orgCode, List<OrderConfirmBean.ShopListBean.ItemListBean> itemList, ShopGoodsExtServiceBean shopGoodsExtServiceBean, long deliveryTime);
    }

    public interface OnZiJiDeliveryTimeListener {
        /**
         * Receives the shop's current deliveryTime, using the same sentinels, and the card's label
         * to update.
         */
        void onZiJiDeliveryTimeSelected(long deliveryTime, AppCompatTextView textView);
    }
}
