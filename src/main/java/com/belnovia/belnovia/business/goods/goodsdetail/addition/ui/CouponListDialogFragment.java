/*
 * Shows the coupon list as a bottom dialog two thirds of the screen tall. When the content view is
 * created, it binds the views, starts observing the view model's coupon list, shows loading, and
 * sends a request built from the public id fields, so those fields must be set before the dialog
 * is shown. Failures go to CouponListDialogFragment$2, which shows the error layout instead of the
 * list.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.GoodsDetailCouponListBean;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.ReqGoodsDetailCouponListForm;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.viewmodel.GoodsDetaileAdditionViewModel;
import com.belnovia.belnovia.business.usercenter.customer.model.PinnedHeaderEntity;

import java.util.ArrayList;

public class CouponListDialogFragment extends BaseDialogFragment {

    public GoodsDetaileAdditionViewModel viewModel;
    public CouponListAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout errorLayout;

    public int businessId;
    public String categoryPath;//商品分类全路径
    public long categoryId;
    public int siteId;
    public long shopId;        //商家ID
    public long spuId;//Spu Id
    public long shopGoodsId;   //商品ID
    public String activityId;  //营销活动ID
    public String activityType;//营销活动类型
    /**
     * Set by the row-button handler just before a receive request, to the entity that was tapped.
     */
    public PinnedHeaderEntity<GoodsDetailCouponListBean.ListBean> selectedEntity;

    final public static int DEFAULT_FLAG = 0;
    public ArrayList dataList;


    @Override
    public final int getLayoutId() {
        return R.layout.app_dialog_goods_detail_coupon_list;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        viewModel = new ViewModelProvider(this).get(GoodsDetaileAdditionViewModel.class);
        recyclerView = contentView.findViewById(R.id.rv_app_goods_detail_coupon_list);
        errorLayout = contentView.findViewById(R.id.ll_app_goods_detail_coupon_list_error);
        TextView close = contentView.findViewById(R.id.tv_app_help_and_service_detail_close);
        close.setOnClickListener(v -> dismiss());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //添加观察者
        viewModel.couponList.observe(this, new CouponListObserver(this, 0));
        showLoading();
        // Every form field comes from the public fields, which keep their Java defaults (0 or
        // null) if the caller never sets them.
        ReqGoodsDetailCouponListForm form = new ReqGoodsDetailCouponListForm();
        form.setSpuId(spuId);
        form.setActivityId(activityId);
        form.setActivityType(activityType);
        form.setCategoryId(categoryId);
        form.setShopId(shopId);
        form.setBusinessId(businessId);
        form.setCategoryPath(categoryPath);
        form.setSiteId(siteId);
        viewModel.loadCouponList(form, new CouponListDialogFragment$2(this));
    }

    @Override
    public final int getDialogHeight() {
        // Multiplying before dividing keeps the integer result close: a 1920-pixel screen gives
        // 3840 / 3 = 1280, and 1921 gives 3842 / 3 = 1280 after truncation.
        return UiUtil.getScreenHeight(getActivity()) * 2 / 3;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // The null check and the reset to null make a second dismiss skip the clearing.
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }
    }
}
