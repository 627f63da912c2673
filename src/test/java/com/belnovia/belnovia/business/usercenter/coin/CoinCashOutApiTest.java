package com.belnovia.belnovia.business.usercenter.coin;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.global.AppInfo;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.usercenter.coin.api.CoinApi;
import com.belnovia.belnovia.business.usercenter.coin.api.CoinCashApplyRequestForm;
import com.belnovia.belnovia.business.usercenter.coin.api.CoinInfoListRequestForm;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinInfoListBean;
import com.belnovia.belnovia.business.usercenter.coin.model.MyCoinBean;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.syverio.networklib.network.RetrofitExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Coin profits and cash-out: the cashed-out coins leave the usable balance and show in the log. */
@RunWith(RobolectricTestRunner.class)
public class CoinCashOutApiTest {

    private final ShopApiStandIn server = new ShopApiStandIn();
    private CoinApi api;

    @Before
    public void setUp() throws Exception {
        server.start();
        RetrofitExt.serviceCache.clear();
        RetrofitExt.retrofitCache.clear();
        server.sessions.put("token-1", "13800000001");
        server.earnCoins("13800000001", 500, "分享订单佣金");
        Application app = ApplicationProvider.getApplicationContext();
        AppInfo.init(app, null);
        if (AppInfo.versionName == null) {
            AppInfo.versionName = "1.0";
        }
        RequestConstant.token = "token-1";
        ApiManager.initBaseUrls(app, HashMap::new);
        api = ApiPrimary.create(CoinApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static CoinCashApplyRequestForm cashOut(long coins) {
        CoinCashApplyRequestForm form = new CoinCashApplyRequestForm();
        form.setCoins(coins);
        return form;
    }

    @Test
    public void cashOutFreezesTheCoinsAndIsLogged() {
        assertEquals(500, api.getCoinInfo().blockingFirst().data.getUsableCoin());
        assertEquals(0, api.launchCash(cashOut(300)).blockingFirst().code);

        MyCoinBean coins = api.getCoinInfo().blockingFirst().data;
        assertEquals(200, coins.getUsableCoin());
        assertEquals(300, coins.getFreezeCoin());

        CoinInfoListRequestForm form = new CoinInfoListRequestForm();
        form.setPage(1);
        form.setPageSize(10);
        CoinInfoListBean log = api.getCoinLog(form).blockingFirst().data;
        assertEquals(2, log.getTotal());
        assertEquals(-300, log.getList().get(0).getAmount());
        assertEquals(500, log.getList().get(1).getAmount());
    }

    @Test
    public void cashingOutMoreThanUsableIsRefused() {
        assertEquals("可提现桃气包不足", api.launchCash(cashOut(501)).blockingFirst().msg);
        assertEquals(500, api.getCoinInfo().blockingFirst().data.getUsableCoin());
    }
}
