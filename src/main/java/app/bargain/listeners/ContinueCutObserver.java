/*
 * Feeds LiveData updates into the continue-cut price screen, with kind fixing which payload type
 * the observer expects. Kind 0 takes a ContinueCutPriceBean and fills the title, goods block,
 * countdown, progress bar and friend records, then builds and shows a BargainTipsDialog whose tips
 * click goes to a ContinueCutCallback of kind 3. Kind 1 appends recommended items to the recommend
 * adapter, and any other kind stores a CommonShareBean on the activity. Results are written
 * straight into the activity's public fields and views.
 */
package app.bargain.listeners;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.widgets.countdown.CustomerCountDownUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;
import com.belnovia.belnovia.business.bargain.mine.model.ContinueCutPriceBean;
import com.belnovia.belnovia.business.bargain.mine.model.ContinueCutRecommendBean;
import com.belnovia.belnovia.business.bargain.mine.ui.BargainTipsDialog;
import com.belnovia.belnovia.business.bargain.mine.ui.ContinueCutPriceActivity;
import com.belnovia.belnovia.business.bargain.mine.ui.ContinueCutPriceRecmmendAdapter;
import com.belnovia.belnovia.business.bargain.mine.ui.ContinueCutPriceRecordAdapter;
import com.belnovia.belnovia.common.share.model.CommonShareBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 合并观察 LiveData 数据变化 lambda 表达式生成的合成类
 */
public final class ContinueCutObserver implements Observer {
    public final int kind;
    public final ContinueCutPriceActivity activity;

    public ContinueCutObserver(ContinueCutPriceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        // A payload whose type does not match the kind fails with ClassCastException at the cast.
        switch (kind) {
            case 0: {
                ContinueCutPriceBean bean = (ContinueCutPriceBean) o;
                // The same bean goes into both cutPriceBean and bargainInfoBean, so either field
                // reflects this latest update.
                activity.cutPriceBean = bean;
                activity.hideCommonLoading();
                activity.bargainInfoBean = bean;
                // Title texts change only when bargain info is present; without it the previous
                // titles stay.
                if (bean.getBargainInfo() != null) {
                    String cifPrice = bean.getBargainInfo().getCifPrice();
                    // A cut price counts as set when non-empty and not exactly "0.00"; "0.0" or
                    // "0" would still count as set.
                    if (!TextUtils.isEmpty(cifPrice) && !"0.00".equals(cifPrice)) {
                        // fromKey 1 puts a plain heading in titleDesc and the formatted price in
                        // titlePrice; any other fromKey swaps the roles and shows the cut price in
                        // titleDesc.
                        if (activity.fromKey == 1) {
                            activity.titleDesc.setText(activity.getString(R.string.my_cut_price_title_first));
                            String text = activity.getString(R.string.my_cut_price_title_first_price,
                                    bean.getBargainInfo().getPrice());
                            SpannableString spannable = new SpannableString(text);
                            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4F);
                            StyleSpan boldSpan = new StyleSpan(1);
                            spannable.setSpan(sizeSpan, 4, text.indexOf("\u5143"), 17);
                            spannable.setSpan(boldSpan, 4, text.indexOf("\u5143"), 17);
                            activity.titlePrice.setText(spannable);
                        } else {
                            String text = activity.getString(R.string.my_cut_price_title_other_price,
                                    bean.getBargainInfo().getCifPrice());
                            SpannableString spannable = new SpannableString(text);
                            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4F);
                            StyleSpan boldSpan = new StyleSpan(1);
                            // Same styling as the first-time branch, but the span starts at index
                            // 2 rather than 4.
                            spannable.setSpan(sizeSpan, 2, text.indexOf("\u5143"), 17);
                            spannable.setSpan(boldSpan, 2, text.indexOf("\u5143"), 17);
                            activity.titleDesc.setText(spannable);
                            activity.titlePrice.setText(activity.getString(R.string.my_cut_price_title_other));
                        }
                    } else if (activity.fromKey == 1) {
                        activity.titleDesc.setText(activity.getString(R.string.my_cut_price_first_title_dec));
                        activity.titlePrice.setText(activity.getString(R.string.my_cut_price_title_take_home));
                    } else {
                        activity.titleDesc.setText(activity.getString(R.string.my_cut_price_title_dec));
                        activity.titlePrice.setText(activity.getString(R.string.my_cut_price_title_take_home));
                    }
                }
                if (bean.getGoodsInfo() != null) {
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.imageView = activity.goodsImage;
                    builder.url = bean.getGoodsInfo().getImgUrl();
                    builder.placeholderResId = R.drawable.app_goods_img_default;
                    com.tencent.liteav.beauty.g_2.g(builder);
                    activity.goodsName.setText(bean.getGoodsInfo().getGoodsName());
                    // goodsPrice gets the original price only if bargain info exists, while the
                    // strike-through flag below is applied either way.
                    if (bean.getBargainInfo() != null) {
                        activity.goodsPrice.setText(activity.getString(R.string.my_cut_price_price_unit,
                                bean.getBargainInfo().getOriginalPrice()));
                    }
                    // Strike through the original price
                    TextView view = activity.goodsPrice;
                    view.setPaintFlags(view.getPaintFlags() | 0x10);
                    activity.goodsInfoLayout.setOnClickListener(new OnClickDelegate(bean, 2));
                }
                if (bean.getBargainInfo() != null) {
                    // The countdown length is endTime minus now, scaled by 1000: endTime 5000 and
                    // now 3200 give 1800000, and a now past endTime gives a negative length.
                    CustomerCountDownUtil.startCountDown((bean.getBargainInfo().getEndTime() - bean.getBargainInfo().getNow())
                            * 1000L, activity.countdownView);
                    activity.goodsCutPrice.setText(activity.getString(R.string.my_cut_price_price_unit,
                            bean.getBargainInfo().getMinPrice()));
                    // Progress is computed only when goods info has a non-empty marking price; the
                    // three prices read come from bargain info and must each parse as a float, or
                    // Float.valueOf throws NumberFormatException.
                    if (bean.getGoodsInfo() != null && !TextUtils.isEmpty(bean.getGoodsInfo().getMarkingPrice())) {
                        float originalPrice = Float.valueOf(bean.getBargainInfo().getOriginalPrice());
                        float marketPrice = Float.valueOf(bean.getBargainInfo().getMarketPrice());
                        float minPrice = Float.valueOf(bean.getBargainInfo().getMinPrice());
                        // Equal original and minimum prices would make the denominator zero, and
                        // new BigDecimal rejects the resulting infinity or NaN, so progress is
                        // pinned at 1.0.
                        if (originalPrice == minPrice) {
                            activity.progressValue = 1.0F;
                        } else {
                            // Progress is (original - market) / (original - minimum), rounded
                            // half-up (mode 4) to two places: original 100, market 90 and minimum
                            // 70 give 10 / 30 = 0.333, stored as 0.33.
                            activity.progressValue = new BigDecimal((originalPrice - marketPrice) / (originalPrice - minPrice))
                                    .setScale(2, 4).floatValue();
                        }
                        activity.progressView.setProgress(activity.progressValue, bean.getBargainInfo().getMarketPrice());
                    } else {
                        // Without a marking price the bar shows 0 with the label "0", while
                        // progressValue keeps whatever value it held before.
                        activity.progressView.setProgress(0.0F, "0");
                    }
                    String cifPrice = bean.getBargainInfo().getCifPrice();
                    // The current-price layout follows the same "0.00" rule as the title and is
                    // shown only when a cut price is set.
                    if (!TextUtils.isEmpty(cifPrice) && !"0.00".equals(cifPrice)) {
                        activity.currentPriceLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.currentPriceLayout.setVisibility(View.GONE);
                    }
                }
                if (bean.getBargainList() != null) {
                    List<ContinueCutPriceBean.BargainListBean.ListBean> list = bean.getBargainList().getList();
                    // A null or empty record list leaves the adapter's earlier records and friend
                    // count in place.
                    if (list != null && list.size() != 0) {
                        ContinueCutPriceRecordAdapter adapter = activity.recordAdapter;
                        adapter.friendsCount = bean.getBargainList().getBargainNum();
                        adapter.records = list;
                        adapter.notifyDataSetChanged();
                    }
                }
                // Each kind-0 update builds and shows a fresh dialog, so every emission of the
                // bean opens another tips dialog.
                BargainTipsDialog dialog = new BargainTipsDialog();
                // progress reads activity.progressValue, which may be left over from an earlier
                // update when the marking-price branch did not run.
                dialog.progress = activity.progressValue;
                if (bean.getBargainInfo() != null) {
                    dialog.titleInfo = bean.getBargainInfo().getWelcome();
                    dialog.myPrice = bean.getBargainInfo().getMinPrice();
                    dialog.bargainPrice = bean.getBargainInfo().getBargainPrice();
                    dialog.progressPrice = bean.getBargainInfo().getMarketPrice();
                    // cutAmount is what BargainTipsClickListener kind 0 passes to onTipsClick,
                    // where it decides between sharing and confirming the order.
                    dialog.cutAmount = bean.getBargainInfo().getCifPrice();
                }
                dialog.tipsListener = new ContinueCutCallback(activity, 3);
                dialog.show(activity.getSupportFragmentManager(), "");
                break;
            }
            case 1: {
                ContinueCutRecommendBean bean = (ContinueCutRecommendBean) o;
                // addAll appends, so repeated emissions accumulate recommendations; a null or
                // empty list hides the title but keeps the items already in the adapter.
                if (bean.getList() != null && bean.getList().size() != 0) {
                    activity.recommendTitle.setVisibility(View.VISIBLE);
                    ContinueCutPriceRecmmendAdapter adapter = activity.recommendAdapter;
                    List<ContinueCutRecommendBean.ListBean> list = bean.getList();
                    adapter.items.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    activity.recommendTitle.setVisibility(View.GONE);
                }
                break;
            }
            default:
                // Any kind other than 0 and 1 expects a CommonShareBean and only stores it on the
                // activity.
                activity.shareBean = (CommonShareBean) o;
                break;
        }
    }
}
