/*
 * Shows the bottom bar for top-up goods and chooses which of three actions to offer from a value
 * stored in SharedPreferences. The constructor fixes goodsStatus at 0, and initView2 binds the
 * views, sets their visibility and attaches an OufeiClickListener with codes 0, 1 and 2. Any
 * exception during that setup is logged, and the app is routed to /view/main with tab 0 selected.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;

import app.telsatia.OufeiClickListener;

/**
 * 欧飞充值商品底部面板
 */
public class TelsaTiaOufeiBottomFragment extends TelsaTiaBaseBottomeFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * 欧飞充值流程，包括检测结果，充值，再次检测
     */
    public View examResultView;
    public View buyView;
    public View examNewView;

    public TelsaTiaOufeiBottomFragment() {
        super(DEFAULT_VALUE);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_goods_detail_bottom_oufei_sku_picker;
    }

    /**
     * Reads activity for the preferences lookup and runs inside initView2's try block, so a
     * failure here leads to the fallback route.
     */
    public final void initView(View view) {
        this.examResultView = view.findViewById(R.id.tv_goods_detail_bottom_exam_result);
        this.buyView = view.findViewById(R.id.tv_goods_detail_bottom_buy);
        this.examNewView = view.findViewById(R.id.tv_goods_detail_bottom_exam_new);

        // When "out_other_no" is empty or absent, only examNewView is visible; otherwise the
        // exam-result and buy views are shown instead.
        String outOtherNo = SharedPreferencesHelper.getInstance(activity).getString("out_other_no");
        examResultView.setVisibility(TextUtils.isEmpty(outOtherNo) ? View.GONE : View.VISIBLE);
        buyView.setVisibility(TextUtils.isEmpty(outOtherNo) ? View.GONE : View.VISIBLE);
        examNewView.setVisibility(TextUtils.isEmpty(outOtherNo) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void initView2(View view) {
        super.initView2(view);
        try {
            initView(view);
            // Codes 0, 1 and 2 tell the listener which of the three views was clicked.
            examResultView.setOnClickListener(new OufeiClickListener(this, DEFAULT_VALUE));
            buyView.setOnClickListener(new OufeiClickListener(this, 1));
            examNewView.setOnClickListener(new OufeiClickListener(this, 2));
        } catch (Exception e) {
            Logger.e(e.toString());
            e.printStackTrace();
            ARouter.getInstance().build("/view/main").withInt("selectTab", 0).navigation();
        }

    }
}
