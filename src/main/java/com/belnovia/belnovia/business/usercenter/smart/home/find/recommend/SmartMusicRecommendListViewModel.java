/*
 * Holds the recommended song lists keyed by a String group key as LiveData, which the
 * recommend-list activity observes and whose AutoDispose scope bounds the grouping subscription.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

import java.util.List;
import java.util.Map;

/**
 * 精选推荐视图模型
 */
public class SmartMusicRecommendListViewModel extends BaseViewModel {

    /**
     * 分组后的歌单
     */
    public MutableLiveData<Map<String, List<MusicRecommendListBean.RecommendListItemBean>>> groupedItems = new MutableLiveData<>();

    public SmartMusicRecommendListViewModel(@NonNull Application application) {
        super(application);
    }

}
