/*
 * Builds the bottom bar for this goods type from three views: exam result, buy and new exam, shown
 * or hidden by whether the out_other_no entry in SharedPreferencesHelper is empty. initView2 runs
 * the base setup, finds and toggles the views, then gives each a GoodsDetailOufeiClickListener
 * with index 0, 1 or 2. A failure is logged with Logger, printed, and answered by routing through
 * ARouter to /view/main with selectTab 0.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.GoodsDetailBottomBaseFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.event.DistributionRangeEventBean;

import app.goodsdetail.listeners.GoodsDetailOufeiClickListener;

public class GoodsDetailBottomOufeiFragment extends GoodsDetailBottomBaseFragment {
    public View examResultView;
    public View buyView;
    public View examNewView;
    public static final int defaultState = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_goods_detail_bottom_oufei;
    }

    /**
     * Range-end events change nothing in this bar.
     */
    @Override
    public final void onDistributionRangeEnd(DistributionRangeEventBean eventBean) {
    }

    @Override
    public final void initView2(View rootView) {
        super.initView2(rootView);
        try {
            initView(rootView);
            examResultView.setOnClickListener(new GoodsDetailOufeiClickListener(this, defaultState));
            buyView.setOnClickListener(new GoodsDetailOufeiClickListener(this, defaultState + 1));
            examNewView.setOnClickListener(new GoodsDetailOufeiClickListener(this, defaultState + 2));
        } catch (Exception e) {
            Logger.e(e.toString());
            e.printStackTrace();
            ARouter.getInstance().build("/view/main").withInt("selectTab", 0).navigation();
        }
    }

    public final void initView(View rootView) {
        examResultView = rootView.findViewById(R.id.tv_goods_detail_bottom_exam_result);
        buyView = rootView.findViewById(R.id.tv_goods_detail_bottom_buy);
        examNewView = rootView.findViewById(R.id.tv_goods_detail_bottom_exam_new);
        // A null or empty out_other_no shows only the new-exam view; any stored value shows the
        // result and buy views and hides the new-exam one.
        boolean showNewExam = TextUtils.isEmpty(SharedPreferencesHelper.getInstance(activity).getString("out_other_no"));
        examResultView.setVisibility(showNewExam ? View.GONE : View.VISIBLE);
        buyView.setVisibility(showNewExam ? View.GONE : View.VISIBLE);
        examNewView.setVisibility(showNewExam ? View.VISIBLE : View.GONE);
    }
}
