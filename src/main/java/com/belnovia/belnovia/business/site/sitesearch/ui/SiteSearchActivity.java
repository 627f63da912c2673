/*
 * Site search screen at route /view/siteSearch. ARouter injects siteList, and reloadData removes
 * entries with empty names before showing the rest through SiteSearchAdapter. filteredList is the
 * single list handed to the adapter. The text watcher in SiteSearchActivity$3 clears and refills
 * it in place, while $1 handles row taps and $2 handles the cancel button.
 */
package com.belnovia.belnovia.business.site.sitesearch.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconEditText;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.site.sitesearch.viewmodel.SiteSearchViewModel;
import com.belnovia.belnovia.business.site.siteselect.model.SiteListAssemblyBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

@Route(path = "/view/siteSearch")
public class SiteSearchActivity extends AppBaseActivity {
    public RecyclerView recyclerView;
    public SiteSearchAdapter adapter;
    public IconEditText searchEditText;
    /**
     * Same instance passed to adapter.setNewData. The watcher mutates it in place and reuses it,
     * so replacing it elsewhere would separate it from the adapter.
     */
    public ArrayList<SiteListAssemblyBean> filteredList = new ArrayList<>();
    //站点列表，需要传递过来
    @Autowired(name = "key_site_list")
    public ArrayList<SiteListAssemblyBean> siteList;


    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_site_search;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        return null;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_site_search;
    }

    @Override
    public final void reloadData() {
        if (siteList != null) {
            //先删除名称为空的站点
            for (Iterator<SiteListAssemblyBean> iterator = siteList.iterator(); iterator.hasNext(); ) {
                SiteListAssemblyBean bean = iterator.next();
                if (TextUtils.isEmpty(bean.getSiteName())) {
                    iterator.remove();
                }
            }
            // Done after the pruning, so the first list shown already excludes sites with empty
            // names.
            filteredList.addAll(siteList);
        }
        recyclerView = findViewById(R.id.rv_site_search);
        adapter = new SiteSearchAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The adapter is given data before the watcher is attached, so the full list shows before
        // any typing.
        adapter.setNewData(filteredList);
        // The item click listener is stored in the adapter's field f.
        adapter.f = new SiteSearchActivity$1(this);
        TextView cancelTextView = findViewById(R.id.search_cancel_button_tv);

        cancelTextView.setOnClickListener(new SiteSearchActivity$2(this));
        searchEditText = findViewById(R.id.et_search_view);
        // Attached after adapter and filteredList are set up, because the watcher reads both on
        // every edit.
        searchEditText.setTextWatcher(new SiteSearchActivity$3(this));
        SiteSearchViewModel viewModel = new ViewModelProvider(this).get(SiteSearchViewModel.class);
    }
}
