package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.ui.EditAddressActivity;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.ui.MyAddressActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The address book (/view/myAddress): lists the addresses the shop API holds for the user; an address
 * edited and made the default, and an address deleted, reach the server and the list shows the change.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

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

    private static JSONObject address(long id, String name, String street, int isDefault) {
        JSONObject address = new JSONObject();
        address.put("address_id", id);
        address.put("name", name);
        address.put("mobile", PHONE);
        address.put("address", street);
        address.put("province_id", 33L);
        address.put("province_name", "浙江省");
        address.put("city_id", 3301L);
        address.put("city_name", "杭州市");
        address.put("district_id", 330106L);
        address.put("district_name", "西湖区");
        address.put("street_id", 330106001L);
        address.put("street_name", "北山街道");
        address.put("is_default", isDefault);
        address.put("is_active", 1);
        return address;
    }

    private static MyAddressActivity list() {
        return (MyAddressActivity) host.current;
    }

    /** The edit button of the list's row, as laid out on screen. */
    private static android.view.View editButton(int row) {
        androidx.recyclerview.widget.RecyclerView rows = list().recyclerView;
        if (rows.getChildCount() <= row) {
            rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
        }
        return rows.getChildAt(row).findViewById(R.id.iv_address_edit_btn);
    }

    @Test
    public void listEditMakeDefaultAndDelete() throws Exception {
        List<JSONObject> held = host.shop().addresses.computeIfAbsent(PHONE, k -> new ArrayList<>());
        held.add(address(101, "张三", "示例路1号", 1));
        held.add(address(102, "李四", "示例路2号", 0));
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ARouter.getInstance().build("/view/myAddress").navigation(host.current);
        host.run(30000, h -> h.current instanceof MyAddressActivity && list().addressList.size() == 2);
        assertEquals(2, list().addressList.size());
        assertEquals("李四", list().addressList.get(1).getName());
        assertEquals("no loading view over the loaded list", android.view.View.GONE, list().loadingView.getVisibility());

        // edit the second address: a new receiver, made the default
        editButton(1).performClick();
        host.run(2000, h -> h.current instanceof EditAddressActivity);
        EditAddressActivity edit = (EditAddressActivity) host.current;
        edit.receiverNameInput.getInputNum().setText("王五");
        assertTrue(host.tap("cb_address_set_default_choose"));
        assertTrue(host.tap("tv_address_save_button"));
        host.run(30000, h -> h.current instanceof MyAddressActivity && "王五".equals(list().addressList.get(1).getName()));
        assertEquals("王五", held.get(1).getString("name"));
        assertEquals(1, held.get(1).getIntValue("is_default"));
        assertEquals(0, held.get(0).getIntValue("is_default"));
        assertEquals("王五", list().addressList.get(1).getName());
        assertEquals(1, list().addressList.get(1).getIsDefault());

        // delete the first address from its edit page
        editButton(0).performClick();
        host.run(2000, h -> h.current instanceof EditAddressActivity);
        assertTrue(host.tap("common_title_bar_normal_right_icon"));
        host.run(1000, h -> false);
        assertTrue(host.tap("tv_dialog_confirm"));
        host.run(30000, h -> h.current instanceof MyAddressActivity && list().addressList.size() == 1);
        assertEquals(1, held.size());
        assertEquals(102L, held.get(0).getLongValue("address_id"));
        assertEquals(1, list().addressList.size());
    }
}
