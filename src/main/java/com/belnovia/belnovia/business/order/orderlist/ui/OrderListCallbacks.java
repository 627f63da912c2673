/*
 * One class serves four unrelated callback interfaces, and what owner and payload hold depends on
 * the callback invoked: an adapter and view holder when a countdown ends, a spell-order dialog
 * helper and spell info when a bitmap loads, the order list fragment and created order on a
 * payment result, and the list activity and select options on a filter tag change. Each callback
 * casts both fields, so an instance must be built with the pair that matches the interface it is
 * registered for. Any other pairing fails with a ClassCastException.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.widgets.MultipleSelectTag;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.aldetec.hanwei.common.widgets.spannabletextview.Slice;
import com.aldetec.hanwei.common.widgets.spannabletextview.SpannableTextView;
import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.sharelib.ShareLibManager;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;
import com.belnovia.belnovia.business.order.orderlist.model.OrderSelectBean;
import com.belnovia.belnovia.business.order.orderlist.model.SpellInfoBean;
import com.belnovia.belnovia.pay.PayManager;

import java.util.List;
import java.util.Objects;

public final class OrderListCallbacks implements LoadImageBitmap, MultipleSelectTag.OnSelectTagListener, CountdownView.OnCountdownEndListener, PayManager.IServerResultObserver {
    public final Object owner;
    public final Object payload;

    public OrderListCallbacks(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onEnd(CountdownView countdownView) {
        OrderListAdapter orderListAdapter = (OrderListAdapter) this.owner;
        OrderListAdapter.OrderListViewHolder orderListViewHolder = (OrderListAdapter.OrderListViewHolder) this.payload;
        // Fails with a NullPointerException when no adapter was supplied, before any view is
        // changed.
        Objects.requireNonNull(orderListAdapter);
        // When time runs out the countdown and buttons go and the closed-deal text shows.
        orderListViewHolder.countdownView.setVisibility(View.GONE);
        // The status text is read through the adapter's activity, so the adapter must still hold
        // it when the countdown ends.
        orderListViewHolder.statusText.setText(orderListAdapter.activity.getString(R.string.order_list_close_deal));
        orderListViewHolder.buttonLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onBitmapLoaded2(Bitmap bitmap) {
        // owner must be a SpellOrderDialogHelper and payload a SpellInfoBean whose goods info is
        // non-null.
        SpellOrderDialogHelper spellOrderDialogHelper = (SpellOrderDialogHelper) this.owner;
        SpellInfoBean spellInfoBean = (SpellInfoBean) this.payload;
        BaseActivity baseActivity = spellOrderDialogHelper.activity;
        String goodsName = spellInfoBean.getGoodsInfo().getGoodsName();
        String shareUrl = spellOrderDialogHelper.shareBean.getShareUrl();
        // The share card is inflated with no parent and never attached; it exists only to be drawn
        // into the bitmap shared at the end.
        View shareView = View.inflate(spellOrderDialogHelper.activity, R.layout.app_goods_detail_share_pre_sale, null);
        ((ImageView) shareView.findViewById(R.id.iv_share_icon)).setImageBitmap(bitmap);
        SpannableTextView spannableTextView = (SpannableTextView) shareView.findViewById(R.id.tv_share_price);
        spannableTextView.clearSlices();
        // The price line is three slices in display order: the pre-sale prefix and the trailing 起,
        // both at the 12 dimen size, around the selling price at the 16 dimen size, all in one
        // colour.
        Slice.Builder prefixBuilder = new Slice.Builder("预售价¥ ");
        prefixBuilder.textSize = (int) spellOrderDialogHelper.activity.getResources().getDimension(R.dimen.common_dp_transition_12);
        prefixBuilder.textColor = spellOrderDialogHelper.activity.getResources().getColor(R.color.color_ffffff);
        spannableTextView.addSlice(new Slice(prefixBuilder));
        Slice.Builder priceBuilder = new Slice.Builder(spellInfoBean.getGoodsInfo().getSellingPrice());
        priceBuilder.textSize = (int) spellOrderDialogHelper.activity.getResources().getDimension(R.dimen.common_dp_transition_16);
        priceBuilder.textColor = spellOrderDialogHelper.activity.getResources().getColor(R.color.color_ffffff);
        spannableTextView.addSlice(new Slice(priceBuilder));
        Slice.Builder suffixBuilder = new Slice.Builder("起");
        suffixBuilder.textSize = (int) spellOrderDialogHelper.activity.getResources().getDimension(R.dimen.common_dp_transition_12);
        suffixBuilder.textColor = spellOrderDialogHelper.activity.getResources().getColor(R.color.color_ffffff);
        spannableTextView.addSlice(new Slice(suffixBuilder));
        spannableTextView.applySlices();
        TextView markingPriceText = (TextView) shareView.findViewById(R.id.tv_marking_price);
        // The marketing price is shown as given, with only a ¥ sign prepended, e.g. "199" becomes
        // "¥199".
        markingPriceText.setText("¥" + spellInfoBean.getGoodsInfo().getMarketingPrice());
        markingPriceText.setVisibility(View.VISIBLE);
        Paint paint = markingPriceText.getPaint();
        // Paint.STRIKE_THRU_TEXT_FLAG crosses out the marketing price; setFlags replaces every
        // flag, so anti-aliasing has to be set again after it.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        paint.setAntiAlias(true);
        // createBitmapFromView draws the filled card into a bitmap, which shareMiniProgram sends
        // along with the goods name and the helper's share URL.
        ShareLibManager.shareMiniProgram(baseActivity, goodsName, shareUrl, BitmapUtil.createBitmapFromView(shareView));
    }

    @Override
    public final void onResult(int serverResult) {
        OrderListFragment orderListFragment = (OrderListFragment) this.owner;
        OrderCreatBean orderCreatBean = (OrderCreatBean) this.payload;
        boolean refresh = OrderListFragment.needRefresh;
        Objects.requireNonNull(orderListFragment);
        // Only a result of 1 leads to the pay-finish screen; any other value falls through to the
        // order detail page, with key_need_to_main set true.
        if (serverResult == 1) {
            // disburseType 1 adds apiType 12 and the fragment's timestampA and timestampB as the
            // remaining-pay start and end times; other types send only ono, is_lottery and
            // payStatus.
            if (orderListFragment.disburseType == 1) {
                ARouter.getInstance().build("/view/payFinish").withString("ono", orderCreatBean.getOno()).withBoolean("is_lottery", false).withInt("payStatus", 1).withInt("apiType", 12).withLong("remainingPayStartTime", orderListFragment.timestampA).withLong("remainingPayEndTime", orderListFragment.timestampB).navigation();
                return;
            } else {
                ARouter.getInstance().build("/view/payFinish").withString("ono", orderCreatBean.getOno()).withBoolean("is_lottery", false).withInt("payStatus", 1).navigation();
                return;
            }
        }
        ARouter.getInstance().build("/view/orderDetail").withString("ono", orderCreatBean.getOno()).withBoolean("key_need_to_main", true).navigation();
    }

    @Override
    public final void onSelectChanged(List list) {
        OrderListActivity orderListActivity = (OrderListActivity) this.owner;
        OrderSelectBean orderSelectBean = (OrderSelectBean) this.payload;
        Objects.requireNonNull(orderListActivity);
        // list holds selected tag positions, and only the first counts, as an index into the
        // select options; e.g. [2] takes the code of getList().get(2). An empty selection sets the
        // keyword to "0".
        orderListActivity.keyword = list.size() == 0 ? "0" : orderSelectBean.getList().get((Integer) list.get(0)).getCode();
        // The new keyword is applied only to the tab on screen, then the filter popup closes if it
        // is still showing.
        orderListActivity.searchInTab(orderListActivity.viewPager.getCurrentItem(), orderListActivity.keyword);
        if (orderListActivity.filterPopup.isShowing()) {
            orderListActivity.filterPopup.dismiss();
        }
    }
}
