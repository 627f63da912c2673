/*
 * A click listener that opens the stored url as a web page from the work-bench activity through
 * the jump proxy; both values are fixed at construction.
 */
package com.belnovia.belnovia.business.bastpush.ui;

import android.view.View;

import com.belnovia.belnovia.web.WebActivityJumpProxy;

@SuppressWarnings("SpellCheckingInspection")
public final class WebLinkClickListener implements View.OnClickListener {
    public final String url;
    public final WorkBenchActivity host;

    @Override
    public final void onClick(View v) {
        WebActivityJumpProxy.open(host, url);
    }

    public WebLinkClickListener(WorkBenchActivity host, String url) {
        this.host = host;
        this.url = url;
    }
}
