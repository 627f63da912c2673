package com.calverex.device.base.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.R;
import com.calverex.smart.device.edit.bean.ProductImageBean;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The device icon chooser the edit page opens with the product's icons. */
@RunWith(RobolectricTestRunner.class)
public class IconChooseActivityTest {

    @Before
    public void setUp() {
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(ApplicationProvider.getApplicationContext());
    }

    private static ProductImageBean icons(String... urls) {
        ProductImageBean bean = new ProductImageBean();
        bean.setUrlList(Arrays.asList(urls));
        return bean;
    }

    private IconChooseActivity open(ArrayList<ProductImageBean> beans) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), IconChooseActivity.class);
        if (beans != null) intent.putExtra(IconChooseActivity.DATA_INTENT, beans);
        IconChooseActivity screen = Robolectric.buildActivity(IconChooseActivity.class, intent).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rv_recycler_icon);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return screen;
    }

    @Test
    public void aTappedIconGoesBackToTheEditPage() {
        ArrayList<ProductImageBean> beans = new ArrayList<>();
        beans.add(icons("https://img.example/lamp-a.png", "https://img.example/lamp-b.png"));
        beans.add(icons("https://img.example/lamp-c.png"));
        IconChooseActivity screen = open(beans);
        RecyclerView rv = screen.findViewById(R.id.rv_recycler_icon);
        assertEquals(3, rv.getAdapter().getItemCount());

        rv.getChildAt(1).findViewById(R.id.sd_panel_choose_icon).performClick();

        assertEquals(8, shadowOf(screen).getResultCode());
        assertEquals("https://img.example/lamp-b.png", shadowOf(screen).getResultIntent().getStringExtra("url"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noIconsAreShownWhenTheEditPageHandsNone() {
        IconChooseActivity screen = open(null);
        RecyclerView rv = screen.findViewById(R.id.rv_recycler_icon);
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
