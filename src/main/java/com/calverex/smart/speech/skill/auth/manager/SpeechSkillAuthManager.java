package com.calverex.smart.speech.skill.auth.manager;

import android.content.Context;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.speech.skill.auth.manager.bean.ThirdPartyInfoBean;

import java.util.ArrayList;

/**
 * The voice skills and third-party services the app links to: the cloud's list of third-party
 * services, and the skill list page. Its requests end with onDestroy.
 */
public class SpeechSkillAuthManager {
    private static final String API_THIRD_PARTY_INFO = "thing.m.app.third.party.info";

    private final Business business = new Business();

    /**
     * The cloud's third-party services of this type (0 for every type), each with the group it is
     * shown in.
     */
    public void getThirdPartyInfoBean(int type, Business.ResultListener<ArrayList<ThirdPartyInfoBean>> listener) {
        ThingApiParams params = new ApiParams(API_THIRD_PARTY_INFO, "4.0");
        params.setSessionRequire(true);
        params.putPostData("type", type);
        business.asyncArrayList(params, ThirdPartyInfoBean.class, listener);
    }

    /**
     * Opens the app's voice skill list page when the app has one, and says whether it did; this app
     * has none, so the caller opens its own page.
     */
    public boolean dealWithOpenSkillListPage(Context context) {
        return false;
    }

    public void onDestroy() {
        business.onDestroy();
    }
}
