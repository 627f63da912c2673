/*
 * Shows a coupon picker as a full-width dialog anchored to the bottom of the screen, with a tab
 * strip over a ViewPager and an OK row. The caller must fill skuInfos, freight and businessId
 * before the view is created, because onViewCreated calls loadMatchedCoupons, which builds the
 * matching request from them. Results come back through the view model's matchCouponResult and
 * exchangeCouponResult LiveData. Each is handled by a CouponSelectObserver told apart by index 0
 * or 1. Close and OK clicks share CouponSelectClickListener in the same way. The view model is
 * scoped to this fragment, so its state lasts as long as the dialog and is not shared with the
 * host activity.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.aldetec.hanwei.common.widgets.CommonToast;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.MatchCouponForm;
import com.belnovia.belnovia.business.order.confirmorder.model.SkuInfoBean;
import com.belnovia.belnovia.business.order.confirmorder.viewmodel.OrderConfirmViewModel;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectListDialog extends DialogFragment {
    /**
     * Page 0 is also the page on which CouponSelectPageChangeListener keeps the OK row visible.
     */
    public static final int DEFAULT_TAB = 0;
    public OrderConfirmViewModel viewModel;
    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;
    public CouponListFragment availableFragment;
    public CouponListFragment unavailableFragment;
    public LinearLayout okLayout;
    public SuperButton okButton;
    
    public List<SkuInfoBean> skuInfos;
    public String shopName;
    public String freight;
    public String selectedCouponCode;
    public long businessId;
    public String couponNotes;
    public ArrayList appliedCoupons;
    public ArrayList availableCoupons;
    public int selectedCouponIndex;
    public OnSelectCouponListener selectListener;

    public boolean hasLoaded = false;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is installed, so the title
        // bar is removed here, before the layout is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.app_confirm_order_coupon_dialog, container);
        return view;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent window background stops the default dialog frame from drawing behind the
        // inflated layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 底部弹出，宽度铺满
        Window window = getDialog().getWindow();
        // The edited gravity and width take effect only when the attributes are passed back
        // through setAttributes.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing the fragment as owner gives this dialog its own OrderConfirmViewModel instance
        // rather than the activity's.
        viewModel = new ViewModelProvider(this).get(OrderConfirmViewModel.class);
        IconFontTextView closeIcon = view.findViewById(R.id.tv_app_confirm_order_coupon_close_icon);
        tabStrip = view.findViewById(R.id.stl_app_confirm_order_coupon_tab);
        viewPager = view.findViewById(R.id.vp_app_confirm_order_coupon);
        okLayout = view.findViewById(R.id.ll_app_confirm_order_coupon_ok);
        okButton = view.findViewById(R.id.btn_app_confirm_order_coupon_ok);

        // The integer tells the shared listener class which action to run: 0 for the close icon, 1
        // for the OK button.
        closeIcon.setOnClickListener(new CouponSelectClickListener(this, 0));
        okButton.setOnClickListener(new CouponSelectClickListener(this, 1));

        // These observers follow this view's lifecycle, so they are removed when the view is
        // destroyed and each newly created view registers only its own pair.
        viewModel.matchCouponResult.observe(getViewLifecycleOwner(), new CouponSelectObserver(this, 0));
        viewModel.exchangeCouponResult.observe(getViewLifecycleOwner(), new CouponSelectObserver(this, 1));

        // The request runs every time a view is created, so a recreated view fetches its coupon
        // list again.
        loadMatchedCoupons();
    }


    /**
     * Only skuInfos, freight and businessId go into the form. shopName, selectedCouponCode and the
     * coupon lists take no part in the request. The result is delivered to a CouponSelectCallback
     * built with index 0.
     */
    public final void loadMatchedCoupons() {
        MatchCouponForm matchCouponForm = new MatchCouponForm();
        matchCouponForm.setSkuInfo(skuInfos);
        matchCouponForm.setFreight(freight);
        matchCouponForm.setBusinessId(businessId);
        viewModel.matchCoupon(matchCouponForm, new CouponSelectCallback(this, 0));
    }

    /**
     * Builds the toast on the host activity, writes the text directly into its textView and passes
     * null to setMessage.
     */
    public final void showToast(String mgs) {
        CommonToast toast = new CommonToast(getActivity());
        toast.textView.setText(mgs);
        toast.setMessage(null);
        toast.show();
    }

    /**
     * Type of selectListener; its single method receives a coupon code together with an integer
     * position.
     */
    public interface OnSelectCouponListener {
        void onCouponSelected(String couponCode, int originalPosition);
    }
}
