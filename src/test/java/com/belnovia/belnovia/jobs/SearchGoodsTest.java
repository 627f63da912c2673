package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.search.ui.SearchActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Search goods from the mall tab: the hot words the shop holds, a tapped word's results. The results sort
 * by price up and down and narrow to a price range; a goods of a held full reduction shows its label.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodsTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        GoodsScreens.printRequests(host);
        host.stopServers();
    }

    @Test
    public void aHotWordShowsTheGoodsThatMatchIt() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.tap("tv_main_tab_mall"));
        host.run(1000, h -> false);
        assertTrue(host.tap("ll_home_search"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("SearchActivity") && hotWords(h) > 0);
        assertTrue("hot words shown", hotWords(host) == 3);
        // The shop's first hot word is 燃气灶; its results hold both stoves it sells.
        ViewGroup hot = host.current.findViewById(GoodsScreens.id(host, "search_hot_flowlayout"));
        hot.getChildAt(0).performClick();
        host.run(30000, h -> GoodsScreens.shows(h, "SearchResultActivity", "嵌入式双眼燃气灶")
                && GoodsScreens.shows(h, "SearchResultActivity", "台式燃气灶"));
        assertTrue(GoodsScreens.shows(host, "SearchResultActivity", "嵌入式双眼燃气灶"));
        assertTrue(GoodsScreens.shows(host, "SearchResultActivity", "台式燃气灶"));
        assertTrue(!GoodsScreens.shows(host, "SearchResultActivity", "侧吸式油烟机"));
        sortedAndNarrowed();
        theKeyboardsSearchKeySearches();
    }

    /** A word typed on the search page and sent with the keyboard's search key opens its results. */
    private static void theKeyboardsSearchKeySearches() throws Exception {
        android.app.Activity results = host.current;
        ARouter.getInstance().build("/view/search").navigation(host.current);
        host.run(3000, h -> h.current instanceof SearchActivity);
        EditText word = ((SearchActivity) host.current).searchEditText.getEditext();
        word.setText("油烟机");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.run(30000, h -> h.current != results && GoodsScreens.shows(h, "SearchResultActivity", "侧吸式油烟机"));
        assertTrue(host.texts().toString(), host.current != results
                && GoodsScreens.shows(host, "SearchResultActivity", "侧吸式油烟机"));
    }

    /**
     * 价格 sorts the stoves cheapest first (台式 599 over 嵌入式 1299), tapped again dearest first; the filter's price
     * range 1000-2000 leaves the 嵌入式 stove, which shows the label of the full reduction the shop holds on it.
     */
    private static void sortedAndNarrowed() throws Exception {
        assertTrue(host.tap("shop_sales_price"));
        host.run(30000, h -> above(h, "台式燃气灶", "嵌入式双眼燃气灶"));
        assertTrue("cheapest first " + host.texts(), above(host, "台式燃气灶", "嵌入式双眼燃气灶"));
        assertTrue(host.tap("shop_sales_price"));
        host.run(30000, h -> above(h, "嵌入式双眼燃气灶", "台式燃气灶"));
        assertTrue("dearest first " + host.texts(), above(host, "嵌入式双眼燃气灶", "台式燃气灶"));

        assertTrue(host.tap("tv_app_goods_list_sales_filtrate"));
        host.run(3000, h -> h.texts().contains("价格区间"));
        assertTrue(host.type("et_pop_goods_list_filtrae_edit_min_price", "1000"));
        assertTrue(host.type("et_pop_goods_list_filtrae_edit_max_price", "2000"));
        assertTrue(host.tapText("确定"));
        host.run(30000, h -> !GoodsScreens.shows(h, "SearchResultActivity", "台式燃气灶")
                && GoodsScreens.shows(h, "SearchResultActivity", "嵌入式双眼燃气灶"));
        assertTrue(host.texts().toString(), GoodsScreens.shows(host, "SearchResultActivity", "嵌入式双眼燃气灶")
                && !GoodsScreens.shows(host, "SearchResultActivity", "台式燃气灶"));
        View row = ProgramHost.findText(host.current.getWindow().getDecorView(), "嵌入式双眼燃气灶");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertTrue("the full reduction's label " + host.texts(), ProgramHost.findText(row, "满减") != null);
    }

    /** True when both goods are shown and the first lies above the second. */
    private static boolean above(ProgramHost h, String first, String second) {
        View one = ProgramHost.findText(h.current.getWindow().getDecorView(), first);
        View two = ProgramHost.findText(h.current.getWindow().getDecorView(), second);
        if (one == null || two == null) return false;
        int[] a = new int[2], b = new int[2];
        one.getLocationOnScreen(a);
        two.getLocationOnScreen(b);
        return a[1] < b[1];
    }

    private static int hotWords(ProgramHost h) {
        ViewGroup hot = h.current.findViewById(GoodsScreens.id(h, "search_hot_flowlayout"));
        return hot == null || !hot.isShown() ? 0 : hot.getChildCount();
    }
}
