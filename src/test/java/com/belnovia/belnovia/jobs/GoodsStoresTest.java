package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.MapStatus;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.MapDialogActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.StoresListActivity;
import com.belnovia.belnovia.shopapi.ShopGoodsPages;
import com.belnovia.belnovia.widget.addresspicker.dialogfragment.StoreAddressPickerDialogFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The stores of a goods: the goods detail names its shop's store in the user's delivery district; that row opens the stores
 * list by province, and a store's map button opens the map dialog with the store's name and address, the map
 * centred on it. The list's address pick, a district picked, lists the stores of that district. An employee's first
 * goods shows the guide, which two taps on its shade close.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsStoresTest {

    private static final String PHONE = "13800000001";
    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aGoodsOpensItsStoresAndOneOnTheMap() throws Exception {
        JSONObject address = new JSONObject();
        address.put("address_id", 101L);
        address.put("name", "张三");
        address.put("mobile", PHONE);
        address.put("address", "示例路1号");
        address.put("province_id", 33L);
        address.put("province_name", "浙江省");
        address.put("city_id", 3301L);
        address.put("city_name", "杭州市");
        address.put("district_id", 330106L);
        address.put("district_name", "西湖区");
        address.put("is_default", 1);
        host.shop().addresses.computeIfAbsent(PHONE, k -> new ArrayList<>()).add(address);
        host.shop().goodsPages.stores.put(1L, Arrays.asList(
                ShopGoodsPages.store(11, "西湖体验店", 33, "浙江省", 3301, "杭州市", 330106, "西湖区", "北山街 8 号", "30.26", "120.15"),
                ShopGoodsPages.store(13, "苏州门店", 32, "江苏省", 3205, "苏州市", 320508, "姑苏区", "观前街 20 号", "31.31", "120.62")));
        host.shop().employees.add(PHONE);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ARouter.getInstance().build("/view/goodsDetail").withLong("shop_goods_id", 1001).navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "GoodsDetailActivity", "西湖体验店"));
        theGuideClosesAfterItsTwoSteps();
        assertTrue(host.tap("cons_goods_detail_addition_stores"));
        host.run(30000, h -> h.current instanceof StoresListActivity && ProgramHost.findText(h.current.getWindow().getDecorView(), "苏州门店") != null);
        assertTrue(host.texts().toString(), UserScreens.shows(host, "浙江省") && UserScreens.shows(host, "西湖体验店"));

        View suzhou = ProgramHost.findText(host.current.getWindow().getDecorView(), "苏州门店");
        ((View) suzhou.getParent()).findViewById(GoodsScreens.id(host, "tv_to_stores_map")).performClick();
        host.run(30000, h -> h.current instanceof MapDialogActivity && UserScreens.shows(h, "江苏省苏州市姑苏区观前街 20 号"));
        assertTrue(host.texts().toString(), UserScreens.shows(host, "苏州门店"));
        host.current.onWindowFocusChanged(true);
        MapStatus centre = ((MapDialogActivity) host.current).mapView.getMap().getMapStatus();
        assertEquals(31.31, centre.target.latitude, 1e-6);
        assertEquals(120.62, centre.target.longitude, 1e-6);

        host.current.onBackPressed();
        host.run(5000, h -> h.current instanceof StoresListActivity);
        pickAddressListsItsStores();
    }

    /** The address pick above the stores: a district picked names it there and lists its stores only. */
    private void pickAddressListsItsStores() throws Exception {
        StoresListActivity stores = (StoresListActivity) host.current;
        assertTrue(host.tap("cons_select_address"));
        host.run(5000, h -> h.showsFragment("StoreAddressPickerDialogFragment"));
        StoreAddressPickerDialogFragment picker = (StoreAddressPickerDialogFragment) stores.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StoreAddressPickerDialogFragment).findFirst().get();
        AddAddressTest.pick(host, () -> picker.listView, "浙江省");
        AddAddressTest.pick(host, () -> picker.listView, "杭州市");
        AddAddressTest.pick(host, () -> picker.listView, "西湖区");
        assertTrue(host.tap("confirm_tv"));
        host.run(30000, h -> UserScreens.shows(h, "浙江省杭州市西湖区") && !UserScreens.shows(h, "苏州门店"));
        assertTrue(host.texts().toString(), UserScreens.shows(host, "浙江省杭州市西湖区") && UserScreens.shows(host, "西湖体验店"));
        assertEquals(330106L, stores.districtId);
    }

    /** An employee's first goods: the guide over it turns to its second step at a tap on its shade, and closes at the next. */
    private static void theGuideClosesAfterItsTwoSteps() throws Exception {
        host.run(30000, h -> h.showsFragment("GoodsDetailGuideDialogFragment"));
        assertTrue("the guide's shade", host.tap("view_root"));
        host.run(2000, h -> ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了") != null);
        assertTrue("its second step", ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了") != null);
        assertTrue(host.tap("view_root"));
        host.run(2000, h -> !h.showsFragment("GoodsDetailGuideDialogFragment"));
        assertFalse("closed", host.showsFragment("GoodsDetailGuideDialogFragment"));
    }
}
