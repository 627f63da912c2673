/*
 * Binds each content account to a row of item_smart_content_account_list: its icon, its name and a
 * bind-state label. The label view is registered for child clicks, which the activity's listener
 * handles.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;

import java.util.List;

public class SmartContentAccountListAdapter extends BaseQuickAdapter<SmartContentAccountBean.AccountsBean, BaseViewHolder> {

    public SmartContentAccountListAdapter(@Nullable List<SmartContentAccountBean.AccountsBean> data) {
        super(R.layout.item_smart_content_account_list, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, SmartContentAccountBean.AccountsBean item) {
        // Rows are recycled, so an empty icon URL must clear the image; otherwise the icon of an
        // earlier account would stay visible.
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.target = helper.getView(R.id.icon);
            builder.url = item.getIcon();
            builder.build().load();
        } else {
            ((ImageView) helper.getView(R.id.icon)).setImageDrawable(null);
        }
        helper.setText(R.id.name, item.getName());
        // TextUtils.isEmpty treats both null and "" as empty, so either value marks the account as
        // not yet bound.
        if (TextUtils.isEmpty(item.getBindPhone())) {
            helper.setText(R.id.binding, "去绑定");
        } else {
            helper.setText(R.id.binding, "已绑定");
        }
        helper.addOnClickListener(R.id.binding);
    }
}
