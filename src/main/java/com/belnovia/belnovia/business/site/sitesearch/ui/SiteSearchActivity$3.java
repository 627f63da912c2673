/*
 * Filters the site search results as the user types. Only afterTextChanged does work. On each edit
 * it empties the activity's filteredList and refills it from siteList. It then hands that same
 * list object back to the adapter with setNewData. Because the list is rebuilt from siteList every
 * time, deleting characters widens the results again instead of staying narrowed.
 */
package com.belnovia.belnovia.business.site.sitesearch.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.belnovia.belnovia.business.site.siteselect.model.SiteListAssemblyBean;

import java.util.Iterator;

class SiteSearchActivity$3 implements TextWatcher {
    public final SiteSearchActivity activity;

    /**
     * Left empty; filtering waits until afterTextChanged, when the full new text is available.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public SiteSearchActivity$3(SiteSearchActivity siteSearchActivity) {
        this.activity = siteSearchActivity;
    }

    // Filters the site list by the entered text; an empty text shows all sites
    @Override
    public final void afterTextChanged(Editable editable) {
        SiteSearchActivity siteSearchActivity = this.activity;
        String searchText = siteSearchActivity.searchEditText.getText();
        // Cleared on every edit, so results always come from the full siteList and never from the
        // previous match.
        siteSearchActivity.filteredList.clear();
        // TextUtils.isEmpty also treats a null text as empty.
        if (TextUtils.isEmpty(searchText)) {
            if (siteSearchActivity.siteList != null) {
                siteSearchActivity.filteredList.addAll(siteSearchActivity.siteList);
            }
            siteSearchActivity.adapter.setNewData(siteSearchActivity.filteredList);
        } else if (siteSearchActivity.filteredList != null && siteSearchActivity.siteList != null) {
            Iterator<SiteListAssemblyBean> it = siteSearchActivity.siteList.iterator();
            while (it.hasNext()) {
                SiteListAssemblyBean next = it.next();
                // Plain case-sensitive substring match: "North Depot" matches "Dep" but not "dep".
                // Sites with a null name never match.
                if (next.getSiteName() != null && next.getSiteName().contains(searchText)) {
                    siteSearchActivity.filteredList.add(next);
                }
            }
            siteSearchActivity.adapter.setNewData(siteSearchActivity.filteredList);
        }
    }
}
