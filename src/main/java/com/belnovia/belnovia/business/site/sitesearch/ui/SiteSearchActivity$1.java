/*
 * Handles a tap on a site search result. It first posts an empty string on the
 * event_bus_site_search_select LiveEventBus channel. It then passes the tapped site's id, name,
 * org id and org secret to SiteUtil.selectSite and finishes the activity.
 */
package com.belnovia.belnovia.business.site.sitesearch.ui;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.business.home.SiteUtil;
import com.belnovia.belnovia.business.site.siteselect.model.SiteListAssemblyBean;

import java.util.List;

class SiteSearchActivity$1 implements BaseQuickAdapter.OnItemClickListener {
    public final SiteSearchActivity activity;

    public SiteSearchActivity$1(SiteSearchActivity siteSearchActivity) {
        this.activity = siteSearchActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, int i) {
        // Reads the adapter's field q as the row data list.
        List list = baseQuickAdapter.q;
        // Taps whose index is not below the list size are ignored and the screen stays open.
        if (list != null && list.size() > i) {
            LiveEventBus.get("event_bus_site_search_select").post("");
            SiteUtil.selectSite(this.activity, ((SiteListAssemblyBean) list.get(i)).getSiteId(), ((SiteListAssemblyBean) list.get(i)).getSiteName(), ((SiteListAssemblyBean) list.get(i)).getOrgId(), ((SiteListAssemblyBean) list.get(i)).getOrgSecret());
            this.activity.finish();
        }
    }
}
