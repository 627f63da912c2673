/*
 * Shows a centered dialog listing several coupons in a vertical RecyclerView with pinned headers
 * over a background image. setData stores the list, image URL, position and listener, and
 * onContentViewCreated reads them, so setData must run first. Tapping a coupon's use-now button
 * routes to the search result page, and any dismissal reports the stored position through
 * DismissListener.
 */
package com.belnovia.belnovia.business.home.ui;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.sticklist.PinnedHeaderItemDecoration;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeAdvertisingBean;

import java.util.List;

public class HomeCouponListAdvertisingDialogFragment extends BaseDialogFragment {
    public View closeButton;
    public RecyclerView recyclerView;
    public HomeAdvertisingDialogCouponListAdapter couponAdapter;
    public LinearLayout bottomBlock;
    public ImageView backgroundImage;
    /**
     * Held as passed to setData, without the null or empty filtering the single-coupon dialog
     * applies.
     */
    public List<HomeAdvertisingBean.ListBean.CouponBean> coupons;
    public DismissListener dismissListener;
    public int position;
    public String imageUrl;
    public static final int DEFAULT_VALUE = 0;

    public interface DismissListener {
        void onDismissed(int position);
    }

    @Override
    public final void onContentViewCreated(View view) {
        closeButton = view.findViewById(R.id.iv_close);
        recyclerView = view.findViewById(R.id.rv_home_advertising_coupon_list);
        bottomBlock = view.findViewById(R.id.ll_bottom_my_coupon_block);
        backgroundImage = view.findViewById(R.id.iv_home_coupon_list_advertising);

        couponAdapter = new HomeAdvertisingDialogCouponListAdapter();
        PinnedHeaderItemDecoration.Builder decorationBuilder = new PinnedHeaderItemDecoration.Builder();
        recyclerView.addItemDecoration(new PinnedHeaderItemDecoration(decorationBuilder));
        recyclerView.setAdapter(couponAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Handles child clicks inside coupon rows for the whole list, whatever the row position.
        couponAdapter.g = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the use-now button reacts; clicks on other child views with listeners are
                // ignored.
                if (view.getId() == R.id.app_use_now_button) {
                    com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/searchResult");
                }
            }
        };
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = backgroundImage;
        builder.url = imageUrl;
        builder.placeholderResId = R.drawable.app_home_coupon_advertising_list_bg_dialog;
        com.tencent.liteav.beauty.g_2.g(builder);

        // The list is handed to the adapter after the decoration and layout manager are attached,
        // so the first layout already has both.
        couponAdapter.setNewData(coupons);
        //数据绑定
        closeButton.setOnClickListener(v -> {
            dismiss();
        });
        bottomBlock.setOnClickListener(com.calverex.smart.device.net.ui.view.ViewClickDispatcher.clickHandler16);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_home_coupon_list_adversing_dialog_layout;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed(position);
        }
    }

    /**
     * Any list is accepted, including null or empty, and the image URL is stored even when there
     * are no coupons.
     */
    public final void setData(String imgUrl, List<HomeAdvertisingBean.ListBean.CouponBean> listBeans, int position, DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        this.position = position;
        this.coupons = listBeans;
        this.imageUrl = imgUrl;
    }
}
