package com.belnovia.belnovia.business.usercenter.userinfo;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.global.AppInfo;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.usercenter.userinfo.api.UserInfoApi;
import com.belnovia.belnovia.business.usercenter.userinfo.model.EditUserInfoRequestForm;
import com.belnovia.belnovia.business.usercenter.userinfo.model.UserInfoBean;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.syverio.networklib.network.RetrofitExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Editing the profile (nickname, gender, birthday) and reading it back. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoApiTest {

    private final ShopApiStandIn server = new ShopApiStandIn();
    private UserInfoApi api;

    @Before
    public void setUp() throws Exception {
        server.start();
        RetrofitExt.serviceCache.clear();
        RetrofitExt.retrofitCache.clear();
        server.sessions.put("token-1", "13800000001");
        Application app = ApplicationProvider.getApplicationContext();
        AppInfo.init(app, null);
        if (AppInfo.versionName == null) {
            AppInfo.versionName = "1.0";
        }
        RequestConstant.token = "token-1";
        ApiManager.initBaseUrls(app, HashMap::new);
        api = ApiPrimary.create(UserInfoApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void editedProfileIsShownBack() {
        UserInfoBean before = api.getUserInfo().blockingFirst().data;
        assertEquals("138****0001", before.getPhone());
        assertEquals(0, before.getIsSetPayPassword());

        EditUserInfoRequestForm form = new EditUserInfoRequestForm();
        form.setNickname("小明");
        form.setSex(1);
        form.setBirthday("1990-05-01");
        assertEquals(0, api.modifyUserInfo(form).blockingFirst().code);

        UserInfoBean after = api.getUserInfo().blockingFirst().data;
        assertEquals("小明", after.getNickname());
        assertEquals(1, after.getGender());
        assertEquals("1990-05-01", after.getBirthday());
    }

    @Test
    public void blankNicknameIsRefused() {
        EditUserInfoRequestForm form = new EditUserInfoRequestForm();
        form.setNickname("  ");
        assertEquals("昵称需为1-20个字符", api.modifyUserInfo(form).blockingFirst().msg);
        assertEquals("用户0001", api.getUserInfo().blockingFirst().data.getNickname());
    }
}
