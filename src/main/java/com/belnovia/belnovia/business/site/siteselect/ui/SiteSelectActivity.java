/*
 * Site selection screen: a list of sites grouped under letter headers, a letter index beside it,
 * and a search entry. reloadData finds the views, builds both adapters and their click handlers,
 * observes the view model's LiveData, and only then asks it to load, so rows appear only when the
 * observers fire. Tapping a site hands it to SiteUtil.selectSite and closes the page; tapping a
 * letter scrolls the list to that letter's header. The search entry passes the last loaded rows to
 * the search page, and any post on the site search event also closes this page.
 */
package com.belnovia.belnovia.business.site.siteselect.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.SiteUtil;
import com.belnovia.belnovia.business.site.siteselect.model.SiteListAssemblyBean;
import com.belnovia.belnovia.business.site.siteselect.model.SiteSelectBean;
import com.belnovia.belnovia.business.site.siteselect.viewmodel.SiteSelectViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <br> ClassName:   SiteSelectActivity
 * <br> Description: 站点选择页面
 */
@Route(path = "/view/siteSelect")
public class SiteSelectActivity extends AppBaseActivity {

    /**
     * A row with this site id stands for the default choice and is sent with
     * RequestConstant.siteId and empty name and org values.
     */
    public static final int DEFAULT_SITE_ID = 0;
    public RecyclerView siteRecycler;
    public SiteSelectAdapter siteAdapter;
    public RecyclerView firstLetterRecycler;
    public FirstLetterAdapter firstLetterAdapter;

    public SiteSelectViewModel viewModel;
    /**
     * Last list emitted by the view model; it is null until the first emission, and it is what the
     * search page receives.
     */
    public ArrayList<SiteListAssemblyBean> siteList;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_site_select;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_site_select;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        NormalTitleBar normalTitleBar = (NormalTitleBar) factory.create(513);
        return normalTitleBar.rootView;
    }

    @Override
    public final void reloadData() {
        // Each call rebuilds both adapters and registers every observer again on this activity.
        siteRecycler = findViewById(R.id.rv_site_select);
        firstLetterRecycler = findViewById(R.id.rv_site_first_letter);

        // 初始化 recycler
        siteAdapter = new SiteSelectAdapter(new ArrayList<>());
        siteRecycler.setLayoutManager(new LinearLayoutManager(this));
        siteRecycler.setAdapter(siteAdapter);

        // 站点列表 item 的点击事件
        siteAdapter.f = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position) {
                List<SiteListAssemblyBean> data = adapter.q;
                // Returns early when the tap arrives after the list was cleared or shortened.
                if (data == null || data.size() <= position) {
                    return;
                }
                // Id 0 selects the default site with no name or org values; any other id passes
                // the row's own values.
                if (data.get(position).getSiteId() == DEFAULT_SITE_ID) {
                    SiteUtil.selectSite(SiteSelectActivity.this, RequestConstant.siteId, "", "", "");
                } else {
                    SiteUtil.selectSite(SiteSelectActivity.this, data.get(position).getSiteId(), data.get(position).getSiteName(), data.get(position).getOrgId(), data.get(position).getOrgSecret());
                }
                // The page closes after either branch.
                finish();
            }
        };

        // 首字母列表初始化
        firstLetterAdapter = new FirstLetterAdapter();
        firstLetterRecycler.setLayoutManager(new LinearLayoutManager(this));
        firstLetterRecycler.setAdapter(firstLetterAdapter);

        // 点击首字母
        firstLetterAdapter.g = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Letter list items are Strings, as FirstLetterAdapter binds them.
                String letter = (String) adapter.q.get(position);
                // 在站点列表中找到该首字母标题所在的位置
                List<SiteListAssemblyBean> list = siteAdapter.q;
                if (list == null || list.size() == 0) {
                    return;
                }
                int locationBySite = -1;
                // Takes the first type 1 header whose letter matches; site rows are skipped even
                // if their letter matches, and TextUtils.equals treats two nulls as equal. For
                // rows [A header, site, site, B header], tapping B yields 3.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() == 1 && TextUtils.equals(letter, list.get(i).getLetter())) {
                        locationBySite = i;
                        break;
                    }
                }
                // No header exists for this letter, so the list stays where it is.
                if (locationBySite == -1) {
                    return;
                }
                siteRecycler.scrollToPosition(locationBySite);
                // The cast holds because a LinearLayoutManager was set on this list above.
                LinearLayoutManager layoutManager = (LinearLayoutManager) siteRecycler.getLayoutManager();
                // Offset 0 pins the header row to the top edge; scrollToPosition alone only
                // scrolls as far as needed to bring the row into view.
                layoutManager.scrollToPositionWithOffset(locationBySite, 0);
            }
        };

        findViewById(R.id.ll_site_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the rows under key_site_list; before the first load finishes this is null.
                ARouter.getInstance().build("/view/siteSearch")
                        .withParcelableArrayList("key_site_list", siteList)
                        .navigation();
            }
        });

        // Scoped to this activity, so the same view model instance survives configuration changes.
        viewModel = new ViewModelProvider(this).get(SiteSelectViewModel.class);

        // 站点列表监听
        viewModel.siteListLiveData.observe(this, new Observer<List<SiteListAssemblyBean>>() {
            @Override
            public void onChanged(List<SiteListAssemblyBean> siteListAssemblyBeans) {
                // The cast requires the view model to emit an ArrayList, which
                // withParcelableArrayList needs when the search entry is tapped.
                siteList = (ArrayList<SiteListAssemblyBean>) siteListAssemblyBeans;
                // Replaces all rows; headers and sites are told apart by their type field.
                siteAdapter.setNewData(siteListAssemblyBeans);
            }
        });

        // 首字母列表监听
        viewModel.letterListLiveData.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> letterList) {
                firstLetterAdapter.setNewData(letterList);
            }
        });

        // 默认站点监听
        viewModel.defaultSiteLiveData.observe(this, new Observer<SiteSelectBean.DefaultSiteBean>() {
            @Override
            public void onChanged(SiteSelectBean.DefaultSiteBean defaultSiteBean) {
            }
        });

        // Any String posted under this key closes the page; the posted value itself is not read.
        LiveEventBus.get("event_bus_site_search_select", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                finish();
            }
        });

        // Starts the request; results reach the screen only through the observers registered
        // above.
        viewModel.loadSiteList(new BaseViewModel.IServerFailureObserver() {
            @Override
            public void onFailure2(Throwable throwable, int errorType, String errorMsg) {

            }
        });

    }


}
