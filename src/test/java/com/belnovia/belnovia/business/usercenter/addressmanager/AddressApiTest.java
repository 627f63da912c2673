package com.belnovia.belnovia.business.usercenter.addressmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.global.AppInfo;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.api.AddressRequestForm;
import com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.api.DeleteAddressRequestForm;
import com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.api.EditAddressApi;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.api.MyAddressApi;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.syverio.networklib.entity.GeneralEntity;
import com.syverio.networklib.network.RetrofitExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

/** The address book of a signed-in user: add, edit, set default, delete, through the app's APIs. */
@RunWith(RobolectricTestRunner.class)
public class AddressApiTest {

    private final ShopApiStandIn server = new ShopApiStandIn();
    private EditAddressApi editApi;
    private MyAddressApi listApi;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Services are cached per interface; each test has its own server.
        RetrofitExt.serviceCache.clear();
        RetrofitExt.retrofitCache.clear();
        server.sessions.put("token-1", "13800000001");
        AppInfo.init(ApplicationProvider.getApplicationContext(), null);
        if (AppInfo.versionName == null) {
            AppInfo.versionName = "1.0";
        }
        RequestConstant.token = "token-1";
        ApiManager.initBaseUrls(ApplicationProvider.getApplicationContext(), HashMap::new);
        editApi = ApiPrimary.create(EditAddressApi.class);
        listApi = ApiPrimary.create(MyAddressApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static AddressRequestForm form(String name, String mobile, String street, int isDefault) {
        AddressRequestForm form = new AddressRequestForm();
        form.setName(name);
        form.setMobile(mobile);
        form.setAddress(street);
        form.setProvinceId(33);
        form.setCityId(3301);
        form.setIsDefault(isDefault);
        return form;
    }

    private List<MyAddressBean.AddressListBean> list() {
        return listApi.getAddressList().blockingFirst().data.getList();
    }

    @Test
    public void addEditDefaultAndDeleteAddresses() {
        assertEquals(0, editApi.addAddress(form("张三", "13800000002", "文一路 1 号", 0)).blockingFirst().code);
        assertEquals(0, editApi.addAddress(form("李四", "13800000003", "文二路 2 号", 1)).blockingFirst().code);
        List<MyAddressBean.AddressListBean> addresses = list();
        assertEquals(2, addresses.size());
        assertEquals("张三", addresses.get(0).getName());
        assertEquals(0, addresses.get(0).getIsDefault());
        assertEquals(1, addresses.get(1).getIsDefault());

        AddressRequestForm edit = form("张三丰", "13800000002", "文三路 3 号", 1);
        edit.setAddressId(addresses.get(0).getAddressId());
        assertEquals(0, editApi.saveAddress(edit).blockingFirst().code);
        addresses = list();
        assertEquals("张三丰", addresses.get(0).getName());
        assertEquals("文三路 3 号", addresses.get(0).getAddress());
        assertEquals(1, addresses.get(0).getIsDefault());
        assertEquals(0, addresses.get(1).getIsDefault());

        DeleteAddressRequestForm delete = new DeleteAddressRequestForm();
        delete.setAddressId(addresses.get(1).getAddressId());
        assertEquals(0, editApi.deleteAddress(delete).blockingFirst().code);
        addresses = list();
        assertEquals(1, addresses.size());
        assertEquals("张三丰", addresses.get(0).getName());
    }

    @Test
    public void orderConsigneeIsSetToAnAddress() {
        editApi.addAddress(form("张三", "13800000002", "文一路 1 号", 0)).blockingFirst();
        AddressRequestForm consignee = form("张三", "13800000002", "文一路 1 号", 0);
        consignee.setAddressId(list().get(0).getAddressId());
        consignee.setOslSeq("OSL-1");
        assertEquals(0, editApi.editConsignee(consignee).blockingFirst().code);
        assertEquals(Long.valueOf(consignee.getAddressId()), server.orderConsignees.get("OSL-1"));
    }

    @Test
    public void badMobileIsRefusedAndNothingIsSaved() {
        GeneralEntity<?> answer = editApi.addAddress(form("张三", "12345", "文一路 1 号", 0)).blockingFirst();
        assertEquals(ShopApiStandIn.CODE_ERROR, answer.code);
        assertEquals("手机号格式不正确", answer.msg);
        assertTrue(list().isEmpty());
    }

    @Test
    public void signedOutUserGetsNoAddresses() {
        RequestConstant.token = "unknown";
        assertEquals(ShopApiStandIn.CODE_NOT_LOGGED_IN, listApi.getAddressList().blockingFirst().code);
    }
}
