/*
 * Cancel button handler that hides the soft keyboard for the search field's inner edit text and
 * then closes the site search screen.
 */
package com.belnovia.belnovia.business.site.sitesearch.ui;

import android.view.View;

import com.syverio.commonutilslib.KeyboardUtil;

class SiteSearchActivity$2 implements View.OnClickListener {
    public final SiteSearchActivity activity;

    public SiteSearchActivity$2(SiteSearchActivity siteSearchActivity) {
        this.activity = siteSearchActivity;
    }

    @Override
    public final void onClick(View view) {
        SiteSearchActivity siteSearchActivity = this.activity;
        // The keyboard is hidden before finish() so it does not stay open over the previous
        // screen.
        KeyboardUtil.hideKeyboard(siteSearchActivity, siteSearchActivity.searchEditText.getEditext());
        this.activity.finish();
    }
}
