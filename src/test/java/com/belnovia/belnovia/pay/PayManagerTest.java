package com.belnovia.belnovia.pay;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.pay.model.WxPayBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {

    /** A WeChat payment where no WeChat app can take it answers unpaid (2), not paid (1). */
    @Test
    public void wechatPayWithoutWechatAppIsUnpaid() {
        WxPayBean bean = new WxPayBean();
        bean.setAppId("app");
        bean.setPartnerId("partner");
        bean.setPrepayId("prepay");
        bean.setNonceStr("nonce");
        bean.setTimesTamp("1700000000");
        bean.setPackageX("Sign=WXPay");
        bean.setSign("sign");
        List<Integer> results = new ArrayList<>();
        PayManager.payWithWechat(ApplicationProvider.getApplicationContext(), bean, "O1",
                false, false, false, true, results::add);
        assertEquals(1, results.size());
        assertEquals(2, (int) results.get(0));
    }
}
