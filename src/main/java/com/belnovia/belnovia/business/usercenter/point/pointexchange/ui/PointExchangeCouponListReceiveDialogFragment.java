/*
 * Shows a centered dialog for exchanging points for one coupon. The caller sets coupon before
 * showing it. onContentViewCreated then gets a PointExchangeViewModel scoped to this fragment,
 * checks that the layout holds every view the binding needs, fills in the coupon's name, value,
 * point cost, use condition and site text, and wires the close and confirm buttons to
 * ReceiveDialogClickListener. The confirm click sends the receive request through this viewModel,
 * and the observer on receiveCouponData hides the loading indicator once a value is posted.
 */
package com.belnovia.belnovia.business.usercenter.point.pointexchange.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.CouponInfoBean;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.viewmodel.PointExchangeViewModel;
import com.belnovia.belnovia.databinding.DialogPointExchangeCouponListReceiveBinding;

/**
 * Description : 积分兑换-优惠券兑换弹窗
 */
public class PointExchangeCouponListReceiveDialogFragment extends BaseDialogFragment {

    /**
     * Set as a field by the creator before show; while it is null, onContentViewCreated leaves the
     * layout's texts unfilled.
     */
    public CouponInfoBean.ListBean.ChildBean coupon;   // 传递的优惠券信息
    /**
     * Read by ReceiveDialogClickListener on confirm: when true, the click opens the user's coupon
     * page and dismisses the dialog instead of sending another request.
     */
    public boolean alreadyReceived = false;    // 记录是否已领取了优惠券

    /**
     * Created in onContentViewCreated, so it is null until the content view is built, and the
     * confirm listener depends on it.
     */
    public PointExchangeViewModel viewModel;
    /**
     * Assigned only when every required view is found; otherwise onContentViewCreated throws
     * first.
     */
    public DialogPointExchangeCouponListReceiveBinding binding;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_point_exchange_coupon_list_receive;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        // ViewModelProvider(this) scopes the model to this dialog, separate from any model held by
        // the host activity, so receiveCouponData here only sees requests sent through this
        // dialog.
        viewModel = new ViewModelProvider(this).get(PointExchangeViewModel.class);
        // 绑定弹窗视图，缺少必需视图时抛出异常
        int missingId = R.id.confirm;
        TextView confirm = ViewBindings.findChildViewById(contentView, R.id.confirm);
        if (confirm != null) {
            missingId = R.id.exchange_container;
            RelativeLayout exchangeContainer = ViewBindings.findChildViewById(contentView, R.id.exchange_container);
            if (exchangeContainer != null) {
                missingId = R.id.exchange_title_container;
                LinearLayout exchangeTitleContainer = ViewBindings.findChildViewById(contentView,
                        R.id.exchange_title_container);
                if (exchangeTitleContainer != null) {
                    missingId = R.id.ice;
                    // ice, price_contaienr, receive_coupon_price_container and title_container are
                    // only checked for presence and are not passed to the binding.
                    if (ViewBindings.<ImageView>findChildViewById(contentView, R.id.ice) != null) {
                        missingId = R.id.iv_close;
                        ImageView ivClose = ViewBindings.findChildViewById(contentView, R.id.iv_close);
                        if (ivClose != null) {
                            missingId = R.id.point;
                            TextView point = ViewBindings.findChildViewById(contentView, R.id.point);
                            if (point != null) {
                                missingId = R.id.price;
                                TextView price = ViewBindings.findChildViewById(contentView, R.id.price);
                                if (price != null) {
                                    missingId = R.id.price_contaienr;
                                    if (ViewBindings.<LinearLayout>findChildViewById(contentView, R.id.price_contaienr) != null) {
                                        missingId = R.id.receive_coupon_container;
                                        RelativeLayout receiveCouponContainer = ViewBindings.findChildViewById(contentView,
                                                R.id.receive_coupon_container);
                                        if (receiveCouponContainer != null) {
                                            missingId = R.id.receive_coupon_name;
                                            TextView receiveCouponName = ViewBindings.findChildViewById(contentView,
                                                    R.id.receive_coupon_name);
                                            if (receiveCouponName != null) {
                                                missingId = R.id.receive_coupon_price;
                                                TextView receiveCouponPrice = ViewBindings.findChildViewById(contentView,
                                                        R.id.receive_coupon_price);
                                                if (receiveCouponPrice != null) {
                                                    missingId = R.id.receive_coupon_price_container;
                                                    if (ViewBindings.<LinearLayout>findChildViewById(contentView,
                                                            R.id.receive_coupon_price_container) != null) {
                                                        missingId = R.id.receive_coupon_tips;
                                                        TextView receiveCouponTips = ViewBindings.findChildViewById(contentView,
                                                                R.id.receive_coupon_tips);
                                                        if (receiveCouponTips != null) {
                                                            missingId = R.id.title;
                                                            TextView title = ViewBindings.findChildViewById(contentView, R.id.title);
                                                            if (title != null) {
                                                                missingId = R.id.title_container;
                                                                if (ViewBindings.<RelativeLayout>findChildViewById(contentView,
                                                                        R.id.title_container) != null) {
                                                                    missingId = R.id.title_container_pre;
                                                                    LinearLayout titleContainerPre = ViewBindings.findChildViewById(contentView,
                                                                            R.id.title_container_pre);
                                                                    if (titleContainerPre != null) {
                                                                        missingId = R.id.title_tips;
                                                                        TextView titleTips = ViewBindings.findChildViewById(contentView,
                                                                                R.id.title_tips);
                                                                        if (titleTips != null) {
                                                                            missingId = R.id.view_line;
                                                                            View viewLine = ViewBindings.findChildViewById(contentView,
                                                                                    R.id.view_line);
                                                                            if (viewLine != null) {
                                                                                // contentView is cast to RelativeLayout, so the
                                                                                // dialog layout's root must be a RelativeLayout.
                                                                                binding = new DialogPointExchangeCouponListReceiveBinding((RelativeLayout) contentView,
                                                                                        confirm, exchangeContainer, exchangeTitleContainer, ivClose, point,
                                                                                        price, receiveCouponContainer, receiveCouponName, receiveCouponPrice,
                                                                                        receiveCouponTips, title, titleContainerPre, titleTips, viewLine);
                                                                                // 关闭弹窗
                                                                                ivClose.setOnClickListener(new ReceiveDialogClickListener(this, 1));
                                                                                // With no coupon the texts stay as laid out, but the
                                                                                // confirm listener below is still attached.
                                                                                if (coupon != null) {
                                                                                    // 优惠券信息
                                                                                    binding.title.setText(coupon.getCouponName());
                                                                                    // String.valueOf makes the point cost a string, so
                                                                                    // setText never treats a numeric value as a string
                                                                                    // resource id.
                                                                                    binding.point.setText(String.valueOf(coupon.getPointsConvertValue()));
                                                                                    binding.price.setText(coupon.getValue());
                                                                                    binding.receiveCouponName.setText(coupon.getCouponName());
                                                                                    binding.receiveCouponPrice.setText(coupon.getValue());
                                                                                    binding.receiveCouponTips.setText(coupon.getUseConditionText());
                                                                                    // The site text sits between two fixed phrases;
                                                                                    // StringBuilder appends a null site text as the word
                                                                                    // null.
                                                                                    binding.titleTips.setText(new StringBuilder("该券仅适用于")
                                                                                            .append(coupon.getSiteNameText())
                                                                                            .append("燃气缴费抵扣适用")
                                                                                            .toString());
                                                                                }
                                                                                // 确认兑换
                                                                                binding.confirm.setOnClickListener(new ReceiveDialogClickListener(this, 0));
                                                                                // Any value posted to receiveCouponData hides the
                                                                                // loading indicator shown by the confirm click; with
                                                                                // this fragment as the owner, the observer is
                                                                                // removed when the dialog is destroyed.
                                                                                viewModel.receiveCouponData.observe(this, result -> hideLoading());
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a lookup above returned null; the message carries the full resource name
        // of missingId.
        String resourceName = contentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
