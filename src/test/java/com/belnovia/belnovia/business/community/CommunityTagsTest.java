package com.belnovia.belnovia.business.community;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.aldetec.hanwei.common.global.AppInfo;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.community.api.CommunityApi;
import com.belnovia.belnovia.business.community.api.CommunityTagForm;
import com.belnovia.belnovia.business.community.entity.CommunityTagBean;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.syverio.networklib.network.GeneralResponseFunc;
import com.syverio.networklib.network.RetrofitExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** The community's tag chips: the tags come from the shop, the chosen one stands out, a tap names it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CommunityTagsTest {

    private final ShopApiStandIn server = new ShopApiStandIn();

    @Before
    public void setUp() throws Exception {
        server.start();
        Application app = ApplicationProvider.getApplicationContext();
        AppInfo.init(app, null);
        if (AppInfo.versionName == null) {
            AppInfo.versionName = "1.0";
        }
        RetrofitExt.serviceCache.clear();
        ApiManager.initBaseUrls(app, HashMap::new);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tagsFromTheShopShowTheCheckedOneAndReportTaps() {
        Application app = ApplicationProvider.getApplicationContext();
        CommunityTagBean tags = ApiPrimary.create(CommunityApi.class).listCategoryContents(new CommunityTagForm())
                .map(new GeneralResponseFunc<CommunityTagBean>()).blockingFirst();
        tags.getList().get(1).setCheck(true);
        CommunityTagAdapter adapter = new CommunityTagAdapter(tags.getList());
        int[] tapped = {-1};
        adapter.checkListener = id -> tapped[0] = id;

        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        assertEquals(3, adapter.getItemCount());
        BaseViewHolder firstRow = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(firstRow, 0);
        BaseViewHolder secondRow = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(secondRow, 1);
        SuperButton first = firstRow.itemView.findViewById(R.id.tv_tag);
        SuperButton second = secondRow.itemView.findViewById(R.id.tv_tag);
        assertEquals("精选", first.getText().toString());
        assertEquals(Color.parseColor("#999999"), first.getCurrentTextColor());
        assertEquals("美食", second.getText().toString());
        assertEquals(Color.parseColor("#ffa813"), second.getCurrentTextColor());
        second.performClick();
        assertEquals(2, tapped[0]);
    }
}
