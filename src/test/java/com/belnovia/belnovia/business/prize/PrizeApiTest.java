package com.belnovia.belnovia.business.prize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.global.AppInfo;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.prize.prizelist.api.PrizeListApi;
import com.belnovia.belnovia.business.prize.prizelist.api.PrizeListFrom;
import com.belnovia.belnovia.business.prize.prizelist.model.PrizeListBean;
import com.belnovia.belnovia.business.prize.prizereceive.api.PrizeReceiveApi;
import com.belnovia.belnovia.business.prize.prizereceive.api.PrizeReceiveForm;
import com.belnovia.belnovia.business.prize.prizereceive.model.PrizeReceiveBean;
import com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.api.AddressRequestForm;
import com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.api.EditAddressApi;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.syverio.networklib.network.RetrofitExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** My prizes: the won prize is listed and opens for receiving with the default address. */
@RunWith(RobolectricTestRunner.class)
public class PrizeApiTest {

    private final ShopApiStandIn server = new ShopApiStandIn();

    @Before
    public void setUp() throws Exception {
        server.start();
        RetrofitExt.serviceCache.clear();
        RetrofitExt.retrofitCache.clear();
        server.sessions.put("token-1", "13800000001");
        server.winPrize("13800000001", 11, 9001L, "智能燃气报警器", "199.00");
        Application app = ApplicationProvider.getApplicationContext();
        AppInfo.init(app, null);
        if (AppInfo.versionName == null) {
            AppInfo.versionName = "1.0";
        }
        RequestConstant.token = "token-1";
        ApiManager.initBaseUrls(app, HashMap::new);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static PrizeReceiveForm receive(int applyId, long skuId) {
        PrizeReceiveForm form = new PrizeReceiveForm();
        form.setApplyId(applyId);
        form.setSkuId(skuId);
        return form;
    }

    @Test
    public void wonPrizeIsListedAndReceivedToTheDefaultAddress() {
        PrizeListFrom page = new PrizeListFrom();
        page.setPage(1);
        page.setPageSize(10);
        PrizeListBean list = ApiPrimary.create(PrizeListApi.class).fetchPrizeList(page).blockingFirst().data;
        assertEquals(1, list.getTotal());
        assertEquals("智能燃气报警器", list.getList().get(0).getGoodsName());

        PrizeReceiveApi receiveApi = ApiPrimary.create(PrizeReceiveApi.class);
        assertNull(receiveApi.receiveAward(receive(11, 9001L)).blockingFirst().data.getAddressBean());

        AddressRequestForm address = new AddressRequestForm();
        address.setName("张三");
        address.setMobile("13800000002");
        address.setAddress("文一路 1 号");
        address.setIsDefault(1);
        ApiPrimary.create(EditAddressApi.class).addAddress(address).blockingFirst();
        PrizeReceiveBean prize = receiveApi.receiveAward(receive(11, 9001L)).blockingFirst().data;
        assertEquals("智能燃气报警器", prize.getGoodsName());
        assertEquals("文一路 1 号", prize.getAddressBean().getAddress());
    }

    @Test
    public void unknownPrizeIsRefused() {
        assertEquals("奖品不存在", ApiPrimary.create(PrizeReceiveApi.class).receiveAward(receive(12, 9001L)).blockingFirst().msg);
    }
}
