/*
 * Binds site search results to rows of app_layout_site_search_item, each showing the site's name
 * in tv_site_search. The constructor passes null data, and the activity supplies its filteredList
 * later through setNewData.
 */
package com.belnovia.belnovia.business.site.sitesearch.ui;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.site.siteselect.model.SiteListAssemblyBean;

public class SiteSearchAdapter extends BaseQuickAdapter<SiteListAssemblyBean, BaseViewHolder> {
    public SiteSearchAdapter() {
        super(R.layout.app_layout_site_search_item, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, SiteListAssemblyBean siteListAssemblyBean) {
        // Only the site name is shown; the id and org fields used on selection are read from the
        // data list, not from the row view.
        baseViewHolder.setText(R.id.tv_site_search, siteListAssemblyBean.getSiteName());
    }
}
