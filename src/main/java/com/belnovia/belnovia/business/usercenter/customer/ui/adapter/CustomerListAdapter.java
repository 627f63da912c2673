/*
 * Binds one customer record to each list row, using the item_customer_user_list_data layout and
 * the list passed to the constructor as the adapter's data. For each row, convert looks up the
 * required child views in a fixed order. If one is missing, it throws an error naming the first
 * missing view. Otherwise it fills in the avatar, nickname, order count, registration time and
 * encrypted phone, and attaches a tap handler to the item view.
 */
package com.belnovia.belnovia.business.usercenter.customer.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerListBean;

import java.util.List;

public class CustomerListAdapter extends BaseQuickAdapter<CustomerListBean.CustomerInfo, BaseViewHolder> {
    public CustomerListAdapter(@Nullable List<CustomerListBean.CustomerInfo> list) {
        super(R.layout.item_customer_user_list_data, list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, CustomerListBean.CustomerInfo customerInfo) {
        View rootView = baseViewHolder.convertView;
        // Tracks the id of the child view being looked up, for the error message if it is missing
        int missingId = R.id.avatar;
        // The lookups form a chain in which each runs only after the previous one succeeded, and
        // missingId is set before each lookup, so when the chain breaks it holds the first absent
        // id. Reordering the steps changes which id the error names.
        CircularImageView avatarView = (CircularImageView) ViewBindings.findChildViewById(rootView, R.id.avatar);
        if (avatarView != null) {
            missingId = R.id.count;
            TextView countView = (TextView) ViewBindings.findChildViewById(rootView, R.id.count);
            if (countView != null) {
                missingId = R.id.item;
                View itemView = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.item);
                if (itemView != null) {
                    missingId = R.id.line;
                    // The line view is only checked for presence and is not used afterwards.
                    if (ViewBindings.findChildViewById(rootView, R.id.line) != null) {
                        missingId = R.id.name;
                        TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
                        if (nameView != null) {
                            missingId = R.id.time;
                            TextView timeView = (TextView) ViewBindings.findChildViewById(rootView, R.id.time);
                            if (timeView != null) {
                                LinearLayout layout = (LinearLayout) rootView;
                                // A null or empty avatar URL skips the image load entirely, since
                                // TextUtils.isEmpty covers both cases.
                                if (!TextUtils.isEmpty(customerInfo.getAvatar())) {
                                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                                    builder.url = customerInfo.getAvatar();
                                    builder.targetView = avatarView;
                                    builder.build().load();
                                }
                                nameView.setText(customerInfo.getNickname());
                                // The order total is wrapped in fixed text, so a total of 3
                                // becomes 已购买3单.
                                countView.setText("已购买" + customerInfo.getOrderTotal() + "单");
                                // createTime is multiplied by 1000 before formatting, so 1500 is
                                // passed as 1500000. The formatted date is then followed by " |
                                // 注册号:" and the encrypted phone value.
                                timeView.setText(TimeUtil.formatTime(customerInfo.getCreateTime() * 1000L, "yyyy.MM.dd") + " | 注册号:" + customerInfo.getPhoneEncrypt());
                                // The tap handler goes on the item view, not on the row root, and
                                // passes this row's record together with the fixed code 18.
                                itemView.setOnClickListener(new ActionClickListener(customerInfo, 18));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the recorded id into
        // its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
