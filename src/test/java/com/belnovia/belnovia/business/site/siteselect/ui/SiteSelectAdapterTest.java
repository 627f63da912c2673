package com.belnovia.belnovia.business.site.siteselect.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.site.siteselect.model.SiteListAssemblyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SiteSelectAdapterTest {

    private static SiteListAssemblyBean row(int type, String letter, String name, String city) {
        SiteListAssemblyBean bean = new SiteListAssemblyBean();
        bean.setType(type);
        bean.setLetter(letter);
        bean.setSiteName(name);
        bean.setCity(city);
        return bean;
    }

    /** The site list shows a letter header, then each site's name with its city; a site without a city hides that line. */
    @Test
    public void lettersAndSitesWithTheirCities() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<SiteListAssemblyBean> rows = new ArrayList<>();
        rows.add(row(1, "B", null, null));
        rows.add(row(2, null, "北京站", "北京"));
        rows.add(row(2, null, "保定站", ""));
        SiteSelectAdapter adapter = new SiteSelectAdapter(rows);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("B", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.tv_site_first_letter)).getText().toString());
        View beijing = recyclerView.getChildAt(1);
        assertEquals("北京站", ((TextView) beijing.findViewById(R.id.tv_site_name)).getText().toString());
        assertEquals("北京", ((TextView) beijing.findViewById(R.id.tv_site_address)).getText().toString());
        assertEquals(View.VISIBLE, beijing.findViewById(R.id.tv_site_address).getVisibility());
        View baoding = recyclerView.getChildAt(2);
        assertEquals("保定站", ((TextView) baoding.findViewById(R.id.tv_site_name)).getText().toString());
        assertEquals(View.GONE, baoding.findViewById(R.id.tv_site_address).getVisibility());
    }
}
