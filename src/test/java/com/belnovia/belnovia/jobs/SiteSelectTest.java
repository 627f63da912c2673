package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.widgets.IconEditText;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.syverio.commonutilslib.SharedPreferencesHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Choosing the service site (/view/siteSelect): the list of the shop's sites by first letter, a
 * tap on one makes it the site; the search page filters the same list by name. By location: the start
 * locates the phone and takes the shop's site nearest it, the mall tab's site line shows the city, and a
 * tap on the line (重新定位) locates again.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteSelectTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    /** Taps the row of the recycler that shows this text; false when no row shows it. */
    static boolean tapRow(RecyclerView recycler, String text) {
        if (recycler.getChildCount() == 0) {
            // The rows as laid out on the screen (the host's window has not laid the list out yet).
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1080, 1920);
        }
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if (shows(row, text)) {
                row.performClick();
                return true;
            }
        }
        return false;
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Requests the shop has had for the site by location. */
    static long siteByLocationAsked() {
        return host.shop().requestLog.stream().filter(r -> r.startsWith("/user/v1/area/ApiArea/getSiteByLoca")).count();
    }

    static String siteLine() {
        return String.valueOf(((TextView) ProgramHost.findShown(host.current.getWindow().getDecorView(), R.id.tv_home_site)).getText());
    }

    /** Taps the mall tab's site line (重新定位) and waits for the shop to be asked and the line to show this. */
    static void relocate(String line) throws Exception {
        long asked = siteByLocationAsked();
        assertTrue(host.tap("ll_home_site"));
        host.run(30000, h -> siteByLocationAsked() > asked && line.equals(siteLine()));
        assertTrue("asked the shop", siteByLocationAsked() > asked);
        assertEquals(line, siteLine());
    }

    /** Whether the shop has had a request for this path since the mark whose body carries this. */
    static boolean asked(int mark, String path, String... parts) {
        synchronized (host.shop()) {
            return host.shop().requestLog.subList(mark, host.shop().requestLog.size()).stream()
                    .anyMatch(r -> r.startsWith(path + " ") && java.util.Arrays.stream(parts).allMatch(r::contains));
        }
    }

    /** The relocated site is saved: the mall loads its content for it, and a page opened next asks with it. */
    static void theNewSiteIsKept(int mark) throws Exception {
        assertEquals(1, SharedPreferencesHelper.getInstance(host.current).getInt("mingqijia_site_id", 0));
        host.run(30000, h -> asked(mark, "/goods/v1/marketing/cms/popup", "site_home"));
        assertTrue("the mall's content for site 1", asked(mark, "/goods/v1/marketing/cms/popup", "site_home", "\"site_id\":1"));
        android.app.Activity mall = host.current;
        ARouter.getInstance().build("/view/goodsDetail").withLong("shop_goods_id", 101).navigation(host.current);
        host.run(30000, h -> asked(mark, "/v1_goods_detail/index"));
        assertTrue("the goods detail asked with site 1", asked(mark, "/v1_goods_detail/index", "\"site_id\":1"));
        host.current.finish();
        host.run(2000, h -> h.current == mall);
    }

    @Test
    public void chooseASiteByLocationThenFromTheListThenBySearch() throws Exception {
        // The phone is by the shop's 湖畔服务站 (site 3); the start's own locating switches to it.
        ProgramHost.locate(30.87, 120.09, "浙江省", "湖州市", "吴兴区");
        host.startToMain(new boolean[1]);
        host.run(30000, h -> RequestConstant.siteId == 3);
        assertEquals(3, RequestConstant.siteId);
        assertTrue(host.tap("tv_main_tab_mall"));
        // The mall tab locates as well: its answer is in before the phone moves.
        host.run(30000, h -> siteByLocationAsked() >= 2 && "湖州市".equals(siteLine()));
        host.run(1000, h -> false);
        assertEquals("the located city", "湖州市", siteLine());

        // By 示例燃气总站 (site 1) in Hangzhou: 重新定位 switches to it and shows the district.
        ProgramHost.locate(30.2741, 120.1551, "浙江省", "杭州市", "上城区");
        int mark = host.shop().requestLog.size();
        relocate("杭州");
        assertEquals(1, RequestConstant.siteId);
        theNewSiteIsKept(mark);
        // Far from every site: out of scope, the site stays.
        ProgramHost.locate(39.9042, 116.4074, "北京市", "北京市", "东城区");
        relocate("北京");
        assertEquals(1, RequestConstant.siteId);
        // Location refused: 定位失败 and the settings dialog.
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(host.tap("ll_home_site"));
        host.run(2000, h -> shadowOf(h.current).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(host.current).getLastRequestedPermission();
        host.current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        host.run(2000, h -> h.texts().contains("定位服务未开启"));
        assertEquals("定位失败", siteLine());
        assertTrue(host.texts().toString(), host.texts().contains("定位服务未开启"));
        assertEquals(1, RequestConstant.siteId);

        ARouter.getInstance().build("/view/siteSelect").navigation(host.current);
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SiteSelectActivity")
                && ((RecyclerView) h.current.findViewById(R.id.rv_site_select)).getAdapter().getItemCount() > 0);
        RecyclerView sites = host.current.findViewById(R.id.rv_site_select);
        assertTrue("the shop got " + host.shop().requestLog + "; rows " + sites.getAdapter().getItemCount()
                + " shown " + sites.getChildCount(), tapRow(sites, "滨江服务站"));
        assertEquals(2, RequestConstant.siteId);
        assertTrue(host.current.isFinishing());

        android.app.Activity first = host.current;
        ARouter.getInstance().build("/view/siteSelect").navigation(host.current);
        host.run(30000, h -> h.current != first && h.current.getClass().getSimpleName().equals("SiteSelectActivity")
                && ((RecyclerView) h.current.findViewById(R.id.rv_site_select)).getAdapter().getItemCount() > 0);
        assertTrue(host.tap("ll_site_search"));
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("SiteSearchActivity"));
        ((IconEditText) host.current.findViewById(R.id.et_search_view)).editText.setText("湖畔");
        host.run(500, h -> false);
        RecyclerView found = host.current.findViewById(R.id.rv_site_search);
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(tapRow(found, "湖畔服务站"));
        assertEquals(3, RequestConstant.siteId);
    }
}
