package com.belnovia.belnovia.business.usercenter.cashgiftcard;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.global.AppInfo;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.api.CashGiftCardApi;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardAddRequestForm;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardListBean;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.AddResultState;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.syverio.networklib.network.RetrofitExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Cash gift cards: bound by their secret once, then listed as usable; the bind answers map to the add dialog's states. */
@RunWith(RobolectricTestRunner.class)
public class CashGiftCardApiTest {

    private final ShopApiStandIn server = new ShopApiStandIn();
    private CashGiftCardApi api;

    @Before
    public void setUp() throws Exception {
        server.start();
        RetrofitExt.serviceCache.clear();
        RetrofitExt.retrofitCache.clear();
        server.sessions.put("token-1", "13800000001");
        server.sessions.put("token-2", "13800000002");
        Application app = ApplicationProvider.getApplicationContext();
        AppInfo.init(app, null);
        if (AppInfo.versionName == null) {
            AppInfo.versionName = "1.0";
        }
        RequestConstant.token = "token-1";
        ApiManager.initBaseUrls(app, HashMap::new);
        api = ApiPrimary.create(CashGiftCardApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int bind(String secret) {
        CashGiftCardAddRequestForm form = new CashGiftCardAddRequestForm();
        form.setCardSecret(secret);
        return api.bindCard(form).blockingFirst().code;
    }

    @Test
    public void aBoundCardIsListedAsUsable() {
        assertEquals(AddResultState.ADD_SUCCESS, bind("CASH-100-0001"));
        CashGiftCardListBean cards = api.cardList().blockingFirst().data;
        assertEquals(1, cards.getUsable().getTotal());
        assertEquals("100.00", cards.getUsable().getList().get(0).getLeftAmount());
    }

    @Test
    public void unknownAndTakenSecretsAreRefused() {
        assertEquals(AddResultState.CARD_NOT_EXITED, bind("CASH-NONE"));
        assertEquals(AddResultState.ADD_SUCCESS, bind("CASH-50-0002"));

        RequestConstant.token = "token-2";
        assertEquals(AddResultState.CARD_DUPLICATE, bind("CASH-50-0002"));
        assertEquals(0, api.cardList().blockingFirst().data.getUsable().getTotal());
    }
}
