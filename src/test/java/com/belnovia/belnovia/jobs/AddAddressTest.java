package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderConfirmActivity;
import com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.ui.EditAddressActivity;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.ui.MyAddressActivity;
import com.belnovia.belnovia.widget.addresspicker.bean.RegionListBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding an address: the order confirmation of a user without an address shows the block to add one,
 * which opens the empty address book, whose add button opens the address form; the region is picked
 * level by level from the regions the shop API serves, the saved address reaches the server and shows in the
 * list, and picked there it is the order confirmation's address.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAddressTest {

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

    /** Picks the row of this name in the picker's list once the list shows it. */
    private static void pick(EditAddressActivity edit, String name) throws Exception {
        pick(host, () -> edit.regionPickerDialog.listView, name);
    }

    /** Picks the row of this name in a region picker's list once the list shows it. */
    static void pick(ProgramHost host, java.util.function.Supplier<ListView> picker, String name) throws Exception {
        host.run(30000, h -> rowOf(picker.get(), name) >= 0);
        ListView list = picker.get();
        int row = rowOf(list, name);
        assertTrue(name, row >= 0);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    private static int rowOf(ListView list, String name) {
        if (list == null || list.getAdapter() == null) return -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((RegionListBean.RegionBean) list.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void anAddressAddedWithItsRegionReachesTheServerAndTheList() throws Exception {
        host.shop().shop.addToCart(102, 1);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));
        ARouter.getInstance().build("/view/cart").navigation(host.current);
        host.run(30000, h -> h.texts().contains("￥199.00"));
        assertTrue(host.tap("tv_shopping_cart_bottom_settle"));
        host.run(30000, h -> h.current instanceof OrderConfirmActivity && h.texts().contains("稍后再说"));
        assertTrue(host.tapText("稍后再说"));
        host.run(5000, h -> !h.texts().contains("稍后再说"));
        assertTrue(host.texts().toString(), host.texts().contains("添加收货地址"));
        assertTrue(host.tapText("添加收货地址"));
        host.run(30000, h -> h.current instanceof MyAddressActivity);
        assertTrue(host.tap("tv_address_add_btn"));
        host.run(5000, h -> h.current instanceof EditAddressActivity);
        EditAddressActivity edit = (EditAddressActivity) host.current;
        edit.receiverNameInput.getInputNum().setText("赵六");
        edit.receiverPhoneInput.getInputNum().setText("13900000002");
        edit.detailAddressInput.setText("文三路1号");

        ((ViewGroup) edit.regionSelectView).getChildAt(0).performClick();
        pick(edit, "浙江省");
        pick(edit, "杭州市");
        pick(edit, "西湖区");
        pick(edit, "北山街道");
        assertTrue(host.tap("confirm_tv"));
        host.run(1000, h -> false);
        assertTrue(host.tap("tv_address_save_button"));
        host.run(30000, h -> h.current instanceof MyAddressActivity && h.texts().contains("赵六"));

        JSONObject held = host.shop().addresses.get(PHONE).get(0);
        assertEquals("赵六", held.getString("name"));
        assertEquals(330106001L, held.getLongValue("street_id"));
        assertEquals("文三路1号", ((MyAddressActivity) host.current).addressList.get(0).getAddress());
        assertTrue(host.tapText("赵六"));
        host.run(30000, h -> h.current instanceof OrderConfirmActivity && h.texts().contains("赵六"));
        assertTrue(host.texts().toString(), host.texts().contains("赵六"));
    }
}
