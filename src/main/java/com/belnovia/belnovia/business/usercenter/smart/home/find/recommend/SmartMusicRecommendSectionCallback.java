/*
 * Parses the section reply body with Gson into MusicRecommendListBean, stores it on the activity
 * and passes it to bindRecommendItems.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import com.google.gson.Gson;
import com.iflytek.home.sdk.callback.ResponseCallback;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

class SmartMusicRecommendSectionCallback implements ResponseCallback {
    public final SmartMusicRecommendListActivity activity;

    public SmartMusicRecommendSectionCallback(SmartMusicRecommendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(@NotNull Response<String> response) {
        try {
            // Gson returns null for a null body, and bindRecommendItems treats null as an empty
            // section.
            activity.recommendList = new Gson().fromJson(response.body(), MusicRecommendListBean.class);
            SmartMusicRecommendListActivity.bindRecommendItems(activity, activity.recommendList);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Transport failures change nothing on screen.
     */
    @Override
    public final void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {

    }
}
