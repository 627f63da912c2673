package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The maker's own goods list: its sort row above the goods; a tap on price lists the cheapest first. */
@RunWith(RobolectricTestRunner.class)
public class HanWeiGoodsListTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    /** The name on the list's first goods card, or "" while it has none. */
    private static String firstGoods() {
        if (!GoodsScreens.shows(host, "HanWeiGoodsListActivity", "价格")) return "";
        RecyclerView list = host.current.findViewById(R.id.rv_brand_goods_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) == 0) {
                TextView name = list.getChildAt(i).findViewById(R.id.tv_goods_list_name);
                return name.getText().toString().trim();
            }
        }
        return "";
    }

    @Test
    public void priceSortListsTheCheapestFirst() throws Exception {
        host.startToMain(new boolean[1]);
        ARouter.getInstance().build("/view/goodsHanWei").withInt("p_category_id", 1).navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "HanWeiGoodsListActivity", "恒温燃气热水器 16L"));
        assertTrue("the goods and the sort row", GoodsScreens.shows(host, "HanWeiGoodsListActivity", "嵌入式双眼燃气灶")
                && GoodsScreens.shows(host, "HanWeiGoodsListActivity", "综合")
                && GoodsScreens.shows(host, "HanWeiGoodsListActivity", "销量"));
        assertTrue(host.tapText("价格"));
        host.run(30000, h -> firstGoods().equals("台式燃气灶"));
        assertEquals("台式燃气灶", firstGoods());
    }
}
