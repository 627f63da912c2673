package com.belnovia.belnovia.business.usercenter.paysetting;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.global.AppInfo;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.usercenter.paysetting.api.ChangePayPwdForm;
import com.belnovia.belnovia.business.usercenter.paysetting.api.CheckCodeForm;
import com.belnovia.belnovia.business.usercenter.paysetting.api.CheckPayPasswordForm;
import com.belnovia.belnovia.business.usercenter.paysetting.api.PassWordOperationApi;
import com.belnovia.belnovia.business.usercenter.paysetting.api.ResetPayPasswordForm;
import com.belnovia.belnovia.business.usercenter.paysetting.api.SettingPayPwdForm;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.syverio.networklib.entity.GeneralEntity;
import com.syverio.networklib.network.RetrofitExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Setting, checking, changing and resetting the pay password through the app's API. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordApiTest {

    private final ShopApiStandIn server = new ShopApiStandIn();
    private PassWordOperationApi api;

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
        api = ApiPrimary.create(PassWordOperationApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private GeneralEntity<?> check(String password) {
        CheckPayPasswordForm form = new CheckPayPasswordForm();
        form.setPayPassword(password);
        return api.checkPayPassword(form).blockingFirst();
    }

    @Test
    public void setCheckAndChangePayPassword() {
        SettingPayPwdForm set = new SettingPayPwdForm();
        set.setPayPassword("pw-123456");
        set.setPayPasswordConfirm("pw-123456");
        assertEquals(0, api.setPayPassword(set).blockingFirst().code);
        assertEquals(0, check("pw-123456").code);
        assertEquals("支付密码错误", check("pw-654321").msg);

        ChangePayPwdForm change = new ChangePayPwdForm();
        change.setPayPasswordOld("pw-123456");
        change.setPayPassword("pw-888888");
        change.setPayPasswordConfirm("pw-888888");
        assertEquals(0, api.modifyPayPassword(change).blockingFirst().code);
        assertEquals(0, check("pw-888888").code);
    }

    @Test
    public void mismatchedConfirmationIsRefused() {
        SettingPayPwdForm set = new SettingPayPwdForm();
        set.setPayPassword("pw-123456");
        set.setPayPasswordConfirm("pw-123457");
        assertEquals("两次输入的密码不一致", api.setPayPassword(set).blockingFirst().msg);
        assertEquals("未设置支付密码", check("pw-123456").msg);
    }

    @Test
    public void resetWithTheSmsCode() {
        assertEquals(0, api.sendResetPayPasswordSms().blockingFirst().code);
        String sms = server.smsCodes.get("13800000001");
        CheckCodeForm code = new CheckCodeForm();
        code.setCode("000000".equals(sms) ? "111111" : "000000");
        assertEquals("验证码错误", api.checkPayPasswordSmsCode(code).blockingFirst().msg);
        code.setCode(sms);
        assertEquals(0, api.checkPayPasswordSmsCode(code).blockingFirst().code);

        ResetPayPasswordForm reset = new ResetPayPasswordForm();
        reset.setCode(sms);
        reset.setPayPassword("pw-111111");
        reset.setPayPasswordConfirm("pw-111111");
        assertEquals(0, api.resetPayPassword(reset).blockingFirst().code);
        assertEquals(0, check("pw-111111").code);
    }
}
