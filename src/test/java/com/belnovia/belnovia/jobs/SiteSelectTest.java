package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.widgets.IconEditText;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing the service site (issue 6, /view/siteSelect): the list of the shop's sites by first letter, a
 * tap on one makes it the site; the search page filters the same list by name.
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

    @Test
    public void chooseASiteFromTheListThenOneBySearch() throws Exception {
        host.startToMain(new boolean[1]);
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
