/*
 * Click listener that opens web pages from a CommunityTopicItemProvider's context. Type 0 opens
 * the topics list URL as it is, and any other type opens the hot article list URL with a query
 * parameter added.
 */
package com.belnovia.belnovia.business.community;

import android.util.ArrayMap;
import android.view.View;

import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.Objects;

public final class TopicClickListener implements View.OnClickListener {
    public final CommunityTopicItemProvider provider;
    public final int type;

    public TopicClickListener(CommunityTopicItemProvider communityTopicItemProvider, int type) {
        this.type = type;
        this.provider = communityTopicItemProvider;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                WebActivityJumpProxy.jump(this.provider.context, H5Path.topicsListUrl);
                return;
            default:
                BaseItemProvider provider = this.provider;
                Objects.requireNonNull(provider);
                String url = H5Path.hotArticleListUrl;
                ArrayMap<String, String> params = new ArrayMap<>();
                // appendQueryParams adds _needsNavigationBar=0 to this URL before the jump, so the
                // hot article page gets the parameter and the topics list page does not.
                params.put("_needsNavigationBar", "0");
                String fullUrl = H5Path.appendQueryParams(url, params);
                WebActivityJumpProxy.jump(provider.context, fullUrl);
                return;
        }
    }
}
