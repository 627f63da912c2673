/*
 * Renders a mixed shopping-cart list in a RecyclerView; each entry in items carries an itemType
 * that picks one of eight layouts (empty state, shop title, goods, gift, presale, group buy,
 * invalid header, invalid goods). onCreateViewHolder inflates the layout, one ViewHolder class
 * looks up every child view those layouts may hold, and onBindViewHolder fills only the views the
 * type uses and wires click listeners. Those listeners call back into this adapter, as with
 * onGoodsLongClick, or into public listener fields the host assigns. Seckill countdowns start when
 * a row is attached to the window and stop when it is detached.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.aldetec.hanwei.common.widgets.countdown.CustomerCountDownUtil;
import com.aldetec.hanwei.common.widgets.superbutton.RelativeLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartGoodsBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartListNewBean;
import com.belnovia.belnovia.widget.CommonListDialogFragment;
import com.belnovia.belnovia.widget.DialogFromBottom;
import com.belnovia.belnovia.widget.TagTextView;

import listeners.ShoppingCartGiftLongClickListener;

import java.util.List;

public class ShoppingCartAdapter extends RecyclerView.Adapter {

    /**
     * These values are compared directly with ShoppingCartListNewBean.getItemType(), so the data
     * must use exactly these numbers; a type not listed here gets no layout in onCreateViewHolder.
     */
    private static final int NO_DATA_ITEM = 0;
    private static final int GOODS_ITEM = 1;
    private static final int TITLE_ITEM = 2; //标题
    private static final int INVALID_TITLE_ITEM = 4; //已失效标题
    private static final int INVALID_GOODS_ITEM = 5; //已失效的商品item
    private static final int GIFT_ITEM = 6; //赠品
    private static final int PRESALE_ITEM = 7; //预售
    /**
     * Shares the presale layout and the presale binding branch with PRESALE_ITEM; only the item
     * type number differs.
     */
    private static final int PRESALE_DETAIL_ITEM = 9;
    private static final int GROUP_BUY_ITEM = 8; //拼团


    /**
     * Serves as the context for inflating layouts and reading strings and colors, and supplies the
     * fragment manager that shows the long-press dialogs.
     */
    public BaseActivity activity;
    public int type;

    /**
     * Read directly by position in every bind and in getItemViewType, so its order is the
     * on-screen order; the host assigns it, and a null list shows zero rows.
     */
    public List<ShoppingCartListNewBean> items;

    public DialogFromBottom bottomDialog;

    /**
     * Assigned by the host; the long-press menus below and ClearInvalidConfirmListener are the
     * shown callers.
     */
    public OnDeleteListener deleteListener;
    public OnCollectListener collectListener;
    public OnSelectListener selectListener;
    public OnChangeCountListener changeCountListener;
    public OnClearInvalidListener clearInvalidListener;

    /**
     * items is not set here; until the host assigns it, getItemCount returns 0 and nothing is
     * bound.
     */
    public ShoppingCartAdapter(BaseActivity baseActivity, int type) {
        this.activity = baseActivity;
        this.type = type;
    }

    /**
     * Inflates the layout for the view type without attaching it (false), since RecyclerView adds
     * the view itself; both presale types share one layout, and the same holder class wraps every
     * layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {

            case NO_DATA_ITEM:
                view = inflater.inflate(R.layout.app_shopping_cart_list_no_data, parent, false);
                break;

            case GOODS_ITEM:
                view = inflater.inflate(R.layout.app_shopping_cart_list_goods, parent, false);
                break;

            case TITLE_ITEM:
                view = inflater.inflate(R.layout.app_shopping_cart_list_goods_title, parent, false);
                break;

            case GIFT_ITEM:
                view = inflater.inflate(R.layout.app_shopping_cart_list_goods_gift, parent, false);
                break;

            case PRESALE_ITEM:
            case PRESALE_DETAIL_ITEM:
                view = inflater.inflate(R.layout.app_shopping_cart_list_goods_pre_sale, parent, false);
                break;

            case INVALID_TITLE_ITEM:
                view = inflater.inflate(R.layout.app_shopping_cart_list_invalid_title, parent, false);
                break;

            case INVALID_GOODS_ITEM:
                view = inflater.inflate(R.layout.app_shopping_cart_list_invalid_item, parent, false);
                break;

            case GROUP_BUY_ITEM:
                view = inflater.inflate(R.layout.app_shopping_cart_list_goods_group_buy, parent, false);
                break;

        }
        return new ShoppingCartViewHolder(view);
    }

    /**
     * Restarts a seckill countdown each time the row becomes visible, paired with
     * onViewDetachedFromWindow which stops it. The remaining time is the stored target minus the
     * current clock, so a start time 90000 ms ahead counts down 90000 ms, and the same row
     * re-attached 30 s later counts down 60000 ms.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ShoppingCartViewHolder viewHolder = (ShoppingCartViewHolder) holder;
        super.onViewAttachedToWindow(viewHolder);
        // A holder can be attached while its adapter position is not yet known or its item was
        // removed; indexing items with NO_POSITION would fail, so the countdown is skipped.
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Status 2 counts down to getStartCountDownTime, status 4 to getEndCountDownTime, and
        // every other status starts nothing.
        ShoppingCartListNewBean bean = items.get(position);
        /* 秒杀商品按状态设置开始或结束倒计时 */
        if (bean.getStatus() == 2) {
            CustomerCountDownUtil.startCountDown(bean.getStartCountDownTime() - System.currentTimeMillis(), viewHolder.countdownView);
        } else if (bean.getStatus() == 4) {
            CustomerCountDownUtil.startCountDown(bean.getEndCountDownTime() - System.currentTimeMillis(), viewHolder.countdownView);
        }
    }

    /**
     * Stops the countdown when the row leaves the screen; the null check is needed because
     * countdownView is non-null only for layouts that contain that view.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        ShoppingCartViewHolder viewHolder = (ShoppingCartViewHolder) holder;
        super.onViewDetachedFromWindow(viewHolder);
        if (viewHolder.countdownView != null) {
            viewHolder.countdownView.stop();
        }
    }

    /**
     * Binds by the type read from items; the local type shadows the field of the same name. Each
     * branch sets or resets its views and listeners, because a holder recycled from another row of
     * the same type keeps whatever the earlier bind set.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShoppingCartViewHolder viewHolder = (ShoppingCartViewHolder) holder;
        ShoppingCartListNewBean bean;
        int type = getItemViewType(position);
        switch (type) {

            case NO_DATA_ITEM:
                viewHolder.goRoam.setOnClickListener(new ShoppingCartBackClickListener(this, 0));
                break;

            case TITLE_ITEM:
                /* 店铺标题*/
                boolean selectStatus = false;

                bean = items.get(position);
                if (bean.isSameShop()) {
                    viewHolder.shopLayout.setVisibility(View.GONE);
                    viewHolder.dividerView.setVisibility(View.GONE);
                } else {
                    viewHolder.shopLayout.setVisibility(View.VISIBLE);
                    viewHolder.dividerView.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(bean.getShopName())) {
                    viewHolder.titleLayout.setVisibility(View.VISIBLE);
                    viewHolder.titleName.setText(items.get(position).getShopName());
                } else {
                    viewHolder.titleLayout.setVisibility(View.GONE);
                }
                // The shop name links to the shop page only for a title that is not cross-shop
                // (acrossShop not 1) and has a positive shopId; the arrow and the click follow
                // this one flag, so a cross-shop title shows no arrow and its click does nothing.
                final boolean showShopLink = bean.getAcrossShop() != 1 && bean.getShopId() > 0;
                viewHolder.shopNameArrow.setVisibility(showShopLink ? View.VISIBLE : View.GONE);
                final ShoppingCartListNewBean shopBean = bean;
                // The listener is always replaced, even when no link applies, so a recycled holder
                // never keeps the navigation of a previous shop; the id is passed as a string
                // under shop_id to the "/view/shop" ARouter route.
                viewHolder.titleLayout.setOnClickListener(v -> {
                    if (showShopLink) {
                        ARouter.getInstance().build("/view/shop").withString("shop_id", shopBean.getShopId() + "")
                                .navigation();
                    }

                });
                /* 只有活动才显示标签 */
                if (!TextUtils.isEmpty(bean.getPrivilege())) {
                    viewHolder.titleActivityLayout.setVisibility(View.VISIBLE);
                    // Without a label name the tag falls back to a fixed text for activityType 1
                    // or 2; with one, the label is cut to its first four characters, so a
                    // six-character label shows only four.
                    if (TextUtils.isEmpty(bean.getLabelName())) {
                        if (bean.getActivityType() == 1) {
                            viewHolder.titleActivityTag.setText("满减");
                        } else if (bean.getActivityType() == 2) {
                            viewHolder.titleActivityTag.setText("满赠");
                        }
                    } else {
                        String labelName = bean.getLabelName();
                        if (labelName.length() > 4) {
                            labelName = labelName.substring(0, 4);
                        }
                        viewHolder.titleActivityTag.setText(labelName);
                        // INVISIBLE rather than GONE keeps the right-hand text's space in the
                        // layout when isGiftZero is -1; this visibility is only updated when a
                        // label name is present.
                        if (bean.getIsGiftZero() == -1) {
                            viewHolder.titleActivityRight.setVisibility(View.INVISIBLE);
                        } else {
                            viewHolder.titleActivityRight.setVisibility(View.VISIBLE);
                        }
                    }

                    viewHolder.titleActivityDesc.setText(bean.getPrivilege());
                    // The activity icon is visible only for activityType 1, but its click listener
                    // is attached either way.
                    viewHolder.titleActivityIcon.setVisibility((bean.getActivityType() == 1) ?
                            View.VISIBLE : View.GONE);
                    viewHolder.titleActivityIcon.setOnClickListener(new MultiActionClickListener(this, bean, 10));
                    viewHolder.titleRightLayout.setOnClickListener(
                            new ShoppingCartMarketingClickListener(bean, 1));


                } else {
                    viewHolder.titleActivityLayout.setVisibility(View.GONE);
                }

                // The cross-shop tag uses the same acrossShop == 1 flag that switches off the shop
                // link above.
                if (items.get(position).getAcrossShop() == 1) {
                    viewHolder.titleTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.titleTag.setVisibility(View.GONE);
                }
                // When the title can be selected, its check state combines its own selected flag
                // with every later title row of the same shop.
                if (items.get(position).isTitleEnableSelect()) {
                    viewHolder.titleSelectIcon.setVisibility(View.VISIBLE);

                    if (items != null && items.size() >= position) {
                        ShoppingCartListNewBean title = items.get(position);
                        // Only selected == 1 counts as selected; 0 and any other value count as
                        // unselected.
                        if (title.getSelected() == 0) {
                            selectStatus = false;
                        } else if (title.getSelected() == 1) {
                            selectStatus = true;
                        } else {
                            selectStatus = false;
                        }

                        /* 找出同一shopId中是否有选中或者有未选中 */
                        for (int i = position + 1; i < items.size(); i++) {
                            // Once selectStatus is false it stays false, since it only remains
                            // true when already true and the other title's selected is 1. Example:
                            // this title 1, later same-shop titles 1 then 0 give true, then false,
                            // so the shop shows unselected; titles of other shops and non-title
                            // rows are ignored.
                            ShoppingCartListNewBean other = items.get(i);
                            if (other.getItemType() == TITLE_ITEM && title.getShopId() == other.getShopId()) {
                                if (selectStatus && other.getSelected() == 1) {
                                    selectStatus = true;
                                } else {
                                    selectStatus = false;
                                }
                            }
                        }
                    }
                    bindSelectIcon(selectStatus, viewHolder.titleSelectIcon);
                    viewHolder.titleSelectIcon.setOnClickListener(new ShoppingCartSelectClickListener(this, position, selectStatus, viewHolder));
                } else {
                    // INVISIBLE keeps the icon's space in the row, and the click handler is
                    // replaced so a recycled title holder does not keep a select listener from an
                    // earlier selectable title.
                    viewHolder.titleSelectIcon.setVisibility(View.INVISIBLE);
                    viewHolder.titleSelectIcon.setOnClickListener(com.calverex.smart.device.net.ui.view.ViewClickDispatcher.clickHandler28);
                }
                break;
            case GIFT_ITEM:
                /* 赠品*/
                bean = items.get(position);
                if (bean == null) {
                    return;
                }
                // The image, name, quantity and click actions come from the nested gift bean,
                // while the spec line is read from the row bean itself; the name gets a fixed gift
                // tag through setContentAndTag.
                final ShoppingCartGoodsBean.GoodListBean giftGoodsBean = bean.getGiftBean();
                viewHolder.goodsRoot.setOnLongClickListener(new ShoppingCartGiftLongClickListener(this, giftGoodsBean, 1));
                viewHolder.goodsRoot.setOnClickListener(new MultiActionClickListener(bean, giftGoodsBean, 9));
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.targetView = viewHolder.goodsImage;
                builder.url = giftGoodsBean.getImageUrl();
                builder.placeholderResId = R.drawable.app_goods_img_default;
                com.tencent.liteav.beauty.g_2.g(builder);
                viewHolder.goodsName.setContentAndTag(giftGoodsBean.getGoodsName(), "赠品");
                if (TextUtils.isEmpty(bean.getSkuSpec())) {
                    viewHolder.goodsRule.setVisibility(View.GONE);
                } else {
                    viewHolder.goodsRule.setVisibility(View.VISIBLE);
                    viewHolder.goodsRule.setText(bean.getSkuSpec());
                }
                // Quantity is shown with an x prefix, so a qty of 3 reads x3.
                viewHolder.giftNum.setText(new StringBuilder("x")
                        .append(giftGoodsBean.getQty()).toString());
                break;
            case GOODS_ITEM: {
                bean = items.get(position);
                if (bean == null) {
                    return;
                }
                /* 商品附加服务费列表 */
                if (bean.getGoodsExtServiceBeanList() != null && bean.getGoodsExtServiceBeanList().size() > 0) {
                    // The fee list gets a fresh LinearLayoutManager and ShoppingServiceFeeAdapter
                    // on every bind, so a recycled holder never shows the fees of a previous row;
                    // a null or empty list hides it.
                    viewHolder.serviceList.setVisibility(View.VISIBLE);
                    viewHolder.serviceList.setLayoutManager(new LinearLayoutManager(activity));
                    ShoppingServiceFeeAdapter shoppingServiceFeeAdapter = new ShoppingServiceFeeAdapter();
                    viewHolder.serviceList.setAdapter(shoppingServiceFeeAdapter);
                    shoppingServiceFeeAdapter.setNewData(bean.getGoodsExtServiceBeanList());
                } else {
                    viewHolder.serviceList.setVisibility(View.GONE);
                }
                // Regular goods put their click targets on goodsRootBlock, while gift, presale and
                // group-buy rows use goodsRoot; regular goods pass 1 to the shared listener
                // classes where presale rows pass 0 and group-buy rows pass 2.
                viewHolder.goodsRootBlock.setOnLongClickListener(new ShoppingCartGoodsLongClickListener(this, bean, position, 1));
                viewHolder.goodsRootBlock.setOnClickListener(new ShoppingCartGoodsClickListener(this, bean, position, 1));

                boolean noSelectStatus;
                // Only selected == 1 draws the checked icon; the same state is handed to the item
                // select listener together with the bean and holder.
                if (bean.getSelected() == 1) {
                    noSelectStatus = true;
                } else {
                    noSelectStatus = false;
                }
                bindSelectIcon(noSelectStatus, viewHolder.goodsSelect);
                viewHolder.goodsSelect.setOnClickListener(new ShoppingCartItemSelectClickListener(this, bean, noSelectStatus, viewHolder));
                ImageLoaderOptions.Builder goodsImageBuilder = new ImageLoaderOptions.Builder();
                goodsImageBuilder.targetView = viewHolder.goodsImage;
                goodsImageBuilder.url = bean.getImageUrl();
                goodsImageBuilder.placeholderResId = R.drawable.app_goods_img_default;
                new ImageLoaderOptions(goodsImageBuilder).load();
                // Suit rows (isSuit 1) hide the spec line with INVISIBLE, show the saving text
                // only when savePrice is non-empty, and list each component; the else branch
                // resets all of these so a holder recycled from a suit row shows none of it.
                if (bean.getIsSuit() == 1) {
                    viewHolder.goodsName.setSuitCombination(true);
                    viewHolder.goodsName.setContentAndTag(bean.getGoodsName(), "[组合装]");
                    viewHolder.goodsRule.setVisibility(View.INVISIBLE);
                    if (TextUtils.isEmpty(bean.getSavePrice())) {
                        viewHolder.suitDiscount.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.suitDiscount.setVisibility(View.VISIBLE);
                        viewHolder.suitDiscount.setText(activity.getString(R.string.order_list_suit_discount_amount, bean.getSavePrice()));
                    }

                    /* 组合装添加子商品视图 */
                    if (bean.getShopGoodsSuit() != null && bean.getShopGoodsSuit().size() > 0) {
                        viewHolder.subGoodsLayout.setVisibility(View.VISIBLE);
                        // removeAllViews comes first because the holder may be recycled from
                        // another suit row, and addView would otherwise append to its old
                        // components.
                        viewHolder.subGoodsLayout.removeAllViews();
                        List<ShoppingCartListNewBean> shopGoodsSuit = bean.getShopGoodsSuit();
                        for (ShoppingCartListNewBean suitBean : shopGoodsSuit) {
                            // Each component inflates its own sub-goods layout with no parent and
                            // is appended to subGoodsLayout at the end of the loop, in the order
                            // of getShopGoodsSuit.
                            View subGoodsItem = LayoutInflater.from(activity).inflate(R.layout.app_apply_after_market_sub_goods, null);

                            AppCompatImageView goodsImage = subGoodsItem.findViewById(R.id.iv_app_apply_after_market_gift_goods_image);

                            TagTextView goodsName = subGoodsItem.findViewById(R.id.tv_app_apply_after_market_goods_name);

                            TextView goodsRule = subGoodsItem.findViewById(R.id.tv_app_apply_after_market_goods_rule);

                            TextView goodsPrice = subGoodsItem.findViewById(R.id.tv_app_apply_after_market_goods_price);

                            TextView giftOriginalPrice = subGoodsItem.findViewById(R.id.tv_app_apply_after_origin_goods_price);

                            TextView goodsNum = subGoodsItem.findViewById(R.id.tv_app_apply_after_market_goods_num);


                            goodsName.setContentAndTag(suitBean.getGoodsName(), "");
                            ImageLoaderOptions.Builder suitImageBuilder = new ImageLoaderOptions.Builder();
                            suitImageBuilder.targetView = goodsImage;
                            suitImageBuilder.url = suitBean.getImageUrl();
                            suitImageBuilder.placeholderResId = R.drawable.app_goods_img_default;
                            new ImageLoaderOptions(suitImageBuilder).load();
                            goodsRule.setText(suitBean.getSkuSpec());
                            // The price prefix comes from a string resource, and the
                            // original-price line is shown only when the component's
                            // marketingPrice is non-empty.
                            String price = activity.getString(R.string.goods_price_unit_symbol) + suitBean.getSellingPrice();
                            goodsPrice.setText(price);
                            if (TextUtils.isEmpty(suitBean.getMarketingPrice())) {
                                giftOriginalPrice.setVisibility(View.INVISIBLE);

                            } else {
                                giftOriginalPrice.setText(new StringBuilder("原价:￥")
                                        .append(suitBean.getMarketingPrice()).toString());
                                giftOriginalPrice.setVisibility(View.VISIBLE);
                            }
                            // Component quantity is shown per set, so qty 2 reads 2件/组.
                            goodsNum.setText(suitBean.getQty() + "件/组");
                            goodsNum.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                            // Tapping a component uses ShoppingCartMarketingClickListener with the
                            // component bean and 0, whereas the title's marketing area passes its
                            // bean and 1.
                            subGoodsItem.setOnClickListener(new ShoppingCartMarketingClickListener(suitBean, 0));
                            viewHolder.subGoodsLayout.addView(subGoodsItem);
                        }
                    } else {
                        viewHolder.subGoodsLayout.setVisibility(View.GONE);
                    }

                } else {
                    viewHolder.goodsName.setSuitCombination(false);
                    viewHolder.goodsName.setContentAndTag(bean.getGoodsName(), "");
                    viewHolder.subGoodsLayout.setVisibility(View.GONE);

                    if (TextUtils.isEmpty(bean.getSkuSpec())) {
                        viewHolder.goodsRule.setVisibility(View.GONE);
                    } else {
                        viewHolder.goodsRule.setVisibility(View.VISIBLE);
                        viewHolder.goodsRule.setText(bean.getSkuSpec());
                    }
                    viewHolder.suitDiscount.setVisibility(View.GONE);

                }

                // The selling price is set first and is overwritten below with the marketing price
                // when the seckill block applies.
                viewHolder.goodsPrice.setText(bean.getSellingPrice());

                viewHolder.numberController.setVisibility(View.VISIBLE);

                int goodsIndex = bean.getGoodsIndex();
                int validIndex = bean.getValidIndex();
                int count = bean.getQty();
                int quota = bean.getQuota();
                String id = bean.getCartSeq();
                // A quota of 0 falls back to a cap of 200; any other quota is the cap itself, so
                // quota 5 limits the controller to 5.
                int maxCount = quota == 0 ? 200 : quota;
                viewHolder.numberController.maxCount = maxCount;
                viewHolder.numberController.setCount(count);
                // Minus and plus each get their own NumberChangeListener, and the count listener
                // also receives maxCount; all three carry cartSeq and the valid and goods indices
                // read from the bean.
                viewHolder.numberController.cutListener =
                        new NumberChangeListener(this, viewHolder.numberController, id, validIndex, goodsIndex);
                viewHolder.numberController.countListener =
                        new ShowNumberInputListener(this, viewHolder.numberController, maxCount, id, validIndex, goodsIndex);
                viewHolder.numberController.addListener =
                        new NumberChangeListener(this, viewHolder.numberController, id, validIndex, goodsIndex);

                boolean isNewSpecial = bean.getIsNewSpecial() == 1;
                viewHolder.newManTag.setVisibility(isNewSpecial ? View.VISIBLE : View.GONE);
                viewHolder.newManTip.setVisibility(isNewSpecial ? View.VISIBLE : View.GONE);
                // The purchase-limit line needs both a positive quota and the new-customer flag;
                // quota 3 reads 限购3件.
                if (bean.getQuota() <= 0 || !isNewSpecial) {
                    viewHolder.newManCount.setVisibility(View.GONE);
                } else {
                    viewHolder.newManCount.setText(new StringBuilder("限购")
                            .append(bean.getQuota()).append("件").toString());
                    viewHolder.newManCount.setVisibility(View.VISIBLE);
                }

                /* 非新人专享的秒杀商品显示秒杀信息 */
                isNewSpecial = !isNewSpecial
                        && TextUtils.equals("miaosha001", bean.getActivityMarketingType())
                        && bean.getStatus() > 0;
                // isNewSpecial is reused here: it now holds only for a row that is not a
                // new-customer item, whose marketing type is "miaosha001" and whose status is
                // positive, so new-customer items never show the seckill block.
                if (isNewSpecial) {
                    viewHolder.seckillLayout.setVisibility(View.VISIBLE);
                    viewHolder.seckillPrice.setText(activity.getString(R.string.order_detail_total_pay_text, bean.getMarketingPrice()));
                    viewHolder.goodsPrice.setText(bean.getMarketingPrice());

                    // Status 2 labels the countdown as running to the start and status 4 to the
                    // end, matching the times onViewAttachedToWindow counts toward; any other
                    // positive status hides the block again.
                    if (bean.getStatus() == 2) {
                        viewHolder.countdownRight.setText("开始");
                    } else if (bean.getStatus() == 4) {
                        viewHolder.countdownRight.setText("结束");
                    } else {
                        viewHolder.seckillLayout.setVisibility(View.GONE);
                    }

                } else {
                    viewHolder.seckillLayout.setVisibility(View.GONE);
                }
            }
            break;
            case INVALID_TITLE_ITEM:
                // The header shows invalidSize from its own entry rather than counting the invalid
                // rows below it; its clear button passes 1 to ShoppingCartInvalidClickListener,
                // while each invalid row's click passes 0.
                final String invalidCount = activity.getString(R.string.shopping_cart_invalid_count, items.get(position).getInvalidSize() + "");
                viewHolder.invalidCount.setText(invalidCount);
                viewHolder.invalidClear.setOnClickListener(
                        new ShoppingCartInvalidClickListener(this, position, 1));
                break;

            case INVALID_GOODS_ITEM:
                // Each invalid row gets a long-press listener bound only to its position,
                // alongside the click listener that shares the header's listener class.
                viewHolder.invalidRoot.setOnLongClickListener(
                        new ShoppingCartRemoveLongClickListener(this, position));
                viewHolder.invalidRoot.setOnClickListener(
                        new ShoppingCartInvalidClickListener(this, position, 0));
                ImageLoaderOptions.Builder invalidImageBuilder = new ImageLoaderOptions.Builder();
                invalidImageBuilder.targetView = viewHolder.invalidImage;
                invalidImageBuilder.url = items.get(position).getImageUrl();
                invalidImageBuilder.placeholderResId = R.drawable.app_goods_img_default;
                com.tencent.liteav.beauty.g_2.g(invalidImageBuilder);
                // The tag checks delisting first, then stock, then falls back to a generic invalid
                // label, so an item with isListing 0 and isNotStock 1 shows the delisted tag.
                if (items.get(position).getIsListing() == 0) {
                    viewHolder.invalidTag.setText("商品\n下架");
                } else if (items.get(position).getIsNotStock() == 1) {
                    viewHolder.invalidTag.setText("暂无\n库存");
                } else {
                    viewHolder.invalidTag.setText("商品\n失效");
                }
                viewHolder.invalidName.setText(items.get(position).getGoodsName());
                break;

            // Presale and presale-detail rows bind only the click actions, image and name; price,
            // count and select state are not filled in this branch.
            case PRESALE_ITEM:
            case PRESALE_DETAIL_ITEM:
                bean = items.get(position);
                if (bean == null) {
                    return;
                }

                viewHolder.goodsRoot.setOnLongClickListener(new ShoppingCartGoodsLongClickListener(this, bean, position, 0));
                viewHolder.goodsRoot.setOnClickListener(new ShoppingCartGoodsClickListener(this, bean, position, 0));
                // The select icon gets a fixed handler from ViewClickDispatcher instead of a
                // per-item select listener.
                viewHolder.goodsSelect.setOnClickListener(com.calverex.smart.device.net.ui.view.ViewClickDispatcher.clickHandler26);
                ImageLoaderOptions.Builder giftBuilder = new ImageLoaderOptions.Builder();
                giftBuilder.targetView = viewHolder.goodsImage;
                giftBuilder.url = bean.getImageUrl();
                giftBuilder.placeholderResId = R.drawable.app_goods_img_default;
                com.tencent.liteav.beauty.g_2.g(giftBuilder);
                viewHolder.goodsName.setContentAndTag(bean.getGoodsName(), "");
                break;

            // Group-buy rows bind like presale rows but pass 2 to the goods click and long-click
            // listeners and use their own dispatcher handler on the select icon.
            case GROUP_BUY_ITEM:
                bean = items.get(position);
                if (bean == null) {
                    return;
                }
                viewHolder.goodsRoot.setOnLongClickListener(new ShoppingCartGoodsLongClickListener(this, bean, position, 2));
                viewHolder.goodsRoot.setOnClickListener(new ShoppingCartGoodsClickListener(this, bean, position, 2));
                viewHolder.goodsSelect.setOnClickListener(com.calverex.smart.device.net.ui.view.ViewClickDispatcher.clickHandler27);
                ImageLoaderOptions.Builder staffBuilder = new ImageLoaderOptions.Builder();
                staffBuilder.targetView = viewHolder.goodsImage;
                staffBuilder.url = bean.getImageUrl();
                staffBuilder.placeholderResId = R.drawable.app_goods_img_default;
                com.tencent.liteav.beauty.g_2.g(staffBuilder);
                viewHolder.goodsName.setContentAndTag(bean.getGoodsName(), "");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null items list reports no rows, so RecyclerView makes no bind or getItemViewType call
        // before the host assigns it.
        return items == null ? 0 : items.size();
    }


    /**
     * 显示的选中的图标
     *
     * @param selected     是否选中
     * @param iconTextView 将要显示的图标控件
     */
    public final void bindSelectIcon(boolean selected, IconFontTextView iconTextView) {
        // Switches both the icon-font glyph and its color, so title and goods rows draw selected
        // and unselected states the same way.
        if (selected) {
            iconTextView.setText(activity.getString(R.string.icon_font_select_solid));
            iconTextView.setTextColor(ContextCompat.getColor(activity, R.color.color_ffa813));
        } else {
            iconTextView.setText(activity.getString(R.string.icon_font_unselect));
            iconTextView.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
        }
    }

    /**
     * Returns the entry's own itemType, which must be one of the constants above for
     * onCreateViewHolder to inflate a layout.
     */
    @Override
    public int getItemViewType(int position) {

        return items.get(position).getItemType();
    }

    /**
     * 显示删除弹窗
     */
    public final void onRemoveLongClick(final String cartSeq, final long shopGoodsId) {
        // A one-entry menu, so any selection deletes: the listener ignores selectPosition and
        // passes both cartSeq and shopGoodsId to deleteListener.
        CommonListDialogFragment dialog = CommonListDialogFragment.newInstance(new String[]{"删除"});
        dialog.listener = selectPosition -> {
            deleteListener.onDelete(cartSeq, shopGoodsId);
        };
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * 显示移入收藏/删除弹窗
     */
    public final void onGoodsLongClick(final String cartSeq, final long goodsId) {
        // Index 0 (移入收藏) calls collectListener with goodsId turned into a string, index 1 calls
        // deleteListener with -1 as shopGoodsId, and any other index does nothing; each call is
        // skipped when its listener is null.
        CommonListDialogFragment dialog = CommonListDialogFragment.newInstance(new String[]{"移入收藏", "删除"});
        dialog.listener = selectPosition -> {
            switch (selectPosition) {
                case 0:
                    if (collectListener != null) {
                        collectListener.onCollect(cartSeq, String.valueOf(goodsId));
                    }
                    break;

                case 1:
                    if (deleteListener != null) {
                        deleteListener.onDelete(cartSeq, -1L);
                    }
                    break;
            }
        };
        dialog.show(activity.getSupportFragmentManager(), "");

    }

    /**
     * One holder class serves every view type: findViewById returns null for ids absent from the
     * inflated layout, so only the fields of that type's layout are non-null and each bind branch
     * touches only those.
     */
    public static class ShoppingCartViewHolder extends RecyclerView.ViewHolder {

        public SuperButton goRoam;

        public IconFontTextView titleSelectIcon;
        public SuperButton titleTag;
        public AppCompatTextView titleName;
        public View titleLayout;
        public View shopLayout;
        public View dividerView;
        public View shopNameArrow;
        public RelativeLayout titleActivityLayout;
        public SuperButton titleActivityTag;
        public AppCompatTextView titleActivityDesc;
        public IconFontTextView titleActivityIcon;
        public AppCompatTextView titleActivityRight;
        public View titleRightLayout;
        public AppCompatTextView invalidCount;
        public AppCompatTextView invalidClear;
        public LinearLayout invalidRoot;
        public AppCompatImageView invalidImage;
        public TextView invalidTag;
        public TextView invalidName;
        public View goodsRoot;
        public IconFontTextView goodsSelect;
        public AppCompatImageView goodsImage;
        public TagTextView goodsName;
        public AppCompatTextView goodsRule;
        public AppCompatTextView suitDiscount;
        public AppCompatTextView goodsPrice;
        public ShoppingCartNumberController numberController;
        public RelativeLayoutShape seckillLayout;
        public CountdownView countdownView;
        public AppCompatTextView countdownRight;
        public AppCompatTextView seckillPrice;
        public RecyclerView serviceList;
        public TextView giftNum;
        public SuperButton newManTag;
        public TextView newManTip;
        public TextView newManCount;
        public LinearLayoutCompat subGoodsLayout;
        public View goodsRootBlock;

        public ShoppingCartViewHolder(@NonNull View itemView) {
            super(itemView);
            goRoam = itemView.findViewById(R.id.tv_shopping_cart_go_roam);

            titleSelectIcon = itemView.findViewById(R.id.tv_app_shopping_cart_title_select_icon);
            titleTag = itemView.findViewById(R.id.tv_app_shopping_cart_title_tag);
            titleName = itemView.findViewById(R.id.tv_app_shopping_cart_title_name);
            titleLayout = itemView.findViewById(R.id.ll_app_shopping_cart_title);
            shopLayout = itemView.findViewById(R.id.ll_shop);
            dividerView = itemView.findViewById(R.id.view_divider);
            shopNameArrow = itemView.findViewById(R.id.tv_shop_name_arrow);
            titleActivityLayout = itemView.findViewById(R.id.rl_app_shopping_cart_title_activity);
            titleActivityTag = itemView.findViewById(R.id.tv_app_shopping_cart_title_activity_tag);
            titleActivityDesc = itemView.findViewById(R.id.tv_app_shopping_cart_title_activity_dec);
            titleActivityIcon = itemView.findViewById(R.id.tv_app_shopping_cart_title_activity_icon);
            titleActivityRight = itemView.findViewById(R.id.tv_app_shopping_cart_title_activity_right);
            titleRightLayout = itemView.findViewById(R.id.ll_title_right);
            IconFontTextView titleRightIcon = itemView.findViewById(R.id.tv_app_shopping_cart_title_activity_right_icon);

            invalidCount = itemView.findViewById(R.id.tv_shopping_cart_invalid_title_count);
            invalidClear = itemView.findViewById(R.id.tv_shopping_cart_invalid_title_clear);

            invalidRoot = itemView.findViewById(R.id.ll_app_shopping_cart_invalid_root);
            invalidImage = itemView.findViewById(R.id.iv_shopping_cart_invalid_goods_image);
            invalidTag = itemView.findViewById(R.id.tv_app_shopping_cart_invalid_goods_tag);
            invalidName = itemView.findViewById(R.id.tv_shopping_cart_invalid_goods_name);

            goodsRoot = itemView.findViewById(R.id.ll_app_shopping_cart_goods_root);
            goodsSelect = itemView.findViewById(R.id.tv_app_shopping_cart_goods_select);
            goodsImage = itemView.findViewById(R.id.iv_app_shopping_cart_goods_image);
            goodsName = itemView.findViewById(R.id.tv_app_shopping_cart_goods_name);
            goodsRule = itemView.findViewById(R.id.tv_app_shopping_cart_goods_rule);
            suitDiscount = itemView.findViewById(R.id.tv_app_shop_cart_suit_discount_amount);
            goodsPrice = itemView.findViewById(R.id.tv_app_shopping_cart_goods_price);
            numberController = itemView.findViewById(R.id.nc_app_shopping_cart_number_controller);

            seckillLayout = itemView.findViewById(R.id.ll_app_shopping_card_sekill);
            countdownView = itemView.findViewById(R.id.tv_app_shopping_card_time);
            countdownRight = itemView.findViewById(R.id.tv_app_shopping_card_time_right);
            seckillPrice = itemView.findViewById(R.id.tv_app_shopping_card_seckill_price);

            serviceList = itemView.findViewById(R.id.rv_shop_cart_service_list);

            giftNum = itemView.findViewById(R.id.tv_goods_gift_num);
            newManTag = itemView.findViewById(R.id.tv_new_man_tag);
            newManTip = itemView.findViewById(R.id.tv_new_man_tip);
            newManCount = itemView.findViewById(R.id.tv_new_man_count);
            subGoodsLayout = itemView.findViewById(R.id.ll_app_shopping_cart_sub_goods);

            goodsRootBlock = itemView.findViewById(R.id.v_goods_root_block);
        }
    }

    /**
     * shopGoodsId is the id given to onRemoveLongClick, or -1 when the delete comes from the goods
     * long-press menu.
     */
    public interface OnDeleteListener {
        void onDelete(String cartSeq, long shopGoodsId);
    }

    /**
     * shopGoodsId arrives as a string: String.valueOf of the goods id from the goods menu, or the
     * id string given to ClearInvalidConfirmListener when its cancel button is tapped.
     */
    public interface OnCollectListener {
        void onCollect(String cartSeq, String shopGoodsId);
    }

    public interface OnSelectListener {
        void onSelect(int index, String cartSeq, IconFontTextView iv);
    }

    public interface OnChangeCountListener {
        void onChangeCount(int count, String cartSeq);
    }

    /**
     * Called by ClearInvalidConfirmListener's confirm button with the cart sequence it was built
     * with.
     */
    public interface OnClearInvalidListener {
        void onClearInvalid(String cartSeq);
    }
}
