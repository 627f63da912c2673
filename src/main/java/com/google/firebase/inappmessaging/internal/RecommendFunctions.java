package com.google.firebase.inappmessaging.internal;

import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.MusicRecommendListBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;

/**
 * The app's merged function holders in this package.
 */
public final class RecommendFunctions {

    /**
     * Groups a recommend section's song lists by category name, the categories in the order they
     * first appear; the map's keys become the tabs of the recommend screen.
     */
    public static final Function<List, Map<String, List<MusicRecommendListBean.RecommendListItemBean>>> GROUP_BY_CATEGORY =
            items -> {
                Map<String, List<MusicRecommendListBean.RecommendListItemBean>> grouped = new LinkedHashMap<>();
                for (Object element : items) {
                    MusicRecommendListBean.RecommendListItemBean item = (MusicRecommendListBean.RecommendListItemBean) element;
                    String category = item.getCategoryName() == null ? "" : item.getCategoryName();
                    List<MusicRecommendListBean.RecommendListItemBean> group = grouped.get(category);
                    if (group == null) {
                        group = new ArrayList<>();
                        grouped.put(category, group);
                    }
                    group.add(item);
                }
                return grouped;
            };

    private RecommendFunctions() {
    }
}
