/*
 * Binds one customer order to each list row, using the item_customer_order_list_data layout. For
 * each row, convert checks every required child view in a fixed order and throws an error naming
 * the first missing one. It then fills in the image, buyer name, order time, order number and an
 * HTML-formatted amount line. The order's return and relation flags decide whether the return
 * marker, the social-commission tag and the no-commission container are shown. Taps on the whole
 * row go to onLookListener if one is set when the row binds. Taps on the no-commission container
 * are registered with the view holder so they arrive through the adapter's child-click handling.
 */
package com.belnovia.belnovia.business.usercenter.customer.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerOrderListBean;

import java.util.List;

public class CustomerOrderListAdapter extends BaseQuickAdapter<CustomerOrderListBean.OrderInfo, BaseViewHolder> {
    /** Hears a tap on an order row. */
    public interface OnLookListener {
        /**
         * Receives the order record that was bound to the tapped row.
         */
        void onLook(CustomerOrderListBean.OrderInfo order);
    }

    /** Null: the rows do not react to a tap. */
    public OnLookListener onLookListener;

    /**
     * The list passed in becomes the adapter's data; a null list is allowed by the annotation.
     */
    public CustomerOrderListAdapter(@Nullable List<CustomerOrderListBean.OrderInfo> list) {
        super(R.layout.item_customer_order_list_data, list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, CustomerOrderListBean.OrderInfo orderInfo) {
        View rootView = baseViewHolder.convertView;
        // Tracks the id of the child view being looked up, for the error message if it is missing
        int missingId = R.id.avatar;
        // As in the customer list, each view is looked up only after the previous one was found,
        // and missingId is updated before each lookup so the error names the first view that is
        // absent.
        CircularImageView avatarView = (CircularImageView) ViewBindings.findChildViewById(rootView, R.id.avatar);
        if (avatarView != null) {
            missingId = R.id.is_return;
            View returnView = (IconFontTextView) ViewBindings.findChildViewById(rootView, R.id.is_return);
            if (returnView != null) {
                missingId = R.id.itv_no_commission_help;
                // Some views are looked up only to confirm they exist; their results are not kept.
                if ((IconFontTextView) ViewBindings.findChildViewById(rootView, R.id.itv_no_commission_help) != null) {
                    missingId = R.id.line;
                    if (ViewBindings.findChildViewById(rootView, R.id.line) != null) {
                        missingId = R.id.ll_name_top_container;
                        if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_name_top_container) != null) {
                            missingId = R.id.ll_no_commission_container;
                            View noCommissionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                    R.id.ll_no_commission_container);
                            if (noCommissionContainer != null) {
                                missingId = R.id.ll_order_info;
                                if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_order_info) != null) {
                                    missingId = R.id.name;
                                    TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
                                    if (nameView != null) {
                                        missingId = R.id.order_info;
                                        TextView orderInfoView = (TextView) ViewBindings.findChildViewById(rootView, R.id.order_info);
                                        if (orderInfoView != null) {
                                            missingId = R.id.order_no;
                                            TextView orderNoView = (TextView) ViewBindings.findChildViewById(rootView, R.id.order_no);
                                            if (orderNoView != null) {
                                                missingId = R.id.order_time;
                                                TextView orderTimeView = (TextView) ViewBindings.findChildViewById(rootView,
                                                        R.id.order_time);
                                                if (orderTimeView != null) {
                                                    missingId = R.id.tv_no_commission_order;
                                                    if ((SuperButton) ViewBindings.findChildViewById(rootView,
                                                            R.id.tv_no_commission_order) != null) {
                                                        missingId = R.id.tv_social_commission;
                                                        View socialCommissionView = (TextView) ViewBindings.findChildViewById(rootView,
                                                                R.id.tv_social_commission);
                                                        if (socialCommissionView != null) {
                                                            LinearLayout layout = (LinearLayout) rootView;
                                                            // The row listener is attached only if
                                                            // onLookListener is non-null at bind time. The
                                                            // lambda reads the field again when the row is
                                                            // tapped and passes the orderInfo captured for this
                                                            // row.
                                                            if (onLookListener != null) {
                                                                layout.setOnClickListener(v -> onLookListener.onLook(orderInfo));
                                                            }
                                                            // The image is loaded from getShowImgUrl into the
                                                            // avatar view only when that URL is non-null and
                                                            // non-empty.
                                                            if (!TextUtils.isEmpty(orderInfo.getShowImgUrl())) {
                                                                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                                                                builder.url = orderInfo.getShowImgUrl();
                                                                builder.targetView = avatarView;
                                                                builder.build().load();
                                                            }
                                                            nameView.setText(orderInfo.getUserName());
                                                            // createTime is multiplied by 1000 and then
                                                            // formatted with a year, month and day pattern, so a
                                                            // value of 1500 is passed as 1500000.
                                                            orderTimeView.setText(TimeUtil.formatTime(orderInfo.getCreateTime() * 1000L, "yyyy年MM月dd日"));
                                                            orderNoView.setText("订单编号 : " + orderInfo.getOslSeq());
                                                            // An isReturn value of exactly 1 shows the return
                                                            // marker and uses the return variant of the info
                                                            // string. Any other value, such as 0 or 2, hides the
                                                            // marker and uses the plain variant. Both branches
                                                            // set visibility so a reused view holder never keeps
                                                            // the previous order's state.
                                                            if (orderInfo.getIsReturn() == 1) {
                                                                returnView.setVisibility(View.VISIBLE);
                                                                // The amount and gold values fill the format
                                                                // arguments of the string resource, and
                                                                // Html.fromHtml renders the resulting markup as
                                                                // styled text.
                                                                orderInfoView.setText(Html.fromHtml(this.context.getString(R.string.customer_management_order_list_info_return, new Object[]{orderInfo.getAmount(), orderInfo.getGold()})));
                                                            } else {
                                                                returnView.setVisibility(View.GONE);
                                                                orderInfoView.setText(Html.fromHtml(this.context.getString(R.string.customer_management_order_list_info, new Object[]{orderInfo.getAmount(), orderInfo.getGold()})));
                                                            }
                                                            // With relation 2, the social-commission tag is
                                                            // shown and the container is hidden. With relation
                                                            // 1, the tag is hidden and the container is shown.
                                                            // Any other value hides both.
                                                            if (orderInfo.getOrderRelation() == 2) {
                                                                socialCommissionView.setVisibility(View.VISIBLE);
                                                            } else {
                                                                socialCommissionView.setVisibility(View.GONE);
                                                            }
                                                            if (orderInfo.getOrderRelation() == 1) {
                                                                noCommissionContainer.setVisibility(View.VISIBLE);
                                                                // The container's id is registered with the holder
                                                                // so taps on it are reported through the adapter's
                                                                // child-click handling. The early return skips the
                                                                // hide step below.
                                                                baseViewHolder.addOnClickListener(R.id.ll_no_commission_container);
                                                                return;
                                                            }
                                                            // For any relation other than 1, the container is
                                                            // hidden and no click registration is made for it.
                                                            noCommissionContainer.setVisibility(View.GONE);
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
        // Reached only after a failed lookup; the message names the resource of the recorded
        // missingId.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
