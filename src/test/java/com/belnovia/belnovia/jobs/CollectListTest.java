package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.collect.ui.CollectListActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My collection (the shop's link belnovia://view/collect): the goods the user collected, those sold out
 * listed apart as no longer buyable; a goods long pressed and confirmed leaves the collection the shop keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectListTest {

    private static final String PHONE = "13800000031";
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
    public void aCollectedGoodsIsTakenOut() throws Exception {
        host.shop().collections.collect(PHONE, 1001);
        host.shop().collections.collect(PHONE, 1002);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/collect", "");
        host.run(30000, h -> h.current instanceof CollectListActivity && h.texts().contains("嵌入式双眼燃气灶"));
        assertTrue(host.texts().toString(), host.texts().contains("台式燃气灶") && host.texts().contains("失效商品1件")
                && host.texts().contains("1299.00"));
        assertEquals(1, ((CollectListActivity) host.current).validCount);

        View row = ProgramHost.findText(host.current.getWindow().getDecorView(), "嵌入式双眼燃气灶");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        host.run(3000, h -> h.texts().contains("确定取消收藏该商品吗？"));
        assertTrue(host.tapText("确定"));
        host.run(30000, h -> !h.shop().collections.collected.get(PHONE).containsKey(1001L) && !h.texts().contains("嵌入式双眼燃气灶"));
        assertEquals(java.util.Set.of(1002L), host.shop().collections.collected.get(PHONE).keySet());
        assertTrue(host.texts().toString(), host.texts().contains("台式燃气灶"));
    }
}
