/*
 * Opens a recommended topic when it is tapped, using one of two routes chosen by the type fixed at
 * construction. Type 0 records a home-page analytics event and opens the topic detail web page,
 * passing the item's id as a query parameter. Any other type reports the tap through the provider
 * and opens the notes post page through the router, passing both the id and the title.
 */
package com.belnovia.belnovia.common.recommend.ui.item;

import android.util.ArrayMap;
import android.view.View;

import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.common.recommend.model.RecommendInfo;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.Objects;

public final class RecommendItemClickListener implements View.OnClickListener {
    public final RecommendTopicProvider provider;
    public final RecommendInfo.ListBean bean;
    /** 0 opens the topic detail page, any other value the notes post page. */
    public final int type;

    public RecommendItemClickListener(RecommendTopicProvider recommendTopicProvider, RecommendInfo.ListBean listBean, int i) {
        this.type = i;
        this.provider = recommendTopicProvider;
        this.bean = listBean;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        // Both branches read the id from the item's metadata and turn it into a string before
        // appending it to the query, so the item must carry metadata when tapped.
        if (i == 0) {
            RecommendTopicProvider recommendTopicProvider = this.provider;
            RecommendInfo.ListBean listBean = this.bean;
            Objects.requireNonNull(recommendTopicProvider);
            SensorsHelper sensorsHelper = new SensorsHelper();
            sensorsHelper.add("health_home_click", "为你推荐");
            sensorsHelper.track2("HealthHome");
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("id", String.valueOf(listBean.getMetaData().getId()));
            WebActivityJumpProxy.openUrl(recommendTopicProvider.context, H5Path.appendQueryParams(H5Path.topicDetailUrl, params));
        } else {
            RecommendTopicProvider recommendTopicProvider = this.provider;
            RecommendInfo.ListBean listBean = this.bean;
            Objects.requireNonNull(recommendTopicProvider);
            recommendTopicProvider.reportFallsClick(listBean.getMetaData().getTitle());
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("id", String.valueOf(listBean.getMetaData().getId()));
            params.put("topic_name", listBean.getMetaData().getTitle());
            // Unlike the web branch, this route passes the id and the title as topic_name, and
            // tags the navigation with the "plat_home" source.
            ActivityJumpProxy.startActivityByUrl(recommendTopicProvider.context, H5Path.appendQueryParams(H5Path.notesPostWithLoginUrl, params), "plat_home");
        }
    }
}
