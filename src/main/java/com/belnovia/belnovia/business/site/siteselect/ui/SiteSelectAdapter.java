/*
 * Adapter for the site list that mixes header and site rows: getItemType returns each bean's type,
 * and the provider whose getItemViewType equals it binds the row, 1 for letter headers and 2 for
 * sites.
 */
package com.belnovia.belnovia.business.site.siteselect.ui;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.MultipleItemRvAdapter;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.site.siteselect.model.SiteListAssemblyBean;

import java.util.List;

/**
 * <br> ClassName:   SiteSelectAdapter
 * <br> Description: 站点列表选择的适配器
 */
public class SiteSelectAdapter extends MultipleItemRvAdapter {

    public SiteSelectAdapter(@Nullable List data) {
        super(data);
        finishInitialize();
    }

    @Override
    public final int getItemType(Object object) {
        // Every item must be a SiteListAssemblyBean, and a type other than 1 or 2 has no
        // registered provider.
        return ((SiteListAssemblyBean) object).getType();
    }

    @Override
    public final void registerItemProviders() {
        providerDelegate.registerProvider(new MainItemProvider());
        providerDelegate.registerProvider(new SubItemProvider());
    }

    // 首字母 Provider
    public class MainItemProvider extends BaseItemProvider {

        @Override
        public final int getItemViewType() {
            // Must match the header type that the activity's letter search looks for.
            return 1;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.app_layout_site_select_main;
        }

        @Override
        public final void convert(BaseViewHolder helper, Object data, int position) {
            // 绑定首字母
            helper.setText(R.id.tv_site_first_letter, ((SiteListAssemblyBean) data).getLetter());
        }

    }

    // 站点 Provider
    public class SubItemProvider extends BaseItemProvider {

        @Override
        public final int getItemViewType() {
            // Matches type 2 rows, the site entries that a tap hands to SiteUtil.selectSite.
            return 2;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.app_layout_site_select_sub;
        }

        @Override
        public final void convert(BaseViewHolder helper, Object data, int position) {
            SiteListAssemblyBean bean = (SiteListAssemblyBean) data;
            helper.setText(R.id.tv_site_name, bean.getSiteName());
            // The city fills the address line; the next call sets its visibility from whether the
            // city is empty, with null counting as empty.
            helper.setText(R.id.tv_site_address, bean.getCity());
            helper.setGone(R.id.tv_site_address, !TextUtils.isEmpty(bean.getCity()));
        }

        public final void c(Object data) {
            SiteListAssemblyBean bean = (SiteListAssemblyBean) data;
        }
    }

}
