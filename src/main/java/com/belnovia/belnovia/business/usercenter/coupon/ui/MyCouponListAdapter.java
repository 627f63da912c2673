/*
 * Binds a list of coupon beans into RecyclerView rows in one of two looks, chosen by the
 * adapter-wide mode field: mode 1 draws full usable-coupon cards, and any other value draws the
 * simpler unusable cards. getItemViewType hands mode to onCreateViewHolder, which inflates the
 * matching layout, and CouponViewHolder reads mode again to look up only that layout's views, so
 * mode should be set before rows are created. Each bean's expand flag carries the open or folded
 * rule panel across rebinds of usable cards. Taps go to web pages or, through openSearchResult, to
 * the search result screen, while the two listener interfaces hand product loading and scroll-up
 * of the last row back to the owner.
 */
package com.belnovia.belnovia.business.usercenter.coupon.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.coupon.model.CouponListBean;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import com.belnovia.belnovia.widget.TagTextView;

import java.util.List;

/**
 * Raw RecyclerView.Adapter, so onBindViewHolder receives the base ViewHolder type and casts it to
 * CouponViewHolder itself.
 */
public class MyCouponListAdapter extends RecyclerView.Adapter {

    /**
     * Context for inflating views, reading resources and navigating; openSearchResult also reads
     * it through the adapter passed to it.
     */
    public Activity activity;
    /**
     * Backing list read by getItemCount and onBindViewHolder; a null list counts as zero rows, and
     * a null entry is skipped when binding.
     */
    public List<CouponListBean.CouponBean> coupons;
    /**
     * Holds only the most recent product-row layout manager; each product list gets a fresh one
     * because a LinearLayoutManager can be attached to only one RecyclerView at a time.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Called when a usable coupon's panel is opened while its product list is still null, with the
     * coupon id and the row position; when this is null, opening just shows the rule text.
     */
    public CouponExpandOnClickListener expandOnClickListener;
    /**
     * Called after the last row's panel is opened so the owner can bring it into view; skipped
     * when null.
     */
    public CouponExpandMoveUpListener expandMoveUpListener;
    /**  模式 1:可使用 其余：不可使用 */
    public int mode;
    /**
     * Row count used only by the last-row checks in the rule click handlers; getItemCount never
     * reads it, so for those checks to hit the real last row it has to equal coupons.size().
     */
    public int itemCount;

    /**
     * Stores the list as given; mode stays 0 until set, which selects the unusable layout and
     * fields.
     */
    public MyCouponListAdapter(Activity activity, List<CouponListBean.CouponBean> coupons) {
        this.activity = activity;
        this.coupons = coupons;
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type equal to mode, so all rows use the same layout, and the
        // value reaching onCreateViewHolder is whatever mode is at that moment.
        return mode;
    }

    /**
     * 创建视图
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        CouponViewHolder holder;
        View view;

        // Type 1 gets the usable card; type 2 and any other value, including the default 0, fall
        // through to the same unusable layout.
        if (viewType == 1) {
            //可使用
            view = LayoutInflater.from(activity).inflate(R.layout.app_fragment_item_my_coupon_not_use, parent, false);
            holder = new CouponViewHolder(view);
        } else if (viewType == 2){
            //不可使用
            view = LayoutInflater.from(activity).inflate(R.layout.app_fragment_item_my_coupon_have_use, parent, false);
            holder = new CouponViewHolder(view);
        } else {
            //默认加载不可使用
            view = LayoutInflater.from(activity).inflate(R.layout.app_fragment_item_my_coupon_have_use, parent, false);
            holder = new CouponViewHolder(view);
        }

        return holder;
    }

    /**
     * 填充数据
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns a CouponViewHolder.
        CouponViewHolder couponHolder = (CouponViewHolder) holder;
        CouponListBean.CouponBean bean = coupons.get(position);

        // A null entry returns before any view is touched, so a recycled holder keeps whatever the
        // previous row drew.
        if (null == bean) {
            return;
        }

        // The bind branches on mode, the same field the holder constructor used to choose which
        // view fields to look up, so it only uses fields that were found.
        if (mode == 1) {
            //是否为兑换券
            if (bean.getCouponType() == 7) {
                couponHolder.priceText.setText("兑换券");
                // Type 7 shows fixed text at size 19 and hides the unit and condition; other types
                // set size 30 and visibility back, because a recycled holder may come from a type
                // 7 row.
                couponHolder.priceText.setTextSize(19f);
                couponHolder.unitText.setVisibility(View.GONE);
                couponHolder.priceDescText.setVisibility(View.GONE);
            } else {
                //优惠券面值
                couponHolder.priceText.setText(bean.getQuota());
                couponHolder.priceText.setTextSize(30f);
                couponHolder.unitText.setVisibility(View.VISIBLE);
                couponHolder.priceDescText.setVisibility(View.VISIBLE);
            }
            //满减
            couponHolder.priceDescText.setText(bean.getCondition());

            //到家券标签
            if ("daojia".equals(bean.getFromSystem())) {
                couponHolder.titleText.setContentAndTag(bean.getCouponName(), activity.getResources().getString(R.string.my_coupon_dao_jia_flag));
            } else {
                couponHolder.titleText.setText(bean.getCouponName());
            }
            //是否为新领取/即将过期
            switch (bean.getTag()) {
                case 1:
                    //新获取
                    couponHolder.dateTagImage.setImageResource(R.drawable.app_coupon_new_get_flag);
                    couponHolder.dateTagImage.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    //即将过期
                    couponHolder.dateTagImage.setImageResource(R.drawable.app_coupon_expiring_soon_flag);
                    couponHolder.dateTagImage.setVisibility(View.VISIBLE);
                    break;
                // Any tag other than 1 or 2 hides the image, so a recycled row drops a badge left
                // from an earlier coupon.
                default:
                    couponHolder.dateTagImage.setVisibility(View.GONE);
                    break;
            }

            //使用日期
            couponHolder.dateText.setText(TimeUtil.formatTime(bean.getBeginTime() * 1000l, "yyyy.MM.dd HH:mm") + "至" + TimeUtil.formatTime(bean.getEndTime() * 1000l, "yyyy.MM.dd HH:mm"));
            //使用规则
            couponHolder.introduceText.setText(bean.getUseIntro());

            //折叠展开
            if (bean.isExpand()) {
                //展开
                couponHolder.introduceLayout.setVisibility(View.VISIBLE);
                // The opened look is rebuilt from the bean's expand flag, so scrolling away and
                // back keeps the panel open.
                couponHolder.arrowIcon.setText(activity.getResources().getString(R.string.icon_font_shangjiantou));
                couponHolder.blockLeftLayout.setBackgroundResource(R.drawable.app_coupon_can_use_open_left);
                couponHolder.blockRightLayout.setBackgroundResource(R.drawable.app_coupon_can_use_open_right);

                //设置适用商品
                if (null != bean.getList() && bean.getList().size() > 0) {
                    couponHolder.productBlockLayout.setVisibility(View.VISIBLE);
                    MyCouponProductAdapter productAdapter = new MyCouponProductAdapter(activity, bean.getList());
                    layoutManager = new LinearLayoutManager(activity);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    couponHolder.productsRecyclerView.setLayoutManager(layoutManager);
                    couponHolder.productsRecyclerView.setAdapter(productAdapter);
                    // Tapping a product: subType 1 opens the sub-type coupon page, daojia coupons
                    // open the daojia page with my_coupon_seq, and anything else goes to search
                    // results with mode 2 when the begin time is after now and 3 otherwise.
                    productAdapter.checkListener = new MyCouponProductAdapter.CheckProductOnClickListener() {
                        @Override
                        public void onClick() {

                            if (bean.getSubType() == 1) {
                                WebActivityJumpProxy.jumpToWeb(activity, H5Path.SUB_TYPE_COUPON_PAGE);
                            } else {
                                if ("daojia".equals(bean.getFromSystem())) {
                                    //到家券H5页面
                                    WebActivityJumpProxy.jumpToWeb(activity, H5Path.DAOJIA_COUPON_PAGE + "?promotions_type=coupon&my_coupon_seq=" + bean.getMyCouponSeq());
                                } else {
                                    // Example: begin 200 and now 100 pass 2; begin 100 and now 100
                                    // pass 3, since an equal time counts as started.
                                    openSearchResult(MyCouponListAdapter.this, bean.getCouponId(), bean.getMyCouponSeq(), (bean.getBeginTime() > bean.getNow() ? 2 : 3));
                                }
                            }
                        }
                    };

                } else {
                    couponHolder.productBlockLayout.setVisibility(View.GONE);
                }

            } else {
                //折叠
                couponHolder.introduceLayout.setVisibility(View.GONE);
                couponHolder.arrowIcon.setText(activity.getResources().getString(R.string.icon_font_new_xiajiantou));
                couponHolder.blockLeftLayout.setBackgroundResource(R.drawable.app_coupon_can_use_left);
                couponHolder.blockRightLayout.setBackgroundResource(R.drawable.app_coupon_can_use_right);
            }
            //使用规则点击事件
            couponHolder.ruleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles by reading the panel's current visibility, not the bean flag, then
                    // writes the flag so later binds draw the same state.
                    if (couponHolder.introduceLayout.getVisibility() == View.VISIBLE) {
                        couponHolder.introduceLayout.setVisibility(View.GONE);
                        couponHolder.arrowIcon.setText(activity.getResources().getString(R.string.icon_font_new_xiajiantou));
                        couponHolder.blockLeftLayout.setBackgroundResource(R.drawable.app_coupon_can_use_left);
                        couponHolder.blockRightLayout.setBackgroundResource(R.drawable.app_coupon_can_use_right);
                        //记录折叠状态
                        bean.setExpand(false);
                    } else {
                        couponHolder.introduceLayout.setVisibility(View.VISIBLE);
                        // Opening hides the product block first; it is shown again below only when
                        // the bean already holds a non-empty list and the coupon is not type 7.
                        couponHolder.productBlockLayout.setVisibility(View.GONE);
                        couponHolder.arrowIcon.setText(activity.getResources().getString(R.string.icon_font_shangjiantou));
                        couponHolder.blockLeftLayout.setBackgroundResource(R.drawable.app_coupon_can_use_open_left);
                        couponHolder.blockRightLayout.setBackgroundResource(R.drawable.app_coupon_can_use_open_right);
                        //记录展开状态
                        bean.setExpand(true);

                        //查询适用商品
                        if (bean.getList() == null) {

                            // With no list loaded, the owner is asked to fetch products and the
                            // handler returns before the last-row check; the flag is already true,
                            // so a rebind of this row draws it open with whatever list the bean
                            // then holds. With no listener it falls through, and the null list
                            // shows no products.
                            if (expandOnClickListener != null) {
                                expandOnClickListener.onExpand(bean.getCouponId(), position);
                                return;
                            }
                        }

                        if (null != bean.getList() && bean.getList().size() > 0) {
                            // Unlike the bind path, a tap never shows the product block for type
                            // 7.
                            if (bean.getCouponType() == 7) {
                                couponHolder.productBlockLayout.setVisibility(View.GONE);
                            } else {
                                couponHolder.productBlockLayout.setVisibility(View.VISIBLE);
                                MyCouponProductAdapter productAdapter = new MyCouponProductAdapter(activity, bean.getList());
                                layoutManager = new LinearLayoutManager(activity);
                                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                couponHolder.productsRecyclerView.setLayoutManager(layoutManager);
                                couponHolder.productsRecyclerView.setAdapter(productAdapter);

                                // Same routing as the product listener set during bind.
                                productAdapter.checkListener = new MyCouponProductAdapter.CheckProductOnClickListener() {
                                    @Override
                                    public void onClick() {

                                        if (bean.getSubType() == 1) {
                                            WebActivityJumpProxy.jumpToWeb(activity, H5Path.SUB_TYPE_COUPON_PAGE);
                                        } else {
                                            if ("daojia".equals(bean.getFromSystem())) {
                                                //到家券H5页面
                                                WebActivityJumpProxy.jumpToWeb(activity, H5Path.DAOJIA_COUPON_PAGE + "?promotions_type=coupon&my_coupon_seq=" + bean.getMyCouponSeq());
                                            } else {
                                                openSearchResult(MyCouponListAdapter.this, bean.getCouponId(), bean.getMyCouponSeq(), (bean.getBeginTime() > bean.getNow() ? 2 : 3));
                                            }
                                        }
                                    }
                                };

                                //处理最后一条
                                if (position == (itemCount - 1)) {
                                    // Reached only when products were just shown; position is the
                                    // value captured at bind time, so with itemCount 5 the
                                    // callback fires only for position 4.
                                    if (expandMoveUpListener != null) {
                                        expandMoveUpListener.onMoveUp();
                                    }
                                }
                            }

                        }
                    }

                }
            });

            //开始时间大于当前时间
            if (bean.getBeginTime() > bean.getNow()) {
                // A coupon whose begin time is after now: type 7 gets no button, and other types
                // get an outlined button with the goods text in a dark color.
                if (bean.getCouponType() == 7) {
                    //兑换券没有中间使用按钮
                    couponHolder.buttonText.setVisibility(View.GONE);
                } else {
                    couponHolder.buttonText.setVisibility(View.VISIBLE);
                    couponHolder.buttonText.setText(activity.getResources().getString(R.string.my_coupon_can_use_goods_text));
                    couponHolder.buttonText.setTextColor(ContextCompat.getColor(activity, R.color.common_color_333333));
                    couponHolder.buttonText.setBackgroundResource(R.drawable.common_shape_stroke_ffa813_radius_17dp_bg);
                }
            } else {
                // A started coupon (begin time not after now) always shows the filled use button
                // with white text, type 7 included.
                couponHolder.buttonText.setVisibility(View.VISIBLE);
                couponHolder.buttonText.setText(activity.getResources().getString(R.string.my_coupon_use_text));
                couponHolder.buttonText.setTextColor(Color.WHITE);
                couponHolder.buttonText.setBackgroundResource(R.drawable.common_shape_ffa813_solid_radius_17dp_bg);
            }
            // Taps are checked in order: subType 1 page, then the type 7 use page with
            // my_coupon_seq, then the type 1 platform check, then the daojia page, then search
            // results; the first match wins.
            couponHolder.buttonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getSubType() == 1) {
                        WebActivityJumpProxy.jumpToWeb(activity, H5Path.SUB_TYPE_COUPON_PAGE);
                        return;
                    } else {
                        if (bean.getCouponType() == 7) {
                            //跳转对应兑换券h5跳转地址
                            WebActivityJumpProxy.jumpToWeb(activity, H5Path.COUPON_USE_PAGE + "?my_coupon_seq=" + bean.getMyCouponSeq());
                            return;
                        }
                    }

                    // Type 1 coupons whose platform contains "11" or "12" open the use page. This
                    // check runs only when the branch above opened no page.
                    if (bean.getCouponType() == 1 && (bean.getPlatform().contains("11") || bean.getPlatform().contains("12"))) {
                        WebActivityJumpProxy.jumpToWeb(activity, H5Path.COUPON_USE_PAGE + "?my_coupon_seq=" + bean.getMyCouponSeq());
                    } else {
                        if ("daojia".equals(bean.getFromSystem())) {
                            //到家券H5页面
                            WebActivityJumpProxy.jumpToWeb(activity, H5Path.DAOJIA_COUPON_PAGE + "?promotions_type=coupon&my_coupon_seq=" + bean.getMyCouponSeq());
                        } else {
                            openSearchResult(MyCouponListAdapter.this, bean.getCouponId(), bean.getMyCouponSeq(), (bean.getBeginTime() > bean.getNow() ? 2 : 3));
                        }
                    }
                }
            });


        } else {

            //是否为兑换券
            if (bean.getCouponType() == 7) {
                couponHolder.usedPriceText.setText("兑换券");
                couponHolder.usedPriceText.setTextSize(19f);
                couponHolder.usedUnitText.setVisibility(View.GONE);
                couponHolder.usedPriceDescText.setVisibility(View.GONE);
            } else {
                //优惠券面值
                couponHolder.usedPriceText.setText(bean.getQuota());
                // The condition text is set only for non-type-7 coupons here, since type 7 hides
                // that view.
                couponHolder.usedPriceText.setTextSize(30f);
                //满减
                couponHolder.usedPriceDescText.setText(bean.getCondition());
                couponHolder.usedUnitText.setVisibility(View.VISIBLE);
                couponHolder.usedPriceDescText.setVisibility(View.VISIBLE);
            }

            //优惠券名称
            couponHolder.usedTitleText.setText(bean.getCouponName());
            //使用日期
            couponHolder.usedDateText.setText(TimeUtil.formatTime(bean.getBeginTime() * 1000l, "MM.dd HH:mm") + "至" + TimeUtil.formatTime(bean.getEndTime() * 1000l, "MM.dd HH:mm"));
            //使用规则
            couponHolder.usedIntroduceText.setText(bean.getUseIntro());
            // Every bind resets the rule text to folded and nothing is written to the bean's
            // expand flag, so unusable cards never keep an open panel across rebinds.
            couponHolder.usedIntroduceText.setVisibility(View.GONE);
            couponHolder.usedArrowIcon.setText(activity.getResources().getString(R.string.icon_font_xiajiantou));
            couponHolder.usedBlockLeftLayout.setBackgroundResource(R.drawable.app_coupon_can_not_use_left);
            couponHolder.usedBlockRightLayout.setBackgroundResource(R.drawable.app_coupon_can_not_use_right);

            // Toggles by the text's visibility; opening the last row, by itemCount, asks the owner
            // to move it up, while closing does not.
            couponHolder.usedRuleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (couponHolder.usedIntroduceText.getVisibility() == View.VISIBLE) {
                        couponHolder.usedIntroduceText.setVisibility(View.GONE);
                        couponHolder.usedArrowIcon.setText(activity.getResources().getString(R.string.icon_font_xiajiantou));
                        couponHolder.usedBlockLeftLayout.setBackgroundResource(R.drawable.app_coupon_can_not_use_left);
                        couponHolder.usedBlockRightLayout.setBackgroundResource(R.drawable.app_coupon_can_not_use_right);
                    } else {
                        couponHolder.usedIntroduceText.setVisibility(View.VISIBLE);
                        couponHolder.usedArrowIcon.setText(activity.getResources().getString(R.string.icon_font_shangjiantou));
                        couponHolder.usedBlockLeftLayout.setBackgroundResource(R.drawable.app_coupon_can_not_use_open_left);
                        couponHolder.usedBlockRightLayout.setBackgroundResource(R.drawable.app_coupon_can_not_use_open_right);

                        //处理最后一条
                        if (position == (itemCount - 1)) {
                            if (expandMoveUpListener != null) {
                                expandMoveUpListener.onMoveUp();
                            }
                        }
                    }

                }
            });

        }
    }


    /**
     * 优惠券样式
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {

        //可使用优惠券
        public AppCompatTextView priceText;
        public AppCompatTextView unitText;
        public AppCompatTextView priceDescText;
        public TagTextView titleText;
        public AppCompatTextView dateText;
        public AppCompatImageView dateTagImage;
        public AppCompatTextView introduceText;
        public RelativeLayout ruleLayout;
        public RelativeLayout blockLeftLayout;
        public RelativeLayout blockRightLayout;
        public IconFontTextView arrowIcon;
        public AppCompatTextView buttonText;
        public LinearLayout introduceLayout;
        public RecyclerView productsRecyclerView;
        public LinearLayout productBlockLayout;

        //不可使用优惠券
        public AppCompatTextView usedPriceText;
        public AppCompatTextView usedUnitText;
        public AppCompatTextView usedPriceDescText;
        public AppCompatTextView usedTitleText;
        public AppCompatTextView usedDateText;
        public AppCompatTextView usedIntroduceText;
        public RelativeLayout usedRuleLayout;
        public RelativeLayout usedBlockLeftLayout;
        public RelativeLayout usedBlockRightLayout;
        public IconFontTextView usedArrowIcon;


        /**
         * An inner class so it can read the adapter's mode; it looks up only one layout's views
         * and leaves the other group null, so a holder has to be bound under the same mode it was
         * built with.
         */
        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);

            if (mode == 1) {
                //查询可使用控件
                priceText = itemView.findViewById(R.id.tv_app_coupon_can_use_list_item_price);
                unitText = itemView.findViewById(R.id.tv_app_coupon_can_use_list_item_unit);
                priceDescText = itemView.findViewById(R.id.tv_app_coupon_can_use_list_item_price_dec);
                titleText = itemView.findViewById(R.id.tv_app_coupon_can_use_list_item_title);
                dateText = itemView.findViewById(R.id.tv_app_coupon_can_use_list_item_date);
                dateTagImage = itemView.findViewById(R.id.img_app_coupon_can_use_list_item_date_tag_name);
                introduceText = itemView.findViewById(R.id.tv_app_coupon_can_use_introduce);
                ruleLayout = itemView.findViewById(R.id.rl_app_coupon_can_use_rule);
                blockLeftLayout = itemView.findViewById(R.id.rl_app_coupon_can_use_block_left);
                blockRightLayout = itemView.findViewById(R.id.rl_app_coupon_can_use_block_right);
                arrowIcon = itemView.findViewById(R.id.icon_app_coupon_can_use_introduce_arrow);
                buttonText = itemView.findViewById(R.id.tv_app_coupon_can_use_list_item_button);
                introduceLayout = itemView.findViewById(R.id.ll_app_coupon_can_use_introduce);
                productsRecyclerView = itemView.findViewById(R.id.rv_app_coupon_can_use_products_rv);
                productBlockLayout = itemView.findViewById(R.id.ll_coupon_product_block);

            } else {
                //查询不可使用控件
                usedPriceText = itemView.findViewById(R.id.tv_app_have_coupon_list_item_price);
                usedUnitText = itemView.findViewById(R.id.tv_app_have_coupon_list_item_unit);
                usedPriceDescText = itemView.findViewById(R.id.tv_app_have_coupon_list_item_price_dec);
                usedTitleText = itemView.findViewById(R.id.tv_app_have_coupon_list_item_title);
                usedDateText = itemView.findViewById(R.id.tv_app_have_coupon_list_item_date);
                usedIntroduceText = itemView.findViewById(R.id.tv_app_coupon_have_use_introduce);
                usedRuleLayout = itemView.findViewById(R.id.rl_app_have_coupon_can_not_use_rule);
                usedBlockLeftLayout = itemView.findViewById(R.id.rl_app_coupon_can_not_use_block_left);
                usedBlockRightLayout = itemView.findViewById(R.id.rl_app_coupon_can_not_use_block_right);
                usedArrowIcon = itemView.findViewById(R.id.icon_app_coupon_introduce_arrow);
            }

        }
    }

    /**
     * 跳转搜索结果页
     *
     * @param couponId 优惠券id
     * @param mode     搜索结果模式
     */
    public static void openSearchResult(MyCouponListAdapter adapter, long couponId, String myCouponSeq, int mode) {
        // Opens the search result route through ARouter with mode as search_result_model,
        // promotions_type "coupon", the coupon id as a decimal string (42 becomes "42") and
        // my_coupon_seq, starting it for a result from the adapter's activity with request code
        // 10000.
        ARouter.getInstance().build("/view/searchResult")
                .withInt("search_result_model", mode)
                .withString("promotions_type", "coupon")
                .withString("promotions_id", new Long(couponId).toString())
                .withString("my_coupon_seq", myCouponSeq)
                .navigation(adapter.activity, 10000);
    }

    /**
     * Implemented by the owner to load a coupon's products after its panel is opened with no list;
     * the adapter has already set the expand flag, so rebinding that position after filling the
     * list shows the products.
     */
    public interface CouponExpandOnClickListener {
        /**
         * 展开事件处理
         *
         * @param couponId     优惠券id
         * @param couponPostion 优惠券位置
         */
        void onExpand(long couponId, int couponPostion);
    }

    /**
     * Fired after the last row's panel opens, in either mode, so the owner can scroll that row
     * into view; no position is passed.
     */
    public interface CouponExpandMoveUpListener {
        /**
         * 移动指定的项到列表顶部事件处理
         */
        void onMoveUp();
    }
}
